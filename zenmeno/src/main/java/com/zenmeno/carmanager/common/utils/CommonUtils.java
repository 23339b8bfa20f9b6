/*
 * Independent static helpers for number formatting and view handling; none keeps state.
 */
package com.zenmeno.carmanager.common.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.TouchDelegate;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.math.BigDecimal;

/**
 * Small view and number helpers.
 */
public class CommonUtils {

    /**
     * Two decimals without trailing zeros: 12.50 gives "12.5", 3 gives "3".
     */
    public static String bdFormat(BigDecimal bd) {
        // Rounding comes before stripping: 2.345 becomes 2.35, and 12.50 becomes 12.5. Zero is
        // returned as "0" directly, whatever scale stripping leaves.
        BigDecimal v = bd.setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros();
        return v.signum() == 0 ? "0" : v.toPlainString();
    }

    /**
     * Widens the touch area of view by the given pixels on each side.
     */
    public static void expandViewTouchDelegate(final View view, final int top, final int bottom, final int left, final int right) {
        final View parent = (View) view.getParent();
        if (parent == null) {
            return;
        }
        // Posted to the parent so getHitRect runs after layout, when the view's bounds are known.
        parent.post(new Runnable() {
            @Override
            public void run() {
                Rect bounds = new Rect();
                view.setEnabled(true);
                view.getHitRect(bounds);
                bounds.top -= top;
                bounds.bottom += bottom;
                bounds.left -= left;
                bounds.right += right;
                // A parent holds a single TouchDelegate, so a later call for another child of the
                // same parent replaces this one.
                parent.setTouchDelegate(new TouchDelegate(bounds, view));
            }
        });
    }

    public static int getDeviceScreenWidth(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    /**
     * Hides the soft keyboard of the focused view.
     */
    public static void hintKeyBoard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        View focus = activity.getCurrentFocus();
        // Nothing is done when no view has focus, because there is no window token to hide from.
        if (imm != null && focus != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
