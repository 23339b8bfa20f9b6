/*
 * Connects CarInfoActivity's fields to their views by id. Clicks on the rl_unchange row and on the
 * confirm button are routed to the activity's single onViewClicked. Every lookup is a required
 * one, so the activity's layout must already be set when the constructor runs, and unbind undoes
 * all of it once.
 */
package com.zenmeno.carmanager.module.car.carCreate;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenmeno.carmanager.R;

public class CarInfoActivity_ViewBinding implements Unbinder {
  private CarInfoActivity target;

  /**
   * These are kept so that unbind can detach the click listeners after the activity's own fields
   * are nulled.
   */
  private View rlUnchangeView;
  private View bnConfirmView;

  public CarInfoActivity_ViewBinding(CarInfoActivity target) {
    // Uses the window's decor view as the root, so the ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public CarInfoActivity_ViewBinding(final CarInfoActivity target, View source) {
    this.target = target;

    View view;
    target.llItmes1 = Utils.findRequiredViewAsType(source, R.id.ll_itmes1, "field 'llItmes1'", LinearLayout.class);
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.llItmes2 = Utils.findRequiredViewAsType(source, R.id.ll_itmes2, "field 'llItmes2'", LinearLayout.class);
    // The description names both the field and the method, so a missing view reports which binding
    // failed.
    view = Utils.findRequiredView(source, R.id.rl_unchange, "field 'rlUnchange' and method 'onViewClicked'");
    target.rlUnchange = Utils.castView(view, R.id.rl_unchange, "field 'rlUnchange'", RelativeLayout.class);
    rlUnchangeView = view;
    // The debouncing listener ignores a click that follows too closely after another, so a double
    // tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llUnchange = Utils.findRequiredViewAsType(source, R.id.ll_unchange, "field 'llUnchange'", LinearLayout.class);
    target.ivUnchange = Utils.findRequiredViewAsType(source, R.id.iv_unchange, "field 'ivUnchange'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.bn_confirm, "field 'bnConfirm' and method 'onViewClicked'");
    target.bnConfirm = Utils.castView(view, R.id.bn_confirm, "field 'bnConfirm'", Button.class);
    bnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CarInfoActivity target = this.target;
    // A second unbind throws instead of repeating the teardown on fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llItmes1 = null;
    target.ivImg = null;
    target.llItmes2 = null;
    target.rlUnchange = null;
    target.llUnchange = null;
    target.ivUnchange = null;
    target.bnConfirm = null;

    rlUnchangeView.setOnClickListener(null);
    rlUnchangeView = null;
    bnConfirmView.setOnClickListener(null);
    bnConfirmView = null;
  }
}
