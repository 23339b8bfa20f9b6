/*
 * Hosts an H5 page in a ProgressWebView and connects it to native screens, dialogs, network calls
 * and sharing. initView reads the intent extras (url, title, noCache, vehId) and sets up the title
 * bar, the cache, the "android" JavaScript bridge and the chrome client. onCreate then loads the
 * URL, resolves pageType and installs a WebViewClient whose onPageFinished changes the title bar
 * for each page type. The page calls back through JavascriptInfterface, and native code answers it
 * by running postMessage scripts (h5Postmessage, h5PostError, h5ShowConflict). For file uploads
 * the chrome client stores one pending ValueCallback, which onActivityResult or returnNull must
 * answer and then clear.
 */
package com.zenmeno.carmanager.module.webview;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.InsetDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.view.ContextThemeWrapper;
import android.support.v7.view.menu.MenuBuilder;
import android.support.v7.widget.PopupMenu;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.GeolocationPermissions;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.zenmeno.carmanager.R;
import com.zenmeno.carmanager.common.APIURL;
import com.zenmeno.carmanager.common.AppConfigInfo;
import com.zenmeno.carmanager.common.Constants;
import com.zenmeno.carmanager.common.base.BaseActivity;
import com.zenmeno.carmanager.common.base.NullResponse;
import com.zenmeno.carmanager.common.map.MapUtil;
import com.zenmeno.carmanager.common.utils.BitmapUtils;
import com.zenmeno.carmanager.common.utils.SaveScreenshotUtils;
import com.zenmeno.carmanager.common.utils.SharePlatformUtils;
import com.zenmeno.carmanager.common.utils.StatusBarUtil;
import com.zenmeno.carmanager.common.utils.StringUtil;
import com.zenmeno.carmanager.common.utils.SystemUtils;
import com.zenmeno.carmanager.common.widget.TitleBar;
import com.zenmeno.carmanager.common.widget.dialog.ActionSheetDialog;
import com.zenmeno.carmanager.common.widget.dialog.OnOperItemClickL;
import com.zenmeno.carmanager.data.bean.DisableTimeReason;
import com.zenmeno.carmanager.data.bean.VehicleOrderFeeDetail;
import com.zenmeno.carmanager.module.car.rentalManage.ConflictTimes;
import com.zenmeno.carmanager.module.car.rentalManage.ConftTimeBean;
import com.zenmeno.carmanager.module.order.DepositModifyActivity;
import com.zenmeno.carmanager.module.order.renewal.RenewalRecordsActivity;
import com.zenmeno.carmanager.network.RetrofitWrapper;
import com.zenmeno.carmanager.network.api.CarApi;
import com.zenmeno.carmanager.network.dto.CarDto;
import com.zenmeno.carmanager.network.rx.ApiSubscriber;
import com.zenmeno.carmanager.network.rx.ApiTransformer;
import com.zenmeno.carmanager.splash.SplashActivity;
import com.zenmeno.carmanager.utils.AndroidBug5497Workaround;
import com.zenmeno.carmanager.utils.MarketUtils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.jessyan.autosize.utils.LogUtils;

import org.greenrobot.eventbus.EventBus;

import pub.devrel.easypermissions.EasyPermissions;

import rx.Observable;

/**
 * Shared state such as mUrl, title, pageType and the picker fields is written by lifecycle code
 * and read later by listeners and bridge methods, so the order of initView and then onCreate's own
 * assignments matters.
 */
public class WebViewActivity extends BaseActivity<WebViewPresenter> implements WebViewContract.View {

    //上传图片的回调（5.0以下 / 5.0以上）
    private ValueCallback<Uri> uploadMessage;
    /**
     * Set by onShowFileChooser and answered exactly once, by onActivityResultAboveL or returnNull.
     */
    private ValueCallback<Uri[]> uploadMessageAboveL;
    //文件选择请求码
    private static final int FILE_CHOOSER_RESULT_CODE = 10000;
    /**
     * Camera output target built in take(); onActivityResultAboveL falls back to it when the
     * result intent carries no data, as a camera app writing to EXTRA_OUTPUT may return.
     */
    Uri imageUri;
    ProgressWebView webview;
    /**
     * Read only in initView, where true selects LOAD_NO_CACHE instead of LOAD_DEFAULT.
     */
    private boolean noCache;
    /**
     * mUrl is the first page loaded; the title listener reloads it to return to the start page,
     * and shouldOverrideUrlLoading compares link hosts with its host.
     */
    private String mUrl, title;
    /**
     * Recomputed on every resource load: true only while the title bar shows the
     * message-notification title, which tells the PAGE_MESSAGE back button to close instead of
     * reloading mUrl.
     */
    private boolean clickbackFinish = true;
    private PopupWindow setPriceWindow;
    private View setPriceView;
    private TextView tv_ota;
    private TextView cb_ota;
    private TextView tv_wu_kong;
    private TextView cb_wu_kong;
    private TextView tv_fei_zhu;
    private TextView cb_fei_zhu;
    /**
     * Set in onCreate after initView; a missing extra becomes "DEFAULT" so the string switches
     * never see null.
     */
    private String pageType;
    public static final String PAGE_PROFIT = "PAGE_PROFIT";//组织收益
    public static final String PAGE_MESSAGE = "PAGE_MESSAGE";//消息通知
    public static final String PAGE_DEFAULT = "DEFAULT";//默认 直接返回前一个webview
    public static final String PAGE_INVITED_RECORD = "PAGE_INVITED_RECORD";//邀请记录
    public static final String PAGE_CARPRICESETTING = "PAGE_CARPRICESETTING";//设置车辆价格
    private PopupWindow filtrateWindow;
    /**
     * Read from the extra "fromTYpe" with that exact spelling; 0 returns a picked vehicle number
     * through setResult, any other value posts it on EventBus.
     */
    private int fromType;
    public static final String PAGE_CHARGE_DETAILS = "PAGE_CHARGE_DETAILS";//收取押金
    private static final int DEPOSIT_MODIFY_REQUEST_CODE = 1234;
    private static final int ICON_MARGIN = 8;
    private TimePickerView startPickerView;
    /**
     * Epoch millis chosen in the find-car filter; 0 means not chosen yet, which also turns off the
     * start-before-end check.
     */
    private long startTime = 0;
    private long endTime = 0;
    /**
     * Tells the single shared picker which field its next selection fills.
     */
    private int timeType = 0;// 0开始时间 1结束时间
    public static final String PAGE_FIND_CAR = "PAGE_FIND_CAR";//找车
    /**
     * Rebuilt in onPageFinished for the find-car list, with its findStartTime and findEndTime
     * query parameters removed.
     */
    private String findUrl = "";// 记录找车列表的url（去掉起止时间参数） findCar/findList
    /**
     * Vehicle id sent with every disable-time check, save and delete request.
     */
    private String vehId;


