/*
 * Builds its whole view in code: a dark, rounded, padded column holding a spinner and a message
 * line that starts hidden. The caller supplies the theme, and touches outside the dialog do not
 * close it.
 */
package com.zenmeno.carmanager.common.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The progress dialog: a spinner with an optional message under it.
 */
public class CustomDialog extends Dialog {
    private final TextView tvMessage;

    public CustomDialog(Context context, int theme) {
        super(context, theme);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        int pad = ScreenUtils.dip2px(context, 20);
        root.setPadding(pad, pad, pad, pad);
        GradientDrawable bg = new GradientDrawable();
        // #CC000000 is black at about 80% opacity (0xCC is 204 of 255).
        bg.setColor(Color.parseColor("#CC000000"));
        bg.setCornerRadius(ScreenUtils.dip2px(context, 8));
        root.setBackground(bg);
        root.addView(new ProgressBar(context));
        tvMessage = new TextView(context);
        tvMessage.setTextColor(Color.WHITE);
        // Stays hidden until setProgressDialog gets a non-empty message, so a bare spinner has no
        // blank line under it.
        tvMessage.setVisibility(TextView.GONE);
        root.addView(tvMessage);
        setContentView(root);
        setCanceledOnTouchOutside(false);
    }

    /**
     * Shows message under the spinner; an empty one hides it.
     */
    public void setProgressDialog(CharSequence message) {
        tvMessage.setText(message);
        // A null message and an empty message both hide the line.
        tvMessage.setVisibility(message == null || message.length() == 0 ? TextView.GONE : TextView.VISIBLE);
    }
}
