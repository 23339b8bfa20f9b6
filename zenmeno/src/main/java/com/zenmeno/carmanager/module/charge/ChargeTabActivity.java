/*
 * Hosts the charging fragment under the base title bar and locates the device once on creation.
 * The fix is published two ways. GlobalTemp holds the current latitude and longitude for code that
 * reads them later. A LocationReceiveEvent on the default EventBus reaches subscribers that are
 * listening now.
 */
package com.zenmeno.carmanager.module.charge;

import android.os.Bundle;

import com.baidu.location.BDLocation;
import com.zenmeno.carmanager.R;
import com.zenmeno.carmanager.common.GlobalTemp;
import com.zenmeno.carmanager.common.base.BaseActivity;
import com.zenmeno.carmanager.common.base.BasePresenter;
import com.zenmeno.carmanager.common.utils.LocationUtils;
import com.zenmeno.carmanager.data.bean.LocationReceiveEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * 充电页：承载 ChargeFragment，并像首页框架那样取一次定位、发出 LocationReceiveEvent，充电站列表随之加载
 */
public class ChargeTabActivity extends BaseActivity<BasePresenter> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(0);
        mTitleBar.setTitle("充电");
        // After a restore the fragment manager brings the fragment back itself, so adding it only
        // on a fresh start avoids a second copy. commitNow attaches it before the location check
        // starts.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.custom_content_view, ChargeFragment.newInstance())
                    .commitNow();
        }
        checkPermission_Location();
    }

    /**
     * Locates once the location permissions are held, otherwise asks for them; the fix is kept in
     * GlobalTemp and posted as a LocationReceiveEvent.
     */
    public void checkPermission_Location() {
        LocationUtils.checkLocationPermission(this, new LocationUtils.LocationListener() {
            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
                // The globals are set before the event is posted, so a subscriber that reads
                // GlobalTemp sees the new fix.
                GlobalTemp.CURRENT_LAT = bdLocation.getLatitude();
                GlobalTemp.CURRENT_LONG = bdLocation.getLongitude();
                EventBus.getDefault().post(new LocationReceiveEvent(bdLocation.getLatitude(), bdLocation.getLongitude()));
            }
        });
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        super.onPermissionsGranted(requestCode, perms);
        // Only request code 0 triggers the retry, which now runs with the permission granted and
        // takes the location.
        if (requestCode == 0) {
            checkPermission_Location();
        }
    }

    @Override
    public void onFailure(String userTips, int rspCode, String rspMsg) {
    }
}
