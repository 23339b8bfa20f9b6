/*
 * Connects the holiday activity to its layout. It finds each view by id, assigns it to the
 * activity's field, and attaches a click listener to each of the four edit fields that forwards to
 * the activity's onClick. The clickable views are also kept in their own fields so unbind can
 * remove those listeners. unbind clears every reference it set, and calling it a second time
 * throws.
 */
package com.zenmeno.carmanager.module.car.batchSet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenmeno.carmanager.R;

public class BatchSetHolidayActivity_ViewBinding implements Unbinder {
  private BatchSetHolidayActivity target;

  private View etPrice1View;
  private View etDays1View;
  private View etPrice2View;
  private View etDays2View;

  @UiThread
  public BatchSetHolidayActivity_ViewBinding(BatchSetHolidayActivity target) {
    // Uses the window's decor view as the search root, so it must run after the activity's content
    // view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BatchSetHolidayActivity_ViewBinding(final BatchSetHolidayActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent from the layout. The text names the field and the method for that
    // error message.
    view = Utils.findRequiredView(source, R.id.et_price1, "field 'etPrice1' and method 'onClick'");
    target.etPrice1 = Utils.castView(view, R.id.et_price1, "field 'etPrice1'", EditText.class);
    etPrice1View = view;
    // Rapid repeat clicks are filtered out before they reach the activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_days1, "field 'etDays1' and method 'onClick'");
    target.etDays1 = Utils.castView(view, R.id.et_days1, "field 'etDays1'", EditText.class);
    etDays1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The tip views get no listener, so no separate view field is kept for them.
    target.tipDays1 = Utils.findRequiredViewAsType(source, R.id.tip_days1, "field 'tipDays1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.et_price2, "field 'etPrice2' and method 'onClick'");
    target.etPrice2 = Utils.castView(view, R.id.et_price2, "field 'etPrice2'", EditText.class);
    etPrice2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_days2, "field 'etDays2' and method 'onClick'");
    target.etDays2 = Utils.castView(view, R.id.et_days2, "field 'etDays2'", EditText.class);
    etDays2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tipDays2 = Utils.findRequiredViewAsType(source, R.id.tip_days2, "field 'tipDays2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BatchSetHolidayActivity target = this.target;
    // The target is cleared on the first unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's view references so they can be released with the layout.
    target.etPrice1 = null;
    target.etDays1 = null;
    target.tipDays1 = null;
    target.etPrice2 = null;
    target.etDays2 = null;
    target.tipDays2 = null;

    // Listeners are removed from the stored views because each one holds the activity as its
    // target.
    etPrice1View.setOnClickListener(null);
    etPrice1View = null;
    etDays1View.setOnClickListener(null);
    etDays1View = null;
    etPrice2View.setOnClickListener(null);
    etPrice2View = null;
    etDays2View.setOnClickListener(null);
    etDays2View = null;
  }
}
