/*
 * Builds three centered text options in a white column. Each option first dismisses the sheet and
 * then calls the matching listener method, so the listener runs while the sheet is already
 * closing. The sheet spans the window width, sits at the bottom of the window, takes focus and
 * closes on touches outside it.
 */
package com.zenmeno.carmanager.common.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * The bottom sheet to take a picture: 拍照, 从相册选择, 取消.
 */
public class PicturePopupWindow extends PopupWindow {
    /**
     * Must not be null: every option calls it without a check.
     */
    private final OnOptionListener listener;

    public PicturePopupWindow(Context context, OnOptionListener listener) {
        super(context);
        this.listener = listener;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.addView(option(context, "拍照", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                PicturePopupWindow.this.listener.onCamera();
            }
        }));
        root.addView(option(context, "从相册选择", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                PicturePopupWindow.this.listener.onGallery();
            }
        }));
        root.addView(option(context, "取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                PicturePopupWindow.this.listener.onCancel();
            }
        }));
        setContentView(root);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Being focusable lets the back key close the sheet, and outside touches close it as well.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
    }

    private static TextView option(Context context, String text, View.OnClickListener l) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextSize(16);
        tv.setTextColor(Color.parseColor("#222222"));
        tv.setGravity(Gravity.CENTER);
        // The 14 dp padding on every side sets the touch height of each option.
        int pad = ScreenUtils.dip2px(context, 14);
        tv.setPadding(pad, pad, pad, pad);
        tv.setOnClickListener(l);
        return tv;
    }

    /**
     * Shows the sheet at the bottom of the window of anchor.
     */
    public void showPopup(View anchor) {
        // Uses the root view of anchor, so the sheet lands at the bottom of the whole window
        // whichever view is passed; both offsets are 0.
        showAtLocation(anchor.getRootView(), Gravity.BOTTOM, 0, 0);
    }

    public interface OnOptionListener {
        void onCamera();

        void onGallery();

        void onCancel();
    }
}
