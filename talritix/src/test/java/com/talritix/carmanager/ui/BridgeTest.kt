/*
 * Drives MainActivity's H5 shell through its JavaScript bridge under Robolectric and checks what
 * each message type does: session storage, gallery saves, phone calls, clipboard, map launching,
 * logout, the web file chooser and microphone requests. Each test opens a fresh shell through
 * AppTestCase and sends JSON through call. It then inspects shadows of the WebView, toasts,
 * dialogs, started intents and content resolver inserts. Permissions a path needs are granted on
 * the application shadow before the shell opens.
 */
package com.talritix.carmanager.ui

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.ClipboardManager
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageInfo
import android.content.pm.ProviderInfo
import android.content.pm.ResolveInfo
import android.database.Cursor
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.util.Base64
import android.view.View
import android.webkit.PermissionRequest
import android.webkit.ValueCallback
import org.robolectric.RuntimeEnvironment
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.talritix.carmanager.AppApplication
import com.talritix.carmanager.AppTestCase
import com.talritix.carmanager.R
import java.io.ByteArrayOutputStream
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowContentResolver
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

/**
 * Each test runs in a new Application, which the shared teardown in AppTestCase relies on.
 */
@RunWith(RobolectricTestRunner::class)
class BridgeTest : AppTestCase() {

    /**
     * Looked up on each use, since every test has its own application.
     */
    private val app: Application get() = RuntimeEnvironment.getApplication()

    /**
     * A String data value is sent unchanged; anything else is first serialized to JSON text.
     * Either way the page's message carries data as a string, so mapOf("text" to "x") arrives as
     * the string {"text":"x"}.
     */
    private fun call(shell: WebViewFragment, type: String, data: Any) {
        val json = JsonObject()
        json.addProperty("type", type)
        json.addProperty("data", data as? String ?: Gson().toJson(data))
        callBridge(shell.b.webView, json.toString())
    }

    /**
     * Granting on the application shadow makes permission checks through any of the app's contexts
     * succeed.
     */
    private fun grant(vararg permissions: String) = shadowOf(app).grantPermissions(*permissions)

    @Test
    fun storageAndUserInfoKeepTheSessionAndGetStorageAnswersIt() {
        val (_, shell) = openShell()
        call(shell, "getStorage", "")
        // With nothing stored, the shell answers by evaluating the page's getStorage callback with
        // an empty storage string.
        assertEquals("javascript:getStorage({\"storage\":\"\"})", shadowOf(shell.b.webView).lastEvaluatedJavascript)

        val a = newAccount()
        // userInfo fills the session fields: loginUserId becomes AppApplication.userId, while
        // userId becomes j_user_id.
        call(shell, "userInfo", mapOf("token" to a.token, "stewardComId" to a.stewardComId, "loginUserId" to a.stewardUserId,
            "stewardMobilePhone" to a.phone, "userId" to a.userId))
        assertEquals(a.token, AppApplication.token)
        assertEquals(a.userId, AppApplication.j_user_id)
        assertEquals(a.stewardUserId, AppApplication.userId)
        val storage = "{\"userInfo\":{\"userId\":\"${a.userId}\"}}"
        // setStorage keeps the JSON text exactly as sent.
        call(shell, "setStorage", mapOf("storage" to storage))
        assertEquals(storage, AppApplication.storage)

        call(shell, "getStorage", "")
        // The answer wraps the stored text in an object, escaped by Gson as the page receives it.
        assertEquals("javascript:getStorage(${Gson().toJson(mapOf("storage" to storage))})", shadowOf(shell.b.webView).lastEvaluatedJavascript)
        // Idling runs the posted work that records the alias, which joins the user id and token
        // with an underscore.
        ShadowLooper.idleMainLooper()
        assertEquals("${a.userId}_${a.token}", app.getSharedPreferences("jpush_stand_in", Context.MODE_PRIVATE).getString("alias", null))

        // An empty userInfo clears the session fields back to empty strings.
        call(shell, "userInfo", "")
        assertEquals("", AppApplication.token)
        assertEquals("", AppApplication.j_user_id)
    }

