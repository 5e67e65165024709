/*
 * Collects card details, checks them with Stripe's Card validation, and posts a booking request
 * carrying the card data and booking details through Retrofit. Pay checks that the four fields are
 * filled, checkCardAndBook validates the card when online, and BookingApi sends the request and
 * handles the reply. Booking data is read from static fields here and on InvoiceActivity and
 * NavigationHomeActivity, so those must be filled before Pay is tapped. On success a reminder is
 * scheduled, shared booking state is reset, and a confirmation dialog leads back to
 * NavigationHomeActivity.
 */
package app.io.com.nickoftime.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.io.com.nickoftime.R;
import app.io.com.nickoftime.fragments.BeautyMainFragment;
import app.io.com.nickoftime.pojoModel.bookings.BookServiceResponse;
import app.io.com.nickoftime.retroClient.RetroClient;
import app.io.com.nickoftime.ui.base.BaseActivity;
import app.io.com.nickoftime.utils.AlertDialogs;
import app.io.com.nickoftime.utils.CommonUtils;
import app.io.com.nickoftime.utils.Fonts;
import app.io.com.nickoftime.utils.InternetConnection;
import app.io.com.nickoftime.utils.NickOfTimeConstants;
import app.io.com.nickoftime.utils.NotificationUtil;
import app.io.com.sweetalerts.SweetAlertDialog;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.stripe.android.Stripe;
import com.stripe.android.model.Card;
import com.stripe.android.view.CardInputWidget;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

// This activity is for payment

@SuppressLint("NewApi")
public class PaymentActivity extends BaseActivity {
    @BindView(R.id.card_input_widget)
    CardInputWidget mCardInputWidget;
    Stripe stripe;

    @BindView(R.id.expiryEdiText)
    EditText expiryEdiText;

    @BindView(R.id.expiryYearEdiText)
    EditText expiryYearEdiText;

    @BindView(R.id.cvvEdiText)
    EditText cvvEdiText;

    @BindView(R.id.cardEdiText)
    EditText cardEdiText;

    /**
     * Publishable key passed to the Stripe constructor in onCreate.
     */
    public static String PUBLISHER_KEY_STRIPE="YOUR_STRIPE_PUBLISHABLE_KEY";


    /**
     * Static amount strings shared with other screens. BookingApi sends sumStringMultiple and
     * needs it non-null and non-empty, while sumString is only logged.
     */
    public static String sumString,sumStringMultiple;
    /**
     * mCityIdList is sent as-is in the booking request.
     */
    public static String mCityIdList="";
    public static String mCityStrId="";

    @BindView(R.id.txtpolicy)
    TextView txtpolicy;


    @BindString(R.string.text_payment)
    String text_payment;

    @BindView(R.id.rlPayment)
    RelativeLayout rlPayment;

