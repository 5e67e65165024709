/*
 * Fills and clears the two view fields of a BookingTimeAdapter view holder. The constructor looks
 * up the slot layout and the time text by id in source and keeps the holder. unbind nulls both
 * fields and drops the holder, so a second call throws.
 */
package app.io.com.nickoftime.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.io.com.nickoftime.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class BookingTimeAdapter$View_Holder_ViewBinding implements Unbinder {
    private BookingTimeAdapter.View_Holder target;

    @UiThread
    public BookingTimeAdapter$View_Holder_ViewBinding(BookingTimeAdapter.View_Holder holder, View source) {
        this.target = holder;
        holder.rlSlots = Utils.findRequiredViewAsType(source, R.id.rlSlots, "field 'rlSlots'", RelativeLayout.class);
        // The titleTextView field is bound to the timeTextview id, not to an id of the same name.
        holder.titleTextView = Utils.findRequiredViewAsType(source, R.id.timeTextview, "field 'titleTextView'", TextView.class);
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        BookingTimeAdapter.View_Holder holder = this.target;
        if (holder == null) {
            // A repeated unbind throws here because target was already cleared.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        holder.rlSlots = null;
        holder.titleTextView = null;
    }
}
