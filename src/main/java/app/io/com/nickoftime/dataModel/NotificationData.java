/*
 * Holds one notification's id, title, salon name and date-time text.
 */
package app.io.com.nickoftime.dataModel;

public class NotificationData {
    public String mId;
    public String mTitle;
    public String mSalonName;
    public String mDateTime;

    /**
     * The name argument is stored as mSalonName.
     */
    public NotificationData(String id, String title, String name, String dateTime) {
        mId = id;
        mTitle = title;
        mSalonName = name;
        mDateTime = dateTime;
    }
}
