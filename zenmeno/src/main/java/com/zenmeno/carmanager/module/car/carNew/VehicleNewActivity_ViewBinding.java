/*
 * Connects VehicleNewActivity's view fields and click handling to its layout. The constructor
 * looks up each required view by id, stores it in the activity's field, and routes clicks on the
 * unchange row and confirm button to onViewClicked. unbind reverses this and may run only once per
 * binding.
 */
package com.zenmeno.carmanager.module.car.carNew;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenmeno.carmanager.R;

public class VehicleNewActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as released.
   */
  private VehicleNewActivity target;

  /**
   * Kept only so unbind can detach the click listener from these two views.
   */
  private View rlUnChangeView;
  private View btnConfirmView;

  public VehicleNewActivity_ViewBinding(VehicleNewActivity target) {
    // Uses the window's decor view as the search root, so every bound id must be somewhere in the
    // activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  public VehicleNewActivity_ViewBinding(final VehicleNewActivity target, View source) {
    this.target = target;

    // Required lookups fail immediately if the id is missing or the view has another type; the
    // quoted text names the field in that error.
    target.recyclerView1 = Utils.findRequiredViewAsType(source, R.id.recyclerView1, "field 'recyclerView1'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.rl_unchange, "field 'rlUnChange' and method 'onViewClicked'");
    target.rlUnChange = Utils.castView(view, R.id.rl_unchange, "field 'rlUnChange'", RelativeLayout.class);
    rlUnChangeView = view;
    // DebouncingOnClickListener ignores repeated rapid clicks, so onViewClicked does not run twice
    // for a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivUnChange = Utils.findRequiredViewAsType(source, R.id.iv_unchange, "field 'ivUnChange'", ImageView.class);
    target.llUnChange = Utils.findRequiredViewAsType(source, R.id.ll_unchange, "field 'llUnChange'", LinearLayout.class);
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.recyclerView2 = Utils.findRequiredViewAsType(source, R.id.recyclerView2, "field 'recyclerView2'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.bn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
    target.btnConfirm = Utils.castView(view, R.id.bn_confirm, "field 'btnConfirm'", Button.class);
    btnConfirmView = view;
    // Shares onViewClicked with the unchange row, so that method must tell the two apart by the
    // clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    VehicleNewActivity target = this.target;
    // A second unbind call ends here with an exception rather than repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields releases the views it holds after unbinding.
    target.recyclerView1 = null;
    target.rlUnChange = null;
    target.ivUnChange = null;
    target.llUnChange = null;
    target.ivImg = null;
    target.recyclerView2 = null;
    target.btnConfirm = null;

    // Listeners are removed so the views no longer refer back to the activity.
    rlUnChangeView.setOnClickListener(null);
    rlUnChangeView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
  }
}
