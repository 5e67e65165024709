/*
 * Checks the splash screen's delayed routing under Robolectric's paused main looper, where time
 * moves only when the test idles it; the stored logged-in flag decides between the introduction
 * and home.
 */
package app.io.com.nickoftime.ui.splash;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import app.io.com.nickoftime.ui.IntroductionActivity;
import app.io.com.nickoftime.ui.NavigationHomeActivity;
import app.io.com.nickoftime.utils.NickOfTimeConstants;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** J1: the splash waits 4 s, then its presenter routes a guest to the intro and a user home. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private Intent startAfter(Duration wait) {
        // Advances the main looper clock by wait and returns the intent of the screen started by
        // then, or null.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(wait);
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void guestGoesToIntroductionAfterFourSeconds() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // At 3.9 s nothing has started; another 100 ms reaches 4 s and the introduction opens.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3900));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(IntroductionActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loggedInUserGoesHome() {
        // commit writes synchronously, so the flag is in place before the splash screen is built.
        RuntimeEnvironment.getApplication()
                .getSharedPreferences(NickOfTimeConstants.PREF_NAME, Context.MODE_PRIVATE)
                .edit().putBoolean(NickOfTimeConstants.USER_ISLOGIN, true).commit();
        assertEquals(NavigationHomeActivity.class.getName(),
                startAfter(Duration.ofSeconds(4)).getComponent().getClassName());
    }
}
