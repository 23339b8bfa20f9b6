package com.zenmeno.carmanager.module.mine;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.zenmeno.carmanager.TestServer;
import com.zenmeno.carmanager.R;
import com.zenmeno.carmanager.common.Constants;
import com.zenmeno.carmanager.common.utils.CommonUtils;
import com.zenmeno.carmanager.common.widget.CMViewPager;
import com.zenmeno.carmanager.data.PrefserHelper;
import com.zenmeno.carmanager.lanuncher.LauncherActivity;
import com.zenmeno.carmanager.module.mine.addStaff.AddStaffActivity;
import com.zenmeno.carmanager.module.webview.WebViewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.math.BigDecimal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.shadowMainLooper;

/**
 * The mine tab (and its points page) shows the steward's header, builds
 * its menu from the server's config, opens the header entries, and picks a store.
 */
@RunWith(RobolectricTestRunner.class)
public class MineTabTest extends MineHomeTestCase {
    /**
     * The launcher under test, set by openMineTab, which every test here calls first.
     */
    private LauncherActivity launcher;

    /**
     * Controller of the launcher; it stays null if openMineTab never ran, which closeMainScreen
     * checks.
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


    /** Opens the main screen on the mine tab of phone's steward (in company 1) and waits for its header. */
    private void openMineTab(String phone) {
        // Logging in comes before the launcher is built, so the screen starts as this phone's
        // steward in company 1.
        TestServer.login(server, phone, "1");
        // setup() takes the activity through create, start and resume; the controller goes to main
        // for teardown and the activity to launcher.
        launcher = (main = Robolectric.buildActivity(LauncherActivity.class).setup()).get();
        // Waits until the launcher has filled the shared store info before the page is switched.
        TestServer.waitFor(() -> Constants.STORE_INFO != null);
        ((CMViewPager) launcher.findViewById(R.id.view_pager)).setCurrentItem(4);
        // Lets the page switch and the work it posts run on the main looper.
        shadowMainLooper().idle();
        // The header counts as loaded once the phone line has its " | " separator, the profit
        // begins with the currency sign and the menu list has an adapter; waiting on all three
        // avoids reading half-filled views.
        TestServer.waitFor(() -> text(R.id.tv_user_phone).contains("|") && text(R.id.tv_profit_detail).startsWith("¥")
                && ((RecyclerView) launcher.findViewById(R.id.rv_menu)).getAdapter() != null);
    }

    /**
     * Reads a launcher TextView as a String; a view of another type here would throw
     * ClassCastException.
     */
    private String text(int id) {
        return ((TextView) launcher.findViewById(id)).getText().toString();
    }

    /**
     * Clicks a view, drains the main looper so the click's start happens, and returns the Intent
     * the launcher started next, failing the test if there is none.
     */
    private Intent clickAndGetStarted(int id) {
        launcher.findViewById(id).performClick();
        shadowMainLooper().idle();
        Intent next = TestServer.nextStarted(launcher);
        assertNotNull("nothing started", next);
        return next;
    }

    /**
     * Builds the profit line the way the screen does, "¥ " followed by CommonUtils.bdFormat of the
     * total, so the checks follow the app's own number format.
     */
    private static String profit(String total) {
        return "¥ " + CommonUtils.bdFormat(new BigDecimal(total));
    }

