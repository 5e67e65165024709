/*
 * Binds the payment screen's views and its title string to PaymentActivity fields, and makes the
 * pay button call Pay. The base binding is set up first with the source view's context. unbind
 * clears this class's fields and listener before handing over to the base class's unbind.
 */
package app.io.com.nickoftime.ui;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.io.com.nickoftime.R;
import app.io.com.nickoftime.ui.base.BaseActivity_ViewBinding;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.stripe.android.view.CardInputWidget;

public class PaymentActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PaymentActivity target;

  private View view2131296697;

  @UiThread
  public PaymentActivity_ViewBinding(PaymentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaymentActivity_ViewBinding(final PaymentActivity target, View source) {
    // The base binding is built before this class binds any of its own views.
    super(target, source.getContext());

    this.target = target;

    View view;
    target.rlPayment = Utils.findRequiredViewAsType(source, R.id.rlPayment, "field 'rlPayment'", RelativeLayout.class);
    // payButton is both a field and a click target, so its view is also kept in view2131296697 for
    // unbind.
    view = Utils.findRequiredView(source, R.id.payButton, "field 'payButton' and method 'Pay'");
    target.payButton = Utils.castView(view, R.id.payButton, "field 'payButton'", Button.class);
    view2131296697 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Pay();
      }
    });
    // The card input widget is bound from the Stripe library's view class, and castView checks the
    // layout's view against it.
    target.mCardInputWidget = Utils.findRequiredViewAsType(source, R.id.card_input_widget, "field 'mCardInputWidget'", CardInputWidget.class);
    target.cardEdiText = Utils.findRequiredViewAsType(source, R.id.cardEdiText, "field 'cardEdiText'", EditText.class);
    target.expiryEdiText = Utils.findRequiredViewAsType(source, R.id.expiryEdiText, "field 'expiryEdiText'", EditText.class);
    target.expiryYearEdiText = Utils.findRequiredViewAsType(source, R.id.expiryYearEdiText, "field 'expiryYearEdiText'", EditText.class);
    target.cvvEdiText = Utils.findRequiredViewAsType(source, R.id.cvvEdiText, "field 'cvvEdiText'", EditText.class);
    target.txtpolicy = Utils.findRequiredViewAsType(source, R.id.txtpolicy, "field 'txtpolicy'", TextView.class);

    // text_payment is read from the source view's resources rather than from a view.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.text_payment = res.getString(R.string.text_payment);
  }

  @Override
  public void unbind() {
    // Nulling target on the first call makes any later unbind throw.
    PaymentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlPayment = null;
    target.payButton = null;
    target.mCardInputWidget = null;
    target.cardEdiText = null;
    target.expiryEdiText = null;
    target.expiryYearEdiText = null;
    target.cvvEdiText = null;
    target.txtpolicy = null;

    // Detaching the listener drops the anonymous listener's reference to the activity.
    view2131296697.setOnClickListener(null);
    view2131296697 = null;

    // The base binding is released last, after this class's own fields.
    super.unbind();
  }
}
