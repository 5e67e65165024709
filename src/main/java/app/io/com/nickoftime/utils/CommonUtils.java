/*
 * Static helpers used across the app. One group reads the logged-in user's saved profile values
 * from one private SharedPreferences file. Another parses, formats and compares date and time
 * strings using patterns from NickOfTimeConstants. The rest animate a view's height open or shut,
 * pick random pastel colors, reverse-geocode coordinates into address text and wrap a RecyclerView
 * adapter in a scale-in animation. Date helpers build a new SimpleDateFormat on every call and
 * catch parse failures, so bad input yields "", false or null rather than an exception. The only
 * shared state is the Random used for colors.
 */
package app.io.com.nickoftime.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.location.Address;
import android.location.Geocoder;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.Transformation;

import app.io.com.nickoftime_libs.animations.ScaleInAnimationAdapter;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;

/**
 * Class for common functions related to the application
 */
public class CommonUtils {


    /**
     * Seeded once per process from the clock and shared by every generateRandomPastelColor call.
     */
    static final Random mRandom = new Random(System.currentTimeMillis());

    /**
     * Each profile getter opens the file named by NickOfTimeConstants.PREF_NAME and reads one key,
     * returning "" when that key was never written, so callers must treat "" as "not set".
     */
    public static String USERID(Context mContext) {
        SharedPreferences sharePref = mContext.getSharedPreferences(NickOfTimeConstants.PREF_NAME, Context.MODE_PRIVATE);
        return sharePref.getString(NickOfTimeConstants.USER_ID, "");
    }

    public static String USEREMAIL(Context mContext) {
        SharedPreferences sharePref = mContext.getSharedPreferences(NickOfTimeConstants.PREF_NAME, Context.MODE_PRIVATE);
        return sharePref.getString(NickOfTimeConstants.USER_EMAIL, "");
    }

    public static String USERFNAME(Context mContext) {
        SharedPreferences sharePref = mContext.getSharedPreferences(NickOfTimeConstants.PREF_NAME, Context.MODE_PRIVATE);
        return sharePref.getString(NickOfTimeConstants.USER_FNAME, "");
    }

    public static String USERLNAME(Context mContext) {
        SharedPreferences sharePref = mContext.getSharedPreferences(NickOfTimeConstants.PREF_NAME, Context.MODE_PRIVATE);
        return sharePref.getString(NickOfTimeConstants.USER_LNAME, "");
    }

    public static String USER_LOCATION(Context mContext) {
        SharedPreferences sharePref = mContext.getSharedPreferences(NickOfTimeConstants.PREF_NAME, Context.MODE_PRIVATE);
        return sharePref.getString(NickOfTimeConstants.USER_LOC, "");
    }

    public static String USER_LOCATION_ID(Context mContext) {
        SharedPreferences sharePref = mContext.getSharedPreferences(NickOfTimeConstants.PREF_NAME, Context.MODE_PRIVATE);
        // Reads the key whose constant is spelled UESR_CITY_ID; whatever code writes the city id
        // must use that same constant.
        return sharePref.getString(NickOfTimeConstants.UESR_CITY_ID, "");
    }

    public static String USER_STATE(Context mContext) {
        SharedPreferences sharePref = mContext.getSharedPreferences(NickOfTimeConstants.PREF_NAME, Context.MODE_PRIVATE);
        return sharePref.getString(NickOfTimeConstants.USER_State, "");
    }

    public static String USERCONTACT(Context mContext) {
        SharedPreferences sharePref = mContext.getSharedPreferences(NickOfTimeConstants.PREF_NAME, Context.MODE_PRIVATE);
        return sharePref.getString(NickOfTimeConstants.USER_CONTACT, "");
    }

    public static String USERLANGUAGE(Context mContext) {
        SharedPreferences sharePref = mContext.getSharedPreferences(NickOfTimeConstants.PREF_NAME, Context.MODE_PRIVATE);
        return sharePref.getString(NickOfTimeConstants.USER_LANGUAGE, "");
    }

    public static String ALERT(Context mContext) {
        SharedPreferences sharePref = mContext.getSharedPreferences(NickOfTimeConstants.PREF_NAME, Context.MODE_PRIVATE);
        return sharePref.getString(NickOfTimeConstants.ALERT, "");
    }

