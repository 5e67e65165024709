/*
 * Exercises the Favourites tab against the server's favourites calls. Likes are made directly
 * through RetroClient before the home activity is built. The tab is opened by selecting tab 2. The
 * server's list is read back with getFavourites and compared with what was shown or sent. Tests
 * cover unliking one row, clearing all, having no city, and a clear-all whose answer comes after
 * the activity is destroyed.
 */
package app.io.com.nickoftime.fragments;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.io.com.nickoftime.BrowseTest;
import app.io.com.nickoftime.R;
import app.io.com.nickoftime.pojoModel.favouritesModel.FavouritesResponse;
import app.io.com.nickoftime.retroClient.RetroClient;
import app.io.com.nickoftime.standin.StandInServer;
import app.io.com.nickoftime.ui.NavigationHomeActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** J17: the Favourites tab. */
public class FavouritesFragmentTest extends BrowseTest {

    /**
     * Each call runs synchronously on the test thread, so the likes are stored before any screen
     * loads them.
     */
    static void like(String... salonIds) throws IOException {
        for (String id : salonIds)
            RetroClient.getApiServices().likeUnlikeSalon("1", id, "1", "setfavorites").execute();
    }

    /** The ids of the user's favourites in Los Angeles, as the server holds them. */
    static List<String> held() throws IOException {
        // Only the Los Angeles list is read, so likes for salons elsewhere are not returned.
        List<String> ids = new ArrayList<>();
        for (FavouritesResponse.FavouritesSalon salon : RetroClient.getApiServices()
                .getFavourites("1", "", "", "Los Angeles", "all_fav_salons").execute().body().getSalons())
            ids.add(salon.getId());
        return ids;
    }

    static RecyclerView favourites(NavigationHomeActivity home) {
        ((TabLayout) home.findViewById(R.id.tabs)).getTabAt(2).select();
        // idle lets the tab switch and the fragment's start finish before the list is looked up.
        idle();
        RecyclerView list = home.findViewById(R.id.rlFavourites).findViewById(R.id.recyclerview);
        waitUntil(() -> list.getAdapter() != null);
        return list;
    }

    @Test
    public void likedSalonsOfTheCityListedThenAllCleared() throws IOException {
        // Three salons are liked but only two rows are expected, as the list keeps to the city.
        like("1", "2", "4");
        NavigationHomeActivity home = home("California", "Los Angeles").get();
        RecyclerView list = favourites(home);
        assertEquals(Arrays.asList("Glow Studio", "Velvet Nails"), texts(list, R.id.titleTextView));

        // The star of a row unlikes that salon.
        click(list.getLayoutManager().findViewByPosition(1).findViewById(R.id.likeImageView));
        // The unlike reaches the server asynchronously, so the server's list is polled until only
        // salon 1 is left; the IOException is rethrown because the lambda cannot throw it.
        waitUntil(() -> {
            try {
                return held().equals(Arrays.asList("1"));
            } catch (IOException e) {
                throw new AssertionError(e);
            }
        });

        // Keeping the shown adapter lets the wait below notice that clear-all put a new one in its
        // place.
        RecyclerView.Adapter shown = list.getAdapter();
        click(home.findViewById(R.id.clearAllButton));
        waitUntil(() -> list.getAdapter() != shown);
        assertEquals(0, list.getAdapter().getItemCount());
        assertTrue(held().isEmpty());
    }

    @Test
    public void withoutACityNothingIsListedAndClearAllSendsNothing() throws IOException {
        like("1");
        NavigationHomeActivity home = home("", "").get();
        // The count is taken before the tab switch so exactly one new toast, the location alert,
        // can be checked.
        int toasts = ShadowToast.shownToastCount();
        ((TabLayout) home.findViewById(R.id.tabs)).getTabAt(2).select();
        idle();
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertEquals(home.getString(R.string.alert_location), AllOfferFragmentTest.text(ShadowToast.getLatestToast().getView(), R.id.textViewToast));
        assertNull(((RecyclerView) home.findViewById(R.id.rlFavourites).findViewById(R.id.recyclerview)).getAdapter());
        // Without a city, clear-all sends no call, so salon 1 stays liked on the server.
        click(home.findViewById(R.id.clearAllButton));
        assertEquals(Arrays.asList("1"), held());
    }

    @Test
    public void clearAllAnsweredAfterTheUserLeftChangesNothingShown() throws IOException {
        like("1");
        ActivityController<NavigationHomeActivity> home = home("California", "Los Angeles");
        favourites(home.get());
        click(home.get().findViewById(R.id.clearAllButton));
        // The activity is destroyed right after the click; the call still clears the server's
        // list, and its late answer must not touch the gone views.
        home.pause().stop().destroy();
        BeautyFragmentTest.settle();
        assertTrue(held().isEmpty());

        // Failed, the server gone.
        like("1");
        ActivityController<NavigationHomeActivity> again = home("California", "Los Angeles");
        favourites(again.get());
        // With the server stopped before the click, the call fails after destroy; the test only
        // requires that nothing throws.
        StandInServer.stop();
        click(again.get().findViewById(R.id.clearAllButton));
        again.pause().stop().destroy();
        BeautyFragmentTest.settle();
    }
}
