/*
 * Stands between SplashPresenter and its attached SplashView objects. Each view method wraps the
 * call in a command, records it in a shared queue, forwards it at once to every attached view and
 * marks it as applied for that view. When a view attaches later, restoreState replays the queued
 * commands it has not yet seen, so a call made while no view was attached still reaches the
 * screen.
 */
package app.io.com.nickoftime.ui.splash;

import android.content.Intent;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.ViewCommands;
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy;

import java.util.Set;

//noinspection ParameterCanBeLocal
public class SplashView$$State extends MvpViewState<SplashView>implements SplashView  {

    /**
     * Queue of commands kept for replay; shared by all views of this state and changed only
     * through beforeApply, afterApply and reapply.
     */
    private ViewCommands<SplashView> mViewCommands=new ViewCommands<SplashView>();

    @Override
    public void restoreState(SplashView view,Set<ViewCommand<SplashView>>currentState)
    {
        // Nothing was ever called, so there is nothing to replay.
        if(this.mViewCommands.isEmpty())
            return ;

        // Applies each queued command that is not in currentState, the set of commands this view
        // has already received. Example: openHome called with no view attached leaves one
        // OpenHomeCommand queued; the first restore runs view.openHome once, and the command's
        // apply adds itself to currentState, so a later restore for the same view skips it.
        this.mViewCommands.reapply(view,currentState);
    }

    public void openHome()
    {
        ViewCommand<SplashView> viewCommand=new SplashView$$State.OpenHomeCommand();
        // Queued before the attached-views check so the command is kept even when no view can
        // receive it yet.
        this.mViewCommands.beforeApply(viewCommand);
        // With no view attached the method stops here and afterApply is skipped; replay happens
        // later through restoreState.
        if(mViews==null||mViews.isEmpty())
            return;
        for(SplashView mView:this.mViews)
        {
            // Marked as applied before the view call, so later replays for this view skip it.
            this.getCurrentState(mView).add(viewCommand);
            mView.openHome();
        }
        this.mViewCommands.afterApply(viewCommand);
    }

    public void openGuest()
    {
        ViewCommand<SplashView> viewCommand=new SplashView$$State.OpenGuestCommand();
        this.mViewCommands.beforeApply(viewCommand);
        if(mViews==null||mViews.isEmpty())
            return;
        for(SplashView mView:this.mViews)
        {
            this.getCurrentState(mView).add(viewCommand);
            mView.openGuest();
        }
        this.mViewCommands.afterApply(viewCommand);
    }

    /**
     * Same queue-then-forward sequence as openHome, with the error text captured in the command so
     * a replay shows the same message.
     */
    public void showError(String error)
    {
        ViewCommand<SplashView> viewCommand=new SplashView$$State.ShowErrorCommand(error);
        this.mViewCommands.beforeApply(viewCommand);
        if(mViews==null||mViews.isEmpty())
            return;
        for(SplashView mView:this.mViews)
        {
            this.getCurrentState(mView).add(viewCommand);
            mView.showError(error);
        }
        this.mViewCommands.afterApply(viewCommand);
    }

    /**
     * The message is stored in the command, so a replayed alert shows the text of the original
     * call.
     */
    public void showAlert(String message)
    {
        ViewCommand<SplashView> viewCommand=new SplashView$$State.ShowAlertCommand(message);
        this.mViewCommands.beforeApply(viewCommand);
        if(mViews==null||mViews.isEmpty())
            return;
        for(SplashView mView:this.mViews)
        {
            this.getCurrentState(mView).add(viewCommand);
            mView.showAlert(message);
        }
        this.mViewCommands.afterApply(viewCommand);
    }

    /**
     * Follows the openHome pattern; with no arguments every replay is identical.
     */
    public void initAnimation()
    {
        ViewCommand<SplashView> viewCommand=new SplashView$$State.InitAnimationCommand();
        this.mViewCommands.beforeApply(viewCommand);
        if(mViews==null||mViews.isEmpty())
            return;
        for(SplashView mView:this.mViews)
        {
            this.getCurrentState(mView).add(viewCommand);
            mView.initAnimation();
        }
        this.mViewCommands.afterApply(viewCommand);
    }

    /**
     * Progress calls are queued like the others, so a replayed showProgress is followed by any
     * hideProgress queued after it, keeping their order.
     */
    public void showProgress(String message)
    {
        ViewCommand<SplashView> viewCommand=new SplashView$$State.ShowProgressCommand(message);
        this.mViewCommands.beforeApply(viewCommand);
        if(mViews==null||mViews.isEmpty())
            return;
        for(SplashView mView:this.mViews)
        {
            this.getCurrentState(mView).add(viewCommand);
            mView.showProgress(message);
        }
        this.mViewCommands.afterApply(viewCommand);
    }

    public void hideProgress()
    {
        ViewCommand<SplashView> viewCommand=new SplashView$$State.HideProgressCommand();
        this.mViewCommands.beforeApply(viewCommand);
        if(mViews==null||mViews.isEmpty())
            return;
        for(SplashView mView:this.mViews)
        {
            this.getCurrentState(mView).add(viewCommand);
            mView.hideProgress();
        }
        this.mViewCommands.afterApply(viewCommand);
    }

