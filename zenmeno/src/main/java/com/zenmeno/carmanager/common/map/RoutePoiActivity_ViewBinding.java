/*
 * Connects RoutePoiActivity's guide button and MapView fields to views in the source view, and
 * routes button clicks through a debouncing listener to onViewClick. The one-argument constructor
 * uses the window's decor view as the source. unbind clears both fields and the listener.
 */
package com.zenmeno.carmanager.common.map;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.zenmeno.carmanager.R;

public class RoutePoiActivity_ViewBinding implements Unbinder {
  private RoutePoiActivity target;

  private View btnToGuideView;

  public RoutePoiActivity_ViewBinding(RoutePoiActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RoutePoiActivity_ViewBinding(final RoutePoiActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, so both views must exist in the source view.
    view = Utils.findRequiredView(source, R.id.btn_to_guide, "field 'mBtnToGuide' and method 'onViewClick'");
    target.mBtnToGuide = Utils.castView(view, R.id.btn_to_guide, "field 'mBtnToGuide'", Button.class);
    btnToGuideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    target.mGuideMap = Utils.findRequiredViewAsType(source, R.id.guide_map, "field 'mGuideMap'", MapView.class);
  }

  @Override
  public void unbind() {
    RoutePoiActivity target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnToGuide = null;
    target.mGuideMap = null;

    btnToGuideView.setOnClickListener(null);
    btnToGuideView = null;
  }
}
