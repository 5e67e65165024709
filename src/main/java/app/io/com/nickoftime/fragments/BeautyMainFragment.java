/*
 * Hosts a pager that cannot be swiped, with the category screen at page 0 and the partner-detail
 * screen at page 1. onResume chooses the page from the static ISDETAILS flag and then resets the
 * flag. The pager is a public static field, reachable without an instance.
 */
package app.io.com.nickoftime.fragments;

import android.annotation.SuppressLint;
import android.app.ActivityOptions;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import app.io.com.nickoftime.R;
import app.io.com.nickoftime.utils.Fonts;
import app.io.com.nickoftime.utils.NonSwipeableViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NewApi")
public class BeautyMainFragment extends Fragment {

    List<Fragment> fragment;
    public static NonSwipeableViewPager viewpager;
    private View rootView;
    @BindView(R.id.rlBeauty)
    RelativeLayout rlBeauty;

    /**
     * When true at onResume, page 1 is shown and the flag is reset; BeautyFragment.onResume also
     * resets it.
     */
    public static boolean ISDETAILS = false;
    Bundle translateBundle;

    public BeautyMainFragment() {
        // Required empty public constructor
    }

    public static BeautyMainFragment newInstance() {
        BeautyMainFragment fragment = new BeautyMainFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_main_beauty, container, false);
        // The pager is looked up by hand; ButterKnife.bind, on the next line, binds only rlBeauty.
        viewpager = rootView.findViewById(R.id.viewpager);
        ButterKnife.bind(this, rootView);
        Fonts.overrideFonts(getActivity(), rlBeauty);

        translateBundle = ActivityOptions.makeCustomAnimation(getActivity(),
                R.anim.slide_in_left, R.anim.slide_out_left).toBundle();
        fragment = new ArrayList<>();
        // The order matters: onResume uses index 0 for BeautyFragment and index 1 for
        // PartnerDetailFragment.
        fragment.add(new BeautyFragment());
        fragment.add(new PartnerDetailFragment());
        viewpager.setAdapter(new BeautyMainFragment.PagerAdapter(getChildFragmentManager(), fragment));
        return rootView;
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
        if (ISDETAILS) {
            viewpager.setCurrentItem(1);
            ISDETAILS = false;
        } else {
            viewpager.setCurrentItem(0);
        }

    }

    /**
     * Serves a fixed list of fragment instances, so getItem returns the same object for a position
     * each time instead of creating a new one.
     */
    class PagerAdapter extends FragmentStatePagerAdapter {
        List<Fragment> fragment;

        public PagerAdapter(FragmentManager fm, List<Fragment> fragment) {
            super(fm);
            this.fragment = fragment;
        }

        @Override
        public Fragment getItem(int position) {
            return this.fragment.get(position);
        }

        @Override
        public int getCount() {
            return this.fragment.size();
        }

        @Override
        public void setPrimaryItem(View container, int position, Object object) {
            super.setPrimaryItem(container, position, object);
        }


        /**
         * POSITION_NONE marks every page as gone after a data change, so the pager removes and
         * re-adds each page instead of keeping it.
         */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }

}
