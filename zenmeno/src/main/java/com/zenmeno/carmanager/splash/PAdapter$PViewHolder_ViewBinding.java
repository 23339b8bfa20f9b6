/*
 * Fills a PAdapter.PViewHolder's icon, name, content and v fields by id from its row view when the
 * holder's constructor binds it. unbind nulls all four fields and rejects a second call with
 * IllegalStateException.
 */
package com.zenmeno.carmanager.splash;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenmeno.carmanager.R;

public class PAdapter$PViewHolder_ViewBinding implements Unbinder {
  private PAdapter.PViewHolder target;

  @UiThread
  public PAdapter$PViewHolder_ViewBinding(PAdapter.PViewHolder target, View source) {
    this.target = target;

    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    // v is kept as a plain View, since no specific widget type is required for it.
    target.v = Utils.findRequiredView(source, R.id.v, "field 'v'");
  }

  @Override
  public void unbind() {
    PAdapter.PViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
    target.tvName = null;
    target.tvContent = null;
    target.v = null;
  }
}
