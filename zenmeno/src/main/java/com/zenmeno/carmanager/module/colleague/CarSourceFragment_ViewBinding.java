/*
 * Binds CarSourceFragment's view fields to an inflated layout and routes clicks on tv_right to
 * onClicked. unbind reverses this and may be called only once per binding.
 */
package com.zenmeno.carmanager.module.colleague;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenmeno.carmanager.R;
import com.zenmeno.carmanager.common.widget.CMViewPager;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class CarSourceFragment_ViewBinding implements Unbinder {
    private CarSourceFragment target;
    private View              tvRightView;

    public CarSourceFragment_ViewBinding(final CarSourceFragment target, View source) {
        this.target = target;

        // Each required lookup throws if the id is missing from the layout or the view has a
        // different type, and the field name appears in the message.
        target.llCarSource = Utils.findRequiredViewAsType(source, R.id.ll_car_source, "field 'llCarSource'", LinearLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", CMViewPager.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SmartTabLayout.class);
        View tvRight = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onClicked'");
        target.tvRight = Utils.castView(tvRight, R.id.tv_right, "field 'tvRight'", TextView.class);
        // The clicked view is kept separately so that unbind can remove its listener after the
        // fragment's field has been cleared.
        tvRightView = tvRight;
        // The debouncing listener drops rapid repeat taps before forwarding the click to the
        // fragment.
        tvRight.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        CarSourceFragment target = this.target;
        // A second unbind fails here, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llCarSource = null;
        target.viewPager = null;
        target.tabLayout = null;
        target.tvRight = null;

        // Removing the listener drops the view's reference, through the anonymous listener, to the
        // fragment.
        tvRightView.setOnClickListener(null);
        tvRightView = null;
    }
}
