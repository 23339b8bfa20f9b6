/*
 * Connects one car list row's views to a CarAdapter.CarViewHolder and later releases them.
 * ButterKnife.bind, called from the holder's constructor, creates this object. Its constructor
 * looks up every id under the row's root view and writes the typed view into the matching holder
 * field. unbind then clears the saved target and nulls each of those same fields. It can succeed
 * only once per instance, since a second call finds target already null.
 */
package com.zenmeno.carmanager.module.car;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenmeno.carmanager.R;

public class CarAdapter$CarViewHolder_ViewBinding implements Unbinder {
  /**
   * Set only between binding and unbind; null afterwards marks the bindings as cleared.
   */
  private CarAdapter.CarViewHolder target;

  /**
   * Must run on the main thread after the row layout is inflated, because every lookup searches
   * source for an id that must already exist.
   */
  @UiThread
  public CarAdapter$CarViewHolder_ViewBinding(CarAdapter.CarViewHolder target, View source) {
    this.target = target;

    // Each required lookup throws if the id is absent under source or the view cannot be cast to
    // the requested class, and the quoted field text names the culprit in that error. A layout
    // change that drops or retypes an id therefore fails at bind time rather than later.
    target.rl_number = Utils.findRequiredViewAsType(source, R.id.rl_number, "field 'rl_number'", RelativeLayout.class);
    target.tv_car_name = Utils.findRequiredViewAsType(source, R.id.tv_car_name, "field 'tv_car_name'", TextView.class);
    target.tv_car_number = Utils.findRequiredViewAsType(source, R.id.tv_car_number, "field 'tv_car_number'", TextView.class);
    target.tvCarStatus = Utils.findRequiredViewAsType(source, R.id.tv_car_status, "field 'tvCarStatus'", TextView.class);
    target.carType = Utils.findRequiredViewAsType(source, R.id.car_type, "field 'carType'", TextView.class);
    target.tv_car_disposition = Utils.findRequiredViewAsType(source, R.id.tv_car_disposition, "field 'tv_car_disposition'", TextView.class);
    target.tv_shop_name = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tv_shop_name'", TextView.class);
    target.carNumber = Utils.findRequiredViewAsType(source, R.id.car_number, "field 'carNumber'", TextView.class);
    target.tvDayPrice = Utils.findRequiredViewAsType(source, R.id.tv_dayPrice, "field 'tvDayPrice'", TextView.class);
    target.tvHolidayPrice = Utils.findRequiredViewAsType(source, R.id.tv_holidayPrice, "field 'tvHolidayPrice'", TextView.class);
    target.rlRentPrice = Utils.findRequiredViewAsType(source, R.id.rl_rentPrice, "field 'rlRentPrice'", RelativeLayout.class);
    target.llCarDetail = Utils.findRequiredViewAsType(source, R.id.ll_car_detail, "field 'llCarDetail'", LinearLayout.class);
    target.bnStartStopRent = Utils.findRequiredViewAsType(source, R.id.bn_start_pause, "field 'bnStartStopRent'", Button.class);
    target.bnManage = Utils.findRequiredViewAsType(source, R.id.bn_manage, "field 'bnManage'", Button.class);
    target.bnSet2 = Utils.findRequiredViewAsType(source, R.id.bn_set2, "field 'bnSet2'", Button.class);
    target.bnSet1 = Utils.findRequiredViewAsType(source, R.id.bn_set1, "field 'bnSet1'", Button.class);
    target.tv101 = Utils.findRequiredViewAsType(source, R.id.tv101, "field 'tv101'", TextView.class);
    target.tv102 = Utils.findRequiredViewAsType(source, R.id.tv102, "field 'tv102'", TextView.class);
    target.tvMore = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tvMore'", TextView.class);
    target.rlBeforeShare = Utils.findRequiredViewAsType(source, R.id.rl_beforeShare, "field 'rlBeforeShare'", RelativeLayout.class);
    target.tvArchive = Utils.findRequiredViewAsType(source, R.id.tv_archive, "field 'tvArchive'", TextView.class);
    // The view at this id must be a LinearLayout for the cast to pass.
    target.rlAfterShare = Utils.findRequiredViewAsType(source, R.id.rl_afterShare, "field 'rlAfterShare'", LinearLayout.class);
    target.tip_before = Utils.findRequiredViewAsType(source, R.id.tip_before, "field 'tip_before'", TextView.class);
    target.bnPlaceOrder = Utils.findRequiredViewAsType(source, R.id.bn_place_order, "field 'bnPlaceOrder'", Button.class);
    target.tv_start_hint = Utils.findRequiredViewAsType(source, R.id.tv_start_hint, "field 'tv_start_hint'", TextView.class);
    // Looked up without a type check, so any View class is accepted here.
    target.vv = Utils.findRequiredView(source, R.id.vv, "field 'vv'");
  }

  @Override
  public void unbind() {
    CarAdapter.CarViewHolder target = this.target;
    // A second unbind on the same binder throws instead of silently nulling nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later call fail the check above, while the field writes
    // below still run on the local copy.
    this.target = null;

    target.rl_number = null;
    target.tv_car_name = null;
    target.tv_car_number = null;
    target.tvCarStatus = null;
    target.carType = null;
    target.tv_car_disposition = null;
    target.tv_shop_name = null;
    target.carNumber = null;
    target.tvDayPrice = null;
    target.tvHolidayPrice = null;
    target.rlRentPrice = null;
    target.llCarDetail = null;
    target.bnStartStopRent = null;
    target.bnManage = null;
    target.bnSet2 = null;
    target.bnSet1 = null;
    target.tv101 = null;
    target.tv102 = null;
    target.tvMore = null;
    target.rlBeforeShare = null;
    target.tvArchive = null;
    target.rlAfterShare = null;
    target.tip_before = null;
    target.bnPlaceOrder = null;
    target.tv_start_hint = null;
    target.vv = null;
  }
}
