/*
 * Drives the profile screen of a logged-in demo user: editing names and phone, and changing the
 * password through its dialog. Each outcome is checked in the shared preferences and again by a
 * synchronous login call to the server the app talks to, so a change that only reached the screen
 * would fail. Refused requests are checked by the text of the latest dialog and by the saved
 * values staying as they were.
 */
package app.io.com.nickoftime.ui;

import android.app.Dialog;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.IOException;

import app.io.com.nickoftime.AppTest;
import app.io.com.nickoftime.R;
import app.io.com.nickoftime.pojoModel.login.LoginResponse;
import app.io.com.nickoftime.retroClient.RetroClient;
import app.io.com.nickoftime.utils.NickOfTimeConstants;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J18: names and phone updated on the stand-in and in preferences; the password changed. */
public class ProfileActivityTest extends AppTest {

    /**
     * Rebuilt before each test after logging in, so every test starts from the demo user's stored
     * profile.
     */
    private ProfileActivity profile;

    @Before
    public void openProfile() {
        // The login comes first so the activity is created for a logged-in user; its first name
        // field then reads Demo.
        logInDemoUser();
        profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
    }

    private EditText field(int id) {
        return profile.findViewById(id);
    }

    /** The stand-in's answer to a login of the demo user. */
    private static LoginResponse login(String password) throws IOException {
        // execute() runs the Retrofit call on this thread and body() is the parsed answer; the
        // password test reads status "1" as an accepted login and "0" as a refused one.
        return RetroClient.getApiServices()
                .LoginCall("demo@nickoftime.test", password, "", "1", "user_login").execute().body();
    }

    private Dialog changePassword(String old, String fresh, String again) {
        Ui.tap(profile, R.id.changepasswordImageView);
        Dialog dialog = Ui.latestDialog();
        ((EditText) dialog.findViewById(R.id.oldpasswordEditText)).setText(old);
        ((EditText) dialog.findViewById(R.id.passwordEditText)).setText(fresh);
        ((EditText) dialog.findViewById(R.id.passwordConfirmEditText)).setText(again);
        click(dialog.findViewById(R.id.changePasswordButton));
        // The wait also ends when no progress dialog was ever made, as with mismatched new
        // passwords, which are refused on the form before any request.
        waitUntil(() -> profile.sweetAlertDialog == null || !profile.sweetAlertDialog.isShowing());
        return dialog;
    }

    @Test
    public void namesAndPhoneAreUpdated() throws IOException {
        assertEquals("Demo", field(R.id.fnameEditText).getText().toString());
        field(R.id.fnameEditText).setText("Dana");
        field(R.id.lnameEditText).setText("Ray");
        field(R.id.phoneEditText).setText("5550199");
        Ui.tap(profile, R.id.updateProfileButton);
        // The update runs behind the progress dialog; once that closes, the result dialog is the
        // latest one.
        waitUntil(() -> !profile.sweetAlertDialog.isShowing());
        // The success text checked is the one the activity shows for this update too, whatever its
        // resource name says.
        assertTrue(Ui.dialogTexts().contains(profile.getString(R.string.success_change_password)));
        assertEquals("Dana", prefs().getString(NickOfTimeConstants.USER_FNAME, null));
        assertEquals("Ray", prefs().getString(NickOfTimeConstants.USER_LNAME, null));
        assertEquals("5550199", prefs().getString(NickOfTimeConstants.USER_CONTACT, null));
        LoginResponse server = login("demo1234");
        assertEquals("Dana", server.getResult().getFirstName());
        assertEquals("Ray", server.getResult().getLastName());
        assertEquals("5550199", server.getResult().getPhone());

        // An update the server refuses is shown and not saved.
        prefs().edit().putString(NickOfTimeConstants.USER_ID, "9").commit();
        // With the stored id changed to one the server does not know, the request fails; the saved
        // first name stays Dana even though the field now holds Eve.
        field(R.id.fnameEditText).setText("Eve");
        Ui.tap(profile, R.id.updateProfileButton);
        waitUntil(() -> !profile.sweetAlertDialog.isShowing());
        assertTrue(Ui.dialogTexts().contains("Error : User not found"));
        assertEquals("Dana", prefs().getString(NickOfTimeConstants.USER_FNAME, null));
    }

    @Test
    public void passwordChangeNeedsTheOldOneAndTwoEqualNewOnes() throws IOException {
        Dialog dialog = changePassword("demo1234", "fresh567", "fresh568");
        assertEquals(profile.getString(R.string.error_notmatch_password),
                ((EditText) dialog.findViewById(R.id.passwordConfirmEditText)).getError().toString());
        // Dismissed so the next tap opens a fresh dialog, and latestDialog returns that one.
        dialog.dismiss();

        changePassword("wrong", "fresh567", "fresh567");
        assertTrue(Ui.dialogTexts().contains("Error : Old password is incorrect"));
        // The refused change left the account as it was: the old password still logs in.
        assertEquals("1", login("demo1234").getStatus());

        changePassword("demo1234", "fresh567", "fresh567");
        assertTrue(Ui.dialogTexts().contains(profile.getString(R.string.success_change_password)));
        // After the change the old password is refused and the new one accepted.
        assertEquals("0", login("demo1234").getStatus());
        assertEquals("1", login("fresh567").getStatus());
    }
}
