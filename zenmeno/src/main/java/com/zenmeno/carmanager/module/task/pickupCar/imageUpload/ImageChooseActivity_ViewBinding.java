/*
 * Connects ImageChooseActivity's tip, rvImglist and bnConfirm fields to views under a given root,
 * which by default is the window's decor view. Clicks on confirm go to onViewClicked through a
 * debouncing listener. unbind clears those fields and the listener, and a second call throws
 * IllegalStateException.
 */
package com.zenmeno.carmanager.module.task.pickupCar.imageUpload;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenmeno.carmanager.R;

public class ImageChooseActivity_ViewBinding implements Unbinder {
  private ImageChooseActivity target;

  private View view2131296446;

  public ImageChooseActivity_ViewBinding(ImageChooseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ImageChooseActivity_ViewBinding(final ImageChooseActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has the wrong type, so the layout must
    // contain tip, rv_imglist and confirm.
    target.tip = Utils.findRequiredViewAsType(source, R.id.tip, "field 'tip'", TextView.class);
    target.rvImglist = Utils.findRequiredViewAsType(source, R.id.rv_imglist, "field 'rvImglist'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.confirm, "field 'bnConfirm' and method 'onViewClicked'");
    target.bnConfirm = Utils.castView(view, R.id.confirm, "field 'bnConfirm'", Button.class);
    // The confirm view is kept so that unbind can detach its click listener.
    view2131296446 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ImageChooseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes any later unbind call hit the exception above.
    this.target = null;

    target.tip = null;
    target.rvImglist = null;
    target.bnConfirm = null;

    view2131296446.setOnClickListener(null);
    view2131296446 = null;
  }
}
