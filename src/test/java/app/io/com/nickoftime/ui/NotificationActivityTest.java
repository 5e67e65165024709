/*
 * Robolectric test that NotificationActivity is declared, so an explicit intent resolves to it,
 * and that its list shows three rows with fixed titles and one shared time line.
 */
package app.io.com.nickoftime.ui;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

import app.io.com.nickoftime.AppTest;
import app.io.com.nickoftime.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** J21: the notifications screen (declared, so it can be started) opens and lists its items. */
public class NotificationActivityTest extends AppTest {

    @Test
    public void opensAndListsItsItems() {
        NotificationActivity screen = Robolectric.buildActivity(NotificationActivity.class).setup().get();
        // resolveActivity gives null for an activity missing from the manifest, so a non-null
        // result shows it can be started by intent.
        assertNotNull(screen.getPackageManager().resolveActivity(new Intent(screen, NotificationActivity.class), 0));
        RecyclerView list = screen.findViewById(R.id.recyclerview);
        assertEquals(3, list.getAdapter().getItemCount());
        String[] titles = {"@Manicure", "Banana Facial", "Banana Facial"};
        for (int i = 0; i < 3; i++) {
            // A holder exists only for rows that are laid out, and setup has laid out all three
            // here.
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(i);
            assertEquals(titles[i], ((TextView) row.itemView.findViewById(R.id.titleTextView)).getText());
            assertEquals("AT 5:30 PM WEDNESDAY AUG 4TH",
                    ((TextView) row.itemView.findViewById(R.id.subTitleTextView)).getText());
        }
    }
}
