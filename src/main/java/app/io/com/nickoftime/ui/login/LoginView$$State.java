/*
 * Sits between the presenter and any attached LoginView. Each view method becomes a command object
 * that is recorded in mViewCommands and forwarded at once to every attached view. restoreState
 * replays the recorded commands onto a view that attaches later, for example after a rotation.
 * Every command uses AddToEndStrategy, so commands pile up in call order and none replaces
 * another. Each method calls beforeApply first and calls afterApply only when at least one view is
 * attached; with no views, the call is only recorded.
 */
package app.io.com.nickoftime.ui.login;

import android.content.Intent;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.ViewCommands;
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy;

import java.util.Set;

public class LoginView$$State extends MvpViewState<LoginView> implements LoginView {
    /**
     * The command history shared by all attached views; restoreState replays its contents.
     */
    private ViewCommands<LoginView> mViewCommands = new ViewCommands<>();

    @Override
    public void restoreState(LoginView view, Set<ViewCommand<LoginView>> currentState) {
        // An empty history means a newly attached view has nothing to catch up on.
        if (mViewCommands.isEmpty()) {
            return;
        }

        // currentState holds the commands this view has already seen, so reapply skips them and
        // does not repeat a message or intent.
        mViewCommands.reapply(view, currentState);
    }

    /**
     * Keeps the error text so that the same message can be shown again on a restored view.
     */
    public class ShowErrorCommand extends ViewCommand<LoginView> {
        public final String error;


        ShowErrorCommand(String error) {
            super("showError", AddToEndStrategy.class);

            this.error = error;
        }

        @Override
        public void apply(LoginView mvpView) {
            mvpView.showError(error);

            // Marking the command as applied for this view stops a later restoreState from showing
            // it twice.
            getCurrentState(mvpView).add(this);
        }
    }

    @Override
    public void showError(String error) {
        ShowErrorCommand showErrorCommand = new ShowErrorCommand(error);
        mViewCommands.beforeApply(showErrorCommand);

        // Each view records the command in its own state before it runs, matching what apply does
        // during a replay.
        if (mViews != null && !mViews.isEmpty()) {
            for(LoginView v : mViews){
                getCurrentState(v).add(showErrorCommand);
                v.showError(error);
            }
            mViewCommands.afterApply(showErrorCommand);

        }
    }

    /**
     * Follows the same record-and-forward pattern as showError, carrying the alert text.
     */
    public class ShowAlertCommand extends ViewCommand<LoginView> {
        public final String message;


        ShowAlertCommand(String message) {
            super("showAlert", AddToEndStrategy.class);

            this.message = message;
        }

        @Override
        public void apply(LoginView mvpView) {
            mvpView.showAlert(message);

            getCurrentState(mvpView).add(this);
        }
    }

    @Override
    public void showAlert(String message) {
        ShowAlertCommand showAlertCommand = new ShowAlertCommand(message);
        mViewCommands.beforeApply(showAlertCommand);

        if (mViews != null && !mViews.isEmpty()) {
            for(LoginView v : mViews){
                getCurrentState(v).add(showAlertCommand);
                v.showAlert(message);
            }
            mViewCommands.afterApply(showAlertCommand);

        }
    }

    /**
     * Under AddToEndStrategy, every toast stays in history, so a newly attached view that has not
     * seen one will show it.
     */
    public class ShowToastCommand extends ViewCommand<LoginView> {
        public final String toastMessage;


        ShowToastCommand(String toastMessage) {
            super("showToast", AddToEndStrategy.class);

            this.toastMessage = toastMessage;
        }

        @Override
        public void apply(LoginView mvpView) {
            mvpView.showToast(toastMessage);

            getCurrentState(mvpView).add(this);
        }
    }

