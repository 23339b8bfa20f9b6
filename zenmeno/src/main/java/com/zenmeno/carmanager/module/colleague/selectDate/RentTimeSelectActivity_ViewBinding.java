/*
 * Looks up RentTimeSelectActivity's views by id, assigns them to the activity's fields, and clears
 * them again on unbind. Binding must happen after the content view is set. Every lookup is
 * required and fails for a missing id or a view of the wrong type. unbind may run only once, and a
 * second call throws.
 */
package com.zenmeno.carmanager.module.colleague.selectDate;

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

/**
 * Binds RentTimeSelectActivity's views in activity_corent_date, the layout it shares with
 * RenewalTimeSelectActivity, and the title bar's tv_title. Each lookup throws if its id is missing.
 */
public class RentTimeSelectActivity_ViewBinding implements Unbinder {
  private RentTimeSelectActivity target;

  @UiThread
  public RentTimeSelectActivity_ViewBinding(RentTimeSelectActivity target) {
    // Uses the window's decor view as the root, so ids in the title bar, such as tv_title and
    // rl_tool, are found as well as those in the content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RentTimeSelectActivity_ViewBinding(RentTimeSelectActivity target, View source) {
    this.target = target;

    // Each call names its field in the message, so a failed lookup says which binding broke. The
    // type check casts the found view, so img_to_right must be a TextView and iv_calendar an
    // ImageView.
    target.calendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'calendarView'", CalendarView.class);
    target.btnBookCarSave = Utils.findRequiredViewAsType(source, R.id.btn_book_car_save, "field 'btnBookCarSave'", Button.class);
    target.tvMonthDay = Utils.findRequiredViewAsType(source, R.id.tv_monthDay, "field 'tvMonthDay'", TextView.class);
    target.tvYear = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'tvYear'", TextView.class);
    target.tvLunar = Utils.findRequiredViewAsType(source, R.id.tv_lunar, "field 'tvLunar'", TextView.class);
    target.tvCurrentDay = Utils.findRequiredViewAsType(source, R.id.tv_current_day, "field 'tvCurrentDay'", TextView.class);
    target.flCurrent = Utils.findRequiredViewAsType(source, R.id.fl_current, "field 'flCurrent'", FrameLayout.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    target.tvTimeTotal = Utils.findRequiredViewAsType(source, R.id.tv_time_total, "field 'tvTimeTotal'", TextView.class);
    target.llyShowRentTime = Utils.findRequiredViewAsType(source, R.id.lly_show_rent_time, "field 'llyShowRentTime'", LinearLayout.class);
    target.calendarLayout = Utils.findRequiredViewAsType(source, R.id.calendarLayout, "field 'calendarLayout'", CalendarLayout.class);
    target.ibCalendar = Utils.findRequiredViewAsType(source, R.id.iv_calendar, "field 'ibCalendar'", ImageView.class);
    target.imgToRight = Utils.findRequiredViewAsType(source, R.id.img_to_right, "field 'imgToRight'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.rlTool = Utils.findRequiredViewAsType(source, R.id.rl_tool, "field 'rlTool'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied into a local and the field nulled first, so a second unbind sees null
    // and throws instead of clearing twice.
    RentTimeSelectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once every field is nulled, the activity no longer holds these views, and any code that uses
    // the fields after unbind gets null.
    target.calendarView = null;
    target.btnBookCarSave = null;
    target.tvMonthDay = null;
    target.tvYear = null;
    target.tvLunar = null;
    target.tvCurrentDay = null;
    target.flCurrent = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.tvTimeTotal = null;
    target.llyShowRentTime = null;
    target.calendarLayout = null;
    target.ibCalendar = null;
    target.imgToRight = null;
    target.tv_title = null;
    target.rlTool = null;
  }
}
