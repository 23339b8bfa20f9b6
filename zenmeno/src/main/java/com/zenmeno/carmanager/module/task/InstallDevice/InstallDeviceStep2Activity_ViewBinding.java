/*
 * Connects the activity's annotated view fields to views found by id and disconnects them again,
 * as ButterKnife's Unbinder. The constructor looks up each id in the source view and assigns the
 * cast view to the matching field on the target. unbind nulls every field and the stored target,
 * so binding is one-shot and a second unbind throws.
 */
package com.zenmeno.carmanager.module.task.InstallDevice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenmeno.carmanager.R;

public class InstallDeviceStep2Activity_ViewBinding implements Unbinder {
  private InstallDeviceStep2Activity target;

  @UiThread
  public InstallDeviceStep2Activity_ViewBinding(InstallDeviceStep2Activity target) {
    // With no source given, the window's decor view is searched, so the activity's content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InstallDeviceStep2Activity_ViewBinding(InstallDeviceStep2Activity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with the quoted field description when the id is missing or the
    // view has another type, rather than leaving the field null.
    target.tvCarNo = Utils.findRequiredViewAsType(source, R.id.tv_car_no, "field 'tvCarNo'", TextView.class);
    // view1 is kept as a plain View, so no type cast is checked for it.
    target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
    target.taskStatusTitle = Utils.findRequiredViewAsType(source, R.id.task_status_title, "field 'taskStatusTitle'", TextView.class);
    target.tvLastTime = Utils.findRequiredViewAsType(source, R.id.tv_last_time, "field 'tvLastTime'", TextView.class);
    target.tvLastTimeTitle = Utils.findRequiredViewAsType(source, R.id.tv_last_time_title, "field 'tvLastTimeTitle'", TextView.class);
    target.taskStatusTitle2 = Utils.findRequiredViewAsType(source, R.id.task_status_title2, "field 'taskStatusTitle2'", TextView.class);
    target.tvFinishNumber = Utils.findRequiredViewAsType(source, R.id.tv_finish_number, "field 'tvFinishNumber'", TextView.class);
    target.deviceList = Utils.findRequiredViewAsType(source, R.id.device_list, "field 'deviceList'", RecyclerView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InstallDeviceStep2Activity target = this.target;
    // The target is cleared below before the fields are nulled, so a repeated call reaches this
    // throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCarNo = null;
    target.view1 = null;
    target.taskStatusTitle = null;
    target.tvLastTime = null;
    target.tvLastTimeTitle = null;
    target.taskStatusTitle2 = null;
    target.tvFinishNumber = null;
    target.deviceList = null;
    target.tvStatus = null;
  }
}
