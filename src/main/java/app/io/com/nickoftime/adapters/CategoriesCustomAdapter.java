/*
 * Shows category cards with a name and an image. onCreateViewHolder inflates a card and applies
 * bold fonts inside it. onBindViewHolder sets the name in bold and, only when InternetConnection
 * reports a connection, loads the category image through Glide with a cross-fade and full disk
 * caching.
 */
package app.io.com.nickoftime.adapters;

import android.annotation.SuppressLint;
import android.app.ActivityOptions;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.io.com.nickoftime.R;
import app.io.com.nickoftime.dataModel.CategoryData;
import app.io.com.nickoftime.utils.Fonts;
import app.io.com.nickoftime.utils.InternetConnection;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.Collections;
import java.util.List;

@SuppressLint("NewApi")
public class CategoriesCustomAdapter extends RecyclerView.Adapter<CategoriesCustomAdapter.View_Holder> {
    /**
     * Replaced by the constructor's list, which is kept by reference rather than copied.
     */
    List<CategoryData> list = Collections.emptyList();
    private Context mContext;
    private Bundle translateBundle;

    public CategoriesCustomAdapter(Context mContext, List<CategoryData> list) {
        this.list = list;
        this.mContext = mContext;

    }

    @NonNull
    @Override
    public View_Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_categories_list, parent, false);
        View_Holder holder = new View_Holder(view);
        Fonts.overrideBoldFonts(mContext, holder.cv);
        translateBundle = ActivityOptions.makeCustomAnimation(mContext, R.anim.slide_in_left, R.anim.slide_out_left).toBundle();
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull final View_Holder holder, final int position) {
        holder.titleTextView.setText(list.get(position).mCategoryName);
        holder.titleTextView.setTypeface(Fonts.boldText(mContext));

        // When offline no load is started, so the image view keeps whatever the layout or an
        // earlier bind put there.
        if (InternetConnection.checkConnection(mContext)) {
            // DiskCacheStrategy.ALL caches both the original download and the resized result, so a
            // later bind can show the image from disk.
            Glide.with(mContext).load(list.get(position).mImage).crossFade().diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.categoryImageview);
        }

    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so holders are not shared between categories.
        return position;
    }

    public class View_Holder extends RecyclerView.ViewHolder {

        @BindView(R.id.titleTextView)
        TextView titleTextView;
        @BindView(R.id.categoryImageview)
        ImageView categoryImageview;
        @BindView(R.id.cardView)
        CardView cv;

        View_Holder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
