/*
 * Static helpers the account tests share for acting on activities and reading the latest dialog
 * under Robolectric. dialogTexts and tapDialogButton both walk the latest dialog's view tree with
 * collect, skipping anything not visible, and fail the test when no dialog has been shown.
 */
package app.io.com.nickoftime.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import org.robolectric.shadows.ShadowDialog;

import app.io.com.nickoftime.AppTest;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** What the account tests do as a user: tap (one per frame), read and answer dialogs. */
final class Ui {

    static void tap(Activity activity, int id) {
        // Finds the view by id in the activity and clicks it through AppTest.click.
        AppTest.click(activity.findViewById(id));
    }

    /** The shown texts of the latest dialog (title, message, buttons). */
    static List<String> dialogTexts() {
        List<String> texts = new ArrayList<>();
        // Buttons are TextViews, so their labels land in the list too, in tree order.
        collect(latestDialog().getWindow().getDecorView(), texts, null);
        return texts;
    }

    /** Taps the latest dialog's button with this text. */
    static void tapDialogButton(String text) {
        List<Button> buttons = new ArrayList<>();
        // The collected texts are thrown away and only the buttons matter; the first button whose
        // label matches exactly is clicked.
        collect(latestDialog().getWindow().getDecorView(), new ArrayList<>(), buttons);
        for (Button b : buttons)
            if (b.getText().toString().equals(text)) {
                AppTest.click(b);
                return;
            }
        fail("no button " + text);
    }

    static Dialog latestDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null)
            fail("no dialog");
        return dialog;
    }

    static void assertStarted(Activity from, Class<?> screen) {
        Intent next = shadowOf(from).getNextStartedActivity();
        // Comparing with null when nothing was started makes the assertion fail showing the
        // expected name instead of throwing a NullPointerException.
        assertEquals(screen.getName(), next == null ? null : next.getComponent().getClassName());
    }

    private static void collect(View v, List<String> texts, List<Button> buttons) {
        // A view that is not VISIBLE is dropped with its whole subtree, so hidden or gone parts of
        // a dialog never count.
        if (v.getVisibility() != View.VISIBLE)
            return;
        if (v instanceof Button && buttons != null)
            buttons.add((Button) v);
        if (v instanceof TextView)
            texts.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                collect(((ViewGroup) v).getChildAt(i), texts, buttons);
    }
}
