/*
 * Opens in-app web pages by starting WebViewActivity with an Intent that carries the page address
 * under "url", along with "title" and "pageType" extras. Each static method builds that address in
 * one of two ways: a fixed host picked by AppConfigInfo.isDebug(), or a relative page path and
 * query passed through APIURL.returnUrl. Session values come from Constants (token, user id,
 * steward company id and phone) and AppConfigInfo.app_version. They travel as plain query pairs,
 * as Gson-serialized JSON in one query value (PriceSettingInfo or a getAppData-style map), or in a
 * "carData" extra. No state is kept between calls, and each call reads those static values at that
 * moment.
 */
package com.zenmeno.carmanager.module.webview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.zenmeno.carmanager.common.APIURL;
import com.zenmeno.carmanager.common.AppConfigInfo;
import com.zenmeno.carmanager.common.Constants;
import com.zenmeno.carmanager.common.utils.StringUtil;
import com.zenmeno.carmanager.data.PrefserHelper;
import com.zenmeno.carmanager.module.car.carCreate.CarVinImageBean;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/**
 * Stateless helper; every member is static and each launcher builds a fresh Intent, so calls do
 * not depend on each other or on call order.
 */
public class WebUtil {
    /**
     * Prefix for a viewer page. The address of the file to show is appended directly after it as
     * the value of its url parameter.
     */
    final static String preUrl = "https://h5.example/fms/#/viewfile/pdf?url=";
    /**
     * Generic launcher in which the caller supplies the address, title and pageType verbatim; no
     * session values are added to the address.
     */
    public static void startTo(Activity activity,String h5Link,String tittle,boolean bEditTag,String pageType){
        Intent intent  = new Intent();
        intent.setClass(activity, WebViewActivity.class);
        intent.putExtra("url", h5Link);
        // The only method here that sets the "question_mask" extra; it carries bEditTag unchanged.
        intent.putExtra("question_mask", bEditTag);
        intent.putExtra("pageType", pageType);
        intent.putExtra("title",tittle);
        activity.startActivity(intent);
    }

