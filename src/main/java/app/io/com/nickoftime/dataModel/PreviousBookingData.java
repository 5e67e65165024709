/*
 * Holds one past booking as shown by PreviousBookingAdapter: its id, title, description, salon
 * name and date-time text.
 */
package app.io.com.nickoftime.dataModel;

public class PreviousBookingData {
    public String mId;
    public String mTitle;
    /**
     * Must be non-null, because PreviousBookingAdapter calls isEmpty on it when binding.
     */
    public String mDescription;
    public String mSalonName;
    public String mDateTime;

    public PreviousBookingData(String id, String title, String description, String salonName, String dateTime) {
        mId = id;
        mTitle = title;
        mDescription = description;
        mSalonName = salonName;
        mDateTime = dateTime;
    }
}
