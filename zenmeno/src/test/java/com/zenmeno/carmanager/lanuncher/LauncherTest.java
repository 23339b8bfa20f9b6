/*
 * Exercises the launcher, the update offer and download, the push receiver and the forced logout
 * against the shared test server. Each test starts from a logged-in session set up by hand. That
 * setup gives the server account for TestServer.PHONE a known token and company id, and writes the
 * same values into Constants and PrefserHelper so the app's requests match the server record.
 * Tests build activities or call DownloadInterface, MsgPushReceiver and ApkUtils directly. They
 * then assert on started intents, toasts, dialogs and the stored session.
 */
package com.zenmeno.carmanager.lanuncher;

import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.sun.net.httpserver.HttpServer;
import com.talritix.carmanager.server.Account;
import com.zenmeno.carmanager.R;
import com.zenmeno.carmanager.ServerTestCase;
import com.zenmeno.carmanager.TestServer;
import com.zenmeno.carmanager.auth.AuthActivity;
import com.zenmeno.carmanager.common.APIURL;
import com.zenmeno.carmanager.common.Constants;
import com.zenmeno.carmanager.common.MyApplication;
import com.zenmeno.carmanager.common.manager.DownloadInterface;
import com.zenmeno.carmanager.common.utils.ApkUtils;
import com.zenmeno.carmanager.common.utils.FileTool;
import com.zenmeno.carmanager.common.widget.CMViewPager;
import com.zenmeno.carmanager.data.PrefserHelper;
import com.zenmeno.carmanager.module.home.message.MessageTypeActivity;
import com.zenmeno.carmanager.module.webview.WebViewActivity;
import com.zenmeno.carmanager.service.MsgPushReceiver;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The main screen, the update check and download, push messages and logging
 * out (errcode 14: logged in on another phone), against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class LauncherTest extends ServerTestCase {
    /**
     * TestServer.loggedOut clears state first. The session is then rebuilt in three places that
     * must agree: the server account, the Constants values and the stored preferences. Storing
     * privacy version "2" matches the value the login flow stores after consent.
     */
    @Before
    public void loggedIn() {
        TestServer.loggedOut();
        synchronized (server.state()) {
            Account a = server.state().accountByPhone(TestServer.PHONE);
            a.token = "launcher-token";
            a.stewardComId = "1";
        }
        Constants.USER_ID = "10001";
        Constants.TOKEN = "launcher-token";
        Constants.STEWARDCOM_ID = "1";
        PrefserHelper.setLoggedIn(true);
        PrefserHelper.saveStewardUserId("10001");
        PrefserHelper.saveStewardUserToken("launcher-token");
        PrefserHelper.saveStewardComId("1");
        RuntimeEnvironment.getApplication().getSharedPreferences("SP_GROUP_PrivacyPolicy", 0)
                .edit().putString("PrivacyPolicyVersion", "2").commit();
    }

    @Test
    public void mainScreenShowsFiveTabsTheOrderCountAndTheFindCarSwitch() {
        // Cleared first, so the wait below proves the launcher set it again.
        MyApplication.isShowBanner = false;
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        CMViewPager pager = launcher.findViewById(R.id.view_pager);
        SmartTabLayout tabs = launcher.findViewById(R.id.tab_layout);
        assertEquals(5, pager.getAdapter().getCount());
        assertEquals("订单", ((TextView) tabs.getTabAt(1).findViewById(R.id.tv_tab_title)).getText().toString());

        TextView badge = tabs.getTabAt(1).findViewById(R.id.tv_tab_badge);
        // The order tab's badge becomes visible once the order count reply arrives.
        TestServer.waitFor(() -> badge.getVisibility() == View.VISIBLE && MyApplication.isShowBanner);

        // setCurrent(3) selects pager page 1, the order tab, and keeps 3 as orderIndex.
        launcher.setCurrent(3);
        assertEquals(1, pager.getCurrentItem());
        assertEquals(1, launcher.currentItem);
        assertEquals(3, launcher.orderIndex);
    }

    @Test
    public void anOlderVersionIsOfferedAndTheFileIsDownloadedWithProgressForTheInstaller() throws Exception {
        // A local HttpServer on a free port serves 100,000 bytes as the file. The server's version
        // config for "A" is pointed at that address.
        byte[] apk = new byte[100_000];
        HttpServer files = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        files.createContext("/new.apk", exchange -> {
            exchange.sendResponseHeaders(200, apk.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(apk);
            }
        });
        files.start();
        try {
            synchronized (server.state()) {
                JsonObject android = server.state().config.getAsJsonObject("versions").getAsJsonObject("A");
                android.addProperty("server", "http://127.0.0.1:" + files.getAddress().getPort() + "/new.apk");
            }
            // Opening login triggers the version check. The update dialog's title carries 2.1.0,
            // and its negative button is visible, so the offer can be declined.
            AuthActivity auth = Robolectric.buildActivity(AuthActivity.class).setup().get();
            TestServer.waitFor(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog);
            MaterialDialog update = (MaterialDialog) ShadowDialog.getLatestDialog();
            assertEquals("发现新版本 2.1.0", ((TextView) update.findViewById(com.afollestad.materialdialogs.R.id.md_title)).getText().toString());

            assertTrue(update.getActionButton(DialogAction.NEGATIVE).getVisibility() == View.VISIBLE);

            // what the download button then does with the offered file
            ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
            // With storage mounted the file can be created. The download then runs directly with
            // the same URL the dialog offered.
            File apkFile = FileTool.createApkFile("new.apk");
            List<Integer> progress = new ArrayList<>();
            // -100 means no reply yet. onResponse stores the code, and 0 means success.
            int[] result = {-100};
            new DownloadInterface(auth).downLoadByProgress(server.state().config.getAsJsonObject("versions")
                    .getAsJsonObject("A").get("server").getAsString(), apkFile, new DownloadInterface.OnDownloadListener() {
                @Override
                public void onResponse(int code, String msg, File file) {
                    result[0] = code;
                }

                @Override
                public void onDownloading(int percent) {
                    progress.add(percent);
                }
            });
            TestServer.waitFor(() -> result[0] != -100);
            assertEquals(0, result[0]);
            // The last progress value is 100, and the file on disk holds every byte served.
            assertEquals(100, (int) progress.get(progress.size() - 1));
            assertEquals(apk.length, apkFile.length());
            // Installing starts an ACTION_VIEW intent with the package-archive MIME type.
            ApkUtils.installApk(auth, apkFile);
            Intent install = shadowOf(auth).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, install.getAction());
            assertEquals("application/vnd.android.package-archive", install.getType());
        } finally {
            // Stops with no delay whether the test passes or fails, releasing the port.
            files.stop(0);
        }
    }

    /**
     * Records every String event posted on the default EventBus while registered.
     */
    public static class Listener {
        final List<String> events = new ArrayList<>();

        @Subscribe
        public void on(String event) {
            events.add(event);
        }
    }

    @Test
    public void pushArrivalRefreshesTheCountAndTapsOpenTheMessagesOrTheFindCarPage() {
        Application app = RuntimeEnvironment.getApplication();
        Listener listener = new Listener();
        // Registered only around the received-notification call and removed in finally, so it does
        // not stay on the shared bus.
        EventBus.getDefault().register(listener);
        try {
            new MsgPushReceiver().onReceive(app, new Intent(JPushInterface.ACTION_NOTIFICATION_RECEIVED)
                    .putExtra(JPushInterface.EXTRA_ALERT, "您有一条新消息"));
            // A received notification posts "msg+1" as the first event.
            assertEquals("msg+1", listener.events.get(0));
        } finally {
            EventBus.getDefault().unregister(listener);
        }

        // Opening a notification with businessType findCar starts WebViewActivity on the find-car
        // page with the session token. Its URL also begins with the test server's base URL.
        new MsgPushReceiver().onReceive(app, new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED)
                .putExtra(JPushInterface.EXTRA_EXTRA, "{\"businessType\":\"findCar\"}"));
        Intent findCar = shadowOf(app).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), findCar.getComponent().getClassName());
        assertTrue(findCar.getStringExtra("url").startsWith(APIURL.getBaseUrl() + "h5Page/dist/index.html#/findCar/findCar?token=launcher-token"));
        assertTrue(findCar.getStringExtra("url").startsWith(server.baseUrl()));

        // businessType order opens MessageTypeActivity instead.
        new MsgPushReceiver().onReceive(app, new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED)
                .putExtra(JPushInterface.EXTRA_EXTRA, "{\"businessType\":\"order\"}"));
        assertEquals(MessageTypeActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aLoginOnAnotherPhoneLogsOutHereWithANoticeAndOpensLogin() {
        // Changing the server-side token leaves the app's token stale, so the launcher's first
        // request is refused as a login elsewhere.
        synchronized (server.state()) {
            server.state().accountByPhone(TestServer.PHONE).token = "another-phone-token";
        }
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        // the notice 已在另一台设备登录 gives way at once to the failed call's own toast
        TestServer.waitFor(() -> launcher.isFinishing() && "重新登录".equals(TestServer.toast()));

        // Logout clears the flag, sets the stored token and Constants.TOKEN to empty strings, and
        // starts AuthActivity from the application context.
        assertFalse(PrefserHelper.isLoggedIn());
        assertEquals("", PrefserHelper.getStewardUserToken());
        assertEquals("", Constants.TOKEN);
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AuthActivity.class.getName(), login.getComponent().getClassName());
    }
}