    /**
     * Back-arrow handling depends first on pageType and then on a title: either the intent's title
     * or the title bar's current text, which page loads may have changed.
     */
    final TitleBar.OnBarClickListener titleFinishListener = new TitleBar.OnBarClickListener() {
        @Override
        public void onLeftClick() {
            // A switch on a String throws on null, so this relies on onCreate having already
            // replaced a missing pageType.
            switch (pageType) {
                case PAGE_PROFIT:
                    String profitTitle = mTitleBar.getTitleTextView().getText().toString();
                    if ("组织收益".equals(profitTitle) || "我的收益".equals(profitTitle)) {
                        finish();
                    } else if ("收益规则".equals(profitTitle)) {
                        webview.loadUrl(mUrl);
                        mTitleBar.setTitle("我的收益");
                    }
                    break;
                case PAGE_MESSAGE:
                    if (clickbackFinish) {
                        finish();
                    } else {
                        webview.loadUrl(mUrl);
                        mTitleBar.setTitle("消息通知");
                    }
                    break;
                default:
                    // Compares the title passed in the intent, not the text now in the title bar,
                    // so these two screens always step back through WebView history first.
                    if ("添加车辆".equals(title) || "出租管理".equals(title)) {
                        if (webview.canGoBack()) {
                            LogUtils.e("webView.canGoBack");
                            webview.goBack();
                        } else {
                            LogUtils.e("H5WEB-finish()");
                            finish();
                        }
                    } else {
                        // The current title-bar text, which onLoadResource, onPageFinished or the
                        // page's changeTitle message may have replaced since launch.
                        String titleStr = mTitleBar.getTitleTextView().getText().toString();
                        if ("我的积分".equals(titleStr) || "车辆押金".equals(titleStr) || "违章押金".equals(titleStr) || "找车".equals(titleStr)
                                || "车型列表".equals(titleStr) || "查看操作记录".equals(titleStr) || "查看平台节假日".equals(titleStr)) {
                            LogUtils.e("onViewClicked");
                            if (webview.canGoBack()) {
                                LogUtils.e("webView.canGoBack");
                                webview.goBack();
                            } else {
                                LogUtils.e("H5WEB-finish()");
                                finish();
                            }
                        } else if ("收取押金".equals(titleStr)) {//收取押金页面关闭前先设置返回结果
                            // RESULT_OK is set before finish() so the screen that started this one
                            // with startActivityForResult receives it.
                            setResult(Activity.RESULT_OK);
                            finish();
                        } else {
                            finish();
                        }
                    }

            }
        }

        @Override
        public void onTitleClick() {

        }

        @Override
        public void onRightIconClick() {

        }

        @Override
        public void onRightTextClick() {
            // This local title shadows the title field and holds the title bar's current text.
            String title = mTitleBar.getTitleTextView().getText().toString();
            if (TextUtils.equals("我的收益", title)) {
                // The rules page opens in this same WebView; clearing the right text removes the
                // button so it can't be pressed again on the rules page.
                String url = APIURL.returnUrl("api/pub/freePage/apiConfigPage.do?configKey=app_gxqc_owner_main_dao_duty_desc_001");
                webview.loadUrl(url);
                mTitleBar.setTitle("收益规则");
                mTitleBar.setTextRight("");
            }
            if (TextUtils.equals("违章押金", title)) {
                // Opens deposit editing for the violation deposit; onActivityResult reloads this
                // page when it returns RESULT_OK under DEPOSIT_MODIFY_REQUEST_CODE.
                String orderNo = getIntent().getStringExtra("orderNo");
                Intent i = new Intent(WebViewActivity.this, DepositModifyActivity.class);
                i.putExtra("orderNo", orderNo);
                i.putExtra("modifyType", 3);
                i.putExtra("depositType", 2);
                startActivityForResult(i, DEPOSIT_MODIFY_REQUEST_CODE);
            }
        }
    };

    /**
     * Presenter failures cause no change on this screen.
     */
    @Override
    public void onFailure(String message, int code, String detail) {
    }

    @Override
    protected WebViewPresenter newPresenter() {
        return new WebViewPresenter(this);
    }


