/*
 * Binds the select-car fragment's layout views to its fields and routes clicks from eight of those
 * views to the fragment's single onViewClicked handler. The constructor looks up each view in the
 * source hierarchy, casts it and stores it on the fragment. For clickable views it also keeps its
 * own reference, so the listener can be removed later. unbind must be called at most once after
 * the constructor: it nulls the fragment's view fields, detaches every listener this class set,
 * and throws if called again.
 */
package com.zenmeno.carmanager.module.colleague.selectCar;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenmeno.carmanager.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Holds the fragment and the clickable views between binding and unbinding, so unbind can clear
 * exactly what the constructor set up.
 */
public class SelectCarFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here to detect a second call.
   */
  private SelectCarFragment target;

  /**
   * These eight references exist only so unbind can detach the listeners; the fragment's own
   * fields are nulled before these are used.
   */
  private View tvAddressClick;
  private View tvCityClick;
  private View rlTimeClick;
  private View tvBrandsClick;
  private View tvPriceClick;
  private View tvStewardClick;
  private View tvMoreClick;
  private View tvClearAllFiltersClick;

  /**
   * Each required lookup fails with an exception naming the field if the id is absent from source,
   * so the layout must contain every id used here.
   */
  public SelectCarFragment_ViewBinding(final SelectCarFragment target, View source) {
    this.target = target;

    View view;
    // The description string is used only in the exception message when the view is missing or has
    // the wrong type.
    view = Utils.findRequiredView(source, R.id.tv_address, "field 'tvAddress' and method 'onViewClicked'");
    target.tvAddress = Utils.castView(view, R.id.tv_address, "field 'tvAddress'", TextView.class);
    tvAddressClick = view;
    // Butter Knife's debouncing listener drops rapid repeat clicks, so fast double taps do not
    // fire onViewClicked twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All eight listeners call the same method, so the fragment must tell the views apart from
        // the View argument.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_city, "field 'tvCity' and method 'onViewClicked'");
    target.tvCity = Utils.castView(view, R.id.tv_city, "field 'tvCity'", TextView.class);
    tvCityClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These three time labels are bound without listeners; only the enclosing rlTime row below
    // receives clicks.
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    target.tvUsetime = Utils.findRequiredViewAsType(source, R.id.tv_usetime, "field 'tvUsetime'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_time, "field 'rlTime' and method 'onViewClicked'");
    target.rlTime = Utils.castView(view, R.id.rl_time, "field 'rlTime'", RelativeLayout.class);
    rlTimeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_brands, "field 'tvBrands' and method 'onViewClicked'");
    target.tvBrands = Utils.castView(view, R.id.tv_brands, "field 'tvBrands'", TextView.class);
    tvBrandsClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_price, "field 'tvPrice' and method 'onViewClicked'");
    target.tvPrice = Utils.castView(view, R.id.tv_price, "field 'tvPrice'", TextView.class);
    tvPriceClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_steward, "field 'tvSteward' and method 'onViewClicked'");
    target.tvSteward = Utils.castView(view, R.id.tv_steward, "field 'tvSteward'", TextView.class);
    tvStewardClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more, "field 'tvMore' and method 'onViewClicked'");
    target.tvMore = Utils.castView(view, R.id.tv_more, "field 'tvMore'", TextView.class);
    tvMoreClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The two lists, the divider image and the layouts below are display-only and get no listener.
    target.rvLabels = Utils.findRequiredViewAsType(source, R.id.rv_labels, "field 'rvLabels'", RecyclerView.class);
    target.rvCars = Utils.findRequiredViewAsType(source, R.id.rv_cars, "field 'rvCars'", RecyclerView.class);
    target.line = Utils.findRequiredViewAsType(source, R.id.line, "field 'line'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_clear_all_filters, "field 'tvClearAllFilters' and method 'onViewClicked'");
    target.tvClearAllFilters = Utils.castView(view, R.id.tv_clear_all_filters, "field 'tvClearAllFilters'", TextView.class);
    tvClearAllFiltersClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.ll_black = Utils.findRequiredViewAsType(source, R.id.ll_black, "field 'll_black'", LinearLayout.class);
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
  }

  /**
   * Releases the fragment's view references and listeners, typically when its view is destroyed,
   * so they are not held past that point.
   */
  @Override
  public void unbind() {
    SelectCarFragment target = this.target;
    // A second unbind finds target already null and throws instead of repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAddress = null;
    target.tvCity = null;
    target.tvStartTime = null;
    target.tvUsetime = null;
    target.tvEndTime = null;
    target.rlTime = null;
    target.tvBrands = null;
    target.tvPrice = null;
    target.tvSteward = null;
    target.tvMore = null;
    target.rvLabels = null;
    target.rvCars = null;
    target.line = null;
    target.tvClearAllFilters = null;
    target.llEmpty = null;
    target.smartRefreshLayout = null;
    target.ll_black = null;
    target.llRoot = null;

    // Setting the listener to null removes the anonymous listener, which holds the fragment
    // through its captured target.
    tvAddressClick.setOnClickListener(null);
    tvAddressClick = null;
    tvCityClick.setOnClickListener(null);
    tvCityClick = null;
    rlTimeClick.setOnClickListener(null);
    rlTimeClick = null;
    tvBrandsClick.setOnClickListener(null);
    tvBrandsClick = null;
    tvPriceClick.setOnClickListener(null);
    tvPriceClick = null;
    tvStewardClick.setOnClickListener(null);
    tvStewardClick = null;
    tvMoreClick.setOnClickListener(null);
    tvMoreClick = null;
    tvClearAllFiltersClick.setOnClickListener(null);
    tvClearAllFiltersClick = null;
  }
}
