package com.zenmeno.carmanager.module.colleague.selectCar;

import android.os.Bundle;

import com.zenmeno.carmanager.R;
import com.zenmeno.carmanager.common.base.BaseActivity;
import com.zenmeno.carmanager.common.base.BasePresenter;

/**
 * 同行租车：在 BaseActivity 的标题栏下承载 SelectCarFragment（它在宿主标题栏右侧放“同行订单”），
 * 像分页那样把它设为可见，它随之加载
 */
public class SelectCarActivity extends BaseActivity<BasePresenter> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(0);
        mTitleBar.setTitle("同行租车");
        if (savedInstanceState == null) {
            SelectCarFragment fragment = SelectCarFragment.newInstance();
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.custom_content_view, fragment)
                    .commitNow();
            fragment.setUserVisibleHint(true);
        }
    }

    @Override
    public void onFailure(String userTips, int rspCode, String rspMsg) {
    }
}
