/*
 * Shows the service categories as a three-column grid, with state and city pickers above it and an
 * offers fragment below, and opens the partner list for a tapped category once a state and a city
 * are both chosen. When online, onCreateView runs initUI, which requests categories and states at
 * the same time. The states reply selects the saved state (or the placeholder) and requests that
 * state's cities, and the cities reply restores the saved city. Picker choices live in static
 * fields shared by every instance and are written to SharedPreferences when a picker's Done is
 * pressed. A grid tap asks first for a state, then for a city, and only then opens the partner
 * list.
 */
package app.io.com.nickoftime.fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.io.com.nickoftime.R;
import app.io.com.nickoftime.adapters.CategoriesCustomAdapter;
import app.io.com.nickoftime.dataModel.CategoryData;
import app.io.com.nickoftime.dataModel.StatesData;
import app.io.com.nickoftime.pojoModel.categories.CategoriesResponse;
import app.io.com.nickoftime.pojoModel.citiesStates.CitiesResponse;
import app.io.com.nickoftime.pojoModel.citiesStates.GetStateResponse;
import app.io.com.nickoftime.recycler.RecyclerItemClickListener;
import app.io.com.nickoftime.retroClient.RetroClient;
import app.io.com.nickoftime.ui.NavigationHomeActivity;
import app.io.com.nickoftime.ui.PartnersListActivity;
import app.io.com.nickoftime.ui.PaymentActivity;
import app.io.com.nickoftime.ui.base.BaseFragment;
import app.io.com.nickoftime.utils.CommonUtils;
import app.io.com.nickoftime.utils.Fonts;
import app.io.com.nickoftime.utils.InternetConnection;
import app.io.com.nickoftime.utils.NickOfTimeConstants;
import app.io.com.nickoftime_libs.animations.FadeInAnimator;
import app.io.com.nickoftime_libs.pickView.StringWheelViewAdapter;
import app.io.com.nickoftime_libs.pickView.WheelAdapter;
import app.io.com.nickoftime_libs.pickView.WheelView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@SuppressLint("NewApi")
public class BeautyFragment extends BaseFragment {
    @BindView(R.id.recyclerviewCategories)
    RecyclerView recyclerView;
    @BindView(R.id.rlBeautyTab)
    RelativeLayout rlBeauty;
    @BindView(R.id.editTextSearch)
    EditText editTextSearch;
    @BindView(R.id.stateeditTextSearch)
    EditText stateeditTextSearch;
    @BindView(R.id.avLoading)
    AVLoadingIndicatorView avLoading;
    @BindView(R.id.titleSelectService)
    TextView titleSelectService;

    /**
     * Wheels inside the two picker dialogs; they are set only after initUI finds them in
     * dialogPicker and dialogState.
     */
    WheelView citiesWheel;
    WheelView stateWheel;
    /**
     * cities holds the labels the wheel shows and citiesList holds the id and name at the same
     * index, with the placeholder at index 0 in both, so one wheel index reads both lists.
     */
    List<String> cities = new ArrayList<>();
    List<CitiesResponse.City> citiesList = new ArrayList<>();
    /**
     * state holds the names copied from stateList, index for index, with the placeholder entry (id
     * "0") first.
     */
    List<String> state = new ArrayList<>();
    List<StatesData> stateList = new ArrayList<>();

    /**
     * These are public static, so they outlive any one instance; for the two strings, an empty
     * value and the placeholder text both mean nothing is chosen. categoryList is rebuilt by each
     * categories reply and indexed by grid position in getData.
     */
    public static List<CategoryData> categoryList;
    public static String mCityStr = "";
    public static String mStateStr = "";
    /**
     * initUI calls setOnClickListener on these Done buttons, so they must be non-null before it
     * runs.
     */
    public static TextView textDone;
    public static TextView textStateDone;

    public BeautyFragment() {
    }

    public static BeautyFragment newInstance() {
        BeautyFragment fragment = new BeautyFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        // sharedPreferences is set before initUI because its Done handlers write to it, and
        // ButterKnife.bind must run before initUI, which uses the bound views.
        rootView = inflater.inflate(R.layout.fragment_beauty, container, false);
        sharedPreferences = getActivity().getSharedPreferences(NickOfTimeConstants.PREF_NAME, Context.MODE_PRIVATE);
        ButterKnife.bind(this, rootView);
        initUI();
        showOffers();
        return rootView;
    }

