/*
 * Shows time slots as 12-hour text and highlights one selected slot. Slots arrive as 24-hour
 * strings such as "14:30". onBindViewHolder converts each one and leaves the result in newTime, so
 * that field holds the text of the row bound last. The selection is the static selectedTimePos,
 * shared by every instance. Tapping a slot sets it and rebinds all rows.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.io.com.nickoftime.R;
import app.io.com.nickoftime.utils.Fonts;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

@SuppressLint("NewApi")
public class BookingTimeAdapter extends RecyclerView.Adapter<BookingTimeAdapter.View_Holder> {

    /**
     * It starts at 2, so the third slot is highlighted until a tap. Because it is static, every
     * adapter built for another staff row reads and writes this same index.
     */
    public static int selectedTimePos = 2;
    Context mContext;
    Bundle translateBundle;
    /**
     * Overwritten on every bind, so it reflects whichever row was bound most recently, not the
     * selection.
     */
    public String newTime;
    ArrayList<String> timeSlots;

    public BookingTimeAdapter(Context mContext, ArrayList<String> timeSlots) {
        this.mContext = mContext;
        this.timeSlots = timeSlots;

    }

    @Override
    public View_Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_timetext, parent, false);
        View_Holder holder = new View_Holder(view);
        translateBundle = ActivityOptions.makeCustomAnimation(mContext, R.anim.slide_in_left, R.anim.slide_out_left).toBundle();
        return holder;
    }

    @Override
    public void onBindViewHolder(final View_Holder holder, final int position) {
        // The selected state and the background set further down both follow the same index.
        holder.itemView.setSelected(selectedTimePos == position);
        holder.titleTextView.setTypeface(Fonts.boldText(mContext));


        newTime = timeSlots.get(position);

        // Each slot needs at least two characters. A single-digit hour such as "9:30" yields "9:",
        // and dropping the colon leaves 9.
        String start = newTime.substring(0, 2); // Converting into 12 hour format
        if (start.contains(":")) {
            start = start.replace(":", "");
        }
        int hour = Integer.parseInt(start);
        // Worked example: "14:30" becomes "02:30 PM", "12:00" becomes "12:00 PM", and "09:00"
        // becomes "09:00 AM".
        if (hour >= 12) {
            if (hour != 12) {
                // Another example: "22:15" gives hour 22, so no "0" is prefixed and the text
                // becomes "10:15 PM". substring(2) keeps the colon and the minutes.
                newTime = (hour < 22 ? "0" : "") + String.valueOf(hour - 12) + newTime.substring(2) + " PM";
            } else {
                newTime += " PM";
            }
        } else {
            // Hours below 12 keep their text unchanged, so "9:30" becomes "9:30 AM" without a
            // leading zero.
            newTime += " AM";
        }

        holder.titleTextView.setText(newTime);
        holder.rlSlots.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stores the position captured when the row was bound, then redraws so the old
                // highlight is removed.
                selectedTimePos = position;
                notifyDataSetChanged();
            }
        });

        // Every slot gets one of two circles, dark for the selected slot and light for the rest,
        // so a rebound row never keeps a stale background.
        if (selectedTimePos == position) {
            holder.rlSlots.setBackground(mContext.getResources().getDrawable(R.drawable.circle_grid));

        } else {
            holder.rlSlots.setBackground(mContext.getResources().getDrawable(R.drawable.circle_grid_light));
        }


    }


    @Override
    public int getItemCount() {
        return timeSlots.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public int getItemViewType(int position) {
        // One view type per position means each holder stays at the slot it was created for.
        return position;
    }

    public class View_Holder extends RecyclerView.ViewHolder {

        @BindView(R.id.timeTextview)
        TextView titleTextView;
        @BindView(R.id.rlSlots)
        RelativeLayout rlSlots;

        View_Holder(View view) {

            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
