/*
 * Drives WebViewActivity under Robolectric against the test server. Each test builds the page
 * either from the intent a WebUtil launcher started or from a hand-built intent. It then works the
 * title bar, the WebViewClient and WebChromeClient shadows, or the object registered as "android",
 * and checks the intents, toasts, dialogs and server state that follow. Bridge calls whose effects
 * reach the UI go through onBridge, while the rest are called directly. Server state is read and
 * edited only while holding the lock on server.state(), and login runs before every test, so
 * expected URLs carry TestServer.TOKEN.
 */
package com.zenmeno.carmanager.module.webview;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ListView;

import com.zenmeno.carmanager.ServerTestCase;
import com.zenmeno.carmanager.TestServer;
import com.google.gson.JsonArray;
import com.talritix.carmanager.server.State;
import com.zenmeno.carmanager.R;
import com.zenmeno.carmanager.auth.AuthActivity;
import com.zenmeno.carmanager.common.APIURL;
import com.zenmeno.carmanager.common.Constants;
import com.zenmeno.carmanager.module.order.DepositModifyActivity;
import com.zenmeno.carmanager.module.order.renewal.RenewalRecordsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.Map;

import static com.zenmeno.carmanager.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.shadowMainLooper;

/**
 * The web view opens WebUtil's pages with their URLs and title bars, and every
 * bridge function the H5 pages call does its part.
 */
@RunWith(RobolectricTestRunner.class)
public class WebViewTest extends ServerTestCase {
    @Before
    public void login() {
        TestServer.login(server);
    }

    /** The page a WebUtil launcher starts, opened. */
    private static WebViewActivity launched(java.util.function.Consumer<Activity> launcher) {
        // A bare activity that has gone through setup gives the launcher a real Context, and its
        // shadow records whatever the launcher starts.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        launcher.accept(from);
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Fails here if the launcher opened some other screen, before the intent is reused.
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        // The recorded intent, extras and all, becomes the page's own launch intent, so the page
        // sees exactly what WebUtil put in it.
        return Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
    }

