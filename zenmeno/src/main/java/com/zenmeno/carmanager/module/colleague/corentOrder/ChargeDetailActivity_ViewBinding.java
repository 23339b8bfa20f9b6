/*
 * Looks up the eight views of ChargeDetailActivity by resource id, stores them into its
 * package-visible fields, and clears them again in unbind. The one-argument constructor searches
 * the window's decor view, so setContentView must already have run. Each lookup goes through
 * findRequiredViewAsType, which throws an exception naming the field when the id is absent or the
 * view has another type.
 */
package com.zenmeno.carmanager.module.colleague.corentOrder;

import android.view.View;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenmeno.carmanager.R;

public class ChargeDetailActivity_ViewBinding implements Unbinder {
  private ChargeDetailActivity target;

  public ChargeDetailActivity_ViewBinding(ChargeDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChargeDetailActivity_ViewBinding(ChargeDetailActivity target, View source) {
    this.target = target;

    target.tvIncome = Utils.findRequiredViewAsType(source, R.id.tv_income, "field 'tvIncome'", TextView.class);
    target.tvReturncarTime = Utils.findRequiredViewAsType(source, R.id.tv_returncar_time, "field 'tvReturncarTime'", TextView.class);
    target.tvIncomeTime = Utils.findRequiredViewAsType(source, R.id.tv_income_time, "field 'tvIncomeTime'", TextView.class);
    target.tlIncome = Utils.findRequiredViewAsType(source, R.id.tl_income, "field 'tlIncome'", TableLayout.class);
    target.tvPay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'tvPay'", TextView.class);
    target.trPay = Utils.findRequiredViewAsType(source, R.id.tr_pay, "field 'trPay'", TableRow.class);
    target.tlPay = Utils.findRequiredViewAsType(source, R.id.tl_pay, "field 'tlPay'", TableLayout.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
  }

  @Override
  public void unbind() {
    ChargeDetailActivity target = this.target;
    // A second unbind finds target already null and throws, so unbind may run only once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvIncome = null;
    target.tvReturncarTime = null;
    target.tvIncomeTime = null;
    target.tlIncome = null;
    target.tvPay = null;
    target.trPay = null;
    target.tlPay = null;
    target.tvCancel = null;
  }
}
