/*
 * Finds the car-number screen's views in a source view, assigns them to the fields of
 * SetNumberAcitivity, and routes clicks on the cancel and OK buttons to its onViewClicked method.
 * The one-argument constructor uses the window's decor view, so the layout must already be set.
 * The two button views are also kept here so unbind can remove their listeners. unbind clears all
 * references and throws on a second call.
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

public class SetNumberAcitivity_ViewBinding implements Unbinder {
  private SetNumberAcitivity target;

  /**
   * Raw button views, held only so unbind can detach their listeners.
   */
  private View bnCancelView;

  private View bnOkView;

  public SetNumberAcitivity_ViewBinding(SetNumberAcitivity target) {
    // Works only after setContentView, because the lookup starts from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A missing id or a wrong view type makes the lookup throw with the field name in the message,
   * so the layout must contain all six ids.
   */
  public SetNumberAcitivity_ViewBinding(final SetNumberAcitivity target, View source) {
    this.target = target;

    View view;
    target.rvCars = Utils.findRequiredViewAsType(source, R.id.rv_cars, "field 'rvCars'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.bn_cancel, "field 'bnCancel' and method 'onViewClicked'");
    target.bnCancel = Utils.castView(view, R.id.bn_cancel, "field 'bnCancel'", Button.class);
    bnCancelView = view;
    // Both listeners call the same onViewClicked, which branches on view id. Debouncing drops a
    // second click that arrives right after the first.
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
    SetNumberAcitivity target = this.target;
    // The first unbind nulled target, so a repeat call throws here.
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
