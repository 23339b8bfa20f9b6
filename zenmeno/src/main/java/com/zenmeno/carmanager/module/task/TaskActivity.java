/*
 * Places TaskFragment in the base activity's custom content view, and its onFailure does nothing.
 */
package com.zenmeno.carmanager.module.task;

import android.os.Bundle;

import com.zenmeno.carmanager.R;
import com.zenmeno.carmanager.common.base.BaseActivity;
import com.zenmeno.carmanager.common.base.BasePresenter;

/**
 * 任务页：在 BaseActivity 的标题栏下承载 TaskFragment（TaskFragment 使用宿主的 TitleBar）
 */
public class TaskActivity extends BaseActivity<BasePresenter> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(0);
        // On recreation the fragment manager restores the fragment itself, so adding it again
        // would stack a second TaskFragment.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.custom_content_view, TaskFragment.newInstance())
                    .commit();
        }
    }

    @Override
    public void onFailure(String userTips, int rspCode, String rspMsg) {

    }
}
