/*
 * Holds the details of one booking to confirm: the service name and id, date and time ids, address
 * with coordinates, total cost, a transport flag string, a saved flag and an id.
 */
package app.io.com.nickoftime.dataModel;

public class ConfirmData {

    public String service;
    public String serviceId;
    public String dateId;
    public String timeId;
    public String mAddress;
    public String mLatitude;
    public String mLongitude;
    public String mTotalCost;
    public String transFlag;
    /**
     * The only non-string field; it is copied from the save argument.
     */
    public boolean saved;
    public String id;

    public ConfirmData(String mService, String mServiceId, String mDateId, String mTimeId, String address, String latitude,
                       String longitude, String cost, String trans, boolean save,String id) {
        // Each constructor argument is copied into its field unchanged.
        serviceId = mServiceId;
        dateId = mDateId;
        service = mService;
        timeId = mTimeId;
        mAddress = address;
        mLatitude = latitude;
        mLongitude = longitude;
        mTotalCost = cost;
        transFlag = trans;
        saved = save;
        this.id = id;
    }
}
