/* Stand-in for android-pickers (cn.addapp.pickers), which no registry serves: only the members this app calls. */
package cn.addapp.pickers.picker;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import cn.addapp.pickers.common.ConfirmDialog;

/**
 * The look shared by the pickers. Each column is a list in which a tap selects a row; the
 * selected row shows in the selected colour.
 */
public abstract class WheelPicker extends ConfirmDialog {
    protected int textSize = 16;
    protected int selectedTextColor = Color.BLACK;
    protected int unSelectedTextColor = Color.GRAY;
    protected boolean lineVisible = true;
    protected int lineColor = 0xFFE0E0E0;

    public WheelPicker(Activity activity) {
        super(activity);
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public void setSelectedTextColor(int selectedTextColor) {
        this.selectedTextColor = selectedTextColor;
    }

    public void setUnSelectedTextColor(int unSelectedTextColor) {
        this.unSelectedTextColor = unSelectedTextColor;
    }

    public void setLineVisible(boolean lineVisible) {
        this.lineVisible = lineVisible;
    }

    public void setLineColor(int lineColor) {
        this.lineColor = lineColor;
    }

    /** A list of fixed rows ends at its last row: looping has no effect here. */
    public void setCanLoop(boolean canLoop) {
    }

    /** Rows are always shown flat: the wheel mode has no effect here. */
    public void setWheelModeEnable(boolean wheelModeEnable) {
    }

    /** One column: its labels, its selected row, and what happens when a row is tapped. */
    protected class Column {
        final ListView list;
        final List<String> labels = new ArrayList<>();
        int selected;

        Column(int id, final Runnable onSelect) {
            list = new ListView(activity);
            list.setId(id);
            if (lineVisible) {
                list.setDivider(new ColorDrawable(lineColor));
                list.setDividerHeight(1);
            } else {
                list.setDivider(null);
            }
            list.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, labels) {
                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    TextView tv = convertView instanceof TextView ? (TextView) convertView : new TextView(activity);
                    tv.setText(labels.get(position));
                    tv.setGravity(Gravity.CENTER);
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
                    tv.setTextColor(position == selected ? selectedTextColor : unSelectedTextColor);
                    tv.setPadding(0, dp(8), 0, dp(8));
                    return tv;
                }
            });
            list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    selected = position;
                    refresh();
                    if (onSelect != null) {
                        onSelect.run();
                    }
                }
            });
        }

        void setLabels(List<String> newLabels, int selectedIndex) {
            labels.clear();
            labels.addAll(newLabels);
            selected = selectedIndex >= 0 && selectedIndex < labels.size() ? selectedIndex : 0;
            refresh();
            list.setSelection(selected);
        }

        void refresh() {
            ((ArrayAdapter<?>) list.getAdapter()).notifyDataSetChanged();
        }

        LinearLayout.LayoutParams params(int width) {
            return new LinearLayout.LayoutParams(width > 0 ? width : 0, dp(220), width > 0 ? 0 : 1);
        }
    }
}
