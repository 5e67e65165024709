/*
 * Shows a chosen salon on the Beauty tab's detail page. It checks the header, the like star,
 * searching the service list, starting a booking, and the portfolio images. Before each test the
 * static PartnerDetailFragment.partnerListData and BeautyMainFragment.ISDETAILS are set, so the
 * home activity opens on pager page 1. services() expands every group and lays the
 * ExpandableListView out by hand so its row views exist to read. star() reads which drawable
 * resource the like icon was created from. The last test hosts the services and portfolio
 * fragments alone, with a fractional price and a salon id the server does not know.
 */
package app.io.com.nickoftime.fragments;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.io.com.nickoftime.BrowseTest;
import app.io.com.nickoftime.R;
import app.io.com.nickoftime.dataModel.PartnerListData;
import app.io.com.nickoftime.retroClient.RetroClient;
import app.io.com.nickoftime.ui.ChooseSlotsActivity;
import app.io.com.nickoftime.ui.LargeImageActivity;
import app.io.com.nickoftime.ui.NavigationHomeActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J10 and J22: the chosen salon in the Beauty tab; its services and portfolio. */
@Config(qualifiers = "h1000dp")
public class PartnerDetailFragmentTest extends BrowseTest {

    NavigationHomeActivity home;

    /** The user in Los Angeles has picked Glow Studio from the Hair salons. */
    @Before
    public void glowStudioPicked() {
        // Passed positionally; the id "1", the name and the 09:00 and 18:00 hours are what the
        // header and booking checks rely on.
        PartnerDetailFragment.partnerListData = new PartnerListData("1", "GLOW STUDIO", "", 0, "3105550101",
                "09:00", "18:00", "25", "5", "Cuts, colour and nails in Downtown.", "no_transport");
        // Set before the activity is built, so the Beauty tab opens on its detail page.
        BeautyMainFragment.ISDETAILS = true;
        home = home("California", "Los Angeles").get();
    }

    static boolean liked() throws IOException {
        // Asks the server, not the screen; only an isfavorite of "1" counts as liked, any other
        // value or null as not.
        return "1".equals(RetroClient.getApiServices().getSalonDetails("1", "1", "get_salons_details").execute().body().getIsfavorite());
    }

    int star() {
        // Comparing the resource the drawable came from lets the test match it against the system
        // star ids.
        return shadowOf(((ImageView) home.findViewById(R.id.likeImageView)).getDrawable()).getCreatedFromResId();
    }

    /** The names of the groups and of the services shown, the groups opened. */
    List<String> services() {
        // Every group is expanded first so that child rows appear among the list's children.
        ExpandableListView list = home.findViewById(R.id.simpleExpandableListView);
        for (int i = 0; i < list.getExpandableListAdapter().getGroupCount(); i++)
            list.expandGroup(i);
        List<String> shown = new ArrayList<>();
        for (View row : rows(list))
            shown.add(((TextView) row.findViewById(row.getId() == R.id.heading ? R.id.heading : R.id.childItem)).getText().toString());
        return shown;
    }

    static List<View> rows(ExpandableListView list) {
        // Measured and laid out by hand at 480 by 2000 pixels so rows get views; a shorter height
        // could leave later rows unbuilt and missing from the result.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++)
            rows.add(list.getChildAt(i));
        return rows;
    }

