/*
 * Connects CarCreateBeforeFag's image and start button to the layout views with matching ids and
 * sends clicks on both to onViewClicked; unbind undoes this.
 */
package com.zenmeno.carmanager.module.car.carCreate;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenmeno.carmanager.R;

public class CarCreateBeforeFag_ViewBinding implements Unbinder {
  private CarCreateBeforeFag target;

  private View ivImgView;

  private View bnStartView;

  public CarCreateBeforeFag_ViewBinding(final CarCreateBeforeFag target, View source) {
    this.target = target;

    View view;
    // Both views must exist in the layout, otherwise findRequiredView throws while the fragment is
    // being bound.
    view = Utils.findRequiredView(source, R.id.iv_img, "field 'ivImg' and method 'onViewClicked'");
    target.ivImg = Utils.castView(view, R.id.iv_img, "field 'ivImg'", ImageView.class);
    ivImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both listeners pass the clicked view, so onViewClicked tells the two apart by its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bn_start, "field 'bnStart' and method 'onViewClicked'");
    target.bnStart = Utils.castView(view, R.id.bn_start, "field 'bnStart'", Button.class);
    bnStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CarCreateBeforeFag target = this.target;
    // A second unbind throws, so the fragment must call unbind only once for each bind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImg = null;
    target.bnStart = null;

    // Detaching both listeners stops the removed views from calling back into the fragment.
    ivImgView.setOnClickListener(null);
    ivImgView = null;
    bnStartView.setOnClickListener(null);
    bnStartView = null;
  }
}
