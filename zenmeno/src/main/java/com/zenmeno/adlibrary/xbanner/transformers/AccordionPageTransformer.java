/*
 * Gives an accordion look by squeezing each neighbouring page horizontally toward the edge it
 * shares with the other page.
 */
package com.zenmeno.adlibrary.xbanner.transformers;

import android.support.v4.view.ViewCompat;
import android.view.View;

/**
 * Des: 手风琴效果
 */

public class AccordionPageTransformer extends BasePageTransformer {

    @Override
    public void handleLeftPage(View view, float position) {
        // With the pivot on the right edge, the page folds toward its right side. Position -0.25
        // gives an X scale of 0.75.
        ViewCompat.setPivotX(view, view.getWidth());
        ViewCompat.setScaleX(view, (1 + position));
    }

    @Override
    public void handleRightPage(View view, float position) {
        // With the pivot on the left edge, position 0.3 gives an X scale of 0.7.
        ViewCompat.setPivotX(view, 0);
        ViewCompat.setScaleX(view, (1 - position));
        ViewCompat.setAlpha(view, 1f);
    }

    @Override
    public void handleInvisiblePage(View view, float position) {

    }
}
