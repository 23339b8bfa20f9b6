/*
 * Connects ShareActivity to its layout: looks up five views by id from the given root, assigns
 * each to the matching activity field and sends clicks on the invite button to onViewClicked.
 * Lookups go through the window's decor view, so binding must follow setContentView. unbind clears
 * all five fields and the invite listener and may run only once.
 */
package com.zenmeno.carmanager.module.mine;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenmeno.carmanager.R;

/**
 * Implements ButterKnife's Unbinder so ButterKnife.bind in the activity can return it for release.
 */
public class ShareActivity_ViewBinding implements Unbinder {
  private ShareActivity target;

  /**
   * Only the invite button is kept, because it is the one view given a listener.
   */
  private View bnInviteView;

  public ShareActivity_ViewBinding(ShareActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShareActivity_ViewBinding(final ShareActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType both finds and type-checks, failing when the id is missing or the
    // view has another class.
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    target.ivWechatqr = Utils.findRequiredViewAsType(source, R.id.iv_wechatqr, "field 'ivWechatqr'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bn_invite, "field 'bnInvite' and method 'onViewClicked'");
    target.bnInvite = Utils.castView(view, R.id.bn_invite, "field 'bnInvite'", Button.class);
    bnInviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The activity method takes no argument, so the clicked view is not passed on.
        target.onViewClicked();
      }
    });
    target.rlForsave = Utils.findRequiredViewAsType(source, R.id.rl_forsave, "field 'rlForsave'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ShareActivity target = this.target;
    // A second unbind throws here, because the first one has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBg = null;
    target.ivWechatqr = null;
    target.tvName = null;
    target.bnInvite = null;
    target.rlForsave = null;

    bnInviteView.setOnClickListener(null);
    bnInviteView = null;
  }
}
