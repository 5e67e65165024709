/*
 * Drives the Beauty tab under Robolectric and checks what it saves, shows and starts. Each
 * home-based test builds the home activity through home(state, city). It then works the state and
 * city wheel dialogs and taps a category, and reads the preferences, the static fields and the
 * next started activity. beauty() finds the fragment as page 0 of BeautyMainFragment's static
 * pager. tapCategory reports a new, showing dialog or null. Two tests host the fragment alone in a
 * plain AppCompatActivity, to check going offline, removal before answers come, and a server that
 * answers 404.
 */
package app.io.com.nickoftime.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.Arrays;

import app.io.com.nickoftime.BrowseTest;
import app.io.com.nickoftime.R;
import app.io.com.nickoftime.retroClient.RetroClient;
import app.io.com.nickoftime.ui.NavigationHomeActivity;
import app.io.com.nickoftime.ui.PartnersListActivity;
import app.io.com.nickoftime.utils.NickOfTimeConstants;
import app.io.com.nickoftime_libs.pickView.WheelView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J7: the Beauty tab. */
public class BeautyFragmentTest extends BrowseTest {

    /**
     * Goes through the static viewpager field, so it reads whichever BeautyMainFragment pager was
     * set up last; the cast fails if page 0 is not a BeautyFragment.
     */
    static BeautyFragment beauty() {
        return (BeautyFragment) ((BeautyMainFragment.PagerAdapter) BeautyMainFragment.viewpager.getAdapter()).getItem(0);
    }

    /**
     * The cast is unchecked, so the id must name an EditText in the activity's current layout.
     */
    static String text(NavigationHomeActivity home, int id) {
        return ((EditText) home.findViewById(id)).getText().toString();
    }

    /** Taps a category and returns the picker it opened, if any. */
    static Dialog tapCategory(Activity home) {
        // Capturing the latest dialog before the tap lets the method tell a picker opened by this
        // tap from one shown earlier.
        Dialog before = ShadowDialog.getLatestDialog();
        tap((RecyclerView) home.findViewById(R.id.recyclerviewCategories), 1);
        Dialog latest = ShadowDialog.getLatestDialog();
        // Null covers both no new dialog and a new one already closed. For example, after state
        // and city are set, the tap starts PartnerListActivity, the state dialog stays the latest,
        // and the result is null.
        return latest != before && latest.isShowing() ? latest : null;
    }

    /**
     * Opens the state field's dialog, turns its wheel to index and presses done; index 1 gives
     * California in the first test, and index 2 gives a state whose cities include Buffalo.
     */
    static void pickState(Activity home, int index) {
        click(home.findViewById(R.id.stateeditTextSearch));
        Dialog states = ShadowDialog.getLatestDialog();
        pick((WheelView) states.findViewById(R.id.statesWheel), index);
        click(states.findViewById(R.id.textStateDone));
    }

    @Test
    public void stateThenCityThenCategoryOpensItsSalons() {
        // With no state or city saved, a category tap opens the state wheel instead of a salon
        // list.
        NavigationHomeActivity home = home("", "").get();
        assertTrue(tapCategory(home).findViewById(R.id.statesWheel) != null);

        pickState(home, 1);
        assertEquals("California", text(home, R.id.stateeditTextSearch));
        // Cities arrive asynchronously; three entries are awaited, and entries 1 and 2 are the two
        // named cities, entry 0 being left unchecked.
        waitUntil(() -> beauty().cities.size() == 3);
        assertEquals(Arrays.asList("Los Angeles", "San Diego"), beauty().cities.subList(1, 3));
        click(home.findViewById(R.id.editTextSearch));
        Dialog cities = ShadowDialog.getLatestDialog();
        // Wheel index 1 is Los Angeles, which matches the city id "1" saved below.
        pick((WheelView) cities.findViewById(R.id.citiesWheel), 1);
        click(cities.findViewById(R.id.textDone));
        assertEquals("Los Angeles", text(home, R.id.editTextSearch));
        assertEquals("California", prefs().getString(NickOfTimeConstants.USER_State, ""));
        assertEquals("Los Angeles", prefs().getString(NickOfTimeConstants.USER_LOC, ""));
        assertEquals("1", prefs().getString(NickOfTimeConstants.UESR_CITY_ID, ""));
        // The offers below reload for the city.
        RecyclerView offers = home.findViewById(R.id.flOffers).findViewById(R.id.recyclerview);
        waitUntil(() -> offers.getAdapter() != null && offers.getAdapter().getItemCount() == 2);

        // With state and city set, the tap opens no dialog and starts PartnerListActivity; the
        // category at position 1 shows as POS 1 with category id "2".
        assertNull(tapCategory(home));
        Intent salons = shadowOf(home).getNextStartedActivity();
        assertEquals(PartnersListActivity.class.getName(), salons.getComponent().getClassName());
        assertEquals(1, PartnersListActivity.POS);
        assertEquals("2", PartnerDetailFragment.CAT_ID);
    }

