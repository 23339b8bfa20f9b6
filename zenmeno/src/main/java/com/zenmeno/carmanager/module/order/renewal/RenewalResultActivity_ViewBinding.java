/*
 * Connects RenewalResultActivity's four view fields to the views in its layout, and sends clicks
 * on both buttons to the activity's onViewClicked. unbind reverses every link and may run only
 * once.
 */
package com.zenmeno.carmanager.module.order.renewal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenmeno.carmanager.R;

public class RenewalResultActivity_ViewBinding implements Unbinder {
  private RenewalResultActivity target;

  private View btnSendView;
  private View btnGetView;

  @UiThread
  public RenewalResultActivity_ViewBinding(RenewalResultActivity target) {
    // Uses the window's decor view as the root, so the binding must happen after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RenewalResultActivity_ViewBinding(final RenewalResultActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view is not of the
    // given type.
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tvResult, "field 'tvResult'", TextView.class);
    target.tvResultTips = Utils.findRequiredViewAsType(source, R.id.tvResultTips, "field 'tvResultTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnSend, "field 'btnSend' and method 'onViewClicked'");
    target.btnSend = Utils.castView(view, R.id.btnSend, "field 'btnSend'", Button.class);
    // The button view is kept separately so unbind can detach its listener after the activity's
    // field has been nulled.
    btnSendView = view;
    // DebouncingOnClickListener drops taps that arrive while an earlier tap is still being
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnGet, "field 'btnGet' and method 'onViewClicked'");
    target.btnGet = Utils.castView(view, R.id.btnGet, "field 'btnGet'", Button.class);
    btnGetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RenewalResultActivity target = this.target;
    // A second unbind call fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvResult = null;
    target.tvResultTips = null;
    target.btnSend = null;
    target.btnGet = null;

    // Listeners are removed so the views no longer hold a reference to the activity.
    btnSendView.setOnClickListener(null);
    btnSendView = null;
    btnGetView.setOnClickListener(null);
    btnGetView = null;
  }
}
