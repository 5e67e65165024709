/*
 * Supplies SplashPresenter with a fresh SplashView$$State on each call, the object its view calls
 * go through.
 */
package app.io.com.nickoftime.ui.splash;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class SplashPresenter$$ViewStateProvider extends ViewStateProvider {
    public MvpViewState<? extends MvpView> getViewState()
    {
        return new SplashView$$State();
    }
}
