// Stand-in for android-wheel's WheelView (kankan.wheel.widget, not served by any registry here): a picker
// showing the current item of its adapter; setCurrentItem picks another (a drag does the same in the
// library), and the changing listeners hear of each change.
package kankan.wheel.widget;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import kankan.wheel.widget.adapters.ArrayWheelAdapter;

/**
 * This is a TextView that shows only the current item's text, whereas android-wheel's WheelView is
 * a View that draws a scrollable column of items.
 */
public class WheelView extends TextView {
    private ArrayWheelAdapter<?> adapter;
    private int current;
    private final List<OnWheelChangedListener> listeners = new ArrayList<>();

    public WheelView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setPadding(0, 24, 0, 24);
    }

    public void setViewAdapter(ArrayWheelAdapter<?> adapter) {
        this.adapter = adapter;
        current = 0;
        show();
    }

    public ArrayWheelAdapter<?> getViewAdapter() { return adapter; }

    public int getCurrentItem() { return current; }

    public void setCurrentItem(int index) {
        if (adapter == null || index < 0 || index >= adapter.getItemsCount() || index == current) return;
        int old = current;
        current = index;
        show();
        for (OnWheelChangedListener l : new ArrayList<>(listeners)) l.onChanged(this, old, index);
    }

    public void addChangingListener(OnWheelChangedListener listener) { listeners.add(listener); }

    private void show() {
        setText(adapter == null || adapter.getItemsCount() == 0 ? "" : adapter.getItemText(current));
    }
}
