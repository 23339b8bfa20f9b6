/*
 * Lets the user pick a car brand. On create the screen registers itself as CarDatabase's static
 * updateBrandsInterface and calls getLocalCarBrands(). When onBrandsGot fires, it sorts
 * CarDatabase.vehicleBrands and copies each brand's name and sortKey into the row type
 * VehicleBrandAdapter takes. Touching a SideBar letter jumps the list to that section, and tapping
 * a group returns the brand at the same index. onDestroy drops the static listener only while it
 * still points here.
 */
package com.zenmeno.carmanager.module.car.carCreate;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.zenmeno.carmanager.R;
import com.zenmeno.carmanager.common.base.BaseActivity;
import com.zenmeno.carmanager.common.widget.SideBar;
import com.zenmeno.carmanager.data.carData.CarDatabase;
import com.zenmeno.carmanager.data.carData.VehicleBrand;
import com.zenmeno.carmanager.module.car.carNew.VehicleBrandAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Brand picker over the brand → model → year tree of CarDatabase. The picked brand, with its
 * models, goes back as the "brands" extra with RESULT_OK.
 */
public class CarBrandActivity extends BaseActivity implements CarDatabase.UpdateBrandsInterface {

    ExpandableListView expandlistview;
    TextView dialog;
    SideBar sidrbar;

    private VehicleBrandAdapter exAdapter;
    /**
     * Null until onBrandsGot. Group positions index into it directly, because the adapter rows are
     * built from it in the same order.
     */
    private List<VehicleBrand> brands;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_brand);
        expandlistview = findViewById(R.id.expandlistview);
        dialog = findViewById(R.id.dialog);
        sidrbar = findViewById(R.id.sidrbar);
        mTitleBar.setTitle("选择车辆品牌");
        sidrbar.setTextView(dialog);
        sidrbar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // Letters touched before the brands arrive are ignored.
                if (exAdapter == null) {
                    return;
                }
                // Only the first character of the touched letter is used. When no section starts
                // with it the result is -1, and the list does not move.
                int position = exAdapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    expandlistview.setSelection(position);
                }
            }
        });
        expandlistview.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                Intent intent = new Intent();
                intent.putExtra("brands", brands.get(groupPosition));
                setResult(RESULT_OK, intent);
                finish();
                // Returning true consumes the tap, so the group never expands.
                return true;
            }
        });
        // Must be set before the load starts so the result reaches this screen. The field is
        // static, so whichever screen registered last receives the callback.
        CarDatabase.updateBrandsInterface = this;
        CarDatabase.getLocalCarBrands();
    }

    @Override
    public void onBrandsGot() {
        // The callback can arrive after the screen has gone; it is skipped when isAlive() is
        // false.
        if (!isAlive()) {
            return;
        }
        brands = CarDatabase.sort(CarDatabase.vehicleBrands);
        // The fully qualified name is needed because two VehicleBrand classes are in use: the data
        // one is kept in brands, and the carNew one feeds the adapter.
        List<com.zenmeno.carmanager.module.car.carNew.VehicleBrand> rows = new ArrayList<>();
        for (VehicleBrand brand : brands) {
            com.zenmeno.carmanager.module.car.carNew.VehicleBrand row = new com.zenmeno.carmanager.module.car.carNew.VehicleBrand();
            row.setVehicleBrandName(brand.getVehicleBrandName());
            row.setSortKey(brand.sortKey);
            rows.add(row);
        }
        exAdapter = new VehicleBrandAdapter(this, rows);
        expandlistview.setAdapter(exAdapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The check stops this screen from clearing a listener that a newer screen registered
        // after it.
        if (CarDatabase.updateBrandsInterface == this) {
            CarDatabase.updateBrandsInterface = null;
        }
    }

    @Override
    public void onFailure(String userTips, int rspCode, String rspMsg) {
        // Shows the server's message as a toast.
        toast(rspMsg);
    }
}
