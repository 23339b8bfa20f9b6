/*
 * Looks up four views by id in an order-type list row and assigns them to an
 * OrderTypeAdapter.OViewHolder. A missing view or a view of the wrong type fails the bind with an
 * exception. unbind nulls the fields and may run only once, because a second call throws.
 */
package com.zenmeno.carmanager.module.order;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenmeno.carmanager.R;

public class OrderTypeAdapter$OViewHolder_ViewBinding implements Unbinder {
    private OrderTypeAdapter.OViewHolder target;

    public OrderTypeAdapter$OViewHolder_ViewBinding(OrderTypeAdapter.OViewHolder target, View source) {
        this.target = target;

        target.tvCountNew = Utils.findRequiredViewAsType(source, R.id.tv_count_new, "field 'tvCountNew'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        // viewbar is taken as a plain View without a cast, since the adapter only toggles its
        // visibility.
        target.viewbar = Utils.findRequiredView(source, R.id.viewbar, "field 'viewbar'");
        target.rlItem = Utils.findRequiredViewAsType(source, R.id.rl_item, "field 'rlItem'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        OrderTypeAdapter.OViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvCountNew = null;
        target.tvName = null;
        target.viewbar = null;
        target.rlItem = null;
    }
}
