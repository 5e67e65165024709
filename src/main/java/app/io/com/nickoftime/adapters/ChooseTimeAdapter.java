/*
 * Lists staff entries, each with a radio button and a nested three-column grid of that entry's
 * time slots. onBindViewHolder builds a fresh BookingTimeAdapter from the entry's timeList, wraps
 * it with CommonUtils.setAnimAdapter and attaches it with a fade-in animator. The chosen row is
 * the static selectedPos. Tapping a row sets it and redraws, so only that row's radio stays
 * checked. getItemCount caps the count at one, so at most one row is shown.
 */
package app.io.com.nickoftime.adapters;

import android.annotation.SuppressLint;
import android.app.ActivityOptions;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RadioButton;
import android.widget.TextView;

import app.io.com.nickoftime.R;
import app.io.com.nickoftime.dataModel.ChooseSlotData;
import app.io.com.nickoftime.utils.CommonUtils;
import app.io.com.nickoftime_libs.animations.FadeInAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

@SuppressLint("NewApi")
public class ChooseTimeAdapter extends RecyclerView.Adapter<ChooseTimeAdapter.View_Holder> {


    /**
     * A separate static from BookingDateAdapter.selectedPos, shared by every instance of this
     * adapter.
     */
    public static int selectedPos = 0;
    private Context mContext;
    private List<ChooseSlotData> staffData;
    private Bundle translateBundle;

    public ChooseTimeAdapter(Context mContext, List<ChooseSlotData> list) {
        this.mContext = mContext;
        this.staffData = list;

    }


    @NonNull
    @Override
    public View_Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_staff_time_list, parent, false);
        View_Holder holder = new View_Holder(view);
        translateBundle = ActivityOptions.makeCustomAnimation(mContext, R.anim.slide_in_left, R.anim.slide_out_left).toBundle();
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull final View_Holder holder, final int i) {
        // A new layout manager and a new inner adapter are attached on every bind. All inner
        // adapters share BookingTimeAdapter's static slot selection.
        holder.RecyclerTimeSlots.setLayoutManager(new GridLayoutManager(mContext, 3));
        holder.RecyclerTimeSlots.setItemAnimator(new FadeInAnimator());

        BookingTimeAdapter adapter = new BookingTimeAdapter(mContext, staffData.get(i).timeList);
        holder.RecyclerTimeSlots.setAdapter(CommonUtils.setAnimAdapter(adapter));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The holder's current position is read at click time, and a full redraw unchecks
                // the radio of the previous row.
                selectedPos = holder.getAdapterPosition();
                notifyDataSetChanged();
            }
        });


        // Both branches set the radio state, so a rebound row cannot keep a stale check.
        if (selectedPos == i) {
            holder.radioCheck.setChecked(true);
        } else {
            holder.radioCheck.setChecked(false);
        }
    }

    public void animate(RecyclerView.ViewHolder holder) {
        Animation anim = AnimationUtils.loadAnimation(mContext, R.anim.anticipateovershoot_interpolator);
        holder.itemView.setAnimation(anim);
    }


    @Override
    public int getItemCount() {
        // The list size is capped at one: 0 entries give 0 rows, 1 gives 1, and 5 also give 1.
        return staffData.size() <= 1 ? staffData.size() : 1;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public int getItemViewType(int position) {
        // One view type per position stops holders from being reused across rows.
        return position;
    }

    public class View_Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.staffNameTextview)
        TextView staffNameTextview;
        @BindView(R.id.radioCheck)
        RadioButton radioCheck;
        @BindView(R.id.timeRecyclerView)
        RecyclerView RecyclerTimeSlots;

        View_Holder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
