package com.zenmeno.carmanager.module.order;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.talritix.carmanager.server.Server;
import com.zenmeno.carmanager.R;
import com.zenmeno.carmanager.module.order.renewal.RenewalActivity;
import com.zenmeno.carmanager.module.order.renewal.RenewalRecordsActivity;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static com.zenmeno.carmanager.module.order.OrderTestServer.field;
import static com.zenmeno.carmanager.module.order.OrderTestServer.row;
import static com.zenmeno.carmanager.module.order.OrderTestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.shadows.ShadowLooper.shadowMainLooper;

/**
 * Issue 7, jobs 3, 5, 7, 9, 10 and 11: searching orders, the order detail, modifying an unpaid
 * order, commenting a tenant, changing a clashing order's car and pricing a renewal, each against
 * the server's orders.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderScreensTest {
    private static Server server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = OrderTestServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void login() throws Exception {
        OrderTestServer.resetOrders(server);
        OrderTestServer.login(server);
    }

    private static Intent intent(Class<?> screen, String key, String orderNo) {
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra(key, orderNo);
    }

    @Test
    public void searchFindsTheOrderByPlate() {
        SelectOrderActivity search = Robolectric.buildActivity(SelectOrderActivity.class).setup().get();
        EditText key = search.findViewById(R.id.et_search_key);
        key.setText("粤B90123");
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView list = search.findViewById(R.id.order_list);
        waitFor(() -> ((OrderAdapter) list.getAdapter()).getData().size() == 1);
        assertEquals("ZD2026121100007", ((TextView) row(list, 0).findViewById(R.id.tv_order_number)).getText().toString());
    }

    @Test
    public void detailShowsTheOrderAndCancelsItWithTheChosenReason() {
        ODetailActiviy detail = Robolectric.buildActivity(ODetailActiviy.class,
                intent(ODetailActiviy.class, "orderNo", "ZD2026121400003")).setup().get();
        TextView number = detail.findViewById(R.id.tv_orderid);
        waitFor(() -> number.getText().length() > 0);
        assertEquals("ZD2026121400003", number.getText().toString());
        assertEquals("粤B78901", ((TextView) detail.findViewById(R.id.tv_number)).getText().toString());

        detail.findViewById(R.id.bn_cancelorder).performClick();
        waitFor(() -> org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog() != null);
        android.app.AlertDialog cancel = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        cancel.findViewById(R.id.r2).performClick();
        assertEquals("建议收取租客违约金：0元", ((TextView) cancel.findViewById(R.id.textView10)).getText().toString());
        cancel.findViewById(R.id.confirm).performClick();
        waitFor(() -> "12".equals(field(server, "ZD2026121400003", "status")));
    }

    @Test
    public void modifyRejectsAZeroRentThenSavesTheNewRent() {
        ModifyOrderActivity modify = Robolectric.buildActivity(ModifyOrderActivity.class,
                intent(ModifyOrderActivity.class, "orderNo", "ZD2026121500001")).setup().get();
        EditText rent = modify.findViewById(R.id.etRent);
        waitFor(() -> rent.getText().length() > 0);
        assertEquals("440.00", rent.getText().toString());
        assertEquals("-30.00", ((TextView) modify.findViewById(R.id.tv_coupon_one)).getText().toString());

        rent.setText("0");
        modify.findViewById(R.id.btnModifyOrder).performClick();
        assertEquals("租金要大于0元哦～", ShadowToast.getTextOfLatestToast());
        shadowMainLooper().idle();

        rent.setText("500");
        assertEquals("640.00", ((TextView) modify.findViewById(R.id.tvOrderRealCost)).getText().toString());
        modify.findViewById(R.id.btnModifyOrder).performClick();
        waitFor(modify::isFinishing);
        assertEquals("500", field(server, "ZD2026121500001", "orderCostLease"));
        assertEquals("640.00", field(server, "ZD2026121500001", "orderCostTotal"));
    }

    @Test
    public void commentNeedsStarsThenSavesLabelsAndText() {
        CommentActivity comment = Robolectric.buildActivity(CommentActivity.class,
                intent(CommentActivity.class, "orderNo", "ZD2026120500010")).setup().get();
        RecyclerView labels = comment.findViewById(R.id.mRecyclerView);
        waitFor(() -> labels.getAdapter().getItemCount() == 8);
        comment.findViewById(R.id.bn_commit).performClick();
        assertEquals("评分不能为空", ShadowToast.getTextOfLatestToast());

        row(labels, 1).performClick();
        ((RatingBar) comment.findViewById(R.id.ratingsCar)).setRating(4);
        ((EditText) comment.findViewById(R.id.et_comment)).setText("按时还车，车内整洁");
        comment.findViewById(R.id.bn_commit).performClick();
        waitFor(comment::isFinishing);
        assertEquals("1", field(server, "ZD2026120500010", "stewardIsComment"));
        String saved = OrderTestServer.order(server, "ZD2026120500010").getAsJsonObject("comment").toString();
        assertTrue(saved, saved.contains("爱护车辆,") && saved.contains("按时还车，车内整洁") && saved.contains("4.0"));
    }

    @Test
    public void carConfirmPutsTheChosenCarOnTheClashingOrder() {
        Intent start = intent(CarConfirmActivity.class, "orderNo", "ZD2026121600008").putExtra("flag", 1)
                .putExtra("vehNo", "粤B23456").putExtra("vehId", "1002").putExtra("brand", "本田").putExtra("model", "飞度")
                .putExtra("orderBeginTime", "2026-12-19 09:00:00").putExtra("orderEndTime", "2026-12-21 09:00:00");
        CarConfirmActivity confirm = Robolectric.buildActivity(CarConfirmActivity.class, start).setup().get();
        RecyclerView cars = confirm.findViewById(R.id.rv_cars);
        waitFor(() -> cars.getAdapter().getItemCount() > 0);
        confirm.findViewById(R.id.btnUpdateVehOrder).performClick();
        assertEquals("请选择车辆", ShadowToast.getTextOfLatestToast());
        shadowMainLooper().idle();

        row(cars, 0).findViewById(R.id.bn_change).performClick();
        String chosen = ((TextView) confirm.findViewById(R.id.tvVehNoNew)).getText().toString();
        confirm.findViewById(R.id.btnUpdateVehOrder).performClick();
        waitFor(confirm::isFinishing);
        assertEquals(chosen, field(server, "ZD2026121600008", "vehNo"));
    }

    @Test
    public void renewalPricesTheChosenTimesAndSavesTheBill() {
        Intent start = intent(RenewalActivity.class, RenewalActivity.INTENT_KEY_IN_ORDER_NO, "ZD2026121100007")
                .putExtra(RenewalActivity.INTENT_KEY_IN_RENEWAL_TIME_MODIFIABLE, true)
                .putExtra("startTime", "2026-12-17 10:00").putExtra("endTime", "2026-12-19 22:00");
        RenewalActivity renewal = Robolectric.buildActivity(RenewalActivity.class, start).setup().get();
        EditText rent = renewal.findViewById(R.id.tvRent);
        waitFor(() -> rent.getText().length() > 0);
        assertEquals("2天12小时", ((TextView) renewal.findViewById(R.id.tvTotalTime)).getText().toString());

        rent.setText("");
        renewal.findViewById(R.id.btnRenewal).performClick();
        assertEquals("请输入租金", ShadowToast.getTextOfLatestToast());
        shadowMainLooper().idle();

        rent.setText("1000");
        renewal.findViewById(R.id.btnRenewal).performClick();
        waitFor(renewal::isFinishing);
        assertEquals("1", field(server, "ZD2026121100007", "orderReletPayStatus"));

        RenewalRecordsActivity records = Robolectric.buildActivity(RenewalRecordsActivity.class,
                intent(RenewalRecordsActivity.class, RenewalRecordsActivity.INTENT_KEY_IN_ORDER_NO, "ZD2026121100007")).setup().get();
        RecyclerView list = records.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter().getItemCount() == 1 && ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 1);
        assertEquals("1000", ((TextView) row(list, 0).findViewById(R.id.tvRent)).getText().toString());
        shadowMainLooper().idle();
    }
}
