/*
 * Holds a booking draft with the same service, date, time, address and coordinate fields as
 * ConfirmData. It keeps a price in place of the total cost and has no saved flag or id.
 */
package app.io.com.nickoftime.dataModel;

public class SaveTempList {

    public String service;
    public String serviceId;
    public String dateId;
    public String timeId;
    public String mAddress;
    public String mLatitude;
    public String mLongitude;
    public String mPrice;
    /**
     * Copied from the trans argument as a string.
     */
    public String transFlag;

    public SaveTempList(String mService, String mServiceId, String mDateId, String mTimeId, String address, String latitude,
                        String longitude, String price, String trans) {
        serviceId = mServiceId;
        dateId = mDateId;
        service = mService;
        timeId = mTimeId;
        mAddress = address;
        mLatitude = latitude;
        mLongitude = longitude;
        mPrice = price;
        transFlag = trans;
    }
}
