package app.io.com.nickoftime.adapters;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import app.io.com.nickoftime.R;
import app.io.com.nickoftime.dataModel.NotificationData;
import app.io.com.nickoftime.utils.Fonts;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.Collections;
import java.util.List;

/**
 * Adapter showing one card per NotificationData with title and date text; the list passed in is
 * held by reference, not copied.
 */
public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.View_Holder> {

    List<NotificationData> list = Collections.emptyList();
    Context context;

    public NotificationAdapter(List<NotificationData> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public View_Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflate the layout, initialize the View Holder
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_bookings_list, parent, false);
        View_Holder holder = new View_Holder(v);

        // Applies the bold font once per created holder, so rebinding a recycled holder does not
        // repeat it.
        Fonts.overrideBoldFonts(context,holder.cv);

        return holder;

    }


    @Override
    public void onBindViewHolder(View_Holder holder, final int position) {

        //  Use the provided View Holder on the onCreateViewHolder method to populate the  current row on the RecyclerView
        holder.titleTextView.setText(list.get(position).mTitle);
        holder.subTitleTextView.setText(list.get(position).mDateTime);
        holder.titleTextView.setTypeface(Fonts.boldText(context));

        // The animation is set on every bind, so recycled rows animate again when they scroll back
        // into view.
        animate(holder);

    }

    /**
     * Animates card views that are displayed
     * @param holder instance of card being animated
     */
    public void animate(RecyclerView.ViewHolder holder) {
        Animation animAnticipateOvershoot = AnimationUtils.loadAnimation(context, R.anim.anticipateovershoot_interpolator);
        holder.itemView.setAnimation(animAnticipateOvershoot);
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
    public void insert(int position, NotificationData data) {
        // Modifies the caller's list, which must be mutable; the default empty list throws on add.
        list.add(position, data);
        notifyItemInserted(position);
    }

    //Remove a RecyclerView item containing a specified Data object
    public void remove(NotificationData data) {
        // If the item is absent indexOf gives -1 and remove then throws; only the first equal item
        // is removed.
        int position = list.indexOf(data);
        list.remove(position);
        notifyItemRemoved(position);
    }

    // Return the view type of the item at position for the purposes of view recycling.
    @Override
    public int getItemViewType(int position) {

        // Each position is its own view type, so a holder is only reused at the same position.
        return position;
    }


    public class View_Holder extends RecyclerView.ViewHolder {

        @BindView(R.id.titleTextView)
        TextView titleTextView;

        @BindView(R.id.subTitleTextView)
        TextView subTitleTextView;

        @BindView(R.id.cardView)
        CardView cv;

        View_Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
