package app.io.com.nickoftime;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.io.com.nickoftime.retroClient.RetroClient;
import app.io.com.nickoftime.standin.StandInServer;
import app.io.com.nickoftime.utils.NickOfTimeConstants;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Base of the app's tests: the stand-in web service on a free port, fresh for each test. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @Before
    public void startStandIn() throws IOException {
        RetroClient.BASE_URL = "http://127.0.0.1:" + StandInServer.start(0) + "/";
    }

    @After
    public void stopStandIn() {
        // Every test starts its own server, so each must also stop it.
        StandInServer.stop();
    }

    /** Runs the main looper (where server answers arrive) until the condition holds. */
    public static void waitUntil(BooleanSupplier condition) {
        // Ten-second deadline; the 10 ms sleeps let work on other threads finish between looper
        // runs.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("condition not met in 10 s");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // One more run after the condition holds, so callbacks it posted also take effect.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A click, then a frame: ButterKnife takes one click per frame. */
    public static void click(View view) {
        view.performClick();
        idle();
    }

    /** A finger tap on the list's item at position, a second after any earlier tap (not a double tap). */
    public static void tap(RecyclerView list, int position) {
        list.scrollToPosition(position);
        // Waiting a second lets the scroll settle and keeps two taps from reading as a double tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View item = list.getLayoutManager().findViewByPosition(position);
        // Centre of the item in the list's coordinates, e.g. left 0 and width 200 give x = 100.
        float x = item.getLeft() + item.getWidth() / 2f, y = item.getTop() + item.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // UP 50 ms after DOWN at the same point counts as a tap, not a long press.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    /** Location granted, GPS on, and the device at this position. */
    public static void deviceAt(double latitude, double longitude) {
        // Permission and an enabled GPS provider are set before the location is simulated.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(latitude);
        here.setLongitude(longitude);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(locations).simulateLocation(here);
    }

    public static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication()
                .getSharedPreferences(NickOfTimeConstants.PREF_NAME, Context.MODE_PRIVATE);
    }

    /** The state LoginActivity leaves for the stand-in's seeded demo user. */
    public static void logInDemoUser() {
        // commit, not apply, so the values are written before the activity under test reads them.
        prefs().edit()
                .putString(NickOfTimeConstants.USER_ID, "1")
                .putString(NickOfTimeConstants.USER_FNAME, "Demo")
                .putString(NickOfTimeConstants.USER_LNAME, "User")
                .putString(NickOfTimeConstants.USER_EMAIL, "demo@nickoftime.test")
                .putString(NickOfTimeConstants.USER_CONTACT, "5550100")
                .putBoolean(NickOfTimeConstants.USER_ISLOGIN, true)
                .commit();
    }
}
