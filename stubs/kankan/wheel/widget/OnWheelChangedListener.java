// Stand-in for android-wheel's change listener (kankan.wheel.widget, not served): see WheelView.
package kankan.wheel.widget;

public interface OnWheelChangedListener {
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
