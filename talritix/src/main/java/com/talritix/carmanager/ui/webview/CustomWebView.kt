package com.talritix.carmanager.ui.webview

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.webkit.JavascriptInterface
import android.webkit.PermissionRequest
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import com.google.gson.JsonParser
import com.talritix.carmanager.bean.JsParam
import com.talritix.carmanager.common.Constants
import com.talritix.carmanager.utils.LiveDataBus

/**
 * The H5 shell's WebView. The page calls android.cgjWebMessage('{"type":…,"data":…}'); each call
 * is posted, on the main thread, as a JsParam to LiveDataBus key Constants.FROM_WEBVIEW.
 * handleCallback(name, data) calls the page's function name(data).
 */
class CustomWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : WebView(context, attrs) {

    private var callBack: WebViewCallBack? = null
    private val mainHandler = Handler(Looper.getMainLooper())

    init {
        @SuppressLint("SetJavaScriptEnabled")
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        settings.databaseEnabled = true
        settings.allowFileAccess = true
        settings.mediaPlaybackRequiresUserGesture = false
        settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        settings.textZoom = 100
        addJavascriptInterface(JsInterface(), "android")
        webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                callBack?.pageFinished(url)
            }
        }
        webChromeClient = object : WebChromeClient() {
            override fun onShowFileChooser(
                webView: WebView?,
                filePathCallback: ValueCallback<Array<Uri>>?,
                fileChooserParams: FileChooserParams?
            ): Boolean {
                callBack?.showFileChooser(filePathCallback, fileChooserParams) ?: return false
                return true
            }

            override fun onPermissionRequest(request: PermissionRequest?) {
                callBack?.onPermissionRequest(request) ?: request?.deny()
            }
        }
    }

    fun registerWebViewCallBack(callBack: WebViewCallBack) {
        this.callBack = callBack
    }

    /** Calls the page's function [name] with [data] (a JS value such as an object literal). */
    fun handleCallback(name: String, data: String) {
        mainHandler.post { evaluateJavascript("javascript:$name($data)", null) }
    }

    inner class JsInterface {
        /** [message]: {"type": function name, "data": its argument, text or JSON}. */
        @JavascriptInterface
        fun cgjWebMessage(message: String) {
            val json = JsonParser.parseString(message).asJsonObject
            val data = json.get("data")
            val param = JsParam(
                json.get("type").asString,
                when {
                    data == null || data.isJsonNull -> ""
                    data.isJsonPrimitive -> data.asString
                    else -> data.toString()
                }
            )
            mainHandler.post { LiveDataBus.getInstance().with(Constants.FROM_WEBVIEW).value = param }
        }
    }
}
