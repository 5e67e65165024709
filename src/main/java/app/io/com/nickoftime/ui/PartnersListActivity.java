/*
 * Shows partner listings in a swipeable pager with one page and one tab per category, plus a
 * right-side drawer for filtering by time, price or location. Filter choices live in activity
 * fields (day, start and end time, max price, sort mode) and go out as one broadcast on the search
 * action when the drawer closes. Search text goes out on the same action as it is typed. A
 * receiver, registered only between onResume and onPause, takes min and max hours from another
 * broadcast and resets the time seekbar. Static fields hold the category list and current page.
 */
package app.io.com.nickoftime.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.io.com.nickoftime.R;
import app.io.com.nickoftime.dataModel.CategoryData;
import app.io.com.nickoftime.fragments.BeautyFragment;
import app.io.com.nickoftime.fragments.BeautyMainFragment;
import app.io.com.nickoftime.fragments.PartnerDetailFragment;
import app.io.com.nickoftime.fragments.PartnerFragment;
import app.io.com.nickoftime.utils.AlertDialogs;
import app.io.com.nickoftime.utils.CommonUtils;
import app.io.com.nickoftime.utils.Fonts;
import app.io.com.nickoftime.utils.GPSTracker;
import app.io.com.nickoftime.utils.NickOfTimeConstants;
import app.io.com.nickoftime_libs.crystalSeekbar.interfaces.OnRangeSeekbarChangeListener;
import app.io.com.nickoftime_libs.crystalSeekbar.interfaces.OnRangeSeekbarFinalValueListener;
import app.io.com.nickoftime_libs.crystalSeekbar.widgets.CrystalRangeSeekbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.eftimoff.viewpagertransformers.CubeOutTransformer;

import java.util.List;

@SuppressLint("NewApi")
public class PartnersListActivity extends AppCompatActivity implements ViewPager.OnPageChangeListener, TabLayout.OnTabSelectedListener {

