package com.zenmeno.carmanager.module.order;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zenmeno.carmanager.ServerTestCase;
import com.zenmeno.carmanager.TestServer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.zenmeno.carmanager.R;
import com.zenmeno.carmanager.lanuncher.LauncherActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.RuntimeEnvironment;

import static com.zenmeno.carmanager.module.order.OrderTestServer.dialogWith;
import static com.zenmeno.carmanager.module.order.OrderTestServer.field;
import static com.zenmeno.carmanager.module.order.OrderTestServer.position;
import static com.zenmeno.carmanager.module.order.OrderTestServer.row;
import static com.zenmeno.carmanager.TestServer.waitFor;
import java.lang.reflect.Field;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.shadowMainLooper;

/**
 * The orders tab lists company 1's orders by status tab, in pages of 10,
 * and its rows hand a car over, fill a driver, answer renewal requests and locate the car.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderListTest extends ServerTestCase {
    /**
     * The launcher whose orders tab is tested.
     */
    private LauncherActivity launcher;
    /**
     * The orders fragment found in openOrderTab.
     */
    private OrderFragment fragment;
    /**
     * The order list of that fragment, read through its OrderAdapter.
     */
    private RecyclerView list;

    @Before
    public void openOrderTab() throws Exception {
        // The server lives for the whole class, so earlier tests' status changes are undone before
        // each test.
        OrderTestServer.resetOrders(server);
        TestServer.login(server);
        launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        // Scans every fragment of the launcher; if more than one were an OrderFragment, the last
        // one would win.
        for (Fragment f : launcher.getSupportFragmentManager().getFragments()) {
            if (f instanceof OrderFragment) fragment = (OrderFragment) f;
        }
        list = fragment.getView().findViewById(R.id.order_list);
        // Waits until the first page has reached the adapter.
        waitFor(() -> adapter().getData().size() > 0);
        // Showing the tab loads the first page again; a test that pages on before that answer is
        // in would see it taken as the second page.
        launcher.setCurrent(-1);
        shadowMainLooper().idle();
        // The reload shows a progress dialog; it is gone once that answer is in.
        waitFor(() -> !launcher.isProgressDialogShowing());
    }

    /**
     * Casts the list's adapter to OrderAdapter; it is read anew on each call.
     */
    private OrderAdapter adapter() {
        return (OrderAdapter) list.getAdapter();
    }

    /**
     * Clicks the status tab at the given position in the tab list and lets the reload start.
     */
    private void tab(int position) {
        RecyclerView tabs = fragment.getView().findViewById(R.id.rv_type);
        row(tabs, position).findViewById(R.id.rl_item).performClick();
        shadowMainLooper().idle();
    }

    /**
     * Finds the adapter position of an order number, then the row at that position.
     */
    private View rowOf(String orderNo) {
        return row(list, position(adapter(), orderNo));
    }

    /**
     * Clicks one of the latest AlertDialog's buttons, given as a DialogInterface button constant,
     * and drains the main looper.
     */
    private static void press(int button) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(button).performClick();
        shadowMainLooper().idle();
    }

    @Test
    public void listsPagesOfTenAndNarrowsByTabAndDivideStatus() {
        waitFor(() -> adapter().getData().size() == 10);
        // Fetching the row at position 10, past the first page of ten, is what the wait below
        // expects to bring the second page, 13 orders in all.
        row(list, 10);
        waitFor(() -> adapter().getData().size() == 13);

        // The tab at position 2 holds only the 4 orders of status "4".
        tab(2);
        waitFor(() -> adapter().getData().size() == 4);
        for (int i = 0; i < 4; i++) assertEquals("4", adapter().getData().get(i).getStatus());

        tab(0);
        waitFor(() -> adapter().getData().size() == 10);
        // The filter button opens a popup window, read from the application's shadow.
        fragment.getView().findViewById(R.id.tv_filtrate).performClick();
        shadowMainLooper().idle();
        View filter = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // This divide-status option leaves a single order in the list.
        filter.findViewById(R.id.rb_yfz).performClick();
        waitFor(() -> adapter().getData().size() == 1);
        assertEquals("ZD2026120300011", adapter().getData().get(0).getOrderNo());
    }

    @Test
    public void aRowCountdownEndingAfterTheSecondPageShowsTheFirstPageAgain() {
        waitFor(() -> adapter().getData().size() == 10);
        row(list, 10);
        waitFor(() -> adapter().getData().size() == 13);
        // Ends a row's countdown by hand; the fragment then reloads its first page, dropping the
        // second.
        fragment.onCountDownEnd(1, "");
        // Waits for any change first, so the size check below sees the reloaded list.
        waitFor(() -> adapter().getData().size() != 13);
        assertEquals(10, adapter().getData().size());
    }

    @Test
    public void handsTheCarOverAfterTheDateAndLicenceChecksThenTakesItBack() {
        tab(2);
        waitFor(() -> adapter().getData().size() == 4);
        View row = rowOf("ZD2026121400003");
        // An order in this tab offers the hand-over button.
        assertEquals("交车", ((TextView) row.findViewById(R.id.button_4)).getText().toString());
        row.findViewById(R.id.button_4).performClick();
        // The hand-over starts with a date and plate check; here its negative button moves on to
        // the licence check.
        dialogWith("1.车牌是否为粤B78901");
        press(DialogInterface.BUTTON_NEGATIVE);
        dialogWith("驾驶证号：4403011988****1235");
        press(DialogInterface.BUTTON_POSITIVE);
        // Status 6 on the server shows the car was handed over.
        waitFor(() -> "6".equals(field(server, "ZD2026121400003", "status")));
        waitFor(() -> adapter().getData().size() == 3); // the tab reloads without it

        // The handed-over order now sits in the tab at position 3.
        tab(3);
        waitFor(() -> adapter().getData().size() == 4);
        rowOf("ZD2026121400003").findViewById(R.id.button_4).performClick();
        dialogWith("收车后车辆押金将会退回");
        // On the take-back dialog the negative button confirms, and the server status becomes 7.
        press(DialogInterface.BUTTON_NEGATIVE);
        waitFor(() -> "7".equals(field(server, "ZD2026121400003", "status")));
    }

    @Test
    public void driverAuthSavesTheDriver() {
        tab(2);
        waitFor(() -> adapter().getData().size() == 4);
        rowOf("ZD2026121400004").findViewById(R.id.button_4).performClick();
        shadowMainLooper().idle();
        // The driver dialog is the latest AlertDialog, with the customer's phone already filled
        // in.
        AlertDialog auth = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("13900004444", ((TextView) auth.findViewById(R.id.tv_phone_number)).getText().toString());
        ((EditText) auth.findViewById(R.id.ed_username)).setText("黄丽");
        ((EditText) auth.findViewById(R.id.ed_driver_id_card)).setText("440305199201011236");
        auth.findViewById(R.id.bn_save).performClick();
        // The dialog closes only after saving, so the server fields are read once it has gone.
        waitFor(() -> !auth.isShowing());
        assertEquals("1", field(server, "ZD2026121400004", "driverAuthStatus"));
        assertEquals("440305199201011236", field(server, "ZD2026121400004", "driverIdCard"));
    }

    @Test
    public void acceptsARenewalAndSendsAClashToTheOtherOrder() {
        tab(3);
        waitFor(() -> adapter().getData().size() == 3);
        rowOf("ZD2026121100007").findViewById(R.id.tv_prolong).performClick();
        // The renewal dialog names the new return time; accepting it writes that time to the
        // server order.
        dialogWith("续单还车时间: 2026-12-19 10:00:00");
        press(DialogInterface.BUTTON_POSITIVE);
        waitFor(() -> "2026-12-19 10:00:00".equals(field(server, "ZD2026121100007", "orderZkydycEndTime")));

        // This second renewal clashes with another order, named in the dialog; accepting opens
        // ClashOrder with that order number.
        rowOf("ZD2026121200006").findViewById(R.id.tv_prolong).performClick();
        dialogWith("（ZD2026121600008）");
        press(DialogInterface.BUTTON_POSITIVE);
        Intent clash = shadowOf(launcher).getNextStartedActivity();
        assertEquals(ClashOrder.class.getName(), clash.getComponent().getClassName());
        assertEquals("ZD2026121600008", clash.getStringExtra("orderNo"));
    }

    @Test
    public void locatesAnOfflineCarWithAGreyMarkerAndTheDisconnectionNote() throws Exception {
        tab(3);
        waitFor(() -> adapter().getData().size() == 3);
        rowOf("ZD2026121000009").findViewById(R.id.button_2).performClick();
        // This order's car has no device on the server, so a toast shows and no location screen is
        // opened.
        waitFor(() -> "车辆设备不存在".equals(ShadowToast.getTextOfLatestToast()));
        // Drains every intent started so far and checks none opens CarLocationActivity; intents
        // without a component pass.
        for (Intent i; (i = shadowOf(launcher).getNextStartedActivity()) != null; ) {
            assertTrue(i.getComponent() == null || !i.getComponent().getClassName().equals(CarLocationActivity.class.getName()));
        }
        Thread.sleep(1600); // the button takes one tap in 1.5 s

        rowOf("ZD2026121100007").findViewById(R.id.button_2).performClick();
        // The start comes after a server answer; peeking leaves the intent in place for the read
        // below.
        waitFor(() -> shadowOf(launcher).peekNextStartedActivity() != null);
        Intent open = shadowOf(launcher).getNextStartedActivity();
        assertEquals(CarLocationActivity.class.getName(), open.getComponent().getClassName());

        // Builds the location screen from the very intent the row started.
        CarLocationActivity location = Robolectric.buildActivity(CarLocationActivity.class, open).setup().get();
        assertEquals("粤B90123", ((TextView) location.findViewById(R.id.tv_title)).getText().toString());
        List<?> overlays = mapField(BaiduMap.class, "overlays", ((MapView) location.findViewById(R.id.mapView)).getMap());
        assertEquals(1, overlays.size());
        Marker car = (Marker) overlays.get(0);
        assertEquals(22.639258, car.getPosition().latitude, 1e-6);
        // An offline car gets the grey car icon, whose resource id is read from the marker's icon
        // descriptor.
        assertEquals(R.mipmap.icon_car_grey, (int) mapField(BitmapDescriptor.class, "resourceId", mapField(Marker.class, "icon", car)));
        // The disconnection note is the latest dialog on the location screen.
        Dialog note = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) note.findViewById(android.R.id.message)).getText().toString().startsWith("检测到车辆已与服务器断开连接"));
    }

    /** A field of the map stand-in, which keeps its overlays to itself. */
    @SuppressWarnings("unchecked")
    private static <T> T mapField(Class<?> type, String name, Object owner) throws Exception {
        // getDeclaredField finds only fields declared on the given class itself, so the owning
        // class must be named exactly.
        Field f = type.getDeclaredField(name);
        // The fields read are private, so access checks are turned off for this Field.
        f.setAccessible(true);
        // The cast is unchecked; a wrong type fails with ClassCastException where the caller uses
        // the value.
        return (T) f.get(owner);
    }
}
