/*
 * Connects DeviceSuccessActivity's layout to its code. The constructor finds the bn_get button,
 * stores it in bnGet and routes its clicks to onViewClicked, and unbind clears the field and the
 * listener again. The one-argument constructor searches the window's decor view.
 */
package com.zenmeno.carmanager.module.task.InstallDevice;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenmeno.carmanager.R;

public class DeviceSuccessActivity_ViewBinding implements Unbinder {
  private DeviceSuccessActivity target;

  private View bnGetClickView;

  public DeviceSuccessActivity_ViewBinding(DeviceSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DeviceSuccessActivity_ViewBinding(final DeviceSuccessActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.bn_get, "field 'bnGet' and method 'onViewClicked'");
    target.bnGet = Utils.castView(view, R.id.bn_get, "field 'bnGet'", Button.class);
    bnGetClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DeviceSuccessActivity target = this.target;
    // A second unbind call throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bnGet = null;

    bnGetClickView.setOnClickListener(null);
    bnGetClickView = null;
  }
}
