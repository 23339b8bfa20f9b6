/*
 * Object that page scripts call through the WebView; JavaScript can reach only the
 * @JavascriptInterface methods. A scan request is passed on to a listener set by the host, and a
 * key/value pair from the page is stored for the getters.
 */
package com.zenmeno.carmanager.module.charge;

import android.content.Context;
import android.webkit.JavascriptInterface;

public class WebJsBridge {
    private Context context;
    private String key;
    private String value;
    private OnStartScanQrListener onStartScanQrListener;

    public WebJsBridge(Context context) {
        this.context = context;
    }

    public interface OnStartScanQrListener {
        void onStartScanQr();
    }

    public void setOnStartScanQrListener(OnStartScanQrListener onStartScanQrListener) {
        this.onStartScanQrListener = onStartScanQrListener;
    }

    @JavascriptInterface
    public void getScancode(String callback) {
        if (onStartScanQrListener != null) {
            onStartScanQrListener.onStartScanQr();
        }
    }

    @JavascriptInterface
    public void setExtraInfoHead(String key, String value) {
        this.setKey(key);
        this.setValue(value);
    }

    public String getKey() {
        return key;
    }

    private void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    private void setValue(String value) {
        this.value = value;
    }
}
