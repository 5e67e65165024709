package app.io.com.nickoftime_libs.pickView;

/**
 * The items a WheelView shows, by index.
 */
public interface WheelAdapter {
    int getItemsCount();

    /**
     * WheelView asks only for indexes from 0 to getItemsCount() - 1.
     */
    String getItem(int index);
}
