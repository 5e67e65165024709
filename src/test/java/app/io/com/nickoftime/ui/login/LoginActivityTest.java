/*
 * Logs in through the login screen under Robolectric. Each attempt builds a new activity, types
 * the email and password and clicks login. A right password finishes the screen, opens home and
 * stores the user's details in shared preferences without the password; empty fields get inline
 * errors, and a wrong password gets a toast.
 */
package app.io.com.nickoftime.ui.login;

import android.os.Looper;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import app.io.com.nickoftime.AppTest;
import app.io.com.nickoftime.R;
import app.io.com.nickoftime.ui.NavigationHomeActivity;
import app.io.com.nickoftime.utils.NickOfTimeConstants;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J4: good credentials open home with the user saved; empty fields and a wrong password refused. */
public class LoginActivityTest extends AppTest {

    /**
     * Set by each logIn call to the newest activity and its fields, which the assertions then
     * read.
     */
    private LoginActivity login;
    private EditText email;
    private EditText password;

    private void logIn(String mail, String pass) {
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        email = login.findViewById(R.id.emailEditText);
        password = login.findViewById(R.id.passwordEditText);
        email.setText(mail);
        password.setText(pass);
        // The button is clicked directly and the main looper idled so work the click posts runs
        // before the checks.
        login.findViewById(R.id.loginButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void rightPasswordOpensHomeWithTheUserSaved() {
        // A password an older version kept goes, and none is kept.
        prefs().edit().putString(NickOfTimeConstants.USER_PASSWORD, "demo1234").commit();
        logIn("demo@nickoftime.test", "demo1234");
        waitUntil(() -> login.isFinishing());
        assertEquals(NavigationHomeActivity.class.getName(),
                shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        // The stored details are the demo user's record as the server returns it.
        assertEquals("1", prefs().getString(NickOfTimeConstants.USER_ID, null));
        assertEquals("Demo", prefs().getString(NickOfTimeConstants.USER_FNAME, null));
        assertEquals("User", prefs().getString(NickOfTimeConstants.USER_LNAME, null));
        assertEquals("demo@nickoftime.test", prefs().getString(NickOfTimeConstants.USER_EMAIL, null));
        assertEquals("5550100", prefs().getString(NickOfTimeConstants.USER_CONTACT, null));
        assertTrue(prefs().getBoolean(NickOfTimeConstants.USER_ISLOGIN, false));
        assertFalse(prefs().contains(NickOfTimeConstants.USER_PASSWORD));
    }

    @Test
    public void emptyFieldsAndAWrongPasswordAreRefused() {
        logIn("", "demo1234");
        // An empty field is refused on the form itself, with the error set on that EditText.
        assertEquals(login.getString(R.string.alert_email), email.getError().toString());
        logIn("demo@nickoftime.test", "");
        assertEquals(login.getString(R.string.alert_pass), password.getError().toString());
        // Neither empty-field refusal showed a toast.
        assertNull(ShadowToast.getLatestToast());

        logIn("demo@nickoftime.test", "wrong");
        // A wrong password is only known once the server answers, so the test waits for the toast.
        waitUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals(login.getString(R.string.error_login), ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        // The logged-in flag stays unset after the refusal.
        assertFalse(prefs().getBoolean(NickOfTimeConstants.USER_ISLOGIN, false));
    }
}
