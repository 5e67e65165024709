/*
 * Screen contract for the splash: the presenter picks between these two destinations.
 */
package app.io.com.nickoftime.ui.splash;

import app.io.com.nickoftime.ui.base.BaseView;

public interface SplashView extends BaseView {

    void openHome();

    void openGuest();
}