    /**
     * Builds a blank 4x4 bitmap encoded in the given format as a data URL, the form the page
     * sends. NO_WRAP keeps the Base64 on one line.
     */
    private fun dataUrl(format: Bitmap.CompressFormat, mime: String): String {
        val out = ByteArrayOutputStream()
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(format, 100, out)
        return "data:$mime;base64," + Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP)
    }

    @Test
    fun saveBase64ImgSavesPngAndJpegToTheGallery() {
        // PNG and JPEG input take the same save path and end in the same toast.
        grant(Manifest.permission.READ_MEDIA_IMAGES)
        // no media provider here: Robolectric's resolver then hands out a stream that keeps nothing
        System.setProperty("robolectric.useLegacyContentProviderOpenOutputStream", "true")
        val (_, shell) = openShell()
        call(shell, "saveBase64Img", mapOf("str" to dataUrl(Bitmap.CompressFormat.PNG, "image/png")))
        assertEquals("图片已保存到手机相册", ShadowToast.getTextOfLatestToast())
        // Resetting drops the first toast, so the second assertion passes only on a new one.
        ShadowToast.reset()
        call(shell, "saveBase64Img", mapOf("str" to dataUrl(Bitmap.CompressFormat.JPEG, "image/jpeg")))
        assertEquals("图片已保存到手机相册", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun saveImgLoadsTheImageThroughGlideIntoTheGallery() {
        grant(Manifest.permission.READ_MEDIA_IMAGES)
        System.setProperty("robolectric.useLegacyContentProviderOpenOutputStream", "true")
        val (_, shell) = openShell()
        // The image is loaded by Glide off the main thread, so the test waits for the toast.
        call(shell, "saveImg", mapOf("url" to dataUrl(Bitmap.CompressFormat.PNG, "image/png")))
        waitUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("图片已保存到手机相册", ShadowToast.getTextOfLatestToast())
        // single() also asserts that this save made exactly one gallery insert.
        val insert = shadowOf(app.contentResolver).insertStatements.single()
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, insert.uri)
        // The saved image is JPEG even though the source was PNG.
        assertEquals("image/jpeg", insert.contentValues.getAsString(MediaStore.Images.Media.MIME_TYPE))

        // A path the backend does not serve makes the load fail, which shows the failure toast.
        call(shell, "saveImg", mapOf("url" to server.baseUrl() + "missing.png"))
        waitUntil { ShadowToast.shownToastCount() == 2 }
        assertEquals("图片保存失败，请稍后重试！", ShadowToast.getTextOfLatestToast())
        // Destroying the activity afterwards must not add a toast; the count stays at two.
        controller.pause().stop().destroy()
        assertEquals(2, ShadowToast.shownToastCount())
    }

    @Test
    fun callPhoneDialsOnlyWithThePermission() {
        val (activity, shell) = openShell()
        // The number is sent as a JSON string literal, quotes included, because call passes
        // strings unchanged.
        call(shell, "callPhone", "\"13800000001\"")
        // The explanation dialog is the one still showing that has a decline button.
        val explain = ShadowDialog.getShownDialogs().last { it.isShowing && it.findViewById<View>(R.id.btn_no) != null }
        // Declining the explanation starts no activity.
        explain.findViewById<View>(R.id.btn_no).performClick()
        assertNull(started(activity))

        // With the permission held, the call intent starts at once, without the dialog.
        grant(Manifest.permission.CALL_PHONE)
        call(shell, "callPhone", "\"13800000001\"")
        val intent = started(activity)
        assertEquals(Intent.ACTION_CALL, intent.action)
        assertEquals(Uri.parse("tel:13800000001"), intent.data)
        // A second shell opened after the call starts nothing, so the earlier callPhone is not
        // handled again.
        assertNull(started(openShell().first))
    }

    @Test
    fun copyTextLogoutAndOpenMap() {
        val (activity, shell) = openShell()
        // copyText puts the text on the system clipboard and confirms with a toast.
        call(shell, "copyText", mapOf("text" to "DD20261217"))
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("DD20261217", clipboard.primaryClip!!.getItemAt(0).text.toString())
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast())

        // openMap shows a sheet of map apps to choose from.
        call(shell, "openMap", mapOf("latitude" to 22.546, "longitude" to 113.96))
        var sheet = ShadowDialog.getLatestDialog()
        // With that app not installed, the choice only shows a toast.
        sheet.findViewById<View>(R.id.baidu_map).performClick()
        assertEquals("请先安装百度地图", ShadowToast.getTextOfLatestToast())
        // Once the package is installed, choosing it starts a route intent bound to that package.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.autonavi.minimap" })
        call(shell, "openMap", mapOf("latitude" to 22.546, "longitude" to 113.96))
        sheet = ShadowDialog.getLatestDialog()
        sheet.findViewById<View>(R.id.gaode_map).performClick()
        val route = started(activity)
        assertEquals("com.autonavi.minimap", route.`package`)
        // The route URI begins with the source application name the app passes.
        assertTrue(route.dataString!!.startsWith("androidamap://route?sourceApplication=车管家"))

        // logout moves the main nav host to the logoff destination.
        call(shell, "logout", "")
        assertEquals(R.id.logoff, navController(activity, R.id.nav_host_fragment_activity_main).currentDestination?.id)
    }

    @Test
    fun theFileChooserAnswersThePickedImage() {
        grant(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_IMAGES)
        val (activity, shell) = openShell()
        // The answer starts as an empty array, so the assertion shows that the callback replaced
        // it.
        var answer: Array<Uri>? = emptyArray()
        shadowOf(shell.b.webView).webChromeClient.onShowFileChooser(shell.b.webView, ValueCallback { answer = it }, null)
        // The chooser intent is the activity the shell started.
        val chooser = started(activity)
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val picked = Uri.parse("content://media/external/images/media/7")
        // The picked Uri returned as result data is what the page receives.
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, Intent().setData(picked))
        assertEquals(listOf(picked), answer!!.toList())
    }

    @Test
    fun theFileChooserAnswersThePhotoTheCameraTook() {
        grant(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_IMAGES)
        // Registering a camera activity lets an image-capture intent resolve.
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(MediaStore.ACTION_IMAGE_CAPTURE),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "com.example.camera"; name = "Camera" } })
        // a target-29 app's file output reaches the camera as the media store's Uri for that file
        var photo: File? = null
        // The provider's call receives the photo file's path as arg; it records that file and
        // answers with a media Uri.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, object : ContentProvider() {
            override fun call(method: String, arg: String?, extras: Bundle?): Bundle {
                photo = File(arg!!)
                return Bundle().apply { putParcelable(Intent.EXTRA_STREAM, Uri.parse("content://media/external/images/media/8")) }
            }
            // The provider's other operations do nothing.
            override fun onCreate() = true
            override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?): Cursor? = null
            override fun getType(uri: Uri): String? = null
            override fun insert(uri: Uri, values: ContentValues?): Uri? = null
            override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
            override fun update(uri: Uri, values: ContentValues?, s: String?, a: Array<String>?) = 0
        }.apply { attachInfo(app, ProviderInfo().apply { authority = MediaStore.AUTHORITY }) })
        val (activity, shell) = openShell()
        var answer: Array<Uri>? = emptyArray()
        shadowOf(shell.b.webView).webChromeClient.onShowFileChooser(shell.b.webView, ValueCallback { answer = it }, null)
        val chooser = started(activity)
        // Writing bytes gives the photo file content, as a camera would.
        photo!!.writeBytes(byteArrayOf(1, 2, 3))
        // The result intent is empty, so the answer must come from the recorded file, not from
        // result data.
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, Intent())
        // The page receives the file Uri of the path the camera wrote to.
        assertEquals(listOf(Uri.fromFile(photo)), answer?.toList())
    }

    private class Request(private val host: String) : PermissionRequest() {
        var granted: Array<String>? = null
        var denied = false
        override fun getOrigin(): Uri = Uri.parse("https://$host/")
        override fun getResources() = arrayOf(RESOURCE_AUDIO_CAPTURE)
        override fun grant(resources: Array<String>) { granted = resources }
        override fun deny() { denied = true }
    }

    @Test
    fun theMicrophoneIsGrantedOnlyToTheH5Origin() {
        grant(Manifest.permission.RECORD_AUDIO)
        val (_, shell) = openShell()
        // A foreign origin is denied even though the app holds RECORD_AUDIO.
        val other = Request("evil.example")
        shadowOf(shell.b.webView).webChromeClient.onPermissionRequest(other)
        assertTrue(other.denied)

        // The backend's host is the H5 origin, so this request is granted exactly its audio
        // resource.
        val own = Request(Uri.parse(server.baseUrl()).host!!)
        shadowOf(shell.b.webView).webChromeClient.onPermissionRequest(own)
        assertNotNull(own.granted)
        assertEquals(PermissionRequest.RESOURCE_AUDIO_CAPTURE, own.granted!!.single())
    }
}
