/*
 * Connects a HomeFragment's view fields to the views in its layout, then later lets go of them.
 * The constructor looks up each view by resource id under the source view and stores it on the
 * fragment. unbind clears those fields and may run only once per binding.
 */
package com.zenmeno.carmanager.module.home;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenmeno.carmanager.R;
import com.zenmeno.carmanager.widget.BannerView;

public class HomeFragment_ViewBinding implements Unbinder {
    private HomeFragment target;

    /**
     * Each required lookup fails if the id is absent under source or the view has another type;
     * the quoted field name appears in that error.
     */
    public HomeFragment_ViewBinding(HomeFragment target, View source) {
        this.target = target;

        target.bannerView = Utils.findRequiredViewAsType(source, R.id.banner_view, "field 'bannerView'", BannerView.class);
        target.tvOrder = Utils.findRequiredViewAsType(source, R.id.tv_order, "field 'tvOrder'", TextView.class);
        target.rvOrderinfo = Utils.findRequiredViewAsType(source, R.id.rv_orderinfo, "field 'rvOrderinfo'", RecyclerView.class);
        target.tvCars = Utils.findRequiredViewAsType(source, R.id.tv_cars, "field 'tvCars'", TextView.class);
        target.tv_car_tips = Utils.findRequiredViewAsType(source, R.id.tv_car_tips, "field 'tv_car_tips'", TextView.class);
        target.rvCarinfo = Utils.findRequiredViewAsType(source, R.id.rv_carinfo, "field 'rvCarinfo'", RecyclerView.class);
        target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
        // Bound as a plain View, so no type check is made.
        target.viewBackground = Utils.findRequiredView(source, R.id.viewbackground, "field 'viewBackground'");
    }

    @Override
    public void unbind() {
        HomeFragment target = this.target;
        // A second unbind call throws rather than silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields stops the fragment holding its old views after unbinding.
        target.bannerView = null;
        target.tvOrder = null;
        target.rvOrderinfo = null;
        target.tvCars = null;
        target.tv_car_tips = null;
        target.rvCarinfo = null;
        target.swipe = null;
        target.viewBackground = null;
    }
}
