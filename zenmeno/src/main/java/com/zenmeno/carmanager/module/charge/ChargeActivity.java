/*
 * Shows a web page in a ProgressWebView whose progress bar and screen title follow the page as it
 * loads. startActivity packs the url and seq into the intent, and onCreate reads them back.
 * onCreate then turns on JavaScript and DOM storage, adds the seq to the user agent and loads the
 * url. Phone links go to the dialer, and the title bar's back button walks back through the page
 * history before it leaves.
 */
package com.zenmeno.carmanager.module.charge;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zenmeno.carmanager.R;
import com.zenmeno.carmanager.common.base.BaseActivity;
import com.zenmeno.carmanager.module.webview.ProgressWebView;

/**
 * A page the charging-station list links to, opened in its own screen with the same seq at the end
 * of the user agent; the page's title becomes the screen's title.
 */
public class ChargeActivity extends BaseActivity {
    private ProgressWebView mWebView;

    /**
     * Both values travel as intent extras named "url" and "seq", and onCreate reads them back
     * under those names.
     */
    public static void startActivity(Context context, String url, String seq) {
        Intent intent = new Intent(context, ChargeActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("seq", seq);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.charge_activity);
        mWebView = findViewById(R.id.webView);
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        String seq = getIntent().getStringExtra("seq");
        // An empty or missing seq leaves the user agent as it is. Otherwise the seq goes after one
        // space, so a user agent U with seq S becomes "U S".
        if (!TextUtils.isEmpty(seq)) {
            webSettings.setUserAgentString(webSettings.getUserAgentString() + " " + seq);
        }
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The bar hides once progress reaches 100 and shows at any lower value, so it
                // reappears when a new page starts loading.
                mWebView.getProgressbar().setVisibility(newProgress == 100 ? View.GONE : View.VISIBLE);
                mWebView.getProgressbar().setProgress(newProgress);
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                mTitleBar.setTitle(title);
            }
        });
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // tel: links open the dialer with the number filled in. Returning true stops the
                // WebView from trying to load them as pages.
                if (url.startsWith("tel:")) {
                    startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse(url)));
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
        mWebView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void onLeftClick() {
        // Back first steps through the page history, and the screen closes only when no earlier
        // page is left.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            finish();
        }
    }

    @Override
    public void onFailure(String userTips, int rspCode, String rspMsg) {
    }
}
