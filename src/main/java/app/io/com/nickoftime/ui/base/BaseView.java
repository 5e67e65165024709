/*
 * Defines the UI calls a presenter can make on a screen; each is routed through BaseView$$State
 * and implemented by BaseFragment.
 */
package app.io.com.nickoftime.ui.base;

import android.content.Intent;

import com.arellomobile.mvp.MvpView;

public interface BaseView extends MvpView {
    void showError(String message);

    void initAnimation();

    void showProgress(String message);

    void hideProgress();

    void showAlert(String msg);

    void startNewIntent(Intent intent);

    void showToast(String s);

}
