/* Stand-in for Android-PickerView (com.bigkoo.pickerview), which no registry serves: only the members this app calls. */
package com.bigkoo.pickerview.view;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.ArrayList;
import java.util.List;

/**
 * Up to three linked columns: the second shows the list for the first's selected row, the third
 * the list for the first two. Each row shows the option's text and the column's label.
 */
public class OptionsPickerView<T> extends BasePickerView {
    /**
     * Links three tap columns so that a change in one refills those after it, keeping the old row
     * index where it still fits.
     */
    private final Column column1, column2, column3;
    private List<T> options1Items;
    private List<List<T>> options2Items;
    private List<List<List<T>>> options3Items;

    public OptionsPickerView(PickerOptions pickerOptions) {
        super(pickerOptions);
        column1 = new Column();
        column2 = new Column();
        column3 = new Column();
        column1.onSelect = new Runnable() {
            @Override
            public void run() {
                fillColumn2(column2.selected);
            }
        };
        column2.onSelect = new Runnable() {
            @Override
            public void run() {
                fillColumn3(column3.selected);
            }
        };
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        this.options1Items = options1Items;
        this.options2Items = options2Items;
        this.options3Items = options3Items;
        column1.setLabels(texts(options1Items, mPickerOptions.label1), 0);
        fillColumn2(0);
    }

    private void fillColumn2(int keep) {
        column2.setVisible(options2Items != null);
        if (options2Items != null && column1.selected < options2Items.size()) {
            // A kept index past the end of the new list falls back to row 0 here, whereas the
            // library clamps it to the last row.
            column2.setLabels(texts(options2Items.get(column1.selected), mPickerOptions.label2), keep);
        } else {
            column2.setLabels(new ArrayList<String>(), 0);
        }
        fillColumn3(column3.selected);
    }

    private void fillColumn3(int keep) {
        column3.setVisible(options3Items != null);
        if (options3Items != null && column1.selected < options3Items.size()
                && column2.selected < options3Items.get(column1.selected).size()) {
            column3.setLabels(texts(options3Items.get(column1.selected).get(column2.selected), mPickerOptions.label3), keep);
        } else {
            column3.setLabels(new ArrayList<String>(), 0);
        }
    }

    private static <T> List<String> texts(List<T> items, String label) {
        List<String> texts = new ArrayList<>();
        if (items != null) {
            for (T item : items) {
                String text = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
                texts.add(label == null ? text : text + label);
            }
        }
        return texts;
    }

    @Override
    public void returnData() {
        // The library calls the listener whenever one is set; this stub also skips the call when
        // the first column has no items.
        if (mPickerOptions.optionsSelectListener != null && options1Items != null && !options1Items.isEmpty()) {
            mPickerOptions.optionsSelectListener.onOptionsSelect(column1.selected, column2.selected, column3.selected, clickView);
        }
    }
}
