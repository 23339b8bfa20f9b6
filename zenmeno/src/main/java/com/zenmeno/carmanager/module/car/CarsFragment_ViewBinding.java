/*
 * Looks up CarsFragment's list, empty-state, search bar, header and toolbar views under the given
 * root and stores them in its fields; unbind clears those fields again.
 */
package com.zenmeno.carmanager.module.car;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.zenmeno.carmanager.R;

public class CarsFragment_ViewBinding implements Unbinder {
  private CarsFragment target;

  /**
   * Every id is looked up under source, and no click listeners are attached here, so unbind has
   * nothing to detach.
   */
  public CarsFragment_ViewBinding(CarsFragment target, View source) {
    this.target = target;

    target.carsLRecyclerView = Utils.findRequiredViewAsType(source, R.id.lrv_cars, "field 'carsLRecyclerView'", LRecyclerView.class);
    target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.ivEmpty, "field 'ivEmpty'", TextView.class);
    target.carsRoot = Utils.findRequiredViewAsType(source, R.id.cars_root, "field 'carsRoot'", RelativeLayout.class);

    target.etSearchKey = Utils.findRequiredViewAsType(source, R.id.et_search_key, "field 'etSearchKey'", EditText.class);
    target.ivDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
    // viewbackground is fetched as a plain View with no type check, while every other lookup
    // throws if the view does not match its declared class.
    target.viewbackground = Utils.findRequiredView(source, R.id.viewbackground, "field 'viewbackground'");
    target.rlHeard = Utils.findRequiredViewAsType(source, R.id.rl_heard, "field 'rlHeard'", RelativeLayout.class);
    target.rl_f = Utils.findRequiredViewAsType(source, R.id.rl_f, "field 'rl_f'", LinearLayout.class);

    target.tvStore = Utils.findRequiredViewAsType(source, R.id.tv_store, "field 'tvStore'", TextView.class);
    target.tvCarType = Utils.findRequiredViewAsType(source, R.id.tv_car_type, "field 'tvCarType'", TextView.class);
    target.tvAddCar = Utils.findRequiredViewAsType(source, R.id.tv_add_car, "field 'tvAddCar'", TextView.class);
  }

  @Override
  public void unbind() {
    CarsFragment target = this.target;
    // A second unbind throws, because target is already null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.carsLRecyclerView = null;
    target.ivEmpty = null;
    target.carsRoot = null;

    target.etSearchKey = null;
    target.ivDelete = null;
    target.tvSearch = null;
    target.viewbackground = null;
    target.rlHeard = null;
    target.rl_f = null;

    target.tvStore = null;
    target.tvCarType = null;
    target.tvAddCar = null;
  }
}
