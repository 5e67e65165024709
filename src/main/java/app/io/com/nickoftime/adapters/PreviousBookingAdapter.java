/*
 * Shows a list of previous bookings as cards in a RecyclerView. Each row shows a coloured title
 * with the salon name, an optional description and the date-time text. onCreateViewHolder inflates
 * a card and applies the app fonts once. onBindViewHolder then fills it from the booking at that
 * position. insert and remove change the shared list and notify the view of that single change.
 */
package app.io.com.nickoftime.adapters;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import app.io.com.nickoftime.R;
import app.io.com.nickoftime.dataModel.PreviousBookingData;
import app.io.com.nickoftime.utils.CommonUtils;
import app.io.com.nickoftime.utils.Fonts;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.Collections;
import java.util.List;

public class PreviousBookingAdapter extends RecyclerView.Adapter<PreviousBookingAdapter.View_Holder> {

    /**
     * The constructor replaces this with the caller's own list, not a copy, so insert and remove
     * also change the caller's list and need it to be modifiable.
     */
    List<PreviousBookingData> list = Collections.emptyList();
    Context context;

    public PreviousBookingAdapter(List<PreviousBookingData> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public View_Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_bookings_list, parent, false);
        View_Holder holder = new View_Holder(v);
        // Fonts are overridden once per created card rather than on every bind; the bold title
        // typeface is still set per bind.
        Fonts.overrideFonts(context, holder.cv);
        return holder;
    }

    @Override
    public void onBindViewHolder(final View_Holder holder, final int position) {
        holder.titleTextView.setTypeface(Fonts.boldText(context));
        String title = list.get(position).mTitle;
        // The salon name gets an "@" prefix. Title and salon are each coloured by
        // CommonUtils.getColoredSpanned and joined with a space before Html.fromHtml parses them.
        // For example, title "Haircut" and salon "Glam" display as "Haircut @Glam" in two colours.
        String salon = "@"+list.get(position).mSalonName;
        String coloredTitle = CommonUtils.getColoredSpanned(title,"#212121");
        String coloredSalon = CommonUtils.getColoredSpanned(salon,"#d50000");
        holder.titleTextView.setText(Html.fromHtml(coloredTitle  +" "+coloredSalon));

        String description = list.get(position).mDescription;
        // The description view is shown only for a description and hidden again otherwise, so a
        // recycled row never keeps the previous row's text. A null description throws here.
        if(!description.isEmpty()){
            holder.descTextView.setVisibility(View.VISIBLE);
            holder.descTextView.setText(description);
        }else{
            holder.descTextView.setVisibility(View.GONE);
        }

        holder.subTitleTextView.setText(list.get(position).mDateTime);

    }

    public void animate(RecyclerView.ViewHolder viewHolder) {
        Animation animAnticipateOvershoot = AnimationUtils.loadAnimation(context, R.anim.anticipateovershoot_interpolator);
        viewHolder.itemView.setAnimation(animAnticipateOvershoot);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    public class View_Holder extends RecyclerView.ViewHolder {

        @BindView(R.id.titleTextView)
        TextView titleTextView;
        @BindView(R.id.subTitleTextView)
        TextView subTitleTextView;
        @BindView(R.id.descTextView)
        TextView descTextView;
        @BindView(R.id.cardView)
        CardView cv;
        @BindView(R.id.imgLoc)
        ImageView imgLoc;

        View_Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The location icon is hidden for every row at creation, and no bind makes it visible
            // again.
            imgLoc.setVisibility(View.GONE);
        }

    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    public void insert(int position, PreviousBookingData data) {
        // position must be between 0 and the list size, or add throws before any notification.
        list.add(position, data);
        notifyItemInserted(position);
    }

    public void remove(PreviousBookingData data) {
        // indexOf uses equals and gives -1 for an item not in the list, which makes remove throw
        // IndexOutOfBoundsException.
        int position = list.indexOf(data);
        list.remove(position);
        notifyItemRemoved(position);
    }

    public int getItemViewType(int position)
    {
        // Using the position as the view type puts every row in its own type, so a holder is only
        // reused for the same position.
        return position;
    }

}
