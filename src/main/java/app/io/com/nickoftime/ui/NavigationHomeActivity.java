/*
 * Runs the app's main screen: a non-swipeable three-page pager of beauty, bookings and favourites
 * fragments under a tab strip, plus a side drawer with profile, info, invite and logout entries.
 * Each custom tab view carries an arrow that marks the current page. onCreate binds views, wires
 * the drawer toggle, then builds the pager and the tabs. Page changes go through SwitchPosition,
 * which sets the title and shows the arrow for that page only, and onResume re-checks the first
 * arrow against a static flag on BeautyMainFragment. The class also hides the tab strip while the
 * soft keyboard takes up the screen, and offers a location check that asks for permission and,
 * when GPS tracking is on, stores the coordinates in shared static fields.
 */
package app.io.com.nickoftime.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Rect;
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.io.com.nickoftime.R;
import app.io.com.nickoftime.fragments.BeautyMainFragment;
import app.io.com.nickoftime.fragments.BookingFragment;
import app.io.com.nickoftime.fragments.FavouritesFragment;
import app.io.com.nickoftime.ui.base.BaseActivity;
import app.io.com.nickoftime.ui.login.LoginActivity;
import app.io.com.nickoftime.utils.CommonUtils;
import app.io.com.nickoftime.utils.Fonts;
import app.io.com.nickoftime.utils.GPSTracker;
import app.io.com.nickoftime.utils.NickOfTimeConstants;
import app.io.com.nickoftime.utils.NonSwipeableViewPager;
import app.io.com.sweetalerts.SweetAlertDialog;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NewApi")
public class NavigationHomeActivity extends BaseActivity {

    @BindString(R.string.share_text)
    String share_text;
    @BindString(R.string.invitevia_text)
    String invitevia_text;
    @BindView(R.id.tabs)
    TabLayout tabLayout;
    /**
     * These are not bound by ButterKnife; createTabIcons fills them from the inflated tab views,
     * so they stay null until iniUI has run, and SwitchPosition and onResume depend on that.
     */
    ImageView arrowImage1,arrowImage2,arrowImage3;
    TextView textOne, textTwo,textThree;

