/*
 * Wires ImagePositionsActivity's views to its fields and routes clicks on the confirm button and
 * on both choice rows to its onClick; unbind reverses this. The one-argument constructor looks the
 * views up under the activity window's decor view. Each clickable view is also kept in its own
 * field, so unbind can remove its listener after the target's fields are nulled.
 */
package com.zenmeno.carmanager.module.task.pickupCar.imageUpload;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenmeno.carmanager.R;

public class ImagePositionsActivity_ViewBinding implements Unbinder {
  private ImagePositionsActivity target;

  /**
   * The confirm button, kept so unbind can remove its click listener.
   */
  private View view2131296446;

  /**
   * The rl_noFlaw row, kept for listener removal in unbind.
   */
  private View view2131297048;

  /**
   * The rl_hasFlaw row, kept for listener removal in unbind.
   */
  private View view2131297027;

  public ImagePositionsActivity_ViewBinding(ImagePositionsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ImagePositionsActivity_ViewBinding(final ImagePositionsActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field, and the method where there is one, in the error
    // raised when a required view is missing or has another type.
    target.rbNoFlaw = Utils.findRequiredViewAsType(source, R.id.rb_noFlaw, "field 'rbNoFlaw'", RadioButton.class);
    target.rbHasFlaw = Utils.findRequiredViewAsType(source, R.id.rb_hasFlaw, "field 'rbHasFlaw'", RadioButton.class);
    target.rvPoints = Utils.findRequiredViewAsType(source, R.id.rv_points, "field 'rvPoints'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.confirm, "field 'bnConfirm' and method 'onClick'");
    target.bnConfirm = Utils.castView(view, R.id.confirm, "field 'bnConfirm'", Button.class);
    view2131296446 = view;
    // DebouncingOnClickListener filters rapid repeat clicks before calling doClick, which passes
    // the view on to the activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rlPoints = Utils.findRequiredViewAsType(source, R.id.rl_points, "field 'rlPoints'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_noFlaw, "field 'rlNoFlaw' and method 'onClick'");
    target.rlNoFlaw = Utils.castView(view, R.id.rl_noFlaw, "field 'rlNoFlaw'", RelativeLayout.class);
    view2131297048 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_hasFlaw, "field 'rlHasFlaw' and method 'onClick'");
    target.rlHasFlaw = Utils.castView(view, R.id.rl_hasFlaw, "field 'rlHasFlaw'", RelativeLayout.class);
    view2131297027 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ImagePositionsActivity target = this.target;
    // The target reference doubles as the bound flag: null means unbind already ran, so a second
    // call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rbNoFlaw = null;
    target.rbHasFlaw = null;
    target.rvPoints = null;
    target.bnConfirm = null;
    target.rlPoints = null;
    target.rlNoFlaw = null;
    target.rlHasFlaw = null;

    view2131296446.setOnClickListener(null);
    view2131296446 = null;
    view2131297048.setOnClickListener(null);
    view2131297048 = null;
    view2131297027.setOnClickListener(null);
    view2131297027 = null;
  }
}
