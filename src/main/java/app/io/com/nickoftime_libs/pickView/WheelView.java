package app.io.com.nickoftime_libs.pickView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * Wheel picker: the adapter's items are drawn in rows around the current one, which sits
 * highlighted between two lines in the middle. Dragging up or down scrolls the rows; on release
 * the row in the middle becomes the current item and the listener is told. The rows stop at the
 * first and the last item.
 */
public class WheelView extends View {

    /**
     * Number of rows shown at once. The default height is this many rows.
     */
    private static final int VISIBLE_ITEMS = 5;

    public interface OnItemSelectedListener {
        void onItemSelected(WheelAdapter adapter, int index);
    }

    private Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint mLinePaint = new Paint();
    private WheelAdapter mAdapter;
    private OnItemSelectedListener mListener;
    private int mCurrentItem;
    // How far the rows are dragged from their resting place, at most half a row either way.
    private float mOffset;
    private float mLastY;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mLinePaint.setColor(Color.LTGRAY);
        setTextSize(18);
    }

    public void setAdapter(WheelAdapter adapter) {
        mAdapter = adapter;
        // A new adapter starts at its first item, not dragged.
        mCurrentItem = 0;
        mOffset = 0;
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        mListener = listener;
    }

    // Every caller keeps the wheel from going round (false); looping is not kept.
    public void setLoopable(boolean loopable) {
    }

    // Size in sp.
    public void setTextSize(float size) {
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size,
                getResources().getDisplayMetrics()));
        requestLayout();
        invalidate();
    }

    public int getCurrentItem() {
        return mCurrentItem;
    }

    /**
     * The index is not checked against the item count here. Rows outside 0..count-1 are simply not
     * drawn.
     */
    public void setCurrentItem(int index) {
        mCurrentItem = index;
        mOffset = 0;
        invalidate();
    }

    private int itemsCount() {
        return mAdapter == null ? 0 : mAdapter.getItemsCount();
    }

    private float rowHeight() {
        // A row is twice the text size. At 18 sp, density 2 and font scale 1, the text is 36 px, a
        // row 72 px, and the default height 360 px.
        return mTextPaint.getTextSize() * 2;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (rowHeight() * VISIBLE_ITEMS), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float row = rowHeight();
        float centreY = getHeight() / 2f;
        // The two lines frame the middle row, half a row above and below the centre.
        canvas.drawLine(0, centreY - row / 2, getWidth(), centreY - row / 2, mLinePaint);
        canvas.drawLine(0, centreY + row / 2, getWidth(), centreY + row / 2, mLinePaint);
        int count = itemsCount();
        // One extra row on each side (i from -3 to 3), so rows sliding in during a drag are drawn
        // before they reach the visible area.
        for (int i = -VISIBLE_ITEMS / 2 - 1; i <= VISIBLE_ITEMS / 2 + 1 && count > 0; i++) {
            int index = mCurrentItem + i;
            if (index < 0 || index >= count) {
                continue;
            }
            mTextPaint.setColor(i == 0 ? Color.BLACK : Color.GRAY);
            mTextPaint.setFakeBoldText(i == 0);
            // Subtracting half of ascent plus descent centres the text vertically on its row.
            float baseline = centreY + i * row + mOffset - (mTextPaint.ascent() + mTextPaint.descent()) / 2;
            canvas.drawText(mAdapter.getItem(index), getWidth() / 2f, baseline, mTextPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With no items, touches are not taken, so the parent gets them.
        if (itemsCount() == 0) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Stops a scrolling parent from taking over the vertical drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                drag(event.getY() - mLastY);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Release snaps to the middle row. The offset is dropped, and the item already
                // chosen during the drag is reported.
                mOffset = 0;
                invalidate();
                if (mListener != null) {
                    mListener.onItemSelected(mAdapter, mCurrentItem);
                }
                break;
        }
        // Set on every event, so ACTION_DOWN gives the starting point for the first move.
        mLastY = event.getY();
        return true;
    }

    // Rows moving down bring earlier items to the middle.
    private void drag(float dy) {
        int count = itemsCount();
        float row = rowHeight();
        mOffset += dy;
        // Each half row past the centre shifts the item by one and keeps mOffset within half a row
        // either way. With 72 px rows, a 100 px drag down goes back one item and leaves an offset
        // of 28.
        while (mOffset > row / 2) {
            mCurrentItem--;
            mOffset -= row;
        }
        while (mOffset < -row / 2) {
            mCurrentItem++;
            mOffset += row;
        }
        // At the first item the rows cannot be pulled further down, and at the last item not
        // further up. The offset is zeroed at either stop.
        if (mCurrentItem < 0 || mCurrentItem == 0 && mOffset > 0) {
            mCurrentItem = 0;
            mOffset = 0;
        } else if (mCurrentItem >= count - 1 && (mCurrentItem > count - 1 || mOffset < 0)) {
            mCurrentItem = count - 1;
            mOffset = 0;
        }
        invalidate();
    }
}
