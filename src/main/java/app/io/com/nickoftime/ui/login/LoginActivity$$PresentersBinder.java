/*
 * Tells the Moxy MVP library which presenter LoginActivity needs and how to attach it.
 * getPresenterFields returns a single field descriptor: its providePresenter builds a new
 * LoginPresenter, and its bind writes that presenter into the activity's mPresenter field.
 */
package app.io.com.nickoftime.ui.login;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class LoginActivity$$PresentersBinder extends PresenterBinder<LoginActivity> {

    public class mPresenterBinder extends PresenterField {
        public mPresenterBinder() {
            // LOCAL marks the presenter as belonging to this activity's delegate rather than to a
            // global store.
            super(null, PresenterType.LOCAL, null, LoginPresenter.class);
        }

        @Override
        public void bind(Object target, MvpPresenter presenter) {
            ((LoginActivity) target).mPresenter = (LoginPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(Object delegated) {
            return new LoginPresenter();
        }
    }

    @Override
    public List<PresenterField<?, ? super LoginActivity>> getPresenterFields() {
        List<PresenterField<?, ? super LoginActivity>> presenters = new ArrayList<>(1);
        presenters.add(new mPresenterBinder());
        return presenters;
    }
}
