/*
 * Robolectric tests of the password reset flow. sendCode builds ForgotPasswordActivity, submits an
 * email and waits for the progress dialog to close. reset fills the code and both password fields
 * and taps reset. logsIn tries a password through a fresh LoginActivity. The code comes from
 * StandInServer.mailedCode for the demo account, so sendCode must run before reset. A good reset
 * lets only the new password log in, while a wrong code, mismatched passwords or an unknown email
 * leave the old password working.
 */
package app.io.com.nickoftime.ui;

import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import app.io.com.nickoftime.AppTest;
import app.io.com.nickoftime.R;
import app.io.com.nickoftime.standin.StandInServer;
import app.io.com.nickoftime.ui.login.LoginActivity;
import app.io.com.nickoftime.utils.NickOfTimeConstants;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** J5: a code sent to the email resets the password, which then logs in; wrong input refused. */
public class ForgotPasswordActivityTest extends AppTest {

    private ForgotPasswordActivity forgot;

    private void sendCode(String email) {
        forgot = Robolectric.buildActivity(ForgotPasswordActivity.class).setup().get();
        text(R.id.emailEditText).setText(email);
        Ui.tap(forgot, R.id.sendOtpButton);
        // Once the dialog has closed, the server reply has arrived, so dialog texts and lnMiddle
        // visibility can be checked straight after.
        waitUntil(() -> !forgot.sweetAlertDialog.isShowing());
    }

    private void reset(String code, String password, String again) {
        text(R.id.otpEditText).setText(code);
        text(R.id.newpasswordEditText).setText(password);
        text(R.id.repasswordEditText).setText(again);
        Ui.tap(forgot, R.id.resetButton);
    }

    /** The code the user reads in the email the stand-in sent. */
    private static String mailedCode() {
        // The code is kept as a number, and valueOf gives the text a user would type.
        return String.valueOf(StandInServer.mailedCode("demo@nickoftime.test"));
    }

    private EditText text(int id) {
        return forgot.findViewById(id);
    }

    private static boolean logsIn(String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.emailEditText)).setText("demo@nickoftime.test");
        ((EditText) login.findViewById(R.id.passwordEditText)).setText(password);
        // Clearing the last toast lets the wait below tell a new failure toast from an old one.
        ShadowToast.reset();
        Ui.tap(login, R.id.loginButton);
        // A successful login finishes the activity and a failed one shows a toast, and either ends
        // the wait.
        waitUntil(() -> login.isFinishing() || ShadowToast.getLatestToast() != null);
        // The result comes from the login flag in preferences, not from the screen.
        return prefs().getBoolean(NickOfTimeConstants.USER_ISLOGIN, false);
    }

    @Test
    public void theSentCodeResetsThePasswordWhichThenLogsIn() {
        sendCode("demo@nickoftime.test");
        assertTrue(Ui.dialogTexts().contains(forgot.getString(R.string.success_send_otp)));
        assertEquals(View.VISIBLE, forgot.findViewById(R.id.lnMiddle).getVisibility());
        reset(mailedCode(), "fresh567", "fresh567");
        waitUntil(() -> Ui.dialogTexts().contains("Your password has been reset"));
        Ui.tapDialogButton(forgot.getString(android.R.string.ok));
        assertTrue(forgot.isFinishing());

        assertFalse(logsIn("demo1234"));
        assertTrue(logsIn("fresh567"));
    }

    @Test
    public void wrongCodeMismatchAndUnknownEmailAreRefused() {
        sendCode("demo@nickoftime.test");
        // Appending a digit can never give the mailed code, e.g. 1234 becomes 12340.
        reset(mailedCode() + "0", "fresh567", "fresh567");
        waitUntil(() -> Ui.dialogTexts().contains("Error : Invalid code"));
        assertFalse(forgot.isFinishing());
        // The mismatch is caught on the screen as a field error, with no dialog to wait for.
        reset(mailedCode(), "fresh567", "fresh568");
        assertEquals(forgot.getString(R.string.alert_passsword_identical),
                text(R.id.repasswordEditText).getError().toString());
        // Neither refusal changed the password, so the original still logs in.
        assertTrue(logsIn("demo1234"));

        sendCode("nobody@nickoftime.test");
        assertTrue(Ui.dialogTexts().contains("Error : Invalid Email"));
        // For an unknown email, the code and new-password section stays hidden.
        assertEquals(View.GONE, forgot.findViewById(R.id.lnMiddle).getVisibility());
    }
}
