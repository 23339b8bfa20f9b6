/*
 * Binds views from the order fragment's layout into the fields of an OrderFragment and connects
 * three of them to its onViewClicked handler, and unbind reverses this. The constructor looks up
 * each view by id inside the given source view, and a missing view or a view of the wrong type
 * fails the bind with an exception. The three clickable views are also kept in this object's own
 * fields so that unbind can still detach their listeners. unbind may run only once, because it
 * clears target and throws when called again.
 */
package com.zenmeno.carmanager.module.order;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.badgeview.BGABadgeLinearLayout;

import com.zenmeno.carmanager.R;

public class OrderFragment_ViewBinding implements Unbinder {
    private OrderFragment target;

    /**
     * These copies let unbind remove the click listeners after it has already nulled the matching
     * fields on the target.
     */
    private View tvFiltrateView;
    private View imgShareView;
    private View tvStoreView;

    public OrderFragment_ViewBinding(final OrderFragment target, View source) {
        this.target = target;

        target.llFragOrder = Utils.findRequiredViewAsType(source, R.id.ll_frag_order, "field 'llFragOrder'", RelativeLayout.class);
        target.rlHeard = Utils.findRequiredViewAsType(source, R.id.rl_heard, "field 'rlHeard'", RelativeLayout.class);
        // The description names both the field and the handler method, so an error about a missing
        // view says that both depend on this id.
        View tvFiltrateClick = Utils.findRequiredView(source, R.id.tv_filtrate, "field 'tvFiltrate' and method 'onViewClicked'");
        target.tvFiltrate = Utils.castView(tvFiltrateClick, R.id.tv_filtrate, "field 'tvFiltrate'", TextView.class);
        tvFiltrateView = tvFiltrateClick;
        // DebouncingOnClickListener filters out rapid repeated clicks before it calls doClick, so
        // a double tap does not reach the handler twice.
        tvFiltrateClick.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All three clickable views call the same onViewClicked and pass the clicked view
                // along, so the fragment must tell them apart by view or id.
                target.onViewClicked(p0);

            }
        });
        View imgShareClick = Utils.findRequiredView(source, R.id.img_share, "field 'imgShare' and method 'onViewClicked'");
        target.imgShare = Utils.castView(imgShareClick, R.id.img_share, "field 'imgShare'", ImageView.class);
        imgShareView = imgShareClick;
        imgShareClick.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);

            }
        });
        target.rvOrderList = Utils.findRequiredViewAsType(source, R.id.order_list, "field 'rvOrderList'", RecyclerView.class);
        target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
        target.rvType = Utils.findRequiredViewAsType(source, R.id.rv_type, "field 'rvType'", RecyclerView.class);
        View tvStoreClick = Utils.findRequiredView(source, R.id.tv_store, "field 'tvStore' and method 'onViewClicked'");
        target.tvStore = Utils.castView(tvStoreClick, R.id.tv_store, "field 'tvStore'", TextView.class);
        tvStoreView = tvStoreClick;
        tvStoreClick.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);

            }
        });
        // viewbackground is bound as a plain View without a cast, so any view type in the layout
        // is accepted for this id.
        target.viewbackground = Utils.findRequiredView(source, R.id.viewbackground, "field 'viewbackground'");
        target.filtrateNum = Utils.findRequiredViewAsType(source, R.id.filtrate_num, "field 'filtrateNum'", BGABadgeLinearLayout.class);
    }

    @Override
    public void unbind() {
        OrderFragment target = this.target;
        // Clearing twice is rejected, which also keeps the listener removal below from running
        // against views that were already nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target reference is dropped first, so a second unbind fails at the guard above
        // instead of partly repeating the work.
        this.target = null;

        target.llFragOrder = null;
        target.rlHeard = null;
        target.tvFiltrate = null;
        target.imgShare = null;
        target.rvOrderList = null;
        target.swipe = null;
        target.rvType = null;
        target.tvStore = null;
        target.viewbackground = null;
        target.filtrateNum = null;

        // Detaching the listeners releases the anonymous listeners, which hold the fragment as
        // target.
        tvFiltrateView.setOnClickListener(null);
        tvFiltrateView = null;
        imgShareView.setOnClickListener(null);
        imgShareView = null;
        tvStoreView.setOnClickListener(null);
        tvStoreView = null;
    }
}
