/*
 * Opens the pay screen with an order created on the test server by ColleagueTestServer.order, a
 * fixed amount and a countdown in milliseconds, after logging in before each test. One test checks
 * the shown amount, the time left, the Alipay reply and where the back action leads. The other
 * lets the countdown expire on the looper clock and checks that payment is then refused.
 */
package com.zenmeno.carmanager.common.pay;

import android.content.Intent;

import com.zenmeno.carmanager.ServerTestCase;
import com.zenmeno.carmanager.TestServer;
import com.zenmeno.carmanager.R;
import com.zenmeno.carmanager.common.GlobalTemp;
import com.zenmeno.carmanager.module.colleague.ColleagueTestServer;
import com.zenmeno.carmanager.module.colleague.corentOrder.DetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static com.zenmeno.carmanager.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.shadowMainLooper;

/**
 * The pay screen shows the amount and the time left; Alipay (the stand-in) answers
 * unpaid and the screen says so; once the time is up it takes no payment.
 */
@RunWith(RobolectricTestRunner.class)
public class RechargePayTest extends ServerTestCase {
    @Before
    public void login() {
        TestServer.login(server);
    }

    /**
     * CountDownTime is in milliseconds: 30 * 60 * 1000 shows as 30 minutes and 0 seconds.
     */
    private RechargePayActivity open(String orderNo, long countDown) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RechargePayActivity.class)
                .putExtra("orderNo", orderNo).putExtra("money", "300.00").putExtra("CountDownTime", countDown)
                .putExtra("activity", "BookCarActivity");
        return Robolectric.buildActivity(RechargePayActivity.class, intent).setup().get();
    }

    @Test
    public void alipayAnswersUnpaidAndTheScreenSaysSo() {
        // With role 2 set here, the back action is expected to open DetailActivity and leave the
        // role at 1.
        GlobalTemp.CORENT_ROLE = 2; // as the owner's order list leaves it
        RechargePayActivity activity = open(ColleagueTestServer.order(server, "1013", 1, "2"), 30 * 60 * 1000);
        assertEquals("¥ 300.00", activity.tvMoneyCount.getText().toString());
        assertEquals("支付宝支付", activity.tvText.getText().toString());
        // Accepts exactly 30 minutes or 29 minutes and fifty-odd seconds, so a slow start still
        // passes. The text doubles as the failure message.
        assertTrue(activity.tvTime.getText().toString(), activity.tvTime.getText().toString().matches("(30分0秒|29分5\\d秒)"));

        activity.findViewById(R.id.rl_alipay).performClick();
        // The payment reply is a failure, shown as a toast, and the screen stays open.
        waitFor(() -> "支付失败".equals(String.valueOf(TestServer.toast())));
        assertFalse(activity.isFinishing());

        activity.onLeftClick();
        assertEquals(DetailActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals("the renter's detail", 1, GlobalTemp.CORENT_ROLE);
    }

    @Test
    public void noPaymentOnceTheTimeIsUp() {
        RechargePayActivity activity = open(ColleagueTestServer.order(server, "1014", 1, "2"), 3000);
        // A 3000 ms countdown moved 4 seconds forward on the looper clock reaches zero, and the
        // time label switches to the cancelled text.
        shadowMainLooper().idleFor(Duration.ofSeconds(4));
        assertEquals("订单已经取消", activity.tvTime.getText().toString());
        // Once cancelled, tapping the Alipay row only repeats that message as a toast.
        activity.findViewById(R.id.rl_alipay).performClick();
        shadowMainLooper().idle();
        assertEquals("订单已经取消", TestServer.toast());
    }
}
