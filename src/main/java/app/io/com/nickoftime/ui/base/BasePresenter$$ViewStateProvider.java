/*
 * Supplies a fresh BaseView$$State as the view state for BasePresenter.
 */
package app.io.com.nickoftime.ui.base;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class BasePresenter$$ViewStateProvider extends ViewStateProvider {
  @Override
  public MvpViewState<? extends MvpView> getViewState() {
    return new BaseView$$State();
  }
}
