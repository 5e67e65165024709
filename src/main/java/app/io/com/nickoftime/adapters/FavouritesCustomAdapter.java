/*
 * Lists favourite salons in a RecyclerView and lets each row's star toggle the favourite on the
 * server. Binding sets the title and picks the star image from the item's mIsFav. A click checks
 * connectivity and then calls likeUnlike. A successful answer with status "1" writes the new value
 * into that FavouritesData and has RecyclerView rebind the row. A failed call shows an error alert
 * and leaves the row unchanged.
 */
package app.io.com.nickoftime.adapters;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.io.com.nickoftime.R;
import app.io.com.nickoftime.dataModel.FavouritesData;
import app.io.com.nickoftime.pojoModel.favouritesModel.LikeUnlikeResponse;
import app.io.com.nickoftime.retroClient.RetroClient;
import app.io.com.nickoftime.utils.AlertDialogs;
import app.io.com.nickoftime.utils.CommonUtils;
import app.io.com.nickoftime.utils.Fonts;
import app.io.com.nickoftime.utils.InternetConnection;
import app.io.com.nickoftime.utils.NickOfTimeConstants;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.Collections;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Adapter for the favourite salons; each row shows the salon name and a star that likes or unlikes
 * the salon on the server and then follows the new state.
 */
public class FavouritesCustomAdapter extends RecyclerView.Adapter<FavouritesCustomAdapter.View_Holder> {

    /**
     * Replaced by the constructor's list; the items' mIsFav values are updated in place after a
     * successful toggle.
     */
    List<FavouritesData> list = Collections.emptyList();
    Context context;

    public FavouritesCustomAdapter(List<FavouritesData> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public View_Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_favourites_list, parent, false);
        View_Holder holder = new View_Holder(v);
        Fonts.overrideFonts(context, holder.cv);
        return holder;
    }

    @Override
    public void onBindViewHolder(final View_Holder holder, int position) {
        final FavouritesData data = list.get(position);
        holder.titleTextView.setTypeface(Fonts.boldText(context));
        holder.titleTextView.setText(data.mTitle);
        // Any mIsFav other than STATUS_LIKE, including null, shows the empty star, because equals
        // is called on the constant.
        holder.likeImageView.setImageResource(NickOfTimeConstants.STATUS_LIKE.equals(data.mIsFav)
                ? android.R.drawable.btn_star_big_on : android.R.drawable.btn_star_big_off);
        holder.likeImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getAdapterPosition is read at click time, not captured at bind, so the index is
                // current even if items moved since binding.
                if (InternetConnection.checkConnection(context))
                    likeUnlike(data, holder.getAdapterPosition());
                else
                    InternetConnection.showSnack(false, holder.cv);
            }
        });
    }

    /**
     * Sends the opposite of the row's current state; the row changes only once the server accepts.
     */
    private void likeUnlike(final FavouritesData data, final int position) {
        // Example: mIsFav equal to STATUS_LIKE sends STATUS_UNLIKE; any other value, null
        // included, sends STATUS_LIKE.
        final String status = NickOfTimeConstants.STATUS_LIKE.equals(data.mIsFav)
                ? NickOfTimeConstants.STATUS_UNLIKE : NickOfTimeConstants.STATUS_LIKE;
        RetroClient.getApiServices().likeUnlikeSalon(CommonUtils.USERID(context), data.mId, status, "setfavorites").enqueue(new Callback<LikeUnlikeResponse>() {
            @Override
            public void onResponse(Call<LikeUnlikeResponse> call, Response<LikeUnlikeResponse> response) {
                // data is written only here, so an unsuccessful answer or one whose status is not
                // "1" leaves both item and star as they were; notifyItemChanged then makes
                // onBindViewHolder redraw the star from the new value.
                if (response.isSuccessful() && response.body().getStatus().equals("1")) {
                    data.mIsFav = status;
                    notifyItemChanged(position);
                }
            }

            @Override
            public void onFailure(Call<LikeUnlikeResponse> call, Throwable t) {
                // Network and conversion failures end here; nothing was changed, so the row needs
                // no rollback.
                AlertDialogs.showErrorAlert(context, context.getResources().getString(R.string.error_occurred));
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Fields are filled by ButterKnife.bind in the constructor.
     */
    public class View_Holder extends RecyclerView.ViewHolder {

        @BindView(R.id.cardView)
        CardView cv;
        @BindView(R.id.titleTextView)
        TextView titleTextView;
        @BindView(R.id.likeImageView)
        ImageView likeImageView;

        View_Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