    @Test
    public void savedChoicesShownAgainAndAnotherStateAsksForItsCity() {
        NavigationHomeActivity home = home("California", "Los Angeles").get();
        // The saved city is filled in only once the saved state's cities have loaded, hence the
        // wait.
        waitUntil(() -> text(home, R.id.editTextSearch).equals("Los Angeles"));
        assertEquals("California", text(home, R.id.stateeditTextSearch));

        // A different state clears the saved city, so the next category tap asks for a city and
        // starts nothing.
        pickState(home, 2);
        assertEquals("", prefs().getString(NickOfTimeConstants.USER_LOC, null));
        waitUntil(() -> beauty().cities.contains("Buffalo"));
        assertTrue(tapCategory(home).findViewById(R.id.citiesWheel) != null);
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void savedCityNotOfTheSavedStateIsDropped() {
        // Los Angeles is not among the New York cities, so both the static city string and the
        // city field end up empty.
        NavigationHomeActivity home = home("New York", "Los Angeles").get();
        waitUntil(() -> beauty().cities.contains("Buffalo"));
        assertEquals("", BeautyFragment.mCityStr);
        assertEquals("", text(home, R.id.editTextSearch));
        assertTrue(tapCategory(home).findViewById(R.id.citiesWheel) != null);
    }

    /** The tab alone in a plain activity: its calls are sent, their answers come when the looper runs. */
    static BeautyFragment beautyIn(AppCompatActivity host) {
        // commitNow attaches the fragment synchronously, so its views exist on return while the
        // answers to its calls are still pending.
        BeautyFragment beauty = new BeautyFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, beauty).commitNow();
        return beauty;
    }

    /** Runs the main looper for a second, so that the answers to the calls sent arrive. */
    static void settle() {
        // The condition only turns true after a second has passed, so waitUntil keeps the looper
        // running for that whole time.
        long end = System.currentTimeMillis() + 1000;
        waitUntil(() -> System.currentTimeMillis() > end);
    }

    @Test
    public void offlineOnceTheStatesArriveNoEmptyCityPickerOpens() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        BeautyFragment beauty = beautyIn(host);
        // Offline only after the fragment has started: the states call is already sent, but no
        // cities get fetched.
        shadowOf((ConnectivityManager) host.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        RecyclerView categories = host.findViewById(R.id.recyclerviewCategories);
        // Four category rows and three state entries mark that the first answers have been
        // applied.
        waitUntil(() -> categories.getChildCount() == 4 && beauty.state.size() == 3);
        assertTrue(beauty.cities.isEmpty());
        pickState(host, 1);
        // With no cities loaded, the tap must not open an empty city wheel.
        assertNull(tapCategory(host));
    }

    @Test
    public void errorAnswersAndAnswersAfterLeavingChangeNothing() throws IOException {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        BeautyFragment left = beautyIn(host);
        // The fragment is removed before its answers arrive; the late answers must leave its state
        // list empty.
        host.getSupportFragmentManager().beginTransaction().remove(left).commitNow();
        settle();
        assertTrue(left.state.isEmpty());

        // A web server without the service answers every call 404.
        HttpServer elsewhere = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Bound to port 0, so the system picks a free port, which is read back to point
        // RetroClient at it.
        elsewhere.start();
        // BASE_URL is static, so the new address also applies to every later call made in this
        // run.
        RetroClient.BASE_URL = "http://127.0.0.1:" + elsewhere.getAddress().getPort() + "/";
        BeautyFragment beauty = beautyIn(host);
        settle();
        // Stopped only after settle has given the 404 answers their second to arrive.
        elsewhere.stop(0);
        assertNull(beauty.recyclerView.getAdapter());
        assertTrue(beauty.state.isEmpty());
    }
}
