/*
 * Runs a QR scanner screen: onCreate sets up one reader limited to QR codes with UTF-8 text,
 * onResume builds a new CameraManager and opens the camera at once or when the preview surface
 * appears, and onPause stops and releases it. Decoding is a chain of one-shot frame callbacks,
 * each of which either requests the next frame or hands the result to handleDecodeInternally.
 */
package com.zenmeno.carmanager.common.qrcode;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.zenmeno.carmanager.R;
import com.zenmeno.carmanager.common.qrcode.camera.CameraManager;

import java.io.IOException;
import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

/**
 * The scanner: the camera preview under the viewfinder. Preview frames are decoded one at a time
 * until a QR code reads; the result goes to handleDecodeInternally, which subclasses override.
 */
public class CaptureActivity extends Activity implements SurfaceHolder.Callback, Camera.PreviewCallback {

    /**
     * Recreated in each onResume, so no camera state outlives a pause.
     */
    private CameraManager cameraManager;
    private ViewfinderView viewfinderView;
    private TextView statusView;
    /**
     * True between surfaceCreated and surfaceDestroyed; it decides whether onResume can open the
     * camera directly or must wait for the surface callback.
     */
    private boolean hasSurface;
    private MultiFormatReader multiFormatReader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_capture);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, Collections.singletonList(BarcodeFormat.QR_CODE));
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        multiFormatReader = new MultiFormatReader();
        multiFormatReader.setHints(hints);
    }

    @Override
    protected void onResume() {
        super.onResume();
        cameraManager = new CameraManager(getApplication());
        viewfinderView = (ViewfinderView) findViewById(R.id.viewfinder_view);
        viewfinderView.setCameraManager(cameraManager);
        statusView = (TextView) findViewById(R.id.status_view);
        statusView.setText(R.string.msg_default_status);
        SurfaceHolder surfaceHolder = ((SurfaceView) findViewById(R.id.preview_view)).getHolder();
        // When the surface survived the pause, surfaceCreated does not fire again, so the camera
        // has to be opened here.
        if (hasSurface) {
            initCamera(surfaceHolder);
        } else {
            surfaceHolder.addCallback(this);
        }
    }

    @Override
    protected void onPause() {
        if (cameraManager != null) {
            cameraManager.stopPreview();
            cameraManager.closeDriver();
        }
        // The callback is removed only when the surface never came up, so a late surfaceCreated
        // cannot open the camera after the pause.
        if (!hasSurface) {
            ((SurfaceView) findViewById(R.id.preview_view)).getHolder().removeCallback(this);
        }
        super.onPause();
    }

    private void initCamera(SurfaceHolder surfaceHolder) {
        // Returns early when the camera is already open, so a repeated call does not reopen it.
        if (cameraManager.isOpen()) {
            return;
        }
        try {
            cameraManager.openDriver(surfaceHolder);
            cameraManager.startPreview();
            cameraManager.requestPreviewFrame(this);
        } catch (IOException | RuntimeException e) {
            LogUtils.e("open camera " + e);
            statusView.setText(R.string.msg_camera_framework_bug);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (!hasSurface) {
            hasSurface = true;
            initCamera(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        hasSurface = false;
    }

    /**
     * One preview frame: decoded, and on no code the next frame is asked for.
     */
    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        Point size = cameraManager.getCameraResolution();
        // An NV21 frame starts with width*height luminance bytes, which is 2,073,600 for a
        // 1920x1080 preview. A shorter buffer is skipped and the next frame requested.
        if (data == null || size == null || data.length < size.x * size.y) {
            cameraManager.requestPreviewFrame(this);
            return;
        }
        PlanarYUVLuminanceSource source = cameraManager.buildLuminanceSource(data, size.x, size.y);
        Result rawResult = null;
        try {
            rawResult = multiFormatReader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (ReaderException re) {
            // no code in this frame
        } finally {
            // Reset after every attempt, so each frame starts from a fresh reader state.
            multiFormatReader.reset();
        }
        if (rawResult == null) {
            cameraManager.requestPreviewFrame(this);
            return;
        }
        int[] pixels = source.renderThumbnail();
        Bitmap barcode = Bitmap.createBitmap(pixels, source.getThumbnailWidth(), source.getThumbnailHeight(), Bitmap.Config.ARGB_8888);
        // No further frame is requested, so scanning stops after the first successful read until
        // the camera is opened again.
        handleDecodeInternally(rawResult, barcode);
    }

    /**
     * Shows the code's picture in the viewfinder and its text under it.
     */
    public void handleDecodeInternally(Result rawResult, Bitmap barcode) {
        viewfinderView.drawResultBitmap(barcode);
        statusView.setText(rawResult.getText());
    }
}
