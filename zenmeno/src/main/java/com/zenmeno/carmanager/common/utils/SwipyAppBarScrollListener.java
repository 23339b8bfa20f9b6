/*
 * Recomputes whether pull-to-refresh may start on every list scroll and on every app bar offset
 * change, then enables or disables the refresh layout. The app bar state is kept in a field,
 * because list scroll events do not carry it.
 */
package com.zenmeno.carmanager.common.utils;

import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Lets pull-to-refresh start only when the list is at its top and the app bar fully open. The app
 * bar and refresh layout may be null; then only the list position counts.
 */
public class SwipyAppBarScrollListener extends RecyclerView.OnScrollListener implements AppBarLayout.OnOffsetChangedListener {
    private final AppBarLayout appBarLayout;
    private final SwipeRefreshLayout refreshLayout;
    private final RecyclerView recyclerView;
    /**
     * Starts true, so a list with no app bar, or one that has never moved, depends only on its
     * position.
     */
    private boolean appBarOpen = true;

    public SwipyAppBarScrollListener(AppBarLayout appBarLayout, SwipeRefreshLayout refreshLayout, RecyclerView recyclerView) {
        this.appBarLayout = appBarLayout;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
        if (appBarLayout != null) {
            appBarLayout.addOnOffsetChangedListener(this);
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        update();
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // Any offset other than 0, whether the bar is partly or fully collapsed, counts as closed.
        appBarOpen = verticalOffset == 0;
        update();
    }

    private void update() {
        // Without a refresh layout there is nothing to enable.
        if (refreshLayout == null) {
            return;
        }
        // Layout managers other than LinearLayoutManager always count as at the top. A first fully
        // visible position of 0 allows refresh and 1 does not.
        boolean atTop = true;
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof LinearLayoutManager) {
            atTop = ((LinearLayoutManager) manager).findFirstCompletelyVisibleItemPosition() <= 0;
        }
        refreshLayout.setEnabled(atTop && appBarOpen);
    }
}
