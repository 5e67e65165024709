/*
 * Shows a contact form with a name field and a comment box, and on submit hands a plain-text email
 * to whichever mail app the user picks from the system chooser. onCreate inflates the layout,
 * binds the annotated views and only then styles them, so initUI depends on binding having run.
 * Submit builds the email only after isValid passes. The body joins the signed-in user's address
 * from CommonUtils with the comment text, and the screen closes once the chooser has started.
 */
package app.io.com.nickoftime.ui;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.io.com.nickoftime.R;
import app.io.com.nickoftime.ui.base.BaseActivity;
import app.io.com.nickoftime.utils.CommonUtils;
import app.io.com.nickoftime.utils.Fonts;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

@SuppressLint("NewApi")
public class ContactActivity extends BaseActivity {
	@BindView(R.id.nameEditText)
	TextView nameEditText;
	@BindView(R.id.contactTextView)
	TextView contactTextView;
	@BindView(R.id.submitButton)
	Button submitButton;
	@BindView(R.id.txtComments)
	EditText txtComments;
	/**
	 * Sole recipient, wrapped into a one-element array in Submit because EXTRA_EMAIL takes a
	 * string array.
	 */
	String contactEmailString = "info@contact-mail.example";
	@BindView(R.id.rlContact)
	RelativeLayout rlContact;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_contact_us);
		activity = this;
		// Must follow setContentView, because the views are looked up in the inflated layout;
		// initUI reads these fields right after.
		ButterKnife.bind(this);
		initUI();
	}

	private void initUI() {
		Fonts.overrideFonts(activity, rlContact);
		SetTitle(action_contact_us);
		contactTextView.setTypeface(boldTypeface);
		nameEditText.setTypeface(boldTypeface);
		submitButton.setTypeface(boldTypeface);
	}

	@OnClick(R.id.submitButton)
	void Submit() {
		// On invalid input nothing is sent and the screen stays open, with an error shown on the
		// first blank field.
		if (isValid()) {
			String[] addresses = {contactEmailString};
			Intent mail_intent = new Intent(android.content.Intent.ACTION_SEND);
			mail_intent.setData(Uri.parse("mailto:"));
			mail_intent.setType("text/plain");
			mail_intent.putExtra(android.content.Intent.EXTRA_EMAIL, addresses);
			mail_intent.putExtra(android.content.Intent.EXTRA_SUBJECT,
					"Contact InTheNickOfTimes...");
			mail_intent.putExtra(
					android.content.Intent.EXTRA_TEXT,
					"From : " + CommonUtils.USEREMAIL(activity) + "\n"
							+ "Message : "
							+ txtComments.getText().toString());
			try {
				startActivity(Intent.createChooser(mail_intent,
						"Send mail..."));
				// The screen closes as soon as the chooser starts, so the user does not come back
				// to it. If no activity can handle the chooser, the exception skips this and shows
				// the error instead.
				finish();
				Log.e("Finished sending email.", "");
			} catch (ActivityNotFoundException ex) {
				showError(getResources().getString(R.string.error_email_send));
			}
		}
	}

    private boolean isValid() {
	    // Name is checked before comments, and only the first blank field gets an error. Both are
	    // trimmed, so whitespace-only input counts as blank. The method returns true only when
	    // both have text.
	    if (nameEditText.getText().toString().trim().isEmpty()) {
	    	nameEditText.setError(getResources().getString(R.string.error_name));
		} else if (txtComments.getText().toString().trim().isEmpty()) {
			txtComments.setError("");
		} else {
			return true;
		}
		return false;
    }
}
