/*
 * Tests the video flow requested by the H5 page over the JS bridge. selectVideo sends a
 * selectVideo message with a target file path, and the app then asks for permission or opens a
 * chooser. The picked content is copied, compressed and uploaded, and each phase is reported back
 * to the page by evaluating compressVideo, updateVideo or finishVideo. pickVideo grants the
 * permissions, answers the chooser with a content URI backed by the given bytes, and idles the
 * looper. Success is checked against the objects stored in server state. Each failure must end
 * with an empty finishVideo and a toast.
 */
package com.talritix.carmanager.ui

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import com.talritix.carmanager.AppTestCase
import com.talritix.carmanager.R
import com.talritix.carmanager.common.Constants
import java.io.ByteArrayInputStream
import kotlin.random.Random
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class VideoTest : AppTestCase() {

    private fun lastJs(shell: WebViewFragment) = shadowOf(shell.b.webView).lastEvaluatedJavascript

    private fun selectVideo(shell: WebViewFragment, filePath: String) =
        callBridge(shell.b.webView, "{\"type\":\"selectVideo\",\"data\":{\"filePath\":\"$filePath\"}}")

    /**
     * Grants camera plus video and image reading on the shadow application, so the app skips its
     * explanation dialog.
     */
    private fun grantCamera() = shadowOf(RuntimeEnvironment.getApplication())
        .grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_IMAGES)

    /** The H5 page asks for a video and the user picks one of [bytes] in the gallery. */
    private fun pickVideo(activity: MainActivity, shell: WebViewFragment, filePath: String, bytes: ByteArray) {
        grantCamera()
        selectVideo(shell, filePath)
        val chooser = started(activity)
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The content resolver serves the given bytes for this URI, and the chooser result returns
        // it as its data.
        val picked = Uri.parse("content://media/external/video/media/9")
        shadowOf(RuntimeEnvironment.getApplication().contentResolver).registerInputStream(picked, ByteArrayInputStream(bytes))
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, Intent().setData(picked))
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun aLargeVideoIsCopiedCompressedAndUploadedToTheBucket() {
        signIn(newAccount())
        val (activity, shell) = openShell()
        // A seed of 7 gives the same 21,000,000 bytes on every run. The final assertArrayEquals
        // compares the stored object with them byte for byte.
        val video = Random(7).nextBytes(21_000_000)
        // while the test holds the server's lock, the STS request waits, so each step shows in turn
        synchronized(server.state()) {
            pickVideo(activity, shell, "/carmanager/test/large", video)
            // compressVideo is reported as soon as the pick is handled, before any server request.
            assertEquals("javascript:compressVideo({})", lastJs(shell))
            waitUntil { lastJs(shell) == "javascript:updateVideo({})" }
        }
        waitUntil { lastJs(shell).startsWith("javascript:finishVideo") }
        // The public URL is the bucket host plus the file path with .mp4 added. The stored key is
        // the bucket name followed by that same path.
        assertEquals("javascript:finishVideo({url: 'https://gxqc-bucket.oss-cn-shenzhen.aliyuncs.com/carmanager/test/large.mp4'})", lastJs(shell))
        assertArrayEquals(video, synchronized(server.state()) { server.state().objects["gxqc-bucket/carmanager/test/large.mp4"] })
    }

    @Test
    fun whenTheUploadFailsThePageGetsAnEmptyAnswerAndAToast() {
        // no session: generateStsToken.do answers errcode 14
        val (activity, shell) = openShell()
        // Each byte is its index cast to Byte, so values repeat every 256 bytes.
        pickVideo(activity, shell, "/carmanager/test/refused", ByteArray(2048) { it.toByte() })
        assertEquals("javascript:compressVideo({})", lastJs(shell))
        waitUntil { lastJs(shell) == "javascript:finishVideo({})" }
        assertEquals("视频上传失败请重试", ShadowToast.getTextOfLatestToast())

        // credentials given, but the bucket cannot be reached (the OSS client is made after they arrive)
        signIn(newAccount())
        // The toast is cleared so that the next assertion sees only the second failure's toast.
        ShadowToast.reset()
        synchronized(server.state()) {
            pickVideo(activity, shell, "/carmanager/test/unreached", ByteArray(2048) { it.toByte() })
            waitUntil { lastJs(shell) == "javascript:updateVideo({})" }
            // The address is switched after updateVideo, while the lock still holds the credential
            // reply back, so only the upload that follows sees port 1 on localhost.
            Constants.SERVER = "http://127.0.0.1:1/"
        }
        waitUntil { lastJs(shell) == "javascript:finishVideo({})" }
        assertEquals("视频上传失败请重试", ShadowToast.getTextOfLatestToast())
        // Neither failed path may leave an object in the server's storage.
        assertEquals(emptyList<String>(), synchronized(server.state()) { server.state().objects.keys.filter { it.contains("/refused") || it.contains("/unreached") } })
    }

    @Test
    fun refusingThePermissionOrCancellingThePickEndsTheVideoFlow() {
        val (activity, shell) = openShell()
        selectVideo(shell, "/carmanager/test/denied")
        // Without permissions, an explanation dialog with btn_no appears. Refusing it reports an
        // empty finishVideo and starts no activity.
        val explain = ShadowDialog.getShownDialogs().last { it.isShowing && it.findViewById<View>(R.id.btn_no) != null }
        explain.findViewById<View>(R.id.btn_no).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals("javascript:finishVideo({})", lastJs(shell))
        assertNull(started(activity))

        grantCamera()
        selectVideo(shell, "/carmanager/test/cancelled")
        // A cancelled chooser result with null data also ends the flow with an empty finishVideo.
        shadowOf(activity).receiveResult(started(activity), Activity.RESULT_CANCELED, null)
        ShadowLooper.idleMainLooper()
        assertEquals("javascript:finishVideo({})", lastJs(shell))
    }
}
