/*
 * Attaches GuideActivity's ViewPager and button from its layout, storing both in the activity's
 * fields. Debounced button clicks go to onViewClicked, which takes no view argument. unbind clears
 * the fields and the click listener and throws if called a second time.
 */
package com.zenmeno.carmanager.splash;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenmeno.carmanager.R;

public class GuideActivity_ViewBinding implements Unbinder {
  private GuideActivity target;

  private View buttonView;

  @UiThread
  public GuideActivity_ViewBinding(GuideActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuideActivity_ViewBinding(final GuideActivity target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    View view;
    view = Utils.findRequiredView(source, R.id.button, "field 'button' and method 'onViewClicked'");
    // The button is looked up once as a plain View for the listener, then cast to Button for the
    // field, so a different widget type under that id fails here.
    target.button = Utils.castView(view, R.id.button, "field 'button'", Button.class);
    buttonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    GuideActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.button = null;

    buttonView.setOnClickListener(null);
    buttonView = null;
  }
}
