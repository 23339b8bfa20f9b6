/*
 * Butter Knife binding for ShowImageActivity. It finds the required R.id.image view, stores it in
 * the activity's image field and sends debounced clicks on it to the no-argument onViewClicked.
 * unbind clears both the field and the listener, and throws if it is called twice.
 */
package com.zenmeno.carmanager.module.task.TrafficAgent;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenmeno.carmanager.R;

public class ShowImageActivity_ViewBinding implements Unbinder {
  private ShowImageActivity target;

  private View imageClick;

  /**
   * Searches the window's decor view, so the activity's content view must already be set.
   */
  public ShowImageActivity_ViewBinding(ShowImageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShowImageActivity_ViewBinding(final ShowImageActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.image, "field 'image' and method 'onViewClicked'");
    target.image = Utils.castView(view, R.id.image, "field 'image'", ImageView.class);
    imageClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ShowImageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;

    imageClick.setOnClickListener(null);
    imageClick = null;
  }
}
