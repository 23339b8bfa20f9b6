/*
 * Screen that draws a walking route on an embedded Baidu MapView from the device's position to a
 * destination taken from the launching intent, and hands off to an external map app for
 * navigation. onCreate registers a location callback; each fix with non-zero coordinates stores
 * mStartLatlng, centers the map and starts a walking search whose result onGetWalkingRouteResult
 * draws. The guide button opens a three-choice sheet whose launchers build deep links through
 * MapUtil, converting coordinates with bdToGd for all but the Baidu choice.
 */
package com.zenmeno.carmanager.common.map;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.BikingRouteResult;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.IndoorRouteResult;
import com.baidu.mapapi.search.route.MassTransitRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteLine;
import com.baidu.mapapi.search.route.WalkingRoutePlanOption;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.zenmeno.carmanager.R;
import com.zenmeno.carmanager.common.base.BaseActivity;
import com.zenmeno.carmanager.common.map.overlayutil.OverlayManager;
import com.zenmeno.carmanager.common.map.overlayutil.WalkingRouteOverlay;
import com.zenmeno.carmanager.common.utils.LocationUtils;
import com.zenmeno.carmanager.common.utils.StringUtil;
import com.zenmeno.carmanager.common.widget.dialog.ActionSheetDialog;
import com.zenmeno.carmanager.common.widget.dialog.OnOperItemClickL;
import com.zenmeno.carmanager.utils.MarketUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Implementing the route listener lets setUpMap register the activity itself; only the walking
 * callback has a body.
 */
public class RoutePoiActivity extends BaseActivity implements OnGetRoutePlanResultListener {
    private Context mContext;
    /**
     * Holds the BaiduMap taken from mGuideMap in onCreate; the location callback and setUpMap both
     * dereference it.
     */
    private BaiduMap aMap;

    /**
     * Created lazily on the first search and reused afterwards; onDestroy dismisses it.
     */
    private ProgressDialog progDialog = null;//搜索时进度条

    /**
     * Travel mode read by all three launchers: 0 selects driving (route t 2, Baidu driving,
     * Tencent drive) and 1 walking; it starts at 0.
     */
    private int mMode = 0;
    /**
     * Current position from the latest location fix; stays null until a fix with non-zero latitude
     * and longitude arrives, and while it is null the guide button only shows a prompt.
     */
    private LatLng mStartLatlng;
    private LatLng mEndLatLng;
    /**
     * Sent as the start name (sname) to routeAMap.
     */
    private String mAddress = "";
    /**
     * Fallback start coordinates read by every launcher when mStartLatlng is null.
     */
    private double mLatitude;
    private double mLongitude;
    /**
     * Destination as parsed from the extras; the Baidu launcher sends it as is, while the other
     * launchers pass it through MapUtil.bdToGd.
     */
    private double mEndLat;
    private double mEndLng;

