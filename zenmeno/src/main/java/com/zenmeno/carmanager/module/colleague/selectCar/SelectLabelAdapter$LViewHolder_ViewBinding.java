/*
 * Finds the four views of a label row and assigns them to the holder's fields, throwing if an id
 * is missing or has the wrong type; unbind nulls them again and may run only once.
 */
package com.zenmeno.carmanager.module.colleague.selectCar;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenmeno.carmanager.R;

public class SelectLabelAdapter$LViewHolder_ViewBinding implements Unbinder {
  private SelectLabelAdapter.LViewHolder target;

  public SelectLabelAdapter$LViewHolder_ViewBinding(SelectLabelAdapter.LViewHolder target, View source) {
    this.target = target;

    target.v1 = Utils.findRequiredView(source, R.id.v1, "field 'v1'");
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    SelectLabelAdapter.LViewHolder target = this.target;
    // A second unbind throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.v1 = null;
    target.name = null;
    target.price = null;
    target.root = null;
  }
}
