/*
 * Robolectric tests of the salon list. The list has one tab per category in
 * BeautyFragment.categoryList, for the city in BeautyFragment.mCityStr, and each tab's
 * PartnerFragment loads its salons into a RecyclerView. hairInLosAngeles opens the list from the
 * home screen, and hairOnly builds it directly with Hair as the only category. salons finds the
 * current tab's list through the pager's fragment tag, and reloaded taps Apply and waits for a new
 * adapter. The tests cover picking a salon, search, the price and time filters, the sorts, an
 * empty city, and a fragment removed before its data arrives.
 */
package app.io.com.nickoftime.ui;

import android.content.Intent;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

import app.io.com.nickoftime.BrowseTest;
import app.io.com.nickoftime.R;
import app.io.com.nickoftime.dataModel.CategoryData;
import app.io.com.nickoftime.fragments.BeautyFragment;
import app.io.com.nickoftime.fragments.BeautyMainFragment;
import app.io.com.nickoftime.fragments.PartnerDetailFragment;
import app.io.com.nickoftime.fragments.PartnerFragment;
import app.io.com.nickoftime.utils.CommonUtils;
import app.io.com.nickoftime_libs.crystalSeekbar.widgets.CrystalRangeSeekbar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J9: the salons of the chosen city, one tab per category; search, filter and sort. */
public class PartnersListActivityTest extends BrowseTest {

    /** The salons list opened from the Beauty tab of a user in Los Angeles at category 0, Hair. */
    static PartnersListActivity hairInLosAngeles(NavigationHomeActivity home) {
        // Tapping the first category starts the list, and that started intent is used to build it.
        tap((RecyclerView) home.findViewById(R.id.recyclerviewCategories), 0);
        Intent intent = shadowOf(home).getNextStartedActivity();
        PartnersListActivity list = Robolectric.buildActivity(PartnersListActivity.class, intent).setup().get();
        // Salons load asynchronously, and a non-null adapter marks the first load as done.
        waitUntil(() -> salons(list).getAdapter() != null);
        return list;
    }

    /**
     * The list opened on Hair alone for a user in the city; with one tab no other category's
     * list reloads with it and reports its own time range to the filter.
     */
    static PartnersListActivity hairOnly(String city) {
        logInDemoUser();
        // The activity reads these statics when it is created, so the single category, the city
        // and the start tab must be set before buildActivity.
        BeautyFragment.categoryList = Arrays.asList(new CategoryData("1", "Hair", "", 0));
        BeautyFragment.mCityStr = city;
        PartnersListActivity.POS = 0;
        PartnersListActivity list = Robolectric.buildActivity(PartnersListActivity.class).setup().get();
        waitUntil(() -> salons(list).getAdapter() != null);
        return list;
    }

