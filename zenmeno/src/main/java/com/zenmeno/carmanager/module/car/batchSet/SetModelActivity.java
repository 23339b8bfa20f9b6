/*
 * Shows a list of car models with a check-all box, and finishes with RESULT_OK once at least one
 * model is checked. The rows come from the static carsModelList on BatchSettingAcitivty, and the
 * adapter works on that shared list, so the calling screen can read the checked flags after this
 * activity finishes. The check-all box pushes its state down to the adapter. The adapter reports
 * back through changed so that the box follows the rows.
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

public class SetModelActivity extends BaseActivity implements BatchSetModelAdapter2.CheckAllChangedInterface {
    RecyclerView rvCars;
    Button bnCancel;
    Button bnOk;
    LinearLayout ll;
    ConstraintLayout root;
    CheckBox cbCheckAll;
    boolean hasSelected;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run before initData, because binding fills rvCars and cbCheckAll, which
        // initData uses.
        initView();
        initData();
    }

    protected void initView() {
        // Uses the same layout as SetNumberAcitivity, so both pickers bind the same view ids.
        setContentView(R.layout.activity_batchsetnumber);
        ButterKnife.bind(this);
        mTitleBar.setTitle("选择车型");
    }

    protected void initData() {
        // The adapter gets the shared static list, and gets this activity as its check-all
        // callback.
        BatchSetModelAdapter2 adapter = new BatchSetModelAdapter2(BatchSettingAcitivty.carsModelList, this);
        rvCars.setAdapter(adapter);
        rvCars.setLayoutManager(new LinearLayoutManager(this));
        cbCheckAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // By the time this listener runs the box has already toggled, so isChecked holds
                // the new state, which is then applied to every row.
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
     * The binding routes clicks on both buttons here, and each case is chosen by view id.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bn_cancel:
                // Result code 0 equals RESULT_CANCELED.
                setResult(0);
                finish();
                break;
            case R.id.bn_ok:
                // A null list leaves hasSelected unchanged, and the loop stops at the first
                // checked model.
                List<BatchSetCarsData.CarsModel> carsModelList = BatchSettingAcitivty.carsModelList;
                if (carsModelList != null) {
                    for (BatchSetCarsData.CarsModel carsModel : carsModelList) {
                        if (carsModel.isChecked()) {
                            hasSelected = true;
                            break;
                        }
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
     * setChecked does not fire the box's click listener, so syncing the box here does not push the
     * state back to every row.
     */
    @Override
    public void changed(boolean isAllChecked) {
        cbCheckAll.setChecked(isAllChecked);
    }
}
