package com.zenmeno.carmanager.module.mine;

import android.content.Intent;
import android.widget.TextView;

import com.zenmeno.carmanager.TestServer;
import com.zenmeno.carmanager.R;
import com.zenmeno.carmanager.common.GlobalTemp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.shadows.ShadowLooper.shadowMainLooper;

/**
 * The steward's details come from the server ("暂无" where it has none),
 * the wallet shows its rule, and my QR code shows the app and mini-program codes.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileScreensTest extends MineHomeTestCase {
    @Before
    public void setUp() throws Exception {
        TestServer.login(server);
    }

    /**
     * Static so it serves any of the activities built here; reads one TextView as a String.
     */
    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void userInfoShowsTheCompanyAndItsAlipayAccount() {
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        // The company name is taken as the sign that the server's answer has filled every field
        // below.
        TestServer.waitFor(() -> text(info, R.id.tv_company_name).length() > 0);
        assertEquals("顺达汽车租赁有限公司", text(info, R.id.tv_company_name));
        // The server has no tax number for this company, so the screen shows its placeholder.
        assertEquals("暂无", text(info, R.id.tv_taxation_no));
        assertEquals("深圳市", text(info, R.id.tv_service_city));
        assertEquals("支付宝", text(info, R.id.tv_account_type));
        assertEquals("顺达汽车租赁有限公司", text(info, R.id.tv_account_name));
        assertEquals("13800000001", text(info, R.id.tv_account));
    }

    @Test
    public void walletShowsItsRule() {
        MyWalletActivity wallet = Robolectric.buildActivity(MyWalletActivity.class).setup().get();
        assertEquals("我的收益", wallet.getTitleBar().getTitleTextView().getText().toString());
        wallet.getTitleBar().tvRight.performClick();
        shadowMainLooper().idle();
        assertEquals("收益规则", TestServer.toast());
    }

    @Test
    public void myQrCodeShowsTheAppAndMiniProgramCodes() {
        // Clearing both globals first means the wait below can only pass once this screen has
        // loaded the codes itself.
        GlobalTemp.WECHAT_QR_APP = null;
        GlobalTemp.WECHAT_QR_WECHAT = null;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyQrCodeActivity.class)
                .putExtra("comName", "顺达租车").putExtra("phone", "138****0001")
                .putExtra("stewardComId", "1").putExtra("avatar", "");
        MyQrCodeActivity qr = Robolectric.buildActivity(MyQrCodeActivity.class, intent).setup().get();
        assertEquals("顺达租车", text(qr, R.id.tv_user_name));
        // The two codes load asynchronously; switching before both exist would check empty images.
        TestServer.waitFor(() -> GlobalTemp.WECHAT_QR_APP != null && GlobalTemp.WECHAT_QR_WECHAT != null);

        qr.findViewById(R.id.tv_wechat).performClick();
        shadowMainLooper().idle();
        assertEquals(qr.getString(R.string.qr_remark), text(qr, R.id.tv_remark));
        qr.findViewById(R.id.tv_app).performClick();
        shadowMainLooper().idle();
        assertEquals("打开立行共享车APP扫码，查看我管理的共享车", text(qr, R.id.tv_remark));

        // Storage with all-files access is set up before counting, so the count and the save see
        // the same gallery folder.
        MineHomeServer.storage(true);
        int saved = MineHomeServer.pictures();
        qr.findViewById(R.id.button_save).performClick();
        shadowMainLooper().idle();
        // A save adds exactly one file to the gallery folder.
        assertEquals(saved + 1, MineHomeServer.pictures());
    }
}
