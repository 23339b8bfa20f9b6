/*
 * Robolectric tests for LogOffActivity against the test server, each with a fresh login and
 * activity. openCodeDialog presses commit and waits for a new code dialog. The tests use that
 * dialog's root view to type the code the server sent and submit it, then check the result panel,
 * the error toasts, or the resend countdown.
 */
package com.zenmeno.carmanager.module.mine;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zenmeno.carmanager.TestServer;
import com.zenmeno.carmanager.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.shadows.ShadowLooper.shadowMainLooper;

/**
 * Log off checks the account, sends a code, and with the code logs the account off
 * and shows the result panel (its exit button ends the process, so it is not pressed here).
 */
@RunWith(RobolectricTestRunner.class)
public class LogOffActivityTest extends MineHomeTestCase {
    private LogOffActivity activity;

    @Before
    public void setUp() throws Exception {
        TestServer.login(server);
        activity = Robolectric.buildActivity(LogOffActivity.class).setup().get();
    }

    /**
     * Remembers the dialog shown before the click, so the wait ends only on a new dialog holding
     * bncodecommit, not on one from an earlier open. The dialog's root view is returned so any of
     * its views can be found.
     */
    private View openCodeDialog() {
        Dialog before = ShadowDialog.getLatestDialog();
        activity.findViewById(R.id.bn_commit).performClick();
        shadowMainLooper().idle();
        TestServer.waitFor(() -> ShadowDialog.getLatestDialog() != before
                && ShadowDialog.getLatestDialog().findViewById(R.id.bncodecommit) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog.findViewById(R.id.bncodecommit).getRootView();
    }

    @Test
    public void logsTheAccountOffWithTheCode() {
        View code = openCodeDialog();
        // The dialog shows TestServer.PHONE with its middle four digits masked.
        assertEquals("138****0001 ,", ((TextView) code.findViewById(R.id.tv_phone_number)).getText().toString());
        ((EditText) code.findViewById(R.id.et_code)).setText(TestServer.lastCode(TestServer.PHONE));
        // With the correct code the account disappears from server state, and rl_result replaces
        // rl_apply.
        code.findViewById(R.id.bncodecommit).performClick();
        shadowMainLooper().idle();
        TestServer.waitFor(() -> activity.findViewById(R.id.rl_result).getVisibility() == View.VISIBLE);

        assertEquals(View.GONE, activity.findViewById(R.id.rl_apply).getVisibility());
        synchronized (server.state()) {
            assertNull(server.state().accountByPhone(TestServer.PHONE));
        }
    }

    @Test
    public void refusesAShortCodeAndReportsAWrongOne() {
        View code = openCodeDialog();
        ((EditText) code.findViewById(R.id.et_code)).setText("12");
        code.findViewById(R.id.bncodecommit).performClick();
        shadowMainLooper().idle();
        assertEquals("请输入正确的验证码", TestServer.toast());

        String sent = TestServer.lastCode(TestServer.PHONE);
        ((EditText) code.findViewById(R.id.et_code)).setText(sent.equals("0000") ? "1111" : "0000");
        code.findViewById(R.id.bncodecommit).performClick();
        shadowMainLooper().idle();
        // String.valueOf turns a null toast into "null", so the wait keeps polling instead of
        // throwing.
        TestServer.waitFor(() -> String.valueOf(TestServer.toast()).startsWith("注销失败,"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_apply).getVisibility());
        synchronized (server.state()) {
            assertTrue(server.state().accountByPhone(TestServer.PHONE) != null);
        }
    }

    @Test
    public void resendIsOfferedOnlyAfterTheCountdownEndsInEveryDialog() {
        View code = openCodeDialog();
        TextView resend = code.findViewById(R.id.tv_resend);
        // Sixty-one seconds runs past the countdown, after which the resend label appears.
        shadowMainLooper().idleFor(Duration.ofSeconds(61));
        assertEquals("重新获取", resend.getText().toString());
        code.findViewById(R.id.iv_close).performClick();
        shadowMainLooper().idle();

        View again = openCodeDialog();
        // The code is read after reopening. Tapping resend at once in the new dialog must not send
        // another code, so lastCode stays the same and the dialog stays open.
        String first = TestServer.lastCode(TestServer.PHONE);
        again.findViewById(R.id.tv_resend).performClick();
        shadowMainLooper().idle();
        assertEquals(first, TestServer.lastCode(TestServer.PHONE));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
