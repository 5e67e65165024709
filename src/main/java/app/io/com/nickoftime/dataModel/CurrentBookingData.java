/*
 * Holds one current booking: its id, title, description, salon, date, time, status and map
 * position.
 */
package app.io.com.nickoftime.dataModel;

import com.google.android.gms.maps.model.LatLng;

public class CurrentBookingData {
    public String mBookingId;
    public String mDescription;
    public String mTitle;
    public String mSalonName;
    public String mDate;
    public String mTime;
    public String bookingStatus;
    /**
     * The Google Maps LatLng of the booking, stored as passed.
     */
    public LatLng  mLatLong;

    /**
     * title comes before description in the arguments, and status comes last.
     */
    public CurrentBookingData(String bookingId, String title, String description, String salonName, String date,
                              String time, LatLng latlong, String status) {
        mBookingId = bookingId;
        mDescription = description;
        mTitle = title;
        mSalonName = salonName;
        mDate = date;
        mTime = time;
        mLatLong = latlong;
        bookingStatus = status;
    }
}
