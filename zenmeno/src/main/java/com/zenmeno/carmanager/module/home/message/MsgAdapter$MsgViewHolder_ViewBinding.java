/*
 * Wires the views of one message row into a MsgAdapter.MsgViewHolder and later releases them. The
 * constructor looks up five views by id under the row's root view and stores each, cast to its
 * type, in a field of the holder. unbind() nulls those fields and its own reference, so each
 * binding can be unbound once.
 */
package com.zenmeno.carmanager.module.home.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenmeno.carmanager.R;

public class MsgAdapter$MsgViewHolder_ViewBinding implements Unbinder {
  private MsgAdapter.MsgViewHolder target;

  @UiThread
  public MsgAdapter$MsgViewHolder_ViewBinding(MsgAdapter.MsgViewHolder target, View source) {
    this.target = target;

    // Butter Knife's findRequiredViewAsType throws if the id is missing from the inflated layout
    // or the view has another type, so the row layout and these field types must agree.
    target.rlItem = Utils.findRequiredViewAsType(source, R.id.rlItem, "field 'rlItem'", RelativeLayout.class);
    target.tvPushTime = Utils.findRequiredViewAsType(source, R.id.tvPushTime, "field 'tvPushTime'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MsgAdapter.MsgViewHolder target = this.target;
    // A second call finds target already null and throws instead of silently clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlItem = null;
    target.tvPushTime = null;
    target.tvName = null;
    target.tvStatus = null;
    target.tvContent = null;
  }
}
