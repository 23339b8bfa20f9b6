/*
 * Connects SettingActivity to its layout: looks up ten views by id from the given root, stores
 * three of them in the activity's TextView fields and sends clicks on all ten to onViewClicked.
 * The constructor must run after the activity's content view is set, since lookups go through the
 * window's decor view. unbind reverses every step and may be called only once.
 */
package com.zenmeno.carmanager.module.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenmeno.carmanager.R;

/**
 * Implements ButterKnife's Unbinder so ButterKnife.bind in the activity can return it for later
 * release.
 */
public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind sees the null and throws.
   */
  private SettingActivity target;

  /**
   * Each clicked view is kept so unbind can remove its listener even for views that have no field
   * in the activity.
   */
  private View tvVersionView;
  private View tvServerPhoneView;
  private View tvLogoffView;
  private View loginOutView;
  private View rlAgreeView;
  private View rlPrivacyView;
  private View rlChangepwView;
  private View rlProposalView;
  private View rlAppointmentView;
  private View rlTrainingView;

  public SettingActivity_ViewBinding(SettingActivity target) {
    // Uses the whole window as the search root, which covers the layout set by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // ButterKnife's findRequiredView fails with an exception naming the field and method when the
    // id is absent, so the layout must contain all ten ids.
    view = Utils.findRequiredView(source, R.id.tv_version, "field 'tvVersion' and method 'onViewClicked'");
    // castView checks that the found view is a TextView before it is assigned.
    target.tvVersion = Utils.castView(view, R.id.tv_version, "field 'tvVersion'", TextView.class);
    tvVersionView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before onViewClicked sees them; the
    // activity's own 1000 ms check applies on top for the web-page rows.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view itself, which the activity's switch reads through getId.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_server_phone, "field 'tvServerPhone' and method 'onViewClicked'");
    target.tvServerPhone = Utils.castView(view, R.id.tv_server_phone, "field 'tvServerPhone'", TextView.class);
    tvServerPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_logoff, "field 'tvLogoff' and method 'onViewClicked'");
    target.tvLogoff = Utils.castView(view, R.id.tv_logoff, "field 'tvLogoff'", TextView.class);
    tvLogoffView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Listener only: the activity has no field for this view, so nothing is assigned.
    view = Utils.findRequiredView(source, R.id.login_out, "method 'onViewClicked'");
    loginOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_agree, "method 'onViewClicked'");
    rlAgreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_privacy, "method 'onViewClicked'");
    rlPrivacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_changepw, "method 'onViewClicked'");
    rlChangepwView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_proposal, "method 'onViewClicked'");
    rlProposalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_appointment, "method 'onViewClicked'");
    rlAppointmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_training, "method 'onViewClicked'");
    rlTrainingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears the activity fields first, then detaches and drops every stored view's listener.
   */
  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // Guards against a second unbind, where every field here is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvVersion = null;
    target.tvServerPhone = null;
    target.tvLogoff = null;

    tvVersionView.setOnClickListener(null);
    tvVersionView = null;
    tvServerPhoneView.setOnClickListener(null);
    tvServerPhoneView = null;
    tvLogoffView.setOnClickListener(null);
    tvLogoffView = null;
    loginOutView.setOnClickListener(null);
    loginOutView = null;
    rlAgreeView.setOnClickListener(null);
    rlAgreeView = null;
    rlPrivacyView.setOnClickListener(null);
    rlPrivacyView = null;
    rlChangepwView.setOnClickListener(null);
    rlChangepwView = null;
    rlProposalView.setOnClickListener(null);
    rlProposalView = null;
    rlAppointmentView.setOnClickListener(null);
    rlAppointmentView = null;
    rlTrainingView.setOnClickListener(null);
    rlTrainingView = null;
  }
}
