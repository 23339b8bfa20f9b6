/*
 * Drives the first-run consent screen in MainActivity under Robolectric and checks what agreeing
 * or declining leaves in the app-wide AppApplication flags. openConsent builds the activity, lets
 * the welcome delay run out, and returns the RequireFragment that the nav host is showing. Each
 * test then clicks views through that fragment's binding and idles the main looper, so queued
 * navigation runs before the destination is asserted. One test follows agreement through the
 * three-page guide to the web_view shell; the other opens the privacy link, comes back and
 * declines.
 */
package com.talritix.carmanager.ui

import android.content.Context
import android.text.Spanned
import android.text.style.ClickableSpan
import android.widget.ImageView
import com.talritix.carmanager.AppApplication
import com.talritix.carmanager.AppTestCase
import com.talritix.carmanager.R
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class ConsentTest : AppTestCase() {

    /**
     * Assigning the base class's controller field keeps the built activity reachable for later
     * steps. Idling one second of main-looper time lets the welcome screen's delayed move to the
     * consent screen run.
     */
    private fun openConsent(): Pair<MainActivity, RequireFragment> {
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        return activity to shown(activity, R.id.nav_host_fragment_activity_main)
    }

    @Test
    fun agreeingTurnsOnCollectionAndLeadsThroughTheGuideToTheShell() {
        val (activity, consent) = openConsent()
        assertFalse(AppApplication.privacy_policy_ok)

        // Agreeing must set the policy flag, the collection preference and a non-empty device id,
        // and must clear new_user, all before the guide is shown.
        consent.b.tvOk.performClick()
        ShadowLooper.idleMainLooper()
        val nav = navController(activity, R.id.nav_host_fragment_activity_main)
        assertEquals(R.id.guide, nav.currentDestination?.id)
        assertTrue(AppApplication.privacy_policy_ok)
        assertTrue(activity.getSharedPreferences("jpush_stand_in", Context.MODE_PRIVATE).getBoolean("collection_auth", false))
        assertTrue(AppApplication.getMyDeviceId().isNotEmpty())
        assertFalse(AppApplication.new_user)

        val guide = shown<GuideFragment>(activity, R.id.nav_host_fragment_activity_main)
        assertEquals(3, guide.b.viewP.adapter!!.count)
        // Jumping to the last page (index 2) and idling lets the pager attach its page views.
        // Clicks on pages without a listener must leave the guide in place. single then requires
        // exactly one page with a listener, and clicking it must reach web_view.
        guide.b.viewP.currentItem = 2
        ShadowLooper.idleMainLooper()
        val pages = (0 until guide.b.viewP.childCount).map { guide.b.viewP.getChildAt(it) as ImageView }
        pages.forEach { if (!it.hasOnClickListeners()) it.performClick() }
        assertEquals(R.id.guide, nav.currentDestination?.id)
        pages.single { it.hasOnClickListeners() }.performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(R.id.web_view, nav.currentDestination?.id)
    }

    @Test
    fun theAgreementLinkOpensItsPageAndDecliningClosesTheApp() {
        val (activity, consent) = openConsent()
        val text = consent.b.tvAggreePri.text as Spanned
        val links = text.getSpans(0, text.length, ClickableSpan::class.java)
        // The spans are read in text order, agreement first and privacy second, so links[1] is the
        // privacy link used next.
        assertEquals(listOf("《用户协议》", "《隐私政策》"), links.map { text.substring(text.getSpanStart(it), text.getSpanEnd(it)) })

        links[1].onClick(consent.b.tvAggreePri)
        ShadowLooper.idleMainLooper()
        val privacy = shown<PrivacyFragment>(activity, R.id.nav_host_fragment_activity_main)
        assertEquals("《隐私政策》", privacy.b.tvTitle.text.toString())
        // The WebView shadow records the last URL passed to loadUrl, which must be the platform
        // privacy address.
        assertEquals(PrivacyFragment.PLATFORM_PRIVACY_URL, org.robolectric.Shadows.shadowOf(privacy.b.webView).lastLoadedUrl)

        privacy.b.btnLeft.performClick()
        ShadowLooper.idleMainLooper()
        val back = shown<RequireFragment>(activity, R.id.nav_host_fragment_activity_main)
        // Declining finishes the activity outright and leaves privacy_policy_ok false, so the next
        // start asks again.
        back.b.btnNo.performClick()
        assertTrue(activity.isFinishing)
        assertFalse(AppApplication.privacy_policy_ok)
    }
}
