/*
 * Tests the charge tab. Setup logs in, grants location, camera and storage permissions, builds
 * ChargeTabActivity, and waits until its first fragment has loaded a URL in its WebView. One test
 * reads that URL's coordinates and seq and checks how the WebViewClient routes tel: links and page
 * links. The other calls the page's JavaScript bridge to start the QR scanner, feeds the scanner a
 * drawn camera frame, and checks that the decoded text returns to the page as a JavaScript call.
 * camera() reaches the scanner's private camera, and frame() draws the NV21 image the scanner
 * decodes.
 */
package com.zenmeno.carmanager.module.charge;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.webkit.WebViewClient;

import com.zenmeno.carmanager.ServerTestCase;
import com.zenmeno.carmanager.TestServer;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.zenmeno.carmanager.R;
import com.zenmeno.carmanager.common.qrcode.CaptureActivity;
import com.zenmeno.carmanager.common.qrcode.camera.CameraManager;
import com.zenmeno.carmanager.module.webview.ProgressWebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Field;
import java.util.ArrayList;

import static com.zenmeno.carmanager.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.shadowMainLooper;

/**
 * The charge tab asks the server for the station page of the device's place and
 * loads it with the visit's seq in the user agent, sends its links where they belong, and scans a
 * QR code for the page.
 */
@RunWith(RobolectricTestRunner.class)
public class ChargeTest extends ServerTestCase {
    /**
     * Built in open() before each test and shared by the test methods.
     */
    private ChargeTabActivity activity;
    private ChargeFragment fragment;

    @Before
    public void open() {
        TestServer.login(server);
        // Permissions are granted before the activity is built, so the fragment can read the
        // location and the scanner can open the camera.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity = Robolectric.buildActivity(ChargeTabActivity.class).setup().get();
        // Takes the first attached fragment as the charge fragment.
        fragment = (ChargeFragment) activity.getSupportFragmentManager().getFragments().get(0);
        waitFor(() -> shadowOf(fragment.mWebView).getLastLoadedUrl() != null);
    }

    @Test
    public void loadsTheStationPageAndSendsItsLinksOn() {
        String url = shadowOf(fragment.mWebView).getLastLoadedUrl();
        assertTrue(url, url.startsWith("https://kuaidian.example/h5/stationList?") && url.contains("lat=22.543099&lng=114.057868"));
        // Takes everything after "seq=" (hence + 4), which works only while seq is the last query
        // parameter.
        String seq = url.substring(url.indexOf("seq=") + 4);
        assertTrue(fragment.mWebView.getSettings().getUserAgentString().endsWith(" " + seq));

        WebViewClient client = shadowOf(fragment.mWebView).getWebViewClient();
        // Returning true means the WebView does not load the tel: link; a dial intent is started
        // instead.
        assertTrue(client.shouldOverrideUrlLoading(fragment.mWebView, "tel:4008001234"));
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4008001234", dial.getDataString());

        // A page link opens in ChargeActivity, whose WebView must carry the same seq in its user
        // agent.
        client.shouldOverrideUrlLoading(fragment.mWebView, "https://kuaidian.example/h5/station/42");
        Intent link = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChargeActivity.class.getName(), link.getComponent().getClassName());
        ChargeActivity page = Robolectric.buildActivity(ChargeActivity.class, link).setup().get();
        ProgressWebView web = page.findViewById(R.id.webView);
        assertEquals("https://kuaidian.example/h5/station/42", shadowOf(web).getLastLoadedUrl());
        assertTrue(web.getSettings().getUserAgentString().endsWith(" " + seq));
    }

    @Test
    public void theScannedCodeGoesBackToThePage() throws Exception {
        ((WebJsBridge) shadowOf(fragment.mWebView).getJavascriptInterface("dadaInfo")).getScancode("onScan");
        ShadowActivity.IntentForResult scan = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(ScanQrActivity.class.getName(), scan.intent.getComponent().getClassName());

        ActivityController<ScanQrActivity> controller = Robolectric.buildActivity(ScanQrActivity.class, scan.intent).setup();
        ScanQrActivity scanner = controller.get();
        SurfaceView preview = scanner.findViewById(R.id.preview_view);
        // Robolectric's fake holder does not report surface creation on its own, so each callback
        // is called by hand; a copy is iterated in case a callback changes the list.
        for (SurfaceHolder.Callback callback : new ArrayList<>(shadowOf(preview).getFakeSurfaceHolder().getCallbacks())) {
            callback.surfaceCreated(preview.getHolder());
        }
        Camera camera = camera(scanner);
        // The frame is drawn at the camera's own preview size, so the decoder reads it the same
        // way as a real frame.
        Camera.Size size = camera.getParameters().getPreviewSize();
        shadowOf(camera).invokePreviewCallback(frame("kuaidian:pile:0042", size.width, size.height));
        shadowMainLooper().idle();
        assertTrue(scanner.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(scanner).getResultCode());
        Intent result = shadowOf(scanner).getResultIntent();
        assertEquals("kuaidian:pile:0042", result.getStringExtra("qrResult"));

        shadowOf(activity).receiveResult(scan.intent, Activity.RESULT_OK, result);
        shadowMainLooper().idle();
        // The page receives the result as a javascript: URL wrapping the scanned text in JSON.
        assertEquals("javascript: showCodeResult({\"result\":\"kuaidian:pile:0042\"})", shadowOf(fragment.mWebView).getLastLoadedUrl());
    }

    /**
     * Reaches the camera through two private fields, first the activity's cameraManager and then
     * that manager's camera.
     */
    private static Camera camera(CaptureActivity scanner) throws ReflectiveOperationException {
        Field manager = CaptureActivity.class.getDeclaredField("cameraManager");
        manager.setAccessible(true);
        Field camera = CameraManager.class.getDeclaredField("camera");
        camera.setAccessible(true);
        return (Camera) camera.get(manager.get(scanner));
    }

    /** A preview frame (NV21) of the camera looking at a QR code of text. */
    private static byte[] frame(String text, int width, int height) throws Exception {
        // The code fills three quarters of the shorter side; for example, 640x480 gives 360.
        int side = Math.min(width, height) * 3 / 4;
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side);
        // NV21 holds a full luma plane followed by interleaved chroma at half that size: 640x480
        // gives 307200 + 153600 = 460800 bytes.
        byte[] data = new byte[width * height * 3 / 2];
        java.util.Arrays.fill(data, (byte) 255);
        // Luma 255 makes the background white, and chroma 128 leaves it without colour.
        java.util.Arrays.fill(data, width * height, data.length, (byte) 128);
        // Centres the code: for 640x480 and a side of 360, left is 140 and top is 60.
        int left = (width - side) / 2, top = (height - side) / 2;
        for (int y = 0; y < side; y++) {
            for (int x = 0; x < side; x++) {
                if (code.get(x, y)) {
                    // Each dark module of the code becomes black luma.
                    data[(top + y) * width + left + x] = 0;
                }
            }
        }
        return data;
    }
}
