/*
 * Connects CarShareActivity's view fields to the ids in its layout and routes taps on bn_saveshare
 * to onViewClicked; unbind clears the fields and removes that listener.
 */
package com.zenmeno.carmanager.module.car;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenmeno.carmanager.R;

public class CarShareActivity_ViewBinding implements Unbinder {
  private CarShareActivity target;

  /**
   * Held so that unbind can detach the click listener from the button.
   */
  private View bnSaveshareClickView;

  public CarShareActivity_ViewBinding(CarShareActivity target) {
    // For an activity, the window's decor view is the root that every id is searched under.
    this(target, target.getWindow().getDecorView());
  }

  public CarShareActivity_ViewBinding(final CarShareActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException naming the field if its id is missing or
    // the view has another type, so the layout must contain all of these ids.
    target.tvCarname = Utils.findRequiredViewAsType(source, R.id.tv_carname, "field 'tvCarname'", TextView.class);
    target.tvCarnumber = Utils.findRequiredViewAsType(source, R.id.tv_licenseNo, "field 'tvCarnumber'", TextView.class);
    target.tvYear = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'tvYear'", TextView.class);
    target.tvCarSeatNumber = Utils.findRequiredViewAsType(source, R.id.tv_car_seat_number, "field 'tvCarSeatNumber'", TextView.class);
    target.tvOilType = Utils.findRequiredViewAsType(source, R.id.tv_oil_type, "field 'tvOilType'", TextView.class);
    target.tvBoxModel = Utils.findRequiredViewAsType(source, R.id.tv_box_model, "field 'tvBoxModel'", TextView.class);
    target.ivCar = Utils.findRequiredViewAsType(source, R.id.iv_car, "field 'ivCar'", ImageView.class);
    target.tvCarRentprice = Utils.findRequiredViewAsType(source, R.id.tv_car_rentprice, "field 'tvCarRentprice'", TextView.class);
    target.tvCarAddress = Utils.findRequiredViewAsType(source, R.id.tv_car_address, "field 'tvCarAddress'", TextView.class);
    target.ivQR = Utils.findRequiredViewAsType(source, R.id.iv_qr, "field 'ivQR'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.bn_saveshare, "field 'bnSaveshare' and method 'onViewClicked'");
    target.bnSaveshare = Utils.castView(view, R.id.bn_saveshare, "field 'bnSaveshare'", Button.class);
    bnSaveshareClickView = view;
    // The debouncing listener ignores clicks that come in quick succession, so a fast double tap
    // starts only one share.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
    target.rlSavecontent = Utils.findRequiredViewAsType(source, R.id.rl_savecontent, "field 'rlSavecontent'", RelativeLayout.class);
    target.sVsavecontent = Utils.findRequiredViewAsType(source, R.id.sv_savecontent, "field 'sVsavecontent'", ScrollView.class);
  }

  @Override
  public void unbind() {
    CarShareActivity target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCarname = null;
    target.tvCarnumber = null;
    target.tvYear = null;
    target.tvCarSeatNumber = null;
    target.tvOilType = null;
    target.tvBoxModel = null;
    target.ivCar = null;
    target.tvCarRentprice = null;
    target.tvCarAddress = null;
    target.ivQR = null;
    target.bnSaveshare = null;
    target.rlSavecontent = null;
    target.sVsavecontent = null;

    // Removing the listener drops its reference to the activity held through target.
    bnSaveshareClickView.setOnClickListener(null);
    bnSaveshareClickView = null;
  }
}
