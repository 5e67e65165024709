/*
 * Shows one partner's services grouped by category title in an expandable list, and filters them
 * by the text typed in the search box. onCreateView binds the views and attaches the search
 * watcher. Each onResume fetches the partner details when PartnerDetailFragment.partnerListData is
 * set. On a successful response with status "1", the callback groups the services into
 * ExpGroupInfo entries and installs a new ServiceExpListAdapter. The search watcher only reaches
 * the adapter after such a load, because listAdapter stays null until then, and serviceList and
 * listAdapter are replaced on each load.
 */
package app.io.com.nickoftime.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;

import app.io.com.nickoftime.R;
import app.io.com.nickoftime.adapters.ServiceExpListAdapter;
import app.io.com.nickoftime.pojoModel.partnerList.PartnerDetailResponse;
import app.io.com.nickoftime.retroClient.RetroClient;
import app.io.com.nickoftime.utils.AlertDialogs;
import app.io.com.nickoftime.utils.CommonUtils;
import app.io.com.nickoftime.utils.ExpChildInfo;
import app.io.com.nickoftime.utils.ExpGroupInfo;
import app.io.com.nickoftime.utils.Fonts;
import app.io.com.nickoftime.utils.InternetConnection;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ServicesFragmentFilter extends Fragment {

    private View rootView;
    @BindView(R.id.rlServices)
    RelativeLayout rlServices;
    @BindView(R.id.searchEditext)
    EditText searchEditext;
    @BindView(R.id.simpleExpandableListView)
    ExpandableListView simpleExpandableListView;
    /**
     * Stays null until the first successful load; the search watcher checks it before filtering.
     */
    public ServiceExpListAdapter listAdapter;
    /**
     * Rebuilt as a new list at the start of every server response, so it never keeps groups from
     * an earlier load.
     */
    public ArrayList<ExpGroupInfo> serviceList;
    @BindView(R.id.avLoading)
    AVLoadingIndicatorView avLoading;

    /**
     * Returns a new fragment with an empty arguments bundle attached.
     */
    public static ServicesFragmentFilter newInstance(final String param1, final String param2) {
        ServicesFragmentFilter fragment = new ServicesFragmentFilter();

        Bundle args = new Bundle();

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.fragment_services, container, false);
        // Must run before the font override and the listener below, since the bound view fields
        // are null until this call.
        ButterKnife.bind(this, rootView);
        Fonts.overrideFonts(getActivity(), rlServices);

        // Filter the service list as the search text changes
        searchEditext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {

            }

            @Override
            public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {

            }

            @Override
            public void afterTextChanged(final Editable editable) {
                // The query is trimmed and lowercased with the default locale, so "  Hair " is
                // passed on as "hair".
                String text = searchEditext.getText().toString().trim().toLowerCase(Locale.getDefault());

                // Text typed before any service list has loaded is ignored here.
                if (listAdapter != null && simpleExpandableListView != null)
                    listAdapter.filterData(text);
            }
        });

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();

        // partnerListData is a static field shared with PartnerDetailFragment; because the check
        // runs on every resume, coming back to this fragment fetches the list again.
        if (PartnerDetailFragment.partnerListData != null)
            getPartnerInfo();
    }

    /**
     * Expands every group the adapter reports, but only while serviceList holds at least one
     * group.
     */
    private void expandAll() {
        int count = listAdapter.getGroupCount();
        if (simpleExpandableListView != null && listAdapter != null)
            for (int i = 0; i < count; i++) {
                if (serviceList != null && serviceList.size() != 0)
                    simpleExpandableListView.expandGroup(i);
            }
    }

    /**
     * With no connection, it only shows a snackbar on rlServices and the current list stays.
     * Otherwise it hides the list, shows the spinner and posts the partner id, the user id and the
     * action value "get_salons_details"; Retrofit runs the callback on the main thread, so it can
     * touch views.
     */
    private void getPartnerInfo() {
        if (InternetConnection.checkConnection(getActivity())) {
            startAnim();
            RetroClient.getApiServices()
                    .getSalonDetails(PartnerDetailFragment.partnerListData.mId, CommonUtils.USERID(getActivity()), "get_salons_details")
                    .enqueue(new Callback<PartnerDetailResponse>() {
                        @Override
                        public void onResponse(Call<PartnerDetailResponse> call, Response<PartnerDetailResponse> response) {
                            // Reset before the success check, so a failed or non-"1" response
                            // leaves an empty list that is never given to the adapter. The spinner
                            // stops whatever the answer.
                            stopAnim();
                            serviceList = new ArrayList<>();

                            if (response.isSuccessful()) {

                                ExpChildInfo expChildInfo;
                                ArrayList<ExpChildInfo> expChildList;
                                // Only status "1" builds groups; any other status leaves the old
                                // adapter, if any, on the view.
                                if (response.body().getStatus().equals("1")) {
                                    // A HashMap does not keep insertion order, so the groups may
                                    // not appear in the order the server sent them.
                                    Map<String, ArrayList<ExpChildInfo>> data = new HashMap<>();
                                    List<PartnerDetailResponse.SalonService> salonServices = response.body().getServices();

                                    for (int j = 0; j < salonServices.size(); j++) {

                                        String categoryName = salonServices.get(j).getTitle();

                                        System.out.println("Arlo data : trans fees : "+salonServices.get(j).getTransFees());
                                        // A service marked "add_transport" takes the partner's
                                        // mFees as its transport fee; every other service gets
                                        // "0".
                                        if(salonServices.get(j).getTransFees().equalsIgnoreCase("add_transport")) {
                                            System.out.println("Arlo data transfees : " + PartnerDetailFragment.partnerListData.mFees);
                                            expChildInfo = new ExpChildInfo(salonServices.get(j).getId(), categoryName, salonServices.get(j).getService(), salonServices.get(j).getServiceTime(), salonServices.get(j).getPartnerId(), PartnerDetailFragment.partnerListData.mFees, salonServices.get(j).getPrice());
                                        }else{
                                            System.out.println("Arlo data transfees : 0");
                                            expChildInfo = new ExpChildInfo(salonServices.get(j).getId(), categoryName, salonServices.get(j).getService(), salonServices.get(j).getServiceTime(), salonServices.get(j).getPartnerId(), "0", salonServices.get(j).getPrice());
                                        }

                                        // Groups children by title: services titled Hair, Nails,
                                        // Hair give a Hair entry with two children and a Nails
                                        // entry with one.
                                        if (data.containsKey(categoryName)) {
                                            data.get(categoryName).add(expChildInfo);
                                        } else {
                                            expChildList = new ArrayList<>();
                                            expChildList.add(expChildInfo);
                                            data.put(categoryName, expChildList);
                                        }
                                    }


                                    // Each distinct title becomes one group holding all the
                                    // services that share it.
                                    for (Map.Entry<String, ArrayList<ExpChildInfo>> entry : data.entrySet()) {
                                        String key = entry.getKey();
                                        ArrayList<ExpChildInfo> children = entry.getValue();

                                        if (key.equals(entry.getKey()))
                                            serviceList.add(new ExpGroupInfo(key, children));
                                    }

                                    // A fresh adapter replaces any earlier one, and later search
                                    // text is filtered against it.
                                    listAdapter = new ServiceExpListAdapter(getActivity(), serviceList);
                                    // setting list adapter
                                    simpleExpandableListView.setAdapter(listAdapter);


                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<PartnerDetailResponse> call, Throwable t) {
                            // A network failure only stops the spinner, so whatever list was shown
                            // before stays visible.
                            stopAnim();
                        }
                    });
        } else AlertDialogs.showSnack(rlServices);
    }

    /**
     * startAnim and stopAnim toggle the list and the loading indicator as a pair, so exactly one
     * of them is visible.
     */
    void startAnim() {
        simpleExpandableListView.setVisibility(View.GONE);
        avLoading.setVisibility(View.VISIBLE);
    }

    void stopAnim() {
        simpleExpandableListView.setVisibility(View.VISIBLE);
        avLoading.setVisibility(View.GONE);
    }
}
