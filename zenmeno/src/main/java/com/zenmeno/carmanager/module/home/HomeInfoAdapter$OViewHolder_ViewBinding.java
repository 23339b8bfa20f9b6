package com.zenmeno.carmanager.module.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenmeno.carmanager.R;

/**
 * Binds the three OViewHolder views by id and clears them again on unbind.
 */
public class HomeInfoAdapter$OViewHolder_ViewBinding implements Unbinder {
  private HomeInfoAdapter.OViewHolder target;

  @UiThread
  public HomeInfoAdapter$OViewHolder_ViewBinding(HomeInfoAdapter.OViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type. The item layout must
    // provide tv_number, tv_name and a ConstraintLayout with id root.
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeInfoAdapter.OViewHolder target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNumber = null;
    target.tvName = null;
    target.root = null;
  }
}
