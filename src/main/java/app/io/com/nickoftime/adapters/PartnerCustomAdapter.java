/*
 * Shows partners as rows with an upper-cased title and a transaction-fee line. When an item has an
 * image URL, the row also gets a background image fetched with Glide. onCreateViewHolder inflates
 * a row and applies bold fonts, and onBindViewHolder fills that row from list at the given
 * position. insert, remove and updateList change list and notify the RecyclerView so the affected
 * rows are rebound. The constructor keeps the caller's list reference, so the caller and the
 * adapter share one list.
 */
package app.io.com.nickoftime.adapters;

import android.annotation.SuppressLint;
import android.app.ActivityOptions;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.io.com.nickoftime.R;
import app.io.com.nickoftime.dataModel.PartnerListData;
import app.io.com.nickoftime.utils.Fonts;
import app.io.com.nickoftime.utils.InternetConnection;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.Collections;
import java.util.List;

/**
 * Suppresses lint's API-level warnings for every member of the class, including the
 * ActivityOptions call below.
 */
@SuppressLint("NewApi")
public class PartnerCustomAdapter extends RecyclerView.Adapter<PartnerCustomAdapter.View_Holder> {

    /**
     * Public and replaced whole by updateList, so outside code can read it or swap it.
     */
    public List<PartnerListData> list = Collections.emptyList();
    Context mContext;
    Bundle translateBundle;

    public PartnerCustomAdapter(List<PartnerListData> list, Context context) {
        this.list = list;
        this.mContext = context;
    }

    @Override
    public View_Holder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // Inflate the layout, initialize the View Holder
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_partner_list, parent, false);
        View_Holder holder = new View_Holder(v);

        Fonts.overrideBoldFonts(mContext, holder.cv);
        // Rebuilt for every new holder, this options bundle carries the slide-in and slide-out
        // animations and is kept in translateBundle.
        translateBundle = ActivityOptions.makeCustomAnimation(mContext, R.anim.slide_in_left, R.anim.slide_out_left).toBundle();

        return holder;

    }

    @Override
    public void onBindViewHolder(final View_Holder holder, int position) {

        //  Use the provided View Holder on the onCreateViewHolder method to populate the
        // current row on the RecyclerView
        holder.titleTextView.setTypeface(Fonts.boldText(mContext));
        // toUpperCase uses the default locale, so the case mapping follows the device language.
        holder.titleTextView.setText((list.get(position).mTitle).toUpperCase());
        // With mFees "12" this shows the fee label followed by ": $12".
        holder.feesTextview.setText(holder.text_transaction_fees + ": $" + list.get(position).mFees);

        String image = list.get(position).mImage;

        // A non-empty URL shows the image area and turns both texts white. An empty one hides the
        // area and turns them black. Both branches set the visibility and the colours, which
        // matters because holders are reused.
        if (!image.equals("")) {
            holder.rlImage.setVisibility(View.VISIBLE);
            holder.titleTextView.setTextColor(mContext.getResources().getColor(R.color.appWhite));
            holder.feesTextview.setTextColor(mContext.getResources().getColor(R.color.appWhite));

            // Without a connection no Glide request is started, so the image view keeps whatever
            // it already holds.
            if(InternetConnection.checkConnection(mContext)){
                Glide.with(mContext).load(image).crossFade().diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.imageView);
            }

        } else {
            holder.titleTextView.setTextColor(mContext.getResources().getColor(R.color.appBlack));
            holder.feesTextview.setTextColor(mContext.getResources().getColor(R.color.appBlack));
            holder.rlImage.setVisibility(View.GONE);
        }
    }

    public void updateList(List<PartnerListData> data){
        // Swaps in the caller's list and redraws every row, since notifyDataSetChanged carries no
        // per-item positions.
        list = data;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }


    //Insert a new item to the RecyclerView on a predefined position
    public void insert(int position, PartnerListData data) {
        list.add(position, data);
        notifyItemInserted(position);
    }

    //Remove a RecyclerView item containing a specified Data object
    public void remove(PartnerListData data) {
        // If data is not in list, indexOf gives -1 and list.remove(-1) throws
        // IndexOutOfBoundsException before any notify call.
        int position = list.indexOf(data);
        list.remove(position);
        notifyItemRemoved(position);
    }

    // Return the view type of the item at position for the purposes of view recycling.
    @Override
    public int getItemViewType(int position) {

        // Every position is its own view type, so a recycled holder is only rebound at the
        // position it was created for.
        return position;
    }


    public class View_Holder extends RecyclerView.ViewHolder {

        @BindView(R.id.titleTextView)
        TextView titleTextView;

        @BindString(R.string.text_transaction_fees)
        String text_transaction_fees;

        @BindView(R.id.feesTextview)
        TextView feesTextview;

        @BindView(R.id.cardView)
        RelativeLayout cv;

        @BindView(R.id.rlSalonInfo)
        RelativeLayout rlSalonInfo;

        @BindView(R.id.imageView)
        ImageView imageView;

        @BindView(R.id.avLoading)
        AVLoadingIndicatorView avLoading;

        @BindView(R.id.rlImage)
        RelativeLayout rlImage;

        View_Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
