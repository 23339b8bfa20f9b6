/*
 * Connects GpsImgShowActivity's layout to its fields. The constructor looks up title1, etSnCode,
 * image1 and image2 under the source view and forwards clicks on both images to onViewClicked
 * through debouncing listeners. The click views are kept here so unbind can detach their listeners
 * after clearing the activity's fields. The one-argument constructor uses the activity window's
 * decor view as the source.
 */
package com.zenmeno.carmanager.module.task.InstallDevice;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenmeno.carmanager.R;

public class GpsImgShowActivity_ViewBinding implements Unbinder {
  private GpsImgShowActivity target;

  private View image1ClickView;

  private View image2ClickView;

  public GpsImgShowActivity_ViewBinding(GpsImgShowActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GpsImgShowActivity_ViewBinding(final GpsImgShowActivity target, View source) {
    this.target = target;

    View view;
    target.title1 = Utils.findRequiredViewAsType(source, R.id.title1, "field 'title1'", TextView.class);
    target.etSnCode = Utils.findRequiredViewAsType(source, R.id.et_sn_code, "field 'etSnCode'", TextView.class);
    // findRequiredView throws if the id is missing from the layout, and the description string
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.image_1, "field 'image1' and method 'onViewClicked'");
    target.image1 = Utils.castView(view, R.id.image_1, "field 'image1'", ImageView.class);
    image1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_2, "field 'image2' and method 'onViewClicked'");
    target.image2 = Utils.castView(view, R.id.image_2, "field 'image2'", ImageView.class);
    image2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GpsImgShowActivity target = this.target;
    // A second unbind call throws, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title1 = null;
    target.etSnCode = null;
    target.image1 = null;
    target.image2 = null;

    image1ClickView.setOnClickListener(null);
    image1ClickView = null;
    image2ClickView.setOnClickListener(null);
    image2ClickView = null;
  }
}
