/*
 * Holds values shared across the app: the SharedPreferences file and key names read by
 * CommonUtils, SimpleDateFormat patterns used by its date helpers, asset font paths, broadcast
 * names, and string codes for booking, payment and like states. Most fields are public static and
 * not final, so any code may reassign them at runtime and every reader then sees the new value.
 * Latitude, Longitude and refreshedToken start empty and hold whatever is assigned later.
 */
package app.io.com.nickoftime.utils;

/** class for constants used across the app */
public class NickOfTimeConstants {
    public static String DEVICE_TYPE = "1";
    public static final String FONT_REGULAR = "fonts/CaviarDreams.ttf";
    public static final String FONT_BOLD = "fonts/CaviarDreamsBold.ttf";
    /**
     * Every profile getter in CommonUtils opens this file name; changing it leaves values already
     * saved on devices under the old file.
     */
    public static String PREF_NAME = "app.io.com.nickoftime_user";
    public static String outputDateNew = "dd-MM-yy";
    public static String outputFormat = "MM-dd-yyyy";
    public static String TIME24_FORMAT = "HH:mm";
    public static String TIME12_FORMAT = "hh:mm a";
    public static String POLICIES_URL = "https://salon-site.example/policies/";
    public static String Latitude = "";
    public static String Longitude = "";
    /**
     * These key strings are the names values are stored under; renaming one means values saved
     * under the old name are no longer read.
     */
    public static String USER_ID = "nick_user_id";
    public static String USER_EMAIL = "nick_user_email";
    public static String USER_FNAME = "nick_user_fname";
    public static String USER_LNAME = "nick_user_lname";
    public static String USER_LOC = "nick_user_loc";
    public static String USER_CONTACT = "nick_user_contact";
    public static String ALERT = "nick_user_alert";
    public static String USER_LANGUAGE = "nick_user_language";
    public static String UESR_CITY_ID = "nick_of_time_city_id";
    public static String USER_PASSWORD = "nick_user_password";
    public static String USER_State = "nick_user_state";
    public static String USER_ISLOGIN = "nick_user_IsLogin";
    public static String outputFormatForList = "MM-dd-yy";
    public static String FIREBASETOKEN = "fbtoken";
    public static String refreshedToken = "";
    /**
     * Booking and payment codes are compared as strings. PAY_LATER and BOOKED_BY both hold "2", so
     * they cannot be told apart by value alone.
     */
    public static String HISTORY_BOOKING = "1";
    public static String CURRENT_BOOKING = "2";
    public static String mSearchReciver = "searchReceiver";
    public static String mMaxMinFilter = "filterBroadReceiver";
    public static String outputFormatWithDay = "EEE dd-MM-yyyy";
    /**
     * Matches the form produced by Date.toString(), including the time-zone name.
     */
    public static String inputFormat = "EEE MMM dd HH:mm:ss z yyyy";
    public static String onlyDay = "EEE";
    public static String outpudateWithDaysTime = "EEEE MMMM dd, yyyy HH:mm";
    public static String outpudateWithDays = "EEEE MMMM dd, yyyy";
    public static String alertOff = "AlertOff";
    public static String alertOn = "AlertOn";
    public static String LanguageER = "er";
    public static String LanuageAR = "ar";
    /**
     * The one pattern shared by checkBookingDate and both Convert*ToCalendar methods, so their
     * results line up to the minute.
     */
    public static String compareDateswithTimeFormat = "dd-MM-yyyy HH:mm";
    public static String PAY_LATER = "2";
    public static String BOOKED_BY = "2";
    public static String PAY_NOW = "1";
    // flag to check app in background
    public static String APP_WORKING_IN_BACKGROUND ="nickuser_app_is_in_background";
    // Mode for Picking Image
    public interface PicModes{
        String CAMERA ="Camera";
        String GALLERY ="Gallery";
    }
    // Intent Extras
    public interface IntentExtras{
        String ACTION_CAMERA ="action-camera";
        String ACTION_GALLERY ="action-gallery";
        String IMAGE_PATH ="image-path";
    }
    public static String STATUS_LIKE ="1";
    public static String STATUS_UNLIKE ="0";
}
