/*
 * Drives the co-rent order list and detail screens under Robolectric against the shared test
 * server. Each test seeds orders on the server, builds the activity, and uses waitFor to poll
 * until the asynchronous load shows the expected rows. It then taps a status action and checks
 * either the started Intent or the status the server now records for the order. Orders are cleared
 * before each login, so every expected count comes only from the orders that test seeds.
 */
package com.zenmeno.carmanager.module.colleague.corentOrder;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zenmeno.carmanager.ServerTestCase;
import com.zenmeno.carmanager.TestServer;
import com.talritix.carmanager.server.Account;
import com.zenmeno.carmanager.R;
import com.zenmeno.carmanager.common.Constants;
import com.zenmeno.carmanager.common.GlobalTemp;
import com.zenmeno.carmanager.common.pay.RechargePayActivity;
import com.zenmeno.carmanager.data.PrefserHelper;
import com.zenmeno.carmanager.module.colleague.ColleagueTestServer;
import com.zenmeno.carmanager.module.order.CarConfirmActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import static com.zenmeno.carmanager.module.colleague.ColleagueTestServer.status;
import static com.zenmeno.carmanager.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.shadowMainLooper;

/**
 * The co-rent orders of the steward as renter (role 1) or as owner (role 2), by
 * status tab, with the action each status allows, the order detail and its fee detail.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class CoRentOrdersTest extends ServerTestCase {
    @Before
    public void login() {
        // The clear runs under the state object's monitor, as every access to server state in
        // these tests does. Emptying the orders here keeps counts such as 3 or 2 rows from
        // depending on earlier tests.
        synchronized (server.state()) {
            server.state().fraternityOrders.clear();
        }
        TestServer.login(server);
    }

    /** 赵敏 of company 2, whose cars the renter books. */
    private static void loginOwner() {
        // Switches the session on both sides. The server account gets the token and company 2, and
        // the app's static Constants and stored preferences get the same user id and token, so
        // requests built from either source match that account.
        synchronized (server.state()) {
            Account a = server.state().accountByPhone("13900000009");
            a.token = "owner-token";
            a.stewardComId = "2";
        }
        Constants.USER_ID = "10009";
        Constants.TOKEN = "owner-token";
        Constants.STEWARDCOM_ID = "2";
        PrefserHelper.saveStewardUserId("10009");
        PrefserHelper.saveStewardUserToken("owner-token");
    }

    /**
     * Builds each adapter position with getView and a null convert view, so every call reflects
     * the adapter's current data rather than a cached row. It matches on the end of the
     * order-number text because that text may hold more than the number. When no row matches it
     * throws AssertionError.
     */
    private static View row(CoRentOrdersAcitivty activity, String orderNo) {
        for (int i = 0; i < activity.lvCoRentOrders.getAdapter().getCount(); i++) {
            View row = activity.lvCoRentOrders.getAdapter().getView(i, null, activity.lvCoRentOrders);
            if (((TextView) row.findViewById(R.id.tv_order_number)).getText().toString().endsWith(orderNo)) {
                return row;
            }
        }
        throw new AssertionError(orderNo + " not listed");
    }

    /**
     * Turns row's AssertionError into false, so it can be polled inside waitFor while the list is
     * still loading.
     */
    private static boolean listed(CoRentOrdersAcitivty activity, String orderNo) {
        try {
            return row(activity, orderNo) != null;
        } catch (AssertionError e) {
            return false;
        }
    }

    /**
     * findViewHolderForAdapterPosition finds only bound holders, so the strip is scrolled and the
     * looper idled before lookup. The second idle lets the tab's click handler and any list reload
     * start before the caller checks. A position the adapter lacks leaves a null holder and a
     * NullPointerException.
     */
    private static void tab(RecyclerView tabs, int position) {
        tabs.scrollToPosition(position);
        shadowMainLooper().idle();
        tabs.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.rl_item).performClick();
        shadowMainLooper().idle();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void listsRentedOrdersByTabAndTakesTheCar() {
        // Three renter orders with different starting values. The order seeded with "2" must show
        // as 待付款 and the one with "5" as 待取车; the third only adds to the count of three rows.
        String unpaid = ColleagueTestServer.order(server, "1013", 1, "2");
        String toTake = ColleagueTestServer.order(server, "1015", 3, "5");
        ColleagueTestServer.order(server, "1016", 5, "10");
        CoRentOrdersAcitivty activity = Robolectric.buildActivity(CoRentOrdersAcitivty.class).setup().get();
        assertEquals("同行租车订单", activity.getTitleBar().getTitleTextView().getText().toString());
        // The list fills asynchronously after setup, so the row count is polled rather than read
        // at once.
        waitFor(() -> activity.lvCoRentOrders.getAdapter().getCount() == 3);

        View pay = row(activity, unpaid);
        assertEquals("待付款", text(pay, R.id.tv_order_status));
        assertEquals("支付", text(pay, R.id.tv_confirm_order));
        assertEquals("租金 ： ¥ 300.00", text(pay, R.id.tv_rent_cost));
        // Paying starts RechargePayActivity without a server call. Its CountDownTime extra must
        // exceed 1700 × 1000 = 1,700,000.
        pay.findViewById(R.id.tv_confirm_order).performClick();
        Intent payment = shadowOf(activity).getNextStartedActivity();
        assertEquals(RechargePayActivity.class.getName(), payment.getComponent().getClassName());
        assertTrue(payment.getLongExtra("CountDownTime", 0) > 1700 * 1000);

        View take = row(activity, toTake);
        assertEquals("待取车", text(take, R.id.tv_order_status));
        assertEquals("取车", text(take, R.id.tv_confirm_order));
        // Taking the car goes through the server. The test first waits for the server to record
        // "6" for the order, then for the reloaded row to offer 还车.
        take.findViewById(R.id.tv_confirm_order).performClick();
        waitFor(() -> "6".equals(status(server, toTake)));
        waitFor(() -> "还车".equals(text(row(activity, toTake), R.id.tv_confirm_order))); // the list reloads after the step

        // Tab positions 3 and 4 are checked after the take. The taken order must be the single row
        // under position 4, with tvEmpty gone.
        tab(activity.rvType, 3);
        waitFor(() -> activity.tvEmpty.getVisibility() == View.VISIBLE); // nothing left to take
        tab(activity.rvType, 4);
        waitFor(() -> activity.lvCoRentOrders.getAdapter().getCount() == 1 && activity.tvEmpty.getVisibility() == View.GONE);
        assertEquals("待还车", text(row(activity, toTake), R.id.tv_order_status));
    }

    @Test
    public void theTitleSwitchesToCarsLetOutAndTheOwnerConfirms() {
        // Both orders are on cars of company 2. The renter sees them in its list, and the owner
        // later confirms one and receives the other.
        String toConfirm = ColleagueTestServer.order(server, "1013", 1, "3");
        String returned = ColleagueTestServer.order(server, "1015", 3, "7");
        CoRentOrdersAcitivty renter = Robolectric.buildActivity(CoRentOrdersAcitivty.class).setup().get();
        waitFor(() -> renter.lvCoRentOrders.getAdapter().getCount() == 2);
        // onTitleClick shows a popup whose content view is one TextView naming the other list.
        // Clicking it retitles the screen and reloads it for the let-out side.
        renter.onTitleClick();
        TextView other = (TextView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("同行出租订单", other.getText().toString());
        other.performClick();
        assertEquals("同行出租订单", renter.getTitleBar().getTitleTextView().getText().toString());
        waitFor(() -> renter.tvEmpty.getVisibility() == View.VISIBLE); // company 1 lets no car out

        loginOwner();
        // Constants now hold the owner's session, so a new activity is built instead of reusing
        // the renter screen.
        CoRentOrdersAcitivty owner = Robolectric.buildActivity(CoRentOrdersAcitivty.class).setup().get();
        // the first load (as renter) must answer before the switch, or its late answer replaces the list
        long firstLoad = System.currentTimeMillis() + 500;
        // waitFor serves here as a fixed 500 ms pause, since the first load gives no condition to
        // wait on.
        waitFor(() -> System.currentTimeMillis() > firstLoad);
        owner.onTitleClick();
        ((TextView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()).performClick();
        // Both rows must be listed before either is read; listed tolerates the list still filling.
        waitFor(() -> listed(owner, toConfirm) && listed(owner, returned));
        View confirmCar = row(owner, toConfirm);
        assertEquals("确认车辆", text(confirmCar, R.id.tv_confirm_order));
        // 确认车辆 only starts CarConfirmActivity, with flag 2 and the order's car id 1013. 确认收车
        // instead changes the status on the server to "10".
        confirmCar.findViewById(R.id.tv_confirm_order).performClick();
        Intent confirm = shadowOf(owner).getNextStartedActivity();
        assertEquals(CarConfirmActivity.class.getName(), confirm.getComponent().getClassName());
        assertEquals(2, confirm.getIntExtra("flag", 0));
        assertEquals("1013", confirm.getStringExtra("vehId"));

        View receive = row(owner, returned);
        assertEquals("确认收车", text(receive, R.id.tv_confirm_order));
        receive.findViewById(R.id.tv_confirm_order).performClick();
        waitFor(() -> "10".equals(status(server, returned)));
    }

    @Test
    public void detailShowsTheOrderCancelsAfterAskingAndLeadsToTheFees() {
        String orderNo = ColleagueTestServer.order(server, "1015", 2, "5");
        // DetailActivity reads the role from the static GlobalTemp.CORENT_ROLE, so it is set
        // before the activity is built.
        GlobalTemp.CORENT_ROLE = 1;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailActivity.class).putExtra("orderNo", orderNo);
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
        // The order number filling in marks the end of the detail load, after which every other
        // field can be read.
        waitFor(() -> detail.tvOrderNumber.getText().length() > 0);
        assertEquals("待租客取车", detail.tvOrderStatus.getText().toString());
        assertEquals("¥ 300", detail.tvOrderPrice.getText().toString());
        assertEquals("别克 GL8", detail.tvCarBrands.getText().toString());
        assertTrue(detail.managerName.getText().toString().startsWith("赵"));
        assertEquals("取车", detail.btnConfirm.getText().toString());

        // The fee tap only starts an Intent, so the test builds ChargeDetailActivity from that
        // Intent itself. On that screen the paid amount shows and the income row tlIncome is gone.
        detail.tvOrderFeeDetails.performClick();
        Intent fees = shadowOf(detail).getNextStartedActivity();
        ChargeDetailActivity charge = Robolectric.buildActivity(ChargeDetailActivity.class, fees).setup().get();
        assertEquals("费用明细", charge.getTitleBar().getTitleTextView().getText().toString());
        assertEquals("¥ 300.00", charge.tvPay.getText().toString());
        assertEquals(View.GONE, charge.tlIncome.getVisibility());
        shadowMainLooper().idle();

        // Cancelling asks first, and only the positive button sends the cancel. Afterwards the
        // server holds "11", the detail shows 已取消, and llBoom is gone.
        detail.btnCancel.performClick();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("您确定要取消订单吗？", shadowOf(ask).getMessage().toString());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> "11".equals(status(server, orderNo)));
        waitFor(() -> "已取消".equals(detail.tvOrderStatus.getText().toString()));
        assertEquals(View.GONE, detail.llBoom.getVisibility());

        ColleagueTestServer.order(server, "1013", 6, "2"); // unpaid, not under 已取消
        // The full list holds both the cancelled order and the unpaid one just seeded. Tab
        // position 7 must narrow it to the cancelled order alone.
        CoRentOrdersAcitivty orders = Robolectric.buildActivity(CoRentOrdersAcitivty.class).setup().get();
        waitFor(() -> orders.lvCoRentOrders.getAdapter().getCount() == 2);
        tab(orders.rvType, 7);
        waitFor(() -> orders.lvCoRentOrders.getAdapter().getCount() == 1 && listed(orders, orderNo));
        assertEquals("已取消", text(row(orders, orderNo), R.id.tv_order_status));
    }
}
