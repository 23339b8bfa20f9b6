/*
 * Lets the user pick an address on a Baidu map and hands it back to the calling screen as a result
 * intent. At start-up it reads an optional address, city and coordinates from the intent extras.
 * It then centres the map by those coordinates, by geocoding the address or city, or on the device
 * location. Every centring is followed by a reverse geocode whose nearby POIs fill the result
 * list. Typing in the address field runs a keyword POI search in the current city, which replaces
 * the list and recentres on the first hit. One GeoCoder and one PoiSearch serve all lookups, their
 * listeners refill the shared baiduPoiInfoList the adapter shows, and tapping a row goes through
 * returnResult.
 */
package com.zenmeno.carmanager.common.map;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.ConstraintSet;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.CityInfo;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiDetailSearchResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.blankj.utilcode.util.LogUtils;
import com.zenmeno.carmanager.R;
import com.zenmeno.carmanager.common.base.BaseActivity;
import com.zenmeno.carmanager.common.utils.LocationUtils;
import com.zenmeno.carmanager.common.widget.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The MapView's lifecycle is forwarded from onCreate, onResume, onPause, onDestroy and
 * onSaveInstanceState, so those overrides must keep calling into mapview.
 */
public class BaiduMapActivity extends BaseActivity {

    /**
     * These view fields are package-private so BaiduMapActivity_ViewBinding, in the same package,
     * can assign them during ButterKnife.bind; its unbind sets them back to null.
     */
    MapView mapview;
    AutoCompleteTextView aetAddress;
    LinearLayout llAddress;
    RecyclerView rvSearchResult;
    ImageView ivLocate;
    ConstraintLayout constraintRoot;

    /**
     * The arrow marker that tracks the map centre; moveCenter does nothing while it is null, so
     * initMarker has to run before any centring.
     */
    private Marker marker;
    /**
     * The device-location marker, removed and re-added on every location fix so only one is on the
     * map at a time.
     */
    private Marker fixedMarker;
    /**
     * Address extra that is geocoded within the city when no coordinates were passed in.
     */
    private String rawAddress;
    private BaiduMap bMap;
    /**
     * Backing list shared with addressResultAdapter; both the reverse-geocode and keyword-search
     * listeners clear and refill it, and row clicks index into it.
     */
    private List<BaiduPoiAddrInfo> baiduPoiInfoList;
    private AddressResultAdapter addressResultAdapter;
    private PoiSearch mPoiSearch;
    private GeoCoder geoCoder;
    /**
     * Coordinates from the extras, left at 0 when absent; initData treats a 0 in either one as no
     * coordinates given.
     */
    private double lon;
    private double lat;
    /**
     * Current city: it scopes keyword searches and is what returnResult compares a POI's city
     * against. It is null when the intent has no extras, and typing then sends no searches.
     */
    private String city;
    /**
     * When true, returnResult accepts POIs from any city instead of showing the wrong-city dialog.
     */
    private boolean isForClaim;
    private Context mContext;
    /**
     * Set just before recentring on a keyword-search hit so the status-change finish that follows
     * does not overwrite the search results with nearby POIs.
     */
    private boolean skipNextReverseGeocode;

