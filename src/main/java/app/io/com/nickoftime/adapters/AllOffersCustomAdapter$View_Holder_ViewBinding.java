/*
 * Fills and clears the four view fields of an AllOffersCustomAdapter view holder. The constructor
 * keeps the holder and looks up each view by id inside the given source view. unbind nulls those
 * same fields and drops the holder, so it can succeed only once per binding.
 */
package app.io.com.nickoftime.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.TextView;

import app.io.com.nickoftime.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class AllOffersCustomAdapter$View_Holder_ViewBinding implements Unbinder {
    private AllOffersCustomAdapter.View_Holder target;

    @UiThread
    public AllOffersCustomAdapter$View_Holder_ViewBinding(AllOffersCustomAdapter.View_Holder holder, View source) {
        this.target = holder;
        // Each lookup throws at bind time if the id is absent from source or the view is of
        // another type; the quoted text names the field in that error.
        holder.cv = Utils.findRequiredViewAsType(source, R.id.cardView, "field 'cv'", CardView.class);
        holder.titleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTextView'", TextView.class);
        holder.priceTextView = Utils.findRequiredViewAsType(source, R.id.priceTextView, "field 'priceTextView'", TextView.class);
        holder.subTitleTextView = Utils.findRequiredViewAsType(source, R.id.subTitleTextView, "field 'subTitleTextView'", TextView.class);
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        AllOffersCustomAdapter.View_Holder holder = this.target;
        // A second unbind finds target already null and throws rather than clearing twice.
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        holder.cv = null;
        holder.titleTextView = null;
        holder.priceTextView = null;
        holder.subTitleTextView = null;
    }
}
