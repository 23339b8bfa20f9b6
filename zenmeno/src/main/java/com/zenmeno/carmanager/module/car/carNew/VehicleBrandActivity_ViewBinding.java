/*
 * Wires VehicleBrandActivity's three bound fields to views found by id, and unbind clears them
 * again. A second unbind throws IllegalStateException, because the first one nulls the target
 * reference.
 */
package com.zenmeno.carmanager.module.car.carNew;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenmeno.carmanager.R;
import com.zenmeno.carmanager.common.widget.SideBar;

public class VehicleBrandActivity_ViewBinding implements Unbinder {
  private VehicleBrandActivity target;

  public VehicleBrandActivity_ViewBinding(VehicleBrandActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  public VehicleBrandActivity_ViewBinding(VehicleBrandActivity target, View source) {
    this.target = target;

    // A missing id or a wrong view type throws here instead of leaving the field null.
    target.expandlistview = Utils.findRequiredViewAsType(source, R.id.expandlistview, "field 'expandlistview'", ExpandableListView.class);
    target.dialog = Utils.findRequiredViewAsType(source, R.id.dialog, "field 'dialog'", TextView.class);
    target.sidrbar = Utils.findRequiredViewAsType(source, R.id.sidrbar, "field 'sidrbar'", SideBar.class);
  }

  @Override
  public void unbind() {
    VehicleBrandActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.expandlistview = null;
    target.dialog = null;
    target.sidrbar = null;
  }
}
