/*
 * Presenter for BaseView that calls initAnimation on its view state at construction, which
 * BaseView$$State records for views attaching later.
 */
package app.io.com.nickoftime.ui.base;

import com.arellomobile.mvp.InjectViewState;
import com.arellomobile.mvp.MvpPresenter;

@InjectViewState
public class BasePresenter extends MvpPresenter<BaseView> {

    public BasePresenter() {
        getViewState().initAnimation();
    }



    public void meterData(String fname, String lname, String email, String phone, String teams) {
    }
}
