/*
 * Binds InviteOwnerActivity's views by id into its package-private fields. Clicks on bn_invite and
 * tv_invited_cord go to the activity's onViewClicked through ButterKnife debouncing listeners.
 * unbind reverses every field assignment and listener, and it may run only once.
 */
package com.zenmeno.carmanager.module.mine;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenmeno.carmanager.R;

public class InviteOwnerActivity_ViewBinding implements Unbinder {
  private InviteOwnerActivity target;

  /**
   * The clicked views are kept so that unbind can remove their listeners.
   */
  private View bnInviteClickView;

  private View tvInvitedCordClickView;

  public InviteOwnerActivity_ViewBinding(InviteOwnerActivity target) {
    // The activity overload searches the window's decor view, so setContentView must already have
    // run.
    this(target, target.getWindow().getDecorView());
  }

  public InviteOwnerActivity_ViewBinding(final InviteOwnerActivity target, View source) {
    this.target = target;

    // If the id is missing or the view has the wrong type, a required lookup throws
    // IllegalStateException, and the description string names the field in that message.
    target.ivWechatqr = Utils.findRequiredViewAsType(source, R.id.iv_wechatqr, "field 'ivWechatqr'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.bn_invite, "field 'bnInvite' and method 'onViewClicked'");
    target.bnInvite = Utils.castView(view, R.id.bn_invite, "field 'bnInvite'", Button.class);
    bnInviteClickView = view;
    // The debouncing listener drops a click that comes right after another, so quick double taps
    // do not open the popup or web page twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_invited_cord, "field 'tvInvitedCord' and method 'onViewClicked'");
    target.tvInvitedCord = Utils.castView(view, R.id.tv_invited_cord, "field 'tvInvitedCord'", TextView.class);
    tvInvitedCordClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.llRule = Utils.findRequiredViewAsType(source, R.id.ll_rule, "field 'llRule'", LinearLayout.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", FrameLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
  }

  @Override
  public void unbind() {
    InviteOwnerActivity target = this.target;
    // target is set to null below, so a second unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivWechatqr = null;
    target.bnInvite = null;
    target.tvInvitedCord = null;
    target.llRule = null;
    target.root = null;
    target.tvName = null;

    // Removing the listeners stops the views from holding the listener objects, which refer to the
    // activity.
    bnInviteClickView.setOnClickListener(null);
    bnInviteClickView = null;
    tvInvitedCordClickView.setOnClickListener(null);
    tvInvitedCordClickView = null;
  }
}
