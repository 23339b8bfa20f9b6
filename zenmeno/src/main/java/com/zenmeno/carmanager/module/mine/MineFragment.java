/*
 * Shows the signed-in steward's profile page: name or store, masked phone, role, avatar, company
 * profit and a server-configured menu, plus shortcuts to sharing, settings, web pages and
 * promotional QR codes. Data comes from MinePresenter: initData and setUserVisibleHint request
 * user info and profit, and the presenter answers through getUserInfoSuccess, getProfitSuccess,
 * getSystemConfigInfoSuccess, getShareSuccess, getScoreParamsSuccess or onFailure, which fill the
 * views and keep stewardInfo, the phone and the avatar bitmap for later clicks. Taps arrive
 * through onViewClicked or the MineAdapter callback, report an analytics event and then open an
 * activity, a web page, the store picker, a WeChat share sheet or a QR dialog. Static state in
 * Constants (store list, id and name, company id, token) is read throughout and rewritten when
 * another store is saved in the picker.
 */
package com.zenmeno.carmanager.module.mine;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.zenmeno.carmanager.R;
import com.zenmeno.carmanager.common.APIURL;
import com.zenmeno.carmanager.common.AppConfigInfo;
import com.zenmeno.carmanager.common.Constants;
import com.zenmeno.carmanager.common.base.BaseActivity;
import com.zenmeno.carmanager.common.base.BaseFragment;
import com.zenmeno.carmanager.common.utils.BitmapUtils;
import com.zenmeno.carmanager.common.utils.CommonUtils;
import com.zenmeno.carmanager.common.utils.StringUtil;
import com.zenmeno.carmanager.common.widget.ScreenUtils;
import com.zenmeno.carmanager.common.widget.TitleBar;
import com.zenmeno.carmanager.data.PrefserHelper;
import com.zenmeno.carmanager.data.bean.ScoreParamsBean;
import com.zenmeno.carmanager.data.bean.UserDetailInfoBean;
import com.zenmeno.carmanager.module.home.SelectShopAdapter;
import com.zenmeno.carmanager.module.home.StoreInfo;
import com.zenmeno.carmanager.module.mine.addStaff.AddStaffActivity;
import com.zenmeno.carmanager.module.mine.bean.ConfigValueInfo;
import com.zenmeno.carmanager.module.mine.bean.MenuItems;
import com.zenmeno.carmanager.module.mine.bean.MinePresenter;
import com.zenmeno.carmanager.module.mine.bean.ProfitBean;
import com.zenmeno.carmanager.module.mine.bean.StewardVehicleShareInfo;
import com.zenmeno.carmanager.module.webview.WebUtil;
import com.zenmeno.carmanager.module.webview.WebViewActivity;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;

import java.io.ByteArrayOutputStream;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;

import me.jessyan.autosize.utils.LogUtils;

import org.greenrobot.eventbus.EventBus;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Implements MineContract.View so the presenter made in newPresenter can deliver its results to
 * the success and failure callbacks below.
 */
