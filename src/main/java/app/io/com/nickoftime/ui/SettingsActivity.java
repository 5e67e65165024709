package app.io.com.nickoftime.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.io.com.nickoftime.R;
import app.io.com.nickoftime.ui.base.BaseActivity;
import app.io.com.nickoftime.utils.CommonUtils;
import app.io.com.nickoftime.utils.Fonts;
import app.io.com.nickoftime.utils.NickOfTimeConstants;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * Turns booking alerts on or off. The choice is kept under NickOfTimeConstants.ALERT, which
 * AlarmReceiver reads before posting a reminder; a value never written counts as off.
 */
@SuppressLint("NewApi")
public class SettingsActivity extends BaseActivity {
    @BindView(R.id.rlSettings)
    RelativeLayout rlSettings;
    @BindView(R.id.alertTextView)
    TextView alertTextView;
    @BindView(R.id.alertSwitch)
    SwitchCompat alertSwitch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        activity = this;
        ButterKnife.bind(this);
        Fonts.overrideFonts(activity, rlSettings);
        alertTextView.setTypeface(boldTypeface);
        SetTitle(getResources().getString(R.string.title_settings));

        // The switch shows the stored state before the listener is set, so showing it writes
        // nothing.
        alertSwitch.setChecked(CommonUtils.ALERT(activity).equals(NickOfTimeConstants.alertOn));
        alertSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // apply updates the in-memory preferences at once and writes to disk later, so
                // readers in this process see the new value straight away.
                mPreferences.edit().putString(NickOfTimeConstants.ALERT,
                        isChecked ? NickOfTimeConstants.alertOn : NickOfTimeConstants.alertOff).apply();
            }
        });
    }
}
