/*
 * Tints drawables with one color or a ColorStateList, loading resource ids through ResourceUtils.
 * Each overload that takes an id first loads the drawable or color. It then hands off to
 * setTint(Context, Drawable, int) or setTintList(Drawable, ColorStateList), which wrap the
 * drawable with DrawableCompat, mutate it and apply the tint. Callers must keep the returned
 * drawable, because the wrapped one may not be the object passed in.
 */
package com.zenmeno.carmanager.common.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.view.MenuItem;

public final class DrawableUtils {

    private DrawableUtils() {
    }

    public static Drawable setTint(Context context, int drawableResId, int colorResId) {
        return setTint(context, ResourceUtils.getDrawable(context, drawableResId), colorResId);
    }

    public static Drawable setTint(Context context, Drawable drawable, int colorResId) {

        Drawable wrappedDrawable = DrawableCompat.wrap(drawable);
        //最后使用mutate方法，是因为Drawable和Drawable.ConstantState实际是一个 同时需要调用mutate() 使得自己操作的drawable不会与其它同源drawable关联起来。
        wrappedDrawable = wrappedDrawable.mutate();
        DrawableCompat.setTint(wrappedDrawable, ResourceUtils.getColor(context, colorResId));
        return wrappedDrawable;
    }

    /**
     * 统一icon色
     */
    public static void setTint(Context context, MenuItem item, int colorResId) {

        Drawable drawable = item.getIcon();
        if (drawable != null) {
            drawable = setTint(context, drawable, colorResId);
            // The tinted drawable is set back because the wrapped result may be a different object
            // from the icon returned by getIcon(). Items with no icon are left untouched.
            item.setIcon(drawable);
        }

    }

    public static Drawable setTintList(Context context, Drawable drawable, int colorListResId) {
        return setTintList(drawable, ResourceUtils.getColorStateList(context, colorListResId));
    }

    public static Drawable setTintList(Context context, int drawableResId, int colorListResId) {
        return setTintList(context, ResourceUtils.getDrawable(context, drawableResId), colorListResId);
    }

    public static Drawable setTintList(Context context, int drawableResId, ColorStateList tint) {
        return setTintList(ResourceUtils.getDrawable(context, drawableResId), tint);
    }

    public static Drawable setTintList(Drawable drawable, ColorStateList tint) {

        drawable = DrawableCompat.wrap(drawable).mutate();
        DrawableCompat.setTintList(drawable, tint);
        return drawable;
    }

    //生成图片路径
    public static String getDrawablePath(int id) {

        return ContentResolver.SCHEME_ANDROID_RESOURCE + "://"
                + "com.talritix.carmanager" + "/drawable/"
                + id;
    }

}
