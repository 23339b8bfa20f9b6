/*
 * Connects NoRentSetActivity to its layout. It finds each required view by id under the source
 * view, casts it to the field's type and stores it in the activity. The two bulk-action texts, the
 * save button and tv_right each get a DebouncingOnClickListener that forwards to onViewClicked.
 * unbind reverses this by nulling the activity fields and removing the listeners, and it may be
 * called only once.
 */
package com.zenmeno.carmanager.module.car.rentalManage;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.zenmeno.carmanager.R;

public class NoRentSetActivity_ViewBinding implements Unbinder {
    private NoRentSetActivity target;
    private View viewWeekendNotRentable;
    private View viewWeekdaysNotRentable;
    private View viewSave;
    private View viewRight;

    public NoRentSetActivity_ViewBinding(NoRentSetActivity target) {
        // Uses the window's decor view as the root, so the activity's content view must already be
        // set. onCreate binds only after setContentView.
        this(target, target.getWindow().getDecorView());
    }

    public NoRentSetActivity_ViewBinding(final NoRentSetActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent, and the message names the field and
        // method given here.
        view = Utils.findRequiredView(source, R.id.tv_weekend_not_rentable, "field 'tvWeekendNotRentable' and method 'onViewClicked'");
        target.tvWeekendNotRentable = Utils.castView(view, R.id.tv_weekend_not_rentable, "field 'tvWeekendNotRentable'", TextView.class);
        viewWeekendNotRentable = view;
        // The debouncing listener drops a click that arrives right on the heels of another, so a
        // double tap does not run onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_weekdays_not_rentable, "field 'tvWeekdaysNotRentable' and method 'onViewClicked'");
        target.tvWeekdaysNotRentable = Utils.castView(view, R.id.tv_weekdays_not_rentable, "field 'tvWeekdaysNotRentable'", TextView.class);
        viewWeekdaysNotRentable = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These three views get fields only, with no listener.
        target.tvMonthDay = Utils.findRequiredViewAsType(source, R.id.tv_month_day, "field 'tvMonthDay'", TextView.class);
        target.calendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'calendarView'", CalendarView.class);
        target.calendarLayout = Utils.findRequiredViewAsType(source, R.id.calendarLayout, "field 'calendarLayout'", CalendarLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onViewClicked'");
        target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", Button.class);
        viewSave = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // tv_right gets a listener but no field, so the activity holds no reference to it and
        // reaches reset only through onViewClicked.
        view = Utils.findRequiredView(source, R.id.tv_right, "method 'onViewClicked'");
        viewRight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        NoRentSetActivity target = this.target;
        // The target is nulled first, so a second unbind throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvWeekendNotRentable = null;
        target.tvWeekdaysNotRentable = null;
        target.tvMonthDay = null;
        target.calendarView = null;
        target.calendarLayout = null;
        target.btnSave = null;
        // Removing the listeners stops the views from calling back into the activity after
        // unbinding.
        viewWeekendNotRentable.setOnClickListener(null);
        viewWeekendNotRentable = null;
        viewWeekdaysNotRentable.setOnClickListener(null);
        viewWeekdaysNotRentable = null;
        viewSave.setOnClickListener(null);
        viewSave = null;
        viewRight.setOnClickListener(null);
        viewRight = null;
    }
}