    /**
     * 搜索相关
     */
    private RoutePlanSearch mSearch = null;    // 搜索模块
    RouteLine route = null;
    /**
     * The most recently drawn walking overlay, replaced on each successful result.
     */
    OverlayManager routeOverlay = null;
    @BindView(R.id.btn_to_guide)
    Button mBtnToGuide;
    @BindView(R.id.guide_map)
    MapView mGuideMap;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_route_poi);
        mTitleBar.setTitle("路径规划");
        ButterKnife.bind(this);
        // The callback registered here reads aMap and mEndLatLng, which are assigned only below,
        // so a fix must not be delivered before onCreate finishes.
        getLocation();

        if (aMap == null) {
            aMap = mGuideMap.getMap();
        }

        initData();
    }


    protected void initData() {
        mContext = this;
        // Expects string extras endLat and endLng; both are parsed with StringUtil.doubleParse
        // into the destination point.
        Bundle bundle = getIntent().getExtras();
        String endLatStr = bundle.getString("endLat");
        String endLngStr = bundle.getString("endLng");
        mEndLat = StringUtil.doubleParse(endLatStr);
        mEndLng = StringUtil.doubleParse(endLngStr);
        mEndLatLng = new LatLng(mEndLat, mEndLng);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Retries location only when every returned permission was granted; otherwise it asks the
        // user to enable location in settings.
        if (verifyPermissions(grantResults)) {
            getLocation();
        } else {
            toast("app需要获取位置信息，请前往设置开启定位权限");
        }
    }


    public boolean verifyPermissions(int... grantResults) {
        // An empty result array, which Android delivers when a request is interrupted, counts as
        // denied. For grantResults {0, -1}, the loop returns false at the second entry.
        if (grantResults.length == 0) {
            return false;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }


    /**
     * 显示进度框
     */
    private void showProgressDialog() {
        // One dialog is reused across searches and its settings are reapplied before each show; it
        // is cancelable, so the user can hide it while the search continues.
        if (progDialog == null)
            progDialog = new ProgressDialog(this);
        progDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progDialog.setIndeterminate(false);
        progDialog.setCancelable(true);
        progDialog.setMessage("正在搜索");
        progDialog.show();
    }

    /**
     * 隐藏进度框
     */
    private void dissmissProgressDialog() {
        if (progDialog != null) {
            progDialog.dismiss();
        }
    }


    @OnClick({R.id.btn_to_guide})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.btn_to_guide:
                if (mStartLatlng != null) {
                    selectMap();
                } else {
                    toast("导航功能需要开启定位权限，请前往设置开启定位权限");
                }
                break;
            default:
                break;
        }
    }

    /**
     * 调用第三方地图，显示导航
     */
    private void selectMap() {
        // The order of these labels fixes the positions handled below: 0 calls baiduDirect, 1
        // guideAMap and 2 startTencentMapRoutePlan.
        ArrayList<String> selectList = new ArrayList<>();
        selectList.add("百度地图");
        selectList.add("高德地图");
        selectList.add("腾讯地图");

        if (selectList.size() == 0) {
            ToastUtils.showShort("请先安装高德或者百度地图");
            return;
        }

        final ActionSheetDialog dialog = new ActionSheetDialog(RoutePoiActivity.this,
                selectList.toArray(new String[selectList.size()]), null);
        dialog.title("请选择导航种类")
                .lvBgColor(getResources().getColor(R.color.white))
                .titleTextColor(Color.parseColor("#666666"))
                .itemTextColor(Color.parseColor("#333333"))
                .titleBgColor(Color.parseColor("#ffffff"))
                .cancelText(Color.parseColor("#333333"))
                .titleTextSize_SP(16f)
                .layoutAnimation(null)
                .cancelText("取消");
        dialog.show();
        dialog.setCanceledOnTouchOutside(true);
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0:
                        dialog.superDismiss();
                        // Each branch dismisses the sheet first and launches only when MarketUtils
                        // reports the target package installed, because the launchers pin a
                        // package or rely on that app's URI scheme and startActivity would
                        // otherwise find no handler.
                        if (MarketUtils.getTools().isInstalled("com.baidu.BaiduMap", RoutePoiActivity.this)) {
                            baiduDirect(mMode);
                        } else {
                            ToastUtils.showShort("请先安装百度地图");
                        }
                        break;
                    case 1:
                        dialog.superDismiss();
                        if (MarketUtils.getTools().isInstalled("com.autonavi.minimap", RoutePoiActivity.this)) {
                            guideAMap();
                        } else {
                            ToastUtils.showShort("请先安装高德地图");
                        }
                        break;
                    case 2:
                        dialog.superDismiss();
                        if (MarketUtils.getTools().isInstalled("com.tencent.map", RoutePoiActivity.this)) {
                            startTencentMapRoutePlan(mMode);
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
     * 调用第三方高德地图，显示导航
     */
    private void guideAMap() {
        // Destination and start both go through bdToGd, and index 0 is sent as latitude and index
        // 1 as longitude; t becomes "2" when mMode is 0 and "4" otherwise. The two branches differ
        // only in where the start point comes from.
        double[] doubles = MapUtil.bdToGd(mEndLat, mEndLng);
        if (mStartLatlng != null) {
            double[] doubles1 = MapUtil.bdToGd(mStartLatlng.latitude, mStartLatlng.longitude);
            MapUtil.routeAMap(this, getResources().getString(R.string.app_name),
                    doubles1[0] + "", doubles1[1] + "", mAddress,
                    doubles[0] + "", doubles[1] + "",
                    "", (mMode == 0 ? 2 : 4) + "");

        } else {
            double[] doubles1 = MapUtil.bdToGd(mLatitude, mLongitude);
            MapUtil.routeAMap(this, getResources().getString(R.string.app_name),
                    doubles1[0] + "", doubles1[1] + "", mAddress,
                    doubles[0] + "", doubles[1] + "",
                    "", (mMode == 0 ? 2 : 4) + "");
        }

    }

    /**
     * 调用第三方百度地图，显示导航
     *
     * @param mode 0 驾车，1 步行
     */
    private void baiduDirect(int mode) {
        // Baidu receives the stored coordinates unconverted, formatted by string concatenation of
        // the doubles; a mode other than 0 or 1 launches nothing.
        double[] start = null;
        if (mStartLatlng != null) {
            start = new double[]{mStartLatlng.latitude, mStartLatlng.longitude};
        } else {
            start = new double[]{mLatitude, mLongitude};
        }
        double[] end = new double[]{mEndLat, mEndLng};
        switch (mode) {
            case 0:
                MapUtil.routeBaiduMap(this, start[0] + "", start[1] + "", end[0] + "", end[1] + "", "driving");
                break;
            case 1:
                MapUtil.routeBaiduMap(this, start[0] + "", start[1] + "", end[0] + "", end[1] + "", "walking");
                break;
            default:
                break;
        }
    }

    /**
     * 腾讯地图导航
     */

    private void startTencentMapRoutePlan(int mode) {
        // Both points are converted with bdToGd and joined as lat,lon for fromcoord and tocoord,
        // with empty names; a mode other than 0 or 1 leaves type empty but still launches.
        double[] end = MapUtil.bdToGd(mEndLat, mEndLng);
        double[] start = null;
        if (mStartLatlng != null) {
            start = MapUtil.bdToGd(mStartLatlng.latitude, mStartLatlng.longitude);
        } else {
            start = MapUtil.bdToGd(mLatitude, mLongitude);
        }
        String type = "";
        switch (mode) {
            case 0:
                type = "drive";
                break;
            case 1:
                type = "walk";
                break;
            default:
                break;
        }
        MapUtil.startTencentMapRoutePlan(this, "", start[0] + "," + start[1],
                "", end[0] + "," + end[1], type);
    }

    /**
     * 发起路线规划搜索
     *
     * @param start 出发点
     * @param end   结束点
     */
    private void setUpMap(LatLng start, LatLng end) {
        // Clearing the map removes the previous route and markers, so repeated location fixes
        // never stack routes.
        route = null;
        aMap.clear();
        // The search object is built once and reused until onDestroy destroys it; registering this
        // activity routes every result type to the callbacks below.
        if (mSearch == null) {
            mSearch = RoutePlanSearch.newInstance();
            mSearch.setOnGetRoutePlanResultListener(this);
        }
        PlanNode startNode = PlanNode.withLocation(start);
        PlanNode endNode = PlanNode.withLocation(end);
        showProgressDialog();
        // The search is asynchronous: the progress dialog stays up until onGetWalkingRouteResult
        // dismisses it.
        mSearch.walkingSearch((new WalkingRoutePlanOption())
                .from(startNode)
                .to(endNode));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Asks for location again whenever the screen resumes without a start point, for example
        // after the user grants location in settings.
        if (mStartLatlng == null) {
            getLocation();
        }
        // The MapView receives the activity's resume, pause, destroy and save-state calls through
        // these forwards.
        mGuideMap.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mGuideMap.onPause();
    }

    @Override
    public void onDestroy() {
        // The dialog is dismissed before super.onDestroy so no dialog window stays attached to the
        // finishing activity; the MapView and search are released afterwards.
        dissmissProgressDialog();
        super.onDestroy();
        if (mGuideMap != null) {
            mGuideMap.onDestroy();
        }
        if (mSearch != null) {
            mSearch.destroy();
        }

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mGuideMap.onSaveInstanceState(outState);
    }

    @Override
    public void onFailure(String method, int errorNo, String errorMessage) {

    }


    @Override
    public void onGetDrivingRouteResult(DrivingRouteResult result) {

    }

    @Override
    public void onGetTransitRouteResult(TransitRouteResult result) {

    }

    @Override
    public void onGetMassTransitRouteResult(MassTransitRouteResult result) {

    }

    /**
     * 获取步行路线结果
     *
     * @param result 路线结果
     */
    @Override
    public void onGetWalkingRouteResult(WalkingRouteResult result) {
        dissmissProgressDialog();
        // A null result or any error code shows a not-found toast and leaves the map without a
        // route.
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
            Toast.makeText(this, "抱歉，未找到结果", Toast.LENGTH_SHORT).show();
            return;
        }
        if (result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
            return;
        }
        // Only the first route line is drawn; the overlay also becomes the marker click listener
        // so taps on its markers reach it, and zoomToSpan fits the camera to the whole route.
        List<WalkingRouteLine> walkingRouteLines = result.getRouteLines();
        if (walkingRouteLines != null && walkingRouteLines.size() > 0) {
            if (aMap != null) {
                MyWalkingRouteOverlay routeOverlay = new MyWalkingRouteOverlay(aMap);
                aMap.setOnMarkerClickListener(routeOverlay);
                this.routeOverlay = routeOverlay;
                routeOverlay.setData(walkingRouteLines.get(0));
                routeOverlay.addToMap();
                routeOverlay.zoomToSpan();
            }

        } else {
            LogUtils.e("route result结果数<0");
        }
    }


    @Override
    public void onGetIndoorRouteResult(IndoorRouteResult result) {

    }

    @Override
    public void onGetBikingRouteResult(BikingRouteResult result) {

    }

    public class MyLocationListener extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation result) {

        }

    }


    /**
     * Draws the walking route with this app's own start and end icons in place of the overlay's
     * defaults.
     */
    private class MyWalkingRouteOverlay extends WalkingRouteOverlay {

        public MyWalkingRouteOverlay(BaiduMap baiduMap) {
            super(baiduMap);
        }

        @Override
        public BitmapDescriptor getStartMarker() {
            return BitmapDescriptorFactory.fromResource(R.mipmap.ic_location_arrow);
        }

        @Override
        public BitmapDescriptor getTerminalMarker() {
            return BitmapDescriptorFactory.fromResource(R.mipmap.ic_car);
        }
    }


    /**
     * 获取定位信息
     */
    private void getLocation() {
        LocationUtils.checkLocationPermission(this, new LocationUtils.LocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                // Every non-null fix updates the map's location layer, but a fix with latitude or
                // longitude exactly 0 is not used as a start point and starts no search.
                if (location != null) {
                    MyLocationData locData = new MyLocationData.Builder()
                            .accuracy(location.getRadius())
                            .direction(100).latitude(location.getLatitude())
                            .longitude(location.getLongitude()).build();
                    aMap.setMyLocationData(locData);
                    if (location.getLongitude() != 0 && location.getLatitude() != 0) {
                        double currentLng = location.getLongitude();
                        double currentLat = location.getLatitude();
                        mStartLatlng = new LatLng(currentLat, currentLng);
                        mBtnToGuide.setClickable(true);
                        aMap.setMapStatus(MapStatusUpdateFactory.newLatLng(mStartLatlng));
                        // Each qualifying fix starts a fresh route search, which clears the route
                        // drawn before.
                        setUpMap(mStartLatlng, mEndLatLng);
                        LogUtils.d("》》》", "导航时定位>>>>>>  longitude=" + currentLng + " latitude=" + currentLat + "城市=" +
                                (location.getCity() == null ? "null" : location.getCity()));
                    }
                }
            }
        });
    }


    private void locateMap() {
    }

}
