/*
 * Wires InvoiceActivity's views to its fields through ButterKnife and routes clicks on the pay-now
 * and pay-later buttons to Pay and PayLater. The constructor searches the activity's view tree, so
 * it must run after the content view exists. unbind clears the six fields, detaches both listeners
 * and then hands off to the base binding; it throws if called twice.
 */
package app.io.com.nickoftime.ui;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.io.com.nickoftime.R;
import app.io.com.nickoftime.ui.base.BaseActivity_ViewBinding;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class InvoiceActivity_ViewBinding extends BaseActivity_ViewBinding {
    private InvoiceActivity target;

    private View view2131296703;
    private View view2131296698;

    @UiThread
    public InvoiceActivity_ViewBinding(InvoiceActivity target) {
        // Defaults the search root to the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InvoiceActivity_ViewBinding(final InvoiceActivity target, View source) {
        super(target, source.getContext());

        this.target = target;

        View view;
        target.rlPayment = Utils.findRequiredViewAsType(source, R.id.rlPayment, "field 'rlPayment'", RelativeLayout.class);
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
        // Looked up as a plain View so the same instance can be cast to Button for the field and
        // also keep the click listener.
        view = Utils.findRequiredView(source, R.id.paynowButton, "field 'paynowButton' and method 'Pay'");
        target.paynowButton = Utils.castView(view, R.id.paynowButton, "field 'paynowButton'", Button.class);
        view2131296703 = view;
        // The debouncing listener ignores clicks that arrive before the main thread has run the
        // re-enable step it posts after each click, so a quick double tap reaches Pay once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Pay();
            }
        });
        view = Utils.findRequiredView(source, R.id.payLaterButton, "field 'payLaterButton' and method 'PayLater'");
        target.payLaterButton = Utils.castView(view, R.id.payLaterButton, "field 'payLaterButton'", Button.class);
        view2131296698 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.PayLater();
            }
        });
        // These two views have no click handling; they are only looked up and cast.
        target.titleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTextView'", TextView.class);
        target.costTextView = Utils.findRequiredViewAsType(source, R.id.costTextView, "field 'costTextView'", TextView.class);
    }

    @Override
    public void unbind() {
        InvoiceActivity target = this.target;
        // Guards against a second unbind, which would otherwise dereference the cleared view
        // references.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlPayment = null;
        target.recyclerview = null;
        target.paynowButton = null;
        target.payLaterButton = null;
        target.titleTextView = null;
        target.costTextView = null;

        // Listeners are removed before the references are dropped, so the views no longer hold the
        // anonymous listeners that capture the activity.
        view2131296703.setOnClickListener(null);
        view2131296703 = null;
        view2131296698.setOnClickListener(null);
        view2131296698 = null;

        super.unbind();
    }
}