    static RecyclerView salons(PartnersListActivity list) {
        // FragmentPagerAdapter tags each page fragment "android:switcher:" + pager id + ":" + item
        // id, where the item id defaults to the position. This lookup relies on those default tags
        // and on the current page's view already existing.
        return list.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":"
                + ((android.support.v4.view.ViewPager) list.findViewById(R.id.viewpager)).getCurrentItem())
                .getView().findViewById(R.id.recyclerview);
    }

    static void reloaded(PartnersListActivity list) {
        // Apply replaces the adapter instead of updating it, so a change of identity marks the
        // reload as finished.
        RecyclerView.Adapter before = salons(list).getAdapter();
        click(list.findViewById(R.id.applyButton));
        waitUntil(() -> salons(list).getAdapter() != before);
    }

    @Test
    public void citySalonsOfTheCategoryAndOneShownInTheBeautyTab() {
        // Home is held through its controller so the test can pause and resume it around the
        // choice.
        ActivityController<NavigationHomeActivity> home = home("California", "Los Angeles");
        PartnersListActivity list = hairInLosAngeles(home.get());
        TabLayout tabs = list.findViewById(R.id.tabs);
        assertEquals(4, tabs.getTabCount());
        assertEquals("Nails", tabs.getTabAt(1).getText());
        assertEquals(Arrays.asList("GLOW STUDIO", "SILK BEAUTY LOUNGE"), texts(salons(list), R.id.titleTextView));

        // Home is paused while the list covers it and resumed once the list has finished, as on a
        // device.
        home.pause();
        // Tapping the second salon finishes the list, after which the Beauty tab's pager is
        // expected to show that salon at page 1.
        tap(salons(list), 1);
        assertTrue(list.isFinishing());
        home.resume();
        idle();
        assertEquals(1, BeautyMainFragment.viewpager.getCurrentItem());
        assertEquals("SILK BEAUTY LOUNGE", ((TextView) BeautyMainFragment.viewpager.findViewById(R.id.rlDetail).findViewById(R.id.titleTextView)).getText().toString());
    }

    @Test
    public void searchByNameNarrowsTheList() {
        PartnersListActivity list = hairOnly("Los Angeles");
        // The search icon opens the search field, and the next tap closes it and restores the full
        // list, as the count going back to 2 shows.
        click(list.findViewById(R.id.imgSearch));
        EditText search = list.findViewById(R.id.searchEditext);
        search.setText("zz");
        idle();
        assertEquals(0, salons(list).getAdapter().getItemCount());
        click(list.findViewById(R.id.imgSearch));
        assertEquals(2, salons(list).getAdapter().getItemCount());

        click(list.findViewById(R.id.imgSearch));
        // Lowercase "si" matches a title shown in capitals, and only that one salon.
        search.setText("si");
        idle();
        assertEquals(Arrays.asList("SILK BEAUTY LOUNGE"), texts(salons(list), R.id.titleTextView));
        tap(salons(list), 0);
        // The detail data is the tapped search result, not the salon at that position in the full
        // list.
        assertEquals("SILK BEAUTY LOUNGE", PartnerDetailFragment.partnerListData.mTitle);
    }

    @Test
    public void filterByPriceOrTimeAndSortReloadTheList() {
        PartnersListActivity list = hairOnly("Los Angeles");
        // The time bar spans the list's earliest opening and latest closing.
        assertEquals("08 AM-06 PM", ((TextView) list.findViewById(R.id.timeTextview)).getText().toString());
        // The seeded salons open Monday to Saturday.
        if (CommonUtils.getCurrenDay().equals("Sun"))
            click(list.findViewById(R.id.tomorrowTextView));

        // Nearest first, the device being at Silk Beauty Lounge.
        deviceAt(33.985, -118.4695);
        // The location icon picks the nearest-first sort, which takes effect only on the Apply
        // inside reloaded.
        click(list.findViewById(R.id.locImageview));
        reloaded(list);
        assertEquals(Arrays.asList("SILK BEAUTY LOUNGE", "GLOW STUDIO"), texts(salons(list), R.id.titleTextView));

        click(list.findViewById(R.id.timerImageview));
        CrystalRangeSeekbar bar = list.findViewById(R.id.timingsSeekBar);
        // The latest hour thumb dragged from 2 PM to 9 AM.
        float left = bar.getPaddingLeft() + 12 * bar.getResources().getDisplayMetrics().density;
        // The width between the two insets is split into 10 hour steps, matching the 8 AM to 6 PM
        // span.
        float hour = (bar.getWidth() - bar.getPaddingRight() - 2 * left + bar.getPaddingLeft()) / 10f;
        long t = SystemClock.uptimeMillis();
        // All three events share one timestamp. The press at left + 6 * hour is 8 AM plus 6, the
        // drop at left + hour is 8 AM plus 1, and y = 5 stays on the bar.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, left + 6 * hour, 5, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, left + hour, 5, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, left + hour, 5, 0));
        // The label changes on release, but the list changes only after the reload below.
        assertEquals("08 AM-09 AM", ((TextView) list.findViewById(R.id.timeTextview)).getText().toString());
        reloaded(list);
        // Only one salon passes the 8 to 9 AM window.
        assertEquals(Arrays.asList("SILK BEAUTY LOUNGE"), texts(salons(list), R.id.titleTextView));

        // Sorted by price, highest first; then at most 25.
        click(list.findViewById(R.id.priseImageview));
        reloaded(list);
        // Both salons are back after this reload, so the narrow time window no longer narrows the
        // list.
        assertEquals(Arrays.asList("SILK BEAUTY LOUNGE", "GLOW STUDIO"), texts(salons(list), R.id.titleTextView));
        ((EditText) list.findViewById(R.id.maxPriceEditText)).setText("25");
        // The maximum price is applied only on the next Apply.
        reloaded(list);
        assertEquals(Arrays.asList("GLOW STUDIO"), texts(salons(list), R.id.titleTextView));
    }

    @Test
    public void noCityNoSalons() {
        // No login here, and with an empty city the list is expected to show the select-city
        // snackbar and set no adapter.
        BeautyFragment.categoryList = Arrays.asList(new CategoryData("1", "Hair", "", 0));
        BeautyFragment.mCityStr = "";
        PartnersListActivity list = Robolectric.buildActivity(PartnersListActivity.class).setup().get();
        idle();
        assertEquals(list.getString(R.string.error_select_city),
                ((TextView) list.findViewById(R.id.snackbar_text)).getText().toString());
        assertNull(salons(list).getAdapter());

        // No salons, so no time range came to the filter; the time sort still starts.
        click(list.findViewById(R.id.timerImageview));
        assertTrue(((CrystalRangeSeekbar) list.findViewById(R.id.timingsSeekBar)).isEnabled());
    }

    /** San Diego's Hair salons: lowest prices 22 and 9.5. */
    @Test
    public void priceSortComparesAmountsAndAListLeftBeforeItCameChangesNothing() {
        PartnersListActivity list = hairOnly("San Diego");
        // The same list elsewhere, left before its salons come.
        AppCompatActivity other = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // newInstance(0) makes the same tab's fragment in another activity. commitNow adds it and
        // then removes it before its salons can arrive.
        PartnerFragment left = PartnerFragment.newInstance(0);
        other.getSupportFragmentManager().beginTransaction().add(android.R.id.content, left).commitNow();
        other.getSupportFragmentManager().beginTransaction().remove(left).commitNow();

        click(list.findViewById(R.id.priseImageview));
        reloaded(list);
        // The prices are compared as amounts, so 22 ranks above 9.5 and HARBOR SPA comes first,
        // whereas as text "9.5" would sort above "22".
        assertEquals(Arrays.asList("HARBOR SPA", "BAY BARBERS"), texts(salons(list), R.id.titleTextView));
        tap(salons(list), 1);
        // The tap reads the sorted order, so the detail gets the lower priced salon.
        assertEquals("BAY BARBERS", PartnerDetailFragment.partnerListData.mTitle);
    }
}
