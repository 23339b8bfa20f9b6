/*
 * Binds a WebViewActivity's progress web view and background view from a root view into its
 * fields. unbind later nulls both fields and drops the activity reference.
 */
package com.zenmeno.carmanager.module.webview;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenmeno.carmanager.R;

public class WebViewActivity_ViewBinding implements Unbinder {
    private WebViewActivity target;

    /**
     * With no root given, the lookups search the decor view of the activity's window.
     */
    public WebViewActivity_ViewBinding(WebViewActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public WebViewActivity_ViewBinding(WebViewActivity target, View source) {
        this.target = target;

        target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", ProgressWebView.class);
        target.viewbackground = Utils.findRequiredView(source, R.id.viewbackground, "field 'viewbackground'");
    }

    @Override
    public void unbind() {
        WebViewActivity target = this.target;
        // A second unbind throws, because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.webview = null;
        target.viewbackground = null;
    }
}
