// Replacement for the kankan wheel-picker widget (a modified copy that no registry serves): the members the app calls.
package kankan.wheel.widget;

public interface OnWheelChangedListener {
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
