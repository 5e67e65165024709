package app.io.com.nickoftime.fragments;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import org.junit.Test;

import app.io.com.nickoftime.BrowseTest;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import app.io.com.nickoftime.R;
import app.io.com.nickoftime.ui.NavigationHomeActivity;
import app.io.com.nickoftime.ui.PartnersListActivity;
import app.io.com.nickoftime_libs.pickView.WheelView;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** J7: the Beauty tab. */
public class BeautyFragmentTest extends BrowseTest {

    @Test
    public void stateThenCityThenCategoryOpensSalons() {
        ActivityController<NavigationHomeActivity> c = home("", "");
        NavigationHomeActivity home = c.get();
        RecyclerView categories = home.findViewById(R.id.recyclerviewCategories);
        tap(categories, 1);
        Dialog states = ShadowDialog.getLatestDialog();
        assertEquals(true, states.isShowing());
        pick((WheelView) states.findViewById(R.id.statesWheel), 1);
        click(states.findViewById(R.id.textStateDone));
        assertEquals("California", ((EditText) home.findViewById(R.id.stateeditTextSearch)).getText().toString());
        click(home.findViewById(R.id.editTextSearch));
        Dialog cities = ShadowDialog.getLatestDialog();
        waitUntil(() -> true);
        pick((WheelView) cities.findViewById(R.id.citiesWheel), 1);
        click(cities.findViewById(R.id.textDone));
        assertEquals("Los Angeles", ((EditText) home.findViewById(R.id.editTextSearch)).getText().toString());
        tap(categories, 1);
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(PartnersListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("2", PartnerDetailFragment.CAT_ID);
    }
}
