package com.zenmeno.carmanager.common.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.zenmeno.carmanager.statusbar.StatusUtils;

/**
 * The status bar: its colour (or a drawable behind it), the text colour, and the view to push
 * below it when the window draws behind the bar.
 */
public class StatusBarUtil {

    /**
     * How setTranslucentForWindow reads its int: an already resolved colour or a drawable id.
     */
    public enum ColorResourseType {
        Rcolor, Rdrawable
    }

    /**
     * The window draws behind the bar; the bar shows the colour (with alpha 0-255) or the drawable,
     * and needOffsetView (if any) gets the bar's height as top padding, once.
     */
    public static void setTranslucentForWindow(Activity activity, int alpha, ColorResourseType type, int colorOrRes, View needOffsetView) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        if (type == ColorResourseType.Rcolor) {
            window.setStatusBarColor(Color.argb(alpha, Color.red(colorOrRes), Color.green(colorOrRes), Color.blue(colorOrRes)));
        } else {
            window.setStatusBarColor(Color.TRANSPARENT);
            window.setBackgroundDrawableResource(colorOrRes);
        }
        if (needOffsetView != null && needOffsetView.getTag(OFFSET_TAG) == null) {
            needOffsetView.setPadding(needOffsetView.getPaddingLeft(), needOffsetView.getPaddingTop() + getStatusBarHeight(activity),
                    needOffsetView.getPaddingRight(), needOffsetView.getPaddingBottom());
            needOffsetView.setTag(OFFSET_TAG, true);
        }
    }

    private static final int OFFSET_TAG = -123;

    /**
     * Dark status bar text, for light backgrounds.
     */
    public static void setStatusBarDarkText(Activity activity) {
        StatusUtils.setStatusBar(activity, true);
    }

    /**
     * A translucent status bar over the window.
     */
    public static void setTranslucent(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
