/*
 * Mixes mutable session state with fixed values. The session state (token, user, company, store)
 * lives in static fields that any code reads and writes. The fixed values are bridge command
 * names, relative URL paths, request codes, permission bit flags, server error codes, preference
 * keys and mini-program page paths. getH5urlParam fills a query-string template with caller
 * values. updateComInfo copies a CompanyInfo into the static fields and saves it through
 * PrefserHelper.
 */
package com.zenmeno.carmanager.common;

import com.zenmeno.carmanager.data.PrefserHelper;
import com.zenmeno.carmanager.data.bean.CompanyInfo;
import com.zenmeno.carmanager.module.home.StoreInfo;

import java.util.List;

public class Constants {

    /**
     * Plain static fields that hold their values only in memory for the life of the process.
     */
    public static String TOKEN = "";
    public static String USER_ID = "";

    public static String STEWARDCOM_ID = "";
    public static String STEWARDCOM_NAME = "";
    public static String STEWARD_MOBILE_PHONE = "";//理管家电话
    public static String STEWARD_CHARGE_MOBILE = "";//部长电话
    public static String CHARGEUSER_ID = "";
    /**
     * COMPANIES, STORE_ID and STORE_INFO start as null, unlike the empty-string fields, so readers
     * must check for null.
     */
    public static List<CompanyInfo> COMPANIES;


    public static String DEVICE_NU = "";
    public static String STORE_ID;
    public static String STORE_NAME = "全部门店";
    public static List<StoreInfo> STORE_INFO;


    public static final String APP_NAME = "CarManager";
    public static final int LRV_REFRESH_COMPLETE = 10;



    public static final String WEBVIEW_MESSAGE_URL = "views/pubnum/dao/jsp/housekeeperMsgList.jsp";
    public static final String WEBVIEW_URL_source_V1 = "source=android";
    /**
     * The same "source=android" pair with a leading "&", for appending to a URL that already has a
     * query.
     */
    public static final String WEBVIEW_URL_source = "&" + WEBVIEW_URL_source_V1;

    public static final String KEY_WEBVIEW_ACTIVITY_QUESTION_MARK = "question_mask";

    public static final String KEY_WEBVIEW_ACTIVITY_TITLE = "title";
    public static final String KEY_WEBVIEW_ACTIVITY_URL = "url";

    public static boolean needCheckUpdate;


    //    RN与原生js交互命令
    public static final String CAR_MANAGER_HOME = "car_manager_home";
    public static final String CAR_MANAGER_CARS = "car_manager_cars";
    public static final String CAR_MANAGER_CAR_SOURCE = "car_manager_car_source";
    public static final String CAR_MANAGER_ORDER = "car_manager_order";
    public static final String CAR_MANAGER_MINE = "car_manager_mine";

    public static final String COUPON_DETAIL_PAGE = "coupon_detail_page";
    public static final String HOME_COUPON_BANNER = "home_coupon_banner";
    public static final String HOME_FIND_CAR_BANNER = "home_find_car_banner";
    public static final String MINE_FIND_CAR = "mine_find_car";
    public static final String MINE_SHARE_CAR = "mine_share_car";
    public static final String MINE_USER_INFO = "mine_user_info";
    public static final String MINE_QR_CODE = "mine_qr_code";
    public static final String MINE_ADDSTAFF = "mine_addstaff";
    public static final String MINE_ADDORG = "mine_addorg";
    public static final String MINE_PROFIT = "mine_profit";
    public static final String MINE_INTEGRAL = "mine_integral";
    public static final String MINE_SETTING = "mine_setting";
    public static final String MINE_INVITE = "mine_invite";
    public static final String MINE_P1 = "mine_p1";
    public static final String MINE_P2= "mine_p2";
    public static final String MINE_P3= "mine_p3";
    public static final String MINE_P4= "mine_p4";
    public static final String MINE_P5= "mine_p5";
    public static final String CHAGE_STORE = "chage_store";
    public static final String NEW_USER = "new_user";



    /**
     * Distinct request codes, so a result handler can tell the two flows apart.
     */
    public final static int REQUEST_CHANGECAR = 123;
    public final static int REQUEST_SELECT_ORDER = 125;

    /**
     * Each key is followed by an empty value that getH5urlParam fills in.
     */
    public final static String H5URL_PRARM = "?phone=&source=android&token=&loginUserId=";

    /**
     * Each "key=" is replaced by the key plus its value, without URL encoding. For phone "138",
     * token "t" and id "7" the result is "?phone=138&source=android&token=t&loginUserId=7". A null
     * argument becomes the text "null".
     */
    public static String getH5urlParam(String phone, String token, String loginUserId) {
        String h5urlParam = H5URL_PRARM;
        h5urlParam = h5urlParam.replace("phone=", "phone=" + phone);
        h5urlParam = h5urlParam.replace("token=", "token=" + token);
        h5urlParam = h5urlParam.replace("loginUserId=", "loginUserId=" + loginUserId);
        return h5urlParam;
    }
    /**
     * Appends an empty "shopId=" to the template and fills it the same way as the other keys.
     */
    public static String getH5urlParam(String phone, String token, String loginUserId, String shopId) {
        String h5urlParam = H5URL_PRARM + "&shopId=";
        h5urlParam = h5urlParam.replace("phone=", "phone=" + phone);
        h5urlParam = h5urlParam.replace("token=", "token=" + token);
        h5urlParam = h5urlParam.replace("loginUserId=", "loginUserId=" + loginUserId);
        h5urlParam = h5urlParam.replace("shopId=", "shopId=" + shopId);
        return h5urlParam;
    }

