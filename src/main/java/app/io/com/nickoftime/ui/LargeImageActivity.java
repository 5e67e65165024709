/*
 * Shows a list of image URLs as swipeable full-screen pages, starting at the page given by the
 * static POS. onCreate binds the views, hides the action bar and hands imageList to an inner
 * PagerAdapter. Its instantiateItem inflates one page per position and loads that page's URL
 * through Glide. The close control just finishes the activity.
 */
package app.io.com.nickoftime.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.io.com.nickoftime.R;
import app.io.com.nickoftime.ui.base.BaseActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

/**
 * Full-screen pager over the static imageList, opened at page POS. Both must be set before this
 * activity starts; with no imageList (the process was restarted) the screen closes.
 */
public class LargeImageActivity extends BaseActivity {
    @BindView(R.id.pagerImages)
    ViewPager pagerImages;
    public static int POS;
    public static List<String> imageList;
    @OnClick(R.id.rlClose)
    void Close()
    {
        finish();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_large);
        activity = this;
        // bind must follow setContentView, because the binding searches the window's views.
        bind();
        HideActionBar();
        if (imageList == null) {
            finish();
            return;
        }
        init();
    }

    private void init() {
        pagerImages.setAdapter(new SlideUserLargeImagesAdap(activity, imageList));
        // ViewPager keeps a requested item inside the page range, so a POS past the end opens the
        // last page.
        pagerImages.setCurrentItem(POS);
    }

    public class SlideUserLargeImagesAdap extends PagerAdapter {
        Context mContext;
        LayoutInflater mLayoutInflater;
        /**
         * Overwritten on each instantiateItem, so this field and imageUrl refer only to the last
         * page created.
         */
        ImageView image_Background;
        List<String> pagerImage;
        String imageUrl;

        public SlideUserLargeImagesAdap(Context context, List<String> banners) {
            this.mContext = context;
            this.pagerImage = banners;
            mLayoutInflater = (LayoutInflater) mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return pagerImage.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as its key, so the key and the view
            // match by identity.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            View itemView = mLayoutInflater.inflate(R.layout.custom_fullimg, container, false);
            image_Background = itemView.findViewById(R.id.image_Background);
            imageUrl = pagerImage.get(position);
            // Relaxes the StrictMode policy of the calling thread to permit all operations, and
            // the change lasts beyond this page.
            final StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
            // DiskCacheStrategy.ALL caches both the downloaded source and the resized result on
            // disk, so revisiting a page can skip the network.
            Glide.with(mContext)
                    .load(imageUrl)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(image_Background);
            container.addView(itemView);
            return itemView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The root of each page layout must be a RelativeLayout, or this cast throws.
            container.removeView((RelativeLayout) object);
        }
    }

}
