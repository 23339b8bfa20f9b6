/*
 * Connects TaskInstallDeviceDetailActivity to its layout with Butter Knife. The constructor looks
 * up each required view by resource id and writes it straight into the activity's fields. It also
 * attaches debounced click listeners to four views, and all four call the activity's single
 * onViewClicked(View). Those four views are also kept in this object's own fields, so unbind can
 * still detach their listeners after it has nulled the activity's fields. Construct it only after
 * the activity's content view is set, and call unbind at most once, because a second call throws.
 */
package com.zenmeno.carmanager.module.task.InstallDevice;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenmeno.carmanager.R;

public class TaskInstallDeviceDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null here to detect a repeated call.
   */
  private TaskInstallDeviceDetailActivity target;

  /**
   * Kept apart from the activity's fields so the listeners can still be removed in unbind after
   * those fields are set to null.
   */
  private View contactOwnerClick;
  private View bindDeviceClick;
  private View tvOwnerInfoClick;
  private View copyTaskNumberClick;

  /**
   * Uses the window's decor view as the search root, so ids anywhere in the window are found.
   * setContentView must already have run or the lookups below fail.
   */
  public TaskInstallDeviceDetailActivity_ViewBinding(TaskInstallDeviceDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws IllegalStateException naming the quoted field when the id is absent from
   * source or the view is not of the expected class. A layout change that drops or retypes one of
   * these ids therefore fails at bind time instead of leaving a null field.
   */
  public TaskInstallDeviceDetailActivity_ViewBinding(final TaskInstallDeviceDetailActivity target,
      View source) {
    this.target = target;

    // Reused for every clickable view: found once, cast into the activity field, remembered for
    // unbind, then given a listener.
    View view;
    target.countDown = Utils.findRequiredViewAsType(source, R.id.count_down, "field 'countDown'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.statusTitle = Utils.findRequiredViewAsType(source, R.id.status_title, "field 'statusTitle'", TextView.class);
    target.statusDetail = Utils.findRequiredViewAsType(source, R.id.status_detail, "field 'statusDetail'", TextView.class);
    target.taskTitle = Utils.findRequiredViewAsType(source, R.id.task_title, "field 'taskTitle'", TextView.class);
    target.taskDetail = Utils.findRequiredViewAsType(source, R.id.task_detail, "field 'taskDetail'", TextView.class);
    view = Utils.findRequiredView(source, R.id.contact_owner, "field 'contactOwner' and method 'onViewClicked'");
    target.contactOwner = Utils.castView(view, R.id.contact_owner, "field 'contactOwner'", Button.class);
    contactOwnerClick = view;
    // DebouncingOnClickListener drops a click that arrives before clicks are re-enabled after the
    // previous one, so a quick double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four listeners pass the clicked view itself, so onViewClicked must tell them apart
        // by that view or its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bind_device, "field 'bindDevice' and method 'onViewClicked'");
    target.bindDevice = Utils.castView(view, R.id.bind_device, "field 'bindDevice'", Button.class);
    bindDeviceClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvNoTitle = Utils.findRequiredViewAsType(source, R.id.tv_no_title, "field 'tvNoTitle'", TextView.class);
    target.tvNo = Utils.findRequiredViewAsType(source, R.id.tv_no, "field 'tvNo'", TextView.class);
    target.tvOwnerInfoTitle = Utils.findRequiredViewAsType(source, R.id.tv_owner_info_title, "field 'tvOwnerInfoTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_owner_info, "field 'tvOwnerInfo' and method 'onViewClicked'");
    target.tvOwnerInfo = Utils.castView(view, R.id.tv_owner_info, "field 'tvOwnerInfo'", TextView.class);
    tvOwnerInfoClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDeviceInfoTitle = Utils.findRequiredViewAsType(source, R.id.tv_device_info_title, "field 'tvDeviceInfoTitle'", TextView.class);
    target.tvDeviceInfo = Utils.findRequiredViewAsType(source, R.id.tv_device_info, "field 'tvDeviceInfo'", TextView.class);
    target.tvTaskNoTitle = Utils.findRequiredViewAsType(source, R.id.tv_task_no_title, "field 'tvTaskNoTitle'", TextView.class);
    target.tvTaskNo = Utils.findRequiredViewAsType(source, R.id.tv_task_no, "field 'tvTaskNo'", TextView.class);
    // Casts are checked as well: R.id.scroll must be a ScrollView and the rl_ ids RelativeLayouts,
    // or binding throws.
    target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", ScrollView.class);
    target.tvTaskStarttimeTitle = Utils.findRequiredViewAsType(source, R.id.tv_task_starttime_title, "field 'tvTaskStarttimeTitle'", TextView.class);
    target.tvTaskStarttime = Utils.findRequiredViewAsType(source, R.id.tv_task_starttime, "field 'tvTaskStarttime'", TextView.class);
    target.tvTaskEndtimeTitle = Utils.findRequiredViewAsType(source, R.id.tv_task_endtime_title, "field 'tvTaskEndtimeTitle'", TextView.class);
    target.tvTaskEndtime = Utils.findRequiredViewAsType(source, R.id.tv_task_endtime, "field 'tvTaskEndtime'", TextView.class);
    target.llStatusUrgent = Utils.findRequiredViewAsType(source, R.id.ll_status_urgent, "field 'llStatusUrgent'", LinearLayout.class);
    target.tvCanelReason = Utils.findRequiredViewAsType(source, R.id.tv_canel_reason, "field 'tvCanelReason'", TextView.class);
    target.rlCanelReason = Utils.findRequiredViewAsType(source, R.id.rl_canel_reason, "field 'rlCanelReason'", RelativeLayout.class);
    target.tvTaskCanceltime = Utils.findRequiredViewAsType(source, R.id.tv_task_canceltime, "field 'tvTaskCanceltime'", TextView.class);
    target.rlTaskCanceltime = Utils.findRequiredViewAsType(source, R.id.rl_task_canceltime, "field 'rlTaskCanceltime'", RelativeLayout.class);
    target.rlTaskEndtime = Utils.findRequiredViewAsType(source, R.id.rl_task_endtime, "field 'rlTaskEndtime'", RelativeLayout.class);
    target.tvTaskUsetime = Utils.findRequiredViewAsType(source, R.id.tv_task_usetime, "field 'tvTaskUsetime'", TextView.class);
    target.rlTaskUsetime = Utils.findRequiredViewAsType(source, R.id.rl_task_usetime, "field 'rlTaskUsetime'", RelativeLayout.class);
    // The field name differs from its id, iv_copy, so keep both in mind when renaming either.
    view = Utils.findRequiredView(source, R.id.iv_copy, "field 'tvCopyTaskNumber' and method 'onViewClicked'");
    target.tvCopyTaskNumber = Utils.castView(view, R.id.iv_copy, "field 'tvCopyTaskNumber'", TextView.class);
    copyTaskNumberClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TaskInstallDeviceDetailActivity target = this.target;
    // A second call finds null and throws here instead of failing on the already-cleared click
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so the guard trips on any later call even if a step below throws.
    this.target = null;

    target.countDown = null;
    target.tvStatus = null;
    target.statusTitle = null;
    target.statusDetail = null;
    target.taskTitle = null;
    target.taskDetail = null;
    target.contactOwner = null;
    target.bindDevice = null;
    target.tvNoTitle = null;
    target.tvNo = null;
    target.tvOwnerInfoTitle = null;
    target.tvOwnerInfo = null;
    target.tvDeviceInfoTitle = null;
    target.tvDeviceInfo = null;
    target.tvTaskNoTitle = null;
    target.tvTaskNo = null;
    target.scroll = null;
    target.tvTaskStarttimeTitle = null;
    target.tvTaskStarttime = null;
    target.tvTaskEndtimeTitle = null;
    target.tvTaskEndtime = null;
    target.llStatusUrgent = null;
    target.tvCanelReason = null;
    target.rlCanelReason = null;
    target.tvTaskCanceltime = null;
    target.rlTaskCanceltime = null;
    target.rlTaskEndtime = null;
    target.tvTaskUsetime = null;
    target.rlTaskUsetime = null;
    target.tvCopyTaskNumber = null;

    // Goes through the saved references, since the activity's fields were nulled just above.
    contactOwnerClick.setOnClickListener(null);
    contactOwnerClick = null;
    bindDeviceClick.setOnClickListener(null);
    bindDeviceClick = null;
    tvOwnerInfoClick.setOnClickListener(null);
    tvOwnerInfoClick = null;
    copyTaskNumberClick.setOnClickListener(null);
    copyTaskNumberClick = null;
  }
}