    @BindView(R.id.payButton)
    Button payButton;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay);

        // The layout has to be set before binding, because the views are looked up in the window.
        // initUi and overrideFonts come after binding because they use the bound payButton and
        // rlPayment.
        ButterKnife.bind(this);

        // The soft keyboard stays hidden when the screen opens, until a field is focused.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        activity = this;
        Log.e("bookingDatesString",InvoiceActivity.bookingDatesString+" "+InvoiceActivity.bookingTimeString);
        bind();

        // The Stripe client is created after activity is assigned, because it takes activity as
        // its context.
        stripe = new Stripe(activity, PUBLISHER_KEY_STRIPE);

        Fonts.overrideFonts(this, rlPayment);
        initUi();
        initStripe();

        SetTitle(text_payment);
    }


    private void initStripe() {
        Log.e("sum",sumString);

    }

    /**
     * Returns the field's text with leading and trailing whitespace removed, so a field holding
     * only spaces counts as empty in Pay.
     */
    public String getTextEditext(EditText text) {
        return text.getText().toString().trim();
    }


    /**
     * Does nothing when offline. validateCard judges the whole card; if it fails, an error is
     * shown and no request is made.
     */
    public void  checkCardAndBook(String mCardNumber, Integer mMonth, Integer mYear, String mCvc) {
        if (InternetConnection.checkConnection(activity)){
                Card card = new Card(mCardNumber, mMonth,mYear, mCvc);
                boolean validation = card.validateNumber();
                boolean validationCVC = card.validateCVC();
                boolean validateCard = card.validateCard();
                if (!validateCard) {
                    showError("Please enter valid card details...!!!");
                } else {
                    // On a valid card, the four fields are read again from the views and passed to
                    // BookingApi.
                    showProgress("Transaction is processing...");
                    BookingApi(getTextEditext(cardEdiText),Integer.parseInt(getTextEditext(expiryEdiText)),
                            Integer.parseInt(getTextEditext(expiryYearEdiText)),getTextEditext(cvvEdiText));
                }
        }
    }

    /**
     * Sends the booking only when a connection is available; otherwise it shows a snackbar on
     * rlPayment. On Android, Retrofit runs the enqueue callbacks on the main thread, so they can
     * touch dialogs and start activities directly.
     */
    public void  BookingApi(String mCardNumber, Integer mMonth, Integer mYear, String mCvc) {


        if (InternetConnection.checkConnection(activity)) {
            showProgress(getResources().getString(R.string.progress_booking));


        // This local hides the static sumString field and holds sumStringMultiple instead.
        String sumString = PaymentActivity.sumStringMultiple;

         // Drops the last character, so a 6-character value keeps its first 5. The trimmed copy is
         // only logged, and an empty value makes substring throw.
         String sumStringTrim = sumString.substring(0, sumString.length() - 1);

            Log.e("Payable Price ", PaymentActivity.sumString);

            Log.e("sum string", sumStringTrim);
            Log.e("serviceidString", InvoiceActivity.serviceidString);
            Log.e("bookingAddressString", InvoiceActivity.bookingAddressString);
            Log.e("bookingLatitudeString", InvoiceActivity.bookingLatitudeString);
            Log.e("bookingLongitudeString", InvoiceActivity.bookingLongitudeString);
            Log.e("bookingDatesString", InvoiceActivity.bookingDatesString);
            Log.e("bookingTimeString", InvoiceActivity.bookingTimeString);


                // Arguments are positional and must match the bookService declaration in order.
                // The card number, month, year and CVC travel with the booking details, followed
                // by the fixed string save_booking.
                RetroClient.getApiServices().bookService(CommonUtils.USERID(activity),
                        CommonUtils.USERFNAME(activity), CommonUtils.USERCONTACT(activity),
                        InvoiceActivity.serviceidString,
                        PaymentActivity.sumStringMultiple, PaymentActivity.mCityIdList,
                        InvoiceActivity.bookingAddressString,
                        InvoiceActivity.bookingLatitudeString,
                        InvoiceActivity.bookingLongitudeString,
                        InvoiceActivity.bookingDatesString,
                        InvoiceActivity.bookingTimeString,
                        NavigationHomeActivity.bookingType,
                        NickOfTimeConstants.PAY_NOW,
                        NickOfTimeConstants.BOOKED_BY,
                        InvoiceActivity.mSpecialRequest,
                        mCardNumber,mMonth,mYear,mCvc,
                        "save_booking").enqueue(new Callback<BookServiceResponse>() {
                    @Override
                    public void onResponse(@NonNull Call<BookServiceResponse> call,
                                           @NonNull Response<BookServiceResponse> response) {
                        hideProgress();

                        // A non-2xx response or an empty body falls through to the generic error
                        // alert. Only a status of "1" counts as booked; any other status shows the
                        // server's message.
                        if (response.isSuccessful() && response.body() != null) {

                            if (response.body().getStatus().equals("1")) {

                                dismissDialog();
                                // Set reminder here!
                                NotificationUtil.setNotification(PaymentActivity.this,
                                        InvoiceActivity.bookingDatesString,
                                        InvoiceActivity.bookingTimeString);

                                // For booking type "2" only the type is reset. For any other type,
                                // ConfimationScreen's saved temp list is emptied instead.
                                if (NavigationHomeActivity.bookingType.equals("2")) {

                                    NavigationHomeActivity.bookingType = "";

                                } else {
                                    ConfimationScreen.saveTempLists.clear();
                                }
                                // ISDETAILS is reset here on success and also at the start of Pay.
                                BeautyMainFragment.ISDETAILS = false;

                                sweetAlertDialog = new SweetAlertDialog(activity, SweetAlertDialog.SUCCESS_TYPE);

                                sweetAlertDialog.setTitleText(activity.getResources().getString(R.string.success_book_title));
                                sweetAlertDialog.setContentText(getResources().getString(R.string.booking_req_sent));
                                sweetAlertDialog.show();
                                // The listener is set after show and still handles the later tap.
                                // Confirming opens NavigationHomeActivity and finishes this
                                // screen, which removes the payment form from the back stack.
                                sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        sweetAlertDialog.dismiss();

                                        startActivity(new Intent(activity,
                                                NavigationHomeActivity.class));
                                        finish();
                                    }
                                });
                            } else {
                                AlertDialogs.showErrorAlert(activity, "Error : " + response.body().getMessage());
                            }
                        } else {
                            AlertDialogs.showErrorAlert(activity, getResources().getString(R.string.error_occurred));
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<BookServiceResponse> call, @NonNull Throwable t) {
                        // A transport failure shows the throwable's localized message in an error
                        // alert.
                        sweetAlertDialog.dismiss();
                        AlertDialogs.showErrorAlert(activity, "Error : " + t.getLocalizedMessage());
                    }
                });
        } else {
            AlertDialogs.showSnack(rlPayment);
        }
    }


    private void initUi() {
        payButton.setTypeface(Fonts.boldText(this));
    }

    /**
     * All four fields must be non-blank after trimming. Month and year must also parse as
     * integers, or parseInt throws before the card check runs.
     */
    @OnClick(R.id.payButton)
    public void Pay() {
        BeautyMainFragment.ISDETAILS = false;

        if (!getTextEditext(cardEdiText).isEmpty() && !getTextEditext(expiryYearEdiText).isEmpty()
                && !getTextEditext(expiryEdiText).isEmpty() && !getTextEditext(cvvEdiText).isEmpty()) {

            checkCardAndBook(getTextEditext(cardEdiText),Integer.parseInt(getTextEditext(expiryEdiText)),
                    Integer.parseInt(getTextEditext(expiryYearEdiText)),getTextEditext(cvvEdiText));

        } else {
            showError("All fields are required");
        }
    }
}