    /**
     * Below the categories: a new AllOfferFragment, which loads the offers of the city chosen now.
     */
    private void showOffers() {
        // replace swaps out any earlier offers fragment in flOffers instead of stacking a second
        // one; the city Done handler calls this again after saving the city.
        getChildFragmentManager().beginTransaction().replace(R.id.flOffers, new AllOfferFragment()).commit();
    }

    private void initUI() {
        // The dialogs are built first because the wheels are looked up inside them a few lines
        // below.
        ShowStateDialog();
        ShowPickerDialog();
        initAnimation();
        citiesWheel = dialogPicker.findViewById(R.id.citiesWheel);
        stateWheel = dialogState.findViewById(R.id.statesWheel);

        recyclerView.setNestedScrollingEnabled(false);
        Fonts.overrideFonts(getActivity(), rlBeauty);
        titleSelectService.setTypeface(boldTypeface);
        // Offline, nothing is requested, so the lists stay empty and Search and SearchState open
        // no dialog.
        if (InternetConnection.checkConnection(getActivity())) {
            startAnimation();
            getCategories();
            getStates();
        } else {
            InternetConnection.showSnack(false, rlBeauty);
        }
        // getStates has already cleared mCityStr, but its reply comes later, so the saved state
        // and city set here are in place when the replies try to match them. A saved city is
        // restored only together with a saved state.
        if (!(CommonUtils.USER_STATE(getActivity()).equals(""))) {
            mStateStr = CommonUtils.USER_STATE(getActivity());
            if (!(CommonUtils.USER_LOCATION(getActivity()).equals(""))) {
                mCityStr = CommonUtils.USER_LOCATION(getActivity());
                PaymentActivity.mCityStrId = CommonUtils.USER_LOCATION_ID(getActivity());
            }
        }

        textDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the wheel was never moved, mCityStr takes the placeholder at index 0, which a
                // grid tap still treats as no city. The box shows the wheel's current item, and
                // the saved city id is the one the wheel listener last set.
                if (mCityStr.equals(""))
                    mCityStr = cities.get(0);
                editTextSearch.setText(cities.get(citiesWheel.getCurrentItem()));
                SharedPreferences.Editor edit = sharedPreferences.edit();
                edit.putString(NickOfTimeConstants.USER_LOC, mCityStr);
                edit.putString(NickOfTimeConstants.UESR_CITY_ID, PaymentActivity.mCityStrId);
                edit.commit();
                dialogPicker.hide();
                showOffers();
            }
        });

        textStateDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same fallback for the state. The cities of the wheel's current state are
                // requested, and the saved city is blanked because it belonged to the previous
                // state; for example, with stateList [placeholder "0", X "5"] and the wheel on 1,
                // cities are requested for "5".
                if (mStateStr.equals(""))
                    mStateStr = state.get(0);
                stateeditTextSearch.setText(state.get(stateWheel.getCurrentItem()));

                String mStateId = stateList.get(stateWheel.getCurrentItem()).mStateId;
                getCities(mStateId);

                SharedPreferences.Editor edit = sharedPreferences.edit();
                edit.putString(NickOfTimeConstants.USER_State, mStateStr);
                edit.putString(NickOfTimeConstants.USER_LOC, "");
                edit.commit();
                dialogState.hide();
            }
        });

        citiesWheel.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelAdapter adapter, int index) {
                // Both lists are read at the same index, so label and id stay matched; for
                // example, with cities [placeholder, A, B], index 2 gives "B" and B's city_id.
                mCityStr = "" + cities.get(index);
                PaymentActivity.mCityStrId = "" + citiesList.get(index).city_id;
                citiesWheel.setCurrentItem(index);
            }
        });
        stateWheel.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelAdapter adapter, int index) {
                // A new state makes the old city invalid, so mCityStr stays empty until a city is
                // picked again.
                mStateStr = "" + state.get(index);
                stateWheel.setCurrentItem(index);
                mCityStr = "";
            }
        });


        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, final int position) {
                Log.e("STATE",mStateStr+"S");
                Log.e("city",mCityStr+"C");
                // The placeholder text counts as "not chosen", the same as an empty string. The
                // state is asked for before the city; a picker opens only once its list has loaded.
                if (mStateStr.equals("")||mStateStr.equalsIgnoreCase(getResources().getString(R.string.search_by_state)))
                    SearchState();
                else if (mCityStr.equals("")||mCityStr.equalsIgnoreCase(getResources().getString(R.string.search_by_location)))
                    Search();
                else
                    getData(position);
            }
        }));
    }

    private void getData(int position) {
        // The category is handed over through static fields: the tapped position, and the id of
        // the category at that position in categoryList, the list the grid adapter was built from.
        PartnersListActivity.POS = position;
        PartnerDetailFragment.CAT_ID = categoryList.get(position).mId;
        startActivity(new Intent(getActivity(), PartnersListActivity.class), translateBundle);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears the flag that BeautyMainFragment.onResume reads to choose page 1, so it is false
        // once this page has resumed.
        BeautyMainFragment.ISDETAILS = false;
    }

    @OnClick(R.id.openNavigationIV)
    public void open() {
        ((NavigationHomeActivity) getActivity()).open();
    }

    @OnClick(R.id.stateeditTextSearch)
    public void SearchState() {
        // Also called from a grid tap; with no states loaded yet, the tap shows nothing.
        if (state != null && state.size() != 0)
            dialogState.show();
    }

    @OnClick(R.id.editTextSearch)
    public void Search() {
        if (cities != null && cities.size() != 0)
            dialogPicker.show();
    }

    /**
     * getStates and getCities also hide the spinner, so the first reply or failure to arrive
     * brings the grid back.
     */
    private void getCategories() {
        Call<CategoriesResponse> getResponse = RetroClient.getApiServices().getCategories("get_categories");
        getResponse.enqueue(new Callback<CategoriesResponse>() {
            @Override
            public void onResponse(Call<CategoriesResponse> call, Response<CategoriesResponse> response) {
                stopAnimation();
                CategoriesResponse res = response.body();
                // response.body() is null for non-2xx responses. Such a response, like any status
                // other than "1", leaves the spinner hidden and the grid empty.
                if (res != null && res.getStatus().equals("1")) {
                    // Each category gets a random pastel colour, so the colours change from one
                    // load to the next.
                    List<CategoriesResponse.CategoryResult> categories = res.getResult();
                    categoryList = new ArrayList<>();
                    if (categories != null) {
                        for (int i = 0; i < categories.size(); i++) {
                            categoryList.add((new CategoryData(categories.get(i).getId(),
                                    categories.get(i).getCategoryName(),
                                    categories.get(i).getCategoryImage(),
                                    CommonUtils.generateRandomPastelColor())));
                        }

                        // A reply that arrives after the fragment is detached fills categoryList
                        // but leaves the grid untouched.
                        if (getActivity() != null) {
                            recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
                            final FadeInAnimator fadeInAnimator = new FadeInAnimator();
                            recyclerView.setItemAnimator(fadeInAnimator);
                            CategoriesCustomAdapter mAdapter = new CategoriesCustomAdapter(getActivity(), categoryList);
                            recyclerView.setAdapter(CommonUtils.setAnimAdapter(mAdapter));
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<CategoriesResponse> call, Throwable t) {
                stopAnimation();
            }
        });
    }

    private void getCities(String stateId) {
        if (InternetConnection.checkConnection(getActivity())) {
            final Call<CitiesResponse> getResponse = RetroClient.getApiServices().getCities(stateId, "get_all_cities");
            getResponse.enqueue(new Callback<CitiesResponse>() {
                @Override
                public void onResponse(Call<CitiesResponse> call, Response<CitiesResponse> response) {
                    stopAnimation();
                    CitiesResponse res = response.body();
                    // A non-2xx response has no body, and a reply arriving after the user has left
                    // finds the fragment detached: both leave the lists as they are.
                    if (res == null || getActivity() == null)
                        return;
                    List<CitiesResponse.City> result = res.getCities();

                    // Both lists are rebuilt on each reply with the placeholder first, so index
                    // i+1 holds the server's city i in both.
                    cities = new ArrayList<>();
                    citiesList = new ArrayList<>();

                    cities.add(getResources().getString(R.string.search_by_location));
                    citiesList.add(new CitiesResponse.City("0", getResources().getString(R.string.search_by_location)));

                    for (int i = 0; i < result.size(); i++) {
                        cities.add(result.get(i).getCity());
                        citiesList.add(new CitiesResponse.City(result.get(i).getCity_id(), result.get(i).getCity()));
                    }
                    citiesWheel.setLoopable(false);
                    citiesWheel.setTextSize(18);
                    if (cities.size() != 0)
                        citiesWheel.setAdapter(new StringWheelViewAdapter(cities));

                    // A saved city found in the new list is selected and shown. One not found,
                    // such as a city of another state, is blanked, so the user must pick again.
                    if (mCityStr.equals("")) {
                        citiesWheel.setCurrentItem(0);
                    } else {
                        if (cities.size() != 0) {
                            if (cities.contains(mCityStr)) {
                                int position = cities.indexOf(mCityStr);
                                citiesWheel.setCurrentItem(position);
                                editTextSearch.setText(mCityStr);
                            } else {
                                mCityStr = "";
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<CitiesResponse> call, Throwable t) {
                    stopAnimation();
                }
            });

        } else {
            InternetConnection.showSnack(false, rlBeauty);
        }
    }

    private void getStates() {
        Call<GetStateResponse> getState = RetroClient.getApiServices().getStates("get_state");
        // Cleared before the request is sent; initUI then restores a saved city before the reply
        // arrives.
        mCityStr = "";
        getState.enqueue(new Callback<GetStateResponse>() {
            @Override
            public void onResponse(Call<GetStateResponse> call, Response<GetStateResponse> response) {
                stopAnimation();
                GetStateResponse res = response.body();
                // A non-2xx response has no body, and a reply arriving after the user has left
                // finds the fragment detached: both leave the lists as they are.
                if (res == null || getActivity() == null)
                    return;
                List<GetStateResponse.Result> result = res.getResult();
                stateList = new ArrayList<>();

                // The placeholder takes index 0 with id "0", so each server state sits one place
                // later.
                stateList.add(new StatesData("0", getResources().getString(R.string.search_by_state)));

                for (int i = 0; i < result.size(); i++) {
                    stateList.add(new StatesData(result.get(i).getId(),
                            result.get(i).getStateName()));
                }

                stateWheel.setLoopable(false);
                stateWheel.setTextSize(18);

                state = new ArrayList<>();
                for (int i = 0; i < stateList.size(); i++) {
                    state.add(stateList.get(i).mStateName);
                }
                // cities is emptied, so Search opens no dialog until the next getCities reply
                // fills it.
                if (stateList.size() != 0) {
                    cities = new ArrayList<>();
                    cities.clear();
                    stateWheel.setAdapter(new StringWheelViewAdapter(state));
                }
                // A saved state that is found moves the wheel there and is shown in the box. One
                // that is not found is blanked, and the wheel keeps its current item.
                if (mStateStr.equals("")) {
                    stateWheel.setCurrentItem(0);
                } else {
                    if (state.size() != 0) {
                        if (state.contains(mStateStr)) {
                            int position = state.indexOf(mStateStr);
                            stateWheel.setCurrentItem(position);
                            stateeditTextSearch.setText(mStateStr);
                        } else {
                            mStateStr = "";
                        }
                    }
                }

                // Requests the cities of whatever state the wheel ends on; with no saved state
                // that is the placeholder, so getCities is called with "0".
                if (stateList != null && stateList.size() != 0) {
                    String mStateId = stateList.get(stateWheel.getCurrentItem()).mStateId;
                    getCities(mStateId);
                }
            }

            @Override
            public void onFailure(Call<GetStateResponse> call, Throwable t) {
            }
        });
    }

    /**
     * Shows the spinner in place of the grid; stopAnimation swaps them back.
     */
    public void startAnimation() {
        avLoading.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
    }

    public void stopAnimation() {
        avLoading.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
    }
}
