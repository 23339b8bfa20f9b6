/*
 * Looks up the seven child views of one car-confirm list row inside that row's view and stores
 * them in a CViewHolder's fields. unbind nulls them all and throws if it is called a second time.
 * No listeners are attached here; the adapter sets the change button's listener on each bind.
 */
package com.zenmeno.carmanager.module.order;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenmeno.carmanager.R;

public class CarConfirmAdapter$CViewHolder_ViewBinding implements Unbinder {
    private CarConfirmAdapter.CViewHolder target;
    
    /**
     * source is the row's root view; every required lookup throws if an id is missing or has the
     * wrong type, so the item layout must contain all seven views.
     */
    public CarConfirmAdapter$CViewHolder_ViewBinding(CarConfirmAdapter.CViewHolder target, View source) {
        this.target = target;
    
        target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
        target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
        target.tvModel = Utils.findRequiredViewAsType(source, R.id.tv_model, "field 'tvModel'", TextView.class);
        target.tv_shop = Utils.findRequiredViewAsType(source, R.id.tv_shop, "field 'tv_shop'", TextView.class);
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
        target.rlChange = Utils.findRequiredViewAsType(source, R.id.rl_change, "field 'rlChange'", RelativeLayout.class);
        target.bnChange = Utils.findRequiredViewAsType(source, R.id.bn_change, "field 'bnChange'", TextView.class);
    }
    
    @Override
    public void unbind() {
        CarConfirmAdapter.CViewHolder target = this.target;
        // A null target means unbind has already run once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
    
        target.tvNumber = null;
        target.tvTip = null;
        target.tvModel = null;
        target.tv_shop = null;
        target.tvMoney = null;
        target.rlChange = null;
        target.bnChange = null;
    }
}
