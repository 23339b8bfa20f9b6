/*
 * Connects ManagerInviteActivity's button fields and clicks to its layout. The constructor finds
 * each required view by id, stores the two owner/renter buttons in the activity's fields, and
 * routes all three buttons' clicks to onViewClicked through a debouncing listener. unbind clears
 * those fields and listeners and may run only once.
 */
package com.zenmeno.carmanager.module.mine;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenmeno.carmanager.R;

public class ManagerInviteActivity_ViewBinding implements Unbinder {
  private ManagerInviteActivity target;

  private View bnInviteOwnerView;
  private View bnInviteRenterView;
  private View bnInviteView;

  public ManagerInviteActivity_ViewBinding(ManagerInviteActivity target) {
    // The one-argument form searches the activity's whole window decor view for the ids.
    this(target, target.getWindow().getDecorView());
  }

  public ManagerInviteActivity_ViewBinding(final ManagerInviteActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the layout lacks the id, so a missing
    // button surfaces at bind time rather than on click.
    view = Utils.findRequiredView(source, R.id.bn_invite_owner, "field 'bnInviteOwner' and method 'onViewClicked'");
    target.bnInviteOwner = Utils.castView(view, R.id.bn_invite_owner, "field 'bnInviteOwner'", Button.class);
    bnInviteOwnerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bn_invite_renter, "field 'bnInviteRenter' and method 'onViewClicked'");
    target.bnInviteRenter = Utils.castView(view, R.id.bn_invite_renter, "field 'bnInviteRenter'", Button.class);
    bnInviteRenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // bn_invite has no field on the activity; only its click is bound, so unbind clears its
    // listener but no field.
    view = Utils.findRequiredView(source, R.id.bn_invite, "method 'onViewClicked'");
    bnInviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ManagerInviteActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bnInviteOwner = null;
    target.bnInviteRenter = null;

    // Removing each listener drops the reference from the button back to the activity.
    bnInviteOwnerView.setOnClickListener(null);
    bnInviteOwnerView = null;
    bnInviteRenterView.setOnClickListener(null);
    bnInviteRenterView = null;
    bnInviteView.setOnClickListener(null);
    bnInviteView = null;
  }
}
