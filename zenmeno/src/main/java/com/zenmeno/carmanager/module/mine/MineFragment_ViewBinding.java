/*
 * Connects MineFragment's fields to views in its layout and sends clicks on 21 of those views to
 * the fragment's onViewClicked, each through a DebouncingOnClickListener. Views that are only
 * clicked, and not kept as fields, are still remembered in private fields here so unbind can
 * remove their listeners. The constructor runs once per created view hierarchy. unbind reverses
 * it, first nulling the fragment's fields and then detaching every listener, and it may run only
 * once.
 */
package com.zenmeno.carmanager.module.mine;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenmeno.carmanager.R;

/**
 * View binder for MineFragment: fills the bound fields and routes every clickable view to
 * onViewClicked, which tells them apart by view id.
 */
public class MineFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. It becomes null after unbind, which is how a repeated unbind is
   * detected.
   */
  private MineFragment target;
  /**
   * Each of these holds a clicked view so unbind can detach its listener, including views that
   * have no field in the fragment.
   */
  private View imageUserIconView;
  private View p1View;
  private View p2View;
  private View p3View;
  private View p4View;
  private View p5View;
  private View rlMyIntegralView;
  private View tvSettingView;
  private View rlSettingView;
  private View rlMyProfitView;
  private View tvUserNameView;
  private View rlAddModelView;
  private View rlAddShopView;
  private View rlFindCarView;
  private View tvUserPhoneView;
  private View rlAddorgView;
  private View rlAddstaffView;
  private View shareCarView;
  private View imageQrCodeView;
  private View tvProfitDetailView;
  private View ttInviteView;

  /**
   * source is the root of the fragment's inflated layout. Ids outside it are not found, and the
   * required lookups then throw.
   */
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // The message names both the field and the method, so a missing id reports every binding that
    // depends on it.
    view = Utils.findRequiredView(source, R.id.image_user_icon, "field 'imageUserIcon' and method 'onViewClicked'");
    // castView fails if the view at image_user_icon is not an ImageView, so changing the widget in
    // the layout means changing the field type too.
    target.imageUserIcon = Utils.castView(view, R.id.image_user_icon, "field 'imageUserIcon'", ImageView.class);
    imageUserIconView = view;
    // The debouncing listener ignores further clicks until the main thread has run once more, so a
    // quick double tap reaches onViewClicked only once. The flag is shared by all such listeners,
    // so two different views tapped in the same instant count as one click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every click passes the tapped view itself, so onViewClicked has to branch on its id.
        target.onViewClicked(p0);
      }
    });
    // p1 to p5 are wired the same way: each is kept as a TextView field and is also clickable.
    view = Utils.findRequiredView(source, R.id.p1, "field 'p1' and method 'onViewClicked'");
    target.p1 = Utils.castView(view, R.id.p1, "field 'p1'", TextView.class);
    p1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.p2, "field 'p2' and method 'onViewClicked'");
    target.p2 = Utils.castView(view, R.id.p2, "field 'p2'", TextView.class);
    p2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.p3, "field 'p3' and method 'onViewClicked'");
    target.p3 = Utils.castView(view, R.id.p3, "field 'p3'", TextView.class);
    p3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.p4, "field 'p4' and method 'onViewClicked'");
    target.p4 = Utils.castView(view, R.id.p4, "field 'p4'", TextView.class);
    p4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.p5, "field 'p5' and method 'onViewClicked'");
    target.p5 = Utils.castView(view, R.id.p5, "field 'p5'", TextView.class);
    p5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rl_my_integral, rl_add_model, rl_add_shop, rl_find_car and rl_addorg are found only for
    // their clicks. The fragment holds no field for them, so only this binder's private references
    // reach them.
    view = Utils.findRequiredView(source, R.id.rl_my_integral, "method 'onViewClicked'");
    rlMyIntegralView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The id tv_setting fills the field tvsetting. Field names and ids need not match, and only
    // the id decides the lookup.
    view = Utils.findRequiredView(source, R.id.tv_setting, "field 'tvsetting' and method 'onViewClicked'");
    target.tvsetting = Utils.castView(view, R.id.tv_setting, "field 'tvsetting'", TextView.class);
    tvSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_setting, "field 'rlSetting' and method 'onViewClicked'");
    target.rlSetting = Utils.castView(view, R.id.rl_setting, "field 'rlSetting'", RelativeLayout.class);
    rlSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_profit, "field 'rlMyProfit' and method 'onViewClicked'");
    target.rlMyProfit = Utils.castView(view, R.id.rl_my_profit, "field 'rlMyProfit'", RelativeLayout.class);
    rlMyProfitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_name, "field 'tvUserName' and method 'onViewClicked'");
    target.tvUserName = Utils.castView(view, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    tvUserNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_add_model, "method 'onViewClicked'");
    rlAddModelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_add_shop, "method 'onViewClicked'");
    rlAddShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_find_car, "method 'onViewClicked'");
    rlFindCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_user_phone fills the field userPhone, while the listener reference kept here is
    // tvUserPhoneView.
    view = Utils.findRequiredView(source, R.id.tv_user_phone, "field 'userPhone' and method 'onViewClicked'");
    target.userPhone = Utils.castView(view, R.id.tv_user_phone, "field 'userPhone'", TextView.class);
    tvUserPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rl_addorg is the clickable row. The fragment's rlAddorg field comes from a different id,
    // rl_add_org, which is bound further down without a listener.
    view = Utils.findRequiredView(source, R.id.rl_addorg, "method 'onViewClicked'");
    rlAddorgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_addstaff, "field 'rlAddstaff' and method 'onViewClicked'");
    target.rlAddstaff = Utils.castView(view, R.id.rl_addstaff, "field 'rlAddstaff'", RelativeLayout.class);
    rlAddstaffView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // share_car fills the field rlShareCar.
    view = Utils.findRequiredView(source, R.id.share_car, "field 'rlShareCar' and method 'onViewClicked'");
    target.rlShareCar = Utils.castView(view, R.id.share_car, "field 'rlShareCar'", RelativeLayout.class);
    shareCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_qr_code, "field 'imageQrCode' and method 'onViewClicked'");
    target.imageQrCode = Utils.castView(view, R.id.image_qr_code, "field 'imageQrCode'", ImageView.class);
    imageQrCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_profit_detail, "field 'tvProfitDetail' and method 'onViewClicked'");
    target.tvProfitDetail = Utils.castView(view, R.id.tv_profit_detail, "field 'tvProfitDetail'", TextView.class);
    tvProfitDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tt_invite, "field 'ttInvite' and method 'onViewClicked'");
    target.ttInvite = Utils.castView(view, R.id.tt_invite, "field 'ttInvite'", TextView.class);
    ttInviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on the views are bound as fields only, with no click handling, so unbind has no
    // listeners to clean up for them.
    target.tvUserRole = Utils.findRequiredViewAsType(source, R.id.tv_user_role, "field 'tvUserRole'", TextView.class);
    target.rlAddorg = Utils.findRequiredViewAsType(source, R.id.rl_add_org, "field 'rlAddorg'", RelativeLayout.class);
    target.rlMineheader = Utils.findRequiredViewAsType(source, R.id.rl_mine_header, "field 'rlMineheader'", RelativeLayout.class);
    target.mineRoot = Utils.findRequiredViewAsType(source, R.id.mine_root, "field 'mineRoot'", RelativeLayout.class);
    // viewbackground is taken as a plain View, so any widget type works at that id.
    target.viewbackground = Utils.findRequiredView(source, R.id.viewbackground, "field 'viewbackground'");
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.rvMenu = Utils.findRequiredViewAsType(source, R.id.rv_menu, "field 'rvMenu'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MineFragment target = this.target;
    // Checking and nulling target first makes a second unbind throw rather than touch the views
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled so the fragment no longer holds the old view hierarchy after its view
    // is destroyed.
    target.imageUserIcon = null;
    target.tvUserName = null;
    target.userPhone = null;
    target.tvUserRole = null;
    target.tvProfitDetail = null;
    target.p1 = null;
    target.p2 = null;
    target.p3 = null;
    target.p4 = null;
    target.p5 = null;
    target.tvsetting = null;
    target.imageQrCode = null;
    target.rlSetting = null;
    target.rlMyProfit = null;
    target.rlAddorg = null;
    target.rlAddstaff = null;
    target.rlMineheader = null;
    target.mineRoot = null;
    target.rlShareCar = null;
    target.viewbackground = null;
    target.llContent = null;
    target.ttInvite = null;
    target.rvMenu = null;

    // Each stored click view loses its listener, which refers to the fragment, and then the
    // reference here is dropped.
    imageUserIconView.setOnClickListener(null);
    imageUserIconView = null;
    p1View.setOnClickListener(null);
    p1View = null;
    p2View.setOnClickListener(null);
    p2View = null;
    p3View.setOnClickListener(null);
    p3View = null;
    p4View.setOnClickListener(null);
    p4View = null;
    p5View.setOnClickListener(null);
    p5View = null;
    rlMyIntegralView.setOnClickListener(null);
    rlMyIntegralView = null;
    tvSettingView.setOnClickListener(null);
    tvSettingView = null;
    rlSettingView.setOnClickListener(null);
    rlSettingView = null;
    rlMyProfitView.setOnClickListener(null);
    rlMyProfitView = null;
    tvUserNameView.setOnClickListener(null);
    tvUserNameView = null;
    rlAddModelView.setOnClickListener(null);
    rlAddModelView = null;
    rlAddShopView.setOnClickListener(null);
    rlAddShopView = null;
    rlFindCarView.setOnClickListener(null);
    rlFindCarView = null;
    tvUserPhoneView.setOnClickListener(null);
    tvUserPhoneView = null;
    rlAddorgView.setOnClickListener(null);
    rlAddorgView = null;
    rlAddstaffView.setOnClickListener(null);
    rlAddstaffView = null;
    shareCarView.setOnClickListener(null);
    shareCarView = null;
    imageQrCodeView.setOnClickListener(null);
    imageQrCodeView = null;
    tvProfitDetailView.setOnClickListener(null);
    tvProfitDetailView = null;
    ttInviteView.setOnClickListener(null);
    ttInviteView = null;
  }
}
