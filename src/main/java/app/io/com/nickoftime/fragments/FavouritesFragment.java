/*
 * Shows the user's favourite salons and lets the user clear them all. On each resume the city
 * comes from BeautyFragment.mCityStr. If it is empty or equals the search placeholder, a toast is
 * shown and nothing is fetched; otherwise a loading indicator shows while the favourites for that
 * user and city are requested and loaded into the recycler view. The clear button calls the clear
 * API only when online and data is not empty, and then reloads under the same city rule. data
 * holds the last loaded list and decides whether clearing is allowed.
 */
package app.io.com.nickoftime.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.io.com.nickoftime.R;
import app.io.com.nickoftime.adapters.FavouritesCustomAdapter;
import app.io.com.nickoftime.dataModel.FavouritesData;
import app.io.com.nickoftime.pojoModel.favouritesModel.ClearAllResponse;
import app.io.com.nickoftime.pojoModel.favouritesModel.FavouritesResponse;
import app.io.com.nickoftime.retroClient.RetroClient;
import app.io.com.nickoftime.ui.base.BaseFragment;
import app.io.com.nickoftime.utils.AlertDialogs;
import app.io.com.nickoftime.utils.CommonUtils;
import app.io.com.nickoftime.utils.Fonts;
import app.io.com.nickoftime.utils.InternetConnection;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FavouritesFragment extends BaseFragment {
    @BindView(R.id.titleTextView)
    TextView titleTextView;
    @BindView(R.id.rlFavourites)
    RelativeLayout rlFavourites;
    @BindView(R.id.titleTextview)
    TextView titleTextview;
    @BindView(R.id.clearAllButton)
    Button clearAllButton;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    @BindView(R.id.avLoading)
    AVLoadingIndicatorView avLoading;

    private View rootView;
    public static FavouritesFragment favouritesFragment;
    /**
     * Starts empty, so Clear does nothing until a load has succeeded.
     */
    List<FavouritesData> data = new ArrayList<>();


    public FavouritesFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_favourites, container, false);
        ButterKnife.bind(this, rootView);
        Fonts.overrideFonts(getActivity(), rlFavourites);
        initUI();
        return rootView;
    }

    private void initUI() {
        titleTextView.setTypeface(Fonts.boldText(getActivity()));
        titleTextview.setTypeface(Fonts.boldText(getActivity()));
        clearAllButton.setTypeface(Fonts.boldText(getActivity()));
    }

    /**
     * When offline or with an empty list, a tap does nothing and shows no message.
     */
    @OnClick(R.id.clearAllButton)
    void Clear() {
        if (InternetConnection.checkConnection(getActivity())) {
            if (data.size() != 0) {
                ClearAll();
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume with an activity reloads the list.
        if (getActivity() != null)
            getFavouriteList();
    }


    /**
     * startAnim and stopAnim toggle the indicator and the list in opposite ways, so exactly one of
     * them is visible.
     */
    private void startAnim() {
        avLoading.setVisibility(View.VISIBLE);
        recyclerview.setVisibility(View.GONE);
    }

    private void stopAnim() {
        recyclerview.setVisibility(View.VISIBLE);
        avLoading.setVisibility(View.GONE);
    }

    /**
     * Favourites List
     */
    public void getFavouriteList() {
        if (InternetConnection.checkConnection(getActivity())) {
            String location;
            // A city counts only if it is neither empty nor the placeholder text, compared
            // ignoring case; in either failing case the same toast is shown and no request is
            // sent.
            if (!BeautyFragment.mCityStr.equals("")) {
                if (!BeautyFragment.mCityStr.equalsIgnoreCase(getResources().getString(R.string.search_by_location))) {
                    location = BeautyFragment.mCityStr;
                } else {
                    showToast(alert_location);
                    return;
                }

            } else {
                showToast(alert_location);
                return;
            }
            // The indicator is shown only once the request is certain to go out, and both
            // callbacks below hide it again.
            startAnim();

            // The request carries the user id, the chosen city and an action string; the two empty
            // strings are passed as they are.
            RetroClient.getApiServices().getFavourites(CommonUtils.USERID(getActivity()), "", "", location, "all_fav_salons").enqueue(new Callback<FavouritesResponse>() {
                @Override
                public void onResponse(Call<FavouritesResponse> call, Response<FavouritesResponse> response) {
                    // hide the loading indicator once the list has loaded
                    stopAnim();
                    if (response.isSuccessful()) {
                        // A status other than "1" leaves the earlier adapter and data in place.
                        if (response.body().getStatus().equals("1")) {
                            List<FavouritesResponse.FavouritesSalon> salons = response.body().getSalons();
                            // The list is replaced rather than appended to, so a reload never
                            // duplicates salons.
                            data = new ArrayList<>();
                            for (int i = 0; i < salons.size(); i++) {
                                data.add(new FavouritesData(salons.get(i).getId(),
                                        salons.get(i).getSalonName(), salons.get(i).getIsfavorite()));
                            }
                            // The callback may arrive after detach; without an activity, data is
                            // still updated but the view is left alone.
                            if (getActivity() != null) {
                                recyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
                                recyclerview.setAdapter(new FavouritesCustomAdapter(data, getActivity()));
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<FavouritesResponse> call, Throwable t) {
                    // stop loading in case of error as well
                    stopAnim();
                }
            });
        } else {
            AlertDialogs.showMessageSnack(rlFavourites, error_internet);
        }
    }

    /**
     * clear all favourite api call
     */
    private void ClearAll() {
        // Clears every favourite for the stored user with a single call; the list on screen
        // changes only through the reload that follows.
        RetroClient.getApiServices().clearAll(CommonUtils.USERID(getActivity()), "clearall_fav").enqueue(new Callback<ClearAllResponse>() {
            @Override
            public void onResponse(Call<ClearAllResponse> call, Response<ClearAllResponse> response) {
                // After a successful clear, the list is reloaded only if a real city is still
                // selected, using the same rule as getFavouriteList, and only while an activity is
                // present.
                if (response.body() != null && response.body().getStatus().equals("1") && getActivity() != null) {
                    if (!BeautyFragment.mCityStr.equals("")) {
                        if (!BeautyFragment.mCityStr.equalsIgnoreCase(getResources().getString(R.string.search_by_location))) {
                            getFavouriteList();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ClearAllResponse> call, Throwable t) {
                // A failure that arrives after detach has no activity to show the alert in.
                if (getActivity() != null)
                    AlertDialogs.showErrorAlert(getActivity(), getActivity().getResources().getString(R.string.error_occurred));
            }
        });
    }
}
