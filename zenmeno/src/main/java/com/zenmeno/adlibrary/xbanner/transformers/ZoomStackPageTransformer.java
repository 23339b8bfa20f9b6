/*
 * Zooms neighbouring pages about their centre while shifting each one against its position. The
 * left side matches ZoomCenterPageTransformer; only the right-side scaling differs. Invisible
 * pages are left untouched.
 */
package com.zenmeno.adlibrary.xbanner.transformers;

import android.support.v4.view.ViewCompat;
import android.view.View;

public class ZoomStackPageTransformer extends BasePageTransformer {

    @Override
    public void handleLeftPage(View view, float position) {
        ViewCompat.setTranslationX(view, -view.getWidth() * position);
        ViewCompat.setPivotX(view, view.getWidth() * 0.5f);
        ViewCompat.setPivotY(view, view.getHeight() * 0.5f);
        ViewCompat.setScaleX(view, (1 + position));
        ViewCompat.setScaleY(view, (1 + position));
        // Past -0.95 the page is nearly zero-sized, so it is hidden outright.
        if (position < -0.95f)
            ViewCompat.setAlpha(view, 0);
        else
            ViewCompat.setAlpha(view, 1);
    }

    @Override
    public void handleRightPage(View view, float position) {
        ViewCompat.setTranslationX(view, -view.getWidth() * position);
        ViewCompat.setPivotX(view, view.getWidth() * 0.5f);
        ViewCompat.setPivotY(view, view.getHeight() * 0.5f);
        // On this side the scale grows with position: 0.5 gives 1.5 while the page is moved left
        // by half its width. Past 0.95 it is hidden.
        ViewCompat.setScaleX(view, (1 + position));
        ViewCompat.setScaleY(view, (1 + position));
        if (position > 0.95f)
            ViewCompat.setAlpha(view, 0);
        else
            ViewCompat.setAlpha(view, 1);
    }

    @Override
    public void handleInvisiblePage(View view, float position) {

    }
}
