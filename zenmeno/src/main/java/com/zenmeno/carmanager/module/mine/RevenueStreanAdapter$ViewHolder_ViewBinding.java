/*
 * Generated binder for one list row that fills the ViewHolder's seven view fields from the item
 * view and nulls them in unbind. It has only the two-argument constructor, since a holder has no
 * window. RevenueStreanAdapter.ViewHolder triggers it through ButterKnife.bind(this, view) in its
 * own constructor.
 */
package com.zenmeno.carmanager.module.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenmeno.carmanager.R;

public class RevenueStreanAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RevenueStreanAdapter.ViewHolder target;

  @UiThread
  public RevenueStreanAdapter$ViewHolder_ViewBinding(RevenueStreanAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the row layout lacks the id or the view has a different type, naming
    // the field in the message.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_revenue_title, "field 'tv_title'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_revenue_time, "field 'tv_time'", TextView.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_revenue_money, "field 'tv_money'", TextView.class);
    target.tv_order_number = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tv_order_number'", TextView.class);
    target.rll_item = Utils.findRequiredViewAsType(source, R.id.rll_item, "field 'rll_item'", RelativeLayout.class);
    target.tvVehNo = Utils.findRequiredViewAsType(source, R.id.tv_veh_no, "field 'tvVehNo'", TextView.class);
    target.imageCircle = Utils.findRequiredViewAsType(source, R.id.image_circle, "field 'imageCircle'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RevenueStreanAdapter.ViewHolder target = this.target;
    // Clearing target first makes a second unbind fail rather than null the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_time = null;
    target.tv_money = null;
    target.tv_order_number = null;
    target.rll_item = null;
    target.tvVehNo = null;
    target.imageCircle = null;
  }
}
