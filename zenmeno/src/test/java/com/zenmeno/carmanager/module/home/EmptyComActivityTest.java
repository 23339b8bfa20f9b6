/*
 * Builds EmptyComActivity for a logged-in steward and walks its exits in one test. Back is
 * consumed and leaves the screen open, and the create button starts WebViewActivity titled 创建组织.
 * The join button shows a dialog whose message starts with the join instructions, and the title
 * bar's right action logs out.
 */
package com.zenmeno.carmanager.module.home;

import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.TextView;

import com.zenmeno.carmanager.TestServer;
import com.zenmeno.carmanager.R;
import com.zenmeno.carmanager.auth.AuthActivity;
import com.zenmeno.carmanager.common.Constants;
import com.zenmeno.carmanager.module.mine.MineHomeTestCase;
import com.zenmeno.carmanager.module.webview.WebViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.shadowMainLooper;

/**
 * The screen for a steward without a company cannot be left by back; it opens the
 * create-company page, explains how to join, and logs out.
 */
@RunWith(RobolectricTestRunner.class)
public class EmptyComActivityTest extends MineHomeTestCase {
    @Before
    public void setUp() throws Exception {
        TestServer.login(server);
    }

    @Test
    public void createsJoinsOrLogsOut() {
        EmptyComActivity activity = Robolectric.buildActivity(EmptyComActivity.class).setup().get();
        // onKeyDown returning true means the screen handled back itself, and isFinishing staying
        // false shows it did not close.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(activity.isFinishing());

        activity.findViewById(R.id.bn_createcom).performClick();
        // Idling runs posted work before the started Intent or the latest dialog is read.
        shadowMainLooper().idle();
        Intent create = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), create.getComponent().getClassName());
        assertEquals("创建组织", create.getStringExtra("title"));

        activity.findViewById(R.id.bn_incom).performClick();
        shadowMainLooper().idle();
        Dialog join = ShadowDialog.getLatestDialog();
        assertTrue(join.isShowing());
        TextView message = join.findViewById(android.R.id.message);
        assertTrue(message.getText().toString().startsWith("请找组织管理员将您加入组织"));
        // The dialog is dismissed before the logout tap, so it is not left showing.
        join.dismiss();

        // Logging out finishes the screen, empties Constants.TOKEN and starts AuthActivity. That
        // Intent is read from the application shadow rather than the activity's.
        activity.getTitleBar().tvRight.performClick();
        shadowMainLooper().idle();
        assertTrue(activity.isFinishing());
        assertEquals("", Constants.TOKEN);
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AuthActivity.class.getName(), login.getComponent().getClassName());
    }
}
