/*
 * Connects a favourites row holder to its card, title and star views by id, and clears those three
 * fields on unbind, which may run only once.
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

public class FavouritesCustomAdapter$View_Holder_ViewBinding implements Unbinder {
  /**
   * Null after unbind, so a second call throws instead of clearing twice.
   */
  private FavouritesCustomAdapter.View_Holder target;

  @UiThread
  public FavouritesCustomAdapter$View_Holder_ViewBinding(FavouritesCustomAdapter.View_Holder target,
      View source) {
    this.target = target;

    // Throws if the id is missing or the view found is not a CardView.
    target.cv = Utils.findRequiredViewAsType(source, R.id.cardView, "field 'cv'", CardView.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTextView'", TextView.class);
    target.likeImageView = Utils.findRequiredViewAsType(source, R.id.likeImageView, "field 'likeImageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FavouritesCustomAdapter.View_Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cv = null;
    target.titleTextView = null;
    target.likeImageView = null;
  }
}
