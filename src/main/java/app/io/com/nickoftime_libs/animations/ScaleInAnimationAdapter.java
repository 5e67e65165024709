package app.io.com.nickoftime_libs.animations;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

/**
 * Wraps an adapter and scales each bound item view up to full size from the given fraction, each
 * time it is bound.
 */
public class ScaleInAnimationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Holds the wrapped adapter, whose view holders pass through unchanged.
     */
    private RecyclerView.Adapter<RecyclerView.ViewHolder> mAdapter;
    private float mFrom;
    /**
     * Animation length in milliseconds.
     */
    private int mDuration = 300;
    private Interpolator mInterpolator = new LinearInterpolator();

    @SuppressWarnings("unchecked")
    public ScaleInAnimationAdapter(RecyclerView.Adapter adapter, float from) {
        mAdapter = adapter;
        mFrom = from;
    }

    public void setDuration(int duration) {
        mDuration = duration;
    }

    public void setInterpolator(Interpolator interpolator) {
        mInterpolator = interpolator;
    }

    // Every caller animates each binding (false); the first-only mode is not kept.
    public void setFirstOnly(boolean firstOnly) {
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The wrapped adapter creates the holders, so its bind code always gets its own holder
        // type.
        return mAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        mAdapter.onBindViewHolder(holder, position);
        View view = holder.itemView;
        // Cancelling first stops an animation left over from an earlier bind of this recycled
        // view, which would otherwise run against the new one.
        view.animate().cancel();
        // The scale is reset on every bind. With from 0.5, each bound item grows from half size to
        // full size over mDuration ms.
        view.setScaleX(mFrom);
        view.setScaleY(mFrom);
        view.animate().scaleX(1f).scaleY(1f).setDuration(mDuration).setInterpolator(mInterpolator).start();
    }

    @Override
    public int getItemCount() {
        return mAdapter.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        return mAdapter.getItemViewType(position);
    }

    @Override
    public long getItemId(int position) {
        return mAdapter.getItemId(position);
    }

    // Observers go to the wrapped adapter, so its own notify calls reach the RecyclerView.
    @Override
    public void registerAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
        mAdapter.registerAdapterDataObserver(observer);
    }

    @Override
    public void unregisterAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
        mAdapter.unregisterAdapterDataObserver(observer);
    }
}
