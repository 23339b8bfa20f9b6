/*
 * Builds its content in code: a centered title, a message and a row of equal-width buttons, with
 * the optional cancel on the left and confirm on the right. The window background is transparent
 * so that only the rounded white card shows. The dialog is 80% of the screen wide and dims what
 * lies behind it. The buttons only call the click listener and do not close the dialog themselves,
 * so closing is left to the listener.
 */
package com.zenmeno.carmanager.common.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A tip: title, message and one or two buttons over a background dimmed by dimAmount (0-1).
 */
public class TipDialog extends Dialog {
    /**
     * Optional: button taps do nothing until it is set.
     */
    private ClickListenerInterface clickListener;

    /**
     * The confirm button, and a 取消 button when showCancel.
     */
    public TipDialog(Context context, String title, String message, String confirm, boolean showCancel, float dimAmount) {
        // When showCancel is false this passes a null label, which leaves the cancel button out.
        this(context, title, message, confirm, showCancel ? "取消" : null, dimAmount);
    }

    public TipDialog(Context context, String title, String message, String confirm, String cancel, float dimAmount) {
        super(context);
        // Called before setContentView, as the dialog API requires for window features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        int pad = ScreenUtils.dip2px(context, 16);
        root.setPadding(pad, pad, pad, pad);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(ScreenUtils.dip2px(context, 8));
        root.setBackground(bg);

        TextView tvTitle = new TextView(context);
        tvTitle.setText(title);
        tvTitle.setTextSize(17);
        tvTitle.setTextColor(Color.parseColor("#222222"));
        tvTitle.setGravity(Gravity.CENTER);
        root.addView(tvTitle);

        TextView tvMessage = new TextView(context);
        tvMessage.setText(message);
        tvMessage.setTextColor(Color.parseColor("#555555"));
        tvMessage.setPadding(0, pad, 0, pad);
        root.addView(tvMessage);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        // With a null label the confirm button is the only button and takes the whole row.
        if (cancel != null) {
            buttons.addView(button(context, cancel, Color.parseColor("#888888"), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        clickListener.doCancel();
                    }
                }
            }));
        }
        buttons.addView(button(context, confirm, Color.parseColor("#2D7CF6"), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.doConfirm();
                }
            }
        }));
        root.addView(buttons);
        setContentView(root);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
            WindowManager.LayoutParams lp = window.getAttributes();
            // For example, a screen 1080 px wide gives a dialog 864 px wide.
            lp.width = (int) (ScreenUtils.getScreenWidth(context) * 0.8f);
            lp.dimAmount = dimAmount;
            // FLAG_DIM_BEHIND makes dimAmount take effect: 0 leaves the background undimmed and 1
            // makes it fully dark.
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            window.setAttributes(lp);
        }
    }

    private static TextView button(Context context, String text, int color, View.OnClickListener listener) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextColor(color);
        tv.setTextSize(16);
        tv.setGravity(Gravity.CENTER);
        int pad = ScreenUtils.dip2px(context, 10);
        tv.setPadding(pad, pad, pad, pad);
        // A width of 0 with weight 1 splits the row equally among the buttons.
        tv.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        tv.setOnClickListener(listener);
        return tv;
    }

    public void setClicklistener(ClickListenerInterface clickListener) {
        this.clickListener = clickListener;
    }

    public interface ClickListenerInterface {
        void doConfirm();

        void doCancel();
    }
}
