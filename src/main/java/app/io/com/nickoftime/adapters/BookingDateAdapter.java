/*
 * Shows a row of days, each with a day number and a weekday initial, and marks one day with a blue
 * circle. The selected index lives in the static selectedPos, which every instance shares. The
 * constructor seeds it from day. A tap on a row moves it to that row and rebinds every row, so
 * only one circle remains.
 */
package app.io.com.nickoftime.adapters;

import android.annotation.SuppressLint;
import android.app.ActivityOptions;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.io.com.nickoftime.R;
import app.io.com.nickoftime.utils.Fonts;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

@SuppressLint("NewApi")
public class BookingDateAdapter extends RecyclerView.Adapter<BookingDateAdapter.View_Holder> {
    /**
     * Static, so any other adapter instance or class reads and overwrites this same value, and
     * each new adapter resets it.
     */
    public static int selectedPos = 0;
    private ArrayList<String> mDay_ArrayList;
    private Context mContext;
    private Bundle translateBundle;
    private ArrayList<String> mDayNumbers;
    private ArrayList<String> mWeekdayInitials;
    private ArrayList<String> mFormatDay_arrayList;

    private int day;

    /**
     * mDayNumbers and mWeekdayInitials must be at least as long as mDay_ArrayList, which alone
     * sets the item count.
     */
    public BookingDateAdapter(Context mContext, ArrayList<String> mDay_ArrayList, ArrayList<String> mFormatDay_arrayList, ArrayList<String> mDayNumbers, ArrayList<String> mWeekdayInitials, int day) {
        this.mContext = mContext;
        this.mDay_ArrayList = mDay_ArrayList;
        this.mFormatDay_arrayList = mFormatDay_arrayList;
        this.mDayNumbers = mDayNumbers;
        this.mWeekdayInitials = mWeekdayInitials;
        this.day = day;

        // day is one-based: day 1 selects index 0. Day 0 gives -1, which matches no row, so
        // nothing is highlighted.
        selectedPos = day - 1;

    }

    @NonNull
    @Override
    public View_Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_datetext, parent, false);
        View_Holder holder = new View_Holder(view);
        translateBundle = ActivityOptions.makeCustomAnimation(mContext, R.anim.slide_in_left, R.anim.slide_out_left).toBundle();
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull final View_Holder holder, final int i) {


        // Both lists are read at the same index as the item count list, so each must be at least
        // that long.
        holder.dTextView.setText(mDayNumbers.get(i));
        holder.wTextView.setText(mWeekdayInitials.get(i));

        holder.wTextView.setTypeface(Fonts.boldText(mContext));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The holder's current adapter position is read at click time instead of the bound
                // i, which could be stale.
                selectedPos = holder.getAdapterPosition();
                // Rebinding every row clears the circle from the previously selected day.
                notifyDataSetChanged();
            }
        });
        // The else branch is needed so that a rebound row drops a circle it showed before.
        if (selectedPos == i) {
            holder.dTextView.setBackground(mContext.getResources().getDrawable(R.drawable.circle_blue_grid));
        } else {
            holder.dTextView.setBackground(null);
        }
    }

    @Override
    public int getItemCount() {
        // Only this list sets the count; the formatted-day list is not read when rows are bound.
        return mDay_ArrayList.size();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public int getItemViewType(int position) {
        // One view type per position keeps each holder tied to a single day.
        return position;
    }

    public class View_Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.wTextView)
        TextView wTextView;
        @BindView(R.id.dTextView)
        TextView dTextView;

        View_Holder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
