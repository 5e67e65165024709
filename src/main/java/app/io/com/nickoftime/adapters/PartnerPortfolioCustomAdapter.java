/*
 * Shows portfolio images in a RecyclerView, one image per row, with a loading indicator over each
 * image while Glide fetches it. onCreateViewHolder inflates a row. onBindViewHolder starts the
 * load for the item's URL and attaches an entry animation. The Glide listener hides the indicator
 * once the request ends. The list passed in is kept by reference and only read here.
 */
package app.io.com.nickoftime.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import app.io.com.nickoftime.R;
import app.io.com.nickoftime.dataModel.PortfolioData;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.Collections;
import java.util.List;

public class PartnerPortfolioCustomAdapter extends RecyclerView.Adapter<PartnerPortfolioCustomAdapter.View_Holder> {

    List<PortfolioData> list = Collections.emptyList();
    Context context;

    public PartnerPortfolioCustomAdapter(List<PortfolioData> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public View_Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflate the layout, initialize the View Holder
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_portfolio_list, parent, false);
        View_Holder holder = new View_Holder(v);
        return holder;

    }


    @Override
    public void onBindViewHolder(final View_Holder viewHolder, final int position) {

        //  Use the provided View Holder on the onCreateViewHolder method to populate the current row on the RecyclerView
        String url = list.get(position).mImageUrl;

        // Loading indicator stays visible until Glide reports success or failure
        viewHolder.avLoading.setVisibility(View.VISIBLE);
        // thumbnail(0.8f) has Glide also load the same URL at 80% of the target size, and
        // DiskCacheStrategy.ALL keeps both the source and the resized result on disk.
        Glide.with(context)
                .load(url)
                .thumbnail(0.8f)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .listener(new RequestListener<String, GlideDrawable>() {
                    @Override
                    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                        // The indicator is hidden on failure too, so a URL that cannot load does
                        // not leave it showing.
                        viewHolder.avLoading.setVisibility(View.GONE);
                        // Returning false in both callbacks lets Glide still put the drawable or
                        // error result into the view itself; returning true would leave that to
                        // this listener.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        viewHolder.avLoading.setVisibility(View.GONE);
                        return false;
                    }
                })
                .into(viewHolder.portfolioImageView);

        // Runs right after the load is started, so the animation is attached whether or not the
        // image has arrived.
        animate(viewHolder);
    }

    /**
     *  Animates card views that are displayed
     * @param viewHolder instance of card being animated
     */
    public void animate(RecyclerView.ViewHolder viewHolder) {
        // A new Animation is loaded on each bind, so rows never share one instance.
        Animation anim = AnimationUtils.loadAnimation(context, R.anim.anticipateovershoot_interpolator);

        viewHolder.itemView.setAnimation(anim);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    // Return the view type of the item at position for the purposes of view recycling.
    @Override
    public int getItemViewType(int position) {

        // Each position gets its own view type, so holders are reused only for the same position.
        return position;
    }


    public class View_Holder extends RecyclerView.ViewHolder {


        @BindView(R.id.portfolioImageView)
        ImageView portfolioImageView;

        @BindView(R.id.avLoading)
        AVLoadingIndicatorView avLoading;


        /**
         * ButterKnife.bind fills both fields from the row and must run before onBindViewHolder
         * touches them.
         */
        View_Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
