package com.talritix.carmanager.ui

import android.app.Dialog
import android.content.Intent
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import com.google.gson.JsonObject
import com.sun.net.httpserver.HttpServer
import com.talritix.carmanager.AppTestCase
import com.talritix.carmanager.R
import java.net.InetSocketAddress
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class UpdateTest : AppTestCase() {

    private val apk = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/carmanager-2.1.0.apk") { ex ->
            val body = ByteArray(256 * 1024) { it.toByte() }
            ex.sendResponseHeaders(200, body.size.toLong())
            ex.responseBody.use { it.write(body) }
        }
        start()
    }
    private val android: JsonObject = synchronized(server.state()) { server.state().config.getAsJsonObject("versions").getAsJsonObject("A") }
    private val offered = android.get("server").asString

    private fun offer(path: String) = synchronized(server.state()) {
        android.addProperty("server", "http://127.0.0.1:${apk.address.port}$path")
    }

    @After
    fun restore() {
        synchronized(server.state()) { android.addProperty("server", offered) }
        apk.stop(0)
    }

    private fun updateDialog(): Dialog? = ShadowDialog.getShownDialogs().find { it.isShowing && it.findViewById<View>(R.id.tv_download) != null }

    @Test
    fun aNewerVersionIsOfferedDownloadedWithProgressAndInstalled() {
        offer("/carmanager-2.1.0.apk")
        val (activity, _) = openShell()
        waitUntil { updateDialog() != null }
        val dialog = updateDialog()!!
        assertEquals(android.get("comment").asString, dialog.findViewById<TextView>(R.id.tv_content).text.toString())

        dialog.findViewById<View>(R.id.tv_download).performClick()
        waitUntil { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(100, dialog.findViewById<ProgressBar>(R.id.pb).progress)
        val install = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, install.action)
        assertEquals("application/vnd.android.package-archive", install.type)
    }

    @Test
    fun aFailedDownloadOffersToTryAgain() {
        offer("/missing.apk")
        openShell()
        waitUntil { updateDialog() != null }
        val download = updateDialog()!!.findViewById<TextView>(R.id.tv_download)
        download.performClick()
        waitUntil { download.text.toString() == "重新下载" }
    }
}
