/*
 * Attaches fifteen view fields of RenewalTimeSelectActivity to views found by id in its layout,
 * and nulls them all again on unbind. No click listeners are set here. Any click handling must be
 * wired by the activity itself.
 */
package com.zenmeno.carmanager.module.order.renewal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.zenmeno.carmanager.R;

public class RenewalTimeSelectActivity_ViewBinding implements Unbinder {
  private RenewalTimeSelectActivity target;

  @UiThread
  public RenewalTimeSelectActivity_ViewBinding(RenewalTimeSelectActivity target) {
    // The decor view is the search root, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required. One id missing from the layout, or a view of another type, makes the
   * constructor throw, and the fields after it stay unset.
   */
  @UiThread
  public RenewalTimeSelectActivity_ViewBinding(RenewalTimeSelectActivity target, View source) {
    this.target = target;

    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    target.llyShowRentTime = Utils.findRequiredViewAsType(source, R.id.lly_show_rent_time, "field 'llyShowRentTime'", LinearLayout.class);
    target.tvMonthDay = Utils.findRequiredViewAsType(source, R.id.tv_monthDay, "field 'tvMonthDay'", TextView.class);
    target.tvYear = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'tvYear'", TextView.class);
    target.tvLunar = Utils.findRequiredViewAsType(source, R.id.tv_lunar, "field 'tvLunar'", TextView.class);
    // The field ibCalendar is filled from the view with id iv_calendar, so the field name and id
    // differ.
    target.ibCalendar = Utils.findRequiredViewAsType(source, R.id.iv_calendar, "field 'ibCalendar'", ImageView.class);
    target.tvCurrentDay = Utils.findRequiredViewAsType(source, R.id.tv_current_day, "field 'tvCurrentDay'", TextView.class);
    target.flCurrent = Utils.findRequiredViewAsType(source, R.id.fl_current, "field 'flCurrent'", FrameLayout.class);
    // imgToRight is bound as a TextView, so the view with id img_to_right must be a TextView in
    // the layout.
    target.imgToRight = Utils.findRequiredViewAsType(source, R.id.img_to_right, "field 'imgToRight'", TextView.class);
    target.rlTool = Utils.findRequiredViewAsType(source, R.id.rl_tool, "field 'rlTool'", RelativeLayout.class);
    // These two views come from the com.haibin.calendarview library. They must be declared with
    // exactly these classes in the layout.
    target.calendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'calendarView'", CalendarView.class);
    target.calendarLayout = Utils.findRequiredViewAsType(source, R.id.calendarLayout, "field 'calendarLayout'", CalendarLayout.class);
    target.btnBookCarSave = Utils.findRequiredViewAsType(source, R.id.btn_book_car_save, "field 'btnBookCarSave'", Button.class);
    target.tvTimeTotal = Utils.findRequiredViewAsType(source, R.id.tv_time_total, "field 'tvTimeTotal'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RenewalTimeSelectActivity target = this.target;
    // Prevents double unbinding, which would otherwise leave this.target as a stale null check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are cleared in the same order they were bound. Any field added to the constructor
    // needs a matching line here.
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.llyShowRentTime = null;
    target.tvMonthDay = null;
    target.tvYear = null;
    target.tvLunar = null;
    target.ibCalendar = null;
    target.tvCurrentDay = null;
    target.flCurrent = null;
    target.imgToRight = null;
    target.rlTool = null;
    target.calendarView = null;
    target.calendarLayout = null;
    target.btnBookCarSave = null;
    target.tvTimeTotal = null;
  }
}
