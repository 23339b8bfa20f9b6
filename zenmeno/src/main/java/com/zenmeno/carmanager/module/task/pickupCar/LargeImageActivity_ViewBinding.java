/*
 * Finds the preview, close and root views of LargeImageActivity inside a given root, stores them
 * in the activity's fields and routes clicks on the first two to onViewClicked; unbind reverses
 * this.
 */
package com.zenmeno.carmanager.module.task.pickupCar;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenmeno.carmanager.R;

public class LargeImageActivity_ViewBinding implements Unbinder {
  private LargeImageActivity target;

  private View previewImageView;
  private View largeImageCloseView;

  public LargeImageActivity_ViewBinding(LargeImageActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public LargeImageActivity_ViewBinding(final LargeImageActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException with this description if the id is missing
    // from the layout.
    view = Utils.findRequiredView(source, R.id.preview_image, "field 'previewImage' and method 'onViewClicked'");
    target.previewImage = Utils.castView(view, R.id.preview_image, "field 'previewImage'", ImageView.class);
    previewImageView = view;
    // DebouncingOnClickListener drops a second click that arrives before the first is handled, so
    // a double tap calls finish only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.large_image_close, "field 'largeImageClose' and method 'onViewClicked'");
    target.largeImageClose = Utils.castView(view, R.id.large_image_close, "field 'largeImageClose'", ImageView.class);
    largeImageCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlLarge = Utils.findRequiredViewAsType(source, R.id.rl_large, "field 'rlLarge'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    LargeImageActivity target = this.target;
    // A second unbind throws here, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.previewImage = null;
    target.largeImageClose = null;
    target.rlLarge = null;

    previewImageView.setOnClickListener(null);
    previewImageView = null;
    largeImageCloseView.setOnClickListener(null);
    largeImageCloseView = null;
  }
}
