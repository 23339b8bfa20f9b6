package com.zenmeno.carmanager.module.order;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.talritix.carmanager.server.Server;
import com.zenmeno.carmanager.R;
import com.zenmeno.carmanager.lanuncher.LauncherActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.RuntimeEnvironment;

import static com.zenmeno.carmanager.module.order.OrderTestServer.dialogWith;
import static com.zenmeno.carmanager.module.order.OrderTestServer.field;
import static com.zenmeno.carmanager.module.order.OrderTestServer.position;
import static com.zenmeno.carmanager.module.order.OrderTestServer.row;
import static com.zenmeno.carmanager.module.order.OrderTestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.shadowMainLooper;

/**
 * Issue 7, jobs 1 and 2: the orders tab lists company 1's orders by status tab, in pages of 10,
 * and its rows hand a car over, fill a driver and answer renewal requests.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderListTest {
    private static Server server;
    private LauncherActivity launcher;
    private OrderFragment fragment;
    private RecyclerView list;

    @BeforeClass
    public static void startServer() throws Exception {
        server = OrderTestServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void openOrderTab() throws Exception {
        OrderTestServer.resetOrders(server);
        OrderTestServer.login(server);
        launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        launcher.setCurrent(-1);
        shadowMainLooper().idle();
        for (Fragment f : launcher.getSupportFragmentManager().getFragments()) {
            if (f instanceof OrderFragment) fragment = (OrderFragment) f;
        }
        list = fragment.getView().findViewById(R.id.order_list);
        waitFor(() -> adapter().getData().size() > 0);
    }

    private OrderAdapter adapter() {
        return (OrderAdapter) list.getAdapter();
    }

    private void tab(int position) {
        RecyclerView tabs = fragment.getView().findViewById(R.id.rv_type);
        row(tabs, position).findViewById(R.id.rl_item).performClick();
        shadowMainLooper().idle();
    }

    private View rowOf(String orderNo) {
        return row(list, position(adapter(), orderNo));
    }

    private static void press(int button) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(button).performClick();
        shadowMainLooper().idle();
    }

    @Test
    public void listsPagesOfTenAndNarrowsByTabAndDivideStatus() {
        waitFor(() -> adapter().getData().size() == 10);
        row(list, 10);
        waitFor(() -> adapter().getData().size() == 13);

        tab(2);
        waitFor(() -> adapter().getData().size() == 4);
        for (int i = 0; i < 4; i++) assertEquals("4", adapter().getData().get(i).getStatus());

        tab(0);
        waitFor(() -> adapter().getData().size() == 10);
        fragment.getView().findViewById(R.id.tv_filtrate).performClick();
        shadowMainLooper().idle();
        View filter = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        filter.findViewById(R.id.rb_yfz).performClick();
        waitFor(() -> adapter().getData().size() == 1);
        assertEquals("ZD2026120300011", adapter().getData().get(0).getOrderNo());
    }

    @Test
    public void handsTheCarOverAfterTheDateAndLicenceChecks() {
        tab(2);
        waitFor(() -> adapter().getData().size() == 4);
        View row = rowOf("ZD2026121400003");
        assertEquals("交车", ((TextView) row.findViewById(R.id.button_4)).getText().toString());
        row.findViewById(R.id.button_4).performClick();
        dialogWith("1.车牌是否为粤B78901");
        press(DialogInterface.BUTTON_NEGATIVE);
        dialogWith("驾驶证号：4403011988****1235");
        press(DialogInterface.BUTTON_POSITIVE);
        waitFor(() -> "6".equals(field(server, "ZD2026121400003", "status")));
    }

    @Test
    public void driverAuthSavesTheDriver() {
        tab(2);
        waitFor(() -> adapter().getData().size() == 4);
        rowOf("ZD2026121400004").findViewById(R.id.button_4).performClick();
        shadowMainLooper().idle();
        AlertDialog auth = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("13900004444", ((TextView) auth.findViewById(R.id.tv_phone_number)).getText().toString());
        ((EditText) auth.findViewById(R.id.ed_username)).setText("黄丽");
        ((EditText) auth.findViewById(R.id.ed_driver_id_card)).setText("440305199201011236");
        auth.findViewById(R.id.bn_save).performClick();
        waitFor(() -> !auth.isShowing());
        assertEquals("1", field(server, "ZD2026121400004", "driverAuthStatus"));
        assertEquals("440305199201011236", field(server, "ZD2026121400004", "driverIdCard"));
    }

    @Test
    public void acceptsARenewalAndSendsAClashToTheOtherOrder() {
        tab(3);
        waitFor(() -> adapter().getData().size() == 3);
        rowOf("ZD2026121100007").findViewById(R.id.tv_prolong).performClick();
        dialogWith("续单还车时间: 2026-12-19 10:00:00");
        press(DialogInterface.BUTTON_POSITIVE);
        waitFor(() -> "2026-12-19 10:00:00".equals(field(server, "ZD2026121100007", "orderZkydycEndTime")));

        rowOf("ZD2026121200006").findViewById(R.id.tv_prolong).performClick();
        dialogWith("（ZD2026121600008）");
        press(DialogInterface.BUTTON_POSITIVE);
        Intent clash = shadowOf(launcher).getNextStartedActivity();
        assertEquals(ClashOrder.class.getName(), clash.getComponent().getClassName());
        assertEquals("ZD2026121600008", clash.getStringExtra("orderNo"));
    }
}
