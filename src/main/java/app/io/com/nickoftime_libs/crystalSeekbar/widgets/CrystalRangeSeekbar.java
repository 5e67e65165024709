/*
 * Maps values to x positions on a bar inset by the thumb radius, draws the track, the selected
 * segment and two thumbs, and turns touch x positions back into values. Setters and drags all go
 * through changed, which redraws and reports the clamped, rounded selection; lifting the finger
 * reports the final one. The stored selection is clamped only when read, so a start value outside
 * the range shows at the nearest end.
 */
package app.io.com.nickoftime_libs.crystalSeekbar.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import app.io.com.nickoftime_libs.crystalSeekbar.interfaces.OnRangeSeekbarChangeListener;
import app.io.com.nickoftime_libs.crystalSeekbar.interfaces.OnRangeSeekbarFinalValueListener;

/**
 * Seekbar with two thumbs choosing a range between a minimum and a maximum value. A touch moves the
 * nearer thumb, which cannot pass the other one; listeners get the selected values as whole
 * numbers (Integer). A disabled bar is drawn grey and ignores touches.
 */
public class CrystalRangeSeekbar extends View {

    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float mThumbRadius;
    private float mMinValue = 0;
    private float mMaxValue = 100;
    // Kept as set; read through clamp, so the range may be changed before or after them.
    private float mSelectedMin = 0;
    private float mSelectedMax = 100;
    /**
     * Chosen on ACTION_DOWN and kept for the whole gesture, so a drag keeps moving the same thumb
     * even after it meets the other.
     */
    private boolean mDraggingMin;
    private OnRangeSeekbarChangeListener mChangeListener;
    private OnRangeSeekbarFinalValueListener mFinalValueListener;

    public CrystalRangeSeekbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 12 dp in pixels; the radius sets both the bar's inset at each end and the view's minimum
        // height.
        mThumbRadius = 12 * getResources().getDisplayMetrics().density;
    }

    public void setMinValue(float minValue) {
        mMinValue = minValue;
        changed();
    }

    public void setMaxValue(float maxValue) {
        mMaxValue = maxValue;
        changed();
    }

    public void setMinStartValue(float value) {
        mSelectedMin = value;
        changed();
    }

    public void setMaxStartValue(float value) {
        mSelectedMax = value;
        changed();
    }

    public void setOnRangeSeekbarChangeListener(OnRangeSeekbarChangeListener listener) {
        mChangeListener = listener;
    }

    public void setOnRangeSeekbarFinalValueListener(OnRangeSeekbarFinalValueListener listener) {
        mFinalValueListener = listener;
    }

    // The change listener hears of every new selection or range, set in code or by a touch.
    private void changed() {
        invalidate();
        if (mChangeListener != null) {
            // Math.round on a float yields an int, so listeners receive Integers; for example,
            // 42.6 is reported as 43.
            mChangeListener.valueChanged(Math.round(clamp(mSelectedMin)), Math.round(clamp(mSelectedMax)));
        }
    }

    private float clamp(float value) {
        return Math.max(mMinValue, Math.min(mMaxValue, value));
    }

    private float barLeft() {
        return getPaddingLeft() + mThumbRadius;
    }

    private float barWidth() {
        return getWidth() - getPaddingRight() - mThumbRadius - barLeft();
    }

    private float toX(float value) {
        float span = mMaxValue - mMinValue;
        // With min 0, max 100 and a 200 px bar starting at 36 px, value 25 lands at 36 + 0.25 ×
        // 200 = 86. A zero span puts the thumb at the bar's left end instead of dividing by zero.
        return barLeft() + (span == 0 ? 0 : (clamp(value) - mMinValue) / span * barWidth());
    }

    private float toValue(float x) {
        // Inverse of toX; a touch past either end of the bar clamps to that end's limit.
        return clamp(mMinValue + (x - barLeft()) / barWidth() * (mMaxValue - mMinValue));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height asks for the thumb diameter plus vertical padding; width takes whatever the
        // parent offers.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (2 * mThumbRadius) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2f;
        float minX = toX(mSelectedMin);
        float maxX = toX(mSelectedMax);
        mPaint.setStrokeWidth(mThumbRadius / 2);
        mPaint.setColor(Color.LTGRAY);
        canvas.drawLine(barLeft(), y, barLeft() + barWidth(), y, mPaint);
        // The selected segment and both thumbs share this colour, which turns grey while the view
        // is disabled.
        mPaint.setColor(isEnabled() ? 0xFFCD9B9A : Color.GRAY);
        canvas.drawLine(minX, y, maxX, y, mPaint);
        canvas.drawCircle(minX, y, mThumbRadius, mPaint);
        canvas.drawCircle(maxX, y, mThumbRadius, mPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        float value = toValue(event.getX());
        float min = clamp(mSelectedMin);
        float max = clamp(mSelectedMax);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Keeps a scrolling parent from taking over the drag once it has started here.
                getParent().requestDisallowInterceptTouchEvent(true);
                // Picks the nearer thumb: with thumbs at 20 and 60, a touch at 30 is 10 from min
                // and 30 from max, so the min thumb moves. When both thumbs share a value, a touch
                // to their left takes the min thumb and any other touch takes the max thumb, so
                // they can part in either direction.
                mDraggingMin = Math.abs(value - min) < Math.abs(value - max) || min == max && value < min;
                // the thumb moves to the touch at once
            case MotionEvent.ACTION_MOVE:
                if (mDraggingMin) {
                    // Each thumb is bounded by the other's clamped value, so the selected min
                    // never passes the selected max.
                    mSelectedMin = Math.min(value, max);
                } else {
                    mSelectedMax = Math.max(value, min);
                }
                changed();
                break;
            // ACTION_CANCEL matches no case, so a cancelled gesture sends no final value.
            case MotionEvent.ACTION_UP:
                if (mFinalValueListener != null) {
                    mFinalValueListener.finalValue(Math.round(clamp(mSelectedMin)), Math.round(clamp(mSelectedMax)));
                }
                break;
        }
        // Returning true keeps the gesture's later MOVE and UP events coming to this view.
        return true;
    }
}
