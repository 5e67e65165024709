/*
 * Fills and clears the three view fields of a CategoriesCustomAdapter view holder. The constructor
 * keeps the holder and finds the card, the title and the image by id in source. Each lookup throws
 * if the id is missing or the view has the wrong type. unbind nulls the three fields and drops the
 * holder, so it works once.
 */
package app.io.com.nickoftime.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.io.com.nickoftime.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class CategoriesCustomAdapter$View_Holder_ViewBinding implements Unbinder {
    private CategoriesCustomAdapter.View_Holder target;

    @UiThread
    public CategoriesCustomAdapter$View_Holder_ViewBinding(CategoriesCustomAdapter.View_Holder holder, View source) {
        this.target = holder;
        holder.cv = Utils.findRequiredViewAsType(source, R.id.cardView, "field 'cv'", CardView.class);
        holder.titleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTextView'", TextView.class);
        holder.categoryImageview = Utils.findRequiredViewAsType(source, R.id.categoryImageview, "field 'categoryImageview'", ImageView.class);
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        CategoriesCustomAdapter.View_Holder holder = this.target;
        if (holder == null) {
            // A repeated unbind is rejected here because target is already null.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        holder.cv = null;
        holder.titleTextView = null;
        holder.categoryImageview = null;
    }
}
