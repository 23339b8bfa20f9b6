/*
 * Binds ModifyOrderActivity's fee fields, time labels, address label, total and coupon views by
 * id. Clicks on the address label, both time-select views and the modify button are routed to
 * onViewClick. Each clickable view is also kept in a field so unbind can remove its listener.
 * unbind nulls every bound field and may run only once.
 */
package com.zenmeno.carmanager.module.order;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenmeno.carmanager.R;

public class ModifyOrderActivity_ViewBinding implements Unbinder {
  private ModifyOrderActivity target;

  private View tvTakeCarAddressView;

  private View tvSelectTimeView;

  private View rlSelectTimeView;

  private View btnModifyOrderView;

  public ModifyOrderActivity_ViewBinding(ModifyOrderActivity target) {
    // Uses the window's decor view as the root, so ids anywhere in the activity's content layout
    // resolve.
    this(target, target.getWindow().getDecorView());
  }

  public ModifyOrderActivity_ViewBinding(final ModifyOrderActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails at bind time if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.etRent = Utils.findRequiredViewAsType(source, R.id.etRent, "field 'etRent'", EditText.class);
    target.etPlatformGuarantee = Utils.findRequiredViewAsType(source, R.id.etPlatformGuarantee, "field 'etPlatformGuarantee'", EditText.class);
    target.etAllGuarantee = Utils.findRequiredViewAsType(source, R.id.etAllGuarantee, "field 'etAllGuarantee'", EditText.class);
    target.etReadyFee = Utils.findRequiredViewAsType(source, R.id.etReadyFee, "field 'etReadyFee'", EditText.class);
    target.etSendFee = Utils.findRequiredViewAsType(source, R.id.etSendFee, "field 'etSendFee'", EditText.class);
    target.etNightFee = Utils.findRequiredViewAsType(source, R.id.etNightFee, "field 'etNightFee'", EditText.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    target.tvUseTime = Utils.findRequiredViewAsType(source, R.id.tv_usetime, "field 'tvUseTime'", TextView.class);
    // The address label is both a field and a click source, so it is found once, cast for the
    // field, and given a listener.
    view = Utils.findRequiredView(source, R.id.tv_take_car_address_title, "field 'tvTakeCarAddress' and method 'onViewClick'");
    target.tvTakeCarAddress = Utils.castView(view, R.id.tv_take_car_address_title, "field 'tvTakeCarAddress'", TextView.class);
    tvTakeCarAddressView = view;
    // ButterKnife's debouncing listener drops further clicks on such listeners until the current
    // click's handling returns to the main loop. The activity adds its own three-second gate for
    // the pickers.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.tvOrderRealCost = Utils.findRequiredViewAsType(source, R.id.tvOrderRealCost, "field 'tvOrderRealCost'", TextView.class);
    target.llCouponOne = Utils.findRequiredViewAsType(source, R.id.ll_coupon_one, "field 'llCouponOne'", LinearLayout.class);
    target.tvCouponOne = Utils.findRequiredViewAsType(source, R.id.tv_coupon_one, "field 'tvCouponOne'", TextView.class);
    target.llCouponTwo = Utils.findRequiredViewAsType(source, R.id.ll_coupon_two, "field 'llCouponTwo'", LinearLayout.class);
    target.tvCouponTwo = Utils.findRequiredViewAsType(source, R.id.tv_coupon_two, "field 'tvCouponTwo'", TextView.class);
    // These views have no field; only their click is bound, and the reference is kept so unbind
    // can detach it.
    view = Utils.findRequiredView(source, R.id.tvSelectTime, "method 'onViewClick'");
    tvSelectTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlSelectTime, "method 'onViewClick'");
    rlSelectTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnModifyOrder, "method 'onViewClick'");
    btnModifyOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ModifyOrderActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etRent = null;
    target.etPlatformGuarantee = null;
    target.etAllGuarantee = null;
    target.etReadyFee = null;
    target.etSendFee = null;
    target.etNightFee = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.tvUseTime = null;
    target.tvTakeCarAddress = null;
    target.tvOrderRealCost = null;
    target.llCouponOne = null;
    target.tvCouponOne = null;
    target.llCouponTwo = null;
    target.tvCouponTwo = null;

    // Removing each listener drops the anonymous class's reference to the activity along with the
    // view reference.
    tvTakeCarAddressView.setOnClickListener(null);
    tvTakeCarAddressView = null;
    tvSelectTimeView.setOnClickListener(null);
    tvSelectTimeView = null;
    rlSelectTimeView.setOnClickListener(null);
    rlSelectTimeView = null;
    btnModifyOrderView.setOnClickListener(null);
    btnModifyOrderView = null;
  }
}
