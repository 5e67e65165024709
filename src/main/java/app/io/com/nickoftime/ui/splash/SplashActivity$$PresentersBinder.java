/*
 * Tells the MVP library which presenter fields SplashActivity has and how to fill them:
 * getPresenterFields returns one field descriptor, which creates a new SplashPresenter when asked
 * and writes the presenter it is handed into the activity's mPresenter field.
 */
package app.io.com.nickoftime.ui.splash;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class SplashActivity$$PresentersBinder extends PresenterBinder<SplashActivity> {
    @Override
    public List<PresenterField<?,? super SplashActivity>>getPresenterFields()
    {
        List<PresenterField<?,? super SplashActivity>>presenters=new ArrayList<>(1);
        presenters.add(new mPresenterBinder());
        return presenters;
    }
    public class mPresenterBinder extends PresenterField{
        public mPresenterBinder(){
            // Registered as a LOCAL presenter of class SplashPresenter, with no tag and no
            // presenter id given.
            super(null, PresenterType.LOCAL,null,SplashPresenter.class);
        }

        @Override
        public void bind(Object target, MvpPresenter presenter){
            ((SplashActivity)target).mPresenter=(SplashPresenter)presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(Object delegateProvider){
            return new SplashPresenter();
        }
    }
}
