/*
 * Robolectric tests of the introduction screen. Its mode comes from the static
 * IntroductionActivity.isHowItWorks, read when the activity is built. With 0 it shows a four-page
 * pager with one dot per page, hides the action bar and offers Login and Register. With 1, the
 * value the drawer sets, it shows a titled action bar and hides the buttons, and finishing sets
 * the flag back to 0.
 */
package app.io.com.nickoftime.ui;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import app.io.com.nickoftime.AppTest;
import app.io.com.nickoftime.R;
import app.io.com.nickoftime.ui.login.LoginActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J2: the four slides and their dots; Login and Register; "How it works" from the drawer. */
public class IntroductionActivityTest extends AppTest {

    @Test
    public void slidesWithDotsThenLoginAndRegister() {
        // The flag is static and outlives each test, so it is set before building.
        IntroductionActivity.isHowItWorks = 0;
        IntroductionActivity intro = Robolectric.buildActivity(IntroductionActivity.class).setup().get();
        ViewPager pager = intro.findViewById(R.id.viewPager);
        LinearLayout dots = intro.findViewById(R.id.layoutDots);
        String[] titles = intro.getResources().getStringArray(R.array.introTitle);
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals(4, dots.getChildCount());
        for (int page = 0; page < 4; page++) {
            pager.setCurrentItem(page);
            // Idling the main looper lets the pager lay out the new page and update the dots
            // before they are checked.
            shadowOf(Looper.getMainLooper()).idle();
            // The pager also holds neighbouring pages as children, so the title is looked for
            // among them, not at a fixed index.
            assertTrue(slideTitles(pager).contains(titles[page]));
            // Only the dot at the current page uses the selected drawable, e.g. on page 2, dots 0,
            // 1 and 3 use the unselected one.
            for (int d = 0; d < 4; d++)
                assertEquals(d == page ? R.drawable.selecteditem_dot : R.drawable.nonselecteditem_dot,
                        shadowOf(((ImageView) dots.getChildAt(d)).getDrawable()).getCreatedFromResId());
        }
        assertEquals(View.VISIBLE, intro.findViewById(R.id.lnBottom).getVisibility());
        assertFalse(intro.getSupportActionBar().isShowing());

        Ui.tap(intro, R.id.loginButton);
        Ui.assertStarted(intro, LoginActivity.class);
        Ui.tap(intro, R.id.registerButton);
        Ui.assertStarted(intro, RegisterActivity.class);
    }

    @Test
    public void fromTheDrawerItHasATitleAndNoButtons() {
        IntroductionActivity.isHowItWorks = 1;
        IntroductionActivity intro = Robolectric.buildActivity(IntroductionActivity.class).setup().get();
        assertEquals(intro.getString(R.string.navi_item0), intro.getSupportActionBar().getTitle());
        assertTrue(intro.getSupportActionBar().isShowing());
        assertEquals(View.GONE, intro.findViewById(R.id.lnBottom).getVisibility());
        // Finishing clears the flag, so later starts show the normal introduction.
        intro.finish();
        assertEquals(0, IntroductionActivity.isHowItWorks);
    }

    /**
     * Gathers the title of each page view the pager holds as a child at this moment.
     */
    private static List<String> slideTitles(ViewGroup pager) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < pager.getChildCount(); i++)
            titles.add(((TextView) pager.getChildAt(i).findViewById(R.id.titleTextview)).getText().toString());
        return titles;
    }
}
