/*
 * Tests the app update offer shown over the H5 shell, driven by the test server's config. The
 * android field holds the "A" entry under versions, and offer rewrites its server path so that the
 * app finds either a newer installer or a missing one. Gson's getAsJsonObject returns the live
 * nested object, so edits reach the server directly. restore writes the original path back after
 * each test. The dialog is located by its tv_download view. The tests check download progress and
 * the install intent, a single re-offer after returning to the shell, and the retry label after a
 * failed download.
 */
package com.talritix.carmanager.ui

import android.app.Dialog
import android.content.Intent
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import com.google.gson.JsonObject
import com.talritix.carmanager.AppTestCase
import com.talritix.carmanager.R
import com.talritix.carmanager.viewmodels.MainViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getActivityViewModel
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class UpdateTest : AppTestCase() {

    /**
     * The nested object is read once at construction, under the state's lock.
     */
    private val android: JsonObject = synchronized(server.state()) { server.state().config.getAsJsonObject("versions").getAsJsonObject("A") }
    private val offered = android.get("server").asString

    /** A path the server names under its own address: it serves the installers under download/. */
    private fun offer(path: String) = synchronized(server.state()) {
        // Writing into the shared object changes what the server reports on its next config
        // request.
        android.addProperty("server", path)
    }

    @After
    fun restore() {
        synchronized(server.state()) { android.addProperty("server", offered) }
    }

    private fun updateDialog(): Dialog? = ShadowDialog.getShownDialogs().find { it.isShowing && it.findViewById<View>(R.id.tv_download) != null }

    @Test
    fun aNewerVersionIsOfferedDownloadedWithProgressAndInstalled() {
        offer("download/carmanager-2.1.0.apk")
        val (activity, _) = openShell()
        waitUntil { updateDialog() != null }
        val dialog = updateDialog()!!
        // The dialog body shows the comment text from the same config entry.
        assertEquals(android.get("comment").asString, dialog.findViewById<TextView>(R.id.tv_content).text.toString())

        dialog.findViewById<View>(R.id.tv_download).performClick()
        // Once the install activity starts, the progress bar must show 100. The intent must view
        // the file with the APK MIME type.
        waitUntil { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(100, dialog.findViewById<ProgressBar>(R.id.pb).progress)
        val install = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, install.action)
        assertEquals("application/vnd.android.package-archive", install.type)
        dialog.findViewById<View>(R.id.iv_close).performClick()
        // Closing after a finished download raises no toast.
        assertNull(ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aReturnToTheShellOffersTheUpdateOnce() {
        offer("download/carmanager-2.1.0.apk")
        val (activity, shell) = openShell()
        waitUntil { updateDialog() != null }
        updateDialog()!!.findViewById<View>(R.id.iv_close).performClick()
        // The current updateState is kept so that a new value can be detected by identity (!==).
        // Logging out and pressing back returns to the shell, which checks again. Exactly one
        // update dialog must then be showing.
        val vm = shell.getActivityViewModel<MainViewModel>()
        val answered = vm.updateState.value
        callBridge(shell.b.webView, "{\"type\":\"logout\",\"data\":\"\"}")
        activity.onBackPressedDispatcher.onBackPressed()
        waitUntil { vm.updateState.value !== answered }
        assertEquals(1, ShadowDialog.getShownDialogs().count { it.isShowing && it.findViewById<View>(R.id.tv_download) != null })
    }

    @Test
    fun aFailedDownloadOffersToTryAgain() {
        // No installer exists at this path, so the download fails and the button changes to its
        // retry label.
        offer("missing.apk")
        openShell()
        waitUntil { updateDialog() != null }
        val download = updateDialog()!!.findViewById<TextView>(R.id.tv_download)
        download.performClick()
        waitUntil { download.text.toString() == "重新下载" }
    }
}
