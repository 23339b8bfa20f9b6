package com.zenmeno.carmanager.common.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.widget.ScrollView;

/**
 * Pictures of views, saved to the gallery.
 */
public class SaveScreenshotUtils {

    /**
     * Saves a picture of view to the gallery.
     */
    public static void GetandSaveCurrentImage(Activity activity, View view) {
        save(activity, getViewBp(view));
    }

    /**
     * The view as drawn now, on white.
     */
    public static Bitmap getViewBp(View view) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(view.getWidth(), 1), Math.max(view.getHeight(), 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        return bitmap;
    }

    /**
     * The whole content of a scroll view, also the part scrolled out of sight.
     */
    public static Bitmap getViewBpScrollView(ScrollView scrollView) {
        int height = 0;
        for (int i = 0; i < scrollView.getChildCount(); i++) {
            height += scrollView.getChildAt(i).getHeight();
        }
        Bitmap bitmap = Bitmap.createBitmap(Math.max(scrollView.getWidth(), 1), Math.max(height, 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        scrollView.draw(canvas);
        return bitmap;
    }

    public static void save(Activity activity, Bitmap bitmap) {
        BitmapUtils.saveImageToGallery(activity, bitmap);
    }
}
