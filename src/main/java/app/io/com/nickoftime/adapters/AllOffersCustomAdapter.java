/*
 * Shows offers in a RecyclerView, one card per AllOffersData entry. onCreateViewHolder inflates a
 * card and applies bold fonts to everything in it. onBindViewHolder fills in the title, the
 * combined price and the salon name, then attaches an entry animation. The adapter keeps a
 * reference to the caller's list, and insert and remove change that list in place before notifying
 * the view, so rows and data stay in step.
 */
package app.io.com.nickoftime.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import app.io.com.nickoftime.R;
import app.io.com.nickoftime.dataModel.AllOffersData;
import app.io.com.nickoftime.utils.Fonts;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.Collections;
import java.util.List;

public class AllOffersCustomAdapter extends RecyclerView.Adapter<AllOffersCustomAdapter.View_Holder> {
    Context context;
    /**
     * The constructor replaces this empty default, and insert and remove need the list it receives
     * to support add and remove.
     */
    List<AllOffersData> list = Collections.emptyList();

    public class View_Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.cardView)
        CardView cv;
        @BindView(R.id.priceTextView)
        TextView priceTextView;
        @BindView(R.id.subTitleTextView)
        TextView subTitleTextView;
        @BindView(R.id.titleTextView)
        TextView titleTextView;

        View_Holder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public AllOffersCustomAdapter(List<AllOffersData> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override // android.support.v7.widget.RecyclerView.Adapter
    @NonNull
    public View_Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_offers_list, parent, false);
        View_Holder holder = new View_Holder(view);
        Fonts.overrideBoldFonts(this.context, holder.cv);
        return holder;
    }

    @Override // android.support.v7.widget.RecyclerView.Adapter
    public void onBindViewHolder(@NonNull View_Holder holder, final int position) {
        // The title reads as the detail followed by " on " and the offer name, for example "20%
        // off on Haircut".
        holder.titleTextView.setText(this.list.get(position).mOfferDetail + " on " + this.list.get(position).mOfferName);
        String mPrice = this.list.get(position).mOfferPrice;
        String fees = this.list.get(position).mFees;
        // Only the dollar sign is removed, so the text must otherwise be a bare integer; for
        // example "$40" becomes "40".
        if (mPrice.contains("$")) {
            mPrice = mPrice.replace("$", "");
        }
        // Both strings must parse as whole numbers, or parseInt throws while the row binds. For
        // example, a price of "$40" with fees of "5" shows as "$45".
        int totalPrice = Integer.parseInt(mPrice) + Integer.parseInt(fees);
        holder.priceTextView.setText("$" + totalPrice);
        holder.subTitleTextView.setText(this.list.get(position).mSalonName);
        holder.titleTextView.setTypeface(Fonts.boldText(this.context));
        holder.priceTextView.setTypeface(Fonts.boldText(this.context));
        // The animation is attached on every bind, so a row replays it each time it is rebound.
        animate(holder);
    }

    /**
     * Loads the anticipate-overshoot animation resource and attaches it to the row's root view.
     */
    public void animate(RecyclerView.ViewHolder viewHolder) {
        Animation anim = AnimationUtils.loadAnimation(this.context, R.anim.anticipateovershoot_interpolator);
        viewHolder.itemView.setAnimation(anim);
    }

    @Override // android.support.v7.widget.RecyclerView.Adapter
    public int getItemCount() {
        return this.list.size();
    }

    @Override // android.support.v7.widget.RecyclerView.Adapter
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override // android.support.v7.widget.RecyclerView.Adapter
    public int getItemViewType(int position) {
        // Returning the position makes every row its own view type, so a holder is never recycled
        // for a different position.
        return position;
    }

    /**
     * position must lie between 0 and the list size inclusive. The notify call lets the
     * RecyclerView animate in only the new row.
     */
    public void insert(int position, AllOffersData data) {
        this.list.add(position, data);
        notifyItemInserted(position);
    }

    /**
     * The data is removed first so that, once the view is notified, the item count already
     * matches.
     */
    public void remove(int position) {
        this.list.remove(position);
        notifyItemRemoved(position);
    }
}
