/*
 * Builds the invoice screen from the static paymetnList. It decides whether a fee applies, lists
 * the payments, totals their prices and publishes the total and the comma-joined price and city id
 * lists into PaymentActivity's static fields. onCreate needs paymetnList already set by the
 * caller, and it computes transFlagFound before initUi reads it for both the adapter and the fee
 * step. The pay-now button opens a special-request dialog whose two buttons both start
 * PaymentActivity. Pressing back empties paymetnList and blanks
 * NavigationHomeActivity.bookingType.
 */
package app.io.com.nickoftime.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.io.com.nickoftime.R;
import app.io.com.nickoftime.adapters.PaymentCustomAdapter;
import app.io.com.nickoftime.dataModel.PaymentData;
import app.io.com.nickoftime.fragments.PartnerDetailFragment;
import app.io.com.nickoftime.ui.base.BaseActivity;
import app.io.com.nickoftime.utils.Fonts;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NewApi")
public class InvoiceActivity extends BaseActivity {



    @BindView(R.id.rlPayment)
    RelativeLayout rlPayment;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    /**
     * Static and shared, filled before this activity starts; onBackPressed clears it in place.
     */
    public static List<PaymentData> paymetnList;

    @BindView(R.id.paynowButton)
    Button paynowButton;
    @BindView(R.id.payLaterButton)
    Button payLaterButton;
    @BindView(R.id.titleTextView)
    TextView titleTextView;
    @BindView(R.id.costTextView)
    TextView costTextView;
    /**
     * Null until onCreate's loop runs, and stays null if paymetnList is empty.
     */
    Boolean transFlagFound = null;

