/*
 * Hosts the charging-station web page. A position, taken from a location event or the global
 * cache, is sent through the presenter. Its reply supplies a page URL and a seq token, and the
 * token is appended to the WebView user agent before the URL is loaded. The WebView has a
 * JavaScript bridge that can launch a QR scanner, a chrome client that drives the progress bar and
 * file chooser, and a client that routes links to the dialer, external apps or ChargeActivity.
 * Chooser and scanner results return through onActivityResult, told apart by the two request
 * codes, and are handed back to the page.
 */
package com.zenmeno.carmanager.module.charge;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.GeolocationPermissions;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.zenmeno.carmanager.R;
import com.zenmeno.carmanager.common.Constants;
import com.zenmeno.carmanager.common.GlobalTemp;
import com.zenmeno.carmanager.common.base.BaseFragment;
import com.zenmeno.carmanager.common.utils.FileUtils;
import com.zenmeno.carmanager.data.bean.LocationReceiveEvent;
import com.zenmeno.carmanager.data.bean.TabClickedEvent;
import com.zenmeno.carmanager.module.webview.ProgressWebView;

import java.io.File;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.EasyPermissions;

public class ChargeFragment extends BaseFragment<ChargePresenter> implements ChargeContract.View {

    /**
     * The arguments bundle is empty, because the fragment takes no parameters; everything it shows
     * comes from events and the presenter.
     */
    public static ChargeFragment newInstance() {
        LogUtils.i("ChargeFragment newInstance");
        Bundle args = new Bundle();
        ChargeFragment fragment = new ChargeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @BindView(R.id.webView)
    ProgressWebView mWebView;
    @BindView(R.id.tvNoStation)
    TextView tvNoStation;

    /**
     * These request codes let onActivityResult tell a file-chooser result from a scanner result,
     * so they must stay distinct.
     */
    private static final int REQUEST_CODE_FILE_CHOOSER = 100;
    private static final int REQUEST_CODE_SCAN_QR = 2332;
    /**
     * Holds the seq token from the last successful URL reply, and stays null until the first one
     * arrives. It is appended to the user agent and passed to ChargeActivity with every
     * intercepted link.
     */
    private String mSeq;
    /**
     * Pending chooser callback for WebViews that call openFileChooser; at most one is kept, and it
     * is cleared once answered.
     */
    private ValueCallback<Uri> mUploadCallBack;
    /**
     * Pending chooser callback from onShowFileChooser; when both are set, onActivityResult answers
     * this one first.
     */
    private ValueCallback<Uri[]> mUploadCallBackAboveL;

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected ChargePresenter newPresenter() {
        return new ChargePresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        LogUtils.i("ChargeFragment onCreateView");
        View view = inflater.inflate(R.layout.charge_fragment, container, false);
        // The binder is kept in unbinder. The bound view fields stay null until this runs, so
        // onViewCreated can only use them after it.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LogUtils.i("ChargeFragment onViewCreated");
        // Tapping the empty-state text asks the host activity to re-check location permission; the
        // cast requires the host to be a ChargeTabActivity.
        tvNoStation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ChargeTabActivity) requireActivity()).checkPermission_Location();
            }
        });
        // WebView settings are applied first, then the bridge and clients are attached, all on the
        // view bound in onCreateView.
        initWebView(mWebView);
        setWebViewListener();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLocationRec(LocationReceiveEvent event) {
        LogUtils.i("ChargeFragment onLocationRec");
        tvNoStation.setVisibility(View.GONE);
        getStationListUrl(event.getLatitude(), event.getLongitude());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTabClicked(TabClickedEvent event) {
        LogUtils.i("ChargeFragment onTabClicked " + event.getTabIndex());
        // Only tab index 3 reacts. A cached position counts only when both latitude and longitude
        // are nonzero; for example, lat 0 with long 120 falls to the else branch. That branch
        // starts the permission check and still loads the list at fixed default coordinates.
        if (3 == event.getTabIndex()) {
            if (GlobalTemp.CURRENT_LAT != 0 && GlobalTemp.CURRENT_LONG != 0) {
                LogUtils.i("ChargeFragment getStationListUrl");
                getStationListUrl(GlobalTemp.CURRENT_LAT, GlobalTemp.CURRENT_LONG);
            } else {
                LogUtils.i("ChargeFragment checkPermission_Location");
                ((ChargeTabActivity) requireActivity()).checkPermission_Location();
                // 没有当前位置时使用默认坐标
                getStationListUrl(30.33171, 120.19305);
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        LogUtils.i("ChargeFragment onStart");
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtils.i("ChargeFragment onResume");
    }

    /**
     * Coordinates go to the presenter as decimal strings, so 30.33171 becomes "30.33171"; the
     * STEWARD_CHARGE_MOBILE constant is sent as the phone value.
     */
    private void getStationListUrl(double lat, double lon) {
        presenter.getStationListUrl(Constants.STEWARD_CHARGE_MOBILE,
                String.valueOf(lat), String.valueOf(lon));
    }

    @Override
    public void getStationListUrlSuc(StationListUrl stationListUrl) {
        LogUtils.i("getStationListUrlSuc url " + stationListUrl.getUrl()
                + " seq " + stationListUrl.getSeq());
        // Order matters here. setUserAgentString strips the previous mSeq before mSeq is
        // overwritten, so only the newest token stays appended when the URL loads.
        setUserAgentString(stationListUrl.getSeq());
        mSeq = stationListUrl.getSeq();
        mWebView.loadUrl(stationListUrl.getUrl());
    }

    @Override
    public void getStationListUrlFail(int code, String msg) {
        // On failure the server message is shown and the empty-state text appears; tapping it
        // retries through the permission check.
        ToastUtils.showShort(msg);
        tvNoStation.setVisibility(View.VISIBLE);
    }

    /**
     * JavaScript and DOM storage serve the page and the dadaInfo bridge, and geolocation is
     * enabled here and granted in the chrome client. The parameter shadows the field, but
     * onViewCreated passes that same field in.
     */
    private void initWebView(WebView mWebView) {
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setSupportMultipleWindows(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setGeolocationEnabled(true);
        webSettings.setAppCacheMaxSize(Long.MAX_VALUE);
        webSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        // 缓存模式
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // 设置编码格式
        webSettings.setDefaultTextEncodingName("utf-8");
        // Passing true also deletes on-disk cache files, so each setup of the view starts without
        // cached content.
        mWebView.clearCache(true);

    }

    /**
     * Removes every occurrence of the old mSeq, then appends a space and the new seq. Example: "UA
     * seqA" becomes "UA " and then "UA  seqB", keeping the earlier space. On the first call mSeq
     * is empty, so only the append runs.
     */
    private void setUserAgentString(String seq) {
        WebSettings webSettings = mWebView.getSettings();
        if (!TextUtils.isEmpty(mSeq)) {
            webSettings.setUserAgentString(webSettings.getUserAgentString().replace(mSeq, ""));
        }
        String newUA = webSettings.getUserAgentString() + " ";
        webSettings.setUserAgentString(newUA += seq);
    }

    private void setWebViewListener() {
        WebJsBridge webJsBridge = new WebJsBridge(requireContext());
        // Page scripts reach the bridge as window.dadaInfo, and its scan request is routed to
        // initScanQr.
        mWebView.addJavascriptInterface(webJsBridge, "dadaInfo");
        webJsBridge.setOnStartScanQrListener(new WebJsBridge.OnStartScanQrListener() {
            @Override
            public void onStartScanQr() {
                // 扫二维码
                initScanQr();
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar is hidden. Any lower value shows the bar if it was hidden and
                // sets its progress, so each new load brings it back.
                if (newProgress == 100) {
                    mWebView.getProgressbar().setVisibility(View.GONE);
                } else {
                    if (mWebView.getProgressbar().getVisibility() == View.GONE)
                        mWebView.getProgressbar().setVisibility(View.VISIBLE);
                    mWebView.getProgressbar().setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onGeolocationPermissionsShowPrompt(String origin,
                                                           GeolocationPermissions.Callback callback) {
                // Grants geolocation to any origin that asks. The false argument means the grant
                // is not retained, so later requests prompt this callback again.
                callback.invoke(origin, true, false);
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }

            // The undocumented magic method override
            @SuppressWarnings("unused")
            public void openFileChooser(ValueCallback<Uri> uploadFile,
                                        String acceptType) {
                openFileChooserImpl(uploadFile, acceptType);
            }

            // The undocumented magic method override
            @SuppressWarnings("unused")
            public void openFileChooser(ValueCallback<Uri> uploadFile,
                                        String acceptType, String capture) {
                // The capture argument is ignored; both openFileChooser variants end up in
                // openFileChooserImpl.
                openFileChooser(uploadFile, acceptType);
            }

            private void openFileChooserImpl
                    (ValueCallback<Uri> uploadFile, String acceptType) {
                // A callback still pending is answered with null before it is replaced, so the
                // earlier request is not left waiting.
                if (mUploadCallBack != null) {
                    mUploadCallBack.onReceiveValue(null);
                }
                mUploadCallBack = uploadFile;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                if (TextUtils.isEmpty(acceptType)) {
                    acceptType = "*/*";
                }
                i.setType(acceptType);
                LogUtils.i("openFileChooserImpl acceptType:" + acceptType);
                startActivityForResult(Intent.createChooser(i, "File Chooser"), REQUEST_CODE_FILE_CHOOSER);
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                             FileChooserParams fileChooserParams) {
                if (mUploadCallBackAboveL != null) {
                    mUploadCallBackAboveL.onReceiveValue(null);
                }
                mUploadCallBackAboveL = filePathCallback;
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                if (fileChooserParams != null && fileChooserParams.getAcceptTypes() != null
                        && fileChooserParams.getAcceptTypes().length > 0
                        && !"".equals(fileChooserParams.getAcceptTypes()[0])) {
                    intent.setType(fileChooserParams.getAcceptTypes()[0]);
                } else {
                    intent.setType("*/*");
                }
                LogUtils.i("openFileChooserImplForAndroid5 acceptType:" + intent.getType());
                startActivityForResult(Intent.createChooser(intent, "File Chooser"), REQUEST_CODE_FILE_CHOOSER);
                return true;
            }
        });
        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogUtils.e("url=" + url);
                // tel: links open the dialer with the number filled in, instead of loading in the
                // WebView.
                if (url.startsWith("tel:")) {
                    //系统拨打电话
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                    startActivity(intent);
                    return true;
                } else if (url.startsWith("weixin://") || isHaveAliPayLink(url)) {
                    // The WebView steps back one history entry, then the link goes to an external
                    // app. If no app handles the scheme, startActivity throws and the catch shows
                    // a toast instead.
                    mWebView.goBack();
                    try {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        Uri content_url = Uri.parse(url);
                        intent.setData(content_url);
                        startActivity(intent);
                    } catch (Exception e) {
                        ToastUtils.showShort("未安装相应的客户端");
                    }
                    return true;
                } else if (url.startsWith("https://wx.tenpay.com")) {
                    // Links to this host are loaded by the WebView itself, because the default
                    // implementation returns false.
                    return super.shouldOverrideUrlLoading(view, url);
                } else {
                    // Every other link opens in ChargeActivity along with the current seq, so this
                    // WebView stays on the station list.
                    ChargeActivity.startActivity(getContext(), url, mSeq);
                    return true;
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                LogUtils.e("onPageStarted url=" + url
                        + " ua=" + mWebView.getSettings().getUserAgentString());
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                LogUtils.e("onPageFinished url=" + url
                        + " ua=" + mWebView.getSettings().getUserAgentString());
            }
        });
    }

    /**
     * 扫二维码前准备权限
     */
    private void initScanQr() {
        // Camera and both storage permissions must all be held. If any is missing, they are
        // requested with request code 1 and the scanner is not started on this call, so the page
        // has to ask again later.
        String[] perms = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(requireActivity(), perms)) {
            LogUtils.e("有相机权限");
            startActivityForResult(new Intent(requireActivity(), ScanQrActivity.class), REQUEST_CODE_SCAN_QR);
        } else {
            LogUtils.e("无相机权限");
            EasyPermissions.requestPermissions(requireActivity(), getString(R.string.request_camera_pession7),
                    1, perms);
        }
    }

    private boolean isHaveAliPayLink(String imgUrl) {
        return !TextUtils.isEmpty(imgUrl) && (imgUrl.startsWith("alipays:") || imgUrl.startsWith("alipay"));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent result) {
        super.onActivityResult(requestCode, resultCode, result);
        // 处理文件选择结果
        if (requestCode == REQUEST_CODE_FILE_CHOOSER) {
            // A cancelled pick or a null intent leaves uri null, which falls through to
            // clearUploadMessage, so the page gets a null answer.
            Uri uri = null;
            if (result != null && resultCode == Activity.RESULT_OK) {
                uri = result.getData();
            }
            LogUtils.i("result:" + uri);
            if (uri != null) {
                // The content Uri is resolved to a filesystem path and rewritten as a file Uri. If
                // no path comes back, the chooser is answered with null, as if cancelled.
                String filePath = FileUtils.getPath(requireContext(), uri);
                LogUtils.i("path:" + filePath);
                if (!TextUtils.isEmpty(filePath)) {
                    uri = Uri.fromFile(new File(filePath));
                    // Only one callback is answered: the array one when set, otherwise the
                    // single-Uri one.
                    if (mUploadCallBackAboveL != null) {
                        mUploadCallBackAboveL.onReceiveValue(new Uri[]{uri});
                        mUploadCallBackAboveL = null;
                    } else if (mUploadCallBack != null) {
                        mUploadCallBack.onReceiveValue(uri);
                        mUploadCallBack = null;
                    }
                    return;
                }
            }
            clearUploadMessage();
        } else if (requestCode == REQUEST_CODE_SCAN_QR && resultCode == Activity.RESULT_OK) {
            if (result.hasExtra("qrResult")) {
                JSONObject qrCodeResult = null;
                try {
                    qrCodeResult = new JSONObject();
                    qrCodeResult.put("result", result.getStringExtra("qrResult"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The text is wrapped as {"result": ...} and passed to the page's showCodeResult.
                // Percent signs are escaped because javascript: URLs are percent-decoded before
                // they run, so "50%" is sent as "50%25" and the page sees "50%".
                mWebView.loadUrl("javascript: showCodeResult(" + qrCodeResult.toString().replace("%", "%25") + ")");
            }
        }
    }

    /**
     * Answers both pending callbacks with null and drops them, so the next chooser request starts
     * with nothing pending.
     */
    private void clearUploadMessage() {
        if (null != mUploadCallBackAboveL) {
            mUploadCallBackAboveL.onReceiveValue(null);
            mUploadCallBackAboveL = null;
        }
        if (null != mUploadCallBack) {
            mUploadCallBack.onReceiveValue(null);
            mUploadCallBack = null;
        }
    }
}
