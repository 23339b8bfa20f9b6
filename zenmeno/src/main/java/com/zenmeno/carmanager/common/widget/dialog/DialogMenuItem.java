/*
 * Holds one dialog menu entry: a label and an int resource id.
 */
package com.zenmeno.carmanager.common.widget.dialog;

public class DialogMenuItem {
    public String mOperName;
    public int mResId;

    public DialogMenuItem(String operName, int resId) {
        mOperName = operName;
        mResId = resId;
    }
}
