/*
 * Static lookup tables filled once when the class loads. They map presenter classes to view state
 * providers, view classes to lists of presenter binders, and strategy classes to shared strategy
 * instances. Each getter is a plain map lookup keyed by the exact class, so any class not
 * registered here yields null, including a subclass of a registered one.
 */
package com.arellomobile.mvp;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.io.com.nickoftime.ui.base.BasePresenter;
import app.io.com.nickoftime.ui.base.BasePresenter$$ViewStateProvider;
import app.io.com.nickoftime.ui.login.LoginActivity;
import app.io.com.nickoftime.ui.login.LoginActivity$$PresentersBinder;
import app.io.com.nickoftime.ui.login.LoginPresenter;
import app.io.com.nickoftime.ui.login.LoginPresenter$$ViewStateProvider;
import app.io.com.nickoftime.ui.splash.SplashActivity;
import app.io.com.nickoftime.ui.splash.SplashActivity$$PresentersBinder;
import app.io.com.nickoftime.ui.splash.SplashPresenter;
import app.io.com.nickoftime.ui.splash.SplashPresenter$$ViewStateProvider;

import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy;

/**
 * The index Moxy reads to find the view states of presenters and the presenter binders of views.
 */
public final class MoxyReflector {

    private static Map<Class<?>, Object> sViewStateProviders = new HashMap<>();
    private static Map<Class<?>, List<Object>> sPresenterBinders = new HashMap<>();
    private static Map<Class<?>, Object> sStrategies = new HashMap<>();

    static {
        // A presenter missing from this map gets null from getViewState.
        sViewStateProviders.put(BasePresenter.class, new BasePresenter$$ViewStateProvider());
        sViewStateProviders.put(LoginPresenter.class, new LoginPresenter$$ViewStateProvider());
        sViewStateProviders.put(SplashPresenter.class, new SplashPresenter$$ViewStateProvider());

        // Arrays.asList gives a fixed-size list, so callers cannot add binders to it.
        sPresenterBinders.put(LoginActivity.class, Arrays.<Object>asList(new LoginActivity$$PresentersBinder()));
        sPresenterBinders.put(SplashActivity.class, Arrays.<Object>asList(new SplashActivity$$PresentersBinder()));

        // A single AddToEndStrategy instance is handed to every caller that asks for that class.
        sStrategies.put(AddToEndStrategy.class, new AddToEndStrategy());
    }

    public static Object getViewState(Class<?> presenterClass) {
        ViewStateProvider viewStateProvider = (ViewStateProvider) sViewStateProviders.get(presenterClass);
        if (viewStateProvider == null) {
            return null;
        }
        // Each call creates a new view state through the provider.
        return viewStateProvider.getViewState();
    }

    public static List<Object> getPresenterBinders(Class<?> delegated) {
        return sPresenterBinders.get(delegated);
    }

    public static Object getStrategy(Class<?> strategyClass) {
        return sStrategies.get(strategyClass);
    }
}
