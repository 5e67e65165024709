/*
 * Robolectric tests of the contact screen. send builds a fresh ContactActivity, fills the name and
 * message fields and taps submit. Each test then checks the next started activity and the field
 * errors. A valid submission must start a chooser that wraps a send intent, whose text joins the
 * logged-in user's email with the message, and must then finish the screen. A blank name or an
 * empty message must set a field error and start nothing.
 */
package app.io.com.nickoftime.ui;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

import app.io.com.nickoftime.AppTest;
import app.io.com.nickoftime.R;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J19: the message goes out as an email to the contact address; name and message required. */
public class ContactActivityTest extends AppTest {

    /**
     * Every send call replaces this, so checks after a send look at the activity that call built.
     */
    private ContactActivity contact;

    private void send(String name, String message) {
        // setup takes the activity through create, start and resume, so its views exist before the
        // fields are filled.
        contact = Robolectric.buildActivity(ContactActivity.class).setup().get();
        ((TextView) contact.findViewById(R.id.nameEditText)).setText(name);
        ((TextView) contact.findViewById(R.id.txtComments)).setText(message);
        Ui.tap(contact, R.id.submitButton);
    }

    @Test
    public void theMessageGoesOutAsAnEmail() {
        logInDemoUser();
        send("Demo", "Do you open on Sundays?");
        // The chooser is the outer intent, and the mail intent rides inside it as EXTRA_INTENT.
        Intent chooser = shadowOf(contact).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertArrayEquals(new String[]{"info@contact-mail.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        // The From line carries the logged-in user's email, not the typed name, so logInDemoUser
        // must run before send.
        assertEquals("From : demo@nickoftime.test\nMessage : Do you open on Sundays?",
                mail.getStringExtra(Intent.EXTRA_TEXT));
        assertTrue(contact.isFinishing());
    }

    @Test
    public void emptyNameOrMessageIsRefused() {
        // A name of one space is refused like an empty one.
        send(" ", "Hello");
        assertEquals(contact.getString(R.string.error_name),
                ((TextView) contact.findViewById(R.id.nameEditText)).getError().toString());
        assertNull(shadowOf(contact).getNextStartedActivity());

        // This send builds a new activity, so nothing from the first refusal carries over.
        send("Demo", "");
        assertNotNull(((TextView) contact.findViewById(R.id.txtComments)).getError());
        assertNull(shadowOf(contact).getNextStartedActivity());
        assertFalse(contact.isFinishing());
    }
}
