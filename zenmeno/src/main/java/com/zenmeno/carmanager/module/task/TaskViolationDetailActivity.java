/*
 * Screen that only inflates its layout; it starts no requests and loads no data, so its failure
 * callback is empty.
 */
package com.zenmeno.carmanager.module.task;

import android.os.Bundle;

import com.zenmeno.carmanager.R;
import com.zenmeno.carmanager.common.base.BaseActivity;

public class TaskViolationDetailActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_violation_layout);

    }

    @Override
    public void onFailure(String action, int errorCode, String message) {

    }
}
