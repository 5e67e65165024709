/*
 * Checks that MyFirebaseMessagingService turns a delivered push into a notification with the app
 * name, the message text and an intent opening NavigationHomeActivity, and that
 * MyFirebaseInstanceIDService saves the current Firebase token in the fbtoken preferences. The
 * second test then logs in through LoginActivity and reads StandInServer's data by reflection to
 * check that the token reached the first user as device_id.
 */
package app.io.com.nickoftime.fcm;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import app.io.com.nickoftime.AppTest;
import app.io.com.nickoftime.R;
import app.io.com.nickoftime.standin.StandInServer;
import app.io.com.nickoftime.ui.NavigationHomeActivity;
import app.io.com.nickoftime.ui.login.LoginActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** J23: push messages become notifications; a refreshed token is kept and sent at login. */
public class PushMessagesTest extends AppTest {

    private final Context app = RuntimeEnvironment.getApplication();

    /** The notification posted for a push delivered with these extras. */
    private Notification pushed(String... extras) {
        Intent push = new Intent(app, MyFirebaseMessagingService.class);
        // Extras go in as key, value pairs, so pushed("id", "7") sets id to 7; an odd count fails
        // on the missing value.
        for (int i = 0; i < extras.length; i += 2)
            push.putExtra(extras[i], extras[i + 1]);
        Robolectric.buildService(MyFirebaseMessagingService.class, push).create().startCommand(0, 1);
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Reads the notification posted under id 0 with no tag, so this relies on the service
        // using id 0; the second push in the first test is read the same way.
        return shadowOf(notifications).getNotification(0);
    }

    @Test
    public void dataAndNotificationMessagesPostANotificationOpeningHome() {
        Notification data = pushed("id", "7", "type", "booking", "message", "Your booking is confirmed");
        assertEquals(app.getString(R.string.nick_app_name), shadowOf(data).getContentTitle().toString());
        assertEquals("Your booking is confirmed", shadowOf(data).getContentText().toString());
        assertEquals(NavigationHomeActivity.class.getName(),
                shadowOf(data.contentIntent).getSavedIntent().getComponent().getClassName());

        // A notification message carries its text under gcm.notification.body instead of message.
        Notification notice = pushed("gcm.notification.body", "New offers in your city");
        assertEquals("New offers in your city", shadowOf(notice).getContentText().toString());
    }

    @Test
    public void aRefreshedTokenIsKeptAndSentAtLogin() throws Exception {
        Robolectric.buildService(MyFirebaseInstanceIDService.class).create().startCommand(0, 1);
        String token = FirebaseInstanceId.getInstance().getToken();
        assertEquals(token, app.getSharedPreferences("fbtoken", Context.MODE_PRIVATE).getString("fbtoken", ""));

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((android.widget.EditText) login.findViewById(R.id.emailEditText)).setText("demo@nickoftime.test");
        ((android.widget.EditText) login.findViewById(R.id.passwordEditText)).setText("demo1234");
        login.findViewById(R.id.loginButton).performClick();
        // waitUntil keeps running the main looper, where the login answer is handled, until
        // LoginActivity finishes.
        waitUntil(login::isFinishing);
        // StandInServer keeps its JSON in a private static field, hence setAccessible and
        // get(null); the first user is checked because the login used that seeded user's
        // credentials.
        Field data = StandInServer.class.getDeclaredField("data");
        data.setAccessible(true);
        JsonObject user = ((JsonObject) data.get(null)).getAsJsonArray("users").get(0).getAsJsonObject();
        assertEquals(token, user.get("device_id").getAsString());
    }
}