    /**
     * 立行车管家调车合同
     * @param mActivity
     */
    public static void H5WebAggrementService(Activity mActivity){
        final String url;
        // Both branches form the address as preUrl followed by a file redirect address, so the
        // whole redirect address, including its own query, becomes the viewer's url value.
        if (AppConfigInfo.isDebug()) {
            url = preUrl+"https://h5.example/api/v1/file/redirect?tag=YTkOpqdWIlm--_d9MGP3w2";
        } else {
            url = preUrl+"https://h5.example/api/v1/file/redirect?tag=YTkOpqdWIlm--_d9MGP3w2";
        }

        Intent intent = new Intent(mActivity,WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", "立行车管家调车合同");
        intent.putExtra("pageType", "DEFAULT");
        mActivity.startActivity(intent);
    }

    /**
     * web日历-不可租时间设置
     * @param mActivity
     * @param carid 车辆id
     * @param title 页面顶部标题
     * @param datastring 要禁用的日期由日期拼接的数组
     */
    public static void H5Calender(Activity mActivity,String carid,final String title,String datastring){
        // calendar is read once and c3 copies its time, so both bounds come from the same moment
        // instead of two separate clock reads.
        Calendar calendar = Calendar.getInstance();//获取当前日期
        Calendar c2 = Calendar.getInstance();
        // Clearing the day and the time fields moves c2 to midnight on the first day of the
        // current month in the default time zone. Example: a call on the 17th at 14:30 gives the
        // 1st at 00:00:00.000 of that month.
        c2.set(Calendar.DAY_OF_MONTH, calendar.getActualMinimum(Calendar.DAY_OF_MONTH));
        c2.set(Calendar.HOUR_OF_DAY, 0);
        c2.set(Calendar.MINUTE, 0);
        c2.set(Calendar.SECOND, 0);
        c2.set(Calendar.MILLISECOND, 0);
        // minDate is sent as epoch milliseconds written in decimal, with no date formatting.
        String firstDayOfMonth = c2.getTimeInMillis()+"";

        Calendar c3 = Calendar.getInstance();
        c3.setTime(calendar.getTime());  //设置为当前系统时间
        // Calendar.add shifts the month and keeps the time of day. When the target month is
        // shorter, the day is clamped. From the 31st, a target month of 30 days gives the 30th. So
        // maxDate is exactly three calendar months after the call instant.
        c3.add(Calendar.MONTH, 3);
        String oneYearAgo = c3.getTimeInMillis()+"";

        final String url;
        if(AppConfigInfo.isDebug()){
            // The title argument reaches the page only here, with the fixed suffix appended. For
            // the toolbar, the Intent uses a separate fixed title. When datastring is null or
            // empty (TextUtils.isEmpty), the percent-encoded empty JSON array is sent instead;
            // otherwise datastring is appended without encoding, so the caller must pass it
            // already in a form the query can hold.
            url = "https://h5.example/test/api/h5Page/dist/index.html#/calendar/app"+"?minDate="+firstDayOfMonth+"&maxDate="
                            +oneYearAgo+"&title="+title+"停用设置"+"&disabledTimeList="+(TextUtils.isEmpty(datastring)?"%5B%5D":datastring);
        }else {
            url = "https://h5.example/api/h5Page/dist/index.html#/calendar/app"+"?minDate="+firstDayOfMonth+"&maxDate="
                            +oneYearAgo+"&title="+title+"停用设置"+"&disabledTimeList="+(TextUtils.isEmpty(datastring)?"%5B%5D":datastring);
        }

        Intent intent = new Intent(mActivity,WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", "不可租时间");
        // noCache is set to true here and again a few lines below. The second put overwrites the
        // same key with the same value.
        intent.putExtra("noCache",true);
        intent.putExtra("pageType", "DEFAULT");
        // The car id goes only into the vehId extra, not into the address.
        intent.putExtra("vehId", carid);
        intent.putExtra("noCache", true);
        mActivity.startActivity(intent);
    }

    /**
     * H5web界面跳转之车辆价格设置
     * @param mActivity
     * @param price 待处理车辆信息
     * @param mIdList app 选择出来的车型 id，跳转H5web后由用户选择
     */
    public static void H5CarPriceSetting(Activity mActivity,String price,String mIdList,String loginUserId){
        // Unlike the URL-only launchers, this page gets its data through the "carData" extra
        // rather than the query string. The address itself carries no parameters.
        final String url;
        if(AppConfigInfo.isDebug()){
            url = "https://h5.example/test/api/h5Page/dist/index.html#/setPrice";
        }else{
            url = "https://h5.example/api/h5Page/dist/index.html#/setPrice";
        }

        Intent intent = new Intent(mActivity,WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", "价格设置");
        intent.putExtra("noCache",true);
        intent.putExtra("pageType", "PAGE_CARPRICESETTING");
        // The price argument is used as the vehicle id: it fills both the vehId extra and the
        // vehIds key in carData.
        intent.putExtra("vehId", price);
        Map<String,String> carDateMap = new HashMap();
        carDateMap.put("vehIds",price);
        carDateMap.put("shopUuid",loginUserId);
        // modelId is added only when non-null, so a null mIdList leaves the key absent from
        // carData instead of mapping it to null. An empty string is still added.
        if(mIdList!=null){
            carDateMap.put("modelId",mIdList);
        }
        // Session values for the page. partner is a fixed literal, and the rest are read from
        // Constants and AppConfigInfo at call time.
        Map<String,String> stewardMap = new HashMap();
        stewardMap.put("partner","3000001");
        stewardMap.put("loginUserId",Constants.USER_ID);
        stewardMap.put("clientVersion", AppConfigInfo.app_version);
        stewardMap.put("token",Constants.TOKEN);
        // stewardMap is serialized to a JSON string first, so "params" holds that string as one
        // value inside carDateMap rather than a nested object.
        carDateMap.put("params",new Gson().toJson(stewardMap));
        // The combined map is handed to StringUtil.toGsonFormat, and its result is the only place
        // the page data travels; the address has no query.
        intent.putExtra("carData",StringUtil.toGsonFormat(carDateMap));
        mActivity.startActivity(intent);
    }

    /**
     * H5web界面之服务标签设置
     * @param mActivity
     * @param vehId 待处理车辆信息
     * @param singleVehicleInfo 单个车辆信息
     */
    public static void H5CarServiceSetting(Activity mActivity,String vehId,String singleVehicleInfo){
        final String url;
        if(AppConfigInfo.isDebug()){
            url = "https://h5.example/test/api/h5Page/dist/index.html#/setServerLabel";
        }else{
            url = "https://h5.example/api/h5Page/dist/index.html#/setServerLabel";
        }

        Intent intent = new Intent(mActivity,WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", "服务标签");
        intent.putExtra("noCache",true);
        // This method shares the "PAGE_CARPRICESETTING" pageType with the price setting and
        // display launchers.
        intent.putExtra("pageType", "PAGE_CARPRICESETTING");
        intent.putExtra("vehId", vehId);
        // Here the same id is stored under both vehIds and vehId. The display launcher below
        // stores only vehIds.
        Map<String,String> carDateMap = new HashMap();
        carDateMap.put("vehIds",vehId);
        carDateMap.put("singleVehicleInfo",singleVehicleInfo);
        carDateMap.put("vehId",vehId);
        Map<String,String> stewardMap = new HashMap();
        stewardMap.put("partner","3000001");
        stewardMap.put("loginUserId",Constants.USER_ID);
        stewardMap.put("clientVersion", AppConfigInfo.app_version);
        stewardMap.put("token",Constants.TOKEN);
        carDateMap.put("params",new Gson().toJson(stewardMap));
        intent.putExtra("carData",StringUtil.toGsonFormat(carDateMap));
        mActivity.startActivity(intent);
    }

    /**
     * H5web界面价格与服务标签展示设置
     * @param mActivity
     * @param vid 车辆 id
     * @param singleVehicleInfo 单个车辆信息
     * params : JSON字符串，包含partner、clientVersion、token、loginUserId
     */
    public static void H5CarPriceShow(Activity mActivity,String vid,String singleVehicleInfo){
        final String url;
        if(AppConfigInfo.isDebug()){
            url = "https://h5.example/test/api/h5Page/dist/index.html#/priceAndServiceLabelShow";
        }else{
            url = "https://h5.example/api/h5Page/dist/index.html#/priceAndServiceLabelShow";
        }

        Intent intent = new Intent(mActivity,WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", "价格与服务标签");
        intent.putExtra("noCache",true);
        intent.putExtra("pageType", "PAGE_CARPRICESETTING");
        intent.putExtra("vehId", vid);
        // Same carData layout as the service-label launcher, but without a vehId key; the id is
        // still in the vehId extra.
        Map<String,String> carDateMap = new HashMap();
        carDateMap.put("vehIds",vid);
        carDateMap.put("singleVehicleInfo",singleVehicleInfo);
        Map<String,String> stewardMap = new HashMap();
        stewardMap.put("partner","3000001");
        stewardMap.put("loginUserId",Constants.USER_ID);
        stewardMap.put("clientVersion", AppConfigInfo.app_version);
        stewardMap.put("token",Constants.TOKEN);
        carDateMap.put("params",new Gson().toJson(stewardMap));
        intent.putExtra("carData",StringUtil.toGsonFormat(carDateMap));
        mActivity.startActivity(intent);
    }

    /**
     * H5web界面跳转代客下单功能
     * @param mActivity
     * @param vid //车辆id值
     * @param latitude 纬度
     * @param longitude 经度
     */
    public static void H5WebPlaceOrder(Activity mActivity,String vid,String latitude,String longitude) {
        // The locals only copy the static session values and arguments; their names are the query
        // keys used below.
        String token= Constants.TOKEN;
        String loginUserId=Constants.USER_ID;
        String stewardComId=Constants.STEWARDCOM_ID;
        String stewardMobile=Constants.STEWARD_MOBILE_PHONE;
        String partner="3000001";
        String clientVersion= AppConfigInfo.app_version;
        String vehId=vid;
        String pickupLongitude=longitude;//经度
        String pickupLatitude=latitude;//纬度

        // Every value is concatenated unencoded, so a value containing & or # would split the
        // query. A null argument becomes the text "null" under Java string concatenation. The
        // assembled relative path goes to APIURL.returnUrl, whose result is loaded.
        final String url= APIURL.returnUrl("h5Page/dist/index.html#/helpOrder/index?token="+token+
                "&loginUserId="+loginUserId+
                "&stewardComId="+stewardComId+
                "&stewardMobile="+stewardMobile+
                "&partner="+partner+
                "&clientVersion="+clientVersion+
                "&vehId="+vehId+
                "&pickupLongitude="+pickupLongitude+
                "&pickupLatitude="+pickupLatitude);
        Intent intent = new Intent(mActivity, WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", "代客下单");
        intent.putExtra("pageType", "DEFAULT");
        mActivity.startActivity(intent);
    }

    /**
     * H5web页面跳转用于APP查看付款码展示使用
     * @param mActivity
     */
    public static  void H5WebShowPlay(Activity mActivity,String orderNo){
        // Same session query pairs as the order page but without vehicle or location, plus orderNo
        // to select the payment code to display.
        String loginUserId = Constants.USER_ID;
        String stewardMobile = Constants.STEWARD_MOBILE_PHONE;
        String stewardComId = Constants.STEWARDCOM_ID;
        String partner = "3000001";
        final String url = APIURL.returnUrl("h5Page/dist/index.html#/helpOrder/payInfo?token="+ Constants.TOKEN +
                "&loginUserId="+loginUserId+
                "&stewardComId="+stewardComId+
                "&stewardMobile="+stewardMobile+
                "&partner="+partner+
                "&clientVersion="+AppConfigInfo.app_version+
                "&orderNo="+orderNo);
        Intent intent = new Intent(mActivity, WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", "查看付款码");
        intent.putExtra("pageType", "DEFAULT");
        mActivity.startActivity(intent);
    }

    /**
     * 组织及个人资料
     * @param mActivity
     * @param role “” 角色
     * @param isOrganize 是否有组织标识 true false
     * @param organizaName 组织名称
     * @param account_no 车管家管家
     * @param abbreviation ‘’ 组织缩写
     * @param username '' 管家姓名
     * @param account 所属组织
     * @param account_name 户名
     * @param account_phone 手机号
     */
    public static  void H5WebData(Activity mActivity,String role, final boolean isOrganize, final String organizaName,
                                  String account_no, final String abbreviation, final String username, String account, String account_name, String account_phone){
        // 没有手机号时账户信息全部置空
        if (TextUtils.isEmpty(account_phone)) {
            // With a null or empty phone, account, account_name and account_phone are all sent as
            // empty strings. The other fields are sent as given. Example: a phone of "" yields
            // "&account=&account_name=&account_phone=" in the query.
            account = "";
            account_name = "";
            account_phone = "";
        }
        // isOrganize is concatenated as the literal text true or false. Any null string argument
        // becomes "null".
        final String url = APIURL.returnUrl("h5Page/dist/index.html#/organiza/personalData?platform=app&role="+role+
                "&isOrganize="+isOrganize+
                "&organizaName="+organizaName+
                "&loginUserId="+Constants.USER_ID+
                "&token="+Constants.TOKEN+
                "&account_no="+account_no+
                "&abbreviation="+abbreviation+
                "&username="+username+
                "&account="+account+
                "&account_name="+account_name+
                "&account_phone="+account_phone+
                "&stewardComId="+Constants.STEWARDCOM_ID+
                "&partner=3000001"+
                "&clientVersion="+AppConfigInfo.app_version);
        Intent intent = new Intent(mActivity, WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", "组织及个人资料");
        intent.putExtra("pageType", "DEFAULT");
        mActivity.startActivity(intent);
    }

    /**
     * 创建组织H5web
     * @param mActivity
     */
    public static void H5WebCreateCom(Activity mActivity){
        // Only session values are sent; the page receives no organization data from the app.
        final String url = APIURL.returnUrl("h5Page/dist/index.html#/organiza/create?platform=app&loginUserId="+ Constants.USER_ID +
        "&token="+Constants.TOKEN +
                "&partner="+"3000001"+
                "&clientVersion="+AppConfigInfo.app_version);
        Intent intent = new Intent(mActivity, WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", "创建组织");
        intent.putExtra("pageType", "DEFAULT");
        mActivity.startActivity(intent);
    }
    /**
     *
     * @param mActivity
     * @param token
     * @param MAU 月活跃用户
     * @param sValue 积分使用规则一行数据
     * @param accountAddress 地址
     */
    public static void H5WebIntegral(Activity mActivity,String token,String MAU,String sValue,String accountAddress,String userId){
        // stewardComName and stewardChargeName are read from PrefserHelper but not placed in the
        // address.
        String stewardComName = PrefserHelper.getStewardComName();
        String stewardChargeName =   PrefserHelper.getStewardChargeMobile();
        // The host here is fixed and is not passed through APIURL.returnUrl. The access token
        // comes from the token argument rather than Constants.TOKEN. The inner rule page address
        // is built with APIURL.returnUrl and then passed through Uri.encode, so its own ?, & and #
        // do not split the outer query; MAU, sValue and accountAddress are inside that encoded
        // value.
        String url="https://integral.example/h5/index.html#/integral/index?"
                +"userId="+userId
                +"&access_token="+ token
                +"&ruleUrl="+Uri.encode(APIURL.returnUrl("h5Page/dist/index.html#/sharepage/integrationRule?MAU="+MAU+"&S="+sValue+"&accountAddress="+accountAddress));
        // The value returned here is not assigned; the Intent below loads the url built above.
        APIURL.returnUrl(url);
        Intent intent = new Intent(mActivity, WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", "我的积分");
        intent.putExtra("pageType", "DEFAULT");
        mActivity.startActivity(intent);
    }

    /**
     * 网页投诉建议跳转
     * @param mActivity
     */
    public static void H5WebProposal(Activity mActivity){
        // The only query value is the current user id, sent under the key id.
        final String url = APIURL.returnUrl("h5Page/dist/index.html#/complaintsAndAdvise/index?id="+ Constants.USER_ID);
        Intent intent = new Intent(mActivity, WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", "投诉建议");
        intent.putExtra("pageType", "DEFAULT");
        mActivity.startActivity(intent);
    }

    /**
     * 跳转H5web费用明细
     * @param mActivity
     * @param orderId
     */
    public static void H5WebChargeDetails(Activity mActivity,String orderId){
        //参数
        String params = "userId="+Constants.USER_ID+"&token="+Constants.TOKEN
                +"&orderId="+orderId;
        // params begins directly with "userId=", so the string from APIURL.getChargeDetailsUrl()
        // must already end where a query pair can start.
        String url = APIURL.getChargeDetailsUrl()+params;
        Intent intent = new Intent(mActivity, WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", "费用明细");
        intent.putExtra("pageType", "PAGE_CHARGE_DETAILS");
        // The order id is sent twice: in the query as orderId and as the "orderNo" extra, which
        // goes with the "PAGE_CHARGE_DETAILS" pageType.
        intent.putExtra("orderNo",orderId);
        mActivity.startActivity(intent);
    }

    /**
     * 跳转web端车档案
     * @param fromActivity
     * @param carid
     */
    public static void toCarArchive(Context fromActivity,int carid){

      // The PriceSettingInfo build-up (version, user id, token, partner, company id) is repeated
      // in several launchers below. Gson turns it into the JSON placed in the params query value.
      PriceSettingInfo priceSettingInfo = new PriceSettingInfo();
        priceSettingInfo.clientVersion = AppConfigInfo.app_version;
        priceSettingInfo.loginUserId = Constants.USER_ID;
        priceSettingInfo.token = Constants.TOKEN;
        priceSettingInfo.partner = "3000001";
        priceSettingInfo.stewardComId = Constants.STEWARDCOM_ID;
        String priceParms = new Gson().toJson(priceSettingInfo);

        // carid is an int, so it is written as its decimal digits. The params JSON is appended
        // without encoding.
        String appH5Url = APIURL.returnUrl("h5Page/dist/index.html#/vehicleProfile?carId="+carid+"&params="+priceParms);

        Intent intent = new Intent(fromActivity, WebViewActivity.class);
        intent.putExtra("url", appH5Url);
        intent.putExtra("title", "车辆档案");
        intent.putExtra("pageType", "DEFAULT");
        fromActivity.startActivity(intent);
    }

    /**
     * 根据车辆信息注册车辆
     * patameter
     * carVinCode:车辆vin码
     * carNo 车牌号
     * carEngineNo     发动机号
     * registDate  注册登记日期
     * 归属 holder
     * 使用性质  useNature
     */
    public static void toCreateCar(Activity activity, CarVinImageBean car){
        // Each car field is appended as key=value from the bean's getters, with no encoding. A
        // null getter result becomes "null" in the query.
        StringBuilder sb = new StringBuilder();
        sb.append("shopTel="+Constants.STEWARD_MOBILE_PHONE);
        sb.append("&plateNumber="+car.getCarNo());
        sb.append("&frameNumber="+car.getCarVinCode());
        sb.append("&engineNumber="+car.getCarEngineNo());
        sb.append("&holder="+car.getBelongTo());
        sb.append("&useNature="+car.getUserTo());
        sb.append("&registrationDate="+car.getRegistDate());
        sb.append("&stewardComId="+Constants.STEWARDCOM_ID);
        // drivingPic is read as a field rather than through a getter, unlike the other car values.
        sb.append("&drivingImgUrl="+car.drivingPic);

        PriceSettingInfo priceSettingInfo = new PriceSettingInfo();
        priceSettingInfo.clientVersion = AppConfigInfo.app_version;
        priceSettingInfo.loginUserId = Constants.USER_ID;
        priceSettingInfo.token = Constants.TOKEN;
        priceSettingInfo.partner = "3000001";
        priceSettingInfo.stewardComId = Constants.STEWARDCOM_ID;
        String priceParms = new Gson().toJson(priceSettingInfo);
        String item = sb.toString();
        // The car query pairs come first, then the serialized session JSON as the last value,
        // params.
        String appH5Url = APIURL.returnUrl("h5Page/dist/index.html#/addCar?"+item+"&params="+priceParms);
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra("url", appH5Url);
        intent.putExtra("title", "添加车辆");
        intent.putExtra("pageType", "PAGE_CHARGE_DETAILS");
        activity.startActivity(intent);
    }

    /**
     * 跳转web端价格管理
     * @param fromActivity
     */
    public static void toPriceSetting(Context fromActivity){
        // Same session JSON as the other PriceSettingInfo launchers, but this page takes it under
        // the key data instead of params.
        PriceSettingInfo priceSettingInfo = new PriceSettingInfo();
        priceSettingInfo.clientVersion = AppConfigInfo.app_version;
        priceSettingInfo.loginUserId = Constants.USER_ID;
        priceSettingInfo.token = Constants.TOKEN;
        priceSettingInfo.partner = "3000001";
        priceSettingInfo.stewardComId = Constants.STEWARDCOM_ID;
        String priceParms = new Gson().toJson(priceSettingInfo);

        String appH5Url = APIURL.returnUrl("h5Page/dist/index.html#/carModelList?data="+priceParms);

        Intent intent = new Intent(fromActivity, WebViewActivity.class);
        intent.putExtra("url", appH5Url);
        intent.putExtra("title", "价格管理");
        intent.putExtra("pageType", "PAGE_CHARGE_DETAILS");
        fromActivity.startActivity(intent);
    }

    /**
     * 跳转订单详情
     * @param fromActivity
     * @param orderNo
     */
    public static void toOrderDetail(Context fromActivity,String orderNo){
        PriceSettingInfo priceSettingInfo = new PriceSettingInfo();
        priceSettingInfo.clientVersion = AppConfigInfo.app_version;
        priceSettingInfo.loginUserId = Constants.USER_ID;
        priceSettingInfo.token = Constants.TOKEN;
        priceSettingInfo.partner = "3000001";
        priceSettingInfo.stewardComId = Constants.STEWARDCOM_ID;
        // The order number travels inside the JSON object, not as a query pair of its own.
        priceSettingInfo.orderNo = orderNo;
        String priceParms = new Gson().toJson(priceSettingInfo);

        String appH5Url = APIURL.returnUrl("h5Page/dist/index.html#/orderDetail?&params="+priceParms);

        Intent intent = new Intent(fromActivity, WebViewActivity.class);
        intent.putExtra("url", appH5Url);
        intent.putExtra("title", "订单详情");
        intent.putExtra("pageType", "DEFAULT");
        fromActivity.startActivity(intent);
    }

    /**
     * 跳转立行价格设置
     * @param activity
     * @param setPriceInfo
     * modelId 车型id shopUuid
     */
    public static void goSetPrice(Context activity, SetPriceInfo setPriceInfo){
        PriceSettingInfo info = new PriceSettingInfo();
        info.clientVersion = AppConfigInfo.app_version;
        info.loginUserId = Constants.USER_ID;
        info.token = Constants.TOKEN;
        info.partner = "3000001";
        info.stewardComId = Constants.STEWARDCOM_ID;
        String appData = new Gson().toJson(info);

        // setPriceInfo must be non-null because its modelId and shopUuid are read directly. type
        // is sent with an empty value. The session JSON goes under appData, and the page lives
        // under the h5websharing path rather than h5Page.
        String appH5Url = APIURL.returnUrl("h5websharing/dist/index.html#/setPrice?type=&modelId="+setPriceInfo.modelId+"&shopUuid="+setPriceInfo.shopUuid
        +"&appData="+appData);

        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra("url", appH5Url);
        intent.putExtra("title", "立行价格");
        intent.putExtra("pageType", "PAGE_CHARGE_DETAILS");
        activity.startActivity(intent);
    }

    /**
     * 跳转立行停用管理
     * @param fromActivity
     * @param carId
     */
    public static void toRentalManage(Context fromActivity,String carId){
        PriceSettingInfo priceSettingInfo = new PriceSettingInfo();
        priceSettingInfo.clientVersion = AppConfigInfo.app_version;
        priceSettingInfo.loginUserId = Constants.USER_ID;
        priceSettingInfo.token = Constants.TOKEN;
        priceSettingInfo.partner = "3000001";
        priceSettingInfo.stewardComId = Constants.STEWARDCOM_ID;
        // stewardUserId is filled with the same user id as loginUserId. The add-shop and add-model
        // launchers set it to an empty string.
        priceSettingInfo.stewardUserId = Constants.USER_ID;
        String priceParms = new Gson().toJson(priceSettingInfo);

        String appH5Url = APIURL.returnUrl("h5Page/dist/index.html#/stopUse?"+"params="+priceParms+"&carId="+carId);

        Intent intent = new Intent(fromActivity, WebViewActivity.class);
        intent.putExtra("url", appH5Url);
        intent.putExtra("title", "停用管理");
        intent.putExtra("pageType", "PAGE_CHARGE_DETAILS");
        fromActivity.startActivity(intent);
    }


    /**
     * 跳转立行H5页面新增门店
     * @param fromActivity
     */
    public static void toAddShop(Context fromActivity){
        PriceSettingInfo priceSettingInfo = new PriceSettingInfo();
        priceSettingInfo.clientVersion = AppConfigInfo.app_version;
        priceSettingInfo.loginUserId = Constants.USER_ID;
        priceSettingInfo.token = Constants.TOKEN;
        priceSettingInfo.partner = "3000001";
        priceSettingInfo.stewardComId = Constants.STEWARDCOM_ID;
        // An explicit empty string makes Gson write the stewardUserId key with an empty value,
        // instead of leaving the field at the class default.
        priceSettingInfo.stewardUserId = "";
        String priceParms = new Gson().toJson(priceSettingInfo);

        String appH5Url = APIURL.returnUrl("h5Page/dist/index.html#/addShop?"+"params="+priceParms);

        Intent intent = new Intent(fromActivity, WebViewActivity.class);
        intent.putExtra("url", appH5Url);
        intent.putExtra("title", "新增门店");
        intent.putExtra("pageType", "PAGE_CHARGE_DETAILS");
        fromActivity.startActivity(intent);
    }

    /**
     * 跳转立行H5页面新增车型
     * @param fromActivity
     */
    public static void toAddModel(Context fromActivity){
        PriceSettingInfo priceSettingInfo = new PriceSettingInfo();
        priceSettingInfo.clientVersion = AppConfigInfo.app_version;
        priceSettingInfo.loginUserId = Constants.USER_ID;
        priceSettingInfo.token = Constants.TOKEN;
        priceSettingInfo.partner = "3000001";
        priceSettingInfo.stewardComId = Constants.STEWARDCOM_ID;
        priceSettingInfo.stewardUserId = "";
        String priceParms = new Gson().toJson(priceSettingInfo);

        String appH5Url = APIURL.returnUrl("h5Page/dist/index.html#/addModel?"+"params="+priceParms);

        Intent intent = new Intent(fromActivity, WebViewActivity.class);
        intent.putExtra("url", appH5Url);
        intent.putExtra("title", "新增车型");
        intent.putExtra("pageType", "PAGE_CHARGE_DETAILS");
        fromActivity.startActivity(intent);
    }

    /**
     * 跳转续租界面
     * @param context
     * @param info binfo: { price: number; goBackList: Array<any> } // 原价， 归还
     * appData: { partner: string; clientVersion: string; token: string; loginUserId: string; stewardComId: string } // 默认在h5启动流程要用的参数，原封不动传回来就行
     */
    public static void toRenewal(Context context, Map<String,String> info){
        // These five keys are the same set getAppData returns. The map is serialized to one JSON
        // string and sent as appData.
        Map<String,String> appData = new HashMap<>();
        appData.put("partner","3000001");
        appData.put("clientVersion",AppConfigInfo.app_version);
        appData.put("token",Constants.TOKEN);
        appData.put("loginUserId",Constants.USER_ID);
        appData.put("stewardComId",Constants.STEWARDCOM_ID);
        Gson gson = new Gson();
        String appDataStr = gson.toJson(appData);

        // The caller's info map is serialized as-is, so its keys and values define the page input;
        // an empty map is sent as an empty JSON object.
        String json = gson.toJson(info);
        String appH5Url = APIURL.returnUrl("h5websharing/dist/index.html#/setXuzu?info="+json+"&appData="+appDataStr);

        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", appH5Url);
        intent.putExtra("title", "续租");
        intent.putExtra("pageType", "PAGE_CHARGE_DETAILS");
        context.startActivity(intent);
    }

    /**
     * 跳转续租列表
     * @param context
     * @param info binfo: {
     *     情况1
     *     {id: 租期列表的rentalId say-001,vehicleModel: 'xxx', oldRentality:10000, rentality:5000, beginDate: '2018-01-14', endDate: '2018-02-14', months:2}
     *     情况2
     *     {id: carId say-002,vehicleModel: 'xxx', oldRentality:10000, rentality:5000, shopId:'xxx', shopName:'门店名称', modelId: 1, beginDate: '2018-01-14', endDate: '2018-02-14', months:2}
     *     注:say-001与say-002子对象重复代替数组的子对象重复,则展开单个车辆时可以更新进度
     *}
     * appData: { partner: string; clientVersion: string; token: string; loginUserId: string; stewardComId: string } // 默认在h5启动流程要用的参数，原封不动传回来就行
     */

    public static void toRenewalList(Context context, Map<String,String> info){
        Map<String,String> appData = new HashMap<>();
        appData.put("partner","3000001");
        appData.put("clientVersion",AppConfigInfo.app_version);
        appData.put("token",Constants.TOKEN);
        appData.put("loginUserId",Constants.USER_ID);
        appData.put("stewardComId",Constants.STEWARDCOM_ID);
        Gson gson = new Gson();
        String appDataStr = gson.toJson(appData);

        String json = gson.toJson(info);
        String appH5Url = APIURL.returnUrl("h5websharing/dist/index.html#/xuzuList?info="+json+"&appData="+appDataStr);

        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", appH5Url);
        intent.putExtra("title", "续租");
        intent.putExtra("pageType", "PAGE_CHARGE_DETAILS");
        context.startActivity(intent);

    }

    /**
     * 跳转更换车辆
     * @param context
     * @param info binfo: {
     *     情况1
     *     {id: 租期列表的rentalId say-001,vehicleModel: 'xxx', oldRentality:10000, rentality:5000}
     *     情况2
     *     {id: carId say-002,vehicleModel: 'xxx', oldRentality:10000, rentality:5000, shopId:'xxx', shopName:'门店名称', modelId: 1, beginDate: '2018-01-14', endDate: '2018-02-14'}
     *     注:say-001与say-002子对象重复代替数组的子对象重复,则展开单个车辆时可以更新进度
     *}
     * appData: { partner: string; clientVersion: string; token: string; loginUserId: string; stewardComId: string } // 默认在h5启动流程要用的参数，原封不动传回来就行
     */
    public static void toChangeCar(Activity activity, Map<String,String> info,int fromType){
        Gson gson = new Gson();
        // Session values come from getAppData rather than a map built inline; they end up as the
        // same JSON appData value.
        String appDataStr = gson.toJson(getAppData());

        String json = gson.toJson(info);
        String appH5Url = APIURL.returnUrl("h5websharing/dist/index.html#/changeCar?info="+json+"&appData="+appDataStr);

        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra("url", appH5Url);
        intent.putExtra("title", "更换车辆");
        intent.putExtra("pageType", "PAGE_CHARGE_DETAILS");
        // fromType is stored under the key spelled "fromTYpe", and any reader must use that exact
        // key.
        intent.putExtra("fromTYpe", fromType);
        // It is started for a result, so the calling activity's onActivityResult receives it with
        // requestCode 123; the other launchers use startActivity and get no result.
        activity.startActivityForResult(intent,123);

    }

    /**
     * 跳转立行价格修改门店
     * @param activity
     * @param info
     * {id: 车的id,shopId:门店的id, shopName:门店名称,  oldRentality:租金}
     */
    public static void toChangeShop(Activity activity, Map<String,String> info){
        Gson gson = new Gson();
        String appDataStr = gson.toJson(getAppData());

        String json = gson.toJson(info);
        String appH5Url = APIURL.returnUrl("h5websharing/dist/index.html#/changeShop?info="+json+"&appData="+appDataStr);

        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra("url", appH5Url);
        intent.putExtra("title", "修改门店");
        intent.putExtra("pageType", "PAGE_CHARGE_DETAILS");
        activity.startActivity(intent);

    }




    /**
     * Builds a new mutable map on each call holding partner, client version, token, user id and
     * steward company id, all read at call time. Callers may change the returned map without
     * affecting later calls.
     */
    public static Map<String,String> getAppData(){
        Map<String,String> appData = new HashMap<>();
        appData.put("partner","3000001");
        appData.put("clientVersion",AppConfigInfo.app_version);
        appData.put("token",Constants.TOKEN);
        appData.put("loginUserId",Constants.USER_ID);
        appData.put("stewardComId",Constants.STEWARDCOM_ID);
        return appData;
    }

    /**
     * 跳转我的二维码
     * @param fromActivity
     */
    public static void toQrCode(Context fromActivity){
        // companyFullName is filled from getStewardNickName (held in stewardChargeMobile) and
        // companyShortName from getStewardComName. stewardComId is sent as its own query pair
        // because this PriceSettingInfo does not set it.
        String stewardComName = PrefserHelper.getStewardComName();
        String stewardChargeMobile =   PrefserHelper.getStewardNickName();

        PriceSettingInfo priceSettingInfo = new PriceSettingInfo();
        priceSettingInfo.clientVersion = AppConfigInfo.app_version;
        priceSettingInfo.loginUserId = Constants.USER_ID;
        priceSettingInfo.token = Constants.TOKEN;
        priceSettingInfo.partner = "3000001";
        String priceParms = new Gson().toJson(priceSettingInfo);

        String appH5Url = APIURL.returnUrl("h5Page/dist/index.html#/myQrcode?" +
                "params="+priceParms+"&companyFullName="+stewardChargeMobile+"&companyShortName="+stewardComName+
                "&stewardComId="+Constants.STEWARDCOM_ID);
        Intent intent = new Intent(fromActivity, WebViewActivity.class);
        intent.putExtra("url", appH5Url);
        intent.putExtra("title", "我的二维码");
        intent.putExtra("pageType", "PAGE_CHARGE_DETAILS");
        fromActivity.startActivity(intent);
    }

    public static void mineMenu(Context fromActivity,String  patch,String subPath,String title){
        // patch and subPath are joined with no separator, so the caller supplies any slash or ?
        // needed between them before APIURL.returnUrl is applied.
        String appH5Url = APIURL.returnUrl(patch+subPath);
        Intent intent = new Intent(fromActivity, WebViewActivity.class);
        intent.putExtra("url", appH5Url);
        intent.putExtra("title", title);
        intent.putExtra("pageType", "PAGE_CHARGE_DETAILS");
        fromActivity.startActivity(intent);
    }

    /**
     * 跳转指定的H5页面
     * @param activity
     * @param path
     */
    public static void navigateTo(Context activity, String path, String title){
        Intent intent = new Intent(activity, WebViewActivity.class);
        // path is loaded exactly as given, without APIURL.returnUrl or session parameters, so
        // callers pass a full address.
        intent.putExtra("url", path);
        intent.putExtra("title", title);
        intent.putExtra("pageType", "PAGE_CHARGE_DETAILS");
        activity.startActivity(intent);
    }
}
