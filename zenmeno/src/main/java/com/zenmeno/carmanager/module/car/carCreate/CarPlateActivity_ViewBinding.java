/*
 * Binds CarPlateActivity's expandable list, letter overlay text view and side bar by id, and
 * unbind clears them again. The activity needs these fields set before it calls
 * sidrbar.setTextView.
 */
package com.zenmeno.carmanager.module.car.carCreate;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenmeno.carmanager.R;
import com.zenmeno.carmanager.common.widget.SideBar;

public class CarPlateActivity_ViewBinding implements Unbinder {
  private CarPlateActivity target;

  public CarPlateActivity_ViewBinding(CarPlateActivity target) {
    // Searches the whole window's decor view for the three ids.
    this(target, target.getWindow().getDecorView());
  }

  public CarPlateActivity_ViewBinding(CarPlateActivity target, View source) {
    this.target = target;

    target.expandlistview = Utils.findRequiredViewAsType(source, R.id.expandlistview, "field 'expandlistview'", ExpandableListView.class);
    target.dialog = Utils.findRequiredViewAsType(source, R.id.dialog, "field 'dialog'", TextView.class);
    target.sidrbar = Utils.findRequiredViewAsType(source, R.id.sidrbar, "field 'sidrbar'", SideBar.class);
  }

  @Override
  public void unbind() {
    CarPlateActivity target = this.target;
    // Calling unbind twice throws instead of nulling fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.expandlistview = null;
    target.dialog = null;
    target.sidrbar = null;
  }
}
