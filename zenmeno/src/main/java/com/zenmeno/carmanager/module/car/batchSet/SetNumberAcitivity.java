/*
 * Shows a list of individual cars with a check-all box, and finishes with RESULT_OK once at least
 * one car is checked. The rows come from the static carsNumbersList on BatchSettingAcitivty, which
 * the adapter works on, so the calling screen reads the checked flags after this activity
 * finishes. Clicking the check-all box applies its state to every row. The adapter calls changed
 * so that the box follows the rows.
 */
package com.zenmeno.carmanager.module.car.batchSet;

import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.zenmeno.carmanager.R;
import com.zenmeno.carmanager.common.base.BaseActivity;

import java.util.List;

public class SetNumberAcitivity extends BaseActivity implements BatchSetNumberAdapter2.CheckAllChangedInterface {
    RecyclerView rvCars;
    Button bnCancel;
    Button bnOk;
    LinearLayout ll;
    ConstraintLayout root;
    CheckBox cbCheckAll;
    private boolean hasSelected;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run first, because binding fills the rvCars and cbCheckAll fields that
        // initData uses.
        initView();
        initData();
    }

    protected void initView() {
        setContentView(R.layout.activity_batchsetnumber);
        ButterKnife.bind(this);
        mTitleBar.setTitle("选择车辆");
    }

    protected void initData() {
        // The adapter gets the shared static list and this activity as its check-all callback.
        BatchSetNumberAdapter2 adapter = new BatchSetNumberAdapter2(BatchSettingAcitivty.carsNumbersList, this);
        rvCars.setAdapter(adapter);
        rvCars.setLayoutManager(new LinearLayoutManager(this));
        cbCheckAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The box has already toggled when this listener runs, so isChecked is the new
                // state passed to checkAll.
                if (cbCheckAll.isChecked()) {
                    cbCheckAll.setChecked(true);
                }else {
                    cbCheckAll.setChecked(false);
                }
                adapter.checkAll(cbCheckAll.isChecked());
            }
        });
    }

    @Override
    public void onFailure(String apiMethod, int errorCode, String errorMsg) {

    }

    /**
     * Receives clicks on both buttons through the binding. The branch is chosen by view id.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bn_cancel:
                // Result code 0 equals RESULT_CANCELED.
                setResult(0);
                finish();
                break;
            case R.id.bn_ok:
                // The list is iterated directly, so it must be non-null here. The loop stops at
                // the first checked car.
                List<BatchSetCarsData.CarsNumber> carsNumbersList = BatchSettingAcitivty.carsNumbersList;
                for (BatchSetCarsData.CarsNumber carsNumber : carsNumbersList) {
                    if (carsNumber.isChecked()) {
                        hasSelected = true;
                        break;
                    }
                }
                if (hasSelected) {
                    setResult(RESULT_OK);
                    finish();
                }else {
                    // With nothing checked, the activity stays open and shows a short prompt.
                    toast("请先选择");
                }
                break;
        }
    }

    /**
     * setChecked does not trigger the box's click listener, so this sync does not re-apply the
     * state to the rows.
     */
    @Override
    public void changed(boolean isAllChecked) {
        cbCheckAll.setChecked(isAllChecked);
    }
}
