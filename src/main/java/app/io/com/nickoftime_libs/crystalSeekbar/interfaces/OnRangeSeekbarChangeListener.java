package app.io.com.nickoftime_libs.crystalSeekbar.interfaces;

/**
 * Called while a thumb is dragged, with the selected range.
 */
public interface OnRangeSeekbarChangeListener {
    /**
     * Values arrive as Integers, rounded and clamped to the bar's range.
     */
    void valueChanged(Number minValue, Number maxValue);
}
