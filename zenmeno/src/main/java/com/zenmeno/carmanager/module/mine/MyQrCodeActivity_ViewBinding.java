/*
 * Generated binder that looks up each view field of MyQrCodeActivity by id in the given root. It
 * wires the save button to onViewClicked() and both tab labels to onViewClicked(View), then clears
 * everything in unbind. It must run before the activity touches its views, and unbind works only
 * once.
 */
package com.zenmeno.carmanager.module.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenmeno.carmanager.R;

public class MyQrCodeActivity_ViewBinding implements Unbinder {
  private MyQrCodeActivity target;

  private View buttonSaveView;

  private View tvAppView;

  private View tvWechatView;

  @UiThread
  public MyQrCodeActivity_ViewBinding(MyQrCodeActivity target) {
    // With no explicit root, the window's decor view is searched, so setContentView must already
    // have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyQrCodeActivity_ViewBinding(final MyQrCodeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the layout lacks the id or the view has another type; the
    // quoted string names the field in that error.
    target.imageUserIcon = Utils.findRequiredViewAsType(source, R.id.image_user_icon, "field 'imageUserIcon'", ImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.userPhone = Utils.findRequiredViewAsType(source, R.id.tv_user_phone, "field 'userPhone'", TextView.class);
    target.imageMyQr = Utils.findRequiredViewAsType(source, R.id.image_my_qr, "field 'imageMyQr'", ImageView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    // Lookup and cast are separate steps so the same view can be stored in the field and also kept
    // in buttonSaveView, which lets unbind detach its listener.
    view = Utils.findRequiredView(source, R.id.button_save, "field 'buttonSave' and method 'onViewClicked'");
    target.buttonSave = Utils.castView(view, R.id.button_save, "field 'buttonSave'", Button.class);
    buttonSaveView = view;
    // DebouncingOnClickListener filters out rapid repeat clicks before they reach the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.rlForsave = Utils.findRequiredViewAsType(source, R.id.rl_forsave, "field 'rlForsave'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_app, "field 'tvApp' and method 'onViewClicked'");
    target.tvApp = Utils.castView(view, R.id.tv_app, "field 'tvApp'", TextView.class);
    tvAppView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so that onViewClicked(View) can switch on its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wechat, "field 'tvWechat' and method 'onViewClicked'");
    target.tvWechat = Utils.castView(view, R.id.tv_wechat, "field 'tvWechat'", TextView.class);
    tvWechatView = view;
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
    MyQrCodeActivity target = this.target;
    // Because target is nulled on the first call, a second unbind is refused with this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageUserIcon = null;
    target.tvUserName = null;
    target.userPhone = null;
    target.imageMyQr = null;
    target.tvRemark = null;
    target.buttonSave = null;
    target.rlForsave = null;
    target.tvApp = null;
    target.tvWechat = null;

    // Removing the listeners stops the views from holding references back to the activity.
    buttonSaveView.setOnClickListener(null);
    buttonSaveView = null;
    tvAppView.setOnClickListener(null);
    tvAppView = null;
    tvWechatView.setOnClickListener(null);
    tvWechatView = null;
  }
}
