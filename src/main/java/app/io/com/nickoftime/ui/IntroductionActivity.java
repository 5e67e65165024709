/*
 * Shows a pager of intro pages, each an image with a title and subtitle, with a row of dots that
 * marks the current page and buttons that open login or registration. onCreate loads the title and
 * subtitle arrays before setPager builds the adapter, so they must be read first. The static
 * isHowItWorks flag selects either a titled screen with the bottom buttons hidden or a screen
 * without an action bar, and finish resets it to 0. When no messaging token is stored, onCreate
 * also fetches one from Firebase into NickOfTimeConstants.
 */
package app.io.com.nickoftime.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.io.com.nickoftime.R;
import app.io.com.nickoftime.ui.base.BaseActivity;
import app.io.com.nickoftime.ui.login.LoginActivity;
import app.io.com.nickoftime.utils.Fonts;
import app.io.com.nickoftime.utils.NickOfTimeConstants;
import app.io.com.nickoftime.utils.VerticalViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.firebase.iid.FirebaseInstanceId;

@SuppressLint("NewApi")
public class IntroductionActivity extends BaseActivity {

    /**
     * Set from pagerImage.length, so there is one dot per page.
     */
    private int dotsCount;
    private ImageView[] dots;
    @BindView(R.id.layoutDots)
    LinearLayout dotsLayout;
    @BindView(R.id.viewPager)
    VerticalViewPager viewPager;
    private SlideImagesAdap myViewPagerAdapter;
    /**
     * Overwritten in onCreate by the resource arrays. Those must hold at least as many entries as
     * pagerImage, or instantiateItem indexes past their end.
     */
    private String[] title_mStringArray = new String[4];
    private String[] subTitle_mStringArray = new String[4];
    @BindView(R.id.loginButton)
    Button loginButton;
    @BindView(R.id.registerButton)
    Button registerButton;
    /**
     * Its length sets the page count (getCount) and the dot count, so adding a page means adding
     * an image here and matching title and subtitle entries.
     */
    private int[] pagerImage = {
            R.drawable.intro0, R.drawable.into1, R.drawable.intro2, R.drawable.intro3};
    @BindView(R.id.lnBottom)
    LinearLayout lnBottom;
    /**
     * Static flag read in onCreate, where 1 selects the titled mode. It must be set before this
     * activity starts, and it persists across instances until finish clears it.
     */
    public static int isHowItWorks;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_introduction);
        activity = this;
        bind();
        title_mStringArray = getResources().getStringArray(R.array.introTitle);
        subTitle_mStringArray = getResources().getStringArray(R.array.introSubTitle);

        // A token is fetched only when none is stored, so an existing one is kept.
        if (NickOfTimeConstants.refreshedToken == null || NickOfTimeConstants.refreshedToken.isEmpty()) {
            NickOfTimeConstants.refreshedToken = FirebaseInstanceId.getInstance().getToken();
        }


        setPager();
        if (isHowItWorks == 1) {
            SetTitle(navi_item0);
            lnBottom.setVisibility(View.GONE);
        } else {
            HideActionBar();
        }
    }

    private void setPager() {

        loginButton.setTypeface(boldTypeface);
        registerButton.setTypeface(boldTypeface);
        myViewPagerAdapter = new SlideImagesAdap(activity, pagerImage, title_mStringArray, subTitle_mStringArray);
        viewPager.setAdapter(myViewPagerAdapter);
        viewPager.addOnPageChangeListener(viewPagerPageChangeListener);
        viewPager.setAnimation(animleft);
        setUiPageViewController();
    }

    private void setUiPageViewController() {

        // Four images give four dots, each added to dotsLayout with a 7-pixel top and bottom
        // margin.
        dotsCount = pagerImage.length;
        dots = new ImageView[dotsCount];

        for (int i = 0; i < dotsCount; i++) {
            dots[i] = new ImageView(this);
            dots[i].setImageDrawable(getResources().getDrawable(R.drawable.nonselecteditem_dot));

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, 7, 0, 7);

            // add margin to dots
            dotsLayout.addView(dots[i], params);
        }

        // The pager opens on page 0, so the first dot starts selected.
        dots[0].setImageDrawable(getResources().getDrawable(R.drawable.selecteditem_dot));
    }

    ViewPager.OnPageChangeListener viewPagerPageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageSelected(int position) {

            // Every dot is reset and then the current one is marked. For example, moving to page 2
            // leaves dots 0, 1 and 3 unselected and dot 2 selected.
            for (int i = 0; i < dotsCount; i++) {
                dots[i].setImageDrawable(getResources().getDrawable(R.drawable.nonselecteditem_dot));
            }

            dots[position].setImageDrawable(getResources().getDrawable(R.drawable.selecteditem_dot));

        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }
    };

    /**
     * Builds each page on demand from three parallel arrays indexed by page position.
     */
    public class SlideImagesAdap extends PagerAdapter {
        Context mContext;
        LayoutInflater mLayoutInflater;
        int[] pagerImage;
        String[] title_mStringArray;
        String[] subTitle_mStringArray;

        public SlideImagesAdap(Context context, int[] pagerImage,
                               String[] title_mStringArray, String[] subTitle_mStringArray) {
            mContext = context;
            mLayoutInflater = (LayoutInflater) mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            this.pagerImage = pagerImage;
            this.title_mStringArray = title_mStringArray;
            this.subTitle_mStringArray = subTitle_mStringArray;
        }

        @Override
        public int getCount() {
            return pagerImage.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The page view itself is the key returned by instantiateItem, so identity comparison
            // is enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {

            View itemView = mLayoutInflater.inflate(
                    R.layout.item_introduction, container, false);
            RelativeLayout rlItem = itemView.findViewById(R.id.rlItemIntroPager);
            // Fonts are applied per page, since pages are inflated lazily and not part of the
            // activity layout.
            Fonts.overrideFonts(mContext,rlItem);

            ImageView imageView = itemView
                    .findViewById(R.id.introImageview);
            TextView titleTextView = itemView
                    .findViewById(R.id.titleTextview);
            TextView subTitleTextView = itemView
                    .findViewById(R.id.subtitleTextview);
            titleTextView.setTypeface(boldTypeface);
            imageView.setImageResource(pagerImage[position]);
            titleTextView.setText(title_mStringArray[position]);
            subTitleTextView.setText(subTitle_mStringArray[position]);
            // The page is added to the container and also returned as its key.
            container.addView(itemView);
            return itemView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The cast assumes item_introduction's root is a RelativeLayout; any other root type
            // throws here.
            container.removeView((RelativeLayout) object);
        }

    }

    @OnClick(R.id.loginButton)
    void Login() {
        Intent intent = new Intent(this, LoginActivity.class);
        // Opens login with the base class's transition options. This screen stays in the back
        // stack.
        startActivity(intent, translateBundle);

    }

    @OnClick(R.id.registerButton)
    void Register() {
        Intent intent = new Intent(this, RegisterActivity.class);
        startActivity(intent, translateBundle);
    }

    @Override
    public void finish() {
        super.finish();
        // Clears the flag after closing, so the next launch defaults to the intro mode with an
        // action bar hidden.
        isHowItWorks = 0;
    }
}
