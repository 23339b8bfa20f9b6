/*
 * Connects the three views of a batch-number row to the holder's fields by looking each one up in
 * the row's view by resource id, and releases them again on unbind.
 */
package com.zenmeno.carmanager.module.car.batchSet;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenmeno.carmanager.R;

public class BatchSetNumberAdapter2$SViewHolder_ViewBinding implements Unbinder {
  private BatchSetNumberAdapter2.SViewHolder target;

  public BatchSetNumberAdapter2$SViewHolder_ViewBinding(BatchSetNumberAdapter2.SViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails, naming the quoted field, when the id is missing or the view has another
    // type.
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.tvModel = Utils.findRequiredViewAsType(source, R.id.tv_model, "field 'tvModel'", TextView.class);
    target.cbCheck = Utils.findRequiredViewAsType(source, R.id.cb_check, "field 'cbCheck'", CheckBox.class);
  }

  @Override
  public void unbind() {
    BatchSetNumberAdapter2.SViewHolder target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNumber = null;
    target.tvModel = null;
    target.cbCheck = null;
  }
}
