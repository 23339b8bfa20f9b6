/*
 * Finds the car-list screen's views in a source view, assigns them to the fields of
 * SetModelActivity, and sends clicks on the cancel and OK buttons to its onViewClicked method. The
 * one-argument constructor uses the window's decor view, so the layout must already be set. The
 * two button views are also kept here so unbind can remove their listeners. unbind clears
 * everything it set and throws if it is called twice.
 */
package com.zenmeno.carmanager.module.car.batchSet;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenmeno.carmanager.R;

public class SetModelActivity_ViewBinding implements Unbinder {
  private SetModelActivity target;

  /**
   * Raw button views, kept only so unbind can detach their listeners.
   */
  private View bnCancelView;

  private View bnOkView;

  public SetModelActivity_ViewBinding(SetModelActivity target) {
    // Works only after setContentView, because it looks up views in the activity's decor view.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A missing id or a view of the wrong type makes the lookup throw with the field name in the
   * message, so the layout must contain all six ids.
   */
  public SetModelActivity_ViewBinding(final SetModelActivity target, View source) {
    this.target = target;

    View view;
    target.rvCars = Utils.findRequiredViewAsType(source, R.id.rv_cars, "field 'rvCars'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.bn_cancel, "field 'bnCancel' and method 'onViewClicked'");
    target.bnCancel = Utils.castView(view, R.id.bn_cancel, "field 'bnCancel'", Button.class);
    bnCancelView = view;
    // Both buttons share onViewClicked, which picks the branch by view id. The debouncing listener
    // drops a click that follows right after another one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bn_ok, "field 'bnOk' and method 'onViewClicked'");
    target.bnOk = Utils.castView(view, R.id.bn_ok, "field 'bnOk'", Button.class);
    bnOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", ConstraintLayout.class);
    target.cbCheckAll = Utils.findRequiredViewAsType(source, R.id.cb_checkAll, "field 'cbCheckAll'", CheckBox.class);
  }

  @Override
  public void unbind() {
    SetModelActivity target = this.target;
    // A second unbind throws here, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvCars = null;
    target.bnCancel = null;
    target.bnOk = null;
    target.ll = null;
    target.root = null;
    target.cbCheckAll = null;

    // Removing the listeners drops their references to the activity.
    bnCancelView.setOnClickListener(null);
    bnCancelView = null;
    bnOkView.setOnClickListener(null);
    bnOkView = null;
  }
}