public class MineFragment extends BaseFragment<MinePresenter> implements MineContract.View {
    @BindView(R.id.image_user_icon)
    ImageView imageUserIcon;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_user_phone)
    TextView userPhone;
    @BindView(R.id.tv_user_role)
    TextView tvUserRole;
    @BindView(R.id.tv_profit_detail)
    TextView tvProfitDetail;
    /**
     * The five promotion entries p1 to p5 each open checkPerms with a fixed type: p5 gives 0
     * (backend link), p2 gives 1, p1 gives 2, p3 gives 3 and p4 gives 4 (QR images).
     */
    @BindView(R.id.p1)
    TextView p1;
    @BindView(R.id.p2)
    TextView p2;
    @BindView(R.id.p3)
    TextView p3;
    @BindView(R.id.p4)
    TextView p4;
    @BindView(R.id.p5)
    TextView p5;
    @BindView(R.id.tv_setting)
    TextView tvsetting;
    @BindView(R.id.image_qr_code)
    ImageView imageQrCode;
    @BindView(R.id.rl_setting)
    RelativeLayout rlSetting;
    @BindView(R.id.rl_my_profit)
    RelativeLayout rlMyProfit;
    @BindView(R.id.rl_add_org)
    RelativeLayout rlAddorg;
    @BindView(R.id.rl_addstaff)
    RelativeLayout rlAddstaff;
    @BindView(R.id.rl_mine_header)
    RelativeLayout rlMineheader;
    @BindView(R.id.mine_root)
    RelativeLayout mineRoot;
    @BindView(R.id.share_car)
    RelativeLayout rlShareCar;
    @BindView(R.id.viewbackground)
    View viewbackground;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.tt_invite)
    TextView ttInvite;
    /**
     * A new window is built on every choseComWindow call; the cancel and save listeners read this
     * field at tap time, so they always close the window most recently shown.
     */
    PopupWindow storeWindow;
    @BindView(R.id.rv_menu)
    RecyclerView rvMenu;
    /**
     * Company name from the user info, passed to the invite screen; null until getUserInfoSuccess
     * has run.
     */
    private String comName;
    private String stewardComId;
    private String stewardUserId;
    /**
     * Masked phone shown in the header and used in share titles, while phoneRaw keeps the unmasked
     * number that is handed to SettingActivity.
     */
    private String phone;
    private String phoneRaw;
    /**
     * Copied from userInfo.isGLY(); gates the add-staff screen and is sent as "1" or "0" to the
     * profile web page.
     */
    private boolean isGLY;
    /**
     * Last QR bitmap delivered to showPdialog's Glide target; the save button writes it to the
     * gallery only while qrReady is true.
     */
    Bitmap qrimg;
    private SelectShopAdapter comAdapter;
    /**
     * Either Constants.STORE_INFO itself or a filtered list holding the same StoreInfo objects, so
     * isSelect changes made through it also change the shared list.
     */
    private List<StoreInfo> shopList;
    /**
     * Store last tapped in the picker; stays set across picker openings and is only read by the
     * save button.
     */
    private StoreInfo selectShop;
    /**
     * Null until a user-info response arrives; share, profile and QR actions check it and
     * re-request the info when it is missing.
     */
    private UserDetailInfoBean stewardInfo;
    Unbinder unbinder;
    /**
     * These four values come from the score-params response and are forwarded to the points web
     * page.
     */
    private String accessToken = "";

    private String accountAddress = "";
    private String mau = "";
    private String sValue = "";

    private View view;
    int currentComIndex;

    private String avatar;
    /**
     * Avatar bitmap fetched on a background thread; it stays null until the download finishes, and
     * share thumbnails use the launcher icon in that case.
     */
    private Bitmap userIcon;
    /**
     * Set by getShareSuccess just before the share popup opens; both WeChat share methods read it.
     */
    private StewardVehicleShareInfo shareInfo;
    /**
     * False while a QR image is loading, true once the Glide target has received the bitmap.
     */
    private boolean qrReady;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        view = inflater.inflate(R.layout.frag_mine, container, false);
        unbinder = ButterKnife.bind(this, view);
        initData();
        return view;
    }

    /**
     * Starts three independent requests; the progress dialog is closed by the user-info or profit
     * callback or by onFailure, not by the config callback.
     */
    private void initData() {
        stewardUserId = PrefserHelper.getStewardUserId();
        showProgressDialog("加载");
        presenter.getUserInfo();
        presenter.getProfit(Constants.STEWARDCOM_ID);

        presenter.getSystemConfigInfo();
    }

    /**
     * The bundle is empty; no arguments are read elsewhere in this fragment.
     */
    public static MineFragment newInstance(){
        Bundle bundle = new Bundle();
        MineFragment mineFragment = new MineFragment();
        mineFragment.setArguments(bundle);
        return mineFragment;
    }


    @Override
    public void onStart() {
        super.onStart();

    }

    /**
     * Only acts when attached to a BaseActivity that supplies a title bar; otherwise it returns
     * without changes.
     */
    @Override
    public void initTitleBar() {
        TitleBar titleBar = (isAdded() && getActivity() != null ? ((BaseActivity)getActivity()).getTitleBar() : null);
        if(titleBar == null) return ;
        titleBar.setRightIconVisiable(false);
        titleBar.setTitleTextDrawableInvisible();

    }

    @Override
    protected void onOthersInit() {
        super.onOthersInit();

    }

    /**
     * Unbinding releases the ButterKnife bindings, so bound fields must not be used after this;
     * changeStore checks tvUserName for null for that reason.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * One handler for every bound click target; each branch first reports an analytics event, then
     * acts.
     */
    @OnClick({R.id.image_user_icon, R.id.p1, R.id.p2, R.id.p3, R.id.p4, R.id.p5, R.id.rl_my_integral,
            R.id.tv_setting, R.id.rl_setting,
            R.id.rl_my_profit, R.id.tv_user_name, R.id.rl_add_model,
            R.id.rl_add_shop, R.id.rl_find_car, R.id.tv_user_phone, R.id.rl_addorg,
            R.id.rl_addstaff, R.id.share_car,
            R.id.image_qr_code, R.id.tv_profit_detail, R.id.tt_invite})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.tt_invite://立即邀请
                // First-use flag: the key defaults to true, is set to false on the first tap, and
                // the value read before writing is reported, so the first tap sends "true" and
                // every later one "false". The other branches repeat this pattern with their own
                // keys.
                boolean isFirstTime_invite = SPUtils.getInstance().getBoolean("mine_invite", true);
                if (isFirstTime_invite) {
                    SPUtils.getInstance().put("mine_invite", false);
                }
                umEvent(isFirstTime_invite + "", "立即邀请", "mine_invite");
                intent =new Intent(getActivity(), ManagerInviteActivity.class);
                intent.putExtra("comName", comName);
                startActivity(intent);
                break;
            case R.id.share_car://分享车辆
                boolean isFirstTime_share = SPUtils.getInstance().getBoolean("mine_share_car", true);
                if (isFirstTime_share) {
                    SPUtils.getInstance().put("mine_share_car", false);
                }
                umEvent(isFirstTime_share + "", "分享车辆", "mine_share_car");
                // The share data needs the company id and phone from stewardInfo; the response
                // arrives in getShareSuccess, which opens the share popup.
                if (stewardInfo != null) {
                    presenter.getStewardVehicleShare(stewardInfo.getStewardComId(), stewardInfo.getStewardMobilePhone());
                }else{
                    Toast.makeText(getActivity(), "数据加载中请稍后!", Toast.LENGTH_SHORT).show();
                    presenter.getUserInfo();
                }
                break;
            case R.id.image_user_icon:
            case R.id.tv_user_phone://个人资料
                boolean isFirstTime_user = SPUtils.getInstance().getBoolean("mine_user_info", true);
                if (isFirstTime_user) {
                    SPUtils.getInstance().put("mine_user_info", false);
                }
                umEvent(isFirstTime_user + "", "个人资料", "mine_user_info");
                // The profile page is built entirely from stewardInfo, so without it the info is
                // re-requested and the user is told to wait.
                if(stewardInfo ==null){
                    presenter.getUserInfo();
                    Toast.makeText(getActivity(), "数据加载中请稍后!", Toast.LENGTH_SHORT).show();
                    return;
                }
                WebUtil.H5WebData(getActivity(), isGLY ? "1" : "0", true,
                        stewardInfo.getStewardComName(),
                        stewardInfo.getStewardMobilePhone(),
                        stewardInfo.stewardNickName,
                        stewardInfo.getMaskName(),
                        "支付宝",
                        stewardInfo.stewardComAlipayUserName,
                        stewardInfo.stewardComAlipayAccount);
                break;
            case R.id.rl_add_shop://添加门店
                WebUtil.toAddShop(getActivity());
                break;
            case R.id.rl_add_model:// 车型添加
                WebUtil.toAddModel(getActivity());
                break;
            case R.id.rl_find_car:// 找车
                boolean isFirstTime_car = SPUtils.getInstance().getBoolean("mine_find_car", true);
                if (isFirstTime_car) {
                    SPUtils.getInstance().put("mine_find_car", false);
                }
                umEvent(isFirstTime_car + "", "找车", "mine_find_car");

                // The find-car page is a web page opened in WebViewActivity, with the session
                // values passed as query parameters after the hash route.
                intent = new Intent();
                intent.setClass(getContext(), WebViewActivity.class);
                // The company name is URL-encoded; the other values are concatenated as they are,
                // so none of them may contain '&', '#' or '='.
                String searchUrl = "h5Page/dist/index.html#/findCar/findCar?token=" + Constants.TOKEN
                        + "&stewardComId=" + Constants.STEWARDCOM_ID
                        + "&loginUserId=" + Constants.USER_ID
                        + "&partner=3000001"
                        + "&clientVersion=" + AppConfigInfo.app_version
                        + "&stewardComName=" + Uri.encode(PrefserHelper.getStewardNickName());
                intent.putExtra("url", APIURL.returnUrl(searchUrl));
                intent.putExtra("title", "找车");
                intent.putExtra("noCache", true);
                intent.putExtra("pageType", "PAGE_FIND_CAR");
                startActivity(intent);
                break;
            case R.id.rl_addorg://创建组织
                boolean isFirstTime_org = SPUtils.getInstance().getBoolean("mine_addorg", true);
                if (isFirstTime_org) {
                    SPUtils.getInstance().put("mine_addorg", false);
                }
                umEvent(isFirstTime_org + "", "创建组织", "mine_addorg");
                WebUtil.H5WebCreateCom(getActivity());
                break;
            case R.id.rl_addstaff://添加员工
                boolean isFirstTime_staff = SPUtils.getInstance().getBoolean("mine_addstaff", true);
                if (isFirstTime_staff) {
                    SPUtils.getInstance().put("mine_addstaff", false);
                }
                umEvent(isFirstTime_staff + "", "添加员工", "mine_addstaff");
                // Only administrators reach AddStaffActivity; others get an alert.
                if (isGLY) {
                    startActivity(new Intent(getActivity(), AddStaffActivity.class));
                } else {
                    alert("只有管理员才能添加");
                }
                break;
            case R.id.rl_my_profit:
            case R.id.tv_profit_detail:
                // Debounce shared by both profit targets: taps within 1000 ms of the last accepted
                // tap are dropped. Taps at 0, 400 and 1200 ms: 0 is accepted, 400 is dropped (400
                // < 1000), 1200 is accepted (1200 - 0 ≥ 1000). The timestamp is updated only for
                // accepted taps.
                if (System.currentTimeMillis() - lastClickTime_profit < 1000) return;
                boolean isFirstTime_profit = SPUtils.getInstance().getBoolean("mine_profit", true);
                if (isFirstTime_profit) {
                    SPUtils.getInstance().put("mine_profit", false);
                }
                umEvent(isFirstTime_profit + "", "组织收益", "mine_profit");
                lastClickTime_profit = System.currentTimeMillis();
                // The base parameters come from Constants.getH5urlParam; the company id is
                // appended afterwards with a leading '&'.
                String url = APIURL.returnUrl("views/pub/jsp/stewardMyincome.jsp" + Constants.getH5urlParam(PrefserHelper.getStewardMobilePhone(),
                        PrefserHelper.getStewardUserToken(), PrefserHelper.getStewardUserId(), Constants.STORE_ID));
                url += "&stewardComId=" + Constants.STEWARDCOM_ID;
                startTo(url, "组织收益", true, "PAGE_PROFIT");
                break;
            case R.id.rl_my_integral:
                boolean isFirstTimeInt = SPUtils.getInstance().getBoolean("mine_integral", true);
                if (isFirstTimeInt) {
                    SPUtils.getInstance().put("mine_integral", false);
                }
                umEvent(isFirstTimeInt + "", "我的积分", "mine_integral");
                // The dialog is closed in getScoreParamsSuccess or onFailure, and the points page
                // opens from the success callback.
                showProgressDialog("加载");
                presenter.getScoreParams();
                break;
            case R.id.tv_setting:
            case R.id.rl_setting:
                boolean isFirstTime = SPUtils.getInstance().getBoolean("mine_setting", true);
                if (isFirstTime) {
                    SPUtils.getInstance().put("mine_setting", false);
                }
                umEvent(isFirstTime + "", "设置", "mine_setting");
                intent = new Intent(getActivity(), SettingActivity.class);
                intent.putExtra("phoneNumber", phoneRaw);
                startActivity(intent);
                break;
            case R.id.tv_user_name:
                boolean isFirstTime_store  = SPUtils.getInstance().getBoolean("chage_store", true);
                if(isFirstTime_store){
                    SPUtils.getInstance().put("chage_store", false);
                }
                umEvent(isFirstTime_store + "", "切换门店", "chage_store");
                // Without the store list the picker cannot be built, so a sticky "getStore" event
                // is posted; EventBus keeps sticky events for subscribers that register later.
                if (Constants.STORE_INFO == null) {
                    EventBus.getDefault().postSticky("getStore");
                    Toast.makeText(getActivity(), "数据加载中请稍后!", Toast.LENGTH_SHORT).show();
                    return;
                }
                choseComWindow(tvUserName);
                break;
            case R.id.image_qr_code://二维码
                boolean isFirstTime_qr = SPUtils.getInstance().getBoolean("mine_qr_code", true);
                if (isFirstTime_qr) {
                    SPUtils.getInstance().put("mine_qr_code", false);
                }
                umEvent(isFirstTime_qr + "", "我的二维码", "mine_qr_code");
                WebUtil.toQrCode(getContext());
                break;
            case R.id.p1:
                //  微信小程序
                boolean isFirstTime_p1 = SPUtils.getInstance().getBoolean("mine_p1", true);
                if (isFirstTime_p1) {
                    SPUtils.getInstance().put("mine_p1", false);
                }
                umEvent(isFirstTime_p1 + "", "微信小程序", "mine_p1");
                checkPerms(2);

                break;
            case R.id.p2:
                // 租车APP
                boolean isFirstTime_p2 = SPUtils.getInstance().getBoolean("mine_p2", true);
                if (isFirstTime_p2) {
                    SPUtils.getInstance().put("mine_p2", false);
                }
                umEvent(isFirstTime_p2 + "", "星途租车APP", "mine_p2");
                checkPerms(1);

                break;
            case R.id.p3:
                boolean isFirstTime_p3 = SPUtils.getInstance().getBoolean("mine_p3", true);
                if (isFirstTime_p3) {
                    SPUtils.getInstance().put("mine_p3", false);
                }
                umEvent(isFirstTime_p3 + "", "支付宝小程序", "mine_p3");
                checkPerms(3);
                break;
            case R.id.p4:
                boolean isFirstTime_p4 = SPUtils.getInstance().getBoolean("mine_p4", true);
                if (isFirstTime_p4) {
                    SPUtils.getInstance().put("mine_p4", false);
                }
                umEvent(isFirstTime_p4 + "", "星途公众号", "mine_p4");
                checkPerms(4);
                break;
            case R.id.p5:
                boolean isFirstTime_p5 = SPUtils.getInstance().getBoolean("mine_p5", true);
                if (isFirstTime_p5) {
                    SPUtils.getInstance().put("mine_p5", false);
                }
                umEvent(isFirstTime_p5 + "", "车管家后台", "mine_p5");
                checkPerms(0);
                break;
        }
    }


    private void umEvent(String isFirstTime, String title, String event_id) {
        Map<String, String> map = new HashMap<>();
        map.put("is_first_time", isFirstTime);
        map.put("title", title);
        MobclickAgent.onEvent(getActivity().getApplicationContext(), event_id, map);
    }

    /**
     * Full-screen popup (-1 is MATCH_PARENT for both sizes) with a translucent dark background,
     * shown at the bottom of mineRoot. It is focusable, so the back key dismisses it. The two
     * buttons share to a chat or to the timeline and then close it, and a tap on the root area
     * also closes it.
     */
    private void showPopWindow() {
        View popContentView = LayoutInflater.from(getContext()).inflate(R.layout.share_popwindow_bottom, null);
        PopupWindow window = new PopupWindow((View) popContentView, -1, -1);
        window.setFocusable(true);
        window.setBackgroundDrawable(new ColorDrawable(0xB0000000));
        window.showAtLocation(mineRoot, Gravity.BOTTOM, 0, 0);
        LinearLayout ll_wx = (LinearLayout) popContentView.findViewById(R.id.ll_wechat);
        LinearLayout ll_pyq = (LinearLayout) popContentView.findViewById(R.id.ll_wechat_moments);
        ll_wx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showShare();
                window.dismiss();
            }

        });
        ll_pyq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareToWechatTimeline();
                window.dismiss();
            }
        });

        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                System.out.println("popWindow消失");
            }
        });
        LinearLayout root_share = (LinearLayout) popContentView.findViewById(R.id.root_share);
        root_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
            }
        });
    }

    /**
     * Sends the share page to a WeChat chat. The title combines the masked phone, vehicle count
     * and nickname, and the description the discount amount, so shareInfo and stewardInfo must
     * both be set, as they are after getShareSuccess.
     */
    private void showShare(){
        //实例化微信对象
        WXWebpageObject wxWebpageObject = new WXWebpageObject();
        wxWebpageObject.webpageUrl = shareInfo.getShareUrl();
        WXMediaMessage wxMediaMessage = new WXMediaMessage(wxWebpageObject);
        wxMediaMessage.title = "【星途租车】" + phone + "推荐给您" + shareInfo.getVehicleCount() + "辆" + stewardInfo.stewardNickName + "的好车";
        wxMediaMessage.description = "新人立减" + shareInfo.getTotalAmount() + "元，点击可选车下单！";
        Bitmap bitmap;
        // The thumbnail is 150×150. createScaledBitmap can return the same object when the size
        // already matches, and bmpToByte recycles what it gets, so a copy is taken to keep
        // userIcon usable for later shares.
        if (userIcon != null) {
            bitmap = Bitmap.createScaledBitmap(userIcon, 150, 150, true);
            if (bitmap == userIcon) {
                bitmap = userIcon.copy(Bitmap.Config.ARGB_8888, false);
            }
        }else{
            // Without an avatar the launcher foreground icon is scaled instead; the decoded
            // original is recycled only when scaling produced a new bitmap.
            bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher_foreground);
            Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, 150, 150, true);
            if(bitmap != scaledBitmap){
                bitmap.recycle();
            }
            bitmap = scaledBitmap;
        }
        byte[] imageResource;
        imageResource = bmpToByte(bitmap,true);
        wxMediaMessage.thumbData = imageResource;



        //构造一个Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.message = wxMediaMessage;
        // WXSceneSession sends to a single chat; shareToWechatTimeline differs only in using
        // WXSceneTimeline.
        req.scene= SendMessageToWX.Req.WXSceneSession;
        // The API object is created and the app id registered on every share, right before
        // sendReq.
        IWXAPI wxapi= WXAPIFactory.createWXAPI(getContext(), "YOUR_WECHAT_APP_ID");
        wxapi.registerApp("YOUR_WECHAT_APP_ID");
        //调用api接口，发送数据到微信
        wxapi.sendReq(req);
    }

    /**
     * Encodes the bitmap as PNG, which ignores the quality argument, and recycles it after
     * compress has written the bytes when needRecycle is set; callers must not use the bitmap
     * afterwards.
     */
    private byte[] bmpToByte(Bitmap bmp, boolean needRecycle) {
        byte[] b;
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, os);//100 不压缩
        if (needRecycle) {
            bmp.recycle();
        }
        b = os.toByteArray();
        try {
            os.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return b;
    }

    /**
     * Builds the same message as showShare, with the same thumbnail handling, but posts it to
     * WeChat Moments.
     */
    private void shareToWechatTimeline() {
        //实例化微信对象
        WXWebpageObject wxWebpageObject = new WXWebpageObject();
        wxWebpageObject.webpageUrl = shareInfo.getShareUrl();

        WXMediaMessage wxMediaMessage = new WXMediaMessage(wxWebpageObject);
        wxMediaMessage.title = "【星途租车】" + phone + "推荐给您" + shareInfo.getVehicleCount() + "辆" + stewardInfo.stewardNickName + "的好车";

        wxMediaMessage.description = "新人立减" + shareInfo.getTotalAmount() + "元，点击可选车下单！";

        Bitmap bitmap;
        if (userIcon != null) {
            bitmap = Bitmap.createScaledBitmap(userIcon, 150, 150, true);
            if (bitmap == userIcon) {
                bitmap = userIcon.copy(Bitmap.Config.ARGB_8888, false);
            }
        }else{
            bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher_foreground);
            Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, 150, 150, true);
            if(bitmap != scaledBitmap){
                bitmap.recycle();
            }
            bitmap = scaledBitmap;
        }
        byte[] imageResource;
        imageResource = bmpToByte(bitmap,true);
        wxMediaMessage.thumbData = imageResource;

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.message = wxMediaMessage;
        req.scene = SendMessageToWX.Req.WXSceneTimeline;
        IWXAPI wxapi = WXAPIFactory.createWXAPI(getContext(), "YOUR_WECHAT_APP_ID");
        wxapi.registerApp("YOUR_WECHAT_APP_ID");
        wxapi.sendReq(req);
    }


    private long lastClickTime_agree = 0;
    /**
     * Time of the last accepted profit tap, used by the 1000 ms debounce in onViewClicked.
     */
    private long lastClickTime_profit = 0;

    /**
     * Opens the store picker at the bottom of the content view at half the screen height, for
     * example 960 px on a 1920 px screen. The fourth constructor argument makes it focusable, and
     * viewbackground dims the page until the dismiss listener hides it again.
     */
    private void choseComWindow(View currentView) {
        storeWindow = new PopupWindow(comsListView(),
                ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (ScreenUtils.getScreenHeight(getActivity()) * 0.5), true);
        viewbackground.setVisibility(View.VISIBLE);
        storeWindow.setTouchable(true);
        storeWindow.setOutsideTouchable(true);
        storeWindow.showAtLocation((View) getActivity().findViewById(android.R.id.content),
                Gravity.BOTTOM, 0, 0);
        storeWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                viewbackground.setVisibility(View.GONE);
            }
        });


    }

    /**
     * Builds the picker contents. Typing only toggles the clear icon; filtering happens when
     * tv_request is tapped, and the clear icon restores the full list.
     */
    private View comsListView() {
        View mView = LayoutInflater.from(getActivity()).inflate(R.layout.pop_select_shop, null);
        RecyclerView selectedShop = mView.findViewById(R.id.list);
        mView.findViewById(R.id.tv_cancel).setOnClickListener(v -> storeWindow.dismiss());
        //输入关键字自动匹配门店名字功能
        EditText ed_request_content = (EditText) mView.findViewById(R.id.ed_request_content);//根据门店名称进行搜索
        ImageView img_clean = (ImageView) mView.findViewById(R.id.img_clean);//删除输入的门店名称
        img_clean.setOnClickListener(view -> {
            ed_request_content.setText("");
            shopList = Constants.STORE_INFO;
            setSelectShopRv(selectedShop);
        });

        ed_request_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if(ed_request_content.getText().toString().length()>0) {
                    img_clean.setVisibility(View.VISIBLE);
                } else {
                    img_clean.setVisibility(View.GONE);
                }
            }
        });

        // Marks the current store by comparing names with Constants.STORE_NAME, not ids, and
        // clears every other flag, so unsaved ticks from an earlier opening are reset on screen.
        for (int i = 0; i < Constants.STORE_INFO.size(); i++) {
            if (Constants.STORE_INFO.get(i).shopName.equals(Constants.STORE_NAME)) {
                Constants.STORE_INFO.get(i).isSelect = true;
            } else {
                Constants.STORE_INFO.get(i).isSelect = false;
            }
        }
        shopList = Constants.STORE_INFO;

        setSelectShopRv(selectedShop);

        mView.findViewById(R.id.tv_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Acts only when a shop was tapped and its id differs from the current one.
                // selectShop is a field, so a tap from an earlier opening of the popup still
                // counts.
                if (selectShop != null && !selectShop.stewardShopId.equals(Constants.STORE_ID)) {

                    // Constants are updated before the sticky "store_change" event and
                    // changeStore, so subscribers and this page read the new id and name;
                    // PrefserHelper also stores them.
                    Constants.STORE_ID = selectShop.stewardShopId;
                    Constants.STORE_NAME = selectShop.shopName;
                    PrefserHelper.saveStoreId(Constants.STORE_ID);
                    PrefserHelper.saveStoreName(Constants.STORE_NAME);
                    EventBus.getDefault().postSticky("store_change");
                    changeStore();
                }
                storeWindow.dismiss();
            }
        });

        mView.findViewById(R.id.tv_request).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Substring match on shop names: "North" keeps both "North Gate" and "Northwest";
                // blank or whitespace-only input restores the full list.
                String content = ed_request_content.getText().toString().trim();
                if (!content.isEmpty()) {
                    List<StoreInfo> mShops = new ArrayList<>();
                    for (int i = 0; i < Constants.STORE_INFO.size(); i++) {
                        if (Constants.STORE_INFO.get(i).shopName.contains(content)) {
                            mShops.add(Constants.STORE_INFO.get(i));
                        }
                    }
                    shopList = mShops;
                } else {
                    shopList = Constants.STORE_INFO;
                }
                setSelectShopRv(selectedShop);
            }
        });


        return mView;
    }

    /**
     * Builds a new adapter over the current shopList on every call. A tap marks only the item at
     * that position in shopList, which may be the filtered list, and records it in selectShop;
     * stores outside the filter keep their flags.
     */
    private void setSelectShopRv(RecyclerView selectedShop) {
        selectedShop.setLayoutManager(new LinearLayoutManager(getActivity()));
        comAdapter = new SelectShopAdapter(getActivity(), shopList);
        selectedShop.setAdapter(comAdapter);
        comAdapter.setOnItemClickListener(new SelectShopAdapter.OnItemViewClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                for (int i = 0; i < shopList.size(); i++) {
                    if (position == i) {
                        shopList.get(i).isSelect = true;
                        selectShop = shopList.get(i);
                    } else {
                        shopList.get(i).isSelect = false;
                    }
                }
                comAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Refreshes the store label and reloads the profit; the null checks let it run after the view
     * is unbound or before the presenter exists.
     */
    public void changeStore() {
        if (tvUserName != null) {
            Log.d("------", Constants.STORE_NAME);
            tvUserName.setText(Constants.STORE_NAME);
        }
        if (presenter != null) {
            presenter.getProfit(Constants.STEWARDCOM_ID);
        }
    }

    /**
     * Opens a web page in WebViewActivity; h5 travels as the "question_mask" extra.
     */
    private void startTo(String url, String title, boolean h5, String pageType) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("question_mask", h5);
        intent.putExtra("pageType", pageType);
        intent.putExtra("title", title);
        startActivity(intent);
    }

    @Override
    protected MinePresenter newPresenter() {
        return new MinePresenter(this);
    }

    /**
     * Stores the response, then stops if it is null or the fragment is detached. The label shows
     * the nickname when the current store is the "全部门店" entry, otherwise the store name. The phone
     * row shows "masked phone | maskName".
     */
    @Override
    public void getUserInfoSuccess(final UserDetailInfoBean userInfo) {
        dismissProgressDialog();
        stewardInfo = userInfo;
        if (userInfo == null) return;
        if (!isAdded()) return;
        stewardComId = userInfo.getStewardComId();

        stewardInfo = userInfo;
        comName = userInfo.getStewardComName();
        avatar = userInfo.getStewardUserAvatar();
        if (Constants.STORE_NAME.equals("全部门店")) {
            tvUserName.setText(PrefserHelper.getStewardNickName());
        } else {
            tvUserName.setText(Constants.STORE_NAME);
        }
        phone = StringUtil.phoneNumberEncryptionDisplay(userInfo.getStewardMobilePhone());
        phoneRaw = userInfo.getStewardMobilePhone();
        userPhone.setText(phone + " | " + userInfo.getMaskName());

        if (getActivity() != null) {
            // The avatar is loaded twice: into the ImageView with a placeholder, and as a Bitmap
            // on a new thread, where submit().get() blocks that thread until Glide finishes. On
            // failure the exception is printed and userIcon keeps its old value.
            Glide.with(getActivity())
                    .load(userInfo.getStewardUserAvatar())
                    .apply(new RequestOptions().placeholder(R.mipmap.icon_user_por))
                    .into(imageUserIcon);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        userIcon = Glide.with(MineFragment.this)
                                .asBitmap()
                                .load(userInfo.getStewardUserAvatar())
                                .submit()
                                .get();
                    } catch (ExecutionException e) {
                        e.printStackTrace();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        }
        tvUserRole.setText(userInfo.getSuserRoleBaseName());
        isGLY = userInfo.isGLY();

    }

    /**
     * Shows the profit only while attached. A non-empty lucreCount string is parsed to BigDecimal
     * and formatted with a "¥ " prefix; an empty one shows the no-earnings text.
     */
    @Override
    public void getProfitSuccess(ProfitBean bean) {
        dismissProgressDialog();
        if (bean != null && isAlive()) {
            if (!TextUtils.isEmpty(bean.getLucreCount())) {
                tvProfitDetail.setText("¥ " + CommonUtils.bdFormat(new BigDecimal(bean.getLucreCount())));
            } else {
                tvProfitDetail.setText("暂无收益");
            }
        }
    }

    /**
     * Keeps the returned credentials and opens the points page with them together with
     * userCenterId.
     */
    @Override
    public void getScoreParamsSuccess(ScoreParamsBean scoreParamsBean) {
        dismissProgressDialog();
        accessToken = scoreParamsBean.accessToken;
        accountAddress = scoreParamsBean.accountAddress;
        mau = scoreParamsBean.MAU;
        sValue = scoreParamsBean.S;
        String userCenterId = scoreParamsBean.userCenterId;
        WebUtil.H5WebIntegral(getActivity(), accessToken, mau, sValue, accountAddress, userCenterId);
    }

    @Override
    public boolean isAlive() {
        return isAdded();
    }

    /**
     * Keeps the share data for showShare and shareToWechatTimeline, then opens the chooser popup.
     */
    @Override
    public void getShareSuccess(StewardVehicleShareInfo info) {
        shareInfo = info;
        showPopWindow();

    }

    /**
     * Flattens the categories into one adapter list. A category named "相关产品" adds a type-4 title
     * row; displayModeType 1 adds one type-1 row per menu item, and any other mode adds one type-2
     * item holding all its entries as MineMenu; a type-3 divider follows every category except the
     * last. Example: a titled mode-2 category followed by two mode-1 categories with two items
     * each gives types [4,2,3,1,1,3,1,1].
     */
    @Override
    public void getSystemConfigInfoSuccess(ConfigValueInfo configValueInfo) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        rvMenu.setLayoutManager(linearLayoutManager);
        List<MultiItem> multiItemList = new ArrayList<>();
        for(int i=0; i<configValueInfo.menuCategories.size(); i++){
            if(!configValueInfo.menuCategories.get(i).categoryName.isEmpty() && configValueInfo.menuCategories.get(i).categoryName.equals("相关产品")){
                MultiItem typeTitle = new MultiItem(4);
                typeTitle.titleName = configValueInfo.menuCategories.get(i).categoryName;
                multiItemList.add(typeTitle);
            }

            if(configValueInfo.menuCategories.get(i).displayModeType==1){
                for(int j=0; j<configValueInfo.menuCategories.get(i).menuItems.size(); j++){
                    MenuItems menuItems = configValueInfo.menuCategories.get(i).menuItems.get(j);
                    MultiItem typeData = new MultiItem(1);
                    typeData.categoryId = configValueInfo.menuCategories.get(i).categoryId;
                    typeData.iconLink = menuItems.iconLink;
                    typeData.menuName = menuItems.menuName;
                    typeData.h5Link = menuItems.h5Link;
                    typeData.tips = menuItems.tips;
                    typeData.menuType = menuItems.menuType;
                    typeData.menuOrder = menuItems.menuOrder;
                    typeData.menuParam = menuItems.menuParam;
                    multiItemList.add(typeData);
                }
            }else{
                MultiItem typeMenu = new MultiItem(2);
                typeMenu.mineMenuList = new ArrayList<>();
                for(int j=0; j<configValueInfo.menuCategories.get(i).menuItems.size(); j++){
                    MenuItems menuItems = configValueInfo.menuCategories.get(i).menuItems.get(j);
                    MineMenu mineMenu = new MineMenu();
                    mineMenu.iconLink = menuItems.iconLink;
                    mineMenu.menuName = menuItems.menuName;
                    mineMenu.h5Link = menuItems.h5Link;
                    mineMenu.menuType = menuItems.menuType;
                    mineMenu.menuOrder = menuItems.menuOrder;
                    typeMenu.mineMenuList.add(mineMenu);
                }
                multiItemList.add(typeMenu);
            }

            if(i!=configValueInfo.menuCategories.size()-1){
                // 分隔线
                MultiItem typeSplitLine = new MultiItem(3);
                multiItemList.add(typeSplitLine);
            }
        }

        MineAdapter mineAdapter = new MineAdapter(multiItemList);
        rvMenu.setAdapter(mineAdapter);
        // clickType 2 passes menuParam to checkPerms as the QR dialog type. Other clicks use
        // position as an index into multiItemList, the same list the adapter shows.
        mineAdapter.setOnMenuClick((clickType, position, menuParam) -> {
            if(clickType==2){//权限检查
                checkPerms(menuParam);

            }else{
                MultiItem multiItem = multiItemList.get(position);
                // Items without a link are matched by menu name to native actions: share, points
                // or settings. Any other name with an empty link does nothing; items with a link
                // go to WebUtil.mineMenu.
                if(multiItem.h5Link.isEmpty()){
                    if(multiItem.menuName.equals("分享车辆")){
                        if (stewardInfo != null) {
                            presenter.getStewardVehicleShare(stewardInfo.getStewardComId(), stewardInfo.getStewardMobilePhone());
                        }else{
                            Toast.makeText(getActivity(), "数据加载中请稍后!", Toast.LENGTH_SHORT).show();
                            presenter.getUserInfo();
                        }
                    }else if (multiItem.menuName.equals("我的积分")){
                        showProgressDialog("加载");
                        presenter.getScoreParams();
                    }else if(multiItem.menuName.equals("设置")){
                        Intent intent = new Intent(getActivity(), SettingActivity.class);
                        intent.putExtra("phoneNumber", phoneRaw);
                        startActivity(intent);
                    }
                }else{
                    WebUtil.mineMenu(getContext(),multiItem.h5Link,multiItem.menuParam,multiItem.menuName);
                }
            }
        });
    }

    /**
     * Returns early once the fragment is detached or its activity is finishing, then closes the
     * progress dialog and shows the message on the UI thread, because the callback may arrive on
     * another thread.
     */
    @Override
    public void onFailure(final String tag, final int code, final String msg) {
        super.onFailure(tag, code, msg);
        if(getActivity() == null || !isAdded() || getActivity().isDestroyed() || getActivity().isFinishing()) return;
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LogUtils.e(code + ":" + msg);
                dismissProgressDialog();
                Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Saving QR images needs storage access. From API 30 on, all-files access is checked with
     * Environment.isExternalStorageManager and the user is sent to the settings screen to grant
     * it. Below 30, read and write permissions are requested through EasyPermissions with request
     * code 1, on the hosting BaseActivity. In both cases the dialog opens only on a later tap,
     * once access is already held.
     */
    private void checkPerms(int position) {
        //检查保存图片权限
        if(Build.VERSION.SDK_INT>=30){//android 11以上不可手动申请读写权限 需要跳转到设置界面
            boolean value = Environment.isExternalStorageManager();
            if(!value){//没有外部存储空间权限
                new AlertDialog.Builder(getContext())
                        .setTitle("提示")
                        .setMessage("保存图片需要存储权限，请先开启权限")
                        .setCancelable(true)
                        .setPositiveButton("权限申请", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION);
                                startActivity(intent);
                            }
                        }).setNegativeButton("取消",null)
                        .create()
                        .show();
            }else{
                //显示推广信息
                showPdialog(position);
            }
        }else{//android 10及以下
            String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
            if(EasyPermissions.hasPermissions(getContext(),perms)){
                //显示推广信息
                showPdialog(position);
            }else{
                new AlertDialog.Builder(getContext())
                        .setTitle("提示")
                        .setMessage("保存图片需要存储权限，请先开启权限")
                        .setCancelable(true)
                        .setPositiveButton("权限申请", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                EasyPermissions.requestPermissions((BaseActivity) getContext(),
                                        "保存图片"+getString(R.string.need_store),
                                        1,
                                        perms);
                            }
                        }).setNegativeButton("取消",null)
                        .create()
                        .show();
            }
        }
    }

    /**
     * Type 0 shows the backend login link with a copy button and needs no user data; types 1 to 4
     * take a QR image URL from stewardInfo and offer to save it, so they re-request user info when
     * it is missing. Types 2 and 4 leave tv_msg with its layout text.
     */
    private void showPdialog(int type) {
        if (type != 0 && stewardInfo == null) {
            Toast.makeText(getActivity(), "数据加载中请稍后!", Toast.LENGTH_SHORT).show();
            presenter.getUserInfo();
            return;
        }
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_product,null);
        ImageView qrview = (ImageView) view.findViewById(R.id.iv_qr);
        view.findViewById(R.id.bn_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(type==0){
                    ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                    clipboard.setPrimaryClip(ClipData.newPlainText("manurl","https://app.example/steward/dist/index.html#/login"));
                    ToastUtils.showShort("复制成功");
                }else{
                    if(qrReady){
                        BitmapUtils.saveImageToGallery(getActivity(),qrimg);
                        ToastUtils.showShort("保存成功");
                    }else{
                        ToastUtils.showShort("请等待加载二维码");
                    }

                }
            }
        });

        String url = "";
        if(type==0){
            ((TextView) view.findViewById(R.id.title)).setText("车管家后台");
            view.findViewById(R.id.iv_qr).setVisibility(View.GONE);
            ((TextView) view.findViewById(R.id.bn_save)).setText("复制链接");

            ((TextView) view.findViewById(R.id.tv_msg)).setText("复制下方链接，用车管家APP帐号及密码即可登录。如无密码，请通过“设置”先修改密码。\n" +
                    "https://app.example/steward/dist/index.html#/login");
        }else if(type==1){
            ((TextView) view.findViewById(R.id.title)).setText("星途租车APP");
            view.findViewById(R.id.iv_qr).setVisibility(View.VISIBLE);
            ((TextView) view.findViewById(R.id.bn_save)).setText("保存图片");

            ((TextView) view.findViewById(R.id.tv_msg)).setText("请识别以下二维码下载星途租车APP");
            url = stewardInfo.getLxApp();
        }else if(type==2){
            ((TextView) view.findViewById(R.id.title)).setText("星途租车微信小程序");
            view.findViewById(R.id.iv_qr).setVisibility(View.VISIBLE);
            ((TextView) view.findViewById(R.id.bn_save)).setText("保存图片");
            url = stewardInfo.getWechatMini();
        }else if(type==3){
            ((TextView) view.findViewById(R.id.title)).setText("星途租车支付宝小程序");
            view.findViewById(R.id.iv_qr).setVisibility(View.VISIBLE);
            ((TextView) view.findViewById(R.id.bn_save)).setText("保存图片");

            ((TextView) view.findViewById(R.id.tv_msg)).setText("请使用支付宝扫一扫以下二维码");
            url = stewardInfo.getAlipayMini();
        }else if(type==4){
            ((TextView) view.findViewById(R.id.title)).setText("星途租车公众号");
            view.findViewById(R.id.iv_qr).setVisibility(View.VISIBLE);
            ((TextView) view.findViewById(R.id.bn_save)).setText("保存图片");
            url = stewardInfo.getWxPubAccount();
        }

        // qrReady is reset before each load so a save tap during loading gets the wait toast; the
        // Glide target then fills qrimg and the image view.
        if(type!=0){//二维码的图片
            qrReady = false;
            Glide.with(getActivity())
                    .asBitmap()
                    .load(url)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            qrReady = true;
                            qrimg = resource;
                            qrview.setImageBitmap(resource);
                        }
                    });
        }


        // The dialog has no built-in buttons; all actions come from the inflated view.
        new AlertDialog.Builder(getContext())
                .setView(view)
                .create()
                .show();
    }

    /**
     * When the pager reports this page visible, user info and profit are reloaded. The presenter
     * check skips calls made before it exists.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if(getUserVisibleHint() && presenter !=null){
            showProgressDialog("加载");
            presenter.getUserInfo();
            presenter.getProfit(Constants.STEWARDCOM_ID);
        }
    }
}