    /**
     * Must run before anything touches webview, mTitleBar or progressbar, since every later
     * callback uses those fields without a null check.
     */
    protected void initView() {
        setContentView(R.layout.webview_layout);
        AndroidBug5497Workaround.assistActivity(WebViewActivity.this);

        ButterKnife.bind(this);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mUrl = bundle.getString("url");
            // An empty or missing title sends control to the else branch below, which hides the
            // title bar and makes the status bar translucent over the web content.
            title = bundle.getString("title");//标题有值则显示 传空则隐藏标题栏
            noCache = bundle.getBoolean("noCache", false);//强制不使用缓存，只从接口加载数据
            vehId = bundle.getString("vehId");//车辆id
        }
        if (!TextUtils.isEmpty(title)) {
            mTitleBar.setTitle(title);
            mTitleBar.tvRight.setVisibility(View.GONE);
            if (TextUtils.equals("我的收益", title)) {
                mTitleBar.setTextRight("收益规则");
            }
            if (TextUtils.equals("找车", title)) {
                // The find-car page needs the date picker ready before the filter popup can show
                // it.
                initStartPicker();
            }

            if (TextUtils.equals("订单详情", title)) {
                mTitleBar.showBtnRight();
                mTitleBar.btnRight.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Assumes the JSON is the last part of mUrl. For
                        // "...?a=1&params={\"orderNo\":\"X\"}", indexOf finds "&params=" and
                        // adding its 8 characters leaves {"orderNo":"X"} for Gson.
                        int index = mUrl.indexOf("&params=");
                        String jsonData = mUrl.substring(index + 8);//去除下标参数
                        PriceSettingInfo priceSettingInfo = new Gson().fromJson(jsonData, PriceSettingInfo.class);
                        String orderNo = priceSettingInfo.orderNo;
                        WebUtil.H5WebChargeDetails(WebViewActivity.this, orderNo);
                    }
                });
            }


            mTitleBar.setVisibility(View.VISIBLE);
            mTitleBar.setOnBarClickListener(titleFinishListener);
        } else {
            // With no title the page draws under a translucent status bar, which is tinted with
            // the gradient drawable and laid over webview.
            mTitleBar.setVisibility(View.GONE);
            //隐藏TitleBar
            StatusBarUtil.setTranslucentForWindow(this,
                    255,
                    StatusBarUtil.ColorResourseType.Rdrawable,
                    R.drawable.bg_title_bar_gradient,
                    webview);

        }
        mTitleBar.setOnBarClickListener(titleFinishListener);
        // The ProgressWebView's own progress bar, which onProgressChanged in webForFile shows,
        // updates and hides.
        progressbar = webview.getProgressbar();
		/*******************缓存设置***************************/
        webview.getSettings().setDomStorageEnabled(true);
        // Application cache limit: 1024 * 1024 * 8 = 8,388,608 bytes.
        webview.getSettings().setAppCacheMaxSize(1024 * 1024 * 8);
        String appCachePath = getApplicationContext().getCacheDir().getAbsolutePath();
        webview.getSettings().setAppCachePath(appCachePath);
        webview.getSettings().setAppCacheEnabled(true);
        // noCache comes from the intent; LOAD_NO_CACHE makes every load go to the network.
        if (!noCache) {
            //正常使用缓存
            webview.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            //强制不使用缓存，只从接口加载数据
            webview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        }
        webview.getSettings().setAllowFileAccessFromFileURLs(true);//支持URL调取本地文件
        webview.getSettings().setAllowFileAccess(true);//支持访问文件系统
        webview.getSettings().setAllowUniversalAccessFromFileURLs(true);
        //设置原生接口给H5调用时的名字
        webview.addJavascriptInterface(new JavascriptInfterface(this), "android");
		/***************************/
        webview.getSettings().setJavaScriptEnabled(true);

        //设置自适应屏幕，两者合用
        webview.getSettings().setUseWideViewPort(true);
        // Together with wide-viewport mode, pages are first shown zoomed out to fit the screen
        // width.
        webview.getSettings().setLoadWithOverviewMode(true);
        //设置 缩放
        webview.getSettings().setSupportZoom(true);
        // Pinch zoom stays enabled while setDisplayZoomControls(false) hides the on-screen zoom
        // buttons.
        webview.getSettings().setBuiltInZoomControls(true);
        webview.getSettings().setDisplayZoomControls(false);

        // Returning false leaves the long press unconsumed, so the WebView's default long-press
        // handling still runs.
        webview.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return false;
            }
        });
        //设置选择图片/拍照上传的处理逻辑
        webForFile();
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        // The WebViewClient below is installed after loadUrl has been called, still within this
        // same onCreate call.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.webview_layout);
        initView();
        webview.loadUrl(mUrl);
        LogUtils.d("--mUrl--" + mUrl);
        pageType = getIntent().getStringExtra("pageType");
        // The key must match the misspelled "fromTYpe" that callers put in the intent; a missing
        // extra gives 0.
        fromType = getIntent().getIntExtra("fromTYpe", 0);
        // "DEFAULT" equals PAGE_DEFAULT, so the title listener falls into its default branch.
        if (pageType == null) {
            pageType = "DEFAULT";
        }

        // Analytics for one campaign page: the stored flag starts true, is reported as
        // is_first_time, and is switched to false after the first visit, so later visits report
        // "false".
        if (mUrl.contains("h5Page/dist/index.html#/active/activeInfo")) {
            Map<String, String> map = new HashMap<>();
            //当前页面是否第一次进
            boolean firstTime = SPUtils.getInstance().getBoolean("coupon_detail_page", true);
            map.put("is_first_time", firstTime + "");
            if (firstTime) {
                SPUtils.getInstance().put("coupon_detail_page", false);
            }
            //页面名称
            map.put("title", "coupon_detail");
            //来源页面
            map.put("soucre", "app_home_banner");
            //友盟统计 页面点击事件统计
            MobclickAgent.onEvent(getApplicationContext(), "coupon_detail", map);
        }

        switch (pageType) {
            case PAGE_INVITED_RECORD:

                break;
            case PAGE_MESSAGE:

                break;
            default:

        }

        webview.setWebViewClient(new WebViewClient() {

            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                LogUtils.d("h5url_Intercept:" + request.getUrl().toString());
                if ("https://login/".equals(request.getUrl().toString())) {
                    ToastUtils.showLong("已在另一台设备登录");
                    finish();
                    SystemUtils.loginOut();
                }
                try {
                    String url = request.getUrl().toString();
                    LogUtils.e("拦截的地址" + url);
                    if (url.endsWith("exit/")) {
                        finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // super returns no replacement response, so every request, the sentinel ones
                // included, still loads normally.
                return super.shouldInterceptRequest(view, request);
            }

            @Override
            public void onLoadResource(WebView view, String url) {
                LogUtils.d("h5url_Loaded:" + url);
                if (url.contains("jump/?title=")) {
                    String[] s = url.split("title=");
                    String s1 = "--";
                    LogUtils.d("codeTitle:" + s[1]);
                    try {
                        // 使用UTF-8编码解码接收到的字符串
                        s1 = URLDecoder.decode(s[1], "UTF-8");

                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    mTitleBar.setTitle(s1);
                }
                // Every resource load resets the flag from the title then shown, so a later jump
                // title switches the PAGE_MESSAGE back button from finishing to reloading.
                if (!"消息通知".equals(mTitleBar.getTitleTextView().getText().toString())) {
                    clickbackFinish = false;
                } else {
                    clickbackFinish = true;
                }

                super.onLoadResource(view, url);
            }

            @Override//回调的时候返回url
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogUtils.d("shouldOverrideUrlLoading:" + url);
                // 别的站点没有 android 桥，交给浏览器打开；https://login/ 与 exit/ 留给 shouldInterceptRequest
                if (url.startsWith("tel:") || url.startsWith("sms:") || url.startsWith("mailto:")
                        || url.startsWith("http") && !"https://login/".equals(url) && !url.endsWith("exit/")
                        && !TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(mUrl).getHost())) {
                    // When no app can handle the intent, the exception is swallowed and nothing
                    // happens.
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        startActivity(intent);
                    } catch (Exception e) {

                    }
                } else {
                    view.loadUrl(url); // 跳转的页面通过loadUrl在当前webview中打开
                }
                return true;
            }

            @Override//回调的时候返回url
            public void onPageFinished(WebView view, final String url) {
                LogUtils.d("onPageFinished:" + url);
                super.onPageFinished(view, url);
                if (PAGE_CARPRICESETTING.equals(pageType)) {
                    // The carData extra is spliced unquoted into the script as the data object
                    // literal, so it must be valid JSON or JavaScript object text.
                    String carDataSetting = getIntent().getStringExtra("carData");
                    LogUtils.d("carDataSetting:>>>" + carDataSetting);
                    if (webview != null) {
                        webview.post(new Runnable() {
                            @Override
                            public void run() {
                                //把车辆数据传给H5
                                webview.evaluateJavascript("javascript:postMessage({type:'szyrwl',funName:'setBasicData',data:" +
                                        carDataSetting +
                                        "},'\\*')", null);
                            }
                        });
                    }
                }

                // These checks aren't exclusive; when a URL contains several fragments, the last
                // matching setTitle wins. Vehicle and violation pages also request fee details,
                // answered in getVehicleOrderFeeDetailForTenantSuc.
                if (PAGE_CHARGE_DETAILS.equals(pageType)) {
                    String orderNo = getIntent().getStringExtra("orderNo");
                    if (url.contains("chargedetails/vehicle")) {
                        mTitleBar.setTitle("车辆押金");
                        mPresenter.getVehicleOrderFeeDetailForTenant(orderNo);
                    }
                    if (url.contains("chargedetails/violation")) {
                        mTitleBar.setTitle("违章押金");
                        mPresenter.getVehicleOrderFeeDetailForTenant(orderNo);
                    }
                    if (url.contains("chargedetails/user")) {
                        mTitleBar.setTitle("费用明细");
                        mTitleBar.setTextRightGone();
                        mTitleBar.setImageViewRightVisibility(false);
                    }
                    if (url.contains("/carModelList")) {
                        mTitleBar.setTitle("价格管理");
                    }
                    if (url.contains("/specialTimeList")) {
                        mTitleBar.setTitle("特殊时间");
                    }
                    if (url.contains("/addShop")) {
                        mTitleBar.setTitle("新增门店");
                    }

                    if (url.contains("/addCar")) {
                        mTitleBar.setTitle("添加车辆");
                    }
                    if (url.contains("/addModel")) {
                        mTitleBar.setTitle("新增车型");
                    }
                    if (url.contains("/stopUse")) {
                        mTitleBar.setTitle("停用管理");
                    }
                    if (url.contains("/calendar")) {
                        mTitleBar.setTitle("设置停用时间");
                    }


                }

                if (PAGE_FIND_CAR.equals(pageType)) {
                    // Reset on every load so findUrl holds a value only while the find-car list is
                    // showing.
                    findUrl = "";

                    if (url.contains("findCar/findList")) {
                        findUrl = url;
                        if (findUrl.contains("&findStartTime=")) {
                            // Worked example: ".../findList?a=1&findStartTime=x&findEndTime=y&b=2"
                            // splits into four parts; the two time parts are skipped and the
                            // others are joined again as ".../findList?a=1&b=2".
                            String[] s = url.split("&");
                            String upUrl = "";
                            for (int i = 0; i < s.length; i++) {
                                String param = s[i];
                                if (param.contains("findStartTime") || param.contains("findEndTime")) {
                                    continue;
                                }
                                if (upUrl.isEmpty()) {
                                    upUrl = param;
                                } else {
                                    upUrl += "&" + param;
                                }
                            }
                            findUrl = upUrl;
                        }
                        // The right text becomes a toggle for the filter popup; the picker is
                        // rebuilt on each list load, which drops any earlier picker and its dialog
                        // state.
                        mTitleBar.setTextRight("筛选");
                        mTitleBar.tvRight.setVisibility(View.VISIBLE);
                        mTitleBar.tvRight.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (filtrateWindow != null && filtrateWindow.isShowing()) {
                                    filtrateWindow.dismiss();
                                } else {
                                    showFiltrateWindow();
                                }

                            }
                        });
                        initStartPicker();
                    } else {
                        // Hides the filter button on any find-car page other than the list.
                        mTitleBar.tvRight.setVisibility(View.GONE);
                    }
                }
            }

            // Queues a script that removes the first element whose class attribute matches this
            // exact class list, if there is one.
            private void handleFinishButton() {
                webview.post(new Runnable() {
                    @Override
                    public void run() {

                        webview.loadUrl("javascript:(function(){" +
                                "var c = document.getElementsByClassName('u-button u-reset-button u-button--primary u-button--circle u-button--normal');" +
                                "if(c.length>0){c[0].remove();}" +
                                "})()");

                    }
                });
            }
        });
    }

    /**
     * Instances are created once in initView with the activity as context; the casts to
     * WebViewActivity below depend on that.
     */
    class JavascriptInfterface {
        Context context;

        public JavascriptInfterface(Context context) {
            this.context = context;
        }


        @JavascriptInterface
        public void shareWechatFirend(final String data) {
            // The argument is expected as a data URL; text after the first comma is the Base64
            // payload, e.g. "data:image/png;base64,<payload>" gives "<payload>". With no comma,
            // indexOf gives -1 and the whole string is decoded.
            Bitmap bitmap = BitmapUtils.convertStringToBitmap(data.substring(data.indexOf(",") + 1));
            SharePlatformUtils.shareToFriend(context, bitmap);
        }

        @JavascriptInterface
        public void shareWechatTimeLine(final String data) {

            Bitmap bitmap = BitmapUtils.convertStringToBitmap(data.substring(data.indexOf(",") + 1));
            SharePlatformUtils.shareToTimeline(context, bitmap);
        }

        @JavascriptInterface
        public void saveImage(final String data) {
            Bitmap bitmap = BitmapUtils.convertStringToBitmap(data.substring(data.indexOf(",") + 1));
            // On API 30+ saving is gated on all-files access, granted from a system settings
            // screen; older versions check the two storage runtime permissions instead. Dialogs go
            // through runOnUiThread because this runs on the bridge thread.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                if (!Environment.isExternalStorageManager()) {
                    runOnUiThread(() -> new AlertDialog.Builder(WebViewActivity.this)
                            .setTitle("提示")
                            .setMessage("保存图片需要存储权限，请先开启权限")
                            .setCancelable(true)
                            .setPositiveButton("权限申请", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    Intent intent = new Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION);
                                    startActivity(intent);
                                }
                            }).setNegativeButton("取消", null).create().show());
                } else {
                    SaveScreenshotUtils.save((WebViewActivity) context, bitmap);
                }
            } else {//安卓11以前
                String[] phoneAndStore = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
                if (EasyPermissions.hasPermissions(context, phoneAndStore)) {
                    SaveScreenshotUtils.save((WebViewActivity) context, bitmap);
                } else {
                    //没有存储权限
                    runOnUiThread(() -> new AlertDialog.Builder(getContext())
                            .setTitle("提示")
                            .setMessage("保存图片需要存储权限，请先开启权限")
                            .setCancelable(true)
                            .setPositiveButton("权限申请", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    // Request code 1 differs from REQUEST_PERMISSION1, so
                                    // onRequestPermissionsResult's call-phone toast never fires
                                    // for this request.
                                    EasyPermissions.requestPermissions(((WebViewActivity) context), "保存图片" + getString(R.string.need_store),
                                            1, phoneAndStore);
                                }
                            }).setNegativeButton("取消", null).create().show());
                }
            }
        }

        @JavascriptInterface
        public void deleteTimeSlot(String times) {
            LogUtils.d("H5>>>>>deleteTimeSlot() times:" + times);
            try {
                // Expects "start--end". Without "--", index 1 throws; the catch only logs it, so
                // no request is sent and the page gets no closeToast message.
                deleteDisableTime(times.split("--")[0], times.split("--")[1]);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void checkStewardVehDisableTime(String json) {
            LogUtils.d("H5>>>>>checkTime() times:" + json);
            // Goes through the conflict check first, and saves only when the server reports no
            // overlapping slots.
            checkDisableTime(json);
        }

        @JavascriptInterface
        public void addTimeSlot(String json) {
            // Unlike checkStewardVehDisableTime, this saves straight away without a conflict
            // check; a JSON parse failure shows a toast and only tells the page to close its
            // loading toast.
            LogUtils.d("H5>>>>>addTimeSlot() times:" + json);
            DisableTimeReason disableTimeReason = null;
            try {
                disableTimeReason = new Gson().fromJson(json, DisableTimeReason.class);
            } catch (Exception e) {
                runOnUiThread(() -> toast("不可租用时间解析失败"));
            }
            if (disableTimeReason == null) {
                h5Postmessage();
                return;
            }

            saveDisableTime(disableTimeReason);
        }

        @JavascriptInterface
        public void closeIFrame() {
            finish();
        }

        @JavascriptInterface
        public void saveStewardComDone(String stewardComId) {
            // Only an empty global id is replaced, so the first value stored wins over later
            // calls.
            if (TextUtils.isEmpty(Constants.STEWARDCOM_ID)) {
                Constants.STEWARDCOM_ID = stewardComId;
            }
            setResult(Activity.RESULT_OK);
            finish();
        }

        @JavascriptInterface
        public void passColor(final String color) {//接收颜色修改标题颜色
            mTitleBar.post(new Runnable() {
                @Override
                public void run() {
                    // Color.parseColor accepts "#RRGGBB" or "#AARRGGBB" (e.g. "#FF0000") and a few
                    // color names; any other string throws IllegalArgumentException inside this
                    // main-thread runnable.
                    mTitleBar.setColor(Color.parseColor(color));
                }
            });
        }

        @JavascriptInterface
        public void modifyStewardInfo(String data) {
            // The argument is ignored; any call just logs the user out.
            SystemUtils.loginOut();
        }

        @JavascriptInterface
        public void openWkNote() {//打开悟空渠道规则页面
            // Opens another instance of this screen on a fixed rules page with PAGE_DEFAULT back
            // handling.
            WebUtil.startTo(WebViewActivity.this, "https://app.example/test/api/h5Page/dist/index.html#/wkNote", "悟空渠道规则", true, PAGE_DEFAULT);
        }

        @JavascriptInterface
        public void cgjWebMessage(String json) {
            Gson gson = new Gson();
            WebMessageInfo webMessageInfo = gson.fromJson(json, WebMessageInfo.class);
            if (webMessageInfo.type.equals("closeWeb")) {
                finish();
            } else if (webMessageInfo.type.equals("goSetPrice")) {
                SetPriceInfo setPriceInfo = gson.fromJson(webMessageInfo.data, SetPriceInfo.class);
                WebUtil.goSetPrice(WebViewActivity.this, setPriceInfo);
            } else if (webMessageInfo.type.equals("callPhone")) {
                String phoneNum = webMessageInfo.data.replace("\"", "");//手机号需要去除双引号
                checkPermission(phoneNum);
            } else if (webMessageInfo.type.equals("copyOrderNumber")) {//需要去除双引号
                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // 将文本内容放到系统剪贴板里。
                cmb.setPrimaryClip(ClipData.newPlainText("orderNo", webMessageInfo.data.replace("\"", "")));
                ToastUtils.showShort("复制成功");
            } else if (webMessageInfo.type.equals("toMap")) {
                MapInfo mapInfo = gson.fromJson(webMessageInfo.data, MapInfo.class);
                // The dialog and the popup must be built on the main thread, so these branches hop
                // off the bridge thread.
                runOnUiThread(() -> selectMap(mapInfo.lat, mapInfo.log));
            } else if (webMessageInfo.type.equals("toRenewalRecords")) {//续租记录页面
                String orderNo = webMessageInfo.data;
                Intent intent = new Intent(WebViewActivity.this, RenewalRecordsActivity.class);
                intent.putExtra("order_no", orderNo);
                startActivity(intent);
            } else if (webMessageInfo.type.equals("sendXuzu")) {
                XuzuInfo xuzuInfo = gson.fromJson(webMessageInfo.data, XuzuInfo.class);
                runOnUiThread(() -> showPopWindow(xuzuInfo));
            } else if (webMessageInfo.type.equals("changeTitle")) {
                ChangeTitleInfo changeTitleInfo = gson.fromJson(webMessageInfo.data, ChangeTitleInfo.class);
                runOnUiThread(() -> mTitleBar.setTitle(changeTitleInfo.title + ""));
            } else if (webMessageInfo.type.equals("finishData")) {
                finish();
            } else if (webMessageInfo.type.equals("carListSeekCar")) {
                VehNoInfo vehNoInfo = gson.fromJson(webMessageInfo.data, VehNoInfo.class);
                // fromType 0 hands the vehicle number back to the caller's onActivityResult; any
                // other value broadcasts the parsed object on EventBus. Both paths then close this
                // screen.
                if (fromType == 0) {
                    Intent intent = new Intent();
                    intent.putExtra("vehNo", vehNoInfo.vehNo);
                    setResult(Activity.RESULT_OK, intent);
                } else {
                    EventBus.getDefault().post(vehNoInfo);
                }
                finish();
            }
        }

    }

    //选择导航方式
    private void selectMap(final double mEndLat, final double mEndLng) {
        // The three entries match the item indexes 0, 1 and 2 in the click handler below; each
        // index checks that its map app's package is installed before launching it.
        List<String> nameArrs = new ArrayList<>();
        nameArrs.add("百度地图");
        nameArrs.add("高德地图");
        nameArrs.add("腾讯地图");
        if (nameArrs.size() == 0) {
            ToastUtils.showShort("请先安装高德或者百度地图");
            return;
        }
        String[] arrs = new String[nameArrs.size()];
        final ActionSheetDialog dialog = new ActionSheetDialog(this, nameArrs.toArray(arrs), null);
        dialog.title("请选择导航种类")
                .lvBgColor(getResources().getColor(R.color.white))
                .titleTextColor(Color.parseColor("#666666"))
                .itemTextColor(Color.parseColor("#333333"))
                .titleBgColor(Color.parseColor("#ffffff"))
                .cancelText(Color.parseColor("#333333"))
                .titleTextSize_SP(16)
                .layoutAnimation(null)
                .cancelText("取消")
                .show();
        dialog.setCanceledOnTouchOutside(true);
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> adapterView, View view, int itemType, long id) {
                //添加item事件
                switch (itemType) {
                    case 0:
                        // superDismiss closes the sheet before the install check, so it closes
                        // even when only a "please install" toast follows.
                        dialog.superDismiss();
                        if (MarketUtils.getTools().isInstalled("com.baidu.BaiduMap", WebViewActivity.this)) {
                            baiduDirect(mEndLat, mEndLng);
                        } else {
                            ToastUtils.showShort("请先安装百度地图");
                        }
                        break;
                    case 1:
                        dialog.superDismiss();
                        if (MarketUtils.getTools().isInstalled("com.autonavi.minimap", WebViewActivity.this)) {
                            guideAMap(mEndLat, mEndLng);
                        } else {
                            ToastUtils.showShort("请先安装高德地图");
                        }
                        break;
                    case 2:
                        dialog.superDismiss();
                        if (MarketUtils.getTools().isInstalled("com.tencent.map", WebViewActivity.this)) {
                            startTencentMapRoutePlan(mEndLat, mEndLng);
                        } else {
                            ToastUtils.showShort("请先安装腾讯地图");
                        }
                        break;
                    default:
                        break;
                }

            }
        });
    }


    /**
     * The coordinates arrive in the Baidu system and are converted with bdToGd first; index 0 is
     * the latitude and index 1 the longitude.
     */
    private void guideAMap(final double mEndLat, final double mEndLng) {

        //百度坐标转为高德坐标后再导航
        double[] highAmap = MapUtil.bdToGd(mEndLat, mEndLng);

        MapUtil.routeAMap(this, getResources().getString(R.string.app_name), "", "", "", highAmap[0] + "", highAmap[1] + "", "", "0");
    }


    /**
     * 调起百度地图导航（使用百度坐标）
     */
    private void baiduDirect(final double mEndLat, final double mEndLng) {

        // Passed on unchanged, with no conversion, because this map app takes the incoming
        // coordinates directly.
        double[] baiduLatLng = {mEndLat, mEndLng};

        MapUtil.routeBaiduMap(this, "", "", baiduLatLng[0] + "", baiduLatLng[1] + "", "driving");
    }

    private void startTencentMapRoutePlan(double mEndLat, double mEndLng) {
        // Uses the same bdToGd conversion as guideAMap and joins the result as "lat,lng", e.g.
        // 30.1 and 120.2 become "30.1,120.2".
        double[] tencent = MapUtil.bdToGd(mEndLat, mEndLng);

        MapUtil.startTencentMapRoutePlan(this, "", "", "", tencent[0] + "," + tencent[1], "drive");
    }

    private void call(String phoneNum) {
        //用intent启动拨打电话
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNum));
        startActivity(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_PERMISSION1 && permissions.length == 1 && Manifest.permission.CALL_PHONE.equals(permissions[0]) && grantResults[0] == PackageManager.PERMISSION_DENIED) {//已经点了拒绝
            Toast.makeText(getContext(), "请在设置里打开电话权限", Toast.LENGTH_SHORT).show();
        }
    }


    // ////// 动态权限申请=============================================================================================
    public static final int REQUEST_PERMISSION1 = 0;//权限

    //检查权限
    private void checkPermission(String phoneNum) {
        // When permission is already held, the dialer opens at once; otherwise EasyPermissions
        // asks under REQUEST_PERMISSION1.
        String[] mPermissionList = new String[]{Manifest.permission.CALL_PHONE};
        // 检查是否已有拨打电话权限
        if (EasyPermissions.hasPermissions(mContext, mPermissionList)) {
            // 已有权限，直接拨打
            call(phoneNum);
        } else {
            // 没有权限，申请权限
            EasyPermissions.requestPermissions(this, getString(R.string.request_call_phone_permission),
                    REQUEST_PERMISSION1, mPermissionList);
        }

    }

    /**
     * Flow: parse, show progress, ask the server for conflicts. With no conflicts, saveDisableTime
     * runs and takes over the progress dialog; with conflicts the dialog closes and the conflicts
     * go to the page; on failure the page gets closeToast and then requestError.
     */
    private void checkDisableTime(final String times) {
        DisableTimeReason disableTimeReason = null;
        try {
            disableTimeReason = new Gson().fromJson(times, DisableTimeReason.class);
        } catch (Exception e) {
            runOnUiThread(() -> toast("不可租用时间原因解析失败"));
        }
        if (disableTimeReason == null) {
            h5Postmessage();
            return;
        }
        runOnUiThread(() -> showProgressDialog(""));
        // getDisableTime must contain "--"; for "A--B" the request gets start "A" and end "B", and
        // a value without it throws before any request is sent.
        Observable<ConflictTimes> observable = RetrofitWrapper.getApi(CarApi.class)
                .checkDisableTime(new CarDto.SaveDisableTimeRequest(Constants.USER_ID,
                        vehId,
                        disableTimeReason.disabled_type,
                        disableTimeReason.getDisabled_reason(),
                        disableTimeReason.getDisableTime().split("--")[0],
                        disableTimeReason.getDisableTime().split("--")[1]).getQueryMap()).compose(new ApiTransformer<ConflictTimes>());
        // A final copy is needed because the anonymous subscriber captures it, and
        // disableTimeReason is reassigned above.
        final DisableTimeReason finalDisableTimeReason = disableTimeReason;
        mPresenter.addSubscription(observable.subscribe(new ApiSubscriber<ConflictTimes>() {
            @Override
            public void onSuccess(ConflictTimes data) {
                // isAlive guards each callback so a response arriving after the screen is gone
                // doesn't touch views or dialogs.
                if (!isAlive()) return;
                // Either a null or an empty disableList counts as no conflict.
                if (data.disableList == null || data.disableList.size() <= 0) {
                    saveDisableTime(finalDisableTimeReason);
                } else {
                    //冲突
                    dismissProgressDialog();
                    h5ShowConflict(data.disableTime, finalDisableTimeReason.getDisabled_reason(), data.disableList);
                }
            }

            @Override
            public void onFailure(int status, String message) {
                if (!isAlive()) return;
                dismissProgressDialog();
                toast(message);
                h5Postmessage();
                h5PostError();
            }
        }));
    }

    /**
     * Called from the bridge thread and from the Rx success callback, so showing the dialog goes
     * through runOnUiThread.
     */
    private void saveDisableTime(DisableTimeReason disableTimeReason) {
        runOnUiThread(() -> showProgressDialog(""));
        Observable<NullResponse> observable = RetrofitWrapper.getApi(CarApi.class)
                .saveDisableTime(new CarDto.SaveDisableTimeRequest(Constants.USER_ID,
                        vehId,
                        disableTimeReason.disabled_type,
                        disableTimeReason.getDisabled_reason(),
                        disableTimeReason.getDisableTime().split("--")[0],
                        disableTimeReason.getDisableTime().split("--")[1]).getQueryMap()).compose(new ApiTransformer<NullResponse>());
        mPresenter.addSubscription(observable.subscribe(new ApiSubscriber<NullResponse>() {
            @Override
            public void onSuccess(NullResponse data) {
                if (!isAlive()) return;
                dismissProgressDialog();
                toast("设置不可用时间成功");
                // The page is told to close its toast before finish() ends this screen.
                h5Postmessage();
                finish();
            }

            @Override
            public void onFailure(int status, String message) {
                if (!isAlive()) return;
                dismissProgressDialog();
                toast(message);
                h5Postmessage();
                h5PostError();
            }
        }));
    }

    /**
     * Unlike saving, a successful delete keeps this screen open and only tells the page to close
     * its toast.
     */
    private void deleteDisableTime(String startTime, String endTime) {
        runOnUiThread(() -> showProgressDialog(""));
        Observable<NullResponse> observable = RetrofitWrapper.getApi(CarApi.class)
                .deleteDisableTime(new CarDto.DeleteDisableTimeRequest(vehId,
                        startTime,
                        endTime).getQueryMap()).compose(new ApiTransformer<NullResponse>());
        mPresenter.addSubscription(observable.subscribe(new ApiSubscriber<NullResponse>() {
            @Override
            public void onSuccess(NullResponse data) {
                if (!isAlive()) return;
                dismissProgressDialog();
                toast("清除成功");
                h5Postmessage();
            }

            @Override
            public void onFailure(int status, String message) {
                if (!isAlive()) return;
                dismissProgressDialog();
                toast(message);
                h5Postmessage();
                h5PostError();
            }
        }));
    }

    /**
     * Every native reply uses type 'szyrwl' and differs by funName. The escaped '\*' in the script
     * evaluates to '*', so any origin receives it, and post() lets this be called from any thread.
     */
    public void h5Postmessage() {
        webview.post(new Runnable() {
            @Override
            public void run() {
                webview.evaluateJavascript("javascript:postMessage({type:'szyrwl',funName:'closeToast',data:''},'\\*')", null);
            }
        });
    }

    /**
     * Sent after closeToast in every failure callback, so the page sees both messages in that
     * order.
     */
    public void h5PostError() {
        webview.post(new Runnable() {
            @Override
            public void run() {
                webview.evaluateJavascript("javascript:postMessage({type:'szyrwl',funName:'requestError',data:''},'\\*')", null);
            }
        });
    }

    /**
     * disableList is serialized to a JSON string first, so the page receives it as a string field,
     * not as a nested array.
     */
    public void h5ShowConflict(String disableTime, String disabledReason, List<ConftTimeBean> list) {
        //disableTime 冲突时间，disabled_reason 冲突原因
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("disableTime", disableTime);
        hashMap.put("disabled_reason", disabledReason);
        String json = new Gson().toJson(list);
        hashMap.put("disableList", json);
        // The formatted map is spliced straight into the script as the data object literal.
        final String data = StringUtil.toGsonFormat(hashMap);
        LogUtils.d("carDataSetting>>h5calander>>>data:" + data);
        webview.post(new Runnable() {
            @Override
            public void run() {
                webview.evaluateJavascript("javascript:postMessage({type:'szyrwl',funName:'showConflict',data:" +
                        data +
                        "},'\\*')", null);
            }
        });

    }

    /**
     * Taken from webview in initView; onProgressChanged depends on it being set before loading
     * starts.
     */
    private ProgressBar progressbar;

    private void webForFile() {
        // The three openFileChooser overloads are not public WebChromeClient API; older WebView
        // versions look them up by signature, so their parameter lists must stay exactly as they
        // are.
        webview.setWebChromeClient(new WebChromeClient() {
            //-----------------------------上传图片的方法-----------------------
            //5.0以下
            public void openFileChooser(ValueCallback<Uri> valueCallback) {
                uploadMessage = valueCallback;
                openImageChooserActivity();
            }


            //5.0以下
            public void openFileChooser(ValueCallback valueCallback, String acceptType) {
                uploadMessage = valueCallback;
                openImageChooserActivity();
            }


            //5.0以下
            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
                uploadMessage = valueCallback;
                openImageChooserActivity();
            }


            //专门用来处理webView中点击文件上传元素，对文件进行上传处理。
            //5.0以上
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                             FileChooserParams fileChooserParams) {
                // Returning true commits to answering filePathCallback, which take() gets done
                // through checkPermissionCamera, onActivityResult or returnNull.
                uploadMessageAboveL = filePathCallback;
                take();
                return true;

            }

            /**
             * 处理定位权限请求
             */
            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                callback.invoke(origin, true, false);//第二个参数是是否同意定位权限，第三个是是否希望内核记住
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar hides; any lower value makes it visible again and updates it, so
                // a new navigation brings it back.
                if (newProgress == 100) {
                    progressbar.setVisibility(View.GONE);//加载完网页进度条消失
                } else {
                    if (progressbar.getVisibility() == View.GONE)
                        progressbar.setVisibility(View.VISIBLE);
                    progressbar.setProgress(newProgress);//设置进度值
                }
                super.onProgressChanged(view, newProgress);

            }

        });
    }

    /**
     * Legacy path: gallery only, any image MIME type; the result comes back under
     * FILE_CHOOSER_RESULT_CODE and onActivityResult passes it to uploadMessage.
     */
    private void openImageChooserActivity() {
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        startActivityForResult(Intent.createChooser(i, "Image Chooser"), FILE_CHOOSER_RESULT_CODE);
    }

    private void take() {
        // The camera target is Pictures/MyApp/IMG_<current millis>.jpg, and the directory is
        // created first if it is missing.
        File path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File dir = new File(path, "MyApp");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // The authority must match a FileProvider declared for packageName + ".fileprovider"; the
        // resulting content URI is what camera apps write to.
        imageUri = FileProvider.getUriForFile(this, AppConfigInfo.packageName + ".fileprovider", new File(dir + File.separator + "IMG_"
                + String.valueOf(System.currentTimeMillis()) + ".jpg"));

        List<Intent> cameraIntents = new ArrayList<Intent>();
        Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        PackageManager packageManager = getPackageManager();
        List<ResolveInfo> listCam = packageManager.queryIntentActivities(captureIntent, 0);
        // One capture intent is built per camera activity found, each aimed at its own component
        // and carrying the same EXTRA_OUTPUT.
        for (ResolveInfo res : listCam) {
            String packageName = res.activityInfo.packageName;
            Intent intent = new Intent(captureIntent);
            intent.setComponent(new ComponentName(res.activityInfo.packageName, res.activityInfo.name));
            intent.setPackage(packageName);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            cameraIntents.add(intent);
        }

        // Filesystem.
        final Intent galleryIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

        // Chooser of filesystem options.
        final Intent chooserIntent = Intent.createChooser(galleryIntent, "Image Chooser");

        // Add the camera options.
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, cameraIntents.toArray(new Parcelable[]{}));

        // The chooser offers the gallery pick as its main intent and the camera intents as extra
        // initial options; it starts only once the permission checks pass.
        checkPermissionCamera(chooserIntent);

    }

    private void checkPermissionCamera(Intent chooserIntent) {
        // The full list of three is used only below API 30; from API 30 the storage part is
        // covered by all-files access and only CAMERA is checked.
        String[] mPermissionList = new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (!Environment.isExternalStorageManager()) {
                new AlertDialog.Builder(this)
                        .setTitle("提示")
                        .setMessage("上传营业执照需要用到拍照或者访问历史图片，所以需要申请相机、存储权限，请先开启权限")
                        .setCancelable(true)
                        .setPositiveButton("权限申请", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                Intent intent = new Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION);
                                startActivity(intent);
                            }
                        }).setNegativeButton("取消", null).create().show();
                // Answers the pending callback with null straight away rather than after the
                // dialog, so the page's upload ends as cancelled while the user goes to settings.
                returnNull();
            } else {
                String[] mCameraPermission = new String[]{Manifest.permission.CAMERA};
                if (EasyPermissions.hasPermissions(this, mCameraPermission)) {
                    // Permission is already available stat camera preview
                    Log.i(">>>", "有权限");
                    // Shares FILE_CHOOSER_RESULT_CODE with the legacy chooser, so onActivityResult
                    // sends the result to whichever callback is pending.
                    startActivityForResult(chooserIntent, FILE_CHOOSER_RESULT_CODE);//拍照
                } else {
                    // Permission is missing and must be requested.
                    new AlertDialog.Builder(getContext())
                            .setTitle("提示")
                            .setMessage("需要用到拍照，所以需要申请相机、请先开启权限")
                            .setCancelable(true)
                            .setPositiveButton("权限申请", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    EasyPermissions.requestPermissions(WebViewActivity.this, "该功能需要相机，请确认是否开启",
                                            REQUEST_PERMISSION1, mCameraPermission);
                                }
                            }).setNegativeButton("取消", null).create().show();
                    returnNull();
                }
            }

        } else {

            // Check if the Camera permission has been granted
            if (EasyPermissions.hasPermissions(this, mPermissionList)) {
                // Permission is already available stat camera preview
                Log.i(">>>", "有权限");
                startActivityForResult(chooserIntent, FILE_CHOOSER_RESULT_CODE);//拍照
            } else {
                // Permission is missing and must be requested.
                Log.i(">>>", "没权限");
                new AlertDialog.Builder(getContext())
                        .setTitle("提示")
                        .setMessage("上传营业执照需要用到拍照或者访问历史图片，所以需要申请相机、存储权限，请先开启权限")
                        .setCancelable(true)
                        .setPositiveButton("权限申请", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                EasyPermissions.requestPermissions(WebViewActivity.this, "该功能需要相机、存储权限，请确认是否开启",
                                        REQUEST_PERMISSION1, mPermissionList);
                            }
                        }).setNegativeButton("取消", null).create().show();
                // The callback is cleared here too, so after the user grants permission the page
                // must trigger the upload again.
                returnNull();
            }

        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {

        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == FILE_CHOOSER_RESULT_CODE) {
            if (null == uploadMessage && null == uploadMessageAboveL) return;
            // A cancelled chooser or a missing intent gives null, which the legacy callback treats
            // as no file.
            Uri result = intent == null || resultCode != RESULT_OK ? null : intent.getData();
            if (uploadMessageAboveL != null) {
                onActivityResultAboveL(requestCode, resultCode, intent);
            } else if (uploadMessage != null) {
                uploadMessage.onReceiveValue(result);
                uploadMessage = null;
            }
        } else if (requestCode == DEPOSIT_MODIFY_REQUEST_CODE && resultCode == RESULT_OK) {
            LogUtils.d("reload webView 1");
            // 刷新本页
            webview.loadUrl("javascript:(function(){" +
                    "window.location.reload();" +
                    "})()");
            LogUtils.d("reload webView 2");
        } else {
            returnNull();
        }


    }

    /**
     * Answers at most one callback, checking the legacy one first, and clears it so it is never
     * answered twice.
     */
    private void returnNull() {
        if (uploadMessage != null) {
            uploadMessage.onReceiveValue(null);
            uploadMessage = null;
        } else if (uploadMessageAboveL != null) {
            uploadMessageAboveL.onReceiveValue(null);
            uploadMessageAboveL = null;
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void onActivityResultAboveL(int requestCode, int resultCode, Intent intent) {
        if (requestCode != FILE_CHOOSER_RESULT_CODE || uploadMessageAboveL == null)
            return;
        Uri[] results = null;
        if (resultCode == Activity.RESULT_OK) {
            if (intent == null) {
                results = new Uri[]{imageUri};
            } else {
                String dataString = intent.getDataString();
                if (dataString != null) {
                    results = new Uri[]{Uri.parse(dataString)};
                } else {
                    results = new Uri[]{imageUri};
                }
            }
        }
        uploadMessageAboveL.onReceiveValue(results);
        uploadMessageAboveL = null;
    }

    @Override
    public void onLeftClick() {
        super.onLeftClick();

        if (webview.canGoBack()) {
            webview.goBack();   // goBack()表示返回WebView的上一页面
        } else {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes through WebView history first; with no history, the default handling closes
        // the screen through the overridden finish().
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webview.canGoBack()) {
            webview.goBack();   // goBack()表示返回WebView的上一页面
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void getVehicleOrderFeeDetailForTenantSuc(final VehicleOrderFeeDetail vehicleOrderFeeDetail) {
        //车辆押金状态 2为已支付

        if (webview.getUrl().contains("chargedetails/vehicle")) {
            if (vehicleOrderFeeDetail.getOrderDepositDetail().getVehicleDepositPayStatus() == 2) {
                //显示更多按钮
                mTitleBar.setImageViewRightVisibility(true);
                mTitleBar.getImageViewRight().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Opens the deposit menu with the order number from the response, not from
                        // the intent.
                        showMenu(view, R.menu.menu_vehicle_deposit, vehicleOrderFeeDetail.getOrderNo());
                    }
                });
            }
        }

        //违章押金状态 2为已支付
        if (webview.getUrl().contains("chargedetails/violation")) {
            if (vehicleOrderFeeDetail.getOrderDepositDetail().getViolationDepositPayStatus() == 2) {
                //显示添加扣款按钮
                mTitleBar.setTextRight("添加扣款");

            }
        }

    }

    private void showPopWindow(final XuzuInfo xuzuInfo) {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupView = inflater.inflate(R.layout.share_popwindow_bottom, null);
        // Fills the whole screen; the 0xb0 alpha in the background color gives black at 176/255
        // opacity behind the share options.
        final PopupWindow popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setFocusable(true);
        //设置PopupWindow背景色
        popupWindow.setBackgroundDrawable(new ColorDrawable(0xb0000000));
        popupWindow.showAtLocation(rlRoot, Gravity.BOTTOM, 0, 0);
        //获取控件id
        LinearLayout ll_wechat = (LinearLayout) popupView.findViewById(R.id.ll_wechat);
        LinearLayout ll_wechat_moments = (LinearLayout) popupView.findViewById(R.id.ll_wechat_moments);
        // INVISIBLE rather than GONE keeps the hidden option's space in the layout.
        ll_wechat_moments.setVisibility(View.INVISIBLE);
        ll_wechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showShare(xuzuInfo);
                popupWindow.dismiss();
            }
        });

        ll_wechat_moments.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        //PopupWindow.OnDismissListener对popupWindow的消失进行监听
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                System.out.println("popWindow消失");

            }

        });

        // Tapping the dim area outside the options dismisses the popup.
        LinearLayout root_share = popupView.findViewById(R.id.root_share);
        root_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });

    }

    //    分享续租小程序
    private void showShare(XuzuInfo xuzuInfo) {
        // The order number becomes the query string of the mini-program page path.
        String pagePath = "/pages/xuzuPay/xuzuPay?orderNo=" + xuzuInfo.orderNo;//填写pages目录下的路径
        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
        miniProgramObj.webpageUrl = "www.qq.com";// 兼容低版本的网页链接
        // Release builds open the released mini-program; debug builds open the preview build.
        if (!AppConfigInfo.isDebug()) {
            miniProgramObj.miniprogramType = 0;// 正式版:0，测试版:1，体验版:2

        } else {
            miniProgramObj.miniprogramType = WXMiniProgramObject.MINIPROGRAM_TYPE_PREVIEW;// 正式版:0，测试版:1，体验版:2

        }

        miniProgramObj.userName = "gh_mini_program_id_placeholder";     // 小程序原始id
        miniProgramObj.path = pagePath;            //小程序页面路径
        WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
        msg.title = "续租账单";                    // 小程序消息title
        msg.description = xuzuInfo.beginTime + " ～ " + xuzuInfo.endTime;               // 小程序消息desc

        Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.drawable.car_sharing_logo);
        // The logo is scaled to a fixed 300x270 thumbnail before being compressed into thumbData.
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 300, 270, true);
        bmp.recycle();
        msg.thumbData = BitmapUtils.bmpToByteArray(thumbBmp, 32);                      // 小程序消息thumbData

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("miniProgram");
        req.message = msg;
        // The scene sends the card to a chat; registerApp is called before sendReq on a freshly
        // created API object.
        req.scene = SendMessageToWX.Req.WXSceneSession;  // 目前支持会话
        IWXAPI api = WXAPIFactory.createWXAPI(this, "WECHAT_APP_ID_PLACEHOLDER");
        api.registerApp("WECHAT_APP_ID_PLACEHOLDER");
        api.sendReq(req);
    }

    private String buildTransaction(String trasn) {
        // Appends the current millis to the prefix to get a unique id, e.g. "miniProgram" and 123
        // give "miniProgram123"; a null prefix yields just the millis.
        return (trasn == null) ? String.valueOf(System.currentTimeMillis()) : trasn + System.currentTimeMillis();
    }


    //收费明细menu
    private void showMenu(View v, int menuRes, final String orderNo) {
        ContextThemeWrapper ctw = new ContextThemeWrapper(getContext(), R.style.popupMenuStyle);
        PopupMenu popupMenu = new PopupMenu(ctw, v);
        popupMenu.getMenuInflater().inflate(menuRes, popupMenu.getMenu());
        // Icons in a PopupMenu are hidden unless the support library's MenuBuilder is told to show
        // them, which needs this cast.
        if (popupMenu.getMenu() instanceof MenuBuilder) {
            MenuBuilder menuBuilder = (MenuBuilder) popupMenu.getMenu();
            menuBuilder.setOptionalIconsVisible(true);
            for (MenuItem item : menuBuilder.getVisibleItems()) {
                // For example, 8 dp at a density of 3 gives 24 px, added above and below each
                // icon.
                final int iconMarginPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, ICON_MARGIN, getResources().getDisplayMetrics());

                if (item.getIcon() != null) {
                    item.setIcon(new InsetDrawable(item.getIcon(), 0, iconMarginPx, 0, iconMarginPx) {
                        @Override
                        public int getIntrinsicHeight() {
                            // InsetDrawable alone keeps the wrapped icon's height, so the override
                            // adds both insets; a 48 px icon then reports 96 px and the row grows
                            // to fit.
                            return super.getIntrinsicHeight() + iconMarginPx + iconMarginPx;
                        }
                    });
                }
            }
        }
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                switch (menuItem.getItemId()) {
                    case R.id.one:
                        LogUtils.d("添加扣款");
                        Intent i = new Intent(WebViewActivity.this, DepositModifyActivity.class);
                        i.putExtra("orderNo", orderNo);
                        i.putExtra("modifyType", 1);//1-添加扣款 2-更改实际退款 3-违章押金收款
                        i.putExtra("depositType", 1);//1-车辆押金 2-违章押金
                        startActivityForResult(i, DEPOSIT_MODIFY_REQUEST_CODE);
                        break;
                    case R.id.two:
                        LogUtils.d("更改退款时间");
                        Intent intent = new Intent(WebViewActivity.this, DepositModifyActivity.class);
                        intent.putExtra("orderNo", orderNo);
                        intent.putExtra("modifyType", 2);//1-添加扣款 2-更改实际退款 3-违章押金收款
                        intent.putExtra("depositType", 1);//1-车辆押金 2-违章押金
                        startActivityForResult(intent, DEPOSIT_MODIFY_REQUEST_CODE);
                        break;
                }
                // Returns false whichever item is picked, leaving the click unconsumed.
                return false;
            }
        });

        popupMenu.show();
    }

    /**
     * Dim overlay shown while the price or filter popup is open and hidden by their dismiss
     * listeners.
     */
    View viewbackground;


    private void showSetPriceWindow() {
        // Views and listeners are built once, on the first call; later calls only show the
        // existing window again.
        if (setPriceWindow == null) {
            setPriceView = LayoutInflater.from(mContext).inflate(R.layout.pop_set_price, null);
            tv_ota = setPriceView.findViewById(R.id.tv_ota);
            cb_ota = setPriceView.findViewById(R.id.cb_ota);
            tv_wu_kong = setPriceView.findViewById(R.id.tv_wu_kong);
            cb_wu_kong = setPriceView.findViewById(R.id.cb_wu_kong);
            tv_fei_zhu = setPriceView.findViewById(R.id.tv_fei_zhu);
            cb_fei_zhu = setPriceView.findViewById(R.id.cb_fei_zhu);
            // The first option starts selected every time the window is built.
            changeType(tv_ota, cb_ota);
            setPriceView.findViewById(R.id.rl_ota).setOnClickListener(view -> {
                // ota 不传类型，飞猪 101，悟空 103
                webview.evaluateJavascript("javascript:postMessage({type:'szyrwl',funName:'changeType',data:{type:''}},'\\*')", null);
                setPriceWindow.dismiss();
                mTitleBar.setTitle("立行价格");
                changeType(tv_ota, cb_ota);
            });
            setPriceView.findViewById(R.id.rl_wu_kong).setOnClickListener(view -> {
                webview.evaluateJavascript("javascript:postMessage({type:'szyrwl',funName:'changeType',data:{type:103}},'\\*')", null);
                setPriceWindow.dismiss();
                mTitleBar.setTitle("悟空价格");
                changeType(tv_wu_kong, cb_wu_kong);
            });
            setPriceView.findViewById(R.id.rl_fei_zhu).setOnClickListener(view -> {
                webview.evaluateJavascript("javascript:postMessage({type:'szyrwl',funName:'changeType',data:{type:101}},'\\*')", null);
                setPriceWindow.dismiss();
                mTitleBar.setTitle("飞猪价格");
                changeType(tv_fei_zhu, cb_fei_zhu);
            });
            setPriceWindow = new PopupWindow(setPriceView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            setPriceWindow.setTouchable(true);
            setPriceWindow.setOutsideTouchable(true);
            setPriceWindow.setOnDismissListener(() -> viewbackground.setVisibility(View.GONE));
        }
        viewbackground.setVisibility(View.VISIBLE);
        setPriceWindow.showAsDropDown(mTitleBar, 0, 0);

    }

    /**
     * Resets all three options to unselected, then highlights the given pair; the six views must
     * already be inflated by showSetPriceWindow.
     */
    private void changeType(TextView textview, TextView checkbox) {
        tv_ota.setTextColor(ContextCompat.getColor(mContext, R.color.text_black));
        cb_ota.setBackgroundResource(R.drawable.set_price_un);
        tv_wu_kong.setTextColor(ContextCompat.getColor(mContext, R.color.text_black));
        cb_wu_kong.setBackgroundResource(R.drawable.set_price_un);
        tv_fei_zhu.setTextColor(ContextCompat.getColor(mContext, R.color.text_black));
        cb_fei_zhu.setBackgroundResource(R.drawable.set_price_un);
        textview.setTextColor(ContextCompat.getColor(mContext, R.color.text_blue));
        checkbox.setBackgroundResource(R.drawable.set_price_is);
    }

    /**
     * 初始化时间选择器
     */
    private void initStartPicker() {//Dialog 模式下，在底部弹出

        // Calendar months are zero-based, so 0 is the first month and 11 the last; the two
        // instances bound the picker's range.
        Calendar startDate = Calendar.getInstance();
        startDate.set(2001, 0, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2051, 11, 31);
        Calendar selectDate = Calendar.getInstance();

        startPickerView = new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The picker is shared by both date fields; timeType, set just before show(),
                // tells which one this selection is for.
                if (timeType == 0) {
                    startTime = date.getTime();
                }
                if (timeType == 1) {
                    endTime = date.getTime();
                    // When a start has been chosen and the end is earlier, a toast appears and the
                    // end field's text is not updated.
                    if (startTime != 0 && startTime > endTime) {
                        ToastUtils.showShort("开始时间不能大于结束时间");
                        return;
                    }
                }

                ((TextView) v).setText(getTime(date));//选中事件回调
            }

        }).setType(new boolean[]{true, true, true, false, false, false})
                .isDialog(true)//是否显示为对话框样式
                .setItemVisibleCount(5)//显示多少条
                .setLineSpacingMultiplier(2)
                .isAlphaGradient(true)//字体渐变
                .setRangDate(startDate, endDate)
                .setDate(selectDate)//默认选中当天
                .build();
        //修改模式位置
        Dialog dialog = startPickerView.getDialog();
        // The dialog is re-laid out to stretch full width along the bottom, with a slide animation
        // and 0.3 dim.
        if (dialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            startPickerView.getDialogContainerLayout().setLayoutParams(params);
            Window dialogWindow = dialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.3f);//设置灰度
            }
        }
    }

    /**
     * Formats the date as yyyy-MM-dd, the form sent to the page's filter script.
     */
    private String getTime(Date date) {//只显示年月日
        Log.d("getTime()", "choice date millis: " + date.getTime());
        @SuppressLint("SimpleDateFormat") SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    private void showFiltrateWindow() {
        // A fresh layout and new listeners are made on each call, while the window itself is built
        // only on the first call below.
        View view = LayoutInflater.from(mContext).inflate(R.layout.pop_find_car_filtrate, null);
        final TextView tv_start_time_report = view.findViewById(R.id.tv_start_time_report);
        tv_start_time_report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                timeType = 0;
                // Showing the picker from this view makes it the v passed to onTimeSelect, which
                // is cast to TextView there.
                startPickerView.show(view);
            }
        });
        final TextView tv_end_time_report = view.findViewById(R.id.tv_end_time_report);
        tv_end_time_report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                timeType = 1;
                startPickerView.show(view);
            }
        });

        view.findViewById(R.id.tv_reset).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the text and both times and reloading drops any time filter the page
                // had applied.
                tv_start_time_report.setText("");
                tv_end_time_report.setText("");
                startTime = 0;
                endTime = 0;
                webview.reload();
                filtrateWindow.dismiss();
            }
        });

        view.findViewById(R.id.NO).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                filtrateWindow.dismiss();
            }
        });

        view.findViewById(R.id.YES).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String start = tv_start_time_report.getText().toString();
                String end = tv_end_time_report.getText().toString();
                if (start.isEmpty() || end.isEmpty()) {
                    ToastUtils.showShort("请选择开始时间和结束时间");
                    return;
                }
                // With start A and end B this runs
                // javascript:lxzcWebViewFindCarByTime({'findStartTime': 'A', 'findEndTime': 'B'}),
                // calling a page-defined function.
                String javaToh5 = String.format("javascript:lxzcWebViewFindCarByTime({'findStartTime': '%s', 'findEndTime': '%s'})", start, end);
                webview.evaluateJavascript(javaToh5, null);
                filtrateWindow.dismiss();
            }
        });

        if (filtrateWindow == null) {
            filtrateWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            filtrateWindow.setTouchable(true);
            filtrateWindow.setOutsideTouchable(true);
            filtrateWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    viewbackground.setVisibility(View.GONE);
                }
            });
        }
        viewbackground.setVisibility(View.VISIBLE);
        filtrateWindow.showAsDropDown(mTitleBar, 0, 0);
    }

    @Override
    public void finish() {
        // When this is the last activity in its task, SplashActivity is started before finishing,
        // so closing it opens the app's start screen rather than leaving the task empty.
        if (isTaskRoot()) {
            startActivity(new Intent(this, SplashActivity.class));
        }
        super.finish();
    }
}
