/*
 * Binds the order-detail screen's views into DetailActivity's fields and routes six clickable
 * views to the activity's single onViewClicked handler, then undoes all of it in unbind. The
 * constructor looks up each view by resource id under a source view, checks it against the field's
 * widget type and assigns it. For each of the six clickable views it also keeps a private
 * reference, so that unbind can detach the listener later. unbind may run only once and only after
 * the constructor: it clears the target reference first, so a second call throws
 * IllegalStateException.
 */
package com.zenmeno.carmanager.module.colleague.corentOrder;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenmeno.carmanager.R;

public class DetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; set to null by unbind, which is how a repeated unbind is detected.
   */
  private DetailActivity target;

  /**
   * These six fields hold the clickable views only so unbind can remove their listeners; each
   * pairs with one setOnClickListener call in the constructor.
   */
  private View view2131297609;

  private View view2131296803;

  private View view2131296826;

  private View view2131297489;

  private View view2131296375;

  private View view2131296377;

  /**
   * Uses the window's decor view as the search root, so every id below must already be inflated
   * into the activity's content when this runs.
   */
  public DetailActivity_ViewBinding(DetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because the anonymous click listeners capture it and call back into it.
   */
  public DetailActivity_ViewBinding(final DetailActivity target, View source) {
    this.target = target;

    // Reused holder: for each clickable view the plain View is fetched first, so the same instance
    // can be cast into the field and also stored for unbind.
    View view;
    // Each lookup throws, naming the field from its description string, if the id is absent under
    // source or the view is not of the given class. A layout change that drops or retypes a view
    // therefore fails at bind time.
    target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tvOrderStatus'", TextView.class);
    target.tvCancelTime = Utils.findRequiredViewAsType(source, R.id.tv_cancel_time, "field 'tvCancelTime'", TextView.class);
    target.tvOrderPriceShow = Utils.findRequiredViewAsType(source, R.id.tv_order_price_show, "field 'tvOrderPriceShow'", TextView.class);
    target.tvOrderPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_price, "field 'tvOrderPrice'", TextView.class);
    // The description names both the field and the method because this view serves both; castView
    // then applies the same type check as the plain lookups.
    view = Utils.findRequiredView(source, R.id.tv_order_fee_details, "field 'tvOrderFeeDetails' and method 'onViewClicked'");
    target.tvOrderFeeDetails = Utils.castView(view, R.id.tv_order_fee_details, "field 'tvOrderFeeDetails'", TextView.class);
    view2131297609 = view;
    // Debounced listener: a second tap that lands while the first click is still being handled is
    // dropped, so a quick double tap reaches onViewClicked once. All six listeners call the same
    // method with the clicked view, so that method has to branch on the view it is given.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llCarInfoTitle = Utils.findRequiredViewAsType(source, R.id.ll_car_info_title, "field 'llCarInfoTitle'", TextView.class);
    target.orderCarLogo = Utils.findRequiredViewAsType(source, R.id.order_car_logo, "field 'orderCarLogo'", ImageView.class);
    target.tvCarNumber = Utils.findRequiredViewAsType(source, R.id.tv_car_number, "field 'tvCarNumber'", TextView.class);
    target.tvCarBrands = Utils.findRequiredViewAsType(source, R.id.tv_car_brands, "field 'tvCarBrands'", TextView.class);
    target.tvCarInfos = Utils.findRequiredViewAsType(source, R.id.tv_car_infos, "field 'tvCarInfos'", TextView.class);
    target.rlCarInfo = Utils.findRequiredViewAsType(source, R.id.rl_car_info, "field 'rlCarInfo'", RelativeLayout.class);
    target.tvSelectTime = Utils.findRequiredViewAsType(source, R.id.tv_select_time, "field 'tvSelectTime'", TextView.class);
    target.tvLeaseTime = Utils.findRequiredViewAsType(source, R.id.tv_lease_time, "field 'tvLeaseTime'", TextView.class);
    target.tvTimeTotal = Utils.findRequiredViewAsType(source, R.id.tv_time_total, "field 'tvTimeTotal'", TextView.class);
    target.addressTitle = Utils.findRequiredViewAsType(source, R.id.address_title, "field 'addressTitle'", TextView.class);
    target.tvTakeCarAddressTitle = Utils.findRequiredViewAsType(source, R.id.tv_take_car_address_title, "field 'tvTakeCarAddressTitle'", TextView.class);
    // The listener sits on the whole RelativeLayout container, so a tap anywhere in that row
    // triggers the handler.
    view = Utils.findRequiredView(source, R.id.lly_car_address, "field 'llyCarAddress' and method 'onViewClicked'");
    target.llyCarAddress = Utils.castView(view, R.id.lly_car_address, "field 'llyCarAddress'", RelativeLayout.class);
    view2131296803 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleManager = Utils.findRequiredViewAsType(source, R.id.title_manager, "field 'titleManager'", TextView.class);
    target.imageManager = Utils.findRequiredViewAsType(source, R.id.image_manager, "field 'imageManager'", ImageView.class);
    target.managerName = Utils.findRequiredViewAsType(source, R.id.manager_name, "field 'managerName'", TextView.class);
    target.managerPhone = Utils.findRequiredViewAsType(source, R.id.manager_phone, "field 'managerPhone'", TextView.class);
    // Bound as an ImageView, so the tappable target for this handler is an image rather than text.
    view = Utils.findRequiredView(source, R.id.manager_call, "field 'managerCall' and method 'onViewClicked'");
    target.managerCall = Utils.castView(view, R.id.manager_call, "field 'managerCall'", ImageView.class);
    view2131296826 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlManager = Utils.findRequiredViewAsType(source, R.id.rl_manager, "field 'rlManager'", RelativeLayout.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", TextView.class);
    target.tvStrNo = Utils.findRequiredViewAsType(source, R.id.tv_str_no, "field 'tvStrNo'", TextView.class);
    target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tvOrderNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_click_copy, "field 'tvClickCopy' and method 'onViewClicked'");
    target.tvClickCopy = Utils.castView(view, R.id.tv_click_copy, "field 'tvClickCopy'", TextView.class);
    view2131297489 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.orderScroll = Utils.findRequiredViewAsType(source, R.id.order_scroll, "field 'orderScroll'", ScrollView.class);
    // The cancel and confirm buttons share the one onViewClicked handler with the other four
    // clickable views.
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onViewClicked'");
    target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", Button.class);
    view2131296375 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    view2131296377 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // If any lookup above throws, the constructor stops partway and the fields assigned before it
    // stay set on the activity.
    target.llBoom = Utils.findRequiredViewAsType(source, R.id.ll_boom, "field 'llBoom'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    DetailActivity target = this.target;
    // The first unbind nulls target, so a repeat call throws here instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the guard trips even if a later line throws.
    this.target = null;

    // Dropping every view reference means the activity no longer keeps its view hierarchy
    // reachable through these fields.
    target.tvOrderStatus = null;
    target.tvCancelTime = null;
    target.tvOrderPriceShow = null;
    target.tvOrderPrice = null;
    target.tvOrderFeeDetails = null;
    target.llCarInfoTitle = null;
    target.orderCarLogo = null;
    target.tvCarNumber = null;
    target.tvCarBrands = null;
    target.tvCarInfos = null;
    target.rlCarInfo = null;
    target.tvSelectTime = null;
    target.tvLeaseTime = null;
    target.tvTimeTotal = null;
    target.addressTitle = null;
    target.tvTakeCarAddressTitle = null;
    target.llyCarAddress = null;
    target.titleManager = null;
    target.imageManager = null;
    target.managerName = null;
    target.managerPhone = null;
    target.managerCall = null;
    target.rlManager = null;
    target.tvOrderTime = null;
    target.tvStrNo = null;
    target.tvOrderNumber = null;
    target.tvClickCopy = null;
    target.orderScroll = null;
    target.btnCancel = null;
    target.btnConfirm = null;
    target.llBoom = null;

    // Listeners are removed as well, because each anonymous listener holds the activity through
    // its captured target.
    view2131297609.setOnClickListener(null);
    view2131297609 = null;
    view2131296803.setOnClickListener(null);
    view2131296803 = null;
    view2131296826.setOnClickListener(null);
    view2131296826 = null;
    view2131297489.setOnClickListener(null);
    view2131297489 = null;
    view2131296375.setOnClickListener(null);
    view2131296375 = null;
    view2131296377.setOnClickListener(null);
    view2131296377 = null;
  }
}
