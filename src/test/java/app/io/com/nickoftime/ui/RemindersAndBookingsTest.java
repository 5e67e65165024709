/*
 * Checks booking reminders under Robolectric. Reminders are scheduled as AlarmManager alarms. The
 * test fires one by sending its PendingIntent, then looks at what NotificationManager holds, which
 * depends on the alert setting stored in preferences and toggled by the settings screen's switch.
 * The second test books a slot with helpers from BookingJobsTest, opens home on its bookings page,
 * and checks the current and previous lists, the reminder time and the tab switching.
 */
package app.io.com.nickoftime.ui;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import app.io.com.nickoftime.AppTest;
import app.io.com.nickoftime.R;
import app.io.com.nickoftime.fragments.BookingCurrentFragment;
import app.io.com.nickoftime.fragments.BookingPreviousFragment;
import app.io.com.nickoftime.utils.NickOfTimeConstants;
import app.io.com.nickoftime.utils.NotificationUtil;

import static app.io.com.nickoftime.ui.BookingJobsTest.booked;
import static app.io.com.nickoftime.ui.BookingJobsTest.mdy;
import static app.io.com.nickoftime.ui.BookingJobsTest.nextDay;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J15 reminders and their setting, J16 the Bookings tab. */
public class RemindersAndBookingsTest extends AppTest {

    /**
     * The Robolectric application, used by both tests for system services and strings.
     */
    private final Context app = RuntimeEnvironment.getApplication();
    private final NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

    /** Fires the reminder alarm set last. */
    private void fireReminder() throws PendingIntent.CanceledException {
        // peekNextScheduledAlarm gives the alarm with the earliest trigger time; after sending its
        // intent the main looper is idled so its effects are there for the caller to check.
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        shadowOf(alarms).peekNextScheduledAlarm().operation.send();
        idle();
    }

    @Test
    public void settingsTurnAlertsOnAndOffAndTheReminderPostsOnlyWhileOn() throws Exception {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // Alerts start off on a fresh install.
        assertFalse(settings.alertSwitch.isChecked());
        // Dates are month-day-year, and the two comma-separated lists pair up by position, one
        // alarm per date and time: two here.
        NotificationUtil.setNotification(app, "12-24-2030, 12-26-2030", "10:30, 09:00");
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        assertEquals(2, shadowOf(alarms).getScheduledAlarms().size());
        // An alarm is scheduled even while alerts are off, and firing it then posts nothing.
        fireReminder();
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());

        click(settings.alertSwitch);
        // Turning the switch on stores alertOn under ALERT, and the next fired reminder does post.
        assertEquals(NickOfTimeConstants.alertOn, prefs().getString(NickOfTimeConstants.ALERT, ""));
        fireReminder();
        Notification reminder = shadowOf(notifications).getNotification(0);
        assertEquals(app.getString(R.string.title_hey_beautiful), shadowOf(reminder).getContentTitle().toString());
        assertEquals(app.getString(R.string.alert_message), shadowOf(reminder).getContentText().toString());
        // Tapping the notification opens home with bookings set to 1, the same extra the bookings
        // test uses to land on the bookings page.
        Intent opens = shadowOf(reminder.contentIntent).getSavedIntent();
        assertEquals(NavigationHomeActivity.class.getName(), opens.getComponent().getClassName());
        assertEquals(1, opens.getIntExtra("bookings", 0));

        // Cleared so the next check sees only what the off state posts.
        notifications.cancelAll();
        click(settings.alertSwitch);
        assertEquals(NickOfTimeConstants.alertOff, prefs().getString(NickOfTimeConstants.ALERT, ""));
        fireReminder();
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
        // A new settings screen reads the switch state back from the stored setting.
        assertFalse(Robolectric.buildActivity(SettingsActivity.class).setup().get().alertSwitch.isChecked());
    }

    /**
     * Reads a TextView in the list's first laid-out row; getChildAt(0) is null on an empty list.
     */
    private static String firstRowText(RecyclerView list, int id) {
        return ((TextView) list.getChildAt(0).findViewById(id)).getText().toString();
    }

    @Test
    public void theBookingsTabShowsTheUsersCurrentAndPreviousBookings() throws Exception {
        logInDemoUser();
        Calendar day = nextDay(true);
        booked("11", mdy(day), "16:30");
        NavigationHomeActivity home = Robolectric.buildActivity(NavigationHomeActivity.class,
                new Intent(app, NavigationHomeActivity.class).putExtra("bookings", 1)).setup().get();
        // The booking lists load in the background and are read through static fields of the
        // fragments, so the test waits until the current list shows a row.
        waitUntil(() -> BookingCurrentFragment.recyclerview.getChildCount() > 0);

        String shortDate = new SimpleDateFormat("dd-MM-yy", Locale.US).format(day.getTime());
        assertEquals(1, BookingCurrentFragment.recyclerview.getAdapter().getItemCount());
        assertEquals("Hair @Harbor Spa", firstRowText(BookingCurrentFragment.recyclerview, R.id.titleTextView));
        assertEquals("Haircut", firstRowText(BookingCurrentFragment.recyclerview, R.id.descTextView));
        // The booked 16:30 is shown in 12-hour form as AT 04:30 PM, followed by the date as
        // dd-MM-yy; shortDate is formatted in the US locale to match.
        assertEquals("AT 04:30 PM " + shortDate, firstRowText(BookingCurrentFragment.recyclerview, R.id.subTitleTextView));
        // The previous list shows a booking the server already holds for the demo user.
        assertEquals("AT 10:00 AM 15-01-24", firstRowText(BookingPreviousFragment.recyclerview, R.id.subTitleTextView));

        // Its reminder, 30 minutes before.
        day.set(Calendar.HOUR_OF_DAY, 16);
        // 16:30 minus 30 minutes is 16:00, so the expected trigger is that day at 16:00:00.000.
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        // Both sides are cut to whole seconds, so milliseconds in the scheduled time do not
        // matter.
        assertEquals(day.getTimeInMillis() / 1000, shadowOf(alarms).peekNextScheduledAlarm().getTriggerAtMs() / 1000);
        // Alerts are switched on through preferences directly, without the settings screen, before
        // firing.
        prefs().edit().putString(NickOfTimeConstants.ALERT, NickOfTimeConstants.alertOn).commit();
        fireReminder();
        assertEquals(1, shadowOf(notifications).getAllNotifications().size());

        ViewPager pages = home.findViewById(R.id.viewPagerBooking);
        // The two headers switch the pager: previous is page 1 and current is page 0.
        click(home.findViewById(R.id.rlPrevious));
        assertEquals(1, pages.getCurrentItem());
        click(home.findViewById(R.id.rlCurrent));
        assertEquals(0, pages.getCurrentItem());
    }
}
