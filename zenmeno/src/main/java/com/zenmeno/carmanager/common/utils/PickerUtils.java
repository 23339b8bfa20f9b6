/*
 * Builds preconfigured pickers from the cn.addapp pickers library and widens a dialog's window.
 * The two single-value factories share the same styling: separator lines, text size 20, black
 * selected and light gray unselected items, looping on and wheel mode off. They differ only in
 * whether the starting selection is given as an index or as an item. The address factory shows
 * province and city columns only. Callers attach listeners and show the returned picker
 * themselves.
 */
package com.zenmeno.carmanager.common.utils;

import android.app.Activity;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import cn.addapp.pickers.common.ConfirmDialog;
import cn.addapp.pickers.entity.Province;
import cn.addapp.pickers.picker.AddressPicker;
import cn.addapp.pickers.picker.SinglePicker;

import com.zenmeno.carmanager.R;
import com.zenmeno.carmanager.common.widget.ScreenUtils;

import java.util.ArrayList;

public class PickerUtils {

    /**
     * selectedIndex is passed to the picker as a position in data, so it should lie between 0 and
     * data.size() - 1.
     */
    public static SinglePicker<String> createSinglePicker(Activity context, ArrayList<String> data, int selectedIndex) {
        SinglePicker<String> picker = new SinglePicker<>(context, data);
        picker.setLineVisible(true);
        picker.setTextSize(20);
        picker.setSelectedIndex(selectedIndex);
        picker.setWheelModeEnable(false);
        picker.setItemWidth(ScreenUtils.getScreenWidth(context)*7/10);
        picker.setSelectedTextColor(Color.BLACK);
        picker.setUnSelectedTextColor(Color.LTGRAY);
        picker.setCanLoop(true);
        picker.setItemWidth(300);

        return picker;
    }

    /**
     * The starting selection is matched by value against the entries of data, not by position.
     */
    public static SinglePicker<String> createStringPicker(Activity context, ArrayList<String> data, String selectedItem) {
        SinglePicker<String> picker = new SinglePicker<>(context, data);
        picker.setLineVisible(true);
        picker.setTextSize(20);
        picker.setSelectedItem(selectedItem);
        picker.setWheelModeEnable(false);
        // The width is 70% of the screen width, and integer arithmetic multiplies before dividing,
        // so a 1080-pixel screen gives 1080 * 7 / 10 = 756.
        picker.setItemWidth(ScreenUtils.getScreenWidth(context)*7/10);
        picker.setSelectedTextColor(Color.BLACK);
        picker.setUnSelectedTextColor(Color.LTGRAY);
        picker.setCanLoop(true);

        return picker;
    }

    public static AddressPicker createCitys(Activity context, ArrayList<Province> data) {
        AddressPicker picker = new AddressPicker(context, data);
        // Hiding the county column leaves a two-level province and city picker.
        picker.setHideCounty(true);
        picker.setLineColor(0xFFA2E7C4);
        picker.setSubmitTextColor( ContextCompat.getColor(context,R.color.prim_blue));
        picker.setSelectedTextColor( ContextCompat.getColor(context,R.color.prim_blue));
        return picker;
    }

    /**
     * Changing p alone does not resize anything; the new width and zero horizontal margin take
     * effect only when setAttributes writes them back to the window.
     */
    public static void adjustWindow(ConfirmDialog dialog) {
        Window window = dialog.getWindow();
        WindowManager.LayoutParams p = window.getAttributes();  //获取对话框当前的参数值
        p.width = ViewGroup.LayoutParams.MATCH_PARENT;    //宽度填充屏幕
        p.horizontalMargin=0;
        window.setAttributes(p);
    }

}
