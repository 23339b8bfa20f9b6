/*
 * Binds TaskFragment's layout to its fields. The constructor looks up the task list, three tab
 * labels, the move bar, the tab row, a background view and the swipe refresh layout under the
 * given source view. Clicks on all three tab labels go to the same onViewClicked method, which
 * tells them apart by view id. unbind clears every field on the fragment and detaches the three
 * click listeners, and it may run only once per binding.
 */
package com.zenmeno.carmanager.module.task;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenmeno.carmanager.R;

public class TaskFragment_ViewBinding implements Unbinder {
  private TaskFragment target;

  private View tvItem1ClickView;

  private View tvItem2ClickView;

  private View tvItem3ClickView;

  /**
   * Only the two-argument form exists, so the caller must supply the root view to search.
   */
  public TaskFragment_ViewBinding(final TaskFragment target, View source) {
    this.target = target;

    View view;
    target.rvTaskList = Utils.findRequiredViewAsType(source, R.id.task_list, "field 'rvTaskList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_item1, "field 'tvItem1' and method 'onViewClicked'");
    target.tvItem1 = Utils.castView(view, R.id.tv_item1, "field 'tvItem1'", TextView.class);
    tvItem1ClickView = view;
    // DebouncingOnClickListener drops clicks that arrive right after another, so a fast double tap
    // calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_item2, "field 'tvItem2' and method 'onViewClicked'");
    target.tvItem2 = Utils.castView(view, R.id.tv_item2, "field 'tvItem2'", TextView.class);
    tvItem2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_item3, "field 'tvItem3' and method 'onViewClicked'");
    target.tvItem3 = Utils.castView(view, R.id.tv_item3, "field 'tvItem3'", TextView.class);
    tvItem3ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.moveBar = Utils.findRequiredViewAsType(source, R.id.moveBar, "field 'moveBar'", ImageView.class);
    target.llTabs = Utils.findRequiredViewAsType(source, R.id.ll_tabs, "field 'llTabs'", LinearLayout.class);
    // viewBackground is bound as a plain View, so no cast is made.
    target.viewBackground = Utils.findRequiredView(source, R.id.viewbackground, "field 'viewBackground'");
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    TaskFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvTaskList = null;
    target.tvItem1 = null;
    target.tvItem2 = null;
    target.tvItem3 = null;
    target.moveBar = null;
    target.llTabs = null;
    target.viewBackground = null;
    target.swipeRefreshLayout = null;

    // Listeners are removed through the views kept here, since the fragment's fields were already
    // set to null above.
    tvItem1ClickView.setOnClickListener(null);
    tvItem1ClickView = null;
    tvItem2ClickView.setOnClickListener(null);
    tvItem2ClickView = null;
    tvItem3ClickView.setOnClickListener(null);
    tvItem3ClickView = null;
  }
}
