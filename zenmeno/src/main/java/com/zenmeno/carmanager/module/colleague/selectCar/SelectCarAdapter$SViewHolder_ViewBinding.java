/*
 * Assigns SViewHolder's four view fields from a row's inflated layout and clears them again in
 * unbind. The constructor needs the holder's item view as source. unbind may run once, because it
 * nulls target and throws on a repeat call.
 */
package com.zenmeno.carmanager.module.colleague.selectCar;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenmeno.carmanager.R;

public class SelectCarAdapter$SViewHolder_ViewBinding implements Unbinder {
  private SelectCarAdapter.SViewHolder target;

  public SelectCarAdapter$SViewHolder_ViewBinding(SelectCarAdapter.SViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is of another class, so the item layout
    // must keep all four ids with these types.
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.tvBrand = Utils.findRequiredViewAsType(source, R.id.tv_brand, "field 'tvBrand'", TextView.class);
    target.tvGear = Utils.findRequiredViewAsType(source, R.id.tv_gear, "field 'tvGear'", TextView.class);
    target.rvStewards = Utils.findRequiredViewAsType(source, R.id.rv_stewards, "field 'rvStewards'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SelectCarAdapter.SViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the holder's references to the row's views.
    target.img = null;
    target.tvBrand = null;
    target.tvGear = null;
    target.rvStewards = null;
  }
}
