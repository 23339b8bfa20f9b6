/*
 * Binds the three views of an ImgPointAdapter.PViewHolder from its item view and later clears
 * them. The constructor looks each view up by id and expected type and throws if one is missing.
 * Unbind nulls the fields and may run only once.
 */
package com.zenmeno.carmanager.module.task.pickupCar.imageUpload;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenmeno.carmanager.R;

public class ImgPointAdapter$PViewHolder_ViewBinding implements Unbinder {
  private ImgPointAdapter.PViewHolder target;

  @UiThread
  public ImgPointAdapter$PViewHolder_ViewBinding(ImgPointAdapter.PViewHolder target,
      View source) {
    this.target = target;

    target.ivFlawIcon = Utils.findRequiredViewAsType(source, R.id.iv_flawIcon, "field 'ivFlawIcon'", ImageView.class);
    target.tvFlawName = Utils.findRequiredViewAsType(source, R.id.tv_flawName, "field 'tvFlawName'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
  }

  @Override
  public void unbind() {
    ImgPointAdapter.PViewHolder target = this.target;
    // A second unbind throws here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivFlawIcon = null;
    target.tvFlawName = null;
    target.tvCount = null;
  }
}
