/*
 * Fills and clears the three view fields of a ChooseTimeAdapter view holder. The constructor keeps
 * the holder and finds the staff name text, the nested time-slot RecyclerView and the radio button
 * by id in source. unbind nulls the same three fields and drops the holder, so only the first call
 * succeeds.
 */
package app.io.com.nickoftime.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import app.io.com.nickoftime.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ChooseTimeAdapter$View_Holder_ViewBinding implements Unbinder {
    private ChooseTimeAdapter.View_Holder target;

    @UiThread
    public ChooseTimeAdapter$View_Holder_ViewBinding(ChooseTimeAdapter.View_Holder holder, View source) {
        this.target = holder;
        holder.staffNameTextview = Utils.findRequiredViewAsType(source, R.id.staffNameTextview, "field 'staffNameTextview'", TextView.class);
        // The RecyclerTimeSlots field is bound to the timeRecyclerView id, and the lookup fails if
        // that view is not a RecyclerView.
        holder.RecyclerTimeSlots = Utils.findRequiredViewAsType(source, R.id.timeRecyclerView, "field 'RecyclerTimeSlots'", RecyclerView.class);
        holder.radioCheck = Utils.findRequiredViewAsType(source, R.id.radioCheck, "field 'radioCheck'", RadioButton.class);
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        ChooseTimeAdapter.View_Holder holder = this.target;
        if (holder == null) {
            // Stops a second unbind once target has been cleared.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        holder.staffNameTextview = null;
        holder.RecyclerTimeSlots = null;
        holder.radioCheck = null;
    }
}
