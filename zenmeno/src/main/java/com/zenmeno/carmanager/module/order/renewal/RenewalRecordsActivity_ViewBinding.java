/*
 * Sets RenewalRecordsActivity's recyclerView from a view tree and clears it on unbind, which may
 * run only once.
 */
package com.zenmeno.carmanager.module.order.renewal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenmeno.carmanager.R;

/**
 * Binds RenewalRecordsActivity's list. The lookup throws if the id is missing from the layout.
 */
public class RenewalRecordsActivity_ViewBinding implements Unbinder {
  private RenewalRecordsActivity target;

  @UiThread
  public RenewalRecordsActivity_ViewBinding(RenewalRecordsActivity target) {
    // Delegates with the window's decor view as the root, so it must be called after the
    // activity's layout is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RenewalRecordsActivity_ViewBinding(RenewalRecordsActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RenewalRecordsActivity target = this.target;
    // A null target means this binding was already released, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on the activity's recyclerView is null, and code running later must not use it.
    target.recyclerView = null;
  }
}
