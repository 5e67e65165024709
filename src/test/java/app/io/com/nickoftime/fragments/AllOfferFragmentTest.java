/*
 * Checks the offers list on the home screen: with a city saved it shows two offers, the first with
 * the expected title, price and partner, and tapping that row starts ChooseSlotsActivity after
 * setting its static service, partner and duration fields; with no city, a toast asks for a
 * location and the list gets no adapter.
 */
package app.io.com.nickoftime.fragments;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;

import app.io.com.nickoftime.BrowseTest;
import org.robolectric.shadows.ShadowToast;

import app.io.com.nickoftime.R;
import app.io.com.nickoftime.ui.ChooseSlotsActivity;
import app.io.com.nickoftime.ui.NavigationHomeActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** J8: the offers of the chosen city below the categories. */
public class AllOfferFragmentTest extends BrowseTest {

    /**
     * Searched inside the flOffers container, so any other RecyclerView on the screen with the
     * generic id recyclerview is not matched.
     */
    static RecyclerView offers(NavigationHomeActivity home) {
        return home.findViewById(R.id.flOffers).findViewById(R.id.recyclerview);
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void cityOffersListedAndOneOpensItsSlots() {
        NavigationHomeActivity home = home("California", "Los Angeles").get();
        RecyclerView offers = offers(home);
        // The adapter appears once the offers answer has been handled, so counting waits for it.
        waitUntil(() -> offers.getAdapter() != null);
        assertEquals(2, offers.getAdapter().getItemCount());
        View row = offers.getLayoutManager().findViewByPosition(0);
        assertEquals("20% off on Haircut", text(row, R.id.titleTextView));
        assertEquals("$25", text(row, R.id.priceTextView));
        assertEquals("Glow Studio", text(row, R.id.subTitleTextView));

        tap(offers, 0);
        Intent slots = shadowOf(home).getNextStartedActivity();
        assertEquals(ChooseSlotsActivity.class.getName(), slots.getComponent().getClassName());
        // The tapped offer's data is read back from static fields: the ids as strings, the
        // duration as the int 45.
        assertEquals("1", ChooseSlotsActivity.SERVICE_ID);
        assertEquals("1", ChooseSlotsActivity.Partner_ID);
        assertEquals(45, ChooseSlotsActivity.DURATION_SERVICE);
        assertEquals("2", NavigationHomeActivity.bookingType);
    }

    @Test
    public void noCityAsksForOneAndListsNothing() {
        NavigationHomeActivity home = home("", "").get();
        // The toast uses a custom view, so its text is read from textViewToast inside that view.
        assertEquals(home.getString(R.string.alert_location), text(ShadowToast.getLatestToast().getView(), R.id.textViewToast));
        assertNull(offers(home).getAdapter());
    }
}
