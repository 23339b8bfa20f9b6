/*
 * Looks up the five views of an address result row by id, checks that each has the expected type,
 * and stores them in the holder's fields; unbind clears them again. The target reference acts as a
 * one-shot flag: unbind nulls it first, so a second call throws IllegalStateException instead of
 * clearing twice.
 */
package com.zenmeno.carmanager.common.map;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenmeno.carmanager.R;

public class AddressResultAdapter$AViewHolder_ViewBinding implements Unbinder {
  private AddressResultAdapter.AViewHolder target;

  public AddressResultAdapter$AViewHolder_ViewBinding(AddressResultAdapter.AViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails when an id is missing or the view has another class, and the
    // quoted field name appears in that error.
    target.ivIconLoc = Utils.findRequiredViewAsType(source, R.id.iv_icon_loc, "field 'ivIconLoc'", ImageView.class);
    target.tvTipStr = Utils.findRequiredViewAsType(source, R.id.tv_tip_str, "field 'tvTipStr'", TextView.class);
    target.tvLocTitle = Utils.findRequiredViewAsType(source, R.id.tv_locTitle, "field 'tvLocTitle'", TextView.class);
    target.tvLocDetail = Utils.findRequiredViewAsType(source, R.id.tv_locDetail, "field 'tvLocDetail'", TextView.class);
    target.itemRoot = Utils.findRequiredViewAsType(source, R.id.item_root, "field 'itemRoot'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    AddressResultAdapter.AViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIconLoc = null;
    target.tvTipStr = null;
    target.tvLocTitle = null;
    target.tvLocDetail = null;
    target.itemRoot = null;
  }
}
