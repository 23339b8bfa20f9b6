/*
 * Thin wrappers that pass resource ids to ContextCompat or Context.getString; nothing is cached.
 */
package com.zenmeno.carmanager.common.utils;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

import com.zenmeno.carmanager.common.MyApplication;

/**
 * Resource look-ups through ContextCompat; the one-argument form uses the application.
 */
public class ResourceUtils {

    public static Drawable getDrawable(Context context, int id) {
        return ContextCompat.getDrawable(context, id);
    }

    public static int getColor(Context context, int id) {
        return ContextCompat.getColor(context, id);
    }

    /**
     * Uses MyApplication.getContext(), so it needs no activity, but the colour comes from the
     * application context rather than an activity's.
     */
    public static int getColor(int id) {
        return ContextCompat.getColor(MyApplication.getContext(), id);
    }

    /**
     * ContextCompat covers API levels where Context lacks this method.
     */
    public static ColorStateList getColorStateList(Context context, int id) {
        return ContextCompat.getColorStateList(context, id);
    }

    public static String getString(Context context, int id) {
        return context.getString(id);
    }
}
