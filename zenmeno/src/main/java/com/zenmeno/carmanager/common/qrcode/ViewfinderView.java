/*
 * Camera scan overlay. Each onDraw asks CameraManager for the framing rectangle, masks everything
 * outside it, and draws corner brackets and a white outline. It then either shows a result bitmap
 * inside the frame, or moves a horizontal scan line down 7 px and requests another redraw of the
 * frame area. Because onDraw keeps posting invalidations, scanning animates until drawResultBitmap
 * sets a bitmap, and drawViewfinder returns to scanning. Nothing is drawn until setCameraManager
 * has been called and both rectangles are non-null.
 */
package com.zenmeno.carmanager.common.qrcode;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.zenmeno.carmanager.common.qrcode.camera.CameraManager;

public final class ViewfinderView extends View {

    /**
     * 刷新界面的时间
     */
    private static final long ANIMATION_DELAY = 80L;
    private static final int CURRENT_POINT_OPACITY = 0xA0;
    private static final int MAX_RESULT_POINTS = 20;
    private static final int POINT_SIZE = 6;

    /**
     * scannerAlpha stays at 4, so the scan line is drawn with alpha 255 from this table.
     */
    private static final int[] SCANNER_ALPHA = {0, 64, 128, 192, 255, 192, 128, 64};
    private CameraManager cameraManager;
    private final Paint paint;
    private final Paint dpaint;
    private final Paint laserPaint;
    private final Paint whitePaint;
    private Bitmap resultBitmap;
    private final int maskColor;
    private final int resultColor;
    private Rect frame;
    private boolean flag;

    private Rect previewFrame;
    /**
     * h is the scan line's current y. hOffset and maxHOffset are its top and bottom bounds,
     * computed on the first scanning draw.
     */
    private int h;
    private int hOffset;
    private int maxHOffset;

    private int scannerAlpha;


    private final int laserColor;
    // ビューファインダーの初期化
    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG); // Paint オブジェクトを生成
        dpaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        laserPaint = new Paint(Paint.ANTI_ALIAS_FLAG);


        whitePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        whitePaint.setColor(Color.parseColor("#ffffff"));
        whitePaint.setStyle(Paint.Style.FILL);
        whitePaint.setStrokeWidth(1);

        // Fully transparent, so the live preview stays visible outside the frame while scanning.
        // resultColor darkens that area while a result bitmap is shown.
        maskColor = Color.parseColor("#00000000");    // 透过区域颜色
        resultColor = Color.parseColor("#b0000000");    // 生成的mask颜色
        laserColor = Color.parseColor("#86f6ff");    // 扫描线颜色

        scannerAlpha = 4;  // 扫描线透明度在 SCANNER_ALPHA 中的下标

        // Never reset to true, so the scan bounds keep the frame size seen on the first scanning
        // draw.
        flag = true;  // 首次绘制时初始化扫描线位置的标记
    }

    public void setCameraManager(CameraManager cameraManager) {
        this.cameraManager = cameraManager;
    }

    @Override
    public void onDraw(Canvas canvas) {

        if (cameraManager == null) {
            return; // not ready yet, early draw before done configuring
        }

        // ファインダーの枠を計算
        frame = cameraManager.getFramingRect();

        // 画面上のファインダー枠の座標を計算
        previewFrame = cameraManager.getFramingRectInPreview();

        if (frame == null || previewFrame == null) {
            return;
        }

        int width  = canvas.getWidth();
        int height = canvas.getHeight();

        paint.setColor(resultBitmap != null ? resultColor : maskColor); // 背景色およびビットマップの色を設定

        //上扫码框
        canvas.drawRect(0, 0, width, frame.top, paint);
        // 左扫码框
        canvas.drawRect(0, frame.top, frame.left, frame.bottom + 1, paint);
        // 右扫码框
        canvas.drawRect(frame.right + 1, frame.top, width, frame.bottom + 1, paint);
        // 下扫码框
        canvas.drawRect(0, frame.bottom + 1, width, height, paint);


        drawDecoration(canvas, frame);

        // 結果のビットマップを枠内に表示
        if (resultBitmap != null) {
            paint.setAlpha(CURRENT_POINT_OPACITY);
            canvas.drawBitmap(resultBitmap, null, frame, paint);
        }
        //画横向扫描线
        else {

            paint.setColor(laserColor);
            laserPaint.setColor(laserColor);
            laserPaint.setAlpha(SCANNER_ALPHA[scannerAlpha]);

            //扫描线周围的光效
            laserPaint.setShadowLayer(10, 0, -10, laserColor);
            laserPaint.setStyle(Paint.Style.FILL);


            if (flag) {
                // For example, with top 200 and height 500, hOffset is 250 and maxHOffset is 650.
                // The line steps 250, 257, and so on until 656 exceeds 650, then returns to 250.
                hOffset = frame.height() / 10 + frame.top;
                maxHOffset = (int) (frame.height() * 0.9) + frame.top;
                h = hOffset;
                flag = false;
            }


            // The line is 3 px tall and inset by 10% of the frame width on each side.
            canvas.drawRect(frame.left + (frame.right - frame.left) * 0.1f, h, frame.right - (frame.right - frame.left) * 0.1f, h + 3, laserPaint);
            h += 7;
            if (h > maxHOffset) {
                h = hOffset;
            }


            // Calling this from onDraw schedules the next frame immediately. The area redrawn is
            // the frame plus a POINT_SIZE margin, not the whole view.
            postInvalidate(frame.left - POINT_SIZE,
                    frame.top - POINT_SIZE,
                    frame.right + POINT_SIZE,
                    frame.bottom + POINT_SIZE);
        }
    }

    private void drawDecoration(Canvas canvas, Rect frame) {


        dpaint.setColor(laserColor);

        int left = frame.left;
        int right = frame.right;
        int top = frame.top;
        int bottom = frame.bottom;

        // Each corner gets an L-shaped bracket 44 px long and 8 px thick, in the laser color.
        canvas.drawRect(left, top, left + 44, top + 8, dpaint);
        canvas.drawRect(left, top, left + 8, top + 44, dpaint);

        canvas.drawRect(left, bottom - 44, left + 8, bottom, dpaint);
        canvas.drawRect(left, bottom - 8, left + 44, bottom, dpaint);

        canvas.drawRect(right - 44, top, right, top + 8, dpaint);
        canvas.drawRect(right - 8, top, right, top + 44, dpaint);

        canvas.drawRect(right - 44, bottom - 8, right, bottom, dpaint);
        canvas.drawRect(right - 8, bottom - 44, right, bottom, dpaint);

        // 绘制白色线代码
        canvas.drawLines(new float[]{
                left, top, right, top,
                left, top, left, bottom,
                right, top, right, bottom,
                left, bottom, right, bottom,
        }, whitePaint);
    }


    /**
     * The field is cleared before the old bitmap is recycled, so a later draw cannot use a
     * recycled bitmap. The view then goes back to scanning.
     */
    public void drawViewfinder() {
        Bitmap resultBitmap = this.resultBitmap;
        this.resultBitmap = null;
        if (resultBitmap != null) {
            resultBitmap.recycle();
        }
        invalidate();
    }

    /**
     * Draw a bitmap instead of the live scanning display.
     *
     * @param barcode An image of the decoded barcode.
     */

    public void drawResultBitmap(Bitmap barcode) {
        // Stores the caller's bitmap. drawViewfinder later recycles it, so the caller should not
        // use it after that.
        resultBitmap = barcode;
        invalidate();
    }
}
