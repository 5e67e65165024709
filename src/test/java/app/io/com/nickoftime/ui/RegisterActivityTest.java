/*
 * Fills the sign-up form under Robolectric and checks what the app stores and opens. A good form
 * finishes the activity, opens home and writes the new user, without the password, to shared
 * preferences. A second sign-up with the same email shows an error toast and leaves the stored
 * user as it was. A static language choice on the activity decides the language registered, and a
 * table of bad inputs checks that each field is refused with its own alert.
 */
package app.io.com.nickoftime.ui;

import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import app.io.com.nickoftime.AppTest;
import app.io.com.nickoftime.R;
import app.io.com.nickoftime.utils.NickOfTimeConstants;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J3: the register form, the new user saved and home opened; the field checks; a taken email. */
public class RegisterActivityTest extends AppTest {

    private RegisterActivity register;

    /**
     * Builds a fresh activity on every call, so each attempt starts from an empty form and
     * register always points at the latest one.
     */
    private void fill(String fname, String lname, String email, String password, String phone) {
        register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        ((EditText) register.findViewById(R.id.fNameEditText)).setText(fname);
        ((EditText) register.findViewById(R.id.lNameEditText)).setText(lname);
        ((EditText) register.findViewById(R.id.emailEditText)).setText(email);
        ((EditText) register.findViewById(R.id.passwordEditText)).setText(password);
        ((EditText) register.findViewById(R.id.phoneNumberEditText)).setText(phone);
        Ui.tap(register, R.id.signupButton);
    }

    @Test
    public void newUserIsSavedAndHomeOpens() {
        fill("Ann", "Lee", "ann@example.test", "secret1", "5550111");
        waitUntil(() -> register.isFinishing());
        Ui.assertStarted(register, NavigationHomeActivity.class);
        // The new user gets id 2; the demo user already holds 1.
        assertEquals("2", prefs().getString(NickOfTimeConstants.USER_ID, null));
        assertEquals("Ann", prefs().getString(NickOfTimeConstants.USER_FNAME, null));
        assertEquals("Lee", prefs().getString(NickOfTimeConstants.USER_LNAME, null));
        assertEquals("ann@example.test", prefs().getString(NickOfTimeConstants.USER_EMAIL, null));
        assertEquals("5550111", prefs().getString(NickOfTimeConstants.USER_CONTACT, null));
        // With no language chosen, the default the finally block below restores is stored as er.
        assertEquals("er", prefs().getString(NickOfTimeConstants.USER_LANGUAGE, null));
        assertTrue(prefs().getBoolean(NickOfTimeConstants.USER_ISLOGIN, false));
        assertFalse(prefs().contains(NickOfTimeConstants.USER_PASSWORD));

        // The same email again is refused.
        fill("Ann", "Other", "ann@example.test", "secret2", "5550112");
        // This refusal comes as a toast rather than a dialog, so the wait is on a toast appearing.
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(register.getString(R.string.error_occurred), ShadowToast.getTextOfLatestToast());
        assertFalse(register.isFinishing());
        // Lee from the first sign-up is still stored, not Other from the refused one.
        assertEquals("Lee", prefs().getString(NickOfTimeConstants.USER_LNAME, null));

        // A chosen language is the one registered.
        RegisterActivity.mLanguage = NickOfTimeConstants.LanuageAR;
        // mLanguage is static and outlives this activity, so it is reset in finally; otherwise a
        // failure here would leave LanuageAR set for later tests.
        try {
            fill("Ann", "Lee", "ann.ar@example.test", "secret3", "5550113");
            waitUntil(() -> register.isFinishing());
        } finally {
            RegisterActivity.mLanguage = NickOfTimeConstants.LanguageER;
        }
        assertEquals("ar", prefs().getString(NickOfTimeConstants.USER_LANGUAGE, null));
    }

    @Test
    public void eachEmptyOrInvalidFieldIsRefused() {
        // Each row holds first name, last name, email, password, phone and the name of the string
        // resource expected in the alert, and breaks one field only. A last name of a single space
        // is refused like an empty one, and ann@example, with no dot after the at sign, fails as
        // invalid rather than empty.
        String[][] cases = {
                {"", "Lee", "ann@example.test", "secret1", "1", "alert_fname"},
                {"Ann", " ", "ann@example.test", "secret1", "1", "alert_lname"},
                {"Ann", "Lee", "", "secret1", "1", "alert_email"},
                {"Ann", "Lee", "ann@example", "secret1", "1", "alert_invalid_email"},
                {"Ann", "Lee", "ann@example.test", "", "1", "alert_pass"},
                {"Ann", "Lee", "ann@example.test", "secret1", "", "alert_mobile"}};
        for (String[] c : cases) {
            fill(c[0], c[1], c[2], c[3], c[4]);
            // The resource name is resolved to its id at run time so the table can hold plain
            // names; getIdentifier gives 0 for an unknown name.
            int message = register.getResources().getIdentifier(c[5], "string", register.getPackageName());
            // The row's resource name is the assertion message, so a failure names the field.
            assertTrue(c[5], Ui.dialogTexts().contains(register.getString(message)));
            assertNull(shadowOf(register).getNextStartedActivity());
        }
        // None of the six attempts stored a user.
        assertFalse(prefs().contains(NickOfTimeConstants.USER_ID));
    }
}
