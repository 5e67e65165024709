/*
 * Stands between a presenter and its attached BaseView instances. Each call is wrapped in a
 * command, recorded in mViewCommands, then applied to every attached view. All commands use
 * AddToEndStrategy, so the history only grows. restoreState replays that history to a newly
 * attached view, skipping commands already in that view's current-state set. For example,
 * showProgress then hideProgress issued with no view attached are both recorded, and a view that
 * attaches afterwards receives them in that order and ends with progress hidden.
 */
package app.io.com.nickoftime.ui.base;

import android.content.Intent;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.ViewCommands;
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy;

import java.util.Set;

public class BaseView$$State extends MvpViewState<BaseView> implements BaseView {
  /**
   * Ordered history of every command issued, shared by all views and replayed by restoreState.
   */
  private ViewCommands<BaseView> mViewCommands = new ViewCommands<BaseView>();

  @Override
  public void restoreState(BaseView mvpView, Set<ViewCommand<BaseView>> currentState) {
    // Nothing was ever issued, so there is nothing to replay.
    if (mViewCommands.isEmpty()) {
      // no commands from previous instance of MvpView
      return;
    }

    // restore state to current MvpView
    mViewCommands.reapply(mvpView, currentState);
  }

  @Override
  public void showError(String message) {
    ShowErrorCommand showErrorCommand = new ShowErrorCommand(message);
    // Recorded before the no-view check, so the call is kept for replay even when no view is
    // attached yet.
    mViewCommands.beforeApply(showErrorCommand);

    // With no views, afterApply is skipped, but the command already sits in the history.
    if (mViews == null || mViews.isEmpty()) {
      return;
    }

    for(BaseView view : mViews) {
      // Marked in this view's current state first, so a later restoreState on the same view skips
      // it instead of showing the error twice.
      getCurrentState(view).add(showErrorCommand);
      view.showError(message);
    }

    // Reached only when at least one view was present.
    mViewCommands.afterApply(showErrorCommand);
  }

  @Override
  public void showAlert(String message) {
    // Same record-then-apply pattern as showError; the remaining methods follow it too.
    ShowAlertCommand showAlertCommand = new ShowAlertCommand(message);
    mViewCommands.beforeApply(showAlertCommand);

    if (mViews == null || mViews.isEmpty()) {
      return;
    }

    for(BaseView view : mViews) {
      getCurrentState(view).add(showAlertCommand);
      view.showAlert(message);
    }

    mViewCommands.afterApply(showAlertCommand);
  }

  @Override
  public void initAnimation() {
    // When called from the BasePresenter constructor with no view attached, this takes the
    // record-only path, and the call reaches a view later through restoreState.
    InitAnimationCommand initAnimationCommand = new InitAnimationCommand();
    mViewCommands.beforeApply(initAnimationCommand);

    if (mViews == null || mViews.isEmpty()) {
      return;
    }

    for(BaseView view : mViews) {
      getCurrentState(view).add(initAnimationCommand);
      view.initAnimation();
    }

    mViewCommands.afterApply(initAnimationCommand);
  }

  @Override
  public void showProgress(String message) {
    ShowProgressCommand showProgressCommand = new ShowProgressCommand(message);
    mViewCommands.beforeApply(showProgressCommand);

    if (mViews == null || mViews.isEmpty()) {
      return;
    }

    for(BaseView view : mViews) {
      getCurrentState(view).add(showProgressCommand);
      view.showProgress(message);
    }

    mViewCommands.afterApply(showProgressCommand);
  }

  @Override
  public void hideProgress() {
    HideProgressCommand hideProgressCommand = new HideProgressCommand();
    mViewCommands.beforeApply(hideProgressCommand);

    if (mViews == null || mViews.isEmpty()) {
      return;
    }

    for(BaseView view : mViews) {
      getCurrentState(view).add(hideProgressCommand);
      view.hideProgress();
    }

    mViewCommands.afterApply(hideProgressCommand);
  }

