// Replacement for the kankan wheel-picker widget (a modified copy that no registry serves): the members the app
// calls. A vertical wheel: the current item in the middle, its neighbours above and below; dragging up or down
// by one row height moves the current item.
package kankan.wheel.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class WheelView extends View {
    public int VALUE_TEXT_SIZE = 40;
    public int VALUE_TEXT_COLOR = 0xff000000;
    public int ITEMS_TEXT_SIZE = 32;
    public int ITEMS_TEXT_COLOR = 0xff888888;

    private ArrayWheelAdapter<?> adapter;
    private int visibleItems = 3;
    private boolean cyclic;
    private int currentItem = 0;
    private float lastY;
    private final List<OnWheelChangedListener> listeners = new ArrayList<OnWheelChangedListener>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public WheelView(Context context) {
        super(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(ArrayWheelAdapter<?> adapter) {
        this.adapter = adapter;
        invalidate();
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        requestLayout();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        setCurrentItem(index, false);
    }

    /** An index out of range is ignored unless the wheel is cyclic. */
    public void setCurrentItem(int index, boolean animated) {
        // The animated flag is ignored in this stub, so the wheel jumps to the new item at once,
        // unlike the kankan wheel, which scrolls to it over a short animation when the flag is
        // true.
        int count = adapter == null ? 0 : adapter.getItemsCount();
        if (count == 0) {
            return;
        }
        if (index < 0 || index >= count) {
            if (!cyclic) {
                return;
            }
            index = (index % count + count) % count;
        }
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            for (OnWheelChangedListener listener : listeners) {
                listener.onChanged(this, old, currentItem);
            }
            invalidate();
        }
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        listeners.add(listener);
    }

    private int rowHeight() {
        return Math.max(VALUE_TEXT_SIZE, ITEMS_TEXT_SIZE) * 3 / 2;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(rowHeight() * visibleItems, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (adapter == null) {
            return;
        }
        paint.setTextAlign(Paint.Align.CENTER);
        int row = rowHeight();
        int middle = getHeight() / 2;
        for (int offset = -visibleItems / 2; offset <= visibleItems / 2; offset++) {
            String text = adapter.getItemText(currentItem + offset);
            boolean current = offset == 0;
            paint.setTextSize(current ? VALUE_TEXT_SIZE : ITEMS_TEXT_SIZE);
            paint.setColor(current ? VALUE_TEXT_COLOR : ITEMS_TEXT_COLOR);
            canvas.drawText(text, getWidth() / 2f, middle + offset * row + paint.getTextSize() / 3, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            lastY = event.getY();
            return true;
        case MotionEvent.ACTION_MOVE:
            int rows = (int) ((lastY - event.getY()) / rowHeight());
            if (rows != 0) {
                lastY -= rows * rowHeight();
                setCurrentItem(currentItem + rows, true);
            }
            return true;
        default:
            return super.onTouchEvent(event);
        }
    }
}
