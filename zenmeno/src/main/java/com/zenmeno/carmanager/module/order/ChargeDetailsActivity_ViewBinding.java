/*
 * Sets the six amount TextViews of ChargeDetailsActivity from a view tree and nulls them on
 * unbind. It must be built on the UI thread after the layout is in place, because every lookup is
 * required. unbind works once, and a repeat throws IllegalStateException.
 */
package com.zenmeno.carmanager.module.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenmeno.carmanager.R;

/**
 * Binds ChargeDetailsActivity's amount rows. Each lookup throws if its id is missing from the layout.
 */
public class ChargeDetailsActivity_ViewBinding implements Unbinder {
  private ChargeDetailsActivity target;

  @UiThread
  public ChargeDetailsActivity_ViewBinding(ChargeDetailsActivity target) {
    // Without an explicit root, the lookups search the activity's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChargeDetailsActivity_ViewBinding(ChargeDetailsActivity target, View source) {
    this.target = target;

    // The quoted field name goes into the exception message when an id is missing or its view has
    // another type.
    target.tvRealCost = Utils.findRequiredViewAsType(source, R.id.tv_real_cost, "field 'tvRealCost'", TextView.class);
    target.tvShouldPaymentCost = Utils.findRequiredViewAsType(source, R.id.tv_should_payment_cost, "field 'tvShouldPaymentCost'", TextView.class);
    target.tvWaitPaymentCost = Utils.findRequiredViewAsType(source, R.id.tv_wait_payment_cost, "field 'tvWaitPaymentCost'", TextView.class);
    target.tvAlreadyPaymentCost = Utils.findRequiredViewAsType(source, R.id.tv_already_payment_cost, "field 'tvAlreadyPaymentCost'", TextView.class);
    target.tvWaitReturnCost = Utils.findRequiredViewAsType(source, R.id.tv_wait_return_cost, "field 'tvWaitReturnCost'", TextView.class);
    target.tvAlreadyReturnCost = Utils.findRequiredViewAsType(source, R.id.tv_already_return_cost, "field 'tvAlreadyReturnCost'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChargeDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields are nulled makes any second unbind fail the check above.
    this.target = null;

    // Once these are nulled, activity code that runs later must not touch the amount views.
    target.tvRealCost = null;
    target.tvShouldPaymentCost = null;
    target.tvWaitPaymentCost = null;
    target.tvAlreadyPaymentCost = null;
    target.tvWaitReturnCost = null;
    target.tvAlreadyReturnCost = null;
  }
}
