/*
 * Drives the login and set-password screens through Robolectric against the shared test server
 * from ServerTestCase. It checks what each flow leaves behind: the next activity started, the
 * session values in Constants, the login flag in PrefserHelper and the account records on the
 * server. Every test starts logged out with a stored privacy version. It then types into fields,
 * clicks and idles the main looper so posted work runs. Where the outcome depends on a server
 * reply, it polls with TestServer.waitFor. Account reads synchronize on the server state object,
 * as the test-side writes to it do.
 */
package com.zenmeno.carmanager.auth;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.talritix.carmanager.server.Account;
import com.zenmeno.carmanager.R;
import com.zenmeno.carmanager.ServerTestCase;
import com.zenmeno.carmanager.TestServer;
import com.zenmeno.carmanager.common.Constants;
import com.zenmeno.carmanager.data.PrefserHelper;
import com.zenmeno.carmanager.lanuncher.LauncherActivity;
import com.zenmeno.carmanager.setpwd.SetPwdActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.shadows.ShadowLooper.shadowMainLooper;

/**
 * Log in by password or SMS code, register, set the password, and the
 * privacy-version popup, against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class AuthTest extends ServerTestCase {
    /**
     * Runs before every test so each starts logged out with version "-1" stored.
     * aNewPrivacyVersionAsksAgainAndYesStoresIt then writes its own value over this one before
     * opening the screen.
     */
    @Before
    public void fresh() {
        TestServer.loggedOut();
        // consent given on the consent screen: the login screen takes the server's version silently
        RuntimeEnvironment.getApplication().getSharedPreferences("SP_GROUP_PrivacyPolicy", Context.MODE_PRIVATE)
                .edit().putString("PrivacyPolicyVersion", "-1").commit();
    }

    /**
     * Builds the activity through its whole setup lifecycle, then idles the main looper once so
     * tasks posted during creation have run before the test touches views. Server replies may
     * still be pending after this returns.
     */
    private static AuthActivity openLogin() {
        AuthActivity auth = Robolectric.buildActivity(AuthActivity.class).setup().get();
        shadowMainLooper().idle();
        return auth;
    }

    /**
     * Sets the text directly without idling the looper. The id must name an EditText under root,
     * or the cast throws.
     */
    private static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    /**
     * Idles after the click so handlers it posted run before the next assertion. Work that waits
     * on a network reply still needs TestServer.waitFor.
     */
    private static void click(AuthActivity auth, int id) {
        auth.findViewById(id).performClick();
        shadowMainLooper().idle();
    }

    /**
     * Returns null when no account has that phone, which registeringRefusesAPasswordOutsideTheRule
     * relies on.
     */
    private static Account account(String phone) {
        synchronized (server.state()) {
            return server.state().accountByPhone(phone);
        }
    }

    @Test
    public void passwordLoginOpensTheMainScreenAndKeepsTheSession() {
        AuthActivity auth = openLogin();
        type(auth.getWindow().getDecorView(), R.id.phone, TestServer.PHONE);
        type(auth.getWindow().getDecorView(), R.id.etxtCheckCode, TestServer.PASSWORD);
        ((CheckBox) auth.findViewById(R.id.check_box)).setChecked(true);
        // With the agreement box ticked beforehand, the click goes straight to the login request
        // and no consent dialog appears.
        click(auth, R.id.button_auth);

        // Waits until some activity has been started, then checks it is the launcher. The token in
        // Constants must equal the one the server stored for this account.
        TestServer.waitFor(() -> TestServer.next(auth) != null);
        assertEquals(LauncherActivity.class.getName(), TestServer.next(auth));
        assertEquals("10001", Constants.USER_ID);
        assertEquals(account(TestServer.PHONE).token, Constants.TOKEN);
        assertTrue(PrefserHelper.isLoggedIn());
    }

    @Test
    public void wrongPasswordIsRefusedWithTheServersMessageAndAnUntickedBoxAsksFirst() {
        AuthActivity auth = openLogin();
        type(auth.getWindow().getDecorView(), R.id.phone, TestServer.PHONE);
        type(auth.getWindow().getDecorView(), R.id.etxtCheckCode, "wrong99");
        // The agreement box is left unticked, so the click first raises a dialog asking to read
        // and agree. Pressing YES in it both ticks the box and sends the login, as the last
        // assertion confirms.
        click(auth, R.id.button_auth);

        Dialog ask = TestServer.dialogSaying("请阅读并同意");
        assertNotNull(ask);
        ask.findViewById(R.id.YES).performClick();
        // String.valueOf turns a missing toast into "null", so the wait simply keeps polling until
        // the server's message arrives.
        TestServer.waitFor(() -> "账号或密码错误".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // A refused login starts no activity.
        assertNull(TestServer.next(auth));
        assertTrue(((CheckBox) auth.findViewById(R.id.check_box)).isChecked());
    }

    @Test
    public void registeringWithTheSmsCodeCreatesTheAccountAndReturnsToLogin() {
        AuthActivity auth = openLogin();
        View root = auth.getWindow().getDecorView();
        // Switches to the registration panel, whose visibility is checked before its fields are
        // filled.
        click(auth, R.id.tv_gotorg);
        assertEquals(View.VISIBLE, auth.findViewById(R.id.cl_rg).getVisibility());
        type(root, R.id.et_rg_phone, "13700000007");
        click(auth, R.id.tv_rg_getcode);
        // Requesting a code makes the server record one for this phone. The test reads that code
        // back rather than assuming a value.
        TestServer.waitFor(() -> TestServer.lastCode("13700000007") != null);

        type(root, R.id.et_rg_code, TestServer.lastCode("13700000007"));
        type(root, R.id.et_rg_pw, "new_pw1");
        type(root, R.id.et_rg_pw_again, "new_pw1");
        ((CheckBox) auth.findViewById(R.id.check_box_rg)).setChecked(true);
        click(auth, R.id.bn_rg);

        // Success shows as the login panel becoming visible again; after that the server account
        // holds the new password.
        TestServer.waitFor(() -> auth.findViewById(R.id.ll_login).getVisibility() == View.VISIBLE);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        assertEquals("new_pw1", account("13700000007").password);
    }

    @Test
    public void registeringRefusesAPasswordOutsideTheRule() {
        AuthActivity auth = openLogin();
        View root = auth.getWindow().getDecorView();
        click(auth, R.id.tv_gotorg);
        type(root, R.id.et_rg_phone, "13700000008");
        type(root, R.id.et_rg_code, "1234");
        type(root, R.id.et_rg_pw, "short");
        type(root, R.id.et_rg_pw_again, "short");
        // "short" fails the password rule before any request is sent. The toast is read after a
        // single idle with no wait, and the server has no account for the phone. The box is
        // unticked and no code was requested, yet the format error still comes first.
        click(auth, R.id.bn_rg);
        assertEquals("密码格式错误", ShadowToast.getTextOfLatestToast());
        assertNull(account("13700000008"));
    }

    @Test
    public void smsLoginCountsDownAndSendsAnAccountWithoutPasswordToSetOne() {
        AuthActivity auth = openLogin();
        View root = auth.getWindow().getDecorView();
        // Switches to SMS login, which makes the resend button visible.
        click(auth, R.id.tv_changeloginway);
        TextView resend = auth.findViewById(R.id.btnReSend);
        assertEquals(View.VISIBLE, resend.getVisibility());
        type(root, R.id.phone, TestServer.PHONE_NO_PASSWORD);
        click(auth, R.id.btnReSend);
        TestServer.waitFor(() -> TestServer.lastCode(TestServer.PHONE_NO_PASSWORD) != null);
        // Once the code is sent, the button shows the seconds left, 59s being the first value
        // seen, and stays disabled.
        TestServer.waitFor(() -> "59s".equals(resend.getText().toString()));
        assertFalse(resend.isEnabled());

        type(root, R.id.etxtCheckCode, TestServer.lastCode(TestServer.PHONE_NO_PASSWORD));
        ((CheckBox) auth.findViewById(R.id.check_box)).setChecked(true);
        click(auth, R.id.button_auth);
        TestServer.waitFor(() -> TestServer.next(auth) != null);
        // An account without a password is sent to SetPwdActivity instead of the launcher.
        assertEquals(SetPwdActivity.class.getName(), TestServer.next(auth));

        // Moving the looper clock forward 60 seconds runs out the countdown, so the button shows
        // the resend label again.
        shadowMainLooper().idleFor(Duration.ofSeconds(60));
        assertEquals(auth.getString(R.string.re_send_code), resend.getText().toString());
    }

    @Test
    public void settingAPasswordSavesItAndOpensTheMainScreen() {
        // Gives the no-password account a known token and puts the same token and the user id into
        // Constants and the stored user id, so the set-password request runs as that account.
        Constants.USER_ID = "10002";
        synchronized (server.state()) {
            account(TestServer.PHONE_NO_PASSWORD).token = "setpwd-token";
        }
        Constants.TOKEN = "setpwd-token";
        PrefserHelper.saveStewardUserId("10002");
        SetPwdActivity setPwd = Robolectric.buildActivity(SetPwdActivity.class).setup().get();
        ((EditText) setPwd.findViewById(R.id.pwd)).setText("pass_word9");
        ((EditText) setPwd.findViewById(R.id.ed_pwd)).setText("pass_word8");
        // The two fields differ, so the click is refused locally with the mismatch toast after one
        // idle.
        setPwd.findViewById(R.id.determine).performClick();
        shadowMainLooper().idle();
        assertEquals("两次密码不一致", ShadowToast.getTextOfLatestToast());

        ((EditText) setPwd.findViewById(R.id.ed_pwd)).setText("pass_word9");
        // With matching fields the request reaches the server. Success starts the launcher and
        // updates the account's password.
        setPwd.findViewById(R.id.determine).performClick();
        TestServer.waitFor(() -> TestServer.next(setPwd) != null);
        assertEquals(LauncherActivity.class.getName(), TestServer.next(setPwd));
        assertEquals("pass_word9", account(TestServer.PHONE_NO_PASSWORD).password);
    }

    @Test
    public void aNewPrivacyVersionAsksAgainAndYesStoresIt() {
        // Version "1" is older than the one the app is later expected to store ("2"), so opening
        // login shows the privacy popup. Pressing YES stores "2" and closes the popup.
        RuntimeEnvironment.getApplication().getSharedPreferences("SP_GROUP_PrivacyPolicy", Context.MODE_PRIVATE)
                .edit().putString("PrivacyPolicyVersion", "1").commit();
        AuthActivity auth = openLogin();
        String text1 = auth.getString(R.string.privacy_text1);
        // The popup is looked up by its text from resources, and the test waits for it because it
        // appears only after the version reply.
        TestServer.waitFor(() -> TestServer.dialogSaying(text1) != null);
        Dialog popup = TestServer.dialogSaying(text1);
        popup.findViewById(R.id.YES).performClick();
        assertEquals("2", auth.getSharedPreferences("SP_GROUP_PrivacyPolicy", Context.MODE_PRIVATE)
                .getString("PrivacyPolicyVersion", null));
        assertFalse(popup.isShowing());
    }
}
