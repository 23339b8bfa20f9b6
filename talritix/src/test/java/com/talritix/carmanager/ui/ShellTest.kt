/*
 * Tests the H5 shell, a WebViewFragment inside MainActivity, through Robolectric's WebView shadow,
 * which records the last loaded URL and the last evaluated JavaScript. The tests cover the start
 * URL, page-finished handling that injects the bar height and toggles the message button, back
 * navigation through web history, the once-only notification permission dialog, and restoring web
 * state on recreation.
 */
package com.talritix.carmanager.ui

import android.view.View
import com.talritix.carmanager.AppApplication
import com.talritix.carmanager.AppTestCase
import com.talritix.carmanager.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class ShellTest : AppTestCase() {

    @Test
    fun loadsTheH5PagesWithTheClientVersionAndAnswersPageFinished() {
        val (_, shell) = openShell()
        val web = shadowOf(shell.b.webView)
        // The start URL is the server base plus the H5 index, with partner and clientVersion as
        // query parameters after the hash route.
        assertEquals(
            server.baseUrl() + "api/v1/h5web/stewardApp/index.html#/pages/otherPage/appOpen?partner=3000001&clientVersion=2.0.0",
            web.lastLoadedUrl
        )

        // Finishing the index route injects setBarHeight and shows the message button. Finishing
        // any other route, here the order list, hides it.
        web.webViewClient.onPageFinished(shell.b.webView, server.baseUrl() + "api/v1/h5web/stewardApp/index.html#/pages/index/index")
        ShadowLooper.idleMainLooper()
        assertTrue(web.lastEvaluatedJavascript, web.lastEvaluatedJavascript.startsWith("javascript:setBarHeight({height: "))
        assertEquals(View.VISIBLE, shell.b.rlMsg.visibility)

        web.webViewClient.onPageFinished(shell.b.webView, server.baseUrl() + "api/v1/h5web/stewardApp/index.html#/pages/order/list")
        assertEquals(View.GONE, shell.b.rlMsg.visibility)
    }

    @Test
    fun backWalksTheWebHistoryThenLeaves() {
        val (activity, shell) = openShell()
        val web = shadowOf(shell.b.webView)
        // While the WebView can go back, back calls goBack once and the activity stays. Without
        // history, back finishes it.
        web.setCanGoBack(true)
        activity.onBackPressedDispatcher.onBackPressed()
        assertEquals(1, web.goBackInvocations)
        assertFalse(activity.isFinishing)

        web.setCanGoBack(false)
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun theNotificationPermissionIsAskedOnce() {
        openShell()
        val dialog = notificationDialog()!!
        assertTrue(dialog.isShowing)
        dialog.findViewById<View>(R.id.tv_reject).performClick()
        assertFalse(dialog.isShowing)
        // Rejecting closes the dialog and sets show_notification to true.
        assertTrue(AppApplication.show_notification)

        // reset clears the recorded dialogs, so notificationDialog sees only those from the second
        // shell, and there are none.
        ShadowDialog.reset()
        openShell()
        assertNull(notificationDialog())
    }

    private fun notificationDialog() = ShadowDialog.getShownDialogs().find { it.findViewById<View>(R.id.tv_reject) != null }

    @Test
    fun aRecreatedShellRestoresItsPageInsteadOfReloading() {
        val (_, shell) = openShell()
        val outState = android.os.Bundle()
        // The saved bundle must hold webViewState. After recreate, the new fragment loads no URL,
        // yet it still injects setBarHeight.
        shell.onSaveInstanceState(outState)
        assertTrue(outState.containsKey("webViewState"))
        controller.recreate()
        ShadowLooper.idleMainLooper()
        val again = shown<WebViewFragment>(controller.get(), R.id.nav_host_fragment_activity_main)
        assertNull(shadowOf(again.b.webView).lastLoadedUrl)
        assertTrue(shadowOf(again.b.webView).lastEvaluatedJavascript.startsWith("javascript:setBarHeight("))
    }
}
