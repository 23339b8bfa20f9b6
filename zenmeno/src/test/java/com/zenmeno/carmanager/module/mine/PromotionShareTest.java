/*
 * Opens the launcher on its fifth page for the logged-in default phone before each test, waits for
 * the role line as the sign the header loaded, and destroys the screen afterwards. The share
 * checks read the WeChat SDK's log tag through ShadowLog, since the SDK finds no WeChat app here
 * and logs the failed send. The promotion dialogs are read through ShadowDialog: a save is checked
 * by the gallery count and a toast, a copy by the system clipboard, and the no-permission path by
 * the settings intent it starts.
 */
package com.zenmeno.carmanager.module.mine;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenmeno.carmanager.TestServer;
import com.zenmeno.carmanager.R;
import com.zenmeno.carmanager.common.widget.CMViewPager;
import com.zenmeno.carmanager.lanuncher.LauncherActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.shadowMainLooper;

/**
 * The mine tab shares the company's cars to WeChat (not installed on this phone,
 * which the WeChat SDK reports), shows the promotion QR codes and saves one to the gallery.
 */
@RunWith(RobolectricTestRunner.class)
public class PromotionShareTest extends MineHomeTestCase {
    /**
     * The launcher under test, built afresh in setUp.
     */
    private LauncherActivity launcher;

    /**
     * Controller of the launcher, kept for teardown; null only if setUp failed before building it.
     */
    private ActivityController<LauncherActivity> main;

    /** Ends the main screen, so that its subscriptions and banner loop do not outlive the test. */
    @After
    public void closeMainScreen() {
        if (main != null) {
            // Runs pause, stop and destroy in lifecycle order on the one controller.
            main.pause().stop().destroy();
        }
    }

    @Before
    public void setUp() throws Exception {
        // Logging in comes before the launcher is built, so it opens as the default steward.
        TestServer.login(server);
        launcher = (main = Robolectric.buildActivity(LauncherActivity.class).setup()).get();
        ((CMViewPager) launcher.findViewById(R.id.view_pager)).setCurrentItem(4);
        // Lets the page switch and the work it posts run on the main looper.
        shadowMainLooper().idle();
        TextView role = launcher.findViewById(R.id.tv_user_role);
        // The role text is filled by a server answer; an empty role means the header has not
        // loaded yet.
        TestServer.waitFor(() -> role.getText().length() > 0);
    }

    /**
     * True if any log line under the WeChat SDK's tag contains the text; lines pile up until
     * ShadowLog.clear, so earlier messages still count.
     */
    private static boolean weChatSaid(String text) {
        return ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10").stream().anyMatch(l -> l.msg.contains(text));
    }

    @Test
    public void sharesTheCarsToWeChatWhichIsNotInstalled() {
        launcher.findViewById(R.id.share_car).performClick();
        TestServer.waitFor(() -> TestServer.shownText("微信好友") != null);
        TestServer.tap("微信好友");
        // Tapping an entry closes the share sheet, so its other entry is no longer shown.
        assertNull("the sheet closes", TestServer.shownText("朋友圈"));
        assertTrue(weChatSaid("sendReq failed"));

        // Clears the log, so the second check can only pass on the moments share's own failure.
        ShadowLog.clear();
        launcher.findViewById(R.id.share_car).performClick();
        TestServer.waitFor(() -> TestServer.shownText("朋友圈") != null);
        TestServer.tap("朋友圈");
        assertTrue(weChatSaid("sendReq failed"));
    }

    @Test
    public void savesAPromotionQrToTheGalleryAndCopiesTheBackOfficeLink() {
        // Access is granted so the save may write into the gallery folder.
        MineHomeServer.storage(true);
        launcher.findViewById(R.id.p2).performClick();
        shadowMainLooper().idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("星途租车APP", ((TextView) dialog.findViewById(R.id.title)).getText().toString());
        assertEquals("请识别以下二维码下载星途租车APP", ((TextView) dialog.findViewById(R.id.tv_msg)).getText().toString());
        ImageView qr = dialog.findViewById(R.id.iv_qr);
        // The QR image loads asynchronously; saving before it has a drawable would have no picture
        // to write.
        TestServer.waitFor(() -> qr.getDrawable() != null);
        // Gallery count before the save, compared with the count after it.
        int saved = MineHomeServer.pictures();
        dialog.findViewById(R.id.bn_save).performClick();
        shadowMainLooper().idle();
        assertEquals(saved + 1, MineHomeServer.pictures());
        assertEquals("保存成功", TestServer.toast());
        // Dismissed so that the latest dialog read next is the back-office one.
        dialog.dismiss();

        launcher.findViewById(R.id.p5).performClick();
        shadowMainLooper().idle();
        Dialog backOffice = ShadowDialog.getLatestDialog();
        assertEquals("车管家后台", ((TextView) backOffice.findViewById(R.id.title)).getText().toString());
        backOffice.findViewById(R.id.bn_save).performClick();
        // The back-office dialog's button copies a link instead of saving a picture.
        shadowMainLooper().idle();
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied text is the first item of the clipboard's primary clip and ends with the
        // back-office login route.
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().endsWith("/steward/dist/index.html#/login"));
        assertEquals("复制成功", TestServer.toast());
    }

    @Test
    public void withoutAllFilesAccessTheSystemSettingIsOffered() {
        // Access is refused, which the app op reports as MODE_ERRORED.
        MineHomeServer.storage(false);
        launcher.findViewById(R.id.p1).performClick();
        shadowMainLooper().idle();
        assertNotNull(TestServer.shownText("保存图片需要存储权限，请先开启权限"));
        TestServer.tap("权限申请");
        // The permission button opens the system screen for granting all-files access.
        assertEquals(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION, TestServer.nextStarted(launcher).getAction());
    }
}