    Dialog mDialog;
    public static String bookingDatesString = "";
    public static String bookingTimeString = "";
    public static String bookingAddressString = "";
    public static String bookingPriceString = "";
    public static String serviceidString = "";
    public static String mSpecialRequest = "";
    public static String bookingLatitudeString = "";
    public static String bookingLongitudeString = "";
    ArrayList<String> mCityIdsListData = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_add);

        // Each item overwrites the flag, so only the last item's transFrag decides it: an item
        // with "not_found" followed by any other value yields true.
        for (int i = 0; i < paymetnList.size(); i++) {
            if (paymetnList.get(i).transFrag.equals("not_found")) {
                transFlagFound = false;
                System.out.println("transFlag if : " + transFlagFound);
            } else {
                transFlagFound = true;
                System.out.println("transFlag else : " + transFlagFound);
            }
        }
        System.out.println("transFlag : " + transFlagFound);
        bind();
        activity = this;
        Fonts.overrideFonts(this, rlPayment);
        initUi();
        SetTitle(text_payment);
        // A value of "2" is kept and any other value is reset to "1". bookingType must not be null
        // here.
        if(NavigationHomeActivity.bookingType.equals("2")){
        }else{
            NavigationHomeActivity.bookingType = "1";
        }

    }


    private void initUi() {
        mSpecialRequest = "";
        paynowButton.setTypeface(boldTypeface);
        payLaterButton.setTypeface(boldTypeface);
        titleTextView.setTypeface(boldTypeface);
        costTextView.setTypeface(boldTypeface);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.setAdapter(new PaymentCustomAdapter(paymetnList,transFlagFound,this));

        // Collects one Double per dash-separated price part, plus the fee at most once.
        ArrayList<Double> listdata = new ArrayList<>();
        System.out.println("Nolan data paymentlist : " + paymetnList.size());
        PaymentActivity.sumStringMultiple = "";
        int suminteger = 0;
        // The same PaymentActivity.mCityStrId is added once per payment item, so two items give
        // "id,id".
        for (int i = 0; i < paymetnList.size(); i++) {
            mCityIdsListData.add(PaymentActivity.mCityStrId);
            String costData = paymetnList.get(i).mCost;

            System.out.println("Nolan data paymentlist cost : " + paymetnList.get(i).mCost);
            // A cost like "20-30" splits into the prices 20 and 30; each part must parse as a
            // number or Double.valueOf throws.
            String[] arraySpilt = costData.split("-");
            for (int k = 0; k < arraySpilt.length; k++) {
                listdata.add(Double.valueOf(arraySpilt[k]));
                System.out.println("Nolan data paymentlist prices : " + listdata.get(k));

                // When no transaction was found, the fee is inserted right after the first price
                // and the flag is then set, so it is added only once: costs "20-30" with fee "5"
                // give [20, 5, 30].
                if (transFlagFound.equals(false)) {
                    listdata.add(Double.valueOf(PartnerDetailFragment.mFees));
                    transFlagFound = true;
                }
            }
        }

        for (int i = 0; i < listdata.size(); i++) {
            if (listdata.get(i).equals(0.0)) {
                // drop zero prices and recheck the element that moved into this index
                listdata.remove(i);
                i--;
                continue;
            }
            System.out.println("Nolan data paymentlist prices : " + listdata.get(i));
        }
        // Joined after zeros are removed, for example "20.0,5.0,30.0".
        PaymentActivity.sumStringMultiple = TextUtils.join(",", listdata);
        PaymentActivity.mCityIdList = TextUtils.join(",", mCityIdsListData);
        System.out.println("Nolan data paymentlist sum multi: " + PaymentActivity.sumStringMultiple);

        // The running total is cast to int at each step, dropping fractions: 20.5 then 5.7 gives
        // 20, then 25.
        for (double data : listdata) {
            suminteger = (int) (suminteger + data);
            System.out.println("Nolan data sum : " + suminteger);
        }
        PaymentActivity.sumString = suminteger + "";
        System.out.println("Nolan data sumString : " + PaymentActivity.sumString);
        costTextView.setText("$" + suminteger);



    }

    @OnClick(R.id.paynowButton)
    public void Pay() {
        ShowSpecialRequirementDialog();
    }

    @OnClick(R.id.payLaterButton)
    public void PayLater() {
    }


    /**
     * The dialog is built once and reused. Each call reapplies fonts, shows the dialog and
     * registers both click listeners again, replacing the previous ones.
     */
    public void ShowSpecialRequirementDialog() {
        if (mDialog == null) {
            mDialog = new Dialog(activity);
            mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            mDialog.setContentView(R.layout.dialog_special_request);
            mDialog.getWindow().getAttributes().windowAnimations = R.style.alert_dialog_changepass;
            mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            mDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }

        Fonts.overrideFonts(activity, mDialog.findViewById(R.id.rlChangePassword));
        mDialog.show();

        TextView titleTextView = mDialog.findViewById(R.id.titleTextView);
        titleTextView.setTypeface(boldTypeface);

        Button cancelButton = mDialog.findViewById(R.id.cancelButton);
        cancelButton.setTypeface(boldTypeface);
        Button yesButton = mDialog.findViewById(R.id.yesButton);
        yesButton.setTypeface(boldTypeface);
        EditText messageEditText = mDialog.findViewById(R.id.messageEditText);

        mDialog.findViewById(R.id.cancelButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                // Cancel skips the request and passes the displayed total text, such as "$55", as
                // the "Cost" extra. mSpecialRequest keeps the empty value that initUi set.
                InvoiceActivity.this.startActivity(new Intent(InvoiceActivity.this, PaymentActivity.class)
                        .putExtra("Cost", costTextView.getText().toString()), translateBundle);
            }
        });

        mDialog.findViewById(R.id.yesButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The trimmed message is stored in the static field before the empty check, so a
                // blank entry leaves it as "" and PaymentActivity is not opened.
                mSpecialRequest = messageEditText.getText().toString().trim();
                if (mSpecialRequest.isEmpty()) {
                    showToast("Please type message.");
                } else {
                    // This path sends no "Cost" extra, unlike the cancel path.
                    InvoiceActivity.this.startActivity(new Intent(InvoiceActivity.this, PaymentActivity.class), translateBundle);
                }

            }
        });


    }

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
        // Clearing the shared list and bookingType lets the next invoice start from an empty state.
        paymetnList.clear();
        NavigationHomeActivity.bookingType = "";
        finish();

    }
}
