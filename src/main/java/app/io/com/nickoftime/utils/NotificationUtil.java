/*
 * Turns booking dates and times into reminder alarms and builds the reminder notification.
 * setNotification splits comma-separated date and time strings and pairs them by position. addAll
 * parses each pair with the shared MM-dd-yyyy HH:mm formatter and calls at, which sets a wake-up
 * alarm 30 minutes earlier aimed at AlarmReceiver. showNotification posts on one fixed channel,
 * creating it first on Android O and later, and its tap intent opens NavigationHomeActivity with a
 * bookings extra of 1.
 */
package app.io.com.nickoftime.utils;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.app.NotificationCompat;
import android.text.format.DateUtils;
import android.util.Log;

import app.io.com.nickoftime.R;
import app.io.com.nickoftime.reciever.AlarmReceiver;
import app.io.com.nickoftime.ui.NavigationHomeActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class NotificationUtil {

    private Context context;
    /**
     * Reads a booking's date and time as the slot screen gives them (MM-dd-yyyy and 24-hour HH:mm).
     */
    private static SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM-dd-yyyy HH:mm", Locale.ENGLISH);
    /**
     * The builder and createChannel both use this id, and Android keeps the user's channel
     * settings under it, so it must stay unchanged.
     */
    private static String CHANNEL_ID = "appointment_notification_identity";
    private static String CHANNEL_NAME = "Appointment Notification";

    public NotificationUtil(Context context) {
        this.context = context;
    }

    /**
     * Schedules the alarm 30 minutes before the given epoch time.
     */
    public void at(long time) {

        // Example: a booking at 15:00 gives an alarm at 14:30. A booking less than 30 minutes away
        // gives a time already past, which AlarmManager delivers right away.
        long reminderTime = time - (30 * DateUtils.MINUTE_IN_MILLIS); // reduce 30 minute from appointment time for notification
        Log.e("booking time", String.valueOf(reminderTime));
        Intent intent = new Intent(context, AlarmReceiver.class);
        // AlarmReceiver posts one reminder per count.
        intent.putExtra("count", 1);
        // The request code is the reminder's minute, so each booking time keeps its own alarm
        // (the same time again replaces it).
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, (int) (time / DateUtils.MINUTE_IN_MILLIS), intent, 0);
        // Without an AlarmManager the method returns and no reminder is set.
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        if (alarmManager == null) {
            return;
        }
        // From KitKat on, set() may be batched and delayed, so setExact is used to fire at the
        // computed minute.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, reminderTime, pendingIntent);
        } else {
            alarmManager.set(AlarmManager.RTC_WAKEUP, reminderTime, pendingIntent);
        }
    }

    public static void showNotification(Context context, int notificationID) {
        String title = "";
        title = context.getResources().getString(R.string.title_hey_beautiful);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.nick_applogo)
                .setContentTitle(title)
                .setContentText(context.getResources().getString(R.string.alert_message))
                .setTicker(CHANNEL_NAME)
                .setAutoCancel(true)
                .setWhen(System.currentTimeMillis())
                .setContentIntent(PendingIntent.getActivity(context, notificationID, getNotificationIntent(context), PendingIntent.FLAG_UPDATE_CURRENT))
                .setDefaults(Notification.DEFAULT_ALL);
        // Creating a channel whose id already exists leaves its user settings alone, so doing this
        // before every post is harmless.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createChannel(context);
        }
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            // The caller's notificationID also serves as the PendingIntent request code with
            // FLAG_UPDATE_CURRENT, so reusing an id replaces both the notification and its tap
            // intent.
            notificationManager.notify(notificationID, builder.build());
        }
    }

    @NonNull
    private static Intent getNotificationIntent(Context context) {
        Intent intent = new Intent(context, NavigationHomeActivity.class);
        intent.putExtra("bookings",1);
        // CLEAR_TOP removes any activities above an existing NavigationHomeActivity in the task
        // instead of stacking a new copy on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private static void createChannel(Context context) {

        // Create a notification manager object.
        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Create the notification channel.
        NotificationChannel notificationChannel =
                new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT);

        assert notificationManager != null;
        notificationManager.createNotificationChannel(notificationChannel);

    }

    public static void setNotification(Context context, String dates, String times) {
        // Spaces are removed so "a, b" splits cleanly; the i-th time is paired with the i-th date.
        dates = dates.replaceAll(" ", "");
        times = times.replaceAll(" ", "");
        List<String> dateList = Arrays.asList(dates.split(","));
        List<String> timeList = Arrays.asList(times.split(","));
        new NotificationUtil(context).addAll(dateList, timeList);

    }

    private void addAll(List<String> dateList, List<String> timeList) {
        for (int i = 0; i < dateList.size(); i++) {
            try {
                // A pair that fails to parse is logged and skipped, and later pairs are still
                // scheduled.
                Date date = simpleDateFormat.parse(dateList.get(i) + " " + timeList.get(i));
                at(date.getTime());
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }

}
