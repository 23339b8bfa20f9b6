/*
 * Tells the list adapter's load-more footer which layout to inflate and which child view in it
 * stands for each state: loading, failed and no more data.
 */
package com.zenmeno.carmanager.module.task;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.zenmeno.carmanager.R;

public class DefaultLoadMoreView extends LoadMoreView {
    @Override
    public int getLayoutId() {
        return R.layout.default_loadmoreview;
    }

    /**
     * Each id must exist inside default_loadmoreview, since the base class shows or hides these
     * views by id.
     */
    @Override
    protected int getLoadingViewId() {
        return R.id.tv_more_loading;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.tv_more_fail;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.tv_more_no;
    }
}
