/*
 * Looks up the batch-setting screen's views in a source view, stores each one in the activity's
 * fields, and sends clicks on seven of them to the activity's single onClick method. The
 * constructor that takes only the activity uses the window's decor view as the source, so it must
 * run after the layout is set. Each clickable view is also kept in a private field here so that
 * unbind can detach its listener. unbind clears the activity's fields and these references, and a
 * second call fails.
 */
package com.zenmeno.carmanager.module.car.batchSet;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenmeno.carmanager.R;

public class BatchSettingAcitivty_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets this to null, and a second unbind detects
   * that null.
   */
  private BatchSettingAcitivty target;

  /**
   * Keeps the raw clickable view so unbind can remove its listener after the activity's typed
   * field has been cleared. The other six view fields below follow the same pattern.
   */
  private View rlRentalPriceView;

  private View rlWeekendPriceView;

  private View rlHolidaysPriceView;

  private View weekendChoseView;

  private View monthChoseView;

  private View btnCarRentSaveView;

  private View rlShopView;

  /**
   * Uses the decor view of the activity's window as the lookup root, so it only works after
   * setContentView has put the layout into the window.
   */
  public BatchSettingAcitivty_ViewBinding(BatchSettingAcitivty target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * If any of the eighteen ids is missing from source, or a view has the wrong type, the lookup
   * throws with the field name in the message, so the layout must contain all of them.
   */
  public BatchSettingAcitivty_ViewBinding(final BatchSettingAcitivty target, View source) {
    this.target = target;

    View view;
    target.tvCarModel = Utils.findRequiredViewAsType(source, R.id.tv_car_model, "field 'tvCarModel'", TextView.class);
    target.rlModel = Utils.findRequiredViewAsType(source, R.id.rl_model, "field 'rlModel'", RelativeLayout.class);
    target.tvCarNumber = Utils.findRequiredViewAsType(source, R.id.tv_car_number, "field 'tvCarNumber'", TextView.class);
    target.rlCarNumber = Utils.findRequiredViewAsType(source, R.id.rl_car_number, "field 'rlCarNumber'", RelativeLayout.class);
    target.etRentalPrice = Utils.findRequiredViewAsType(source, R.id.et_rental_price, "field 'etRentalPrice'", EditText.class);
    target.textUnit = Utils.findRequiredViewAsType(source, R.id.str_unit, "field 'textUnit'", TextView.class);
    // For clickable views the untyped view is found once and reused: it is cast into the typed
    // field, remembered for unbind, and given the listener.
    view = Utils.findRequiredView(source, R.id.rl_rental_price, "field 'rlRentalPrice' and method 'onClick'");
    target.rlRentalPrice = Utils.castView(view, R.id.rl_rental_price, "field 'rlRentalPrice'", RelativeLayout.class);
    rlRentalPriceView = view;
    // All seven listeners call the same target.onClick, so the activity has to tell the views
    // apart by id. The debouncing listener drops a click that arrives right after another one,
    // which stops a double tap from running the handler twice.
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
    target.tvHolidayChose = Utils.findRequiredViewAsType(source, R.id.holiday_chose, "field 'tvHolidayChose'", TextView.class);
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
    view = Utils.findRequiredView(source, R.id.btn_car_rent_save, "field 'btnCarRentSave' and method 'onClick'");
    target.btnCarRentSave = Utils.castView(view, R.id.btn_car_rent_save, "field 'btnCarRentSave'", Button.class);
    btnCarRentSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The two check boxes and tvShop get no listener here, so the activity handles their state
    // itself.
    target.cbModel = Utils.findRequiredViewAsType(source, R.id.cb_model, "field 'cbModel'", CheckBox.class);
    target.cbNumber = Utils.findRequiredViewAsType(source, R.id.cb_number, "field 'cbNumber'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.rl_shop, "field 'rlShop' and method 'onClick'");
    target.rlShop = Utils.castView(view, R.id.rl_shop, "field 'rlShop'", RelativeLayout.class);
    rlShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvShop = Utils.findRequiredViewAsType(source, R.id.tv_shop, "field 'tvShop'", TextView.class);
  }

  @Override
  public void unbind() {
    BatchSettingAcitivty target = this.target;
    // The first call set target to null, so any later call throws here instead of nulling fields a
    // second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields lets the views be collected even while the activity object is
    // still reachable.
    target.tvCarModel = null;
    target.rlModel = null;
    target.tvCarNumber = null;
    target.rlCarNumber = null;
    target.etRentalPrice = null;
    target.textUnit = null;
    target.rlRentalPrice = null;
    target.etWeekendPrice = null;
    target.rlWeekendPrice = null;
    target.tvHolidayChose = null;
    target.rlHolidaysPrice = null;
    target.weekendChose = null;
    target.monthChose = null;
    target.btnCarRentSave = null;
    target.cbModel = null;
    target.cbNumber = null;
    target.rlShop = null;
    target.tvShop = null;

    // Each anonymous listener holds the activity, so the listeners are removed as well. Otherwise
    // the views would keep the activity reachable.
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
    rlShopView.setOnClickListener(null);
    rlShopView = null;
  }
}