    @Test
    public void salonShownLikedAndUnlikedItsServicesSearchedAndBooked() throws IOException {
        // Page 1 is the detail page because ISDETAILS was set.
        assertEquals(1, BeautyMainFragment.viewpager.getCurrentItem());
        View detail = home.findViewById(R.id.rlDetail);
        assertEquals("GLOW STUDIO", ((TextView) detail.findViewById(R.id.titleTextView)).getText().toString());
        // 09:00 and 18:00 are shown in 12-hour form; lower-casing makes the check hold whatever
        // case the AM and PM markers use.
        assertEquals("09:00 am - 06:00 pm", ((TextView) detail.findViewById(R.id.timeTextView)).getText().toString().toLowerCase());
        // The star is off once the salon details answer arrives; each click is then checked on
        // screen and on the server.
        waitUntil(() -> star() == android.R.drawable.btn_star_big_off);

        click(home.findViewById(R.id.likeImageView));
        waitUntil(() -> star() == android.R.drawable.btn_star_big_on);
        assertTrue(liked());
        click(home.findViewById(R.id.likeImageView));
        waitUntil(() -> star() == android.R.drawable.btn_star_big_off);
        assertEquals(false, liked());

        ExpandableListView list = home.findViewById(R.id.simpleExpandableListView);
        waitUntil(() -> list.getExpandableListAdapter() != null);
        assertEquals(Arrays.asList("Hair", "Haircut/$25", "Hair Colour/$60", "Nails", "Manicure/$20"), services());
        EditText search = home.findViewById(R.id.searchEditext);
        // The search keeps matching services under their group title: "nail" keeps Nails with
        // Manicure, "colour" keeps only Hair Colour under Hair, and "xyz" leaves no groups.
        search.setText("nail");
        assertEquals(Arrays.asList("Nails", "Manicure/$20"), services());
        search.setText("colour");
        assertEquals(Arrays.asList("Hair", "Hair Colour/$60"), services());
        search.setText("xyz");
        assertEquals(0, list.getExpandableListAdapter().getGroupCount());
        search.setText("");
        assertEquals(5, services().size());
        // Clicking the Haircut row's book area starts ChooseSlotsActivity with its static service
        // fields set; the 45-minute duration is not shown in the row text.
        for (View row : rows(list))
            if (row.getId() != R.id.heading && ((TextView) row.findViewById(R.id.childItem)).getText().toString().startsWith("Haircut"))
                click(row.findViewById(R.id.rlBook));
        Intent slots = shadowOf(home).getNextStartedActivity();
        assertEquals(ChooseSlotsActivity.class.getName(), slots.getComponent().getClassName());
        assertEquals("1", ChooseSlotsActivity.SERVICE_ID);
        assertEquals("1", ChooseSlotsActivity.Partner_ID);
        assertEquals(45, ChooseSlotsActivity.DURATION_SERVICE);
        assertEquals("25", ChooseSlotsActivity.SERVICE_PRICE);
    }

    /** J22. */
    @Test
    public void portfolioImageTappedOpensTheLargeImagesThere() {
        ((TabLayout) home.findViewById(R.id.detailTabs)).getTabAt(1).select();
        // After tab 1 is selected, the portfolio grid is the recyclerview inside the detail pager.
        RecyclerView portfolio = home.findViewById(R.id.viewPagerDetail).findViewById(R.id.recyclerview);
        waitUntil(() -> portfolio.getAdapter() != null);
        assertEquals(3, portfolio.getAdapter().getItemCount());
        // Tapping position 1 opens LargeImageActivity, which shows all three images starting at
        // the tapped one.
        tap(portfolio, 1);
        Intent large = shadowOf(home).getNextStartedActivity();
        assertEquals(LargeImageActivity.class.getName(), large.getComponent().getClassName());

        // The viewer is built from the started intent, as the system would start it.
        LargeImageActivity images = Robolectric.buildActivity(LargeImageActivity.class, large).setup().get();
        ViewPager pager = images.findViewById(R.id.pagerImages);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        click(images.findViewById(R.id.rlClose));
        assertTrue(images.isFinishing());

        // Opened again after the process was restarted: no images kept, so it closes.
        LargeImageActivity.imageList = null;
        assertTrue(Robolectric.buildActivity(LargeImageActivity.class, large).setup().get().isFinishing());
    }

    /** Bay Barbers, priced in cents, then gone from the server when its pages come back. */
    @Test
    public void centsShownAndASalonGoneLeavesNoSpinnerAndNoStaleImages() {
        // Salon 6 charges 9.5, so the row must show the fraction as it is.
        PartnerDetailFragment.partnerListData = new PartnerListData("6", "BAY BARBERS", "", 0, "6195550106",
                "09:00", "17:00", "9.5", "4", "Quick trims by the harbour.", "no_transport");
        ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class).setup();
        ServicesFragmentFilter services = new ServicesFragmentFilter();
        PartnerPortfolioFragment portfolio = new PartnerPortfolioFragment();
        host.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, services).add(android.R.id.content, portfolio).commitNow();
        waitUntil(() -> services.listAdapter != null && portfolio.recyclerview.getAdapter() != null);
        // The child view is built straight from the adapter, with no convertView or parent, so no
        // list layout is needed.
        View row = services.listAdapter.getChildView(0, 0, false, null, null);
        assertEquals("Beard Trim/$9.5", ((TextView) row.findViewById(R.id.childItem)).getText().toString());

        // With the id changed, pausing and resuming makes both fragments reload for a salon the
        // server does not know.
        PartnerDetailFragment.partnerListData.mId = "99";
        host.pause().resume();
        // Both spinners must hide even when the answer holds no salon, and the services list stays
        // visible.
        waitUntil(() -> services.avLoading.getVisibility() == View.GONE && portfolio.avLoading.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, services.simpleExpandableListView.getVisibility());
        // The images are gone from the grid as from the viewer's list.
        RecyclerView.Adapter grid = portfolio.recyclerview.getAdapter();
        // A grid with no adapter and one with an empty adapter both count as showing no images.
        assertEquals(0, grid == null ? 0 : grid.getItemCount());
    }
}
