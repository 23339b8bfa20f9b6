/*
 * Connects CarCreateAfterFag's image, row container and confirm button to the layout views with
 * matching ids, and routes confirm clicks to onViewClicked; unbind undoes all of this.
 */
package com.zenmeno.carmanager.module.car.carCreate;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenmeno.carmanager.R;

public class CarCreateAfterFag_ViewBinding implements Unbinder {
  private CarCreateAfterFag target;

  private View bnConfirmView;

  public CarCreateAfterFag_ViewBinding(final CarCreateAfterFag target, View source) {
    this.target = target;

    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.itemLayout = Utils.findRequiredViewAsType(source, R.id.item_layout, "field 'itemLayout'", LinearLayout.class);
    View view;
    // findRequiredView throws if the layout lacks this id, so frag_carcreate_after must contain
    // bn_confirm.
    view = Utils.findRequiredView(source, R.id.bn_confirm, "field 'bnConfirm' and method 'onViewClicked'");
    target.bnConfirm = Utils.castView(view, R.id.bn_confirm, "field 'bnConfirm'", Button.class);
    bnConfirmView = view;
    // ButterKnife's debouncing listener drops a click that follows another too closely, which
    // limits duplicate submissions from double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    CarCreateAfterFag target = this.target;
    // A second unbind throws, so the fragment must unbind exactly once for each bind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImg = null;
    target.itemLayout = null;
    target.bnConfirm = null;

    // The listener is detached so that the removed view no longer holds the fragment.
    bnConfirmView.setOnClickListener(null);
    bnConfirmView = null;
  }
}
