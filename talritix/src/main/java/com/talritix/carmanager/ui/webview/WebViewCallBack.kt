package com.talritix.carmanager.ui.webview

import android.net.Uri
import android.webkit.PermissionRequest
import android.webkit.ValueCallback
import android.webkit.WebChromeClient

/**
 * What the H5 shell hears from its WebView: a page finished, the page wants a file, the page asks
 * for a device permission.
 */
interface WebViewCallBack {
    fun pageFinished(url: String)

    fun showFileChooser(filePathCallback: ValueCallback<Array<Uri>>?, fileChooserParams: WebChromeClient.FileChooserParams?)

    fun onPermissionRequest(request: PermissionRequest?)
}