    @BindView(R.id.viewpager)
    NonSwipeableViewPager viewPager;
    @BindView(R.id.drawer_layout)
    DrawerLayout mDrawerLayout;
    @BindView(R.id.left_drawer)
    RelativeLayout mDrawerRelativeLayout;
    @BindView(R.id.subTitleTV)
    TextView subTitleTV;
    @BindView(R.id.rlCategories)
    RelativeLayout rlCategories;
    @BindView(R.id.settingsTextView)
    TextView settingsTextView;
    @BindView(R.id.contactusTextView)
    TextView contactusTextView;
    @BindView(R.id.inviteFriendTextView)
    TextView inviteFriendTextView;
    @BindView(R.id.logoutTextView)
    TextView logoutTextView;
    private ActionBarDrawerToggle mDrawerToggle;
    /**
     * Public and static, so one value is shared by every instance and by other classes for the
     * life of the process; it starts as an empty string.
     */
    public static String bookingType = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_categories);
        // The inherited activity field is set first because the drawer toggle, the font helpers
        // and the user-name lookups below all take it as their context.
        activity = this;
        // Binding has to follow setContentView, since it looks up views in the inflated layout;
        // initMenu and iniUI then use those bound fields.
        ButterKnife.bind(this);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        activity.invalidateOptionsMenu();
        initMenu();
        iniUI();
        HideActionBar();
        HideKeypad();
    }

    private void initMenu() {
        // The toggle ties the drawer to the action bar's home indicator; the two string resources
        // are the accessibility descriptions for the open and closed states.
        mDrawerToggle = new ActionBarDrawerToggle(activity, mDrawerLayout,
                R.string.drawer_open, R.string.drawer_close) {

            /** Called when a drawer is sliding. */
            public void onDrawerSlide(View drawerView, float slideOffset) {
                // The super call keeps the toggle's indicator animation in step with the drawer's
                // slide offset.
                super.onDrawerSlide(drawerView, slideOffset);

            }

        };

        // Set the drawer toggle as the DrawerListener
        mDrawerLayout.setDrawerListener(mDrawerToggle);


    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        // mDrawerToggle is already set here, because onCreate runs initMenu before this callback.
        super.onPostCreate(savedInstanceState);
        // Sync the toggle state after onRestoreInstanceState has occurred.
        mDrawerToggle.syncState();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Pass any configuration change to the drawer toggle
        mDrawerToggle.onConfigurationChanged(newConfig);
    }


    /**
     * Repeats the font and name setup from iniUI before opening, so the header shows the stored
     * first and last name as they are now, even if they changed after onCreate.
     */
    public void open() {
        Fonts.overrideBoldFonts(activity, mDrawerRelativeLayout);

        subTitleTV.setTypeface(boldTypeface);
        subTitleTV.setText(CommonUtils.USERFNAME(activity)+" "+CommonUtils.USERLNAME(activity));
        mDrawerLayout.openDrawer(mDrawerRelativeLayout);

    }

    public void close() {
        mDrawerLayout.closeDrawer(mDrawerRelativeLayout);
    }

    /**
     * Each drawer entry closes the drawer first and then starts its screen with the inherited
     * translateBundle transition options.
     */
    @OnClick(R.id.subTitleTV)
    public void Profile() {
        close();
        startActivity(new Intent(activity, ProfileActivity.class), translateBundle);
    }
    @OnClick(R.id.lnHowItWorks)
    public void HowItWorks() {
        close();
        // The static flag is set before the launch, so it already holds 1 when
        // IntroductionActivity starts.
        IntroductionActivity.isHowItWorks = 1;
        startActivity(new Intent(activity, IntroductionActivity.class), translateBundle);
    }
    @OnClick(R.id.lnSettings)
    public void Settings() {
        close();
        startActivity(new Intent(activity, SettingsActivity.class), translateBundle);
    }

    @OnClick(R.id.lnPolicies)
    public void Policies() {
        close();
        startActivity(new Intent(activity, PoliciesActivity.class), translateBundle);
    }

    @OnClick(R.id.lnContacts)
    public void Contact() {
        close();
        startActivity(new Intent(activity, ContactActivity.class), translateBundle);
    }

    @OnClick(R.id.lnInvite)
    public void Invite() {
        close();
        // Sends a plain-text share whose body is the localized share text followed by the store
        // listing address for this package name. The chooser is titled with invitevia_text, so the
        // user picks the app that sends it.
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        String shareBody = share_text + " http://play.google.com/store/apps/details?id=" + getPackageName();
        sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "App Invite");
        sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
        startActivity(Intent.createChooser(sharingIntent, invitevia_text));
    }

    @OnClick(R.id.lnLogout)
    public void Logout() {
        // Asks for confirmation first, and cancel only dismisses the dialog. Confirm clears every
        // entry in the inherited mPreferences, opens LoginActivity, and finishes this activity and
        // every activity below it in the task, so back cannot return to this screen.
        new SweetAlertDialog(activity, SweetAlertDialog.WARNING_TYPE)
                .setTitleText(getResources().getString(R.string.text_alert))
                .setContentText(getResources().getString(R.string.dialog_text_logout))
                .setCancelText(getResources().getString(R.string.cancel))
                .setConfirmText(getResources().getString(R.string.text_logout))
                .showCancelButton(true)
                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.dismiss();
                    }
                })
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.dismiss();
                        SharedPreferences.Editor edit = mPreferences.edit();
                        edit.clear();
                        // apply writes to disk in the background, but the in-memory clear takes
                        // effect at once, so LoginActivity already sees empty preferences.
                        edit.apply();
                        startActivity(new Intent(NavigationHomeActivity.this, LoginActivity.class), translateBundle);
                        // The login screen is started before the task is finished, so the app
                        // still has a screen to show.
                        finishAffinity();

                    }
                })
                .show();

    }

    /**
     * The order matters. createViewPager must come before setupWithViewPager, which makes one tab
     * per adapter page. createTabIcons needs those three tabs to exist, and SwitchPosition needs
     * the arrow views that createTabIcons assigns.
     */
    private void iniUI() {
        Fonts.overrideBoldFonts(activity, mDrawerRelativeLayout);
        subTitleTV.setTypeface(boldTypeface);
        subTitleTV.setText(CommonUtils.USERFNAME(activity)+" "+CommonUtils.USERLNAME(activity));
        createViewPager(viewPager);
        tabLayout.setupWithViewPager(viewPager);
        createTabIcons();
        // The page the pager opened on (bookings from the "bookings" extra) gets its title and arrow.
        SwitchPosition(viewPager.getCurrentItem());
        // On selecting or reselecting a tab, if the outer pager is on page 0 at that moment, the
        // nested pager in BeautyMainFragment goes back to its first page and the first arrow is
        // shown.
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (viewPager.getCurrentItem() == 0) {
                    BeautyMainFragment.viewpager.setCurrentItem(0);
                    arrowImage1.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                if (viewPager.getCurrentItem() == 0) {
                    BeautyMainFragment.viewpager.setCurrentItem(0);
                    arrowImage1.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Inflates one custom_main_tab view per page, sets its label, removes any compound drawables,
     * makes the text bold and attaches the view to the matching tab; only the first tab's arrow
     * starts visible. getTabAt returns null when the index has no tab, so this depends on
     * createViewPager adding exactly three pages.
     */
    private void createTabIcons() {
        // Inflating with a null parent gives a detached view; setCustomView later gives it its
        // parent inside the tab.
        View view = LayoutInflater.from(this).inflate(R.layout.custom_main_tab, null, false);
        View view1 = LayoutInflater.from(this).inflate(R.layout.custom_main_tab, null, false);
        View viewb = LayoutInflater.from(this).inflate(R.layout.custom_main_tab, null, false);

        textOne = view.findViewById(R.id.tab);
        arrowImage1 = view.findViewById(R.id.arrowImage);
        textOne.setText(mBeautyStr);
        textOne.setCompoundDrawablesWithIntrinsicBounds(0,0, 0, 0);
        textOne.setTypeface(boldTypeface);
        arrowImage1.setVisibility(View.VISIBLE);
        tabLayout.getTabAt(0).setCustomView(view);


        textTwo = view1.findViewById(R.id.tab);
        arrowImage2 = view1.findViewById(R.id.arrowImage);
        textTwo.setText(mBookingStr);
        textTwo.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        textTwo.setTypeface(boldTypeface);
        arrowImage2.setVisibility(View.GONE);
        tabLayout.getTabAt(1).setCustomView(view1);

        textThree = viewb.findViewById(R.id.tab);
        arrowImage3 = viewb.findViewById(R.id.arrowImage);
        textThree.setText(mFavouriteStr);
        textThree.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        textThree.setTypeface(boldTypeface);
        arrowImage3.setVisibility(View.GONE);
        tabLayout.getTabAt(2).setCustomView(viewb);
    }

    private void createViewPager(ViewPager viewPager) {
        // The favourites instance is also stored in its static field before it is added, so other
        // code can reach the same fragment that the pager shows.
        FavouritesFragment.favouritesFragment = new FavouritesFragment();
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        // The order of the addFrag calls fixes the page indexes (0 beauty, 1 bookings, 2
        // favourites), which SwitchPosition's cases and the tab icons rely on.
        adapter.addFrag(new BeautyMainFragment(), mBeautyStr);
        adapter.addFrag(new BookingFragment(), mBookingStr);
        adapter.addFrag(FavouritesFragment.favouritesFragment, mFavouriteStr);
        viewPager.setAdapter(adapter);
        Intent intent = getIntent();
        // Only a "bookings" extra equal to 1 opens the bookings page; any other value leaves the
        // pager on its default first page, the same as having no extra. getExtras is non-null here
        // because hasExtra returned true.
        if (intent.hasExtra("bookings")){
            Bundle bundle = intent.getExtras();
            int index = bundle.getInt("bookings");
            if (index == 1) {
                viewPager.setCurrentItem(1);
            }

        }else {
            viewPager.setCurrentItem(0);
        }

        // Only page selection is handled; each of the three positions is passed unchanged to
        // SwitchPosition, so scrolling and state changes do nothing.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }


            @Override
            public void onPageSelected(int position) {
                switch (position) {
                    case 0:
                        SwitchPosition(0);
                        break;
                    case 1:
                        SwitchPosition(1);
                        break;
                    case 2:
                        SwitchPosition(2);
                        break;


                }

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });


    }

    /**
     * Sets the title through the inherited SetTitle and shows only the given page's arrow.
     * Example: position 1 gives the title mBookingStr and arrows GONE, VISIBLE, GONE; page 0 gets
     * an empty title. Any position outside 0 to 2 changes nothing.
     */
    private void SwitchPosition(int position) {
        switch (position) {
            case 0:
                SetTitle("");
                arrowImage1.setVisibility(View.VISIBLE);
                arrowImage2.setVisibility(View.GONE);
                arrowImage3.setVisibility(View.GONE);
                break;
            case 1:
                SetTitle(mBookingStr);
                arrowImage1.setVisibility(View.GONE);
                arrowImage2.setVisibility(View.VISIBLE);
                arrowImage3.setVisibility(View.GONE);

                break;
            case 2:
                SetTitle(mFavouriteStr);
                arrowImage1.setVisibility(View.GONE);
                arrowImage2.setVisibility(View.GONE);
                arrowImage3.setVisibility(View.VISIBLE);
                break;

        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // While BeautyMainFragment.ISDETAILS is set, the first arrow is hidden whatever the page.
        // Otherwise it shows only while page 0 is current. The other two arrows keep whatever
        // SwitchPosition last set.
        if (BeautyMainFragment.ISDETAILS) {
            arrowImage1.setVisibility(View.GONE);
        } else {
            if (viewPager.getCurrentItem() == 0) {
                arrowImage1.setVisibility(View.VISIBLE);
            } else {
                arrowImage1.setVisibility(View.GONE);
            }
        }

    }


    /**
     * Holds fragments and titles in two parallel lists that addFrag fills together, so index i of
     * each belongs to page i. getItem returns the instances that were added rather than creating
     * new ones, and the titles become the tab texts in setupWithViewPager.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        public void addFrag(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }
    }

    /**
     * With no super call, the system back press neither closes the drawer nor leaves this screen.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void finish() {
        // Each call to finish plays the slide-out-right animation in place of the default exit
        // transition.
        super.finish();
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
    }


    /**
     * @return true if can get location, false otherwise
     */
    public boolean hasLocation() {

        if (askForLocPermission()) {
            GPSTracker gpsTracker = new GPSTracker(getApplicationContext());
            if (gpsTracker.getIsGPSTrackingEnabled()) {
                //Check for latitude and longitude
                NickOfTimeConstants.Latitude = String.valueOf(gpsTracker.latitude);
                NickOfTimeConstants.Longitude = String.valueOf(gpsTracker.longitude);
                return true;
            }

        }
        return false;
    }

    /**
     * @return true if askForPermission for LOCATION is granted already or user have granted permission. False otherwise
     */
    public boolean askForLocPermission() {
        // Below Android 6.0, permissions are granted at install, so the method returns true. From
        // 6.0 on, a granted fine-location permission returns true. Otherwise it starts a request
        // for fine and coarse location with request code 101 and returns false at once, before the
        // user answers.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(activity,
                    Manifest.permission.ACCESS_FINE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(activity,
                        Manifest.permission.ACCESS_FINE_LOCATION)) {
                    ActivityCompat.requestPermissions(activity,
                            new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                                    Manifest.permission.ACCESS_COARSE_LOCATION},
                            101);
                } else {
                    ActivityCompat.requestPermissions(activity,
                            new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                                    Manifest.permission.ACCESS_COARSE_LOCATION},
                            101);
                }
                return false;
            } else {
                return true;
            }
        } else {
            return true;
        }

    }

    /**
     * On every layout pass, measures how much of the root view's height lies below the visible
     * window frame. More than 15% counts as the keyboard being up, and the tab strip is hidden
     * until that drops again. Example: a root of 2000 px with a visible bottom of 1200 gives 800,
     * which is over 300, so the tabs go GONE; a visible bottom of 1950 gives 50, so they show.
     */
    private void HideKeypad() {
        rlCategories.getViewTreeObserver()
                .addOnGlobalLayoutListener(
                        new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                Rect r = new Rect();
                                rlCategories.getWindowVisibleDisplayFrame(r);
                                int screenHeight = rlCategories.getRootView().getHeight();
                                double keypadHeight = screenHeight - r.bottom;
                                if (keypadHeight > screenHeight * 0.15) {
                                    tabLayout.setVisibility(View.GONE);
                                } else {
                                    tabLayout.setVisibility(View.VISIBLE);
                                }
                            }
                        });
    }
}
