/*
 * Wires the activity's ButterKnife bindings: it looks up four views, stores them in the activity's
 * fields, and sends clicks on the shop row and the no-rent-time row to onViewClick through
 * debouncing listeners. unbind clears the fields and both listeners, and may run only once.
 */
package com.zenmeno.carmanager.module.car.rentalManage;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenmeno.carmanager.R;

public class RentalManagementActivity_ViewBinding implements Unbinder {
  private RentalManagementActivity target;

  /**
   * The two clickable views are kept so unbind can remove their listeners.
   */
  private View view7f090331;

  private View view7f09020a;

  public RentalManagementActivity_ViewBinding(RentalManagementActivity target) {
    // Searches the window's decor view, so it needs a content view that is already set.
    this(target, target.getWindow().getDecorView());
  }

  public RentalManagementActivity_ViewBinding(final RentalManagementActivity target, View source) {
    this.target = target;

    View view;
    target.tvShop = Utils.findRequiredViewAsType(source, R.id.tv_shop, "field 'tvShop'", TextView.class);
    // One id both fills the field and gets a click listener, and both clicks go to the same
    // onViewClick switch.
    view = Utils.findRequiredView(source, R.id.rl_shop, "field 'rlShop' and method 'onViewClick'");
    target.rlShop = Utils.castView(view, R.id.rl_shop, "field 'rlShop'", RelativeLayout.class);
    view7f090331 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_no_rental_time, "field 'll_no_rental_time' and method 'onViewClick'");
    target.ll_no_rental_time = Utils.castView(view, R.id.ll_no_rental_time, "field 'll_no_rental_time'", LinearLayout.class);
    view7f09020a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.llDates = Utils.findRequiredViewAsType(source, R.id.ll_dates, "field 'llDates'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    RentalManagementActivity target = this.target;
    // target is cleared first, so a second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvShop = null;
    target.rlShop = null;
    target.ll_no_rental_time = null;
    target.llDates = null;

    view7f090331.setOnClickListener(null);
    view7f090331 = null;
    view7f09020a.setOnClickListener(null);
    view7f09020a = null;
  }
}
