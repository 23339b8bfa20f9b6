/*
 * Shows the brand picker. On creation it asks VehicleBrandPresenter for brands, which come back
 * already sorted into getVehicleBrandSuc and fill an ExpandableListView. A letter side bar scrolls
 * the list to the first brand with that initial. Tapping a brand puts it in the result Intent
 * under "brands" with RESULT_OK and closes the screen.
 */
package com.zenmeno.carmanager.module.car.carNew;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.LogUtils;
import com.zenmeno.carmanager.R;
import com.zenmeno.carmanager.common.base.BaseActivity;
import com.zenmeno.carmanager.common.widget.SideBar;

import java.util.List;

public class VehicleBrandActivity extends BaseActivity<VehicleBrandPresenter> implements VehicleBrandContract.View {

    /**
     * VehicleBrandActivity_ViewBinding assigns these fields during ButterKnife.bind, so they must
     * stay non-private.
     */
    @BindView(R.id.expandlistview)
    ExpandableListView expandlistview;
    @BindView(R.id.dialog)
    TextView dialog;
    @BindView(R.id.sidrbar)
    SideBar sidrbar;

    private VehicleBrandAdapter exAdapter;

    @Override
    protected VehicleBrandPresenter newPresenter() {
        return new VehicleBrandPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_brand);
        // Binding has to happen before initViews, because initViews uses the bound views.
        ButterKnife.bind(this);
        mTitleBar.setTitle("选择车辆品牌");
        initViews();
        loadVehicleBrand();
    }

    private void initViews() {
        sidrbar.setTextView(dialog);
        sidrbar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // 品牌列表尚未加载
                if (exAdapter == null) {
                    return;
                }
                // Only the first character of the touched letter is matched. getPositionForSection
                // returns -1 when no brand has that initial, and the list then stays where it is.
                int position = exAdapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    expandlistview.setSelection(position);
                }
            }
        });


        expandlistview.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition,
                                        long id) {
                // VehicleBrandAdapter reports zero children for every group, so each tap takes
                // this branch and returns the brand.
                int count = exAdapter.getChildrenCount(groupPosition);
                if (count == 0) {
                    VehicleBrand prod = (VehicleBrand) exAdapter.getGroup(groupPosition);
                    LogUtils.e("expandlistview OnGroupClick " + prod.getVehicleBrandName());
                    Intent intent = new Intent();
                    intent.putExtra("brands", prod);
                    setResult(RESULT_OK, intent);
                    finish();
                }
                // Returning false leaves the list's default group click handling in place.
                return false;
            }
        });
    }

    private void loadVehicleBrand() {
        showProgressDialog("");
        mPresenter.getVehicleBrand();
    }

    /**
     * The third argument carries the message that the presenter passes on, and that message is
     * what the toast shows.
     */
    @Override
    public void onFailure(String tag, int code, String TAG) {
        dismissProgressDialog();
        toast(TAG);
    }

    @Override
    public void getVehicleBrandSuc(List<VehicleBrand> data) {
        dismissProgressDialog();
        // The first result creates the adapter. A later load swaps its data into the existing
        // adapter instead.
        if (exAdapter == null) {
            exAdapter = new VehicleBrandAdapter(VehicleBrandActivity.this, data);
            expandlistview.setAdapter(exAdapter);
        } else {
            exAdapter.update(data);
        }
    }
}
