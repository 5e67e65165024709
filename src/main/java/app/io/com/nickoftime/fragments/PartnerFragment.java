/*
 * Shows one category's salons in a list fetched from the server, and hands the tapped salon to the
 * detail screen through static fields. onResume creates an adapter, requests the unfiltered list
 * when a city is set, and registers the broadcast receiver; onPause unregisters it. While
 * registered, the receiver either narrows the loaded list by a title prefix or requests the list
 * again with filter and sort values. Each successful response rebuilds partnersList, may sort it,
 * and attaches a new adapter. A tap copies the row into PartnerDetailFragment and
 * mTotalPriceString, sets BeautyMainFragment.ISDETAILS and goes back.
 */
package app.io.com.nickoftime.fragments;

import android.annotation.SuppressLint;
import android.app.ActivityOptions;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import app.io.com.nickoftime.R;
import app.io.com.nickoftime.adapters.PartnerCustomAdapter;
import app.io.com.nickoftime.dataModel.PartnerListData;
import app.io.com.nickoftime.pojoModel.partnerList.PartnerResponse;
import app.io.com.nickoftime.recycler.RecyclerItemClickListener;
import app.io.com.nickoftime.retroClient.RetroClient;
import app.io.com.nickoftime.ui.PartnersListActivity;
import app.io.com.nickoftime.utils.AlertDialogs;
import app.io.com.nickoftime.utils.CommonUtils;
import app.io.com.nickoftime.utils.InternetConnection;
import app.io.com.nickoftime.utils.NickOfTimeConstants;
import app.io.com.nickoftime_libs.animations.FadeInAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@SuppressLint("NewApi")
public class PartnerFragment extends Fragment {
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.rlSalons)
    RelativeLayout rlSalons;
    @BindView(R.id.avloadingIndicatorView)
    AVLoadingIndicatorView avloadingIndicatorView;
    /**
     * Holds the full list from the last successful response. searchSalon filters from this list
     * rather than from the shown rows, so a second search starts from all salons again instead of
     * narrowing the first result.
     */
    List<PartnerListData> partnersList = new ArrayList<>();
    /**
     * Static, so it is shared by every instance; a tap sets it to the tapped row's mPrice as text.
     */
    public static String mTotalPriceString;
    private View rootView;
    private PartnerCustomAdapter adapter;
    Bundle translateBundle;
    /**
     * Index into PartnersListActivity.list; it picks the category id sent with every request, and
     * comes from the "someInt" argument.
     */
    private int page;
    /**
     * Delivers broadcasts on NickOfTimeConstants.mSearchReciver between onResume and onPause. If
     * one intent carries both extras, the prefix search runs first and the filtered request
     * follows it.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.hasExtra("searchText")) {
                String salon_word = intent.getExtras().getString("searchText");
                searchSalon(salon_word);
            }
            if (intent.hasExtra("filterSearch")) {
                // The six extras are passed to getSaloonList in the order of its parameters; a
                // sortValue of "3" also makes the request send the stored coordinates.
                if (intent.getExtras().getString("filterSearch").equals("filter")) {
                    String max_price = intent.getExtras().getString("max_price");
                    String day_name = intent.getExtras().getString("day_short_name");
                    String start_time = intent.getExtras().getString("start_time");
                    String end_time = intent.getExtras().getString("end_time");
                    String is_filter = intent.getExtras().getString("is_filter");
                    String sortValue = intent.getExtras().getString("sortValue");
                    System.out.println("PellFiltercase 2.2 : " + max_price);
                    System.out.println("PellFiltercase 2.2 : " + start_time);
                    System.out.println("PellFiltercase 2.2 : " + end_time);
                    getSaloonList(max_price, day_name, start_time, end_time, is_filter, sortValue);
                }
            }
        }
    };

    public PartnerFragment() {

    }
    /**
     * Puts page under "someInt", the key onCreate reads back; a missing key gives page 0, the
     * first category.
     */
    public static PartnerFragment newInstance(int page) {
        PartnerFragment fragment = new PartnerFragment();
        Bundle args = new Bundle();
        args.putInt("someInt", page);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        page = getArguments().getInt("someInt", 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_partner_list, container, false);
        ButterKnife.bind(this, rootView);
        translateBundle = ActivityOptions.makeCustomAnimation(getActivity(), R.anim.slide_in_left, R.anim.slide_out_left).toBundle();
        initUI();
        return rootView;
    }

    /**
     * Sets up the list and its tap handling only. No adapter is attached here: onResume creates
     * one and each successful response attaches its own.
     */
    private void initUI() {
        recyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));

        recyclerview.setItemAnimator(new FadeInAnimator());
        recyclerview.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The tapped position indexes the adapter's current list, so the row copied is the
                // one at that position in the adapter's data.
                PartnerDetailFragment.partnerListData = adapter.list.get(position);
                PartnerDetailFragment.mFees = adapter.list.get(position).mFees;
                String price = "";
                // mPrice is kept as the server sent it, so a value like "12.50" is kept whole.
                // mFees containing "." is parsed as a double and the result discarded.
                if (PartnerDetailFragment.mFees.contains(".")) {
                    Double.parseDouble(PartnerDetailFragment.mFees);

                    price = adapter.list.get(position).mPrice;
                } else {
                    price = adapter.list.get(position).mPrice;
                }

                System.out.println("Pell data mPriceInt : "+price);
                // Concatenation turns a null mPrice into the text "null"; a price of "12.50" is
                // stored as "12.50".
                mTotalPriceString = ""+price;

                // The flag is set before onBackPressed, so it is already true while the back
                // navigation runs.
                BeautyMainFragment.ISDETAILS = true;
                getActivity().onBackPressed();
                Log.e("Partner", "ID" + adapter.list.get(position).mId + " NAME " + adapter.list.get(position).mTitle + " BIO " + adapter.list.get(position).mBio);
            }
        }));
    }

    /**
     * Each resume requests the unfiltered list again, so filter and sort values from earlier
     * broadcasts are not reapplied. The receiver is registered whether or not a request was made.
     */
    @Override
    public void onResume() {
        super.onResume();
        // An adapter is built on the first resume so searchSalon has one even before the first
        // response arrives; later resumes keep the one on screen.
        if (adapter == null)
            adapter = new PartnerCustomAdapter(partnersList, getActivity());
        if (InternetConnection.checkConnection(getActivity())) {
            showProgresss();
            if (!BeautyFragment.mCityStr.equals("")) {
                // Six empty strings ask for the unfiltered list: an empty sortValue skips sorting
                // and leaves the coordinates empty.
                getSaloonList("", "", "", "", "", "");
            } else {
                AlertDialogs.showMessageSnack(rlSalons, getResources().getString(R.string.error_select_city));
            }
        } else {
            InternetConnection.showSnack(false, rlSalons);
        }
        getActivity().registerReceiver(mReceiver, new IntentFilter(NickOfTimeConstants.mSearchReciver));
    }

    @Override
    public void onPause() {
        super.onPause();
        // Matches the registration at the end of onResume, so broadcasts are handled only while
        // the fragment is resumed.
        getActivity().unregisterReceiver(mReceiver);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    /**
     * Matching is a case-sensitive prefix test on mTitle, which is stored in upper case. For
     * example, "AB" matches "ABC SALON" but "ab" does not. An empty word matches every salon,
     * which brings back the full list.
     */
    void searchSalon(String word) {
        List<PartnerListData> new_list = new ArrayList<>();
        if (partnersList != null) {
            for (PartnerListData partner : partnersList) {
                Log.e("s", word);
                if (partner.mTitle.startsWith(word)) {
                    Log.e("yes", partner.mTitle + "");
                    new_list.add(partner);
                } else {
                    Log.e("no", partner.mTitle + "");
                }
            }
            // Only the adapter's list changes; partnersList keeps every salon for the next search.
            adapter.updateList(new_list);
        }
    }

    /**
     * Forwards the filter values unchanged, together with the category id for page,
     * BeautyFragment.mCityStr and the action "get_nearby_salons". The response arrives later
     * through the callback, which hides the progress view in both the success and the failure
     * case.
     */
    private void getSaloonList(String mMaxPrice, String mDay, String mStartTime, String mEndTime, String mFilter, final String sortValue) {

        String cLat = "", cLong = "";
        // sortValue must not be null. Coordinates are sent only for "3"; any other value sends two
        // empty strings.
        if (sortValue.equals("3")) {
            cLat = NickOfTimeConstants.Latitude;
            cLong = NickOfTimeConstants.Longitude;
        }


        System.out.println("cat_id : "+PartnersListActivity.list.get(page).mId + " , max_price : "+mMaxPrice+" , day : "+mDay+" , start_time : "+mStartTime+" , end_time : "+mEndTime+" ,filter : "+ mFilter+ " , city : "+BeautyFragment.mCityStr+ " , lat :" + cLat+" , lng : "+cLong);
        RetroClient.getApiServices().getSaloonList(PartnersListActivity.list.get(page).mId, mMaxPrice, mDay, mStartTime, mEndTime, mFilter, BeautyFragment.mCityStr, cLat, cLong, "get_nearby_salons").enqueue(new Callback<PartnerResponse>() {
            @Override
            public void onResponse(Call<PartnerResponse> call, Response<PartnerResponse> response) {
                hideProgresss();
                if (response.isSuccessful()) {
                    PartnerResponse partnerResponse = response.body();
                    // partnersList is replaced before the status is checked. If the status is not
                    // "1", it stays empty, so a later search shows no rows until the next
                    // successful load.
                    partnersList = new ArrayList<>();
                    partnersList.clear();
                    if (partnerResponse.getStatus().equals("1")) {
                        List<PartnerResponse.SalonMessage> list = partnerResponse.getResult();

                        // Reports the server's price range to the filter screen by broadcast;
                        // skipped for an empty result, a null maximum or a detached fragment.
                        if (list.size() != 0 && partnerResponse.getMaximum() != null && getActivity() != null) {
                            Intent intent = new Intent(NickOfTimeConstants.mMaxMinFilter);
                            intent.putExtra("filterMax", partnerResponse.getMaximum());
                            intent.putExtra("filterMin", partnerResponse.getMinimum());
                            getActivity().sendBroadcast(intent);
                        }

                        for (int i = 0; i < list.size(); i++) {
                            String salonImage = list.get(i).getSalonImage();
                            // The colour is drawn at random for each row, so the same salon can
                            // get a different colour after every reload. The transport value is
                            // fixed to "no_transport".
                            partnersList.add(new PartnerListData((list.get(i).getId()), list.get(i).getSalonName().toUpperCase(), salonImage, CommonUtils.generateRandomPastelColor(), list.get(i).getPhone(), list.get(i).getOpenTime(), list.get(i).getCloseTime(), list.get(i).getMprice(), list.get(i).getFees(), list.get(i).getBio(), "no_transport"));
                            System.out.println("pell data get mfees : "+list.get(i).getFees()+" and get mPrice : "+list.get(i).getMprice());
                        }

                        Log.e("sorkValue", sortValue);
                        // Sorting happens before the adapter is built, so the list is shown in
                        // sorted order. In "1", "09:00" sorts before "10:00", but "9:00" sorts
                        // after it because '9' is greater than '1'. In "2", prices "10" and "25.5"
                        // become 25.5 then 10. Any other value, such as "3", keeps the server's
                        // order.
                        if (!sortValue.equals("")) {
                            // "1" sorts by opening time ascending, comparing the strings, "2" by
                            // price descending, comparing the numbers. A pair with a null field
                            // counts as equal, which may not give a consistent order.
                            switch (sortValue) {
                                case "1":
                                    Collections.sort(partnersList, new Comparator<PartnerListData>() {
                                        @Override
                                        public int compare(PartnerListData first, PartnerListData second) {
                                            if (first.mOpenTime != null && second.mOpenTime != null) {
                                                return first.mOpenTime.compareTo(second.mOpenTime);
                                            }
                                            return 0;
                                        }
                                    });
                                    break;
                                case "2":
                                    Collections.sort(partnersList, new Comparator<PartnerListData>() {
                                        @Override
                                        public int compare(PartnerListData first, PartnerListData second) {
                                            if (first.mPrice != null && second.mPrice != null) {
                                                return Double.compare(Double.parseDouble(second.mPrice), Double.parseDouble(first.mPrice));
                                            }
                                            return 0;
                                        }
                                    });
                                    break;
                            }
                        }
                        Log.e("partnersList", partnersList.toString());
                        // The field is replaced, so later searches update this adapter.
                        // CommonUtils.setAnimAdapter is what actually goes into the RecyclerView.
                        if (getActivity() != null) {
                            adapter = new PartnerCustomAdapter(partnersList, getActivity());
                            recyclerview.setAdapter(CommonUtils.setAnimAdapter(adapter));
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<PartnerResponse> call, Throwable t) {
                hideProgresss();
            }
        });

    }

    /**
     * Hides the list while a request runs. Only the two callbacks of getSaloonList reverse this
     * through hideProgresss.
     */
    public void showProgresss() {
        avloadingIndicatorView.setVisibility(View.VISIBLE);
        recyclerview.setVisibility(View.GONE);

    }

    public void hideProgresss() {
        recyclerview.setVisibility(View.VISIBLE);
        avloadingIndicatorView.setVisibility(View.GONE);
    }

}
