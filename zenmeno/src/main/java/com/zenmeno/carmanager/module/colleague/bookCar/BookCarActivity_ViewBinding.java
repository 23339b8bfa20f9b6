/*
 * Wires the booking screen's views into fields of a BookCarActivity and routes clicks on four of
 * them to its onViewClicked method. The constructor looks up every view by id under one root and
 * assigns it to the activity's field. For the four clickable views, it also keeps the view here
 * and attaches a debouncing click listener. unbind reverses this: it clears every activity field
 * and removes the four listeners, and it may run only once per binding.
 */
package com.zenmeno.carmanager.module.colleague.bookCar;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenmeno.carmanager.R;

public class BookCarActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets this to null, which is how a second unbind call is
   * detected.
   */
  private BookCarActivity target;

  /**
   * The four clickable views are kept here only so unbind can detach their listeners after the
   * activity's fields are cleared.
   */
  private View viewTakeCarAddress;

  private View viewCarLocation;

  private View viewAgreement;

  private View viewBookCarSave;

  /**
   * Uses the window's decor view as the lookup root, so every id below may sit anywhere in the
   * activity's whole window.
   */
  public BookCarActivity_ViewBinding(BookCarActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BookCarActivity_ViewBinding(final BookCarActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an exception naming the field if the id is missing or the
    // view has another type. A layout edit that drops or retypes one of these ids therefore breaks
    // binding when the binding is created.
    target.ivCarImage = Utils.findRequiredViewAsType(source, R.id.iv_car_image, "field 'ivCarImage'", ImageView.class);
    target.tvCarName = Utils.findRequiredViewAsType(source, R.id.tv_car_name, "field 'tvCarName'", TextView.class);
    target.tvCarinfos = Utils.findRequiredViewAsType(source, R.id.tv_carinfos, "field 'tvCarinfos'", TextView.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    target.line = Utils.findRequiredViewAsType(source, R.id.line, "field 'line'", ImageView.class);
    target.tvUsetime = Utils.findRequiredViewAsType(source, R.id.tv_usetime, "field 'tvUsetime'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    target.llyRentTime = Utils.findRequiredViewAsType(source, R.id.lly_rent_time, "field 'llyRentTime'", RelativeLayout.class);
    // A clickable view is looked up once and then cast, since the same view serves both the field
    // and the listener; the message names both uses.
    view = Utils.findRequiredView(source, R.id.tv_take_car_address, "field 'tvTakeCarAddress' and method 'onViewClicked'");
    target.tvTakeCarAddress = Utils.castView(view, R.id.tv_take_car_address, "field 'tvTakeCarAddress'", TextView.class);
    viewTakeCarAddress = view;
    // All four listeners forward to the same onViewClicked and pass the clicked view, so that
    // method must branch on the view's id to know which control was tapped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_car_location, "field 'tvCarLocation' and method 'onViewClicked'");
    target.tvCarLocation = Utils.castView(view, R.id.tv_car_location, "field 'tvCarLocation'", TextView.class);
    viewCarLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llyCarAddress = Utils.findRequiredViewAsType(source, R.id.lly_car_address, "field 'llyCarAddress'", RelativeLayout.class);
    target.rvPrices = Utils.findRequiredViewAsType(source, R.id.rv_prices, "field 'rvPrices'", RecyclerView.class);
    target.tvStr1 = Utils.findRequiredViewAsType(source, R.id.tv_str_1, "field 'tvStr1'", TextView.class);
    target.tvFeeRent = Utils.findRequiredViewAsType(source, R.id.tv_fee_rent, "field 'tvFeeRent'", TextView.class);
    target.cbAgree = Utils.findRequiredViewAsType(source, R.id.cb_agree, "field 'cbAgree'", CheckBox.class);
    target.tv11 = Utils.findRequiredViewAsType(source, R.id.tv11, "field 'tv11'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_agreement, "field 'tvAgreement' and method 'onViewClicked'");
    target.tvAgreement = Utils.castView(view, R.id.tv_agreement, "field 'tvAgreement'", TextView.class);
    viewAgreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.sv = Utils.findRequiredViewAsType(source, R.id.sv, "field 'sv'", ScrollView.class);
    // v1 is bound as a plain View, with no type check.
    target.v1 = Utils.findRequiredView(source, R.id.v1, "field 'v1'");
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_book_car_save, "field 'btnBookCarSave' and method 'onViewClicked'");
    target.btnBookCarSave = Utils.castView(view, R.id.btn_book_car_save, "field 'btnBookCarSave'", Button.class);
    viewBookCarSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llb = Utils.findRequiredViewAsType(source, R.id.llb, "field 'llb'", LinearLayout.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    BookCarActivity target = this.target;
    // A binding can be undone only once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the views, so any later call to unbind fails at the check above.
    this.target = null;

    // Nulling each view field stops the activity from referencing views after unbind; code that
    // reads these fields afterwards sees null.
    target.ivCarImage = null;
    target.tvCarName = null;
    target.tvCarinfos = null;
    target.tvStartTime = null;
    target.line = null;
    target.tvUsetime = null;
    target.tvEndTime = null;
    target.llyRentTime = null;
    target.tvTakeCarAddress = null;
    target.tvCarLocation = null;
    target.llyCarAddress = null;
    target.rvPrices = null;
    target.tvStr1 = null;
    target.tvFeeRent = null;
    target.cbAgree = null;
    target.tv11 = null;
    target.tvAgreement = null;
    target.sv = null;
    target.v1 = null;
    target.tv1 = null;
    target.tvPrice = null;
    target.btnBookCarSave = null;
    target.llb = null;
    target.root = null;

    // Removing each listener drops its reference to the activity, which it holds through the
    // captured target.
    viewTakeCarAddress.setOnClickListener(null);
    viewTakeCarAddress = null;
    viewCarLocation.setOnClickListener(null);
    viewCarLocation = null;
    viewAgreement.setOnClickListener(null);
    viewAgreement = null;
    viewBookCarSave.setOnClickListener(null);
    viewBookCarSave = null;
  }
}
