/*
 * Shows a full-screen splash layout, attaches its MVP delegate and stores the Firebase instance
 * token. After a fixed delay it asks the presenter to choose the next screen from the login check.
 * The presenter calls back openHome or openGuest, which each start the matching activity through
 * startNewIntent.
 */
package app.io.com.nickoftime.ui.splash;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;

import app.io.com.nickoftime.R;
import app.io.com.nickoftime.ui.IntroductionActivity;
import app.io.com.nickoftime.ui.NavigationHomeActivity;
import app.io.com.nickoftime.ui.base.BaseActivity;
import app.io.com.nickoftime.utils.CommonUtils;
import app.io.com.nickoftime.utils.NickOfTimeConstants;

import com.arellomobile.mvp.presenter.InjectPresenter;
import com.google.firebase.iid.FirebaseInstanceId;

@SuppressLint("NewApi")
public class SplashActivity extends BaseActivity implements SplashView {
    @InjectPresenter
    SplashPresenter mPresenter;
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //Remove notification bar
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);
        activity = this;
        // Attaches the view to its presenter so that calls made through getViewState reach this
        // activity.
        getMvpDelegate().onAttach();
        HideActionBar();
        bind();
        // Kept in a static field; getToken can return null when no token has been issued yet.
        NickOfTimeConstants.refreshedToken = FirebaseInstanceId.getInstance().getToken();
        // Fires 4000 ms later on the thread that created the handler, here the main thread.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (CommonUtils.USERLOGIN(activity)) {
                    mPresenter.baseFlow(true);
                } else {
                    mPresenter.baseFlow(false);
                }

            }
        },4000);


    }


    /** A splash gone before the delay ends (e.g. rotated) runs no flow; its successor has its own. */
    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * An empty body that never calls super swallows the back key, so the splash cannot be closed
     * before routing.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    public void openHome() {
        Intent intent = new Intent(activity, NavigationHomeActivity.class);
        startNewIntent(intent);
    }

    @Override
    public void openGuest() {
        Intent intent = new Intent(activity, IntroductionActivity.class);
        startNewIntent(intent);
    }
}
