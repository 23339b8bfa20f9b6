/*
 * Binds InviteRenterActivity's iv_back and iv_invite views into its ivBack and ivInvite fields.
 * Clicks on both views go through debouncing listeners to the activity's single onViewClicked
 * method. unbind clears the fields and listeners and may run only once.
 */
package com.zenmeno.carmanager.module.mine;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenmeno.carmanager.R;

public class InviteRenterActivity_ViewBinding implements Unbinder {
  private InviteRenterActivity target;

  /**
   * The clicked views are kept so that unbind can remove their listeners.
   */
  private View ivBackClickView;

  private View ivInviteClickView;

  public InviteRenterActivity_ViewBinding(InviteRenterActivity target) {
    // The activity overload uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public InviteRenterActivity_ViewBinding(final InviteRenterActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws IllegalStateException naming the field and method if iv_back is
    // absent from the layout.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_invite, "field 'ivInvite' and method 'onViewClicked'");
    target.ivInvite = Utils.castView(view, R.id.iv_invite, "field 'ivInvite'", ImageView.class);
    ivInviteClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    InviteRenterActivity target = this.target;
    // The binding is single-use: target is set to null below, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.ivInvite = null;

    // Clearing both listeners drops the views' references to the listener objects that call back
    // into the activity.
    ivBackClickView.setOnClickListener(null);
    ivBackClickView = null;
    ivInviteClickView.setOnClickListener(null);
    ivInviteClickView = null;
  }
}