    @Override
    public void showToast(String toastMessage) {
        ShowToastCommand showToastCommand = new ShowToastCommand(toastMessage);
        mViewCommands.beforeApply(showToastCommand);

        if (mViews != null && !mViews.isEmpty()) {
            for(LoginView v : mViews){
                getCurrentState(v).add(showToastCommand);
                v.showToast(toastMessage);
            }
            mViewCommands.afterApply(showToastCommand);

        }
    }

    /**
     * Keeps a reference to the Intent; replaying onto a new view starts the activity again unless
     * that view's state already holds this command.
     */
    public class StartNewIntentCommand extends ViewCommand<LoginView> {
        public final Intent intent;


        StartNewIntentCommand(Intent intent) {
            super("startNewIntent", AddToEndStrategy.class);

            this.intent = intent;
        }

        @Override
        public void apply(LoginView mvpView) {
            mvpView.startNewIntent(intent);

            getCurrentState(mvpView).add(this);
        }
    }

    @Override
    public void startNewIntent(Intent intent) {
        StartNewIntentCommand startNewIntentCommand = new StartNewIntentCommand(intent);
        mViewCommands.beforeApply(startNewIntentCommand);

        if (mViews != null && !mViews.isEmpty()) {
            for(LoginView v : mViews){
                getCurrentState(v).add(startNewIntentCommand);
                v.startNewIntent(intent);
            }
            mViewCommands.afterApply(startNewIntentCommand);

        }
    }

    /**
     * Carries no data, because the command type alone is enough to replay it.
     */
    public class HideProgressCommand extends ViewCommand<LoginView> {


        HideProgressCommand() {
            super("hideProgress", AddToEndStrategy.class);

        }

        @Override
        public void apply(LoginView mvpView) {
            mvpView.hideProgress();

            getCurrentState(mvpView).add(this);
        }
    }

    @Override
    public void hideProgress() {
        HideProgressCommand hideProgressCommand = new HideProgressCommand();
        mViewCommands.beforeApply(hideProgressCommand);

        if (mViews != null && !mViews.isEmpty()) {
            for(LoginView v : mViews){
                getCurrentState(v).add(hideProgressCommand);
                v.hideProgress();
            }
            mViewCommands.afterApply(hideProgressCommand);

        }
    }

    /**
     * Show and hide are separate commands that both stay in history, so replaying them in order
     * leaves a restored view in the last progress state requested.
     */
    public class ShowProgressCommand extends ViewCommand<LoginView> {
        public final String mMessage;


        ShowProgressCommand(String mMessage) {
            super("showProgress", AddToEndStrategy.class);

            this.mMessage = mMessage;
        }

        @Override
        public void apply(LoginView mvpView) {
            mvpView.showProgress(mMessage);

            getCurrentState(mvpView).add(this);
        }
    }

    @Override
    public void showProgress(String message) {
        ShowProgressCommand showProgressCommand = new ShowProgressCommand(message);
        mViewCommands.beforeApply(showProgressCommand);

        if (mViews != null && !mViews.isEmpty()) {
            for(LoginView v : mViews){
                getCurrentState(v).add(showProgressCommand);
                v.showProgress(message);
            }
            mViewCommands.afterApply(showProgressCommand);

        }
    }

    /**
     * Follows the same pattern with no payload, replaying initAnimation on views that have not run
     * it.
     */
    public class InitAnimationCommand extends ViewCommand<LoginView> {


        InitAnimationCommand() {
            super("initAnimation", AddToEndStrategy.class);

        }

        @Override
        public void apply(LoginView mvpView) {
            mvpView.initAnimation();

            getCurrentState(mvpView).add(this);
        }
    }

    @Override
    public void initAnimation() {
        InitAnimationCommand initAnimationCommand = new InitAnimationCommand();
        mViewCommands.beforeApply(initAnimationCommand);

        if (mViews != null && !mViews.isEmpty()) {
            for(LoginView v : mViews){
                getCurrentState(v).add(initAnimationCommand);
                v.initAnimation();
            }
            mViewCommands.afterApply(initAnimationCommand);

        }
    }
}
