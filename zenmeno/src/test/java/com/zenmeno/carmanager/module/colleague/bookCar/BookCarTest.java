/*
 * Tests BookCarActivity on peer cars. open() builds the screen for a period of whole days that
 * starts at 10:00, a given number of days from now. orders() counts the peer orders on the server
 * under the state's lock. The tests cover pricing and a successful booking that hands off to
 * RechargePayActivity, and a refusal when the agreement is not checked. They also cover a period
 * ColleagueTestServer has already booked, and a car marked as gone, which shows an alert that
 * closes the screen.
 */
package com.zenmeno.carmanager.module.colleague.bookCar;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.zenmeno.carmanager.ServerTestCase;
import com.zenmeno.carmanager.TestServer;
import com.talritix.carmanager.server.State;
import com.zenmeno.carmanager.common.pay.RechargePayActivity;
import com.zenmeno.carmanager.module.colleague.ColleagueTestServer;
import com.zenmeno.carmanager.module.webview.WebViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

import static com.zenmeno.carmanager.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.shadowMainLooper;

/**
 * Booking a peer car shows its prices and the rent of the period, needs the
 * agreement, books it on the server and leads to payment; a taken period or a car gone is refused.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class BookCarTest extends ServerTestCase {
    private static final DateTimeFormatter MINUTE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");

    @Before
    public void login() {
        TestServer.login(server);
    }

    private BookCarActivity open(String vehId, int startDays, int days) {
        LocalDateTime from = LocalDateTime.now().plusDays(startDays).withHour(10).withMinute(0);
        // goloVehId is derived as vehId + 2000; for example, 1014 gives 3014.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BookCarActivity.class)
                .putExtra("vehId", vehId).putExtra("goloVehId", String.valueOf(Integer.parseInt(vehId) + 2000))
                .putExtra("startTime", from.format(MINUTE)).putExtra("endTime", from.plusDays(days).format(MINUTE));
        return Robolectric.buildActivity(BookCarActivity.class, intent).setup().get();
    }

    private static int orders() {
        synchronized (server.state()) {
            return server.state().fraternityOrders.size();
        }
    }

    @Test
    public void showsPricesAndBooksOnceAgreedThenOpensPayment() {
        BookCarActivity activity = open("1014", 1, 2);
        // The total and the daily rows arrive separately, so both must be filled before asserting.
        waitFor(() -> activity.tvPrice.getText().length() > 0 && activity.rvPrices.getAdapter().getItemCount() > 0);
        // Two days at 160 a day gives the total of 320.
        assertEquals("¥ 320", activity.tvPrice.getText().toString());
        assertEquals("丰田 卡罗拉", activity.tvCarName.getText().toString());
        assertEquals("2天", activity.tvUsetime.getText().toString());
        RecyclerView prices = activity.rvPrices;
        shadowMainLooper().idle();
        assertEquals("¥160/天", ((TextView) prices.findViewHolderForAdapterPosition(0).itemView.findViewWithTag("price")).getText().toString());

        activity.tvAgreement.performClick();
        // The agreement link opens a web page; consuming that intent keeps it out of the later
        // check for the payment screen.
        assertEquals(WebViewActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        shadowMainLooper().idle();

        activity.cbAgree.setChecked(true);
        activity.btnBookCarSave.performClick();
        // peek waits without consuming the intent, which the next line then takes.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent pay = shadowOf(activity).getNextStartedActivity();
        assertEquals(RechargePayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("320.00", pay.getStringExtra("money"));
        // The payment countdown is 1800000 ms, which is 30 minutes.
        assertEquals(1800000L, pay.getLongExtra("CountDownTime", -1));
        assertEquals("BookCarActivity", pay.getStringExtra("activity"));
        // The booking created on the server is in status "2".
        assertEquals("2", ColleagueTestServer.status(server, pay.getStringExtra("orderNo")));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withoutTheAgreementNothingIsBooked() {
        BookCarActivity activity = open("1015", 1, 1);
        waitFor(() -> activity.tvPrice.getText().length() > 0);
        // Counted before the click, so the check below shows that no order was added.
        int before = orders();
        activity.btnBookCarSave.performClick();
        shadowMainLooper().idle();
        assertEquals("请阅读并同意《立行车管家调车合同》", ShadowToast.getTextOfLatestToast());
        assertEquals(before, orders());
    }

    @Test
    public void aTakenPeriodIsRefused() {
        // Books the same car for the same start day first, so the period is already taken.
        ColleagueTestServer.order(server, "1016", 1, "2");
        BookCarActivity activity = open("1016", 1, 1);
        // String.valueOf keeps the comparison from failing while no toast has appeared yet.
        waitFor(() -> "该时段车辆已被预订".equals(String.valueOf(TestServer.toast())));
        int before = orders();
        activity.cbAgree.setChecked(true);
        // Clears the first toast, so the next wait can end only on the toast the save raises.
        ShadowToast.reset();
        activity.btnBookCarSave.performClick();
        waitFor(() -> "该时段车辆已被预订".equals(String.valueOf(TestServer.toast())));
        assertEquals(before, orders());
        // No payment screen was started.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aCarGoneClosesTheScreen() {
        // Marks the car as gone on the server before the screen opens, under the same lock the
        // helpers use.
        synchronized (server.state()) {
            server.state().cars.stream().filter(c -> "1017".equals(State.str(c, "vehId"))).forEach(c -> {
                c.addProperty("vehVerifyState", "4");
                c.addProperty("vehRentStatus", "INVACART");
            });
        }
        BookCarActivity activity = open("1017", 1, 1);
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("车辆不存在或已下架", shadowOf(dialog).getMessage().toString());
        // Pressing the positive button of that alert closes the booking screen.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowMainLooper().idle();
        assertTrue(activity.isFinishing());
    }
}