    /**
     * Bypasses WebUtil and builds the intent by hand. The fixed vehId 1001 is the car whose
     * disableTimes slots() reads back.
     */
    private static WebViewActivity page(String url, String title, String pageType) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("url", url).putExtra("title", title).putExtra("pageType", pageType).putExtra("vehId", "1001");
        return Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
    }

    private static WebViewActivity.JavascriptInfterface android(WebViewActivity page) {
        // The shadow hands back the object the page added with addJavascriptInterface under the
        // name "android", cast so tests can call its bridge methods directly.
        return (WebViewActivity.JavascriptInfterface) shadowOf(page.webview).getJavascriptInterface("android");
    }

    /** Runs a bridge call on a thread of its own, as the web view's bridge does, then lets the UI catch up. */
    private static void onBridge(Runnable call) {
        // A one-slot array lets the lambda pass a failure out, since a local captured by a lambda
        // must be effectively final.
        Throwable[] thrown = new Throwable[1];
        Thread bridge = new Thread(() -> {
            try {
                call.run();
            } catch (Throwable t) {
                thrown[0] = t;
            }
        });
        bridge.start();
        try {
            // Joining first means anything the call posted to the main looper is already queued
            // when idle runs below.
            bridge.join();
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        // Rethrows on the test thread, because an assertion or exception left on the bridge thread
        // would otherwise be lost and the test would pass.
        if (thrown[0] != null) throw new AssertionError(thrown[0]);
        // Runs what the call posted to the main thread, such as a new title or a dialog, so the
        // caller can assert on it straight away.
        shadowMainLooper().idle();
    }

    private static String title(WebViewActivity page) {
        return page.getTitleBar().getTitleTextView().getText().toString();
    }

    @Test
    public void webUtilPagesOpenWithTheirUrlAndTitleBar() {
        WebViewActivity fees = launched(a -> WebUtil.H5WebChargeDetails(a, "ZD2026121500001"));
        assertEquals("费用明细", title(fees));
        // The expected URL is the charge-details base followed by userId, token and orderId in
        // that order, e.g. …userId=10001&token=TOKEN&orderId=ZD2026121500001.
        assertEquals(APIURL.getChargeDetailsUrl() + "userId=10001&token=" + TestServer.TOKEN + "&orderId=ZD2026121500001",
                shadowOf(fees.webview).getLastLoadedUrl());

        Map<String, String> info = new HashMap<>();
        info.put("orderNo", "ZD2026121500001");
        WebViewActivity renewal = launched(a -> WebUtil.toRenewal(a, info));
        assertEquals("续租", title(renewal));
        // Only the JSON token pair is checked, because the renewal URL embeds JSON rather than
        // plain query parameters.
        assertTrue(shadowOf(renewal.webview).getLastLoadedUrl().contains("\"token\":\"" + TestServer.TOKEN + "\""));

        WebViewActivity order = launched(a -> WebUtil.toOrderDetail(a, "ZD2026121500001"));
        assertEquals("订单详情", title(order));
        assertEquals("费用明细", order.getTitleBar().btnRight.getText().toString());
        // The right button opens a separate fee-details page for the same order, which is seen
        // through the url extra's orderId suffix.
        order.getTitleBar().btnRight.performClick();
        Intent detail = shadowOf(order).getNextStartedActivity();
        assertTrue(detail.getStringExtra("url").endsWith("&orderId=ZD2026121500001"));

        WebViewActivity profit = page(APIURL.returnUrl("h5Page/dist/index.html#/profit"), "我的收益", WebViewActivity.PAGE_PROFIT);
        assertEquals("收益规则", profit.getTitleBar().tvRight.getText().toString());
        // Tapping the rules text changes this same page in place: the title and the loaded URL
        // change, and no new activity starts.
        profit.getTitleBar().tvRight.performClick();
        assertEquals("收益规则", title(profit));
        assertTrue(shadowOf(profit.webview).getLastLoadedUrl().endsWith("configKey=app_gxqc_owner_main_dao_duty_desc_001"));
    }

    @Test
    public void aPaidDepositsTabsOfferItsChangesAndADeductionAboveWhatIsLeftIsRefused() throws Exception {
        WebViewActivity fees = launched(a -> WebUtil.H5WebChargeDetails(a, "ZD2026121400003"));
        // The vehicle tab shows an image menu on the right, while the violation tab shows a text
        // button, which is the one used below.
        tab(fees, "vehicle");
        waitFor(() -> fees.getTitleBar().getImageViewRight().isShown()); // its menu: a deduction, the refund time
        tab(fees, "violation");
        waitFor(() -> "添加扣款".equals(fees.getTitleBar().tvRight.getText().toString()));
        // Holding the server state's lock keeps the server from reading the order while the
        // deductions array is being attached.
        synchronized (server.state()) { // 1500 of the 2000 paid is deducted already
            com.google.gson.JsonObject earlier = new com.google.gson.JsonObject();
            earlier.addProperty("depositType", "2");
            earlier.addProperty("deductAmount", "1500.00");
            JsonArray deductions = new JsonArray();
            deductions.add(earlier);
            // orElseThrow fails the test if the server has no such order, rather than silently
            // adding nothing.
            server.state().orders.stream().filter(o -> "ZD2026121400003".equals(State.str(o, "orderNo"))).findFirst()
                    .orElseThrow().add("deductions", deductions);
        }

        fees.getTitleBar().tvRight.performClick();
        DepositModifyActivity deduct = Robolectric.buildActivity(DepositModifyActivity.class, TestServer.nextStarted(fees)).setup().get();
        EditText amount = deduct.findViewById(R.id.etFirst);
        // The hint still offers the full 2000.0. The 1500 already deducted shows only in the
        // refusal: 2000 − 1500 leaves 500, and the 600 entered exceeds it.
        waitFor(() -> "最大可扣款金额剩余2000.0元".equals(String.valueOf(amount.getHint())));
        amount.setText("600");
        ((EditText) deduct.findViewById(R.id.etSecond)).setText("王强");
        ((EditText) deduct.findViewById(R.id.etThird)).setText("违章罚款");
        // Both storage permissions are granted so the album choice goes straight to the picker
        // instead of asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        RecyclerView proof = deduct.findViewById(R.id.rvFirst);
        // The RecyclerView has no window here, so it is measured and laid out by hand. Without
        // that, no view holders exist and the lookup below returns null.
        proof.measure(0, 0);
        proof.layout(0, 0, 400, 400);
        // The first cell offers the photo choices. After one photo is picked, the adapter holds 2
        // items, which the wait below checks.
        proof.findViewHolderForAdapterPosition(0).itemView.performClick();
        TestServer.tap("从相册选择");
        Intent pick = shadowOf(deduct).getNextStartedActivityForResult().intent;
        java.io.File file = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), "proof.jpg");
        // A real JPEG is written so that the returned file Uri points at readable image data.
        java.nio.file.Files.write(file.toPath(), java.util.Base64.getDecoder().decode(jpeg()));
        // The file Uri is handed back as the album picker's successful result.
        shadowOf(deduct).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(file)));
        waitFor(() -> proof.getAdapter().getItemCount() == 2);

        deduct.findViewById(R.id.btnModify).performClick();
        waitFor(() -> TestServer.toast().startsWith("扣款金额超出"));
        assertEquals("扣款金额超出可扣押金500.00元", TestServer.toast());
        // A refused deduction leaves the form open so the amount can be corrected.
        assertTrue(!deduct.isFinishing());
    }

    /** The H5 page moves to its deposit tab (vehicle or violation) and finishes loading it. */
    private static void tab(WebViewActivity fees, String which) {
        // The tab name is appended as a hash fragment to whatever URL was loaded last, so it
        // always ends the URL.
        String url = shadowOf(fees.webview).getLastLoadedUrl() + "#/chargedetails/" + which;
        fees.webview.loadUrl(url);
        // The shadow web view loads nothing and fires no callbacks, so onPageFinished is called by
        // hand to let the activity react to the new tab.
        shadowOf(fees.webview).getWebViewClient().onPageFinished(fees.webview, url);
    }

    @Test
    public void aLinkToAnotherSiteOpensInTheBrowserNotBehindTheBridge() {
        String own = APIURL.returnUrl("h5Page/dist/index.html#/orderDetail");
        WebViewActivity page = page(own, "订单", WebViewActivity.PAGE_DEFAULT);
        android.webkit.WebViewClient client = shadowOf(page.webview).getWebViewClient();
        // A host outside APIURL is handed to an ACTION_VIEW intent, and the web view keeps its own
        // URL.
        client.shouldOverrideUrlLoading(page.webview, "https://elsewhere.example/page");
        assertEquals(Intent.ACTION_VIEW, shadowOf(page).getNextStartedActivity().getAction());
        assertEquals(own, shadowOf(page.webview).getLastLoadedUrl());

        String next = APIURL.returnUrl("h5Page/dist/index.html#/renewal");
        // A URL built with APIURL.returnUrl loads in place in the same web view.
        client.shouldOverrideUrlLoading(page.webview, next);
        assertEquals(next, shadowOf(page.webview).getLastLoadedUrl());
    }

    @Test
    public void webMessagesDoTheirPart() {
        WebViewActivity page = page(APIURL.returnUrl("h5Page/dist/index.html#/orderDetail"), "订单", WebViewActivity.PAGE_DEFAULT);
        WebViewActivity.JavascriptInfterface js = android(page);
        // The data field is JSON inside the message's JSON string, hence the double escaping.
        // changeTitle reaches the title view, so it runs through onBridge.
        onBridge(() -> js.cgjWebMessage("{\"type\":\"changeTitle\",\"data\":\"{\\\"title\\\":\\\"续租详情\\\"}\"}"));
        assertEquals("续租详情", title(page));

        // This and the following messages take effect without draining the looper, so they are
        // called directly on the test thread.
        js.cgjWebMessage("{\"type\":\"copyOrderNumber\",\"data\":\"\\\"ZD2026121500001\\\"\"}");
        ClipboardManager clipboard = (ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("ZD2026121500001", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        // Even with CALL_PHONE granted, the page starts ACTION_DIAL rather than a direct call.
        js.cgjWebMessage("{\"type\":\"callPhone\",\"data\":\"\\\"13900001111\\\"\"}");
        Intent call = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, call.getAction()); // the user confirms the page's number
        assertEquals("tel:13900001111", call.getDataString());

        js.cgjWebMessage("{\"type\":\"toRenewalRecords\",\"data\":\"ZD2026121500001\"}");
        Intent records = shadowOf(page).getNextStartedActivity();
        assertEquals(RenewalRecordsActivity.class.getName(), records.getComponent().getClassName());
        assertEquals("ZD2026121500001", records.getStringExtra("order_no"));

        // goSetPrice opens another WebViewActivity rather than a native screen.
        js.cgjWebMessage("{\"type\":\"goSetPrice\",\"data\":\"{\\\"modelId\\\":\\\"601\\\",\\\"shopUuid\\\":\\\"101\\\"}\"}");
        assertEquals(WebViewActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());

        onBridge(() -> js.cgjWebMessage("{\"type\":\"toMap\",\"data\":\"{\\\"lat\\\":22.540503,\\\"log\\\":113.953386}\"}"));
        // The map choice dialog's list is found by walking its decor view, since the test holds no
        // reference to it.
        ListView choices = findList(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertEquals(3, choices.getAdapter().getCount()); // 百度地图, 高德地图, 腾讯地图
        // The first entry's package is installed so that choosing it finds its app and produces a
        // route intent.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(packageInfo("com.baidu.BaiduMap"));
        // performItemClick needs an item view, so one is built from the adapter for position 0.
        choices.performItemClick(choices.getAdapter().getView(0, null, choices), 0, 0);
        Intent route = shadowOf(page).getNextStartedActivity();
        // The URI is passed as the assertion message so that a failure shows what was actually
        // started.
        assertTrue(route.getDataString(), route.getDataString().startsWith("baidumap://map/direction"));

        onBridge(() -> js.cgjWebMessage("{\"type\":\"sendXuzu\",\"data\":\"{\\\"orderNo\\\":\\\"ZD1\\\",\\\"beginTime\\\":\\\"12-18\\\",\\\"endTime\\\":\\\"12-20\\\"}\"}"));
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());

        // carListSeekCar hands vehNo back as the activity result and finishes the page.
        js.cgjWebMessage("{\"type\":\"carListSeekCar\",\"data\":\"{\\\"vehNo\\\":\\\"粤B12345\\\"}\"}");
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        assertEquals("粤B12345", shadowOf(page).getResultIntent().getStringExtra("vehNo"));
        assertTrue(page.isFinishing());
    }

    @Test
    public void theProfitPageGoesBackFromItsRulesAndThenCloses() {
        String url = APIURL.returnUrl("h5Page/dist/index.html#/profit");
        WebViewActivity page = page(url, "我的收益", WebViewActivity.PAGE_PROFIT);
        // The rules text switches the page to the rules, as in the first test.
        page.getTitleBar().findViewById(R.id.tv_right).performClick();
        assertEquals("收益规则", title(page));
        // On the rules, the left button restores the original title and URL instead of closing;
        // the second tap then closes the page.
        page.getTitleBar().findViewById(R.id.ll_title_left).performClick();
        assertEquals("我的收益", title(page));
        assertEquals(url, shadowOf(page.webview).getLastLoadedUrl());
        page.getTitleBar().findViewById(R.id.ll_title_left).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void aPhotoUploadGivesTheCameraAContentUriAndThePageGetsThePhoto() {
        // Runs before the page is built, so the page's camera Uri is made under whatever
        // FileProvider roots apply after this call.
        TestServer.forgetFileProviderRoots();
        WebViewActivity page = page(APIURL.returnUrl("h5Page/dist/index.html#/organiza/create"), "创建组织", WebViewActivity.PAGE_DEFAULT);
        android.content.ComponentName camera = new android.content.ComponentName("com.example.camera", "com.example.camera.Capture");
        // A fake camera activity matching ACTION_IMAGE_CAPTURE is registered so the page has a
        // camera to offer in its chooser.
        shadowOf(page.getPackageManager()).addActivityIfNotPresent(camera);
        shadowOf(page.getPackageManager()).addIntentFilterForActivity(camera, new android.content.IntentFilter(android.provider.MediaStore.ACTION_IMAGE_CAPTURE));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // as on a phone, the public folders lie in external storage
        org.robolectric.shadows.ShadowEnvironment.addExternalDir("sdcard");
        // The public directory is pointed at the external storage root just added, so the photo
        // file is created there.
        org.robolectric.shadows.ShadowEnvironment.setExternalStoragePublicDirectory(android.os.Environment.getExternalStorageDirectory().toPath());
        android.net.Uri[][] picked = new android.net.Uri[1][];
        // The callback stores the Uris the page hands back, so they can be compared with the
        // camera's output Uri.
        shadowOf(page.webview).getWebChromeClient().onShowFileChooser(page.webview, uris -> picked[0] = uris, null);
        Intent chooser = shadowOf(page).getNextStartedActivity();
        // The first initial intent of the chooser is the camera intent, which carries the output
        // Uri.
        Intent toCamera = (Intent) chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS)[0];
        android.net.Uri output = toCamera.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
        assertEquals("content", output.getScheme()); // a file: URI may not leave the app
        // A camera returns no data. Passing null checks that the page falls back to the output Uri
        // it created itself.
        shadowOf(page).receiveResult(chooser, Activity.RESULT_OK, null);
        assertEquals(output, picked[0][0]);
    }

    @Test
    public void noRentSlotsGoThroughTheCarApi() {
        WebViewActivity page = page(APIURL.returnUrl("h5Page/dist/index.html#/calendar/app"), "设置停用时间", WebViewActivity.PAGE_CHARGE_DETAILS);
        // Adding a slot reaches the server's car 1001. The page then toasts success and finishes.
        onBridge(() -> android(page).addTimeSlot("{\"disableTime\":\"2027-01-05 10:00--2027-01-06 10:00\",\"disabled_reason\":\"保养\",\"disabled_type\":\"1\"}"));
        waitFor(() -> slots().size() == 1);
        waitFor(page::isFinishing);
        assertEquals("设置不可用时间成功", TestServer.toast());

        WebViewActivity again = page(APIURL.returnUrl("h5Page/dist/index.html#/calendar/app"), "设置停用时间", WebViewActivity.PAGE_CHARGE_DETAILS);
        // The new slot, 01-05 20:00 to 01-07 10:00, overlaps the stored 01-05 10:00 to 01-06
        // 10:00. The check answers by evaluating JavaScript containing showConflict, and nothing
        // is added.
        onBridge(() -> android(again).checkStewardVehDisableTime("{\"disableTime\":\"2027-01-05 20:00--2027-01-07 10:00\",\"disabled_reason\":\"自用\",\"disabled_type\":\"1\"}"));
        waitFor(() -> String.valueOf(shadowOf(again.webview).getLastEvaluatedJavascript()).contains("showConflict"));
        assertEquals(1, slots().size());

        // The slot is deleted by the same disableTime string it was added with.
        onBridge(() -> android(again).deleteTimeSlot("2027-01-05 10:00--2027-01-06 10:00"));
        waitFor(() -> slots().size() == 0);
        waitFor(() -> "清除成功".equals(TestServer.toast()));
    }

    @Test
    public void pageControlsCloseRecolourAndSignOut() {
        WebViewActivity page = page(APIURL.returnUrl("h5Page/dist/index.html#/organiza/create"), "创建组织", WebViewActivity.PAGE_DEFAULT);
        WebViewActivity.JavascriptInfterface js = android(page);
        // passColor posts its work, so the looper is drained before the colour is read.
        js.passColor("#FF6600");
        shadowMainLooper().idle();
        // #FF6600 becomes 0xFFFF6600: the same RGB with full alpha.
        assertEquals(0xFFFF6600, ((ColorDrawable) page.getTitleBar().getBackground()).getColor());

        js.openWkNote();
        assertTrue(shadowOf(page).getNextStartedActivity().getStringExtra("url").endsWith("#/wkNote"));

        // Cleared first, so the assertion shows that saveStewardComDone itself stored "2".
        Constants.STEWARDCOM_ID = "";
        js.saveStewardComDone("2");
        assertEquals("2", Constants.STEWARDCOM_ID);
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        assertTrue(page.isFinishing());

        WebViewActivity other = page(APIURL.returnUrl("h5Page/dist/index.html#/myQrcode"), "我的二维码", WebViewActivity.PAGE_DEFAULT);
        // Gives the save an external directory to write to.
        org.robolectric.shadows.ShadowEnvironment.addExternalDir("sdcard");
        android(other).saveImage("data:image/jpeg;base64," + jpeg());
        shadowMainLooper().idle();
        assertEquals("已保存到相册", TestServer.toast());
        java.util.List<Intent> broadcasts = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // The latest broadcast is the media scan of the saved file, and a non-empty file proves
        // the image bytes were written.
        Intent scan = broadcasts.get(broadcasts.size() - 1);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertTrue(new java.io.File(scan.getData().getPath()).length() > 0);
        // With the manage-external-storage app-op set to errored, the second save shows a
        // permission dialog instead of saving.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(android.app.AppOpsManager.class)).setMode(
                android.app.AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, android.os.Process.myUid(), other.getPackageName(), android.app.AppOpsManager.MODE_ERRORED);
        onBridge(() -> android(other).saveImage("data:image/jpeg;base64," + jpeg()));
        assertTrue(ShadowDialog.getLatestDialog().isShowing()); // asks for the storage permission
        android(other).closeIFrame();
        assertTrue(other.isFinishing());

        WebViewActivity last = page(APIURL.returnUrl("h5Page/dist/index.html#/organiza/personalData"), "个人资料", WebViewActivity.PAGE_DEFAULT);
        // modifyStewardInfo clears the token and starts AuthActivity from the application context,
        // so the intent is read from the application's shadow.
        android(last).modifyStewardInfo("{}");
        assertEquals("", Constants.TOKEN);
        assertEquals(AuthActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * deepCopy returns a snapshot, so callers can read it after the lock is released without
     * racing the server's writes.
     */
    private static JsonArray slots() {
        synchronized (server.state()) {
            return server.state().cars.stream().filter(c -> "1001".equals(State.str(c, "vehId"))).findFirst().orElseThrow()
                    .getAsJsonArray("disableTimes").deepCopy();
        }
    }

    /** A small JPEG, base64, as a page's canvas would hand it over. */
    private static String jpeg() {
        try {
            // TYPE_INT_RGB is used because the JPEG writer has no alpha channel. 8×8 keeps the
            // data small.
            java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(8, 8, java.awt.image.BufferedImage.TYPE_INT_RGB);
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            javax.imageio.ImageIO.write(image, "jpg", out);
            return java.util.Base64.getEncoder().encodeToString(out.toByteArray());
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    private static ListView findList(android.view.View v) {
        // A depth-first search that returns the first ListView found, or null when the tree holds
        // none.
        if (v instanceof ListView) return (ListView) v;
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                ListView l = findList(g.getChildAt(i));
                if (l != null) return l;
            }
        }
        return null;
    }

    private static android.content.pm.PackageInfo packageInfo(String name) {
        // A minimal PackageInfo, with only the package name set, both on itself and on its
        // application info, for installPackage.
        android.content.pm.PackageInfo info = new android.content.pm.PackageInfo();
        info.packageName = name;
        info.applicationInfo = new android.content.pm.ApplicationInfo();
        info.applicationInfo.packageName = name;
        return info;
    }
}
