/*
 * Robolectric tests for AddStaffActivity against the test server, each with a fresh login and
 * activity. One test sends an SMS code to a new staff phone, reads the code back from the server,
 * saves, and checks that the account joined company "1". The other two check the length checks
 * made on the device and a code the server rejects.
 */
package com.zenmeno.carmanager.module.mine;

import android.widget.EditText;
import android.widget.TextView;

import com.zenmeno.carmanager.TestServer;
import com.zenmeno.carmanager.R;
import com.zenmeno.carmanager.module.mine.addStaff.AddStaffActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.shadows.ShadowLooper.shadowMainLooper;

/**
 * The admin adds a staff member by phone and SMS code; a short phone or code is
 * refused before anything is sent.
 */
@RunWith(RobolectricTestRunner.class)
public class AddStaffActivityTest extends MineHomeTestCase {
    /**
     * Phone of the new staff member. It has no account at the start, which the refusal test relies
     * on when it asserts null.
     */
    private static final String STAFF = "13800000003";
    private AddStaffActivity activity;

    @Before
    public void setUp() throws Exception {
        TestServer.login(server);
        activity = Robolectric.buildActivity(AddStaffActivity.class).setup().get();
    }

    /**
     * Idles the main looper after the click, so posted UI work such as a toast from a local check
     * is done before the test asserts.
     */
    private void click(int id) {
        activity.findViewById(id).performClick();
        shadowMainLooper().idle();
    }

    private void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void addsTheStaffMemberWithTheCodeSentToHisPhone() {
        type(R.id.et_staffphone, STAFF);
        click(R.id.tv_sendcode);
        TestServer.waitFor(() -> "验证码发送成功".equals(TestServer.toast()));
        // After one second of the countdown the send button shows "59s" and stays disabled while
        // the countdown runs.
        shadowMainLooper().idleFor(Duration.ofSeconds(1));
        TextView send = activity.findViewById(R.id.tv_sendcode);
        assertEquals("59s", send.getText().toString());
        assertFalse(send.isEnabled());

        // lastCode reads the code the server sent to STAFF, so the right code is typed without a
        // real SMS.
        type(R.id.et_code, TestServer.lastCode(STAFF));
        click(R.id.bn_add);
        TestServer.waitFor(activity::isFinishing);
        assertEquals("保存成功", TestServer.toast());
        synchronized (server.state()) {
            assertTrue(server.state().accountByPhone(STAFF).companies.contains("1"));
        }
    }

    @Test
    public void refusesAShortPhoneOrCode() {
        // A seven-digit phone fails the check on both buttons. These toasts come from checks on
        // the device, so they are asserted right after idling, with no wait on the server.
        type(R.id.et_staffphone, "1380000");
        click(R.id.bn_add);
        assertEquals("请输入正确的手机号码", TestServer.toast());
        click(R.id.tv_sendcode);
        assertEquals("请输入正确的手机号码", TestServer.toast());

        type(R.id.et_staffphone, STAFF);
        // A three-digit code is refused on the device. The null account afterwards shows that
        // nothing was saved on the server.
        type(R.id.et_code, "123");
        click(R.id.bn_add1);
        assertEquals("验证码错误", TestServer.toast());
        synchronized (server.state()) {
            assertTrue(server.state().accountByPhone(STAFF) == null);
        }
    }

    @Test
    public void theServerRefusesAWrongCodeAndTheScreenStays() {
        type(R.id.et_staffphone, STAFF);
        // "9999" has four digits, so it gets past the device check and only the server refuses it.
        // The activity must not finish.
        type(R.id.et_code, "9999");
        click(R.id.bn_add1);
        TestServer.waitFor(() -> "验证码错误或已失效".equals(TestServer.toast()));
        assertFalse(activity.isFinishing());
    }
}
