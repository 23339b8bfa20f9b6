package com.zenmeno.carmanager.module.mine;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.zenmeno.carmanager.TestServer;
import com.zenmeno.carmanager.R;
import com.zenmeno.carmanager.auth.AuthActivity;
import com.zenmeno.carmanager.common.AppConfigInfo;
import com.zenmeno.carmanager.module.webview.WebViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.shadowMainLooper;

/**
 * Settings shows the version, opens the agreement page, and changes the password
 * (code, verify, new password twice), which logs out.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest extends MineHomeTestCase {
    /**
     * The settings screen under test, rebuilt before each test.
     */
    private SettingActivity activity;

    @Before
    public void setUp() throws Exception {
        // Logging in comes before the activity is built, so it opens for a logged-in steward.
        TestServer.login(server);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class)
                .putExtra("phoneNumber", TestServer.PHONE);
        activity = Robolectric.buildActivity(SettingActivity.class, intent).setup().get();
    }

    /**
     * Looks the view up from the given root, so the one helper serves the activity window and the
     * dialogs' own windows alike.
     */
    private void click(android.view.View root, int id) {
        root.findViewById(id).performClick();
        shadowMainLooper().idle();
    }

    @Test
    public void changesThePasswordWithACodeAndLogsOut() {
        // The version line shows the app version from AppConfigInfo.
        assertEquals(AppConfigInfo.app_version, ((TextView) activity.findViewById(R.id.tv_version)).getText().toString());
        click(activity.getWindow().getDecorView(), R.id.rl_agree);
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());

        click(activity.getWindow().getDecorView(), R.id.rl_changepw);
        // The code dialog's views sit in their own window, so its root view is taken once and used
        // for every later lookup.
        android.view.View codeView = activity.codeDialog.findViewById(R.id.tv_msg).getRootView();
        assertEquals("验证码将发送到" + TestServer.PHONE, ((TextView) codeView.findViewById(R.id.tv_msg)).getText().toString());
        click(codeView, R.id.tv_sendcode);
        TestServer.waitFor(() -> "验证码发送成功".equals(TestServer.toast()));
        ((EditText) codeView.findViewById(R.id.et_code)).setText(TestServer.lastCode(TestServer.PHONE));
        click(codeView, R.id.bn_save);
        // changDialog is only made once the server has accepted the code, so it stays null until
        // then.
        TestServer.waitFor(() -> activity.changDialog != null && activity.changDialog.isShowing());

        android.view.View pwView = activity.changDialog.findViewById(R.id.et_pw).getRootView();
        ((EditText) pwView.findViewById(R.id.et_pw)).setText("newpass123");
        ((EditText) pwView.findViewById(R.id.et_pwcon)).setText("newpass123");
        click(pwView, R.id.bn_save);
        // Saving the new password finishes the activity after the server answers, so it waits
        // rather than asserting at once.
        TestServer.waitFor(activity::isFinishing);

        synchronized (server.state()) {
            assertEquals("newpass123", server.state().accountByPhone(TestServer.PHONE).password);
        }
        // The login screen's start is read from the application's shadow, not the activity's.
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AuthActivity.class.getName(), login.getComponent().getClassName());
    }

    @Test
    public void opensThePagesCallsServiceAndLogsOut() {
        // Each row holds a view id name, the expected page title and the expected end of the page
        // URL.
        String[][] pages = {{"rl_privacy", "隐私协议", "configKey=lxcgj_yh_ysxy"},
                {"rl_appointment", "立行的约定", "configKey=lxcgj_steward_appointment"},
                {"rl_training", "智能培训", "#/train?phone=" + TestServer.PHONE}};
        for (String[] page : pages) {
            // the pages share one guard against taps within a second (of the wall clock)
            try {
                // Just over one second, so each tap clears the shared guard left by the previous
                // one.
                Thread.sleep(1001);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            // The table holds id names, so each is turned into a resource id with getIdentifier at
            // run time.
            click(activity.getWindow().getDecorView(), activity.getResources().getIdentifier(page[0], "id", activity.getPackageName()));
            Intent open = shadowOf(activity).getNextStartedActivity();
            assertEquals(page[1], open.getStringExtra("title"));
            // Every page URL starts at the app's configured base URL.
            assertTrue(open.getStringExtra("url").startsWith(com.zenmeno.carmanager.common.APIURL.getBaseUrl()));
            assertTrue(open.getStringExtra("url").endsWith(page[2]));
        }

        click(activity.getWindow().getDecorView(), R.id.tv_server_phone);
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        // The service row opens the dialer with the service number from resources, not a direct
        // call.
        assertEquals("tel:" + activity.getString(R.string.contact_service_phone), call.getDataString());

        click(activity.getWindow().getDecorView(), R.id.tv_logoff);
        assertEquals(LogOffActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        click(activity.getWindow().getDecorView(), R.id.login_out);
        // Cancelling the logout prompt leaves the activity running.
        TestServer.tap("取消");
        assertFalse(activity.isFinishing());
        click(activity.getWindow().getDecorView(), R.id.login_out);
        assertTrue(TestServer.shownText("确定退出登录吗？") != null);
        TestServer.tap("退出");
        // Confirming logs out: the activity finishes, the token is cleared and the login screen is
        // started.
        assertTrue(activity.isFinishing());
        assertEquals("", com.zenmeno.carmanager.common.Constants.TOKEN);
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AuthActivity.class.getName(), login.getComponent().getClassName());
    }

    @Test
    public void refusesAShortCodeAWrongCodeAndUnmatchedPasswords() {
        click(activity.getWindow().getDecorView(), R.id.rl_changepw);
        android.view.View codeView = activity.codeDialog.findViewById(R.id.tv_msg).getRootView();
        ((EditText) codeView.findViewById(R.id.et_code)).setText("12");
        click(codeView, R.id.bn_save);
        assertEquals("验证码错误", TestServer.toast());
        assertTrue(activity.codeDialog.isShowing());

        ((EditText) codeView.findViewById(R.id.et_code)).setText("0000");
        // A code of full length that the server never issued is refused by the server, so it waits
        // for the toast, and changDialog is never made.
        click(codeView, R.id.bn_save);
        TestServer.waitFor(() -> "验证码错误或已失效".equals(TestServer.toast()));
        assertTrue(activity.changDialog == null);

        // Issues a real code, then reopens the code dialog and takes the new dialog's root view.
        click(codeView, R.id.tv_sendcode);
        TestServer.waitFor(() -> "验证码发送成功".equals(TestServer.toast()));
        click(activity.getWindow().getDecorView(), R.id.rl_changepw);
        codeView = activity.codeDialog.findViewById(R.id.tv_msg).getRootView();
        ((EditText) codeView.findViewById(R.id.et_code)).setText(TestServer.lastCode(TestServer.PHONE));
        click(codeView, R.id.bn_save);
        TestServer.waitFor(() -> activity.changDialog != null && activity.changDialog.isShowing());
        android.view.View pwView = activity.changDialog.findViewById(R.id.et_pw).getRootView();
        // Saving with both fields empty is refused before any request.
        click(pwView, R.id.bn_save);
        assertEquals("请完整填写", TestServer.toast());
        ((EditText) pwView.findViewById(R.id.et_pw)).setText("newpass123");
        ((EditText) pwView.findViewById(R.id.et_pwcon)).setText("newpass124");
        // Two passwords that differ are refused as well.
        click(pwView, R.id.bn_save);
        assertEquals("两次密码输入不一致", TestServer.toast());
        // Neither refusal finishes the activity, so no logout took place.
        assertFalse(activity.isFinishing());
    }
}
