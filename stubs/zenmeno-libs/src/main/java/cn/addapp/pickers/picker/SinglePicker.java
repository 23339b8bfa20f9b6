/* Stand-in for android-pickers (cn.addapp.pickers), which no registry serves: only the members this app calls. */
package cn.addapp.pickers.picker;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import cn.addapp.pickers.listeners.OnItemPickListener;

/** Picks one item of a list (android:id/list); 确定 reports its index and the item. */
public class SinglePicker<T> extends WheelPicker {
    private final List<T> items;
    private int selectedIndex = 0;
    private int itemWidth = 0;
    private OnItemPickListener<T> onItemPickListener;
    private Column column;

    public SinglePicker(Activity activity, List<T> items) {
        super(activity);
        this.items = items;
    }

    public void setSelectedIndex(int index) {
        if (index >= 0 && index < items.size()) {
            selectedIndex = index;
        }
    }

    public void setSelectedItem(T item) {
        setSelectedIndex(items.indexOf(item));
    }

    public void setItemWidth(int itemWidth) {
        this.itemWidth = itemWidth;
    }

    public void setOnItemPickListener(OnItemPickListener<T> listener) {
        this.onItemPickListener = listener;
    }

    @Override
    protected View makeCenterView() {
        LinearLayout layout = new LinearLayout(activity);
        layout.setGravity(Gravity.CENTER_HORIZONTAL);
        // This column is a plain ListView in which a row is chosen by tapping it, unlike the real
        // picker, which shows a scrolling wheel.
        column = new Column(android.R.id.list, null);
        List<String> labels = new ArrayList<>();
        for (T item : items) {
            labels.add(String.valueOf(item));
        }
        column.setLabels(labels, selectedIndex);
        layout.addView(column.list, column.params(itemWidth));
        return layout;
    }

    @Override
    protected void onSubmit() {
        if (onItemPickListener != null && !items.isEmpty()) {
            selectedIndex = column.selected;
            onItemPickListener.onItemPicked(selectedIndex, items.get(selectedIndex));
        }
    }
}