    @BindView(R.id.drawer_layout)
    DrawerLayout mDrawerLayout;
    @BindView(R.id.lnNavigation)
    LinearLayout lnNavigation;
    @BindView(R.id.tabs)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.searchEditext)
    EditText searchEditext;
    @BindView(R.id.imgSearch)
    ImageView imgSearch;
    @BindView(R.id.categoryTV)
    TextView categoryTV;
    @BindView(R.id.rlTime)
    RelativeLayout rlTime;
    @BindView(R.id.todayTextView)
    TextView todayTextView;
    @BindView(R.id.tomorrowTextView)
    TextView tomorrowTextView;
    @BindView(R.id.rlMain)
    RelativeLayout rlMain;
    private Toolbar toolbar;
    @BindView(R.id.locImageview)
    ImageView locImageview;
    @BindView(R.id.timerImageview)
    ImageView timerImageview;
    @BindView(R.id.priseImageview)
    ImageView priceImageview;
    @BindView(R.id.maxPriceEditText)
    EditText maxPriceEditText;
    @BindView(R.id.right_drawer)
    RelativeLayout mDrawerRelativeLayout;
    @BindView(R.id.timeTextview)
    TextView timeTextview;

    private ActionBarDrawerToggle mDrawerToggle;
    /**
     * Taken from BeautyFragment.categoryList in initUI. It backs the tabs, the pager adapter and
     * the tab callbacks, and being static it is reachable from other classes.
     */
    public static List<CategoryData> list;

    /**
     * Day sent as day_short_name. onCreate seeds it with today, and the Today and Tomorrow buttons
     * switch it.
     */
    String mDayString = "";
    /**
     * Start and end times are zero-padded 24-hour HH:00 strings set by the seekbar; an hour of 9
     * gives 09:00. Empty means unset, and price mode clears them again in Close.
     */
    String mStartTimeString = "";
    String mEndTimeString = "";
    /**
     * Max price sent in the filter broadcast. Price mode uses 10000 when the field is empty, and
     * time mode clears it to empty.
     */
    String mMaxPriceString = "10000";

    /**
     * Page index stored by onPageSelected and restored in initUI, so reopening the screen lands on
     * the last viewed category.
     */
    public static int POS;
    /**
     * Sort mode: 0 none, 1 time, 2 price, 3 location. Close sends nothing while it is 0.
     */
    int mSortInt = 0;

    @BindView(R.id.timingsSeekBar)
    CrystalRangeSeekbar timingsSeekBar;

    /**
     * Updates the time label and the seekbar's range from the filterMin and filterMax string
     * extras. Intents without filterMax are ignored.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.hasExtra("filterMax")) {
                String max = intent.getExtras().getString("filterMax");
                String min = intent.getExtras().getString("filterMin");

                String mMinTimeString = CommonUtils.convertTo12Hour(min).toUpperCase();
                String mMaxTimeString = CommonUtils.convertTo12Hour(max).toUpperCase();
                // Whole-hour minutes are stripped from both labels, but only the min label is
                // checked for a colon.
                if (mMinTimeString.contains(":")) {
                    mMinTimeString = mMinTimeString.replace(":00", "");
                    mMaxTimeString = mMaxTimeString.replace(":00", "");
                }
                timeTextview.setText(mMinTimeString + "-" + mMaxTimeString);
                // The seekbar takes plain hour numbers, so everything from the colon on is
                // dropped: 18:00 parses as 18. A value without a colon goes straight to
                // parseFloat.
                if (max.contains(":")) {
                    max = max.substring(0, max.indexOf(":"));
                }
                if (min.contains(":")) {
                    min = min.substring(0, min.indexOf(":"));
                }
                timingsSeekBar.setMaxStartValue(Float.parseFloat(max));
                timingsSeekBar.setMaxValue(Float.parseFloat(max));

                timingsSeekBar.setMinStartValue(Float.parseFloat(min));
                timingsSeekBar.setMinValue(Float.parseFloat(min));

            }
        }
    };

    /**
     * Binds views, builds the drawer toggle and the UI, then seeds the day with today. The time
     * seekbar stays disabled until time sort is chosen.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_navigation_drawer);
        ButterKnife.bind(this);
        Fonts.overrideBoldFonts(this, tabLayout);
        invalidateOptionsMenu();

        // The toggle's item handling is overridden so the home button opens or closes the
        // right-side drawer. It returns false in every case, so the event is not reported as
        // consumed here.
        mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, R.string.drawer_open, R.string.drawer_close) {
            @Override
            public boolean onOptionsItemSelected(MenuItem item) {
                if (item != null) {
                    switch (item.getItemId()) {
                        case android.R.id.home:
                            if (mDrawerLayout.isDrawerOpen(Gravity.RIGHT)) {
                                mDrawerLayout.closeDrawer(Gravity.RIGHT);
                            } else {
                                mDrawerLayout.openDrawer(Gravity.RIGHT);
                            }
                            break;
                        default:
                            break;
                    }
                }
                return false;
            }
        };
        mDrawerLayout.setDrawerListener(mDrawerToggle);
        initUI();

        // Set after initUI so the filter defaults to today even if neither day button is tapped.
        mDayString = CommonUtils.getCurrenDay();

        // The time range is editable only in time mode; TimerIcon enables it and the other modes
        // disable it again.
        timingsSeekBar.setEnabled(false);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Matches the toggle's indicator to the drawer state once the activity has restored it.
        mDrawerToggle.syncState();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mDrawerToggle.onConfigurationChanged(newConfig);
    }

    /**
     * Applies bold fonts, sets up the toolbar, builds the category tabs and pager, and attaches
     * listeners for search, price and the time range.
     */
    private void initUI() {

        categoryTV.setTypeface(Fonts.boldText(this));
        TextView filterOptionTitle = findViewById(R.id.filterOptionTitle);
        filterOptionTitle.setTypeface(Fonts.boldText(this));

        TextView sortByTextView = findViewById(R.id.sortByTextView);
        sortByTextView.setTypeface(Fonts.boldText(this));

        TextView filtyByByTextView = findViewById(R.id.filtyByByTextView);
        filtyByByTextView.setTypeface(Fonts.boldText(this));

        TextView filtyByTimeTextView = findViewById(R.id.filtyByTimeTextView);
        filtyByTimeTextView.setTypeface(Fonts.boldText(this));

        Button applyButton = findViewById(R.id.applyButton);
        applyButton.setTypeface(Fonts.boldText(this));
        timeTextview.setTypeface(Fonts.boldText(this));
        maxPriceEditText.setTypeface(Fonts.boldText(this));

        TextView filterByPriceTextview = findViewById(R.id.filterByPriceTextview);
        filterByPriceTextview.setTypeface(Fonts.boldText(this));


        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // BeautyFragment.categoryList must already be filled here, since the loop and the adapter
        // read it directly.
        list = BeautyFragment.categoryList;
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        // setupWithViewPager below repopulates the tabs from the adapter's page titles, which are
        // the same category names.
        for (int i = 0; i < list.size(); i++) {
            tabLayout.addTab(tabLayout.newTab().setText(list.get(i).mCategoryName));
        }

        viewPager.setAdapter(new SaloonPagerAdapter(getSupportFragmentManager(), list));
        viewPager.setPageTransformer(true, new CubeOutTransformer());
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setOnTabSelectedListener(this);
        viewPager.addOnPageChangeListener(this);

        // Restores the page last stored in POS, which is zero on first use.
        viewPager.setCurrentItem(POS);

        // Runs after setupWithViewPager because that call recreates the tab views whose text gets
        // the font.
        changeTabsFont();

        searchEditext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit broadcasts the whole query in upper case, not a change delta, so
                // clearing the field sends an empty string.
                Intent intent = new Intent(NickOfTimeConstants.mSearchReciver);
                intent.putExtra("searchText", s.toString().toUpperCase());
                Log.e("BROAD", "searchText111" + s.toString().toUpperCase());
                sendBroadcast(intent);
            }
        });

        maxPriceEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The price string follows the field as typed; Close trims it and falls back to
                // 10000 when it is empty in price mode.
                if (s != null) {
                    mMaxPriceString = s.toString();
                }
            }
        });

        timingsSeekBar.setOnRangeSeekbarChangeListener(new OnRangeSeekbarChangeListener() {
            @Override
            public void valueChanged(Number minValue, Number maxValue) {
                // Values arrive as Number and are read through their string form, so 9 becomes the
                // int 9.
                int min = Integer.parseInt(String.valueOf(minValue));
                int max = Integer.parseInt(String.valueOf(maxValue));
                // Hours are padded to two digits: 7 gives 07:00, and 14 gives 14:00.
                if (min <= 9) {
                    mStartTimeString = "0" + min + ":00";
                } else {
                    mStartTimeString = min + ":00";
                }
                if (max <= 9) {
                    mEndTimeString = "0" + max + ":00";
                } else {
                    mEndTimeString = max + ":00";
                }
                // The label shows 12-hour text with whole-hour minutes removed, while the stored
                // strings stay in 24-hour form for the broadcast.
                String mMinTimeString = CommonUtils.convertTo12Hour(mStartTimeString).toUpperCase().replace(":00", "");
                String mMaxTimeString = CommonUtils.convertTo12Hour(mEndTimeString).toUpperCase().replace(":00", "");
                timeTextview.setText(mMinTimeString + "-" + mMaxTimeString);
            }
        });
        timingsSeekBar.setOnRangeSeekbarFinalValueListener(new OnRangeSeekbarFinalValueListener() {
            @Override
            public void finalValue(Number minValue, Number maxValue) {
                Log.e("CRS=>", String.valueOf(minValue) + " : " + String.valueOf(maxValue));
            }
        });
    }

    private void changeTabsFont() {
        // TabLayout keeps its tab views in one child container. Each tab view's TextView children
        // get the bold typeface.
        ViewGroup vg = (ViewGroup) tabLayout.getChildAt(0);
        int tabsCount = vg.getChildCount();
        for (int j = 0; j < tabsCount; j++) {
            ViewGroup vgTab = (ViewGroup) vg.getChildAt(j);
            int tabChildsCount = vgTab.getChildCount();
            for (int i = 0; i < tabChildsCount; i++) {
                View tabViewChild = vgTab.getChildAt(i);
                if (tabViewChild instanceof TextView) {
                    ((TextView) tabViewChild).setTypeface(Fonts.boldText(this));
                }
            }
        }
    }

    /**
     * Pages are built on demand from their position only; the fragment receives the index, not the
     * category itself.
     */
    public class SaloonPagerAdapter extends FragmentPagerAdapter {
        List<CategoryData> list;

        public SaloonPagerAdapter(FragmentManager fm, List<CategoryData> list) {
            super(fm);
            this.list = list;
        }

        @Override
        public Fragment getItem(int position) {
            return PartnerFragment.newInstance(position);
        }

        @Override
        public int getCount() {
            // The page count follows the category list, so pages and tabs stay one to one.
            return list.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return list.get(position).mCategoryName;
        }
    }

    /**
     * Steps back one page. ViewPager clamps the requested index to its page range, so the first
     * page stays put.
     */
    @OnClick(R.id.left_scroll)
    void LeftScroll() {
        if (viewPager.getCurrentItem() >= 0) {
            viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
        }
    }

    /**
     * Steps forward one page. Past the last page, the pager's own clamp keeps it on the last one.
     */
    @OnClick(R.id.right_scroll)
    void RightScroll() {
        if (viewPager.getCurrentItem() < list.size()) {
            viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
        }
    }

    @OnClick(R.id.filterIcon)
    void Filter() {
        open();
    }

    @OnClick(R.id.closeFilter)
    void CloseFilter() {
        Close();
    }

    /**
     * Toggles between the category title and the search field. Closing the field clears its text,
     * which through the watcher broadcasts an empty query, and hides the keyboard.
     */
    @OnClick(R.id.imgSearch)
    void Search() {
        if (searchEditext.getVisibility() == View.VISIBLE) {
            searchEditext.setVisibility(View.GONE);
            categoryTV.setVisibility(View.VISIBLE);
            searchEditext.setText("");
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(searchEditext.getWindowToken(), 0);
            imgSearch.setImageDrawable(getResources().getDrawable(R.drawable.search_g));
        } else {
            searchEditext.setVisibility(View.VISIBLE);
            categoryTV.setVisibility(View.GONE);
            imgSearch.setImageDrawable(getResources().getDrawable(R.drawable.cacel));
        }
    }

    /**
     * Highlights Today and stores today's value for the next filter broadcast.
     */
    @OnClick(R.id.todayTextView)
    void Today() {
        todayTextView.setBackgroundResource(R.drawable.back_lightblue_btn);
        tomorrowTextView.setBackground(null);
        mDayString = CommonUtils.getCurrenDay();
    }

    @OnClick(R.id.tomorrowTextView)
    void Tomorrow() {
        todayTextView.setBackground(null);
        tomorrowTextView.setBackgroundResource(R.drawable.back_lightblue_btn);
        mDayString = CommonUtils.getTomorrowDate();
    }

    /**
     * hasLocation is called twice and only the second result is used. Either call can request
     * permission or show the GPS alert. Only a successful fix switches to location mode and
     * highlights it.
     */
    @OnClick(R.id.locationIcon)
    void LocationIcon() {
        hasLocation();
        boolean mIsLoc = hasLocation();
        if (mIsLoc) {
            mSortInt = 3;
            locImageview.setBackgroundResource(R.drawable.back_lightblue_btn);
            timerImageview.setBackground(null);
            priceImageview.setBackground(null);
            timingsSeekBar.setEnabled(false);
        }
    }

    /**
     * Switches to time mode: enables the seekbar, clears and locks the price field, and fills
     * unset times with a whole-day range.
     */
    @OnClick(R.id.timerIcon)
    void TimerIcon() {
        mSortInt = 1;
        locImageview.setBackground(null);
        timerImageview.setBackgroundResource(R.drawable.back_lightblue_btn);
        priceImageview.setBackground(null);
        timingsSeekBar.setEnabled(true);

        // Clearing the field also fires the price watcher, which sets the price string to empty
        // again.
        mMaxPriceString = "";
        maxPriceEditText.setText("");
        maxPriceEditText.setEnabled(false);

        // Empty until the seekbar or a price-mode Close sets them; empty ones take the whole day.
        if (mStartTimeString.equals("")) {
            mStartTimeString = "00:01";
        }
        if (mEndTimeString.equals("")) {
            mEndTimeString = "23:59";
        }
    }

    /**
     * Switches to price mode and unlocks the price field. The times are cleared only later, in
     * Close.
     */
    @OnClick(R.id.priceIcon)
    void PriceIcon() {
        mSortInt = 2;
        locImageview.setBackground(null);
        timerImageview.setBackground(null);
        priceImageview.setBackgroundResource(R.drawable.back_lightblue_btn);
        timingsSeekBar.setEnabled(false);
        maxPriceEditText.setEnabled(true);
        Toast.makeText(getApplicationContext(), getString(R.string.enter_price), Toast.LENGTH_SHORT).show();
    }

    /**
     * Clears BeautyMainFragment.ISDETAILS before leaving.
     */
    @OnClick(R.id.backIcon)
    void Back() {
        BeautyMainFragment.ISDETAILS = false;
        onBackPressed();
    }

    /**
     * Apply and the close icon both go through Close, so either one sends the filter once a sort
     * mode is set.
     */
    @OnClick(R.id.applyButton)
    void ApplyFilters() {
        Close();
    }

    public void open() {

        mDrawerLayout.openDrawer(mDrawerRelativeLayout);
    }

    /**
     * Closes the drawer and, if a sort mode is set, adjusts the fields for that mode and
     * broadcasts them as one filter intent. Time mode drops the price. Price mode drops the times
     * and defaults the price to 10000. Location mode sends only when a fix is present.
     */
    public void Close() {
        mDrawerLayout.closeDrawer(mDrawerRelativeLayout);
        if (mSortInt != 0) {
            switch (mSortInt) {
                case 1:
                    //filterByTimeValue
                    mMaxPriceString = "";
                    break;
                case 2:
                    //filterByPriceValue
                    mStartTimeString = "";
                    mEndTimeString = "";
                    // Both tests catch an empty field: with no input, max_price is sent as 10000.
                    // Otherwise the trimmed text is sent.
                    if (maxPriceEditText.getText().toString().isEmpty()) {
                        mMaxPriceString = "10000";
                    } else if (maxPriceEditText.getText().toString().equals("")) {
                        mMaxPriceString = "10000";
                    } else {
                        mMaxPriceString = maxPriceEditText.getText().toString().trim();
                    }
                    break;
                case 3:
                    // Location is checked again here, so closing the drawer can raise a permission
                    // prompt or the GPS alert.
                    boolean mIsLoc = hasLocation();
                    if (mIsLoc) {
                        // A latitude of 0.0 counts as no fix yet, and nothing is sent.
                        if (NickOfTimeConstants.Latitude.equals("0.0")) {
                            AlertDialogs.showErrorAlert(this, "Wait... " + "\n" + getResources().getString(R.string.unableto_getlocation));
                        } else {
                            Intent intent = new Intent(NickOfTimeConstants.mSearchReciver);
                            intent.putExtra("filterSearch", "filter");
                            intent.putExtra("max_price", mMaxPriceString);
                            intent.putExtra("day_short_name", mDayString);
                            intent.putExtra("start_time", mStartTimeString);
                            intent.putExtra("end_time", mEndTimeString);
                            // The mode goes out as text, for example "3" for location.
                            intent.putExtra("sortValue", String.valueOf(mSortInt));
                            intent.putExtra("is_filter", "1");
                            sendBroadcast(intent);
                        }
                    }
                    break;
                default:
                    break;
            }

            // Modes 1 and 2 send here. Mode 3 sent above only if it had a fix, so each Close sends
            // at most one intent.
            if (mSortInt != 3) {
                Intent intent = new Intent(NickOfTimeConstants.mSearchReciver);
                intent.putExtra("filterSearch", "filter");
                intent.putExtra("max_price", mMaxPriceString);
                intent.putExtra("day_short_name", mDayString);
                intent.putExtra("start_time", mStartTimeString);
                intent.putExtra("end_time", mEndTimeString);
                intent.putExtra("sortValue", String.valueOf(mSortInt));
                intent.putExtra("is_filter", "1");
                sendBroadcast(intent);
            }
        }
    }

    /**
     * Hides the keyboard. The catch covers the case where no view has focus.
     */
    public boolean hideKeyboard() {
        try {
            InputMethodManager inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        } catch (NullPointerException e) {
        }
        // Returns true whether or not the keyboard was actually hidden.
        return true;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Kept in the static POS so initUI can reopen the same page later.
        POS = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // finish is overridden below, so leaving by back also applies the slide-right exit
        // animation.
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        hideKeyboard();
        // Paired with the unregister in onPause, so the range receiver runs only while the screen
        // is in front. The two calls must stay paired, or unregistering fails.
        registerReceiver(mReceiver, new IntentFilter(NickOfTimeConstants.mMaxMinFilter));
    }

    @Override
    protected void onPause() {
        super.onPause();
        unregisterReceiver(mReceiver);
    }

    @Override
    public void finish() {
        super.finish();
        // Set right after finish so the exit uses the slide-right animations.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
    }

    /**
     * Moves the pager to the chosen tab, then sets PartnerDetailFragment.CAT_ID from the category
     * at the pager's new index.
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        viewPager.setCurrentItem(tab.getPosition());
        PartnerDetailFragment.CAT_ID = list.get(viewPager.getCurrentItem()).mId;
        Log.e("TABB", PartnerDetailFragment.CAT_ID + " cat id");
    }


    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        // Reselecting a tab sets the same category id again.
        viewPager.setCurrentItem(tab.getPosition());
        PartnerDetailFragment.CAT_ID = list.get(viewPager.getCurrentItem()).mId;
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    /**
     * Returns true only when permission is already held and GPS tracking is on. In that case it
     * stores the coordinates as strings in NickOfTimeConstants and sets location mode. Without
     * permission it requests it and returns false; with GPS off it shows an alert and returns
     * false.
     */
    private boolean hasLocation() {
        boolean mIsLoc = false;
        boolean mIsLocationPermission = askForLocPermission();
        if (mIsLocationPermission) {
            GPSTracker mGpsTracker = new GPSTracker(this);
            if (mGpsTracker.getIsGPSTrackingEnabled()) {
                NickOfTimeConstants.Latitude = String.valueOf(mGpsTracker.latitude);
                NickOfTimeConstants.Longitude = String.valueOf(mGpsTracker.longitude);
                mIsLoc = true;
                mSortInt = 3;
            } else {
                AlertDialogs.showErrorAlert(this, getResources().getString(R.string.alert_gps));
            }
        }
        return mIsLoc;
    }

    /**
     * On API 23 and up, a missing fine-location grant triggers a request for fine and coarse
     * location under code 101 and returns false. Both branches make the same request, and the
     * answer arrives in onRequestPermissionsResult. Below API 23 it returns true.
     */
    public boolean askForLocPermission() {
        boolean mPermissionForLoc = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(PartnersListActivity.this,
                    Manifest.permission.ACCESS_FINE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(PartnersListActivity.this,
                        Manifest.permission.ACCESS_FINE_LOCATION)) {
                    ActivityCompat.requestPermissions(PartnersListActivity.this, new String[]{
                                    Manifest.permission.ACCESS_FINE_LOCATION,
                                    Manifest.permission.ACCESS_COARSE_LOCATION},
                            101);
                } else {
                    ActivityCompat.requestPermissions(PartnersListActivity.this, new String[]{
                                    Manifest.permission.ACCESS_FINE_LOCATION,
                                    Manifest.permission.ACCESS_COARSE_LOCATION},
                            101);
                }
                mPermissionForLoc = false;
            }
        }
        return mPermissionForLoc;
    }

    /**
     * If the first result for request 101 is granted, hasLocation runs again so the coordinates
     * get stored. The filter is not re-sent here.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 101: {
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    hasLocation();
                }
            }
        }
    }
}
