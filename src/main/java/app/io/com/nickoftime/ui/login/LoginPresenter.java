package app.io.com.nickoftime.ui.login;

import com.arellomobile.mvp.InjectViewState;
import com.arellomobile.mvp.MvpPresenter;

/**
 * Presenter of the login screen; LoginActivity makes the login call itself and uses the
 * presenter's view state for the BaseView commands.
 */
@InjectViewState
public class LoginPresenter extends MvpPresenter<LoginView> {
}
