/*
 * Binds ten view fields of EndTimeSelectActivity to views found by id under a root view, and nulls
 * them again on unbind. The activity-only constructor uses the window's decor view as that root.
 * The fields hold views only between binding and unbind(). A binding can be unbound once; a second
 * call throws.
 */
package com.zenmeno.carmanager.module.order;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.zenmeno.carmanager.R;

public class EndTimeSelectActivity_ViewBinding implements Unbinder {
  private EndTimeSelectActivity target;

  public EndTimeSelectActivity_ViewBinding(EndTimeSelectActivity target) {
    // The decor view is the top of the activity's window, so every id in its content layout can be
    // found from it.
    this(target, target.getWindow().getDecorView());
  }

  public EndTimeSelectActivity_ViewBinding(EndTimeSelectActivity target, View source) {
    this.target = target;

    // Each lookup fails at bind time with an exception if the id is absent under source or the
    // view is not of the given type. The quoted string names the field in that error.
    target.tvMonthDay = Utils.findRequiredViewAsType(source, R.id.tv_month_day, "field 'tvMonthDay'", TextView.class);
    target.tvYear = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'tvYear'", TextView.class);
    target.tvLunar = Utils.findRequiredViewAsType(source, R.id.tv_lunar, "field 'tvLunar'", TextView.class);
    target.ibCalendar = Utils.findRequiredViewAsType(source, R.id.ib_calendar, "field 'ibCalendar'", ImageView.class);
    target.tvCurrentDay = Utils.findRequiredViewAsType(source, R.id.tv_current_day, "field 'tvCurrentDay'", TextView.class);
    target.flCurrent = Utils.findRequiredViewAsType(source, R.id.fl_current, "field 'flCurrent'", FrameLayout.class);
    target.imgToRight = Utils.findRequiredViewAsType(source, R.id.img_to_right, "field 'imgToRight'", TextView.class);
    target.rlTool = Utils.findRequiredViewAsType(source, R.id.rl_tool, "field 'rlTool'", RelativeLayout.class);
    target.calendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'calendarView'", CalendarView.class);
    target.calendarLayout = Utils.findRequiredViewAsType(source, R.id.calendarLayout, "field 'calendarLayout'", CalendarLayout.class);
  }

  @Override
  public void unbind() {
    EndTimeSelectActivity target = this.target;
    // The null check makes a second unbind fail loudly instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is nulled so the activity stops holding its views after unbind.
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
  }
}
