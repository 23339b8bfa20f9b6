/*
 * Shows a car's position on a Baidu map, using a CarLocationInfo and a car number passed in the
 * intent extras. It adds a marker whose icon is grey or green depending on device state, centres
 * and zooms to it, and registers a reverse-geocode listener. When the device state is "2", a
 * dialog appears; its button stores the marker position in latLng and starts a reverse geocode.
 * The result of that geocode draws an info window with the address at that spot. The map view
 * follows the activity's resume, pause and destroy, and the geocoder and icon are released on
 * destroy.
 */
package com.zenmeno.carmanager.module.order;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.blankj.utilcode.util.LogUtils;
import com.zenmeno.carmanager.R;
import com.zenmeno.carmanager.common.base.BaseActivity;
import com.zenmeno.carmanager.common.utils.ResourceUtils;
import com.zenmeno.carmanager.data.bean.CarLocationInfo;

import java.util.List;

/**
 * 车辆定位
 */

public class CarLocationActivity extends BaseActivity {
    @BindView(R.id.mapView)
    MapView mapView;
    /**
     * Taken from mapView in onCreate; the marker, camera moves and info window all go through it.
     */
    private BaiduMap map;
    /**
     * Holds the marker icon chosen by device state and is recycled in onDestroy.
     */
    private BitmapDescriptor bitmap;
    /**创建地理编码的对象*/
    private GeoCoder geoCoder;
    /**
     * Set from addOverlay in onCreate; the dialog button passes it to setPopupTipsInfo.
     */
    private Marker marker;
    /**记录 marker坐标*/
    private LatLng latLng;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_location_layout);
        ButterKnife.bind(this);
        // getExtras gives null when the intent carries no extras, so the caller must supply both
        // carNO and carLocationInfo, the latter being read right away to build the LatLng.
        Bundle bundle = getIntent().getExtras();
        String carNO = bundle.getString("carNO");
        CarLocationInfo carLocationInfo = (CarLocationInfo) bundle.getSerializable("carLocationInfo");

        mTitleBar.setTitle(carNO);

        map = mapView.getMap();
        //设置显示普通地图
        map.setMapType(BaiduMap.MAP_TYPE_NORMAL);

        // Built once here and used for the marker, the instant move and the zoom animation.
        LatLng location = new LatLng(carLocationInfo.getLatitude(),
                carLocationInfo.getLongitude());

        /**
         * vehicleDeviceState 为 2（断开连接）时显示灰色小车图标和断开提示弹窗，其余显示绿色车辆图标
         */
        if (TextUtils.equals("2", carLocationInfo.getVehicleDeviceState())) {
            // The dialog is shown before geoCoder and marker are assigned below, but its button
            // can only be pressed after onCreate returns, by which time both are set.
            bitmap = BitmapDescriptorFactory.fromResource(R.mipmap.icon_car_grey);
            //提示窗口
            showDialog();
        } else {
            bitmap = BitmapDescriptorFactory.fromResource(R.mipmap.icon_car_green);
        }

        /**实例化编码器*/
        geoCoder = GeoCoder.newInstance();

        MarkerOptions options = new MarkerOptions().position(location).icon(bitmap);
        /**添加覆盖物到地图中，添加之后会返回一个覆盖物对象。开发者可以保存该对象，对其进行后续的删除、获取属性等操作*/
        // The returned overlay is kept in marker, and it is what the dialog later uses for the
        // reverse geocode.
        marker = (Marker) map.addOverlay(options);

        //地图移动
        map.setMapStatus(MapStatusUpdateFactory.newLatLng(location));
        //地图放大
        MapStatus.Builder builder = new MapStatus.Builder();
        // Targets the same point as the setMapStatus call above and animates the zoom to 15.
        builder.target(location).zoom(15.0F);// 设置地图放大比例
        map.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));

        /**添加地理，地理结果*/
        geoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            /**正向地理结果*/
            @Override
            public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

                // Only logged; this class never issues a forward geocode, so this callback has
                // nothing else to do.
                LogUtils.e("地理编码信息 ---> " +
                        "\nAddress : " + geoCodeResult.getAddress() +
                        "\ntoString : " + geoCodeResult.toString() +
                        "\ndescribeContents : " + geoCodeResult.describeContents());

            }

            /**反向地理结果*/
            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {

                // On a missing or failed result nothing is drawn and no info window appears.
                if (reverseGeoCodeResult == null || reverseGeoCodeResult.error != SearchResult.ERRORNO.NO_ERROR) {
                    return;
                }
                final String address = reverseGeoCodeResult.getAddress();
                ReverseGeoCodeResult.AddressComponent addressDetail = reverseGeoCodeResult.getAddressDetail();
                LogUtils.e("反地理编码信息 ---> " +
                        "\nAddress : " + address +
                        "\nBusinessCircle : " + reverseGeoCodeResult.getBusinessCircle() +
                        "\ncity : " + addressDetail.city +
                        "\ndistrict : " + addressDetail.district +
                        "\nprovince : " + addressDetail.province +
                        "\nstreet : " + addressDetail.street +
                        "\nstreetNumber : " + addressDetail.streetNumber);


                // Collects nearby points of interest for the log only; they are not shown on the
                // map.
                StringBuilder poiInfo = new StringBuilder();
                List<PoiInfo> poiList = reverseGeoCodeResult.getPoiList();
                if (poiList != null) {
                    poiInfo.append("\nPoilist size : " + poiList.size());
                    for (PoiInfo info : poiList) {
                        poiInfo.append("\n\taddress: " + info.address);
                        poiInfo.append(" name: " + info.name + " postCode: " + info.postCode);
                    }
                }
                LogUtils.e("poiInfo --> " + poiInfo.toString());

                // The address label and the image below it are stacked vertically, then turned
                // into a bitmap by fromView, so the button serves only as a styled label.
                LinearLayout layout = new LinearLayout(getContext());
                layout.setOrientation(LinearLayout.VERTICAL);

                Button button = new Button(getApplicationContext());
                button.setPadding(20, 5, 20, 5);
                button.setBackgroundDrawable(ResourceUtils.getDrawable(getApplicationContext(), R.drawable.bg_map_dark));
                button.setText(address);
                button.setTextSize(18);
                // A width cap of 500 and a single line keep a long address to one line.
                button.setMaxWidth(500);
                button.setMaxLines(1);
                button.setTextColor(ResourceUtils.getColor(R.color.white));
                layout.addView(button);

                ImageView imageView = new ImageView(getApplicationContext());
                imageView.setImageDrawable(ResourceUtils.getDrawable(getApplicationContext(), R.mipmap.icon_san));
                layout.addView(imageView);


                // Anchored at the latLng field saved before the request, not at a point from the
                // result; the empty click listener makes taps on the window do nothing.
                InfoWindow infoWindow = new InfoWindow(BitmapDescriptorFactory.fromView(layout), latLng, 40, new InfoWindow.OnInfoWindowClickListener() {
                    @Override
                    public void onInfoWindowClick() {
                    }
                });
                map.showInfoWindow(infoWindow);

            }
        });

    }

    /**设置弹窗，并且根据 marker 位置获取地理信息*/
    private void setPopupTipsInfo(Marker mMarker) {

        // Saved before the request so the listener, which runs later, knows where to place the
        // window.
        latLng = mMarker.getPosition();

        // The request is asynchronous, and the answer arrives in onGetReverseGeoCodeResult
        // registered in onCreate.
        geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(latLng));
    }

    /**
     * 弹窗对话框
     */
    private void showDialog() {

        // Reached only for device state "2", so the address window appears only for a car flagged
        // as disconnected.
        AlertDialog.Builder dialog = new AlertDialog.Builder(this, R.style.Theme_AppCompat_Light_Dialog_Alert);
        dialog.setTitle("提示");
        dialog.setMessage("检测到车辆已与服务器断开连接。断开连接的可能原因：\n\n" +
                "1.车辆在没有移动网络覆盖的区域，如地下车库\n\n2.设备没有流量\n\n3.设备已从车上拔出");
        dialog.setPositiveButton("我知道了", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dismissProgressDialog();

                // The address lookup starts only after the user acknowledges the notice; other
                // device states never trigger one.
                setPopupTipsInfo(marker);
            }
        });

        dialog.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        //在activity执行onResume时执行mMapView. onResume ()，实现地图生命周期管理
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        //在activity执行onPause时执行mMapView. onPause ()，实现地图生命周期管理
        mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        // The null checks cover an onCreate that stopped before these were assigned.
        super.onDestroy();

        if (geoCoder != null) {
            geoCoder.destroy();
        }
        if (mapView != null) {
            mapView.onDestroy();
        }
        if (bitmap != null) {
            bitmap.recycle();
        }
    }


    /**
     * This screen gets its data from the intent, and this callback does nothing.
     */
    @Override
    public void onFailure(String method, int code, String msg) {

    }
}
