/*
 * ButterKnife binding for RechargePayActivity. The constructor finds the four display views by id
 * and assigns them to the activity's fields. It also routes clicks on the Alipay row to
 * onViewClick through a debouncing listener. unbind clears those fields and the listener and may
 * run only once.
 */
package com.zenmeno.carmanager.common.pay;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenmeno.carmanager.R;

public class RechargePayActivity_ViewBinding implements Unbinder {
  private RechargePayActivity target;

  private View view2131297001;

  public RechargePayActivity_ViewBinding(RechargePayActivity target) {
    // Uses the window's decor view as the lookup root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public RechargePayActivity_ViewBinding(final RechargePayActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or has another view type. The quoted field
    // name appears in that error.
    target.tvMoneyCount = Utils.findRequiredViewAsType(source, R.id.tv_money_count, "field 'tvMoneyCount'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.rllTime = Utils.findRequiredViewAsType(source, R.id.rll_time, "field 'rllTime'", LinearLayout.class);
    target.tvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tvText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_alipay, "method 'onViewClick'");
    view2131297001 = view;
    // The debouncing listener drops repeated taps until it is re-enabled, so a double tap does not
    // call payOrder twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RechargePayActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMoneyCount = null;
    target.tvTime = null;
    target.rllTime = null;
    target.tvText = null;

    // view2131297001 is kept only so its listener can be removed here.
    view2131297001.setOnClickListener(null);
    view2131297001 = null;
  }
}
