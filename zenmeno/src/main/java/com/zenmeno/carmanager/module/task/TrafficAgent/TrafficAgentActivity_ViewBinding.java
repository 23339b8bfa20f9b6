/*
 * Binds TrafficAgentActivity to its layout with Butter Knife. Every listed id is required: it is
 * looked up under the given root, cast to the field's view class and written straight into the
 * activity. Five views also get debounced click listeners that all call the activity's
 * onViewClicked(View) with the clicked view. Those five are remembered here so unbind can detach
 * their listeners after it has cleared the activity's fields. unbind works once and throws on any
 * later call.
 */
package com.zenmeno.carmanager.module.task.TrafficAgent;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenmeno.carmanager.R;

public class TrafficAgentActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind, where null marks the binding as already
   * released.
   */
  private TrafficAgentActivity target;

  /**
   * One field per clickable view. unbind needs these to remove listeners, because it nulls the
   * activity's copies first.
   */
  private View buttonLeftClick;
  private View buttonRightClick;
  private View tvOwnerInfoClick;
  private View tvTenantInfoClick;
  private View copyTaskNumberClick;

  /**
   * For an activity whose content view is already set. The decor view root covers the whole
   * window, including views outside the content area.
   */
  public TrafficAgentActivity_ViewBinding(TrafficAgentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Any id missing from source, or found with a different view class, throws IllegalStateException
   * naming the quoted field. Binding stops there, so fields after it stay unset.
   */
  public TrafficAgentActivity_ViewBinding(final TrafficAgentActivity target, View source) {
    this.target = target;

    View view;
    // Display-only views use findRequiredViewAsType, which finds and casts in one call.
    target.countDown = Utils.findRequiredViewAsType(source, R.id.count_down, "field 'countDown'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.serviceCharge = Utils.findRequiredViewAsType(source, R.id.service_charge, "field 'serviceCharge'", TextView.class);
    target.serviceChargeDetail = Utils.findRequiredViewAsType(source, R.id.service_charge_detail, "field 'serviceChargeDetail'", TextView.class);
    target.rlCharge = Utils.findRequiredViewAsType(source, R.id.rl_charge, "field 'rlCharge'", RelativeLayout.class);
    target.tvOrderDescribe = Utils.findRequiredViewAsType(source, R.id.tv_order_describe, "field 'tvOrderDescribe'", TextView.class);
    target.rlDescribe = Utils.findRequiredViewAsType(source, R.id.rl_describe, "field 'rlDescribe'", RelativeLayout.class);
    target.tvDescribeRemind = Utils.findRequiredViewAsType(source, R.id.tv_describe_remind, "field 'tvDescribeRemind'", TextView.class);
    // Clickable views take two steps. The plain View is kept for the listener and for unbind, and
    // the cast copy goes into the activity field.
    view = Utils.findRequiredView(source, R.id.button_left, "field 'buttonLeft' and method 'onViewClicked'");
    target.buttonLeft = Utils.castView(view, R.id.button_left, "field 'buttonLeft'", Button.class);
    buttonLeftClick = view;
    // The debouncing listener ignores a second tap that lands before clicks are re-enabled, so a
    // quick double press invokes onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The left and right buttons share this handler, so the activity must branch on p0 or its
        // id to act differently.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_right, "field 'buttonRight' and method 'onViewClicked'");
    target.buttonRight = Utils.castView(view, R.id.button_right, "field 'buttonRight'", Button.class);
    buttonRightClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The views from here to the next clickable one are display-only and need no listener.
    target.tvRemindA = Utils.findRequiredViewAsType(source, R.id.tv_remind_a, "field 'tvRemindA'", TextView.class);
    target.tvRemindB = Utils.findRequiredViewAsType(source, R.id.tv_remind_b, "field 'tvRemindB'", TextView.class);
    target.tvCarNo = Utils.findRequiredViewAsType(source, R.id.tv_car_no, "field 'tvCarNo'", TextView.class);
    target.tvTrafficFine = Utils.findRequiredViewAsType(source, R.id.tv_traffic_fine, "field 'tvTrafficFine'", TextView.class);
    target.tvTrafficLocation = Utils.findRequiredViewAsType(source, R.id.tv_traffic_location, "field 'tvTrafficLocation'", TextView.class);
    target.tvTrafficBehavior = Utils.findRequiredViewAsType(source, R.id.tv_traffic_behavior, "field 'tvTrafficBehavior'", TextView.class);
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tvOrderNo'", TextView.class);
    // The owner and tenant info views are text views, but they are clickable and routed to the
    // same onViewClicked as the buttons.
    view = Utils.findRequiredView(source, R.id.tv_owner_info, "field 'tvOwnerInfo' and method 'onViewClicked'");
    target.tvOwnerInfo = Utils.castView(view, R.id.tv_owner_info, "field 'tvOwnerInfo'", TextView.class);
    tvOwnerInfoClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tenant_info, "field 'tvTenantInfo' and method 'onViewClicked'");
    target.tvTenantInfo = Utils.castView(view, R.id.tv_tenant_info, "field 'tvTenantInfo'", TextView.class);
    tvTenantInfoClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The rl_ containers must be RelativeLayouts and ll_cancel a LinearLayout. Changing the
    // container type in the layout fails the cast at bind time.
    target.tvTaskStart = Utils.findRequiredViewAsType(source, R.id.tv_task_start, "field 'tvTaskStart'", TextView.class);
    target.tvTaskNo = Utils.findRequiredViewAsType(source, R.id.tv_task_no, "field 'tvTaskNo'", TextView.class);
    target.tvTaskEnd = Utils.findRequiredViewAsType(source, R.id.tv_task_end, "field 'tvTaskEnd'", TextView.class);
    target.tvTaskUse = Utils.findRequiredViewAsType(source, R.id.tv_task_use, "field 'tvTaskUse'", TextView.class);
    target.tvTaskVoucher = Utils.findRequiredViewAsType(source, R.id.tv_task_voucher, "field 'tvTaskVoucher'", TextView.class);
    target.rlEndTime = Utils.findRequiredViewAsType(source, R.id.rl_end_time, "field 'rlEndTime'", RelativeLayout.class);
    target.rlStartTime = Utils.findRequiredViewAsType(source, R.id.rl_start_time, "field 'rlStartTime'", RelativeLayout.class);
    target.rlTaskUseTime = Utils.findRequiredViewAsType(source, R.id.rl_task_use_time, "field 'rlTaskUseTime'", RelativeLayout.class);
    target.rlTaskVoucher = Utils.findRequiredViewAsType(source, R.id.rl_task_voucher, "field 'rlTaskVoucher'", RelativeLayout.class);
    target.rlTaskNo = Utils.findRequiredViewAsType(source, R.id.rl_task_no, "field 'rlTaskNo'", RelativeLayout.class);
    target.rlCancelTime = Utils.findRequiredViewAsType(source, R.id.rl_cancel_time, "field 'rlCancelTime'", RelativeLayout.class);
    target.tvTaskCancel = Utils.findRequiredViewAsType(source, R.id.tv_task_cancel, "field 'tvTaskCancel'", TextView.class);
    target.rlTaskBreakTime = Utils.findRequiredViewAsType(source, R.id.rl_task_break_time, "field 'rlTaskBreakTime'", RelativeLayout.class);
    target.tvTaskBreak = Utils.findRequiredViewAsType(source, R.id.tv_task_break, "field 'tvTaskBreak'", TextView.class);
    target.rlPaymentDate = Utils.findRequiredViewAsType(source, R.id.rl_payment_date, "field 'rlPaymentDate'", RelativeLayout.class);
    target.servicePaymentTime = Utils.findRequiredViewAsType(source, R.id.service_payment_time, "field 'servicePaymentTime'", TextView.class);
    target.llCancel = Utils.findRequiredViewAsType(source, R.id.ll_cancel, "field 'llCancel'", LinearLayout.class);
    target.tvOrderCancelRea = Utils.findRequiredViewAsType(source, R.id.tv_order_cancel_rea, "field 'tvOrderCancelRea'", TextView.class);
    // The field name differs from its id, iv_copy, so keep both in mind when renaming either.
    view = Utils.findRequiredView(source, R.id.iv_copy, "field 'tvCopyTaskNumber' and method 'onViewClicked'");
    target.tvCopyTaskNumber = Utils.castView(view, R.id.iv_copy, "field 'tvCopyTaskNumber'", TextView.class);
    copyTaskNumberClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TrafficAgentActivity target = this.target;
    // Guards against a double release; without it, a second call would fail on the null target
    // with a less telling error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so the guard trips on any later call even if a step below throws.
    this.target = null;

    // After this block the activity's view fields are null, so activity code that reads them after
    // unbind gets null.
    target.countDown = null;
    target.tvStatus = null;
    target.serviceCharge = null;
    target.serviceChargeDetail = null;
    target.rlCharge = null;
    target.tvOrderDescribe = null;
    target.rlDescribe = null;
    target.tvDescribeRemind = null;
    target.buttonLeft = null;
    target.buttonRight = null;
    target.tvRemindA = null;
    target.tvRemindB = null;
    target.tvCarNo = null;
    target.tvTrafficFine = null;
    target.tvTrafficLocation = null;
    target.tvTrafficBehavior = null;
    target.tvOrderNo = null;
    target.tvOwnerInfo = null;
    target.tvTenantInfo = null;
    target.tvTaskStart = null;
    target.tvTaskNo = null;
    target.tvTaskEnd = null;
    target.tvTaskUse = null;
    target.tvTaskVoucher = null;
    target.rlEndTime = null;
    target.rlStartTime = null;
    target.rlTaskUseTime = null;
    target.rlTaskVoucher = null;
    target.rlTaskNo = null;
    target.rlCancelTime = null;
    target.tvTaskCancel = null;
    target.rlTaskBreakTime = null;
    target.tvTaskBreak = null;
    target.rlPaymentDate = null;
    target.servicePaymentTime = null;
    target.llCancel = null;
    target.tvOrderCancelRea = null;
    target.tvCopyTaskNumber = null;

    // Listener removal goes through the saved references, not the activity fields nulled above.
    buttonLeftClick.setOnClickListener(null);
    buttonLeftClick = null;
    buttonRightClick.setOnClickListener(null);
    buttonRightClick = null;
    tvOwnerInfoClick.setOnClickListener(null);
    tvOwnerInfoClick = null;
    tvTenantInfoClick.setOnClickListener(null);
    tvTenantInfoClick = null;
    copyTaskNumberClick.setOnClickListener(null);
    copyTaskNumberClick = null;
  }
}
