/*
 * Connects BeautyFragment to its layout: the constructor finds each required view by id, stores it
 * in the fragment's field, and attaches debounced click listeners that call Search, SearchState
 * and open. unbind later nulls those fields and removes the listeners, and it may run only once
 * per binding.
 */
package app.io.com.nickoftime.fragments;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.io.com.nickoftime.R;
import app.io.com.nickoftime.ui.base.BaseFragment_ViewBinding;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wang.avi.AVLoadingIndicatorView;

/**
 * The base binding is set up first, in the constructor, and torn down last, in unbind.
 */
public class BeautyFragment_ViewBinding extends BaseFragment_ViewBinding {
  private BeautyFragment target;

  /**
   * The clicked views are kept so unbind can remove their listeners; openNavigationIV is only a
   * click target and has no field in the fragment.
   */
  private View view2131296465;

  private View view2131296864;

  private View view2131296687;

  @UiThread
  public BeautyFragment_ViewBinding(final BeautyFragment target, View source) {
    super(target, source.getContext());

    this.target = target;

    View view;
    target.rlBeauty = Utils.findRequiredViewAsType(source, R.id.rlBeautyTab, "field 'rlBeauty'", RelativeLayout.class);
    // findRequiredView throws if the id is missing from the layout; the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.editTextSearch, "field 'editTextSearch' and method 'Search'");
    target.editTextSearch = Utils.castView(view, R.id.editTextSearch, "field 'editTextSearch'", EditText.class);
    view2131296465 = view;
    // DebouncingOnClickListener ignores taps that follow too quickly, so a double tap opens the
    // picker only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Search();
      }
    });
    view = Utils.findRequiredView(source, R.id.stateeditTextSearch, "field 'stateeditTextSearch' and method 'SearchState'");
    target.stateeditTextSearch = Utils.castView(view, R.id.stateeditTextSearch, "field 'stateeditTextSearch'", EditText.class);
    view2131296864 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.SearchState();
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerviewCategories, "field 'recyclerView'", RecyclerView.class);
    target.avLoading = Utils.findRequiredViewAsType(source, R.id.avLoading, "field 'avLoading'", AVLoadingIndicatorView.class);
    target.titleSelectService = Utils.findRequiredViewAsType(source, R.id.titleSelectService, "field 'titleSelectService'", TextView.class);
    view = Utils.findRequiredView(source, R.id.openNavigationIV, "method 'open'");
    view2131296687 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.open();
      }
    });
  }

  @Override
  public void unbind() {
    BeautyFragment target = this.target;
    // target is nulled next, so a second unbind throws instead of touching views that are already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBeauty = null;
    target.editTextSearch = null;
    target.stateeditTextSearch = null;
    target.recyclerView = null;
    target.avLoading = null;
    target.titleSelectService = null;

    view2131296465.setOnClickListener(null);
    view2131296465 = null;
    view2131296864.setOnClickListener(null);
    view2131296864 = null;
    view2131296687.setOnClickListener(null);
    view2131296687 = null;

    super.unbind();
  }
}