    /**
     * The command holds the Intent object itself, so replay passes the same Intent instance again.
     */
    public void startNewIntent(Intent intent)
    {
        ViewCommand<SplashView> viewCommand=new SplashView$$State.StartNewIntentCommand(intent);
        this.mViewCommands.beforeApply(viewCommand);
        if(mViews==null||mViews.isEmpty())
            return;
        for(SplashView mView:this.mViews)
        {
            this.getCurrentState(mView).add(viewCommand);
            mView.startNewIntent(intent);
        }
        this.mViewCommands.afterApply(viewCommand);
    }

    /**
     * Same pattern for toasts; each call adds another entry, so n calls made with no view attached
     * replay as n toasts.
     */
    public void showToast(String message)
    {
        ViewCommand<SplashView> viewCommand=new SplashView$$State.ShowToastCommand(message);
        this.mViewCommands.beforeApply(viewCommand);
        if(mViews==null||mViews.isEmpty())
            return;
        for(SplashView mView:this.mViews)
        {
            this.getCurrentState(mView).add(viewCommand);
            mView.showToast(message);
        }
        this.mViewCommands.afterApply(viewCommand);
    }

    /**
     * Command form of showToast, holding its message for replay.
     */
    public class ShowToastCommand extends ViewCommand<SplashView>
    {
        public final String toastMessage;

        ShowToastCommand(String toastMessage)
        {
            // The first argument tags the command by method name; AddToEndStrategy appends every
            // instance to the queue in call order.
            super("showToast", AddToEndStrategy.class);
            this.toastMessage=toastMessage;
        }

        public void apply(SplashView mview)
        {
            mview.showToast(this.toastMessage);
            // Adding itself to the view's applied set after the call keeps reapply from running it
            // again for that view.
            SplashView$$State.this.getCurrentState(mview).add(this);
        }
    }

    /**
     * Command form of startNewIntent; holds the Intent passed to the original call.
     */
    public class StartNewIntentCommand extends ViewCommand<SplashView>
    {
        public final Intent intent;

        StartNewIntentCommand(Intent intent)
        {
            super("startNewIntent", AddToEndStrategy.class);
            this.intent=intent;
        }

        public void apply(SplashView mview)
        {
            mview.startNewIntent(this.intent);
            SplashView$$State.this.getCurrentState(mview).add(this);
        }
    }

    public class HideProgressCommand extends ViewCommand<SplashView>
    {
        HideProgressCommand()
        {
            super("hideProgress", AddToEndStrategy.class);
        }

        public void apply(SplashView mview)
        {
            mview.hideProgress();
            SplashView$$State.this.getCurrentState(mview).add(this);
        }
    }

    /**
     * Command form of showProgress, keeping the message in mMessage.
     */
    public class ShowProgressCommand extends ViewCommand<SplashView>
    {
        public final String mMessage;

        ShowProgressCommand(String mMessage)
        {
            super("showProgress", AddToEndStrategy.class);
            this.mMessage=mMessage;
        }

        public void apply(SplashView mview)
        {
            mview.showProgress(this.mMessage);
            SplashView$$State.this.getCurrentState(mview).add(this);
        }
    }

    public class InitAnimationCommand extends ViewCommand<SplashView>
    {
        InitAnimationCommand()
        {
            super("initAnimation", AddToEndStrategy.class);
        }

        public void apply(SplashView mview)
        {
            mview.initAnimation();
            SplashView$$State.this.getCurrentState(mview).add(this);
        }
    }

    /**
     * Command form of showAlert, keeping the alert text.
     */
    public class ShowAlertCommand extends ViewCommand<SplashView>
    {
        public final String message;

        ShowAlertCommand(String message)
        {
            super("showAlert", AddToEndStrategy.class);
            this.message=message;
        }

        public void apply(SplashView mview)
        {
            mview.showAlert(this.message);
            SplashView$$State.this.getCurrentState(mview).add(this);
        }
    }

    /**
     * Command form of showError, keeping the error text.
     */
    public class ShowErrorCommand extends ViewCommand<SplashView>
    {
        public final String error;

        ShowErrorCommand(String error)
        {
            super("showError", AddToEndStrategy.class);
            this.error=error;
        }

        public void apply(SplashView mview)
        {
            mview.showError(this.error);
            SplashView$$State.this.getCurrentState(mview).add(this);
        }
    }

    /**
     * Command form of openGuest; a second openGuest call queues a second command rather than
     * replacing the first.
     */
    public class OpenGuestCommand extends ViewCommand<SplashView>
    {
        OpenGuestCommand()
        {
            super("openGuest", AddToEndStrategy.class);
        }

        public void apply(SplashView mview)
        {
            mview.openGuest();
            SplashView$$State.this.getCurrentState(mview).add(this);
        }
    }

    /**
     * Command form of openHome; replay calls the view's openHome again, which in SplashActivity
     * starts another navigation Intent.
     */
    public class OpenHomeCommand extends ViewCommand<SplashView>
    {
        OpenHomeCommand()
        {
            super("openHome", AddToEndStrategy.class);
        }

        public void apply(SplashView mview)
        {
            mview.openHome();
            SplashView$$State.this.getCurrentState(mview).add(this);
        }
    }
}
