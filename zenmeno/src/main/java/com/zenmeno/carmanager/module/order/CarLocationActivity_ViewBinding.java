/*
 * Sets CarLocationActivity's mapView from a view tree and clears it again on unbind. The
 * one-argument constructor searches the window's decor view. unbind may run only once, and a
 * second call throws.
 */
package com.zenmeno.carmanager.module.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.zenmeno.carmanager.R;

/**
 * Binds CarLocationActivity's map view. The lookup throws if the id is missing from the layout.
 */
public class CarLocationActivity_ViewBinding implements Unbinder {
  private CarLocationActivity target;

  @UiThread
  public CarLocationActivity_ViewBinding(CarLocationActivity target) {
    // The decor view holds the whole window, so the search covers the activity's content once it
    // is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarLocationActivity_ViewBinding(CarLocationActivity target, View source) {
    this.target = target;

    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", MapView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarLocationActivity target = this.target;
    // target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mapView = null;
  }
}