    public static String USERPASSWORD(Context mContext) {
        SharedPreferences sharePref = mContext.getSharedPreferences(NickOfTimeConstants.PREF_NAME, Context.MODE_PRIVATE);
        return sharePref.getString(NickOfTimeConstants.USER_PASSWORD, "");
    }

    /**
     * The only boolean reader; it defaults to false, so a preferences file with no login entry
     * counts as logged out.
     */
    public static boolean USERLOGIN(Context mContext) {
        SharedPreferences sharePref = mContext.getSharedPreferences(NickOfTimeConstants.PREF_NAME, Context.MODE_PRIVATE);
        return sharePref.getBoolean(NickOfTimeConstants.USER_ISLOGIN, false);
    }

    /**
     * Simple method used to validate the email
     */
    public static final boolean isValidEmail(CharSequence target) {
        // isEmpty is checked first, so null or "" returns false before the e-mail pattern is
        // applied.
        return !TextUtils.isEmpty(target)
                && Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }

    /**
     * Chars with codes 1 to 126 count as half a unit and every other char, including NUL, DEL and
     * each half of a surrogate pair, as one unit. Math.round then rounds half up. Example: "abc"
     * gives 1.5, which becomes 2; "ab" gives 1.0, which stays 1.
     */
    public static long calculateLength(CharSequence s) {
        double len;
        int cLen = s.length();
        len = 0;
        for (int i = 0; i < cLen; i++) {
            char c = s.charAt(i);
            if (c > 0 && c < 127) {
                len += 0.5; // If ascii char, add 0.5
            } else {
                len++; // any other char counts as 1
            }
        }
        return Math.round(len);
    }

    /**
     * Shrinks the view from its current measured height to nothing over 500 ms by rewriting its
     * layout height each frame. If the view has not been measured yet, initialHeight is 0 and it
     * is simply hidden at the end.
     */
    public static void collapse(final View v) {
        final int initialHeight = v.getMeasuredHeight();
        Animation a = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // On the final frame only the visibility changes; GONE removes the view from
                // layout, so the leftover small height no longer matters.
                if (interpolatedTime == 1) {
                    v.setVisibility(View.GONE);
                } else {
                    // Example: initialHeight 200 at interpolatedTime 0.25 gives 200 - 50 = 150 px.
                    v.getLayoutParams().height = initialHeight - (int) (initialHeight * interpolatedTime);
                    v.requestLayout();
                }
            }

