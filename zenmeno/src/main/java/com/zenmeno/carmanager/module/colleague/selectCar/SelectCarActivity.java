/*
 * Puts a SelectCarFragment under the base title bar and then marks it visible to the user, the way
 * a view pager does for its current page.
 */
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
        // Only a fresh start adds the fragment, because after a restore the fragment manager has
        // already brought it back.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.custom_content_view, SelectCarFragment.newInstance())
                    .commitNow();
        }
    }

    /**
     * The fragment's view exists from onStart on; it is then made visible, as a pager would.
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // The fragment added in onCreate must come first in the manager's list, and get(0) throws
        // when the list is empty.
        getSupportFragmentManager().getFragments().get(0).setUserVisibleHint(true);
    }

    @Override
    public void onFailure(String userTips, int rspCode, String rspMsg) {
    }
}
