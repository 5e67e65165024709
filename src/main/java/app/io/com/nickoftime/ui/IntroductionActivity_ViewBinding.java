/*
 * Connects IntroductionActivity's layout views and button clicks through ButterKnife, after the
 * base binding has done its own setup in the super constructor. The constructor looks up each
 * required view under the source root, stores it in the activity's fields and attaches debounced
 * click listeners that call Login and Register. unbind reverses all of it and may run only once
 * per binding.
 */
package app.io.com.nickoftime.ui;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import app.io.com.nickoftime.R;
import app.io.com.nickoftime.ui.base.BaseActivity_ViewBinding;
import app.io.com.nickoftime.utils.VerticalViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class IntroductionActivity_ViewBinding extends BaseActivity_ViewBinding {
    private IntroductionActivity target;

    private View view2131296623;
    private View view2131296735;

    @UiThread
    public IntroductionActivity_ViewBinding(IntroductionActivity target) {
        // With no root given, the window's decor view is searched, so the activity's content view
        // must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public IntroductionActivity_ViewBinding(final IntroductionActivity target, View source) {
        super(target, source.getContext());

        this.target = target;

        View view;
        // Each required lookup throws if the id is absent from the layout or the view is not of
        // the stated type; the quoted text names the field in that error.
        target.lnBottom = Utils.findRequiredViewAsType(source, R.id.lnBottom, "field 'lnBottom'", LinearLayout.class);
        target.dotsLayout = Utils.findRequiredViewAsType(source, R.id.layoutDots, "field 'dotsLayout'", LinearLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", VerticalViewPager.class);
        // Found as a plain View first, so the same instance can be cast to Button for the field
        // and also carry the click listener.
        view = Utils.findRequiredView(source, R.id.loginButton, "field 'loginButton' and method 'Login'");
        target.loginButton = Utils.castView(view, R.id.loginButton, "field 'loginButton'", Button.class);
        // The raw view is kept so unbind can remove the listener set here.
        view2131296623 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Login();
            }
        });
        view = Utils.findRequiredView(source, R.id.registerButton, "field 'registerButton' and method 'Register'");
        target.registerButton = Utils.castView(view, R.id.registerButton, "field 'registerButton'", Button.class);
        view2131296735 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Register();
            }
        });
    }

    @Override
    public void unbind() {
        IntroductionActivity target = this.target;
        // A second unbind fails here rather than touching fields that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lnBottom = null;
        target.dotsLayout = null;
        target.viewPager = null;
        target.loginButton = null;
        target.registerButton = null;

        view2131296623.setOnClickListener(null);
        view2131296623 = null;
        view2131296735.setOnClickListener(null);
        view2131296735 = null;

        // The parent's cleanup runs last, after this class has released its own views.
        super.unbind();
    }
}