    /**
     * One pass over the whole mine tab for the default admin phone: header texts, config menu
     * rows, every header entry, then a store change.
     */
    @Test
    public void headerMenuEntriesAndStorePicker() {
        openMineTab(TestServer.PHONE);
        // Phone and name come back masked in the header line.
        assertEquals("138****0001 | 王*国", text(R.id.tv_user_phone));
        assertEquals("管理员", text(R.id.tv_user_role));
        assertEquals("顺达汽车租赁有限公司", text(R.id.tv_user_name));
        // finished orders of company 1: 820 + 450 + 320
        assertEquals(profit("1590.00"), text(R.id.tv_profit_detail));

        // the config menu: rows, the red tip, the products title
        assertNotNull(TestServer.shownText("相关产品"));
        assertNotNull(TestServer.shownText("新"));
        // Menu rows are tapped by their shown text; nextStarted returns the page each tap opened.
        TestServer.tap("收益明细");
        Intent income = TestServer.nextStarted(launcher);
        assertTrue(income.getStringExtra("url").endsWith("h5Page/dist/index.html#/income/incomeList?type=steward"));
        TestServer.tap("帮助中心");
        assertEquals("帮助中心", TestServer.nextStarted(launcher).getStringExtra("title"));

        // header entries
        Intent invite = clickAndGetStarted(R.id.tt_invite);
        assertEquals(ManagerInviteActivity.class.getName(), invite.getComponent().getClassName());
        assertEquals("顺达汽车租赁有限公司", invite.getStringExtra("comName"));
        assertEquals(AddStaffActivity.class.getName(), clickAndGetStarted(R.id.rl_addstaff).getComponent().getClassName());
        Intent setting = clickAndGetStarted(R.id.rl_setting);
        assertEquals(SettingActivity.class.getName(), setting.getComponent().getClassName());
        assertEquals(TestServer.PHONE, setting.getStringExtra("phoneNumber"));
        assertEquals(SettingActivity.class.getName(), clickAndGetStarted(R.id.tv_setting).getComponent().getClassName());
        Intent profitPage = clickAndGetStarted(R.id.rl_my_profit);
        assertEquals("组织收益", profitPage.getStringExtra("title"));
        // The organisation profit page is addressed to the steward's company, id 1.
        assertTrue(profitPage.getStringExtra("url").endsWith("&stewardComId=1"));
        assertEquals("我的二维码", clickAndGetStarted(R.id.image_qr_code).getStringExtra("title"));
        Intent findCar = clickAndGetStarted(R.id.rl_find_car);
        assertTrue(findCar.getStringExtra("url").contains("#/findCar/findCar?token=" + Constants.TOKEN));

        // the store picker: 科技园店 narrows the profit to its orders (450 + 320)
        launcher.findViewById(R.id.tv_user_name).performClick();
        shadowMainLooper().idle();
        // A store name showing proves the picker opened with the company's stores.
        assertNotNull(TestServer.shownText("宝安机场店"));
        TestServer.tap("科技园店");
        TestServer.tap("确定");
        assertEquals("101", Constants.STORE_ID);
        assertEquals("科技园店", PrefserHelper.getStoreName());
        // The profit reloads asynchronously for the picked store, so it waits for 450 + 320 =
        // 770.00 instead of asserting at once.
        TestServer.waitFor(() -> profit("770.00").equals(text(R.id.tv_profit_detail)));
        assertEquals("科技园店", text(R.id.tv_user_name));
    }

    @Test
    public void pointsPageGetsTheStewardsPointsParameters() {
        openMineTab(TestServer.PHONE);
        launcher.findViewById(R.id.rl_my_integral).performClick();
        Intent[] started = new Intent[1];
        // The start happens asynchronously, so each poll stores its intent in a one-element array,
        // which the lambda may write while a captured local may not.
        TestServer.waitFor(() -> (started[0] = TestServer.nextStarted(launcher)) != null);
        Intent points = started[0];
        assertEquals(WebViewActivity.class.getName(), points.getComponent().getClassName());
        assertEquals("我的积分", points.getStringExtra("title"));
        String userId;
        synchronized (server.state()) {
            userId = server.state().accountByPhone(TestServer.PHONE).userId;
        }
        // The URL carries the steward's server-side userId straight before the access token.
        assertTrue(points.getStringExtra("url").contains("userId=" + userId + "&access_token="));
        // The MAU parameter sits in an encoded part of the URL, so it is checked only after
        // Uri.decode.
        assertTrue(android.net.Uri.decode(points.getStringExtra("url")).contains("MAU=" + TestServer.PHONE + "&S="));
    }

    @Test
    public void aStewardWhoIsNoAdminCannotAddStaff() {
        // A second phone whose steward is no admin, as the role line below shows.
        openMineTab("13800000002");
        assertEquals("管家", text(R.id.tv_user_role));
        launcher.findViewById(R.id.rl_addstaff).performClick();
        shadowMainLooper().idle();
        // Drains every intent started after the tap and checks none opens AddStaffActivity;
        // intents without a component pass.
        for (Intent i; (i = TestServer.nextStarted(launcher)) != null; ) {
            assertTrue(i.getComponent() == null || !i.getComponent().getClassName().equals(AddStaffActivity.class.getName()));
        }
        // The refusal shows as a toast instead.
        assertEquals("只有管理员才能添加", TestServer.toast());
    }
}
