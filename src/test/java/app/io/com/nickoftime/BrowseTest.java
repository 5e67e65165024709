/*
 * Base for home-screen tests. Before each test it clears static state that fragments keep across
 * activities; home() prepares a logged-in user with a saved state and city and opens
 * NavigationHomeActivity, while pick() and texts() drive a wheel picker and read list rows.
 */
package app.io.com.nickoftime;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import app.io.com.nickoftime.fragments.BeautyFragment;
import app.io.com.nickoftime.fragments.BeautyMainFragment;
import app.io.com.nickoftime.fragments.PartnerDetailFragment;
import app.io.com.nickoftime.ui.NavigationHomeActivity;
import app.io.com.nickoftime.utils.NickOfTimeConstants;
import app.io.com.nickoftime_libs.pickView.WheelView;

import static org.robolectric.Shadows.shadowOf;

/** Browsing from the home screen of the logged-in demo user. */
public abstract class BrowseTest extends AppTest {

    @Before
    public void noChoicesYet() {
        // Static fields outlive each activity, so without this reset one test's categories, state,
        // city, detail flag and partner list would carry into the next test.
        BeautyFragment.categoryList = null;
        BeautyFragment.mStateStr = "";
        BeautyFragment.mCityStr = "";
        BeautyMainFragment.ISDETAILS = false;
        PartnerDetailFragment.partnerListData = null;
    }

    /** Home opened with the categories loaded; a saved state and city are restored when given. */
    public static ActivityController<NavigationHomeActivity> home(String state, String city) {
        logInDemoUser();
        // Written before the activity is built so its setup finds them; AllOfferFragmentTest
        // passes empty strings to open home with no city chosen.
        prefs().edit().putString(NickOfTimeConstants.USER_State, state).putString(NickOfTimeConstants.USER_LOC, city).commit();
        ActivityController<NavigationHomeActivity> home = Robolectric.buildActivity(NavigationHomeActivity.class).setup();
        final RecyclerView categories = home.get().findViewById(R.id.recyclerviewCategories);
        // Returns only once the four category rows from StandInServer are on screen, so callers
        // start with the category request answered.
        waitUntil(() -> categories.getAdapter() != null && categories.getChildCount() == 4);
        return home;
    }

    /** Turns the wheel to index and lets go of it. */
    public static void pick(WheelView wheel, int index) {
        wheel.setCurrentItem(index);
        long t = SystemClock.uptimeMillis();
        // setCurrentItem only moves the wheel; the down and up events at one point are the release
        // that ends a turn.
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 1, 1, 0));
    }

    /** What the rows of the list show under id, after a layout pass. */
    public static List<String> texts(RecyclerView list, int id) {
        // Gives the list 100 ms of main-looper time to lay out rows changed by the last action.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        List<String> texts = new ArrayList<>();
        // Every item must have a laid-out view: for a row off screen, findViewByPosition returns
        // null and the loop throws.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++)
            texts.add(((TextView) list.getLayoutManager().findViewByPosition(i).findViewById(id)).getText().toString());
        return texts;
    }
}
