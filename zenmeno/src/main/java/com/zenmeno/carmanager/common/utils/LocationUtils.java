/*
 * Starts a single location request after checking location permissions, and hands each fix to one
 * app-wide listener. checkLocationPermission stores the caller's listener in a static field and
 * builds a new LocationClient. The client's callback, MyLocationListener, forwards each result to
 * whichever listener is stored when the fix arrives. The client is also static, so stopLocation,
 * startLocation and the WebView assistant methods act on the most recently created client, and
 * they do nothing before the first check that finds permissions granted.
 */
package com.zenmeno.carmanager.common.utils;

import android.Manifest;
import android.app.Activity;
import android.webkit.WebView;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.blankj.utilcode.util.LogUtils;
import com.zenmeno.carmanager.R;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 定位辅助类
 */
public class LocationUtils {


    /**
     * Shared by every caller. A later checkLocationPermission call replaces it, so only the most
     * recent caller receives results.
     */
    public static LocationListener listener;

    public interface LocationListener {
        void onReceiveLocation(BDLocation bdLocation);
    }

    public static void checkLocationPermission(Activity activity, LocationListener locationListener) {
        String[] perms = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
        // If either permission is missing, the listener is not stored and no request starts.
        // Permissions are requested with request code 0, and the caller must call this method
        // again after they are granted.
        if (EasyPermissions.hasPermissions(activity, perms)) {
            LocationUtils.listener = locationListener;
            try {
                initLoaction(activity);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        } else {
            // Do not have permissions, request them now
            EasyPermissions.requestPermissions(activity, activity.getString(R.string.request_location_permission),
                    0, perms);
        }
    }


    private static LocationClient mLocationClient;


    private static void initLoaction(Activity activity) throws Exception {
        //隐私协议
        LocationClient.setAgreePrivacy(true);

        // Stopping the earlier client before replacing it keeps the old client from running
        // alongside the new one.
        if (mLocationClient != null)
            mLocationClient.stop();
        MyLocationListener myLocationListener = new MyLocationListener();
        //声明LocationClient类   bd  百度定位
        mLocationClient = new LocationClient(activity);
        //注册监听函数
        mLocationClient.registerLocationListener(myLocationListener);

        /*******定位参数设置*******/
        LocationClientOption option = new LocationClientOption();
        //需要地址信息
        option.setIsNeedAddress(true);

        //设置定位模式为高精度
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);

        //设置返回经纬度坐标类型  bd09ll：百度经纬度坐标
        option.setCoorType("BD09ll");

        //设置发起定位请求的间隔，单位ms，0为单次定位
        option.setScanSpan(0);

        //设置是否使用GPS
        option.setOpenGps(true);

        //设置是否当GPS有效时按照1S/1次频率输出GPS结果
        option.setLocationNotify(false);

        option.SetIgnoreCacheException(false);

        //设置是否允许模拟GPS结果
        option.setEnableSimulateGps(true);

        //网络定位缓存时间，5分钟
        option.setWifiCacheTimeOut(5 * 60 * 1000);

        option.setIgnoreKillProcess(false);//设置是否在stop的时候杀死定位服务进程

        option.setIsNeedAddress(true);
        //设置locationClientOption
        mLocationClient.setLocOption(option);
        //开始定位
        mLocationClient.start();
    }

    public static void stopLocation() {
        if (mLocationClient != null)
            mLocationClient.stop();
    }

    /**
     * With a scan span of 0, each start gives one fix, so this restarts the existing client with
     * the same options to request another.
     */
    public static void startLocation() {
        if (mLocationClient != null)
            mLocationClient.start();
    }

    private static boolean isAss = false;

    public static void startLocation(WebView wv) {
        if (mLocationClient != null) {
            mLocationClient.start();
            mLocationClient.enableAssistantLocation(wv);
            isAss = true;
        }
    }

    public static void disableAssistant() {
        // isAss is set only by startLocation(WebView) and is never cleared in this class. After
        // one assistant start, every call here disables assistant location again.
        if (mLocationClient != null && isAss) {
            mLocationClient.disableAssistantLocation();
        }

    }

    /**
     * 实现定位回调监听
     */
    static class MyLocationListener extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {

            // Null fixes are dropped before reaching the listener. When no listener is stored,
            // results are only logged.
            if (bdLocation == null) {
                return;
            }

            LogUtils.i("定位位置-lat:" + bdLocation.getLatitude() + " long:" + bdLocation.getLongitude());

            if (listener != null) {
                listener.onReceiveLocation(bdLocation);
            }
        }
    }
}