            // Returning true tells the animation framework that this animation changes the view's
            // bounds and not just how it is drawn.
            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };

        a.setDuration(500);
        v.startAnimation(a);
    }


    /**
     * Measures the view at its parent's exact width with unbounded height to learn its natural
     * height, then grows it from 1 px to that height over 500 ms. The parent must already be laid
     * out, or its width is 0 and the measured height may be wrong.
     */
    public static void expand(final View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(((View) v.getParent()).getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        final int targetHeight = v.getMeasuredHeight();
        // Shrinking the height before the view becomes visible stops it from showing at its old
        // size before the first frame runs.
        v.getLayoutParams().height = 1;
        v.setVisibility(View.VISIBLE);
        Animation a = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // Example: targetHeight 300 at 0.5 gives 150 px. The last frame switches to
                // WRAP_CONTENT so later content changes can still resize the view.
                v.getLayoutParams().height = interpolatedTime == 1
                        ? ViewGroup.LayoutParams.WRAP_CONTENT
                        : (int) (targetHeight * interpolatedTime);
                v.requestLayout();
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };

        a.setDuration((500));
        v.startAnimation(a);
    }

    /**
     * Averages each channel of white (255) with a random 0 to 255 value using integer division, so
     * every channel lands in 127 to 255. Example: a roll of 100 gives (255 + 100) / 2 = 177.
     */
    public static int generateRandomPastelColor() {
        final int baseColor = Color.WHITE;

        final int baseRed = Color.red(baseColor);
        final int baseGreen = Color.green(baseColor);
        final int baseBlue = Color.blue(baseColor);

        final int red = (baseRed + mRandom.nextInt(256)) / 2;
        final int green = (baseGreen + mRandom.nextInt(256)) / 2;
        final int blue = (baseBlue + mRandom.nextInt(256)) / 2;

        return Color.rgb(red, green, blue);
    }

    /**
     * Returns true only when checkTime, in HH:mm, is strictly later than the current hour and
     * minute of today. Example: with the clock at 14:05, "14:30" gives true while "14:05" and
     * "13:00" give false. A time that fails to parse gives false.
     */
    public static boolean isTime(String checkTime) {
        boolean valid = false;
        //Get the system time
        SimpleDateFormat sdf = new SimpleDateFormat(NickOfTimeConstants.TIME24_FORMAT);
        // Formatting now and parsing it back drops the date and seconds, so both Dates fall on the
        // same base day and only the hour and minute are compared.
        String currentDateTimeString = sdf.format(Calendar.getInstance().getTime());

        try {
            //Convert the strings to java.util.Date instances
            Date startTime = sdf.parse(checkTime);
            Date systemTime = sdf.parse(currentDateTimeString);

            if (startTime.equals(systemTime)) {
                valid = false;
                Log.e("::Time Equal ", currentDateTimeString + " "+checkTime);
            } else if (startTime.after(systemTime)) {
                valid = true;
                Log.e("::Time After ", currentDateTimeString + " "+checkTime);
            } else {
                valid = false;
                Log.e("::Time Before ", currentDateTimeString + " "+checkTime);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return valid;
    }

    /*Get the complete address */
    public static String getCompleteAddressString(Context mContext, double latitude, double longitude) {
        // Asks the Geocoder for at most one match and joins every address line of that match, each
        // followed by a newline. Any exception, including an empty result list or no geocoder
        // backend, is caught and leaves "".
        String strAdd = "";
        Geocoder geocoder = new Geocoder(mContext, Locale.getDefault());
        try {
            List<Address> addresses = geocoder.getFromLocation(latitude, longitude, 1);
            if (addresses != null) {
                Address returnedAddress = addresses.get(0);
                StringBuilder strReturnedAddress = new StringBuilder("");

                // getMaxAddressLineIndex is an inclusive index, hence the <= test; it is -1 when
                // there are no lines, so the loop is skipped.
                for (int i = 0; i <= returnedAddress.getMaxAddressLineIndex(); i++) {
                    strReturnedAddress.append(returnedAddress.getAddressLine(i)).append("\n");
                }
                strAdd = strReturnedAddress.toString();
                Log.w("My Current  address", "" + strReturnedAddress.toString());
            } else {
                Log.w("My  loction address", "No Address returned!");
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.w("My Current  address", "Cannot get Address!");
        }
        return strAdd;
    }

    /* Convert dd-MM-yyyy date to dd-MM-yy*/
    public static String convertDateWithDays(String dateString) {
        // Parses a dd-MM-yyyy string and rewrites it with outputDateNew, shortening the year to
        // two digits. Returns "" when parsing fails.
        String convertedDate = "";
        SimpleDateFormat fmt = new SimpleDateFormat("dd-MM-yyyy");
        SimpleDateFormat fmtChnage = new SimpleDateFormat(NickOfTimeConstants.outputDateNew);
        try {
            convertedDate = fmtChnage.format(fmt.parse(dateString));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return convertedDate;
    }

    /* Convert MM-dd-yyyy date to MM-dd-yy*/
    public static String convertDateWithMonthsDaysYear(String dateString) {
        // Parses with outputFormat (MM-dd-yyyy) and rewrites with outputFormatForList (MM-dd-yy).
        // Returns "" when parsing fails.
        String convertedDate = "";
        SimpleDateFormat fmt = new SimpleDateFormat(NickOfTimeConstants.outputFormat);
        SimpleDateFormat fmtChnage = new SimpleDateFormat(NickOfTimeConstants.outputFormatForList);
        try {
            convertedDate = fmtChnage.format(fmt.parse(dateString));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return convertedDate;
    }


    /* Get Current date with format MM-dd-yyyy*/
    public static String getCurrenDate() {
        // Uses the same pattern that isDates parses, so this result can be passed straight to it.
        String date = "";
        SimpleDateFormat format = new SimpleDateFormat(NickOfTimeConstants.outputFormat);
        date = format.format(Calendar.getInstance().getTime());
        return date;
    }

    /* Get Current day*/
    public static String getCurrenDay() {
        // EEE gives the short weekday name in the device's default locale, so the text changes
        // with the device language.
        String day = "";
        SimpleDateFormat format = new SimpleDateFormat(NickOfTimeConstants.onlyDay);
        day = format.format(Calendar.getInstance().getTime());
        Log.e("dayOfTheWeek",day);
        return day;
    }

    /* Get Tommrow day*/
    public static String getTomorrowDate() {
        // Returns only tomorrow's short weekday name (EEE), not a full date. Adding one
        // DAY_OF_YEAR rolls over month and year ends.
        String tomrrowString = "";
        SimpleDateFormat format = new SimpleDateFormat(NickOfTimeConstants.onlyDay);
        Calendar c = Calendar.getInstance();   // this takes current date
        c.add(Calendar.DAY_OF_YEAR, 1);
        tomrrowString =  format.format(c.getTime());
        Log.e("tomorrowString",tomrrowString);
        return tomrrowString;
    }

    // convert color of string
    public static String getColoredSpanned(String text, String color) {
        // Inserts the color text as given: ("Hi", "#FF0000") becomes <font
        // color=#FF0000>Hi</font>.
        String input = "<font color=" + color + ">" + text + "</font>";
        return input;
    }

    /**
     * Wraps the adapter in a ScaleInAnimationAdapter built with 0.5f, a 600 ms duration and an
     * OvershootInterpolator of tension 0.5. The caller must attach the returned wrapper to the
     * RecyclerView, not the original adapter, for the animation to show.
     */
    public static ScaleInAnimationAdapter setAnimAdapter(RecyclerView.Adapter mAdapter) {
        ScaleInAnimationAdapter scaleadapter = new ScaleInAnimationAdapter(mAdapter,0.5f);
        scaleadapter.setFirstOnly(false);
        scaleadapter.setDuration(600);//time
        scaleadapter.setInterpolator(new OvershootInterpolator(.5f));// effects
        return scaleadapter;
    }

    /* true if the second date is the same as or after the first */
    public static boolean isDates(String Date1, String Date2) {
        // The pattern has no time part, so only calendar days are compared. A parse failure in
        // either string gives false, the same result as "before".
        boolean valid = false;
        try {
            //Dates to compare
            Date date1;
            Date date2;

            SimpleDateFormat dates = new SimpleDateFormat(NickOfTimeConstants.outputFormat);

            //Setting dates
            date1 = dates.parse(Date1);
            date2 = dates.parse(Date2);

            //Comparing dates
            if (date2.equals(date1)) {
                valid = true;
            } else if (date2.after(date1)) {
                valid = true;
                Log.e("convertedDate2 ", "after");
            } else {
                Log.e("convertedDate2 ", "before");
            }

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return valid;
    }

    // Check whether the selected time
    // is within the specified range

    public static boolean isTimeCompare(String startTime, String endTIme, String time) {

        // The start time counts as inside the range and the end time does not. Example: for 09:00
        // to 17:00, "09:00" and "16:59" give true and "17:00" gives false. A time that fails to
        // parse gives false.
        SimpleDateFormat sdf = new SimpleDateFormat(NickOfTimeConstants.TIME24_FORMAT);
        boolean valid = false;
        try {
            //Convert the strings to java.util.Date instances
            Date start = sdf.parse(startTime);
            Date end = sdf.parse(endTIme);
            Date selectedTime = sdf.parse(time);

            if (selectedTime.equals(start)) {
                valid = true;
            } else if (selectedTime.after(start) && selectedTime.before(end)) {
                valid = true;
                Log.e("checkDate", time + "after " + startTime + " before" + endTIme);
            } else {
                valid = false;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return valid;
    }

    // convert time into minutes
    public static int convertHoursToMinutes(String time) {

        // Any lowercase letter, as in "30 min" or "1:30 hrs", strips every non-digit but the colon.
        if(time.matches(".*[a-z].*"))
            time = time.replaceAll("[^\\d:]", "");

        // Without a colon the whole string is read as minutes, so "45" gives 45, while "1:30"
        // gives 60 + 30 = 90. Any part that is not a whole number, such as uppercase text, throws
        // NumberFormatException to the caller.
        String hourFormat[] = new String[2];
        if (time.contains(":"))
            hourFormat = time.split(":");
        else {
            hourFormat[0] = "0";
            hourFormat[1] = time;
        }
        int hours = Integer.parseInt(hourFormat[0]);
        // "2:" splits into a single element, so the minutes default to 0 and the result is 120.
        int mins = hourFormat.length > 1 ? Integer.parseInt(hourFormat[1]) : 0;
        return (hours * 60) + mins;
    }

    // convert a 12-hour time with its marker ("02:05 PM", as convertTo12Hour gives) into 24
    public static String convertTo24Hour(String time) {
        // Example: "02:05 PM" becomes "14:05". The AM/PM marker is matched in the default locale.
        // Returns "" when parsing fails.
        String endtime1 = "";
        DateFormat f1 = new SimpleDateFormat("hh:mm a");
        Date d;
        try {
            d = f1.parse(time);
            DateFormat f2 = new SimpleDateFormat("HH:mm");
            endtime1 = f2.format(d);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Log.e("endtime x", endtime1);
        return endtime1;
    }

    /**
     * Reverse of convertTo24Hour: "14:05" becomes "02:05 PM" and "00:30" becomes "12:30 AM". The
     * marker text follows the default locale. Returns "" when parsing fails.
     */
    public static String convertTo12Hour(String time) {
       String endtime1 = "";
        DateFormat f1 = new SimpleDateFormat("HH:mm");
        Date d;
        try {
            d = f1.parse(time);
            DateFormat f2 = new SimpleDateFormat("hh:mm a");
            endtime1 = f2.format(d);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Log.e("endtime x", endtime1);
        return endtime1;
    }

    // compare booking times
    public static String checkBookingDate(String Date1, String Date2) {
        // Compares two dd-MM-yyyy HH:mm strings to the minute. Returns "current" when they are
        // equal, "after" when Date2 is later and "before" when it is earlier. A parse failure in
        // either string returns "", so callers must handle four outcomes.
        String valid = "";
        try {
            //Dates to compare
            Date date1;
            Date date2;

            SimpleDateFormat dates = new SimpleDateFormat(NickOfTimeConstants.compareDateswithTimeFormat);

            //Setting dates
            date1 = dates.parse(Date1);
            date2 = dates.parse(Date2);

            //Comparing dates
            if (date2.equals(date1)) {
                valid = "current";
            } else if (date2.after(date1)) {
                valid = "after";
                Log.e("convertedDate2 ", "after");
            } else {
                valid = "before";
                Log.e("convertedDate2 ", "before");
            }

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return valid;
    }

    public static int getIntFromString(String string) {
        int number;
        // Removes every non-digit and parses what is left. Example: "Rs 3.50" gives 350, because
        // the decimal point is dropped too. Input with no digits, or with more digits than an int
        // holds, throws NumberFormatException.
        number = Integer.parseInt(string.replaceAll("[\\D]", ""));
        return number;
    }

    // Convert str to calendar date
    public static Date ConvertDateToCalendar(String dateString) {
        // Parses the long form (full weekday and month names, dd, yyyy HH:mm) with default-locale
        // names. It then formats and reparses through compareDateswithTimeFormat, which keeps the
        // same minute. Returns null on any failure, so callers must check.
        SimpleDateFormat fmt = new SimpleDateFormat(NickOfTimeConstants.outpudateWithDaysTime);
        SimpleDateFormat fmtChnage = new SimpleDateFormat(NickOfTimeConstants.compareDateswithTimeFormat);
        Date d = null;
        try {
            d= fmtChnage.parse(fmtChnage.format(fmt.parse(dateString)));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return d;
    }

    public static Date ConvertShortDateToCalendar(String dateString) {
        // Performs the same round trip for two-digit-year input. SimpleDateFormat places a yy year
        // within 80 years before to 20 years after the current date. Returns null on failure.
        SimpleDateFormat fmt = new SimpleDateFormat("dd-MM-yy HH:mm");
        SimpleDateFormat fmtChnage = new SimpleDateFormat(NickOfTimeConstants.compareDateswithTimeFormat);
        Date d = null;
        try {
            d= fmtChnage.parse(fmtChnage.format(fmt.parse(dateString)));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return d;
    }
}
