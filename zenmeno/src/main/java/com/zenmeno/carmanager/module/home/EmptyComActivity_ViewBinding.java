/*
 * Links EmptyComActivity's text view and two buttons to views in its layout, and sends clicks on
 * both buttons to onViewClicked. The one-argument constructor searches from the window's decor
 * view. unbind clears the fields and removes the click listeners, using the two stored views so
 * they need no second lookup.
 */
package com.zenmeno.carmanager.module.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenmeno.carmanager.R;

public class EmptyComActivity_ViewBinding implements Unbinder {
  private EmptyComActivity target;

  private View bnCreatecomView;
  private View bnIncomView;

  @UiThread
  public EmptyComActivity_ViewBinding(EmptyComActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EmptyComActivity_ViewBinding(final EmptyComActivity target, View source) {
    this.target = target;

    View view;
    target.textView6 = Utils.findRequiredViewAsType(source, R.id.textView6, "field 'textView6'", TextView.class);
    // The error text names both the field and the method, because this view serves both.
    view = Utils.findRequiredView(source, R.id.bn_createcom, "field 'bnCreatecom' and method 'onViewClicked'");
    target.bnCreatecom = Utils.castView(view, R.id.bn_createcom, "field 'bnCreatecom'", Button.class);
    bnCreatecomView = view;
    // DebouncingOnClickListener ignores clicks that arrive before the previous click has been
    // handled, so quick repeated taps call onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bn_incom, "field 'bnIncom' and method 'onViewClicked'");
    target.bnIncom = Utils.castView(view, R.id.bn_incom, "field 'bnIncom'", Button.class);
    bnIncomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EmptyComActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView6 = null;
    target.bnCreatecom = null;
    target.bnIncom = null;

    // Removing the listeners stops the buttons from holding the activity through the anonymous
    // listener classes.
    bnCreatecomView.setOnClickListener(null);
    bnCreatecomView = null;
    bnIncomView.setOnClickListener(null);
    bnIncomView = null;
  }
}
