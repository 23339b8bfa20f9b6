/*
 * Assigns six views from the select-order layout to fields of SelectOrderActivity, finding each by
 * id and casting it, and a missing or mistyped view fails the bind. No click listeners are set
 * here, so unbind only nulls the fields and drops the target. A second call to unbind throws.
 */
package com.zenmeno.carmanager.module.order;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenmeno.carmanager.R;

public class SelectOrderActivity_ViewBinding implements Unbinder {
    private SelectOrderActivity target;


    public SelectOrderActivity_ViewBinding(SelectOrderActivity target) {
        // The window's decor view is used as the search root, so the activity's content view must
        // already be set or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    public SelectOrderActivity_ViewBinding(SelectOrderActivity target, View source) {
        this.target = target;

        target.llSelectOrder = Utils.findRequiredViewAsType(source, R.id.ll_select_order, "field 'llSelectOrder'", LinearLayout.class);
        target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
        target.etSearchKey = Utils.findRequiredViewAsType(source, R.id.et_search_key, "field 'etSearchKey'", EditText.class);
        target.ivDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
        target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
        target.rvOrderList = Utils.findRequiredViewAsType(source, R.id.order_list, "field 'rvOrderList'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        SelectOrderActivity target = this.target;
        // The guard makes a repeated unbind an error instead of a silent no-op.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llSelectOrder = null;
        target.tvCancel = null;
        target.etSearchKey = null;
        target.ivDelete = null;
        target.swipe = null;
        target.rvOrderList = null;


    }
}
