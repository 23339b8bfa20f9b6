/*
 * Checks where SplashActivity sends the user, what the consent screen RequireAcitivity shows and
 * stores, and that GuideActivity leads to login. Before each test the session is logged out and
 * the default SPUtils store is cleared. The routing test then adds the new_user flag and the saved
 * login step by step, building a fresh splash each time through routeFromSplash.
 */
package com.zenmeno.carmanager.splash;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.zenmeno.carmanager.R;
import com.zenmeno.carmanager.ServerTestCase;
import com.zenmeno.carmanager.TestServer;
import com.zenmeno.carmanager.auth.AuthActivity;
import com.zenmeno.carmanager.common.APIURL;
import com.zenmeno.carmanager.common.Constants;
import com.zenmeno.carmanager.data.PrefserHelper;
import com.zenmeno.carmanager.lanuncher.LauncherActivity;
import com.zenmeno.carmanager.module.webview.WebViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The splash screen's routing, the consent screen and the guide.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashTest extends ServerTestCase {
    @Before
    public void fresh() {
        TestServer.loggedOut();
        SPUtils.getInstance().clear();
    }

    private static String routeFromSplash() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The splash decides during setup and finishes at once; TestServer.next then yields the
        // screen it started.
        assertTrue(splash.isFinishing());
        return TestServer.next(splash);
    }

    @Test
    public void splashSendsNewUsersToConsentLoggedInUsersToMainAndOthersToLogin() {
        // With no new_user flag stored, the splash routes to the consent screen.
        assertEquals(RequireAcitivity.class.getName(), routeFromSplash());

        SPUtils.getInstance().put("new_user", true);
        // The flag alone, without a saved login, routes to AuthActivity.
        assertEquals(AuthActivity.class.getName(), routeFromSplash());

        PrefserHelper.setLoggedIn(true);
        PrefserHelper.saveStewardUserId("10001");
        PrefserHelper.saveStewardUserToken("tok");
        PrefserHelper.saveStewardComId("1");
        // A logged-in session routes to the launcher, and the saved id, token and company id are
        // loaded into Constants on the way.
        assertEquals(LauncherActivity.class.getName(), routeFromSplash());
        assertEquals("10001", Constants.USER_ID);
        assertEquals("tok", Constants.TOKEN);
        assertEquals("1", Constants.STEWARDCOM_ID);
    }

    @Test
    public void consentListsFivePermissionsLinksThePrivacyPageAndAgreeingOpensTheGuide() {
        RequireAcitivity require = Robolectric.buildActivity(RequireAcitivity.class).setup().get();
        RecyclerView rows = require.findViewById(R.id.rl_pers);
        assertEquals(5, rows.getAdapter().getItemCount());

        TextView links = require.findViewById(R.id.tv_aggree_pri);
        Spannable text = (Spannable) links.getText();
        ClickableSpan[] spans = text.getSpans(0, text.length(), ClickableSpan.class);
        // The last clickable span in the agreement text is the one whose tap opens the privacy
        // page.
        spans[spans.length - 1].onClick(links);
        android.content.Intent web = shadowOf(require).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(APIURL.PLATFORM_PRIVACY_url(), web.getStringExtra("url"));
        // The privacy URL is built on the test server's base URL.
        assertTrue(web.getStringExtra("url").startsWith(server.baseUrl()));

        require.findViewById(R.id.bn_YES).performClick();
        assertEquals(GuideActivity.class.getName(), TestServer.next(require));
        // Agreeing also stores "-1" as the accepted privacy version in its own preferences file.
        assertEquals("-1", require.getSharedPreferences("SP_GROUP_PrivacyPolicy", Context.MODE_PRIVATE)
                .getString("PrivacyPolicyVersion", null));
    }

    @Test
    public void guideHasThreePagesAndItsButtonOpensLoginOnce() {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        ViewPager pager = guide.findViewById(R.id.view_pager);
        assertEquals(3, pager.getAdapter().getCount());
        // Moves to the last of the three pages before the button is tapped.
        pager.setCurrentItem(2);

        guide.findViewById(R.id.button).performClick();
        assertEquals(AuthActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        // A second lookup returning null shows the button started exactly one activity.
        assertNull(shadowOf(guide).getNextStartedActivity());
        assertTrue(guide.isFinishing());
    }
}
