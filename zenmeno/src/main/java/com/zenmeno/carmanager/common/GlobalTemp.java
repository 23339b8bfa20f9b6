/*
 * Mutable static state shared process-wide: current location and city, cached QR-code drawables,
 * the current role and the ids of current steward missions. Coordinates start at 0.0 and the city
 * at a fixed default until code overwrites them.
 */
package com.zenmeno.carmanager.common;

import android.graphics.drawable.Drawable;

public class GlobalTemp {
    public static String CURRENT_ADDRESS = "";  //当前位置

    public static double CURRENT_LAT = 0.0; //当前维度
    public static double CURRENT_LONG = 0.0;//当前经度
    public static String CURRENT_CITY = "深圳市";//当前所在城市
    /**
     * Drawables stored statically stay referenced until overwritten.
     */
    public static Drawable WECHAT_QR_INVITE;
    public static Drawable WECHAT_QR_WECHAT;
    public static Drawable WECHAT_QR_APP;
    public static int UPLOAD_FROM_PAGE;


    /**
     * 当前车主角色
     */
    public static int CORENT_ROLE = 2;

    public static String CURRENT_STERWARDMISSIONID_PICKUP; //当前接车的任务ID
    public static String CURRENT_STEWARDMISSIONID_DEVICEINSTALL;
    public static String CURRENT_STEWARDMISSIONID_TRAFFIC; //违章
    public static String current_stewardMission_goloVehId; //订单车辆唯一身份标识
}
