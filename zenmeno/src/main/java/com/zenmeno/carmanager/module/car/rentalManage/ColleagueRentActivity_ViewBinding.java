/*
 * Connects ColleagueRentActivity's fields to views found by id and sends their clicks to its
 * onClick. The constructor looks up each required view and stores it in the activity's field. For
 * each clickable view it also keeps its own reference and attaches a DebouncingOnClickListener
 * that forwards the clicked view to target.onClick. unbind reverses this: it clears the activity's
 * fields, removes each listener and drops the references. It may run only once.
 */
package com.zenmeno.carmanager.module.car.rentalManage;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenmeno.carmanager.R;

public class ColleagueRentActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value afterwards marks the binding as finished.
   */
  private ColleagueRentActivity target;

  /**
   * This and the following view references are kept only so that unbind can remove each click
   * listener.
   */
  private View rlRentalPriceView;

  private View rlWeekendPriceView;

  private View rlHolidaysPriceView;

  private View weekendChoseView;

  private View monthChoseView;

  private View btnCarRentSaveView;

  private View tvRightView;

  public ColleagueRentActivity_ViewBinding(ColleagueRentActivity target) {
    // Searches from the window's decor view, so an id anywhere in the window can be found, not
    // only those inside the content layout.
    this(target, target.getWindow().getDecorView());
  }

  public ColleagueRentActivity_ViewBinding(final ColleagueRentActivity target, View source) {
    this.target = target;

    // Reused for each clickable view; it holds the raw lookup before it is cast into the target
    // field.
    View view;
    target.etRentalPrice = Utils.findRequiredViewAsType(source, R.id.et_rental_price, "field 'etRentalPrice'", EditText.class);
    // Required lookups throw with this description when the id is missing from the view tree.
    view = Utils.findRequiredView(source, R.id.rl_rental_price, "field 'rlRentalPrice' and method 'onClick'");
    target.rlRentalPrice = Utils.castView(view, R.id.rl_rental_price, "field 'rlRentalPrice'", RelativeLayout.class);
    rlRentalPriceView = view;
    // The debouncing listener passes the clicked view on, so onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etWeekendPrice = Utils.findRequiredViewAsType(source, R.id.et_weekend_price, "field 'etWeekendPrice'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rl_weekend_price, "field 'rlWeekendPrice' and method 'onClick'");
    target.rlWeekendPrice = Utils.castView(view, R.id.rl_weekend_price, "field 'rlWeekendPrice'", RelativeLayout.class);
    rlWeekendPriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvHolidayChose = Utils.findRequiredViewAsType(source, R.id.tv_holiday_chose, "field 'tvHolidayChose'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_holidays_price, "field 'rlHolidaysPrice' and method 'onClick'");
    target.rlHolidaysPrice = Utils.castView(view, R.id.rl_holidays_price, "field 'rlHolidaysPrice'", RelativeLayout.class);
    rlHolidaysPriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.weekend_chose, "field 'weekendChose' and method 'onClick'");
    target.weekendChose = Utils.castView(view, R.id.weekend_chose, "field 'weekendChose'", TextView.class);
    weekendChoseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.month_chose, "field 'monthChose' and method 'onClick'");
    target.monthChose = Utils.castView(view, R.id.month_chose, "field 'monthChose'", TextView.class);
    monthChoseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlCity = Utils.findRequiredViewAsType(source, R.id.rl_city, "field 'rlCity'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_car_rent_save, "field 'btnCarRentSave' and method 'onClick'");
    target.btnCarRentSave = Utils.castView(view, R.id.btn_car_rent_save, "field 'btnCarRentSave'", Button.class);
    btnCarRentSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.swAllow = Utils.findRequiredViewAsType(source, R.id.sw_allow, "field 'swAllow'", Switch.class);
    // tv_right has no field in the activity; only its click handler is bound.
    view = Utils.findRequiredView(source, R.id.tv_right, "method 'onClick'");
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ColleagueRentActivity target = this.target;
    // A second call throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etRentalPrice = null;
    target.rlRentalPrice = null;
    target.etWeekendPrice = null;
    target.rlWeekendPrice = null;
    target.tvHolidayChose = null;
    target.rlHolidaysPrice = null;
    target.weekendChose = null;
    target.monthChose = null;
    target.rlCity = null;
    target.btnCarRentSave = null;
    target.swAllow = null;

    // Removing the listeners means the views no longer hold callbacks into the activity.
    rlRentalPriceView.setOnClickListener(null);
    rlRentalPriceView = null;
    rlWeekendPriceView.setOnClickListener(null);
    rlWeekendPriceView = null;
    rlHolidaysPriceView.setOnClickListener(null);
    rlHolidaysPriceView = null;
    weekendChoseView.setOnClickListener(null);
    weekendChoseView = null;
    monthChoseView.setOnClickListener(null);
    monthChoseView = null;
    btnCarRentSaveView.setOnClickListener(null);
    btnCarRentSaveView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
  }
}
