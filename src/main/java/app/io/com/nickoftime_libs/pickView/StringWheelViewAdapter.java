package app.io.com.nickoftime_libs.pickView;

import java.util.List;

/**
 * Wheel items taken from a list of strings; the list is read, not copied.
 */
public class StringWheelViewAdapter implements WheelAdapter {
    private List<String> items;

    public StringWheelViewAdapter(List<String> items) {
        this.items = items;
    }

    @Override
    public int getItemsCount() {
        return items.size();
    }

    @Override
    public String getItem(int index) {
        // index must lie in 0..size-1, or List.get throws IndexOutOfBoundsException.
        return items.get(index);
    }
}
