/*
 * Binds an adapter row holder's name text and checkbox by id and clears them again on unbind.
 */
package com.zenmeno.carmanager.module.car.batchSet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenmeno.carmanager.R;

public class BatchSetModelAdapter2$SViewHolder_ViewBinding implements Unbinder {
  private BatchSetModelAdapter2.SViewHolder target;

  @UiThread
  public BatchSetModelAdapter2$SViewHolder_ViewBinding(BatchSetModelAdapter2.SViewHolder target,
      View source) {
    // Both views are required; a missing id throws here, while the row is being built.
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.cbCheck = Utils.findRequiredViewAsType(source, R.id.cb_check, "field 'cbCheck'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BatchSetModelAdapter2.SViewHolder target = this.target;
    // A second unbind throws because the target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.cbCheck = null;
  }
}
