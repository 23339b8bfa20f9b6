/*
 * Robolectric tests for the invite screens. The owner test starts at ManagerInviteActivity and
 * checks the intent each button starts. It then builds InviteOwnerActivity from the recorded
 * intent, waits for the QR stored in GlobalTemp.WECHAT_QR_INVITE, opens the share sheet and builds
 * ShareActivity, which shows that QR and saves one picture. The renter test goes from
 * InviteRenterActivity to ShareRenterActivity and saves its QR. Saved pictures are counted through
 * MineHomeServer.pictures(), as the difference from a count taken just before the save.
 */
package com.zenmeno.carmanager.module.mine;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zenmeno.carmanager.TestServer;
import com.zenmeno.carmanager.R;
import com.zenmeno.carmanager.common.GlobalTemp;
import com.zenmeno.carmanager.module.webview.WebViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.shadowMainLooper;

/**
 * The invite hub opens the owner invite, whose mini-program QR comes from the
 * steward's invite code and is shared to Moments as a poster; the renter invite shows its QR.
 */
@RunWith(RobolectricTestRunner.class)
public class InviteTest extends MineHomeTestCase {
    @Before
    public void setUp() throws Exception {
        TestServer.login(server);
        // The QR lives in a static field, so it is cleared before each test; otherwise a QR left
        // by an earlier test would end the wait at once.
        GlobalTemp.WECHAT_QR_INVITE = null;
        // Storage permissions are granted up front, before either test saves a picture.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @Test
    public void invitesAnOwnerWithTheQrAndSharesThePoster() {
        // The comName extra is the company name that the owner invite and the poster both display.
        Intent hubIntent = new Intent(RuntimeEnvironment.getApplication(), ManagerInviteActivity.class)
                .putExtra("comName", "顺达汽车租赁有限公司");
        ManagerInviteActivity hub = Robolectric.buildActivity(ManagerInviteActivity.class, hubIntent).setup().get();
        // bn_invite_renter opens WebViewActivity with a url carrying the steward's user id.
        // getNextStartedActivity takes each started intent off the queue, so the next call returns
        // the intent from the owner button.
        hub.findViewById(R.id.bn_invite_renter).performClick();
        shadowMainLooper().idle();
        Intent renter = shadowOf(hub).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), renter.getComponent().getClassName());
        assertTrue(renter.getStringExtra("url").contains("newIreward?userId=" + TestServer.STEWARD_USER_ID));
        hub.findViewById(R.id.bn_invite_owner).performClick();
        shadowMainLooper().idle();
        Intent owner = shadowOf(hub).getNextStartedActivity();
        assertEquals(InviteOwnerActivity.class.getName(), owner.getComponent().getClassName());

        // Built from the recorded intent, so the comName extra reaches the activity.
        InviteOwnerActivity invite = Robolectric.buildActivity(InviteOwnerActivity.class, owner).setup().get();
        assertEquals("顺达汽车租赁有限公司", ((TextView) invite.findViewById(R.id.tv_name)).getText().toString());
        TestServer.waitFor(() -> GlobalTemp.WECHAT_QR_INVITE != null);

        invite.findViewById(R.id.bn_invite).performClick();
        shadowMainLooper().idle();
        PopupWindow sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(sheet.isShowing());
        // Choosing the Moments entry on the sheet starts ShareActivity with the poster.
        sheet.getContentView().findViewById(R.id.ll_wechat_moments).performClick();
        shadowMainLooper().idle();
        Intent poster = shadowOf(invite).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), poster.getComponent().getClassName());

        ShareActivity share = Robolectric.buildActivity(ShareActivity.class, poster).setup().get();
        assertEquals("顺达汽车租赁有限公司", ((TextView) share.findViewById(R.id.tv_name)).getText().toString());
        assertNotNull(((android.widget.ImageView) share.findViewById(R.id.iv_wechatqr)).getDrawable());
        // The count is taken just before the save, so only the one picture saved here is checked.
        int saved = MineHomeServer.pictures();
        share.findViewById(R.id.bn_invite).performClick();
        shadowMainLooper().idle();
        assertEquals(saved + 1, MineHomeServer.pictures());
    }

    @Test
    public void invitesARenterWithItsQr() {
        InviteRenterActivity invite = Robolectric.buildActivity(InviteRenterActivity.class).setup().get();
        invite.findViewById(R.id.iv_invite).performClick();
        shadowMainLooper().idle();
        Intent next = shadowOf(invite).getNextStartedActivity();
        assertEquals(ShareRenterActivity.class.getName(), next.getComponent().getClassName());

        ShareRenterActivity share = Robolectric.buildActivity(ShareRenterActivity.class, next).setup().get();
        android.widget.ImageView qr = share.findViewById(R.id.iv_qr_share_renter);
        // The renter QR drawable is set asynchronously, so the test waits for it before saving.
        TestServer.waitFor(() -> qr.getDrawable() != null);
        int saved = MineHomeServer.pictures();
        share.findViewById(R.id.ib_save).performClick();
        shadowMainLooper().idle();
        assertEquals(saved + 1, MineHomeServer.pictures());
        // The back button is visible after the save.
        assertEquals(View.VISIBLE, share.findViewById(R.id.iv_back).getVisibility());
    }
}
