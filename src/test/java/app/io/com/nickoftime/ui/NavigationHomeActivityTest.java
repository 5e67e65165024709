/*
 * Robolectric tests of the home screen, built afresh after logging in the demo user and clearing
 * the static bookingType. The first test selects each of the three tabs in turn and checks that
 * only the selected tab shows its arrow. It then opens the drawer by tapping and drawing frames,
 * taps each drawer item to check the screen it starts, and ends with the Invite share chooser. The
 * second test checks that Logout asks first, that cancel keeps the session, and that confirming
 * empties the preferences, starts login and finishes home.
 */
package app.io.com.nickoftime.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

import app.io.com.nickoftime.AppTest;
import app.io.com.nickoftime.R;
import app.io.com.nickoftime.ui.login.LoginActivity;
import app.io.com.nickoftime.utils.NickOfTimeConstants;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J6: the three tabs and their arrows; the drawer, its screens, Invite and Logout. */
public class NavigationHomeActivityTest extends AppTest {

    private NavigationHomeActivity home;

    @Before
    public void openHome() {
        logInDemoUser();
        // bookingType is static, so it is cleared to keep an earlier test's value out of the new
        // home.
        NavigationHomeActivity.bookingType = "";
        home = Robolectric.buildActivity(NavigationHomeActivity.class).setup().get();
    }

    private View arrow(TabLayout tabs, int tab) {
        // Each tab has a custom view holding its label and its arrow.
        return tabs.getTabAt(tab).getCustomView().findViewById(R.id.arrowImage);
    }

    /** Draws frames while time passes, as the drawer slides only when drawn. */
    private void slideDrawer() {
        // Frames are drawn into an offscreen bitmap, and 20 frames 20 ms apart give the drawer 400
        // ms of time to slide.
        Canvas canvas = new Canvas(Bitmap.createBitmap(320, 480, Bitmap.Config.ARGB_8888));
        for (int frame = 0; frame < 20; frame++) {
            home.getWindow().getDecorView().draw(canvas);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    @Test
    public void tabsArrowsAndTheDrawersScreens() {
        TabLayout tabs = home.findViewById(R.id.tabs);
        String[] names = {home.mBeautyStr, home.mBookingStr, home.mFavouriteStr};
        for (int selected = 0; selected < 3; selected++) {
            tabs.getTabAt(selected).select();
            for (int t = 0; t < 3; t++) {
                assertEquals(names[t], ((TextView) tabs.getTabAt(t).getCustomView().findViewById(R.id.tab)).getText());
                // Only the selected tab's arrow is visible; the others are GONE, not just
                // invisible.
                assertEquals(t == selected ? View.VISIBLE : View.GONE, arrow(tabs, t).getVisibility());
            }
        }
        tabs.getTabAt(0).select();

        // The first name is stored before the drawer opens, so the header can show it.
        prefs().edit().putString(NickOfTimeConstants.USER_FNAME, "Dana").commit();
        Ui.tap(home, R.id.openNavigationIV);
        slideDrawer();
        assertTrue(((DrawerLayout) home.findViewById(R.id.drawer_layout)).isDrawerOpen(home.findViewById(R.id.left_drawer)));
        assertEquals("Dana User", ((TextView) home.findViewById(R.id.subTitleTV)).getText().toString());

        // items and screens are parallel arrays: tapping items[i] must start screens[i], and the
        // header name opens the profile.
        int[] items = {R.id.subTitleTV, R.id.lnHowItWorks, R.id.lnSettings, R.id.lnPolicies, R.id.lnContacts};
        Class<?>[] screens = {ProfileActivity.class, IntroductionActivity.class, SettingsActivity.class,
                PoliciesActivity.class, ContactActivity.class};
        for (int i = 0; i < items.length; i++) {
            Ui.tap(home, items[i]);
            Ui.assertStarted(home, screens[i]);
        }
        // Opening How it works from the drawer set the static flag to 1, and it is reset so later
        // tests see the normal introduction.
        assertEquals(1, IntroductionActivity.isHowItWorks);
        IntroductionActivity.isHowItWorks = 0;

        Ui.tap(home, R.id.lnInvite);
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // Only the start of the share text is checked against share_text.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith(home.getString(R.string.share_text)));
    }

    @Test
    public void logoutAsksThenClearsThePreferencesAndOpensLogin() {
        Ui.tap(home, R.id.lnLogout);
        assertTrue(Ui.dialogTexts().contains(home.getString(R.string.dialog_text_logout)));
        // Cancel closes the dialog and leaves the login flag set.
        Ui.tapDialogButton(home.getString(R.string.cancel));
        assertTrue(prefs().getBoolean(NickOfTimeConstants.USER_ISLOGIN, false));
        assertFalse(home.isFinishing());

        Ui.tap(home, R.id.lnLogout);
        Ui.tapDialogButton(home.getString(R.string.text_logout));
        // Logout removes every preference, not just the login flag.
        assertTrue(prefs().getAll().isEmpty());
        Ui.assertStarted(home, LoginActivity.class);
        assertTrue(home.isFinishing());
    }
}
