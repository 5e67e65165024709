package app.io.com.nickoftime.ui.splash;

import com.arellomobile.mvp.InjectViewState;
import com.arellomobile.mvp.MvpPresenter;

/**
 * Commands go through getViewState(), so they are queued and replayed to whichever view is
 * attached.
 */
@InjectViewState
public class SplashPresenter extends MvpPresenter<SplashView> {

    /**
     * True opens home and false opens the guest intro. Exactly one navigation command is sent per
     * call.
     */
    public void baseFlow(boolean isUserLogin){
        if(isUserLogin){
            getViewState().openHome();
        }else{
            // on first lunch of app first screen(hello) will open
            // once user logged in it will never appear
            getViewState().openGuest();
        }
    }
}
