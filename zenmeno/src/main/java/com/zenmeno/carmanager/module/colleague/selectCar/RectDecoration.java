/*
 * Item decoration for a RecyclerView that leaves itemSpace pixels below every item and fills that
 * gap with a light grey band edged by darker lines. getItemOffsets reserves the gap, and
 * onDrawOver paints each visible child's gap after the items are drawn.
 */
package com.zenmeno.carmanager.module.colleague.selectCar;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class RectDecoration extends RecyclerView.ItemDecoration {
    private int itemSpace;
    private Paint paint;
    private int size;
    private Paint linePaint;

    public RectDecoration(int itemSpace, int size) {
        super();
        this.itemSpace = itemSpace;
        this.size = size;
        paint = new Paint();
        paint.setColor(0xFFF9F9F9);

        linePaint = new Paint();
        linePaint.setColor(0xFF929292);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        // Only the bottom is set, so items get no space above them and the last item also gets a
        // gap below it.
        outRect.bottom = itemSpace;
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);

        // The loop covers only attached children, so items that are off screen draw nothing.
        if (parent != null) {
            for (int i = 0; i < parent.getChildCount() ; i++) {
                View view = parent.getChildAt(i);

                // The band spans from the parent's translationX to its width, not the child's own
                // bounds. With itemSpace 20 and a child ending at y=300, the band covers 300 to
                // 320.
                float left = parent.getTranslationX();
                float top = view.getBottom();
                float right = parent.getWidth();
                float bottom = view.getBottom() + itemSpace;

                // Draw the rect item
                c.drawRect(left, top, right, bottom, paint);

                // Draw the line top
                c.drawLine(left, top, right, top + 1, linePaint);

                // Draw the line bottom
                c.drawLine(left, bottom, right, bottom - 1, linePaint);
            }
        }
    }
}
