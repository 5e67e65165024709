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
import app.io.com.nickoftime.dataModel.PaymentData;
import app.io.com.nickoftime.fragments.PartnerDetailFragment;
import app.io.com.nickoftime.utils.Fonts;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.Collections;
import java.util.List;

/**
 * Adapter for payment rows showing a title and a "$first+$last" cost; transFlagFound is
 * InvoiceActivity's flag, false when the partner fee is added to the total for costs that carry
 * no fee of their own.
 */
public class PaymentCustomAdapter extends RecyclerView.Adapter<PaymentCustomAdapter.View_Holder> {

    List<PaymentData> list = Collections.emptyList();
    Context context;
    Boolean transFlagFound;

    public PaymentCustomAdapter(List<PaymentData> list, Boolean transFlagFound, Context context) {
        this.list = list;
        this.context = context;
        this.transFlagFound = transFlagFound;
    }

    @Override
    public View_Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflate the layout, initialize the View Holder
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_payment, parent, false);
        View_Holder holder = new View_Holder(v);
        Fonts.overrideBoldFonts(context,holder.cv);
        return holder;

    }


    @Override
    public void onBindViewHolder(final View_Holder holder, int position) {

        //  Use the provided View Holder on the onCreateViewHolder method to populate the current row on the RecyclerView
        holder.titleTextView.setText(list.get(position).mTitle);

        String cost = list.get(position).mCost;
        String first = "";
        String last = "";

        System.out.println("dev data : "+"cost : "+cost);

        if(cost.contains("-")) {
            String[] parts = cost.split("-");

            // The part before the dash is the row's own fee, whatever the flag.
            first = parts[0];
            System.out.println("found fees : "+first);

            // Needs text after the dash; "10-" gives a one-element split and index 1 throws.
            last = parts[1];

        }else{
            // A cost without a dash is the row's whole amount.
            last = cost;
        }



        // With the flag false a cost without a dash shows the partner fee beside it, e.g. "$5+$25";
        // the flag is read, never changed, so a row shows the same whenever it is bound.
        if(transFlagFound.equals(false) && !cost.contains("-")){
            holder.costTextView.setText("$"+PartnerDetailFragment.mFees+"+$"+last);
            System.out.println("dev price : $"+PartnerDetailFragment.mFees+"+$"+last);
        }else{
            // Example: cost "10-3" gives "$10+$3".
            holder.costTextView.setText("$"+first+"+$"+last);
            System.out.println("dev price2 : $"+first+"+$"+last);
        }


        holder.costTextView.setTypeface(Fonts.boldText(context));
        animate(holder);
    }

    /**
     * @param holder Animates card views that are displayed
     */
    public void animate(RecyclerView.ViewHolder holder) {
        Animation anticipateOvershootInterpolator = AnimationUtils.loadAnimation(context, R.anim.anticipateovershoot_interpolator);
        holder.itemView.setAnimation(anticipateOvershootInterpolator);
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
    public void insert(int position, PaymentData data) {
        // The list must be mutable for add to succeed.
        list.add(position, data);
        notifyItemInserted(position);
    }

    //Remove a RecyclerView item containing a specified Data object
    public void remove(PaymentData data) {
        // An absent item gives -1, which makes remove throw.
        int position = list.indexOf(data);
        list.remove(position);
        notifyItemRemoved(position);
    }

    // Return the view type of the item at position for the purposes of view recycling.
    @Override
    public int getItemViewType(int position) {

        // One view type per position, so holders are never reused across positions.
        return position;
    }


    public class View_Holder extends RecyclerView.ViewHolder {

        @BindView(R.id.titleTextView)
        TextView titleTextView;

        @BindView(R.id.costTextView)
        TextView costTextView;

        @BindView(R.id.cardView)
        CardView cv;

        View_Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
