/*
 * Binds LargeImageActivity's pager field and sends debounced taps on the close area to Close,
 * which finishes the activity. The close view is kept only privately for unbind. unbind drops the
 * pager field, detaches the listener and throws if it runs twice.
 */
package app.io.com.nickoftime.ui;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import app.io.com.nickoftime.R;
import app.io.com.nickoftime.ui.base.BaseActivity_ViewBinding;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LargeImageActivity_ViewBinding extends BaseActivity_ViewBinding {
    private LargeImageActivity target;

    private View view2131296759;

    @UiThread
    public LargeImageActivity_ViewBinding(LargeImageActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LargeImageActivity_ViewBinding(final LargeImageActivity target, View source) {
        super(target, source.getContext());

        this.target = target;

        View view;
        target.pagerImages = Utils.findRequiredViewAsType(source, R.id.pagerImages, "field 'pagerImages'", ViewPager.class);
        // Only the method is bound here, so no activity field receives this view.
        view = Utils.findRequiredView(source, R.id.rlClose, "method 'Close'");
        view2131296759 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Close();
            }
        });
    }

    @Override
    public void unbind() {
        LargeImageActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.pagerImages = null;

        // Clearing the listener releases its hold on the activity.
        view2131296759.setOnClickListener(null);
        view2131296759 = null;

        super.unbind();
    }
}