  @Override
  public void startNewIntent(Intent intent) {
    // The Intent is held by reference in the history, so a view attaching later is asked to start
    // that same Intent again.
    StartNewIntentCommand startNewIntentCommand = new StartNewIntentCommand(intent);
    mViewCommands.beforeApply(startNewIntentCommand);

    if (mViews == null || mViews.isEmpty()) {
      return;
    }

    for(BaseView view : mViews) {
      getCurrentState(view).add(startNewIntentCommand);
      view.startNewIntent(intent);
    }

    mViewCommands.afterApply(startNewIntentCommand);
  }

  @Override
  public void showToast(String s) {
    ShowToastCommand showToastCommand = new ShowToastCommand(s);
    mViewCommands.beforeApply(showToastCommand);

    if (mViews == null || mViews.isEmpty()) {
      return;
    }

    for(BaseView view : mViews) {
      getCurrentState(view).add(showToastCommand);
      view.showToast(s);
    }

    mViewCommands.afterApply(showToastCommand);
  }

  /**
   * Each command holds its call's argument and names its method and strategy for ViewCommands. On
   * replay it calls the view, then adds itself to that view's current state so it is not applied
   * twice.
   */
  public class ShowErrorCommand extends ViewCommand<BaseView> {
    public final String error;

    ShowErrorCommand(String error) {
      // AddToEndStrategy appends every instance, so three showError calls keep three commands, and
      // all three are replayed to a new view.
      super("showError", AddToEndStrategy.class);
      this.error = error;
    }

    @Override
    public void apply(BaseView mvpView) {
      mvpView.showError(error);

      getCurrentState(mvpView).add(this);
    }
  }

  public class ShowAlertCommand extends ViewCommand<BaseView> {
    public final String message;

    ShowAlertCommand(String message) {
      super("showAlert", AddToEndStrategy.class);
      this.message = message;
    }

    @Override
    public void apply(BaseView mvpView) {
      mvpView.showAlert(message);

      getCurrentState(mvpView).add(this);
    }
  }

  public class InitAnimationCommand extends ViewCommand<BaseView> {
    /**
     * Takes no argument, so every recorded instance replays the same call.
     */
    InitAnimationCommand() {
      super("initAnimation", AddToEndStrategy.class);
    }

    @Override
    public void apply(BaseView mvpView) {
      mvpView.initAnimation();

      getCurrentState(mvpView).add(this);
    }
  }

  public class ShowProgressCommand extends ViewCommand<BaseView> {
    public final String mMessage;

    ShowProgressCommand(String message) {
      super("showProgress", AddToEndStrategy.class);
      this.mMessage = message;
    }

    @Override
    public void apply(BaseView mvpView) {
      mvpView.showProgress(mMessage);

      getCurrentState(mvpView).add(this);
    }
  }

  public class HideProgressCommand extends ViewCommand<BaseView> {
    HideProgressCommand() {
      super("hideProgress", AddToEndStrategy.class);
    }

    @Override
    public void apply(BaseView mvpView) {
      mvpView.hideProgress();

      getCurrentState(mvpView).add(this);
    }
  }

  public class StartNewIntentCommand extends ViewCommand<BaseView> {
    public final Intent intent;

    StartNewIntentCommand(Intent intent) {
      super("startNewIntent", AddToEndStrategy.class);
      this.intent = intent;
    }

    @Override
    public void apply(BaseView mvpView) {
      mvpView.startNewIntent(intent);

      getCurrentState(mvpView).add(this);
    }
  }

  public class ShowToastCommand extends ViewCommand<BaseView> {
    public final String toastMessage;

    ShowToastCommand(String toastMessage) {
      super("showToast", AddToEndStrategy.class);
      this.toastMessage = toastMessage;
    }

    @Override
    public void apply(BaseView mvpView) {
      mvpView.showToast(toastMessage);

      getCurrentState(mvpView).add(this);
    }
  }
}
