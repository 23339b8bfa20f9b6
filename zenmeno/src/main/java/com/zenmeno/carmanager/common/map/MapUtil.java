/*
 * Static helpers that build map-app deep-link URIs from string coordinates and launch them as
 * Android intents, plus two formulas that move a latitude/longitude between the GCJ-02 and BD-09
 * frames named in the method docs. Callers first convert with bdToGd or gdToBd where needed,
 * format the doubles as strings, then pass them to a route or navi method, which concatenates them
 * into query parameters and calls startActivity on the given Context. The install checks only test
 * for a directory path.
 */
package com.zenmeno.carmanager.common.map;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

public class MapUtil {

    /**
     * Frequency factor inside the sine and cosine corrections of both gdToBd and bdToGd; both must
     * share the same value for bdToGd to approximately reverse gdToBd, and because the field is
     * non-final, assigning it changes both.
     */
    static double x_pi = 52.35987755982988;

    /**
     * 判断是否安装目标应用
     *
     * @param packageName 目标应用安装后的包名
     * @return 是否已安装目标应用
     */
    public static boolean isInstallByRead(String packageName) {
        // Reports installation purely by whether /data/data/<packageName> exists as seen by this
        // process; no PackageManager query is made.
        return new File("/data/data/" + packageName).exists();
    }

    /**
     * 判断高德马是否安装
     *
     * @return true：已经安装
     */
    public static boolean isInstallAMap() {
        return isInstallByRead("com.autonavi.minimap");
    }

    /**
     * 判断百度地图是否安装
     *
     * @return true：已经安装
     */
    public static boolean isInstallBaiduMap() {
        return isInstallByRead("com.baidu.BaiduMap");
    }

    /**
     * 高德 路径规划
     *
     * @param sourceApplication 第三方调用应用名称。如 amap
     * @param slat              起点纬度  选填
     * @param slon              起点经度  选填
     * @param sname             起点名称  选填
     * @param dlat              终点纬度
     * @param dlon              终点经度
     * @param dname             终点名称  选填
     * @param t                 算路方式
     */
    public static void routeAMap(Context context,
                                 String sourceApplication,
                                 String slat,
                                 String slon,
                                 String sname,
                                 String dlat,
                                 String dlon,
                                 String dname,
                                 String t) {
        StringBuffer stringBuffer = new StringBuffer("androidamap://route?sourceApplication=")
                .append(sourceApplication)
                .append("&slat=").append(slat)
                .append("&slon=").append(slon)
                .append("&sname=").append(sname)
                .append("&dlat=").append(dlat)
                .append("&dlon=").append(dlon)
                .append("&dname=").append(dname)
                .append("&dev=0")
                .append("&t=").append(t);

        Intent intent = new Intent(Intent.ACTION_VIEW, Uri
                .parse(stringBuffer.toString()));
        // Pinning the package means no other app can handle the intent, so startActivity throws
        // ActivityNotFoundException when that package is absent; RoutePoiActivity checks
        // installation before calling.
        intent.setPackage("com.autonavi.minimap");
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // No FLAG_ACTIVITY_NEW_TASK is added here, so the Context should be an Activity; only
        // startTencentMapRoutePlan adds that flag.
        context.startActivity(intent);
    }

    /**
     * 高德路线规划
     *
     * @param sourceApplication 调用来源
     * @param slat              起始点位纬度
     * @param slon              起始点位经度
     * @param sname             起点名称
     * @param dlat              终点位置纬度
     * @param dlon              终点位置经度
     * @param dname             终点名称
     * @param t                 算路方式
     */
    public static void routeAMap2(Context context,
                                  String sourceApplication,
                                  String slat,
                                  String slon,
                                  String sname,
                                  String dlat,
                                  String dlon,
                                  String dname,
                                  String t) {
        // Same query as routeAMap but sent through the amapuri scheme and the /route/plan/ path,
        // so the same encoding and null rules apply.
        StringBuffer stringBuffer = new StringBuffer("amapuri://route/plan/?")
                .append("sourceApplication=").append(sourceApplication)
                .append("&slat=").append(slat)
                .append("&slon=").append(slon)
                .append("&sname=").append(sname)
                .append("&dlat=").append(dlat)
                .append("&dlon=").append(dlon)
                .append("&dname=").append(dname)
                .append("&dev=0")
                .append("&t=").append(t);
        Intent intent = new Intent("android.intent.action.VIEW", Uri
                .parse(stringBuffer.toString()));
        intent.setPackage("com.autonavi.minimap");
        intent.addCategory("android.intent.category.DEFAULT");
        context.startActivity(intent);

    }

    /**
     * 高德 导航
     *
     * @param sourceApplication 调用来源
     * @param lat               目的地纬度
     * @param lon               目的地经度
     */
    public static void naviAMap(Context context,
                                String sourceApplication,
                                String lat,
                                String lon,
                                String name) {
        // Only a destination is sent (poiname, lat, lon); no start point appears in the URI.
        StringBuffer stringBuffer = new StringBuffer("androidamap://navi?sourceApplication=")
                .append(sourceApplication)
                .append("&poiname=").append(name)
                .append("&lat=").append(lat)
                .append("&lon=").append(lon)
                .append("&dev=0");

        Intent intent = new Intent("android.intent.action.VIEW", Uri
                .parse(stringBuffer.toString()));
        intent.setPackage("com.autonavi.minimap");
        context.startActivity(intent);
    }


