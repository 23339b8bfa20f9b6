/*
 * Connects LogOffActivity's fields and clicks to the views of its layout. The constructor looks up
 * each required view by id, casts it into the activity's field, and routes both buttons' clicks to
 * onViewClicked through a debouncing listener. unbind reverses this by clearing the fields and
 * listeners, and it may run only once.
 */
package com.zenmeno.carmanager.module.mine;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenmeno.carmanager.R;

public class LogOffActivity_ViewBinding implements Unbinder {
  private LogOffActivity target;

  private View bnCommitView;
  private View bnExitView;

  public LogOffActivity_ViewBinding(LogOffActivity target) {
    // The one-argument form searches the activity's whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  public LogOffActivity_ViewBinding(final LogOffActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description if the id is absent from the layout, so a
    // layout that drops bn_commit breaks at bind time.
    view = Utils.findRequiredView(source, R.id.bn_commit, "field 'bnCommit' and method 'onViewClicked'");
    target.bnCommit = Utils.castView(view, R.id.bn_commit, "field 'bnCommit'", Button.class);
    bnCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bn_exit, "field 'bnExit' and method 'onViewClicked'");
    target.bnExit = Utils.castView(view, R.id.bn_exit, "field 'bnExit'", Button.class);
    bnExitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlApply = Utils.findRequiredViewAsType(source, R.id.rl_apply, "field 'rlApply'", RelativeLayout.class);
    target.rlResult = Utils.findRequiredViewAsType(source, R.id.rl_result, "field 'rlResult'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    LogOffActivity target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bnCommit = null;
    target.bnExit = null;
    target.rlApply = null;
    target.rlResult = null;

    // The listeners are removed so the buttons no longer reference the activity through the
    // forwarding callbacks.
    bnCommitView.setOnClickListener(null);
    bnCommitView = null;
    bnExitView.setOnClickListener(null);
    bnExitView = null;
  }
}