    /**
     * A null info throws at the first line. The company id is assigned before it is saved. The
     * charge-user id saved is the current CHARGEUSER_ID, not a value from info, and
     * STEWARD_MOBILE_PHONE is left untouched.
     */
    public static void updateComInfo(CompanyInfo info) {
        STEWARDCOM_ID = info.getStewardComId();
        PrefserHelper.saveStewardComId(STEWARDCOM_ID);
        PrefserHelper.saveChargeUserId(CHARGEUSER_ID);
        STEWARDCOM_NAME = info.getStewardNickName();
        STEWARD_CHARGE_MOBILE = info.getStewardChargeMobile();
        PrefserHelper.saveStewardComName(STEWARDCOM_NAME);
        PrefserHelper.saveStewardChargeMobile(STEWARD_CHARGE_MOBILE);
    }

    public final static int REQUEST_PERMISSION1 = 1;
    public final static int REQUEST_PERMISSION2 = 1;

    /**
     * Each code is a single distinct bit, so codes can be OR-ed and tested with &. For example,
     * STORAGE | CAMERA = 3.
     */
    public static class PermissionCode {
        public final static int STORAGE = 1;
        public final static int CAMERA = 1 << 1;
        public final static int RECORD_AUDIO = 1 << 2;
        public final static int READ_CONTACTS = 1 << 4;
        public final static int WRITE_CALENDAR = 1 << 3;
        public final static int READ_CALENDAR = 1 << 5;
        public final static int CALL_PHONE = 1 << 6;
        public final static int LOCATION = 1 << 7;
    }

    public static class ErrorCode {
        /**
         * 0000 is an octal literal and equals 0.
         */
        public final static int SUCCESS = 0000;
        public final static int REQUEST_ERROR = 1;
        public final static int ERROR_1001 = 1001;//会话不存在
        public final static int ERROR_1002 = 1002;// 商家账号不存在
        public final static int ERROR_101 = 101;
        public final static int ERROR_9001 = 9001;
        public final static int REQUEST_16 = 16;//验证码过期，请重新发送
        public final static int REQUEST_13 = 13;//短信当天请求超过次数
        /**
         * AuthPresenter.sendCode routes this code to the view's authNoUser instead of an alert.
         */
        public final static int REQUEST_113001 = 113001;
        public final static int LOGIN_OUT = 14; //到别处登录了 重新登录
    }

    public static String SHOW_NOTIFICATION = "show_notification";

    /**
     * These are relative paths without a host. URL_INVITED_RECORD alone starts with "/", and the
     * two invite URLs end with an id key for the caller to append.
     */
    public static final String URL_RULS = "api/pub/freePage/apiConfigPage.do?configKey=app_gxqc_owner_main_dao_duty_desc_001";
    public static final String URL_MY_PROFIT = "views/pub/jsp/stewardMyincome.jsp";
    public static final String URL_INVITED_RECORD = "/views/pub/jsp/stewardInviteList.jsp";
    public static final String URL_INVITE_RENTER = "h5Page/dist/index.html#/sharepage/newIreward?userId=";
    public static final String URL_INVITE_CAR_MANAGER = "h5Page/dist/index.html#/sharepage/inviteCarManager?chargeUserId=";

    /**
     * CommonDialog.popupPrivacy stores the accepted privacy version, or an empty string on
     * decline, under this group and key.
     */
    public static final String SP_GROUP_PrivacyPolicy = "SP_GROUP_PrivacyPolicy";
    public static final String KEY_FLAG_PrivacyPolicyVersion = "PrivacyPolicyVersion";

    public static final String WECHAT_APPLET_ID = "YOUR_WECHAT_APPLET_ID"; //app_id 小程序id
    public static final String WECHAT_pageUrl_myQR = "pages/AppEntrance/stewardCarList/stewardCarList";//我的二维码 相关页面
    public static final String WECHAT_qrCodeType_myQR = "stewardRecommendCarList"; //我的二维码 相关类型

    public static final String WECHAT_pageUrl_shareCar = "pages/Car/carInfo/carInfo"; //分享车型 相关页面
    public static final String WECHAT_qrCodeType_shareCar = "stewardShareCarInfo";  //分享车型 相关类型

    public static final String WECHAT_pageUrl_inviteRegist = "pages/inviteRegist/inviteRegist"; //分享注册 相关页面
    public static final String WECHAT_qrCodeType_inviteRegist = "stewardShareRegist";   //分享注册 相关类型

    /**
     * Ends with "stewardUserId=" so the steward's user id can be appended.
     */
    public static final String WECHAT_miniprogram_carlist = "pages/AppEntrance/stewardCarList/stewardCarList?stewardUserId=";

    public static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";
    public static final String WECHAT_APP_Secret = "YOUR_WECHAT_APP_SECRET";
    public static final String PARTNER = "YOUR_PARTNER_ID";
    public static final String PARTNER_KEY = "YOUR_PARTNER_KEY";

    //当前供选择任务ID
    public static final String STEWARD_MISSIONID = "stewardMissionId";

    /**
     * A relative config-page path with the config key already in its query string.
     */
    public static final String PLATFORM_GUARANTEE_GFEE_DETAIL = "api/pub/freePage/apiConfigPage.do?configKey=app_gxqc_order_platform_guarantee_gfee_detail";

}
