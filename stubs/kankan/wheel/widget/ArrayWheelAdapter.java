// Replacement for the kankan wheel-picker widget (a modified copy that no registry serves): the members the app calls.
package kankan.wheel.widget;

import java.util.ArrayList;
import java.util.List;

/** The wheel's items; each is shown by its toString(). */
public class ArrayWheelAdapter<T> {
    private final List<T> items = new ArrayList<T>();

    public void setData(List<T> data) {
        items.clear();
        addData(data);
    }

    public void addData(List<T> data) {
        if (data != null) {
            items.addAll(data);
        }
    }

    public int getItemsCount() {
        return items.size();
    }

    public Object getItem(int index) {
        return index >= 0 && index < items.size() ? items.get(index) : null;
    }

    public String getItemText(int index) {
        Object item = getItem(index);
        return item == null ? "" : item.toString();
    }
}
