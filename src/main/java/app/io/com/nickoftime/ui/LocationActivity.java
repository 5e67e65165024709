package app.io.com.nickoftime.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import app.io.com.nickoftime.R;
import app.io.com.nickoftime.dataModel.PartnerListData;
import app.io.com.nickoftime.dataModel.PaymentData;
import app.io.com.nickoftime.dataModel.SaveTempList;
import app.io.com.nickoftime.fragments.PartnerDetailFragment;
import app.io.com.nickoftime.ui.base.BaseActivity;
import app.io.com.nickoftime.utils.CommonUtils;
import app.io.com.nickoftime.utils.Fonts;
import app.io.com.nickoftime.utils.GPSTracker;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Booking address step, opened by ChooseSlotsActivity once a slot is held. Takes the address and
 * its position, fills the booking statics of InvoiceActivity and opens it.
 */
@SuppressLint("NewApi")
public class LocationActivity extends BaseActivity {
    @BindView(R.id.rlLocation)
    RelativeLayout rlLocation;
    @BindView(R.id.addressEditText)
    EditText addressEditText;
    @BindView(R.id.nextButton)
    Button nextButton;

    /**
     * Empty means no position yet; Next tests for emptiness, not for a value.
     */
    String latitude = "";
    String longitude = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location);
        activity = this;
        ButterKnife.bind(this);
        Fonts.overrideFonts(activity, rlLocation);
        nextButton.setTypeface(boldTypeface);
        SetTitle(getResources().getString(R.string.title_booking_address));

        // The position is read only with fine location granted; otherwise it waits for
        // onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            readPosition();
        } else {
            // Request code 101 must match the check in onRequestPermissionsResult.
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION}, 101);
        }
    }

    /**
     * Takes the device position and fills the address field with the address found there, which
     * the user may still edit.
     */
    private void readPosition() {
        GPSTracker gpsTracker = new GPSTracker(activity);
        // GPSTracker gives 0.0 before a fix: that is no position.
        if (gpsTracker.getIsGPSTrackingEnabled() && gpsTracker.latitude != 0.0) {
            latitude = String.valueOf(gpsTracker.latitude);
            longitude = String.valueOf(gpsTracker.longitude);
            // If the user then edits this text, the stored position stays the device's, because
            // Next geocodes only when latitude is empty.
            addressEditText.setText(CommonUtils.getCompleteAddressString(activity, gpsTracker.latitude, gpsTracker.longitude).trim());
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the first entry, fine location, decides; on denial the user types the address and
        // Next geocodes it.
        if (requestCode == 101 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
            readPosition();
    }

    @OnClick(R.id.nextButton)
    void Next() {
        String address = addressEditText.getText().toString().trim();
        if (address.isEmpty()) {
            addressEditText.setError(getResources().getString(R.string.error_booking_address));
            return;
        }
        // Without a device position, the typed address is looked up instead.
        if (latitude.isEmpty()) {
            try {
                // Geocoder can throw or find nothing; either way latitude stays empty and the
                // check below stops.
                List<Address> found = new Geocoder(activity, Locale.getDefault()).getFromLocationName(address, 1);
                if (found != null && !found.isEmpty()) {
                    latitude = String.valueOf(found.get(0).getLatitude());
                    longitude = String.valueOf(found.get(0).getLongitude());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (latitude.isEmpty()) {
            showError(getResources().getString(R.string.unableto_getlocation));
            return;
        }

        // Statics that InvoiceActivity reads when it opens, so they must be set before
        // startActivity.
        InvoiceActivity.bookingAddressString = address;
        InvoiceActivity.bookingLatitudeString = latitude;
        InvoiceActivity.bookingLongitudeString = longitude;

        // Booking type "2" skips the saved-slot list: only the slot just chosen is sent.
        if (NavigationHomeActivity.bookingType.equals("2")) {
            // An offer booking: AllOfferFragment has already set the service and the invoice line.
            InvoiceActivity.bookingDatesString = ChooseSlotsActivity.selectedDate;
            InvoiceActivity.bookingTimeString = ChooseSlotsActivity.selectedTime;
        } else {
            // The transport flag of the chosen service comes from the services ChooseSlotsActivity
            // loaded just before holding the slot.
            String transFlag = "";
            // With no match the flag stays empty and no fee is added; if several services match,
            // the last one wins.
            for (PartnerListData service : ChooseSlotsActivity.partnersList) {
                if (service.mId.equals(ChooseSlotsActivity.SERVICE_ID))
                    transFlag = service.transFlag;
            }
            // Each press of Next adds one entry, before the lists below are built, so the new slot
            // is included.
            ConfimationScreen.saveTempLists.add(new SaveTempList(ChooseSlotsActivity.SERVICE_NAME, ChooseSlotsActivity.SERVICE_ID,
                    ChooseSlotsActivity.selectedDate, ChooseSlotsActivity.selectedTime, address, latitude, longitude,
                    ChooseSlotsActivity.SERVICE_PRICE, transFlag));

            // Every slot held so far is booked together: the lists are joined by commas, and each
            // invoice line costs "fee-price", the fee being the salon's only for services flagged
            // "add_transport".
            List<String> ids = new ArrayList<>();
            List<String> dates = new ArrayList<>();
            List<String> times = new ArrayList<>();
            // Rebuilt from scratch, so the invoice lines match the saved slots one for one.
            InvoiceActivity.paymetnList = new ArrayList<>();
            for (SaveTempList saved : ConfimationScreen.saveTempLists) {
                ids.add(saved.serviceId);
                dates.add(saved.dateId);
                times.add(saved.timeId);
                // E.g. a flagged service priced 50 with a salon fee of 10 gives "10-50"; an
                // unflagged one gives "0-50".
                String fee = saved.transFlag.equalsIgnoreCase("add_transport") ? PartnerDetailFragment.mFees : "0";
                InvoiceActivity.paymetnList.add(new PaymentData(saved.service, fee + "-" + saved.mPrice, saved.transFlag));
            }
            // The i-th entry of ids, dates and times describes the same slot, so the order of all
            // three must stay in step.
            InvoiceActivity.serviceidString = TextUtils.join(",", ids);
            InvoiceActivity.bookingDatesString = TextUtils.join(",", dates);
            InvoiceActivity.bookingTimeString = TextUtils.join(",", times);
        }
        // This screen is not finished, so going back returns here.
        startActivity(new Intent(activity, InvoiceActivity.class), translateBundle);
    }
}
