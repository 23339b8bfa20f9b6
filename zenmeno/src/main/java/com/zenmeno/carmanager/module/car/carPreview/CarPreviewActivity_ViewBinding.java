/*
 * Binds a CarPreviewActivity to its layout. The constructor finds each required view under a
 * source view, casts it and stores it in the activity's fields. It also attaches debounced click
 * listeners to six views, and every one of them forwards to the activity's single onClick(View).
 * Those six views are also kept in this object's own fields so that unbind() can detach their
 * listeners later. unbind() nulls every activity field and listener and may run only once; a
 * second call throws.
 */
package com.zenmeno.carmanager.module.car.carPreview;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenmeno.carmanager.R;

import me.relex.circleindicator.CircleIndicator;

public class CarPreviewActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in; unbind() sets it to null and uses that null as the
   * sign that bindings are already gone.
   */
  private CarPreviewActivity target;

  /**
   * This and the five fields below each hold one clickable view found in the constructor, kept
   * only so unbind() can clear its click listener.
   */
  private View view2131296697;

  private View view2131296806;

  private View view2131297525;

  private View view2131297507;

  private View view2131296521;

  private View view2131296693;

  /**
   * Searches the window's decor view, so the activity's content view must already be set;
   * otherwise the required lookups throw.
   */
  public CarPreviewActivity_ViewBinding(CarPreviewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Looks up each id under source in order. A missing id, or a view of the wrong type, throws an
   * IllegalStateException whose message names the field from its description string. The fields
   * assigned before that point stay set.
   */
  public CarPreviewActivity_ViewBinding(final CarPreviewActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it is found once as a plain View, then cast for the field
    // and kept for the listener.
    View view;
    target.vehiclePicturePages = Utils.findRequiredViewAsType(source, R.id.vehicle_picture_pages, "field 'vehiclePicturePages'", ViewPager.class);
    target.ciSplash = Utils.findRequiredViewAsType(source, R.id.ci_splash, "field 'ciSplash'", CircleIndicator.class);
    // The description names both the field and onClick, so a lookup error points at both bindings.
    view = Utils.findRequiredView(source, R.id.iv_car_image, "field 'ivCarImage' and method 'onClick'");
    target.ivCarImage = Utils.castView(view, R.id.iv_car_image, "field 'ivCarImage'", ImageView.class);
    view2131296697 = view;
    // The debouncing listener drops a click that arrives while an earlier click is still pending
    // on the main thread, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Each of the six listeners passes only the clicked view, which is the sole clue to which
        // one fired.
        target.onClick(p0);
      }
    });
    target.tvCarName = Utils.findRequiredViewAsType(source, R.id.tv_car_name, "field 'tvCarName'", TextView.class);
    target.tvCarNumber = Utils.findRequiredViewAsType(source, R.id.tv_car_number, "field 'tvCarNumber'", TextView.class);
    target.tvCarMileageInterval = Utils.findRequiredViewAsType(source, R.id.tv_car_mileageInterval, "field 'tvCarMileageInterval'", TextView.class);
    target.tvCarProducingYear = Utils.findRequiredViewAsType(source, R.id.tv_car_producing_year, "field 'tvCarProducingYear'", TextView.class);
    target.llyMileageIntervalProducingYear = Utils.findRequiredViewAsType(source, R.id.lly_mileageInterval_producing_year, "field 'llyMileageIntervalProducingYear'", LinearLayout.class);
    target.tvCarSeatNumber = Utils.findRequiredViewAsType(source, R.id.tv_car_seat_number, "field 'tvCarSeatNumber'", TextView.class);
    target.tvOilType = Utils.findRequiredViewAsType(source, R.id.tv_oil_type, "field 'tvOilType'", TextView.class);
    target.tvBoxModel = Utils.findRequiredViewAsType(source, R.id.tv_box_model, "field 'tvBoxModel'", TextView.class);
    target.tvPowerType = Utils.findRequiredViewAsType(source, R.id.tv_power_type, "field 'tvPowerType'", TextView.class);
    target.tvRentCarPrice = Utils.findRequiredViewAsType(source, R.id.tv_rent_car_price, "field 'tvRentCarPrice'", TextView.class);
    target.tvRentCarHourPrice = Utils.findRequiredViewAsType(source, R.id.tv_rent_car_hour_price, "field 'tvRentCarHourPrice'", TextView.class);
    target.tvWeeklyRentPrice = Utils.findRequiredViewAsType(source, R.id.tv_weekly_rent_price, "field 'tvWeeklyRentPrice'", TextView.class);
    target.llyWeeklyRent = Utils.findRequiredViewAsType(source, R.id.lly_weekly_rent, "field 'llyWeeklyRent'", LinearLayout.class);
    target.tvMonthlyRentPrice = Utils.findRequiredViewAsType(source, R.id.tv_monthly_rent_price, "field 'tvMonthlyRentPrice'", TextView.class);
    target.llyMonthlyRent = Utils.findRequiredViewAsType(source, R.id.lly_monthly_rent, "field 'llyMonthlyRent'", LinearLayout.class);
    target.tvEmptyPrice = Utils.findRequiredViewAsType(source, R.id.tv_empty_price, "field 'tvEmptyPrice'", TextView.class);
    target.llyPriceEmpty = Utils.findRequiredViewAsType(source, R.id.lly_price_empty, "field 'llyPriceEmpty'", LinearLayout.class);
    target.tvCarLocation = Utils.findRequiredViewAsType(source, R.id.tv_car_location, "field 'tvCarLocation'", TextView.class);
    target.tvTakeCarAddressTitle = Utils.findRequiredViewAsType(source, R.id.tv_take_car_address_title, "field 'tvTakeCarAddressTitle'", TextView.class);
    target.tvTakeCarAddress = Utils.findRequiredViewAsType(source, R.id.tv_take_car_address, "field 'tvTakeCarAddress'", TextView.class);
    // Cast to RelativeLayout rather than LinearLayout, so the activity's field must accept a
    // RelativeLayout.
    target.llyCarAddress = Utils.findRequiredViewAsType(source, R.id.lly_car_address, "field 'llyCarAddress'", RelativeLayout.class);
    target.tvPlatformGuaranteeFee = Utils.findRequiredViewAsType(source, R.id.tv_platform_guarantee_fee, "field 'tvPlatformGuaranteeFee'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lly_platform_guarantee_fee, "field 'llyPlatformGuaranteeFee' and method 'onClick'");
    target.llyPlatformGuaranteeFee = Utils.castView(view, R.id.lly_platform_guarantee_fee, "field 'llyPlatformGuaranteeFee'", LinearLayout.class);
    view2131296806 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvDepositPrice = Utils.findRequiredViewAsType(source, R.id.tv_deposit_price, "field 'tvDepositPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_drive_level, "field 'tvDriveLevel' and method 'onClick'");
    target.tvDriveLevel = Utils.castView(view, R.id.tv_drive_level, "field 'tvDriveLevel'", TextView.class);
    view2131297525 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_credit_level, "field 'tvCreditLevel' and method 'onClick'");
    target.tvCreditLevel = Utils.castView(view, R.id.tv_credit_level, "field 'tvCreditLevel'", TextView.class);
    view2131297507 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvIfOnlyFriendShare = Utils.findRequiredViewAsType(source, R.id.tv_if_only_friend_share, "field 'tvIfOnlyFriendShare'", TextView.class);
    target.layoutCarNum = Utils.findRequiredViewAsType(source, R.id.layout_car_num, "field 'layoutCarNum'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.enclosure_range, "field 'enclosureRange' and method 'onClick'");
    target.enclosureRange = Utils.castView(view, R.id.enclosure_range, "field 'enclosureRange'", TextView.class);
    view2131296521 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvSelectTime = Utils.findRequiredViewAsType(source, R.id.tv_select_time, "field 'tvSelectTime'", TextView.class);
    target.tvLeaseTime = Utils.findRequiredViewAsType(source, R.id.tv_lease_time, "field 'tvLeaseTime'", TextView.class);
    target.ll_holidayprice = Utils.findRequiredViewAsType(source, R.id.ll_holidayprice, "field 'll_holidayprice'", LinearLayout.class);
    // The back button is the last clickable view, and it too goes to the shared onClick instead of
    // a handler of its own.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    view2131296693 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local so the field can be nulled first, which marks the binding as cleared
    // before the activity's fields are reset.
    CarPreviewActivity target = this.target;
    // A second unbind() finds target already null and throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on, activity code that reads any of these fields gets null.
    target.vehiclePicturePages = null;
    target.ciSplash = null;
    target.ivCarImage = null;
    target.tvCarName = null;
    target.tvCarNumber = null;
    target.tvCarMileageInterval = null;
    target.tvCarProducingYear = null;
    target.llyMileageIntervalProducingYear = null;
    target.tvCarSeatNumber = null;
    target.tvOilType = null;
    target.tvBoxModel = null;
    target.tvPowerType = null;
    target.tvRentCarPrice = null;
    target.tvRentCarHourPrice = null;
    target.tvWeeklyRentPrice = null;
    target.llyWeeklyRent = null;
    target.tvMonthlyRentPrice = null;
    target.llyMonthlyRent = null;
    target.tvEmptyPrice = null;
    target.llyPriceEmpty = null;
    target.tvCarLocation = null;
    target.tvTakeCarAddressTitle = null;
    target.tvTakeCarAddress = null;
    target.llyCarAddress = null;
    target.tvPlatformGuaranteeFee = null;
    target.llyPlatformGuaranteeFee = null;
    target.tvDepositPrice = null;
    target.tvDriveLevel = null;
    target.tvCreditLevel = null;
    target.tvIfOnlyFriendShare = null;
    target.layoutCarNum = null;
    target.enclosureRange = null;
    target.tvSelectTime = null;
    target.tvLeaseTime = null;
    target.ll_holidayprice = null;
    target.iv_back = null;

    // Each anonymous listener captured the activity as target, so it is removed here to keep the
    // view from holding the activity.
    view2131296697.setOnClickListener(null);
    view2131296697 = null;
    view2131296806.setOnClickListener(null);
    view2131296806 = null;
    view2131297525.setOnClickListener(null);
    view2131297525 = null;
    view2131297507.setOnClickListener(null);
    view2131297507 = null;
    view2131296521.setOnClickListener(null);
    view2131296521 = null;
    view2131296693.setOnClickListener(null);
    view2131296693 = null;
  }
}