    /**
     * Extra key read in initData to enable claim mode.
     */
    public static final String ISFORCLAIM = "isForClaim";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_baidumap);
        // Binding has to come before initView and initData because both use the bound views and
        // the map.
        ButterKnife.bind(this);

        initView();
        initData();

        mapview.onCreate(this, savedInstanceState);
    }

    protected void initView() {
        mTitleBar.setTitle("请选择地址");

        // Registers the keyboard detector before the text watcher; both only touch bound views.
        initListener();

        aetAddress.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Each edit, deletions included, sends a page-0 keyword search for the whole
                // current text in the current city; results arrive in poiSearchResultListener.
                if (city != null) {
                    mPoiSearch.searchInCity((new PoiCitySearchOption())
                            .city(city)
                            .keyword(charSequence.toString())
                            .pageNum(0));
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    private void initListener() {

        // Threshold is a third of what ScreenUtils.getAccurateScreenHeightDpi returns, for example
        // 1920 / 3 = 640.
        final int keyHeight = ScreenUtils.getAccurateScreenHeightDpi(this) / 3;
        //监听键盘弹窗
        constraintRoot.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // A drop in the root's bottom edge larger than the threshold is read as the soft
                // keyboard opening. For example, with a threshold of 640 and bottom going from
                // 1920 to 1100, 820 > 640, so the map is hidden. A rise of the same size is read
                // as the keyboard closing. The zero checks skip the first layout pass, where
                // oldBottom is 0.
                if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom > keyHeight)) {
                    adjustInput(true);
                } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom > keyHeight)) {
                    adjustInput(false);
                }
            }
        });
    }

    protected void initData() {
        mContext = this;
        if (getIntent().getExtras() != null) {
            // The defaults apply only when a bundle exists but lacks the key; with no bundle at
            // all, city and rawAddress stay null and lat/lon stay 0.
            rawAddress = getIntent().getExtras().getString("address", "深圳市");
            city = getIntent().getExtras().getString("city", "深圳市");
            lon = getIntent().getExtras().getDouble("lon", 0);
            lat = getIntent().getExtras().getDouble("lat", 0);
            isForClaim = getIntent().getExtras().getBoolean(ISFORCLAIM, false);
        }

        baiduPoiInfoList = new ArrayList<>();
        addressResultAdapter = new AddressResultAdapter(mContext, baiduPoiInfoList, new AddressResultAdapter.OnClickListener() {
            @Override
            public void onClickItem(int position) {
                // Guards against a click on a row index that is no longer in the list after a
                // refill.
                if (position < baiduPoiInfoList.size()) {
                    BaiduPoiAddrInfo baiduPoiAddrInfo = baiduPoiInfoList.get(position);
                    returnResult(baiduPoiAddrInfo);
                }
            }
        });
        rvSearchResult.setLayoutManager(new LinearLayoutManager(this));
        rvSearchResult.setAdapter(addressResultAdapter);

        // Map setup runs once; a second initData call would not add markers or listeners again.
        if (bMap == null) {
            bMap = mapview.getMap();
            // 开启定位图层
            bMap.setMyLocationEnabled(true);
            // 不允许2D导航下的俯视手势
            bMap.getUiSettings().setOverlookingGesturesEnabled(false);

            // Both markers are created before any moveCenter call, since moveCenter needs marker
            // to be non-null.
            initMarker();
            initFlexdMarker();

            // 初始化检索实例
            mPoiSearch = PoiSearch.newInstance();
            // 绑定附近POI查询事件
            mPoiSearch.setOnGetPoiSearchResultListener(poiSearchResultListener);

            // 如果有传地址，则显示传地址的中心点
            if (0 != lon && 0 != lat) {
                LatLng latlng = new LatLng(lat, lon);
                moveCenter(latlng);
                getAddressByLatlng(latlng);
            } else {
                // With an empty or null city nothing is geocoded here, and only initFlexdMarker's
                // location request can centre the map.
                if (!TextUtils.isEmpty(city)) {
                    //如果没有传入地址，则显示传入城市的中心点
                    getLatlngByAddress(city, rawAddress);
                    //如果允许使用定位，则会覆盖上面的中心点
                    LocationUtils.checkLocationPermission(this, new LocationUtils.LocationListener() {
                        @Override
                        public void onReceiveLocation(BDLocation location) {
                            LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
                            moveCenter(latLng);
                            getAddressByLatlng(latLng);
                        }
                    });
                }
            }

            bMap.setOnMapClickListener(clickListener);
            // The status listener keeps the marker on the centre during pans and starts the
            // reverse geocode when a pan ends.
            bMap.setOnMapStatusChangeListener(statusListener);
        }
    }

    /**
     * Moves the marker first, then animates the map to the point at zoom 16 with no tilt; the
     * resulting status change goes through statusListener.
     */
    private void moveCenter(LatLng latLng) {
        if (marker != null && bMap != null) {
            marker.setPosition(latLng);
            MapStatus.Builder builder = new MapStatus.Builder();
            builder.target(latLng).zoom(16.0f)
                    .overlook(0);
            bMap.setMapStatus(MapStatusUpdateFactory
                    .newMapStatus(builder.build()));
        }
    }

    BaiduMap.OnMapClickListener clickListener = new BaiduMap.OnMapClickListener() {
        @Override
        public void onMapClick(LatLng latLng) {
        }

        @Override
        public void onMapPoiClick(MapPoi mapPoi) {
        }
    };

    BaiduMap.OnMapStatusChangeListener statusListener = new BaiduMap.OnMapStatusChangeListener() {
        @Override
        public void onMapStatusChangeStart(MapStatus mapStatus) {

        }

        @Override
        public void onMapStatusChangeStart(MapStatus mapStatus, int i) {
            // A drag is the user's own pan, so its end is always looked up.
            if (i == REASON_GESTURE) {
                skipNextReverseGeocode = false;
            }
        }

        @Override
        public void onMapStatusChange(MapStatus mapStatus) {
            if (marker != null && mapStatus != null) {
                marker.setPosition(mapStatus.target);
            }

        }

        @Override
        public void onMapStatusChangeFinish(MapStatus mapStatus) {
            marker.setPosition(mapStatus.target);
            // Every pan end, except the recentre on a search hit, triggers a reverse geocode, which
            // replaces the list with POIs near the new centre.
            if (skipNextReverseGeocode) {
                // Consuming the flag here means only the one finish right after the search
                // recentre is skipped.
                skipNextReverseGeocode = false;
            } else {
                getAddressByLatlng(mapStatus.target);
            }
        }
    };

    /**
     * Places a flat, non-draggable arrow at the (lat, lon) read from the extras, which is (0, 0)
     * when none were given, until moveCenter moves it.
     */
    void initMarker() {
        BitmapDescriptor bitmap = BitmapDescriptorFactory
                .fromResource(R.mipmap.ic_location_arrow);
        //构建MarkerOption，用于在地图上添加Marker
        MarkerOptions option = new MarkerOptions()
                .position(new LatLng(lat, lon))
                .icon(bitmap)
                .draggable(false)
                .flat(true);
        //在地图上添加Marker，并显示
        marker = (Marker) bMap.addOverlay(option);


    }

    /**
     * On each location fix it shows the locate button, swaps the fixed marker to the new position,
     * recentres and reverse geocodes. A fix can therefore override whatever centre initData chose
     * earlier.
     */
    void initFlexdMarker() {
        final BitmapDescriptor bitmap = BitmapDescriptorFactory
                .fromResource(R.mipmap.current_location);
        //构建MarkerOption，用于在地图上添加Marker
        LocationUtils.checkLocationPermission(this, new LocationUtils.LocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                ivLocate.setVisibility(View.VISIBLE);
                if (fixedMarker != null) {
                    fixedMarker.remove();
                }
                MarkerOptions option = new MarkerOptions()
                        .position(new LatLng(location.getLatitude(), location.getLongitude()))
                        .icon(bitmap)
                        .draggable(false)
                        .flat(true);
                //在地图上添加Marker，并显示
                fixedMarker = (Marker) bMap.addOverlay(option);

                LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
                moveCenter(latLng);
                getAddressByLatlng(latLng);
            }
        });
    }

    OnGetGeoCoderResultListener coderListener = new OnGetGeoCoderResultListener() {
        @Override
        public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
            if (geoCodeResult == null) {
                return;
            }
            // For a not-found geocode it retries with a null address, which getLatlngByAddress
            // turns into geocoding the city name itself, so an unknown street falls back to the
            // city centre. Other errors are only logged.
            if (geoCodeResult.error != SearchResult.ERRORNO.NO_ERROR) {
                LogUtils.i("定位失败：" + geoCodeResult.error);
                if (geoCodeResult.error == SearchResult.ERRORNO.RESULT_NOT_FOUND &&
                        !TextUtils.isEmpty(city)) {
                    getLatlngByAddress(city, null);
                }
            } else {
                LogUtils.e("获取地理编码结果 : " + geoCodeResult.getAddress());
                // A successful geocode recentres and then reverse geocodes the point, so the list
                // ends up holding POIs near it.
                moveCenter(geoCodeResult.getLocation());
                getAddressByLatlng(geoCodeResult.getLocation());
            }
        }

        @Override
        public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
            // Marks the list as coming from reverse geocoding before any result handling,
            // including on failure.
            addressResultAdapter.setFormSearchResult(false);
            if (reverseGeoCodeResult != null && reverseGeoCodeResult.error == SearchResult.ERRORNO.NO_ERROR) {
                LogUtils.e("获取反地理编码结果 : " + reverseGeoCodeResult.getAddress());
                baiduPoiInfoList.clear();
                // Notifying right after clearing makes sure no stale rows stay visible when the
                // result has no POIs.
                addressResultAdapter.notifyDataSetChanged();
                // The marker snaps to the geocoder's returned location, which may differ slightly
                // from the map centre.
                marker.setPosition(reverseGeoCodeResult.getLocation());
                if (reverseGeoCodeResult.getPoiList() != null && reverseGeoCodeResult.getPoiList().size() > 0) {
                    for (PoiInfo info :
                            reverseGeoCodeResult.getPoiList()) {
                        String name = info.name;
                        String address = info.address;
                        LatLng location = info.location;
                        String poiCity = info.city;
                        baiduPoiInfoList.add(new BaiduPoiAddrInfo(name, address, location, poiCity));
                    }
                    addressResultAdapter.notifyDataSetChanged();
                }
            } else {
                // On a failed or null result the list is left as it was and only a toast is shown.
                Toast.makeText(BaiduMapActivity.this, "抱歉，未能找到结果", Toast.LENGTH_LONG).show();
            }
        }
    };

    OnGetPoiSearchResultListener poiSearchResultListener = new OnGetPoiSearchResultListener() {
        @Override
        public void onGetPoiResult(PoiResult poiResult) {
            // Null or not-found results show a toast and keep the current list and search flag.
            if (poiResult == null || poiResult.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
                Toast.makeText(BaiduMapActivity.this, "未找到结果", Toast.LENGTH_LONG).show();
                return;
            }
            if (poiResult.error == SearchResult.ERRORNO.NO_ERROR) {
                addressResultAdapter.setFormSearchResult(true);
                baiduPoiInfoList.clear();
                addressResultAdapter.notifyDataSetChanged();
                if (poiResult.getAllPoi() != null && poiResult.getAllPoi().size() > 0) {
                    LatLng TARGET = poiResult.getAllPoi().get(0).location;
                    // The flag must be set before moveCenter, because the finish callback that
                    // reads it follows the recentre.
                    skipNextReverseGeocode = true;
                    moveCenter(TARGET);

                    for (PoiInfo info :
                            poiResult.getAllPoi()) {
                        String name = info.name;
                        String address = info.address;
                        LatLng location = info.location;
                        String poiCity = info.city;
                        baiduPoiInfoList.add(new BaiduPoiAddrInfo(name, address, location, poiCity));
                    }
                    addressResultAdapter.notifyDataSetChanged();
                }
                return;
            }
            // For an ambiguous keyword the toast lists every suggested city, each followed by a
            // comma, for example suggestions A and B give "在A,B,找到结果".
            if (poiResult.error == SearchResult.ERRORNO.AMBIGUOUS_KEYWORD) {
                String strInfo = "在";
                for (CityInfo cityInfo : poiResult.getSuggestCityList()) {
                    strInfo += cityInfo.city;
                    strInfo += ",";
                }
                strInfo += "找到结果";
                Toast.makeText(BaiduMapActivity.this, strInfo, Toast.LENGTH_LONG).show();
            }
            // Any non-success outcome that reaches here resets the adapter to non-search mode
            // without touching the list.
            addressResultAdapter.setFormSearchResult(false);
        }

        @Override
        public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {
            // Shows only a toast with the name and address, or a not-found toast; the list and map
            // are unchanged.
            if (poiDetailResult.error != SearchResult.ERRORNO.NO_ERROR) {
                Toast.makeText(BaiduMapActivity.this, "未找到结果", Toast.LENGTH_SHORT)
                        .show();
            } else {
                Toast.makeText(BaiduMapActivity.this, poiDetailResult.getName() + ": "
                                + poiDetailResult.getAddress(), Toast.LENGTH_SHORT)
                        .show();
            }
        }

        @Override
        public void onGetPoiDetailResult(PoiDetailSearchResult poiDetailResult) {
            if (poiDetailResult.error != SearchResult.ERRORNO.NO_ERROR) {
                Toast.makeText(BaiduMapActivity.this, "未找到结果", Toast.LENGTH_SHORT)
                        .show();
            } else {
                // With an empty detail list on success, nothing is shown.
                if (poiDetailResult.getPoiDetailInfoList() != null
                        && poiDetailResult.getPoiDetailInfoList().size() > 0) {
                    Toast.makeText(BaiduMapActivity.this, poiDetailResult.getPoiDetailInfoList().get(0).getName() + ": "
                                    + poiDetailResult.getPoiDetailInfoList().get(0).getAddress(), Toast.LENGTH_SHORT)
                            .show();
                }
            }
        }

        @Override
        public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

        }
    };

    private void returnResult(BaiduPoiAddrInfo baiduPoiAddrInfo) {
        // The POI's city is compared with the current city by exact string equality, unless claim
        // mode is on.
        if (!baiduPoiAddrInfo.city.equals(city) && !isForClaim) {
            showNotCityTip(city);
        } else {
            // The address is returned as "name,address". lon and lat go back as strings built from
            // the doubles, for example "113.94". The city goes under "cityName", not the "city"
            // key used on input.
            String address = baiduPoiAddrInfo.getName() + "," + baiduPoiAddrInfo.getAddress();
            LatLng latLng = baiduPoiAddrInfo.getLocation();
            double lat = latLng.latitude;
            double lon = latLng.longitude;
            Intent intent = new Intent();
            intent.putExtra("address", address);
            intent.putExtra("lon", "" + lon);
            intent.putExtra("lat", "" + lat);
            intent.putExtra("cityName", baiduPoiAddrInfo.getCity());
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    /**
     * 提示地址不在列表的城市
     *
     * @param city 城市名称
     */
    private void showNotCityTip(String city) {
        // "Continue" only dismisses the dialog. "Back" finishes without calling setResult, so the
        // caller gets RESULT_CANCELED.
        new AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage("只支持选择的" + city + "范围内的地址，如需选择其他城市，请先返回上级页面选择其他城市")
                .setPositiveButton("继续选择地址", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setNegativeButton("返回上级页面", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        BaiduMapActivity.this.finish();
                    }
                })
                .create()
                .show();
    }


    @Override
    protected void onResume() {
        super.onResume();
        //在activity执行onResume时执行mapview. onResume ()，实现地图生命周期管理
        if (mapview != null) {
            mapview.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        //在activity执行onPause时执行mapview. onPause ()，实现地图生命周期管理
        if (mapview != null) {
            mapview.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //在activity执行onDestroy时执行mapview.onDestroy()，实现地图生命周期管理
        if (mapview != null) {
            mapview.onDestroy();
            // The POI search is released alongside the map view.
            mPoiSearch.destroy();
        }
        // geoCoder stays null unless some lookup created it, hence the check.
        if (geoCoder != null) {
            // geoCoder holds the single instance shared by all lookups.
            geoCoder.destroy();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets the map view save its own state into the same bundle onCreate later passes back to
        // it.
        mapview.onSaveInstanceState(outState);
    }

    /**
     * Failure callback from BaseActivity; this screen takes no action on it.
     */
    @Override
    public void onFailure(String e, int tag, String errorno) {

    }

    private void getAddressByLatlng(LatLng latLng) {
        // All lookups share one GeoCoder, created on first use. All results arrive in
        // coderListener.
        if (geoCoder == null) {
            geoCoder = GeoCoder.newInstance();// 创建地理编码检索实例
            // 设置地理编码检索监听者
            geoCoder.setOnGetGeoCodeResultListener(coderListener);
        }
        geoCoder.reverseGeoCode(new ReverseGeoCodeOption()
                .location(latLng));
    }

    private void getLatlngByAddress(String city, String address) {
        if (geoCoder == null) {
            geoCoder = GeoCoder.newInstance();
            geoCoder.setOnGetGeoCodeResultListener(coderListener);
        }
        // With an empty address, the city name is used as both the city and the address to
        // geocode, which yields the city's centre.
        if (TextUtils.isEmpty(address)) {
            geoCoder.geocode(new GeoCodeOption()
                    .city(city)
                    .address(city));
        } else {
            geoCoder.geocode(new GeoCodeOption()
                    .city(city)
                    .address(address));
        }
    }

    /**
     * 调整输入法弹窗相关的布局元素
     *
     * @param hasKeyBoard 是否有键盘输入
     */
    private void adjustInput(boolean hasKeyBoard) {
        //创建ConstraintSet对象
        ConstraintSet set = new ConstraintSet();
        //把当前的约束布局的约束信息复制到set中
        set.clone(constraintRoot);
        // With the keyboard up, the map is hidden and the list is pinned 5 units under the address
        // bar to use the freed space. Otherwise the map is shown again and the list is re-pinned
        // under it.
        if (hasKeyBoard) {
            mapview.setVisibility(View.GONE);
            //设置rv_search_result的顶部和ll_address的底部相接
            set.connect(rvSearchResult.getId(), ConstraintSet.TOP, llAddress.getId(), ConstraintSet.BOTTOM, 5);
            set.applyTo(constraintRoot);
        } else {
            mapview.setVisibility(View.VISIBLE);
            set.connect(rvSearchResult.getId(), ConstraintSet.TOP, mapview.getId(), ConstraintSet.BOTTOM, 5);
            set.applyTo(constraintRoot);
        }

    }

    /**
     * Both bound views route clicks here. Only the locate button's id is acted on: it requests a
     * location and then recentres and reverse geocodes on it.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_locate:
                LocationUtils.checkLocationPermission(this, new LocationUtils.LocationListener() {
                    @Override
                    public void onReceiveLocation(BDLocation location) {
                        LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
                        moveCenter(latLng);
                        getAddressByLatlng(latLng);
                    }
                });
                break;
        }
    }
}
