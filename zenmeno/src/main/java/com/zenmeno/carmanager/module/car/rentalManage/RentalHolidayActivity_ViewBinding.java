/*
 * Looks up the activity's six view fields by ID inside the source view and assigns them directly,
 * then forwards clicks on etPrice1 to the activity's onClick through a debouncing listener; unbind
 * reverses both.
 */
package com.zenmeno.carmanager.module.car.rentalManage;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenmeno.carmanager.R;

public class RentalHolidayActivity_ViewBinding implements Unbinder {
  private RentalHolidayActivity target;

  private View etPrice1View;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set.
   */
  public RentalHolidayActivity_ViewBinding(RentalHolidayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RentalHolidayActivity_ViewBinding(final RentalHolidayActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.et_price1, "field 'etPrice1' and method 'onClick'");
    target.etPrice1 = Utils.castView(view, R.id.et_price1, "field 'etPrice1'", EditText.class);
    etPrice1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etDays1 = Utils.findRequiredViewAsType(source, R.id.et_days1, "field 'etDays1'", EditText.class);
    target.tipDays1 = Utils.findRequiredViewAsType(source, R.id.tip_days1, "field 'tipDays1'", TextView.class);
    target.etPrice2 = Utils.findRequiredViewAsType(source, R.id.et_price2, "field 'etPrice2'", EditText.class);
    target.etDays2 = Utils.findRequiredViewAsType(source, R.id.et_days2, "field 'etDays2'", EditText.class);
    target.tipDays2 = Utils.findRequiredViewAsType(source, R.id.tip_days2, "field 'tipDays2'", TextView.class);
  }

  @Override
  public void unbind() {
    RentalHolidayActivity target = this.target;
    // A second unbind call throws, because the first one nulls the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPrice1 = null;
    target.etDays1 = null;
    target.tipDays1 = null;
    target.etPrice2 = null;
    target.etDays2 = null;
    target.tipDays2 = null;

    // The click listener is removed so the retained view no longer calls into the activity.
    etPrice1View.setOnClickListener(null);
    etPrice1View = null;
  }
}
