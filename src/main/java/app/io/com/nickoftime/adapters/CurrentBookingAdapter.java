/*
 * Shows current bookings in a RecyclerView, one card per CurrentBookingData. onCreateViewHolder
 * inflates a card and applies the app fonts once per holder. onBindViewHolder fills the card from
 * the list item at that position. The location icon's click handler opens that booking's
 * coordinates in a map app through a geo URI. The list and context given to the constructor serve
 * every row, and the adapter only reads the list.
 */
package app.io.com.nickoftime.adapters;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.io.com.nickoftime.R;
import app.io.com.nickoftime.dataModel.CurrentBookingData;
import app.io.com.nickoftime.utils.CommonUtils;
import app.io.com.nickoftime.utils.Fonts;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.Collections;
import java.util.List;

/**
 * Adapter for a RecyclerView of current and upcoming bookings; rows look like previous bookings,
 * and the location icon opens the booking's position in a map app.
 */
public class CurrentBookingAdapter extends RecyclerView.Adapter<CurrentBookingAdapter.View_Holder> {

    /**
     * Starts empty, but the constructor replaces it; getItemCount and every bind read it directly,
     * so the rows are whatever the caller's list holds.
     */
    List<CurrentBookingData> list = Collections.emptyList();
    Context context;

    public CurrentBookingAdapter(List<CurrentBookingData> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public View_Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is still
        // passed so the layout's params apply.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_bookings_list, parent, false);
        View_Holder holder = new View_Holder(v);
        // Fonts are applied once when the holder is created, not on every bind; only the title's
        // bold face is set per bind.
        Fonts.overrideFonts(context, holder.cv);
        return holder;
    }

    @Override
    public void onBindViewHolder(View_Holder holder, int position) {
        final CurrentBookingData data = list.get(position);
        holder.titleTextView.setTypeface(Fonts.boldText(context));
        // Same colouring as previous bookings: dark grey title, red "@salon".
        String title = CommonUtils.getColoredSpanned(data.mTitle, "#212121");
        String salonName = CommonUtils.getColoredSpanned("@" + data.mSalonName, "#d50000");
        holder.titleTextView.setText(Html.fromHtml(title + " " + salonName));

        // An empty description leaves descTextView as it is; only a non-empty one is made visible
        // and given the text.
        if (!data.mDescription.isEmpty()) {
            holder.descTextView.setVisibility(View.VISIBLE);
            holder.descTextView.setText(data.mDescription);
        }

        // mDate is already converted by BookingFragment; the time arrives as HH:mm.
        holder.subTitleTextView.setText("AT " + CommonUtils.convertTo12Hour(data.mTime) + " " + data.mDate);

        // A new listener on each bind captures this row's data, so a recycled holder opens the
        // booking it now shows. Example: latitude 12.5 and longitude 77.6 give
        // geo:12.5,77.6?q=12.5,77.6.
        holder.imgLoc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String latLng = data.mLatLong.latitude + "," + data.mLatLong.longitude;
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("geo:" + latLng + "?q=" + latLng)));
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    /**
     * Its fields are filled by ButterKnife.bind in the constructor, so they are set before the
     * adapter reads them.
     */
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
        }
    }
}
