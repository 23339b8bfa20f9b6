package com.zenmeno.carmanager.module.home.message;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.zenmeno.carmanager.R;

/**
 * Binds MessageActivity's views and its notification-settings button click to the decor view.
 */
public class MessageActivity_ViewBinding implements Unbinder {
  private MessageActivity target;

  private View viewOpenAppNotificationSetting;

  public MessageActivity_ViewBinding(MessageActivity target) {
    // With no explicit source, views are looked up in the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public MessageActivity_ViewBinding(final MessageActivity target, View source) {
    this.target = target;

    View view;
    target.llNotificationSetting = Utils.findRequiredViewAsType(source, R.id.llNotificationSetting, "field 'llNotificationSetting'", LinearLayout.class);
    // findRequiredView throws if the layout lacks this id, so the layout must keep it.
    view = Utils.findRequiredView(source, R.id.btnOpenAppNotificationSetting, "field 'btnOpenAppNotificationSetting' and method 'onViewClicked'");
    target.btnOpenAppNotificationSetting = Utils.castView(view, R.id.btnOpenAppNotificationSetting, "field 'btnOpenAppNotificationSetting'", Button.class);
    viewOpenAppNotificationSetting = view;
    // The debouncing listener drops repeat clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lRecyclerView = Utils.findRequiredViewAsType(source, R.id.rvMsg, "field 'lRecyclerView'", LRecyclerView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tvEmpty, "field 'tvEmpty'", TextView.class);
  }

  @Override
  public void unbind() {
    MessageActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llNotificationSetting = null;
    target.btnOpenAppNotificationSetting = null;
    target.lRecyclerView = null;
    target.tvEmpty = null;

    // The listener is cleared so the view no longer holds the activity.
    viewOpenAppNotificationSetting.setOnClickListener(null);
    viewOpenAppNotificationSetting = null;
  }
}
