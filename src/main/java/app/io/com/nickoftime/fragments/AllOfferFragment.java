/*
 * Lists the offers for the city chosen in BeautyFragment and starts a booking when one is tapped.
 * onResume checks the connection and the city, then getAllOffers fetches offers through Retrofit,
 * maps each one into AllOffersData and hands the list to AllOffersCustomAdapter. A tap reads the
 * chosen entry from data and writes its name, IDs, duration, partner and price into static fields
 * of ChooseSlotsActivity, InvoiceActivity, BeautyMainFragment and NavigationHomeActivity. Only
 * after all these fields are written does it open ChooseSlotsActivity.
 */
package app.io.com.nickoftime.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.io.com.nickoftime.R;
import app.io.com.nickoftime.adapters.AllOffersCustomAdapter;
import app.io.com.nickoftime.dataModel.AllOffersData;
import app.io.com.nickoftime.dataModel.PaymentData;
import app.io.com.nickoftime.pojoModel.allOffersModel.AllOffersResponse;
import app.io.com.nickoftime.recycler.RecyclerItemClickListener;
import app.io.com.nickoftime.retroClient.RetroClient;
import app.io.com.nickoftime.ui.ChooseSlotsActivity;
import app.io.com.nickoftime.ui.InvoiceActivity;
import app.io.com.nickoftime.ui.NavigationHomeActivity;
import app.io.com.nickoftime.ui.base.BaseFragment;
import app.io.com.nickoftime.utils.AlertDialogs;
import app.io.com.nickoftime.utils.CommonUtils;
import app.io.com.nickoftime.utils.Fonts;
import app.io.com.nickoftime.utils.InternetConnection;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AllOfferFragment extends BaseFragment {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.rlOffer)
    RelativeLayout rlOffer;
    @BindView(R.id.avLoading)
    AVLoadingIndicatorView avLoading;
    @BindView(R.id.titleTextView)
    TextView titleTextView;
    /**
     * Duration of the last tapped offer, in minutes. A string containing a colon is converted by
     * CommonUtils.convertHoursToMinutes; any other string is parsed as a whole number.
     */
    int durationTime;

    /**
     * Null until the first successful response, then replaced by a fresh list on each one; the
     * click handler indexes into it by adapter position.
     */
    List<AllOffersData> data;

    public AllOfferFragment() {
        // Required empty public constructor
    }

    /**
     * Both parameters are ignored, and the fragment receives an empty arguments bundle.
     */
    public static AllOfferFragment newInstance(String param1, String param2) {
        AllOfferFragment fragment = new AllOfferFragment();
        Bundle args = new Bundle();

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_offer, container, false);
        // Binding must come before initUI, which uses the bound titleTextView and recyclerview.
        ButterKnife.bind(this, rootView);
        initUI();

        return rootView;
    }

    private void initUI() {
        titleTextView.setTypeface(Fonts.boldText(getActivity()));
        recyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerview.addOnItemTouchListener(
                new RecyclerItemClickListener(getActivity(), new RecyclerItemClickListener.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        NavigationHomeActivity.bookingType = "2";
                        String time = data.get(position).mServiceDuration.trim();
                        // For example, "90" takes the else branch and parses to 90, while "1:30"
                        // goes to convertHoursToMinutes. A value such as "90 min" makes
                        // Integer.parseInt throw NumberFormatException.
                        if (time.contains(":")) {
                            durationTime = CommonUtils.convertHoursToMinutes(time);
                        } else {
                            durationTime = Integer.parseInt(time);
                        }


                        BeautyMainFragment.ISDETAILS = true;
                        ChooseSlotsActivity.SERVICE_NAME = data.get(position).mOfferName;
                        ChooseSlotsActivity.SERVICE_ID = data.get(position).mServiceId;
                        ChooseSlotsActivity.DURATION_SERVICE = durationTime;
                        ChooseSlotsActivity.Partner_ID = data.get(position).mPartnerId;


                        InvoiceActivity.serviceidString = data.get(position).mServiceId;
                        // The invoice price is the offer price plus the fees, both parsed as
                        // integers. For example, "500" and "50" give 550, stored as "550". A
                        // decimal such as "49.5" throws NumberFormatException.
                        int price=Integer.parseInt(data.get(position).mOfferPrice) + Integer.parseInt(data.get(position).mFees);
                        InvoiceActivity.bookingPriceString =""+price;
                        // A new list holds just this one line item, so items from any earlier
                        // selection are dropped.
                        InvoiceActivity.paymetnList=new ArrayList<>();
                        InvoiceActivity.paymetnList.add(new PaymentData(data.get(position).mOfferName,
                                                                        ""+price,"not_found"));
                        startActivity(new Intent(getActivity(), ChooseSlotsActivity.class), translateBundle);

                    }
                }));


    }

    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() != null) {
            if (InternetConnection.checkConnection(getActivity())) {
                // Offers are requested only when a real city is selected. An empty city, or the
                // placeholder text from search_by_location, shows the location alert instead.
                if (!BeautyFragment.mCityStr.equals("")) {
                    if (!BeautyFragment.mCityStr.equalsIgnoreCase(getResources().getString(R.string.search_by_location))) {
                        // This runs on every resume, so returning to the fragment fetches the list
                        // again.
                        startAnim();
                        getAllOffers();
                    } else {
                        showToast(alert_location);
                    }
                } else {
                    showToast(alert_location);
                }
            } else {
                AlertDialogs.showMessageSnack(rlOffer, error_internet);
            }
        }

    }

    /**
     * startAnim and stopAnim swap visibility between the spinner and the list, so only one of them
     * shows at a time.
     */
    private void startAnim() {
        avLoading.setVisibility(View.VISIBLE);
        recyclerview.setVisibility(View.GONE);
    }

    private void stopAnim() {
        recyclerview.setVisibility(View.VISIBLE);
        avLoading.setVisibility(View.GONE);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    private void getAllOffers() {
        // Only the city and the action name "get_all_offers" carry values; the first two arguments
        // are empty strings.
        Call<AllOffersResponse> call = RetroClient.getApiServices().getAllOffers("", "",
                BeautyFragment.mCityStr, "get_all_offers");

        call.enqueue(new Callback<AllOffersResponse>() {
            @Override
            public void onResponse(Call<AllOffersResponse> call, Response<AllOffersResponse> response) {

                // The spinner is hidden on every response, including an unsuccessful HTTP status,
                // before the body is examined.
                stopAnim();
                if (response.isSuccessful()) {
                    data = new ArrayList<>();
                    AllOffersResponse item = response.body();
                    String status = item.getStatus();
                    // Only status "1" fills the list and sets an adapter.
                    if (status.equals("1")) {
                        List<AllOffersResponse.OfferMessage> message_res = item.getOffers();
                        for (int i = 0; i < message_res.size(); i++) {
                            // The offer's id is passed for two of the constructor's arguments.
                            data.add(new AllOffersData(message_res.get(i).getId(),
                                    message_res.get(i).getPartnerId(),
                                    message_res.get(i).getOfferName(),
                                    message_res.get(i).getDetails(),
                                    message_res.get(i).getId(),
                                    message_res.get(i).getPrice(),
                                    message_res.get(i).getServiceTime(),
                                    message_res.get(i).getSalonName(),message_res.get(i).getFees()));
                        }


                        // The callback can arrive after the fragment has left its activity. The
                        // adapter needs a Context, so it is built only while an activity is
                        // attached.
                        if (getActivity()!=null) {
                            final AllOffersCustomAdapter adapter = new AllOffersCustomAdapter(data, getActivity());
                            recyclerview.setAdapter(adapter);
                        }
                    }
                }

            }

            @Override
            public void onFailure(Call<AllOffersResponse> call, Throwable t) {
                // On a network failure the spinner is hidden and the list is shown as it was, with
                // no error message.
                stopAnim();
            }
        });

    }

}
