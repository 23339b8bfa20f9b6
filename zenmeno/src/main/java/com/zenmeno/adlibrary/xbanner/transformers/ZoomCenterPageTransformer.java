/*
 * Zooms neighbouring pages about their centre. Each page is shifted against its position so that
 * it stays in place while it scales, and it is hidden near the far end of its travel. Invisible
 * pages are left untouched.
 */
package com.zenmeno.adlibrary.xbanner.transformers;

import android.support.v4.view.ViewCompat;
import android.view.View;

public class ZoomCenterPageTransformer extends BasePageTransformer {

    @Override
    public void handleLeftPage(View view, float position) {
        // On a 400 px page at position -0.5, the page moves right by 200 px and is drawn at half
        // size around its centre.
        ViewCompat.setTranslationX(view, -view.getWidth() * position);
        ViewCompat.setPivotX(view, view.getWidth() * 0.5f);
        ViewCompat.setPivotY(view, view.getHeight() * 0.5f);
        ViewCompat.setScaleX(view, (1 + position));
        ViewCompat.setScaleY(view, (1 + position));
        // Past -0.95 the scale is under 0.05. The page is then hidden rather than drawn as a tiny
        // copy.
        if (position < -0.95f)
            ViewCompat.setAlpha(view, 0);
        else
            ViewCompat.setAlpha(view, 1);
    }

    @Override
    public void handleRightPage(View view, float position) {
        // At position 0.5 the page moves left by half its width and scales to 0.5. Past 0.95 its
        // alpha drops to 0.
        ViewCompat.setTranslationX(view, -view.getWidth() * position);
        ViewCompat.setPivotX(view, view.getWidth() * 0.5f);
        ViewCompat.setPivotY(view, view.getHeight() * 0.5f);
        ViewCompat.setScaleX(view, (1 - position));
        ViewCompat.setScaleY(view, (1 - position));
        if (position > 0.95f)
            ViewCompat.setAlpha(view, 0);
        else
            ViewCompat.setAlpha(view, 1);
    }

    @Override
    public void handleInvisiblePage(View view, float position) {

    }
}
