/*
 * Fills and clears the two text fields of a BookingDateAdapter view holder. The constructor finds
 * each view by id in source and keeps the holder. unbind nulls both fields and drops the holder,
 * so calling it a second time throws.
 */
package app.io.com.nickoftime.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import app.io.com.nickoftime.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class BookingDateAdapter$View_Holder_ViewBinding implements Unbinder {
    private BookingDateAdapter.View_Holder target;

    @UiThread
    public BookingDateAdapter$View_Holder_ViewBinding(BookingDateAdapter.View_Holder target, View source) {
        this.target = target;
        // A lookup throws when the id is missing or the view is not a TextView.
        target.wTextView = Utils.findRequiredViewAsType(source, R.id.wTextView, "field 'wTextView'", TextView.class);
        target.dTextView = Utils.findRequiredViewAsType(source, R.id.dTextView, "field 'dTextView'", TextView.class);
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        BookingDateAdapter.View_Holder holder = this.target;
        // Guards against a second unbind after target was cleared.
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        holder.wTextView = null;
        holder.dTextView = null;
    }
}