    /**
     * 百度地图 路线规划
     *
     * @param olat 起点纬度
     * @param olon 起点经度
     * @param dlat 终点纬度
     * @param dlon 终点经度
     * @param t    线路规划类型
     */
    public static void routeBaiduMap(Context context,
                                     String olat,
                                     String olon,
                                     String dlat,
                                     String dlon,
                                     String t) {
        StringBuffer stringBuffer = new StringBuffer("baidumap://map/direction?origin=")
                .append(olat + "," + olon)
                .append("&destination=").append(dlat + "," + dlon)
                .append("&mode=").append(t);
        Intent i1 = new Intent();
        i1.setData(Uri.parse(stringBuffer.toString()));
        context.startActivity(i1);
    }

    /**
     * 腾讯地图  路线规划
     *
     * @param fromName  起点名称
     * @param fromCoord 起点坐标
     * @param toName    终点名称
     * @param toCoord   终点坐标
     */
    public static void startTencentMapRoutePlan(Context context,
                                                String fromName,
                                                String fromCoord,
                                                String toName,
                                                String toCoord,
                                                String type) {
        // fromCoord and toCoord are each a single lat,lon string, as RoutePoiActivity builds them;
        // names are appended unencoded and may be empty.
        StringBuffer stringBuffer = new StringBuffer("qqmap://map/routeplan?")
                .append("from=").append(fromName)
                .append("&fromcoord=").append(fromCoord)
                .append("&to=").append(toName)
                .append("&tocoord=").append(toCoord)
                .append("&type=").append(type);
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(stringBuffer.toString()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }


    // ******************************************************************************************百度地图导航********************************************************************************

    /**
     * 百度地图 车导航
     *
     * @param dlat 终点纬度
     * @param dlon 终点经度
     */
    public static void naviBaiduMapDriving(Context context,
                                           String dlat,
                                           String dlon) {
        StringBuffer stringBuffer = new StringBuffer("baidumap://map/navi?")
                .append("location=").append(dlat + "," + dlon);
        Intent i1 = new Intent();
        i1.setData(Uri.parse(stringBuffer.toString()));
        context.startActivity(i1);
    }

    /**
     * 百度地图 步行导航
     *
     * @param olat 起点纬度
     * @param olon 起点经度
     * @param dlat 终点纬度
     * @param dlon 终点经度
     */
    public static void naviBaiduMapWalk(Context context,
                                        String olat,
                                        String olon,
                                        String dlat,
                                        String dlon) {
        StringBuffer stringBuffer = new StringBuffer("baidumap://map/walknavi?")
                .append("origin=").append(olat + "," + olon)
                .append("&destination=").append(dlat + "," + dlon);
        Intent i1 = new Intent();
        i1.setData(Uri.parse(stringBuffer.toString()));
        context.startActivity(i1);
    }


    /**
     * 火星坐标系 (GCJ-02) 与百度坐标系 (BD-09) 的转换算法 将 GCJ-02 坐标转换成 BD-09 坐标
     *
     * @param gg_lat
     * @param gg_lon
     */
    public static double[] gdToBd(double gg_lat, double gg_lon) {
        double[] ret = new double[2];
        double x = gg_lon, y = gg_lat;
        // Treats (lon, lat) as a plane point: z is its distance from the origin and theta its
        // angle, each nudged by a correction of at most 0.00002 and 0.000003 radians respectively,
        // since sin and cos never exceed 1.
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * x_pi);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * x_pi);
        // Going back from polar form and adding the fixed offsets yields the shift; ignoring the
        // tiny nudges, lat 39.9, lon 116.4 becomes about lat 39.906, lon 116.4065. Index 0 holds
        // latitude and index 1 longitude.
        ret[1] = z * Math.cos(theta) + 0.0065;
        ret[0] = z * Math.sin(theta) + 0.006;
        return ret;
    }

    /**
     * 火星坐标系 (GCJ-02) 与百度坐标系 (BD-09) 的转换算法 *　将 BD-09 坐标转换成GCJ-02 坐标
     *
     * @param bd_lat
     * @param bd_lon
     */
    public static double[] bdToGd(double bd_lat, double bd_lon) {
        double[] ret = new double[2];
        // Reverses gdToBd step by step: the fixed offsets come off first, then the polar nudges
        // are subtracted. Because the nudges are evaluated on the shifted point, a gdToBd then
        // bdToGd round trip returns the input only approximately.
        double x = bd_lon - 0.0065, y = bd_lat - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * x_pi);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * x_pi);
        // Same output order as gdToBd, index 0 latitude and index 1 longitude, which
        // RoutePoiActivity relies on when it formats doubles[0] as a latitude.
        ret[1] = z * Math.cos(theta);
        ret[0] = z * Math.sin(theta);
        return ret;
    }


}
