/*
 * Shows the salon held in the static partnerListData: header fields, image, a like star and a
 * two-tab pager of services and portfolio. onCreateView binds the views and builds the pager once.
 * Each onResume redraws the header and, when online, fetches this user's like state. A star tap
 * sends the opposite of isLiked, and showLike changes the flag and image only after a status "1"
 * answer.
 */
package app.io.com.nickoftime.fragments;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.io.com.nickoftime.R;
import app.io.com.nickoftime.dataModel.PartnerListData;
import app.io.com.nickoftime.pojoModel.favouritesModel.LikeUnlikeResponse;
import app.io.com.nickoftime.pojoModel.partnerList.PartnerDetailResponse;
import app.io.com.nickoftime.retroClient.RetroClient;
import app.io.com.nickoftime.utils.CommonUtils;
import app.io.com.nickoftime.utils.Fonts;
import app.io.com.nickoftime.utils.InternetConnection;
import app.io.com.nickoftime.utils.NickOfTimeConstants;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Second page of BeautyMainFragment: the salon picked in PartnerFragment, its like state, and its
 * services and portfolio in two tabs. The page is refreshed on every resume, since the pick is
 * made in another activity while this page already exists.
 */
@SuppressLint("NewApi")
public class PartnerDetailFragment extends Fragment {
    /**
     * Set by ButterKnife.bind in onCreateView, so none of these may be used before it.
     */
    @BindView(R.id.rlDetail)
    RelativeLayout rlDetail;
    @BindView(R.id.salonImageView)
    ImageView salonImageView;
    @BindView(R.id.titleTextView)
    TextView titleTextView;
    @BindView(R.id.likeImageView)
    ImageView likeImageView;
    @BindView(R.id.phoneTextView)
    TextView phoneTextView;
    @BindView(R.id.timeTextView)
    TextView timeTextView;
    @BindView(R.id.priceTextView)
    TextView priceTextView;
    @BindView(R.id.bioTextView)
    TextView bioTextView;
    @BindView(R.id.detailTabs)
    TabLayout detailTabs;
    @BindView(R.id.viewPagerDetail)
    ViewPager viewPagerDetail;

    /**
     * The chosen salon and its transport fee, set by PartnerFragment and read by the services,
     * portfolio and booking screens; CAT_ID is the category the salon was found in. The fee is
     * "0" until a salon is chosen.
     */
    public static PartnerListData partnerListData;
    public static String mFees = "0";
    public static String CAT_ID;

    private View rootView;
    /**
     * Tracks the star last set by showLike and is read by LikeUnlike to pick what to send; starts
     * false.
     */
    private boolean isLiked;

    public PartnerDetailFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_partner_detail, container, false);
        ButterKnife.bind(this, rootView);
        Fonts.overrideFonts(getActivity(), rlDetail);
        titleTextView.setTypeface(Fonts.boldText(getActivity()));
        // Child fragments, since the pages live inside this fragment.
        viewPagerDetail.setAdapter(new DetailPagerAdapter(getChildFragmentManager()));
        // Builds the tabs from the adapter's pages and titles and keeps the selected tab and page
        // in step, so it comes after setAdapter.
        detailTabs.setupWithViewPager(viewPagerDetail);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Until a salon has been set, the page stays on the layout defaults and no request is
        // made.
        if (partnerListData != null) {
            // The header is drawn from the static data even offline; only the like state needs the
            // network.
            showPartner();
            if (InternetConnection.checkConnection(getActivity()))
                getLikeState();
            else
                InternetConnection.showSnack(false, rlDetail);
        }
    }

    private void showPartner() {
        titleTextView.setText(partnerListData.mTitle);
        phoneTextView.setText(partnerListData.mPhone);
        // Opening and closing times are each converted to 12-hour form and joined with a dash; the
        // price gets a dollar prefix.
        timeTextView.setText(CommonUtils.convertTo12Hour(partnerListData.mOpenTime) + " - " + CommonUtils.convertTo12Hour(partnerListData.mCloseTime));
        priceTextView.setText("$" + partnerListData.mPrice);
        bioTextView.setText(partnerListData.mBio);
        // Glide caches both the source and the resized image on disk and cross-fades the result
        // in.
        Glide.with(getActivity()).load(partnerListData.mImage).crossFade().diskCacheStrategy(DiskCacheStrategy.ALL).into(salonImageView);
    }

    /**
     * The salon details answer says whether this user has liked the salon.
     */
    private void getLikeState() {
        RetroClient.getApiServices().getSalonDetails(partnerListData.mId, CommonUtils.USERID(getActivity()), "get_salons_details")
                .enqueue(new Callback<PartnerDetailResponse>() {
                    @Override
                    public void onResponse(Call<PartnerDetailResponse> call, Response<PartnerDetailResponse> response) {
                        // Only a successful answer with status "1" touches the star; failures are
                        // ignored, so the previous star and isLiked stay.
                        if (response.isSuccessful() && response.body().getStatus().equals("1"))
                            showLike(NickOfTimeConstants.STATUS_LIKE.equals(response.body().getIsfavorite()));
                    }

                    @Override
                    public void onFailure(Call<PartnerDetailResponse> call, Throwable t) {
                    }
                });
    }

    @OnClick(R.id.likeImageView)
    void LikeUnlike() {
        // Offline taps show the snackbar and send nothing, leaving isLiked and the star unchanged.
        if (!InternetConnection.checkConnection(getActivity())) {
            InternetConnection.showSnack(false, rlDetail);
            return;
        }
        // Sends the opposite of the shown state; the star changes only once the server accepts.
        final String status = isLiked ? NickOfTimeConstants.STATUS_UNLIKE : NickOfTimeConstants.STATUS_LIKE;
        RetroClient.getApiServices().likeUnlikeSalon(CommonUtils.USERID(getActivity()), partnerListData.mId, status, "setfavorites")
                .enqueue(new Callback<LikeUnlikeResponse>() {
                    @Override
                    public void onResponse(Call<LikeUnlikeResponse> call, Response<LikeUnlikeResponse> response) {
                        // status is the value that was sent. Example: with isLiked false,
                        // STATUS_LIKE is sent, and a "1" answer sets isLiked true and shows the
                        // filled star.
                        if (response.isSuccessful() && response.body().getStatus().equals("1"))
                            showLike(status.equals(NickOfTimeConstants.STATUS_LIKE));
                    }

                    @Override
                    public void onFailure(Call<LikeUnlikeResponse> call, Throwable t) {
                    }
                });
    }

    /**
     * The one place isLiked is set, so the flag and the star image always change together here.
     */
    private void showLike(boolean liked) {
        isLiked = liked;
        likeImageView.setImageResource(liked ? android.R.drawable.btn_star_big_on : android.R.drawable.btn_star_big_off);
    }

    /**
     * Page 0 is the services list and page 1 the portfolio; both read partnerListData themselves.
     */
    class DetailPagerAdapter extends FragmentPagerAdapter {

        DetailPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * FragmentPagerAdapter calls getItem only when no fragment exists yet for that position,
         * so each page is built once and then kept by the child fragment manager.
         */
        @Override
        public Fragment getItem(int position) {
            // Position 0 builds the services page with two empty arguments; any other position
            // gives the portfolio.
            if (position == 0)
                return ServicesFragmentFilter.newInstance("", "");
            return PartnerPortfolioFragment.newInstance();
        }

        @Override
        public int getCount() {
            // Fixed at two, matching the two cases in getItem and getPageTitle.
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return getResources().getString(position == 0 ? R.string.tab_services : R.string.tab_portfolio);
        }
    }
}
