/*
 * Runs the launcher's home tab against the test server's accounts, companies, cars and messages.
 * Logging in with a company id of "" leads to the choosing dialog, and logging in with "1" skips
 * it. Each test that builds the launcher stores its controller in main, so closeMainScreen can
 * tear it down. tiles lays a figures grid out at a fixed size and reads each tile as name=count.
 * cars counts server cars by company and status, so expected figures come from the same data the
 * app loads. stores and field read the loaded store names and private fields of the order tab.
 */
package com.zenmeno.carmanager.module.home;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zenmeno.carmanager.TestServer;
import com.google.gson.JsonObject;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.talritix.carmanager.server.State;
import com.zenmeno.carmanager.R;
import com.zenmeno.carmanager.common.APIURL;
import com.zenmeno.carmanager.common.Constants;
import com.zenmeno.carmanager.common.MyApplication;
import com.zenmeno.carmanager.common.widget.CMViewPager;
import com.zenmeno.carmanager.lanuncher.LauncherActivity;
import com.zenmeno.carmanager.module.home.message.MessageTypeActivity;
import com.zenmeno.carmanager.module.mine.MineHomeTestCase;
import com.zenmeno.carmanager.module.webview.WebViewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.shadowMainLooper;

/**
 * The home tab resolves the steward's company (none, one, several, switch), shows
 * the company's order and car figures, loads its stores, shows the find-car banner and the unread
 * badge.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTest extends MineHomeTestCase {
    /**
     * Set by each test that builds the launcher; stays null otherwise, which closeMainScreen
     * checks.
     */
    private ActivityController<LauncherActivity> main;

    /** Ends the main screen, so that its subscriptions and banner loop do not outlive the test. */
    @After
    public void closeMainScreen() {
        if (main != null) {
            main.pause().stop().destroy();
        }
    }


    private static String title(LauncherActivity launcher) {
        return launcher.getTitleBar().getTitleTextView().getText().toString();
    }

    /** The tile texts (name, count) of a figures grid, laid out. */
    private static List<String> tiles(RecyclerView grid) {
        // The grid is not attached to a window, so it is measured at exactly 1080 px wide and at
        // most 4000 px tall, then laid out to create its tile views. Only children created by that
        // layout are read.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        grid.layout(0, 0, 1080, grid.getMeasuredHeight());
        List<String> out = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            View tile = grid.getChildAt(i);
            // Each tile becomes name=number, for example 今日待交车=2.
            out.add(((TextView) tile.findViewById(R.id.tv_name)).getText() + "=" + ((TextView) tile.findViewById(R.id.tv_number)).getText());
        }
        return out;
    }

    /**
     * A null status counts all of the company's cars; any other value must equal vehRentStatus. It
     * reads under the state monitor, like every server access here.
     */
    private long cars(String comId, String status) {
        synchronized (server.state()) {
            return server.state().cars.stream().filter(v -> comId.equals(State.str(v, "stewardComId"))
                    && (status == null || status.equals(State.str(v, "vehRentStatus")))).count();
        }
    }

    @Test
    public void severalCompaniesAskForOneThenShowItsFiguresAndSwitch() throws Exception {
        // An empty company id at login leaves the company unchosen, so the launcher asks with a
        // dialog.
        TestServer.login(server, TestServer.PHONE, "");
        LauncherActivity launcher = (main = Robolectric.buildActivity(LauncherActivity.class).setup()).get();
        TestServer.waitFor(() -> TestServer.shownText("选择组织") != null);
        assertTrue(ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertNotNull(TestServer.shownText("安行出行科技有限公司"));
        assertNull("an unusable company is not offered", TestServer.shownText("恒远汽车服务有限公司"));

        // Choosing the company updates Constants.STEWARDCOM_ID and the server account and loads
        // figures and stores. Waiting on both the car adapter and STORE_INFO covers both loads.
        TestServer.tap("顺达汽车租赁有限公司");
        RecyclerView orders = launcher.findViewById(R.id.rv_orderinfo);
        RecyclerView cars = launcher.findViewById(R.id.rv_carinfo);
        TestServer.waitFor(() -> cars.getAdapter() != null && Constants.STORE_INFO != null);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(TestServer.shownText("选择组织"));
        assertEquals("顺达租车", title(launcher));
        assertEquals("1", Constants.STEWARDCOM_ID);
        synchronized (server.state()) {
            assertEquals("1", server.state().accountByPhone(TestServer.PHONE).stewardComId);
        }
        List<String> carTiles = tiles(cars);
        // The expected tiles are built from the server's own cars, in this order: total, then
        // UNPUB, READY, SUSPEND and RENT.
        assertEquals(List.of("总车辆数=" + cars("1", null), "未发布=" + cars("1", "UNPUB"), "在库待租=" + cars("1", "READY"),
                "暂停出租=" + cars("1", "SUSPEND"), "已出租=" + cars("1", "RENT")), carTiles);
        // The order grid has eight tiles, and the first is 今日待交车.
        assertEquals(8, orders.getAdapter().getItemCount());
        assertTrue(tiles(orders).get(0).startsWith("今日待交车="));
        assertEquals(List.of("全部门店", "科技园店", "宝安机场店"), stores());

        // 逾期未交车 opens the orders tab at that list
        orders.getChildAt(1).performClick();
        shadowMainLooper().idle();
        CMViewPager pager = launcher.findViewById(R.id.view_pager);
        assertEquals(LauncherActivity.TAB_ORDER, pager.getCurrentItem());
        // The tile switches to TAB_ORDER and sets the order fragment's private currentType to "4"
        // and orderFlag to "3", which are read by reflection.
        Object orderTab = launcher.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof com.zenmeno.carmanager.module.order.OrderFragment).findFirst().get();
        assertEquals("4", field(orderTab, "currentType"));
        assertEquals("3", field(orderTab, "orderFlag"));

        // back on the home tab the title offers the other company
        pager.setCurrentItem(LauncherActivity.TAB_HOME);
        shadowMainLooper().idle();
        launcher.getTitleBar().getTitleTextView().performClick();
        shadowMainLooper().idle();
        // Switching to the other company retitles the screen, reloads the stores and empties
        // Constants.STORE_ID.
        TestServer.tap("安行出行科技有限公司");
        TestServer.waitFor(() -> "安行租车".equals(title(launcher)) && stores().contains("车公庙店"));
        assertEquals("2", Constants.STEWARDCOM_ID);
        assertEquals(List.of("全部门店", "车公庙店"), stores());
        assertEquals("", Constants.STORE_ID);
        // The figures reload after the title and stores change, so the tile is polled.
        TestServer.waitFor(() -> tiles(cars).get(0).equals("总车辆数=" + cars("2", null)));
        // the order tab's badge counts the chosen company's orders (安行 has none open)
        View badge = ((SmartTabLayout) launcher.findViewById(R.id.tab_layout)).getTabAt(LauncherActivity.TAB_ORDER).findViewById(R.id.tv_tab_badge);
        TestServer.waitFor(() -> badge.getVisibility() == View.GONE);
    }

    @Test
    public void aFigureTheServerLeavesOutShowsAsZero() {
        // The JSON holds only deliverCount, so every other figure is left unset. The adapter must
        // still show 0 for 逾期未交车 rather than a blank text.
        HomeDataBean figures = new com.google.gson.Gson().fromJson("{\"deliverCount\":\"2\"}", HomeDataBean.class);
        RecyclerView grid = new RecyclerView(RuntimeEnvironment.getApplication());
        // A 3-column grid, of which only the first two tiles are compared.
        grid.setLayoutManager(new android.support.v7.widget.GridLayoutManager(RuntimeEnvironment.getApplication(), 3));
        grid.setAdapter(new HomeInfoAdapter(figures, true));
        assertEquals(List.of("今日待交车=2", "逾期未交车=0"), tiles(grid).subList(0, 2));
    }

    /**
     * getDeclaredField sees only fields declared on the object's own class, not inherited ones,
     * and throws NoSuchFieldException for any other name.
     */
    private static Object field(Object o, String name) throws ReflectiveOperationException {
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    private static List<String> stores() {
        List<String> names = new ArrayList<>();
        // A null STORE_INFO gives an empty list, so callers can poll before the stores load.
        if (Constants.STORE_INFO != null) {
            for (StoreInfo s : Constants.STORE_INFO) {
                names.add(s.shopName);
            }
        }
        return names;
    }

    @Test
    public void aCompanyTheStewardLeftIsRefusedAndTheRemainingOneIsTaken() {
        TestServer.login(server, TestServer.PHONE, "");
        LauncherActivity launcher = (main = Robolectric.buildActivity(LauncherActivity.class).setup()).get();
        TestServer.waitFor(() -> TestServer.shownText("安行出行科技有限公司") != null);
        synchronized (server.state()) {
            // The account leaves company 2 after the dialog has offered it, so choosing it is
            // refused. A toast asks the steward to choose again, and the app takes the one company
            // left, "1", without showing the dialog again.
            server.state().accountByPhone(TestServer.PHONE).companies.remove("2");
        }
        TestServer.tap("安行出行科技有限公司");
        TestServer.waitFor(() -> "顺达租车".equals(title(launcher)));
        assertEquals("您已不在该组织，请重新选择", TestServer.toast());
        assertEquals("1", Constants.STEWARDCOM_ID);
        assertNull(TestServer.shownText("选择组织"));
    }

    @Test
    public void withoutACompanyTheEmptyCompanyScreenOpens() {
        synchronized (server.state()) {
            // With no companies, the launcher starts EmptyComActivity.
            server.state().accountByPhone("13800000002").companies.clear();
        }
        TestServer.login(server, "13800000002", "");
        LauncherActivity launcher = (main = Robolectric.buildActivity(LauncherActivity.class).setup()).get();
        // The lambda cannot assign a local variable, so the started Intent is captured in a
        // one-element array.
        Intent[] started = new Intent[1];
        TestServer.waitFor(() -> (started[0] = TestServer.nextStarted(launcher)) != null);
        Intent empty = started[0];
        assertEquals(EmptyComActivity.class.getName(), empty.getComponent().getClassName());
    }

    @Test
    public void theBannerOpensFindCarAndTheBadgeCountsUnreadMessages() throws Exception {
        // Giving company "1" at login skips the choosing dialog.
        TestServer.login(server, "13800000002", "1");
        synchronized (server.state()) {
            // Adds three messages addressed to this phone for company "1".
            for (int i = 0; i < 3; i++) {
                JsonObject m = new JsonObject();
                m.addProperty("messageBusiType", "2");
                m.addProperty("messageRecPhone", "13800000002");
                m.addProperty("stewardComId", "1");
                m.addProperty("messageName", "新订单通知");
                m.addProperty("messageContent", "第" + i + "单");
                server.state().addMessage(m);
            }
        }
        long unread;
        synchronized (server.state()) {
            // The expected count uses the filter below: messages with status "1" that are sent
            // either to this phone or, when no phone is set, to company "1". Messages the server
            // already held count too, so the total is at least 3.
            unread = server.state().messages.stream().filter(m -> "1".equals(State.str(m, "messageStatus"))
                    && (State.str(m, "messageRecPhone").isEmpty() ? "1".equals(State.str(m, "stewardComId"))
                    : "13800000002".equals(State.str(m, "messageRecPhone")))).count();
        }
        assertTrue(unread >= 3);
        LauncherActivity launcher = (main = Robolectric.buildActivity(LauncherActivity.class).setup()).get();
        TextView badge = launcher.findViewById(R.id.tvMsgCount);
        // Polls for both the badge and MyApplication.isShowBanner, so the unread count and the
        // banner are ready before they are read.
        TestServer.waitFor(() -> badge.getVisibility() == View.VISIBLE && MyApplication.isShowBanner);
        assertEquals(String.valueOf(unread), badge.getText().toString());
        assertEquals("顺达租车", title(launcher));
        assertEquals(View.VISIBLE, launcher.findViewById(R.id.rlHomeMsg).getVisibility());

        launcher.findViewById(R.id.rlHomeMsg).performClick();
        // The message entry opens MessageTypeActivity.
        assertEquals(MessageTypeActivity.class.getName(), TestServer.nextStarted(launcher).getComponent().getClassName());

        // the second picture of the banner is the find-car page
        ViewPager banner = ((com.zenmeno.carmanager.widget.BannerView) launcher.findViewById(R.id.banner_view)).getBannerViewPager();
        // The banner fills asynchronously, and page views exist only once its adapter is set.
        TestServer.waitFor(() -> banner.getAdapter() != null && banner.getChildCount() > 0);
        View second = page(banner, 1);
        second.performClick();
        shadowMainLooper().idle();
        Intent findCar = TestServer.nextStarted(launcher);
        assertEquals(WebViewActivity.class.getName(), findCar.getComponent().getClassName());
        assertTrue(findCar.getStringExtra("url").startsWith(APIURL.getBaseUrl() + "h5Page/dist/index.html#/findCar/findCar?token="));
        // The find-car URL carries the login token and the current company id as query parameters.
        assertTrue(findCar.getStringExtra("url").contains("&stewardComId=1&"));

        // on another tab the message entry is hidden
        ((CMViewPager) launcher.findViewById(R.id.view_pager)).setCurrentItem(LauncherActivity.TAB_CARS);
        shadowMainLooper().idle();
        assertEquals(View.GONE, launcher.findViewById(R.id.rlHomeMsg).getVisibility());
    }

    /** The banner page showing picture index (of 2), made current. */
    private static View page(ViewPager banner, int index) throws Exception {
        // The banner cycles two pictures, so the picture index is item % 2; if the current item
        // shows the other picture, the next item does. For example, with index 1, current item 5
        // gives 5 and current item 4 gives 5. The page view is then found through the private
        // position field of ViewPager.LayoutParams, because child order need not follow item
        // order.
        int item = banner.getCurrentItem() % 2 == index ? banner.getCurrentItem() : banner.getCurrentItem() + 1;
        banner.setCurrentItem(item, false);
        shadowMainLooper().idle();
        Field position = ViewPager.LayoutParams.class.getDeclaredField("position");
        position.setAccessible(true);
        for (int i = 0; i < banner.getChildCount(); i++) {
            View child = banner.getChildAt(i);
            if (position.getInt(child.getLayoutParams()) == item) {
                return child;
            }
        }
        throw new AssertionError("no page " + item);
    }
}
