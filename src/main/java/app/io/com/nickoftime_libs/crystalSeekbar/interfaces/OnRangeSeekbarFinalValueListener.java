package app.io.com.nickoftime_libs.crystalSeekbar.interfaces;

/**
 * Called when a thumb is let go, with the selected range.
 */
public interface OnRangeSeekbarFinalValueListener {
    /**
     * Fired only on release, with rounded and clamped Integer values.
     */
    void finalValue(Number minValue, Number maxValue);
}
