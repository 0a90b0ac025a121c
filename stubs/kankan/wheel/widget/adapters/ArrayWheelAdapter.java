// Stand-in for android-wheel's ArrayWheelAdapter (kankan.wheel.widget.adapters, not served): the items a
// WheelView picks from.
package kankan.wheel.widget.adapters;

import android.content.Context;

public class ArrayWheelAdapter<T> {
    private final T[] items;

    public ArrayWheelAdapter(Context context, T[] items) { this.items = items; }

    public int getItemsCount() { return items.length; }

    /**
     * An index outside the items throws here, whereas android-wheel's adapter returns null.
     */
    public CharSequence getItemText(int index) { return String.valueOf(items[index]); }
}
