/*
 * Wires the pickup-car screen's views to fields of PickupCarActivity and sends their touch and
 * click events back to the activity; unbind undoes all of it. The constructor looks up each view
 * by resource id under one root, casts it to the field's type and assigns it. Eight of those views
 * also get a listener, and each of them is kept in a private field of this class so unbind can
 * detach that listener later. Unbind works once: it clears target, so a second call throws
 * IllegalStateException.
 */
package com.zenmeno.carmanager.module.task.pickupCar;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenmeno.carmanager.R;

public class PickupCarActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled. Unbind sets it to null, and that null is what marks
     * the binding as already cleared.
     */
    private PickupCarActivity target;

    /**
     * These eight fields hold the views that received listeners. They are separate from the
     * target's fields, so unbind can still reach the views after it has nulled those fields.
     */
    private View tvOwnerinfoView;
    private View tvRenterinfoView;
    private View ivCopyView;
    private View buttonDoView;
    private View tvGetCarImgView;
    private View tvReturnCarImgView;
    private View titleGetCarImgView;
    private View titleReturnCarImgView;

    /**
     * Uses the window's decor view as the root, so every id is searched in the whole activity
     * window. Call it only after setContentView; otherwise the required lookups find nothing and
     * throw.
     */
    public PickupCarActivity_ViewBinding(PickupCarActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * findRequiredViewAsType throws if the id is absent under source or the view is not of the
     * given class. The quoted string is only the description used in that error message. A layout
     * change that drops or retypes one of these ids therefore fails here, at bind time, rather
     * than later as a NullPointerException in the activity.
     */
    public PickupCarActivity_ViewBinding(final PickupCarActivity target, View source) {
        this.target = target;

        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
        target.rlState = Utils.findRequiredViewAsType(source, R.id.rl_state, "field 'rlState'", RelativeLayout.class);
        target.tvDescribeTitle = Utils.findRequiredViewAsType(source, R.id.tv_describe_title, "field 'tvDescribeTitle'", TextView.class);
        target.tvOrderDescribe = Utils.findRequiredViewAsType(source, R.id.tv_order_describe, "field 'tvOrderDescribe'", TextView.class);
        target.rlDescribe = Utils.findRequiredViewAsType(source, R.id.rl_describe, "field 'rlDescribe'", RelativeLayout.class);
        target.tvExpectTime = Utils.findRequiredViewAsType(source, R.id.tv_expect_time, "field 'tvExpectTime'", TextView.class);
        target.tvAddressFrom = Utils.findRequiredViewAsType(source, R.id.tv_address_from, "field 'tvAddressFrom'", TextView.class);
        // Scratch variable reused for every view that needs both a field and a listener: each one
        // is looked up once, cast for the field, stored for unbind and then given its listener.
        View view;
        view = Utils.findRequiredView(source, R.id.tv_ownerinfo, "field 'tvOwnerinfo' and method 'onTouch'");
        target.tvOwnerinfo = Utils.castView(view, R.id.tv_ownerinfo, "field 'tvOwnerinfo'", TextView.class);
        tvOwnerinfoView = view;
        // Returns whatever target.onTouch returns, so the activity decides whether the event is
        // consumed. When it returns true, the view's own touch handling does not run for that
        // event.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View p0, MotionEvent p1) {
                return target.onTouch(p0, p1);
            }
        });
        target.tvCarno = Utils.findRequiredViewAsType(source, R.id.tv_carno, "field 'tvCarno'", TextView.class);
        target.tvAddressTo = Utils.findRequiredViewAsType(source, R.id.tv_address_to, "field 'tvAddressTo'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_renterinfo, "field 'tvRenterinfo' and method 'onTouch'");
        target.tvRenterinfo = Utils.castView(view, R.id.tv_renterinfo, "field 'tvRenterinfo'", TextView.class);
        tvRenterinfoView = view;
        // Shares the same onTouch handler as the owner-info view; the activity tells the two apart
        // by the View passed as p0.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View p0, MotionEvent p1) {
                return target.onTouch(p0, p1);
            }
        });
        target.tvTaskstarttime = Utils.findRequiredViewAsType(source, R.id.tv_taskstarttime, "field 'tvTaskstarttime'", TextView.class);
        target.tvTaskid = Utils.findRequiredViewAsType(source, R.id.tv_taskid, "field 'tvTaskid'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_copy, "field 'ivCopy' and method 'onViewClicked'");
        target.ivCopy = Utils.castView(view, R.id.iv_copy, "field 'ivCopy'", TextView.class);
        ivCopyView = view;
        // DebouncingOnClickListener drops a second click that arrives before the first one has
        // been handled, so a quick double tap calls onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // This button, the copy view and the four image views below all route to the same
        // onViewClicked, so that method has to branch on the clicked view's id.
        view = Utils.findRequiredView(source, R.id.button_do, "field 'buttonDo' and method 'onViewClicked'");
        target.buttonDo = Utils.castView(view, R.id.button_do, "field 'buttonDo'", Button.class);
        buttonDoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvArriveTimeGet = Utils.findRequiredViewAsType(source, R.id.tv_arriveTime_get, "field 'tvArriveTimeGet'", TextView.class);
        target.titleGetCarTimeGet = Utils.findRequiredViewAsType(source, R.id.title_getCarTime_get, "field 'titleGetCarTimeGet'", TextView.class);
        target.tvGetCarTime = Utils.findRequiredViewAsType(source, R.id.tv_getCarTime, "field 'tvGetCarTime'", TextView.class);
        target.titleArriveTimeDeliver = Utils.findRequiredViewAsType(source, R.id.title_arriveTime_deliver, "field 'titleArriveTimeDeliver'", TextView.class);
        target.tvArriveTimeDeliver = Utils.findRequiredViewAsType(source, R.id.tv_arriveTime_deliver, "field 'tvArriveTimeDeliver'", TextView.class);
        target.titleDeliverCarTime = Utils.findRequiredViewAsType(source, R.id.title_deliverCarTime, "field 'titleDeliverCarTime'", TextView.class);
        target.tvDeliverCarTime = Utils.findRequiredViewAsType(source, R.id.tv_deliverCarTime, "field 'tvDeliverCarTime'", TextView.class);
        target.tvTitleTaskreceivetime = Utils.findRequiredViewAsType(source, R.id.tv_title_taskreceivetime, "field 'tvTitleTaskreceivetime'", TextView.class);
        target.tvTaskreceivetime = Utils.findRequiredViewAsType(source, R.id.tv_taskreceivetime, "field 'tvTaskreceivetime'", TextView.class);
        target.tvTitleTaskid = Utils.findRequiredViewAsType(source, R.id.tv_title_taskid, "field 'tvTitleTaskid'", TextView.class);
        target.tl1 = Utils.findRequiredViewAsType(source, R.id.tl1, "field 'tl1'", TableLayout.class);
        target.trTaskstarttime = Utils.findRequiredViewAsType(source, R.id.tr_taskstarttime, "field 'trTaskstarttime'", TableRow.class);
        target.trArriveTimeGet = Utils.findRequiredViewAsType(source, R.id.tr_arriveTime_get, "field 'trArriveTimeGet'", TableRow.class);
        target.trGetCarTime = Utils.findRequiredViewAsType(source, R.id.tr_getCarTime, "field 'trGetCarTime'", TableRow.class);
        target.trArriveTimeDeliver = Utils.findRequiredViewAsType(source, R.id.tr_arriveTime_deliver, "field 'trArriveTimeDeliver'", TableRow.class);
        target.trDeliverCarTime = Utils.findRequiredViewAsType(source, R.id.tr_deliverCarTime, "field 'trDeliverCarTime'", TableRow.class);
        // The two image labels and the two image titles that follow are wired the same way, each
        // with its own stored reference for unbind.
        view = Utils.findRequiredView(source, R.id.tv_getCarImg, "field 'tvGetCarImg' and method 'onViewClicked'");
        target.tvGetCarImg = Utils.castView(view, R.id.tv_getCarImg, "field 'tvGetCarImg'", TextView.class);
        tvGetCarImgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_returnCarImg, "field 'tvReturnCarImg' and method 'onViewClicked'");
        target.tvReturnCarImg = Utils.castView(view, R.id.tv_returnCarImg, "field 'tvReturnCarImg'", TextView.class);
        tvReturnCarImgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.title_getCarImg, "field 'titleGetCarImg' and method 'onViewClicked'");
        target.titleGetCarImg = Utils.castView(view, R.id.title_getCarImg, "field 'titleGetCarImg'", TextView.class);
        titleGetCarImgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.title_returnCarImg, "field 'titleReturnCarImg' and method 'onViewClicked'");
        target.titleReturnCarImg = Utils.castView(view, R.id.title_returnCarImg, "field 'titleReturnCarImg'", TextView.class);
        titleReturnCarImgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Reads target into a local and clears the field before doing anything else, so a repeated
        // call hits the guard instead of touching views again.
        PickupCarActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping these references means the activity's fields no longer keep the bound views
        // reachable after unbinding.
        target.tvStatus = null;
        target.rlState = null;
        target.tvDescribeTitle = null;
        target.tvOrderDescribe = null;
        target.rlDescribe = null;
        target.tvExpectTime = null;
        target.tvAddressFrom = null;
        target.tvOwnerinfo = null;
        target.tvCarno = null;
        target.tvAddressTo = null;
        target.tvRenterinfo = null;
        target.tvTaskstarttime = null;
        target.tvTaskid = null;
        target.ivCopy = null;
        target.buttonDo = null;
        target.tvArriveTimeGet = null;
        target.titleGetCarTimeGet = null;
        target.tvGetCarTime = null;
        target.titleArriveTimeDeliver = null;
        target.tvArriveTimeDeliver = null;
        target.titleDeliverCarTime = null;
        target.tvDeliverCarTime = null;
        target.tvTitleTaskreceivetime = null;
        target.tvTaskreceivetime = null;
        target.tvTitleTaskid = null;
        target.tl1 = null;
        target.trTaskstarttime = null;
        target.trArriveTimeGet = null;
        target.trGetCarTime = null;
        target.trArriveTimeDeliver = null;
        target.trDeliverCarTime = null;
        target.tvGetCarImg = null;
        target.tvReturnCarImg = null;
        target.titleGetCarImg = null;
        target.titleReturnCarImg = null;

        // Listeners are removed through the stored references because the target fields are
        // already null by this point. Each anonymous listener captures target, so a listener left
        // attached would keep the activity reachable from its view.
        tvOwnerinfoView.setOnTouchListener(null);
        tvOwnerinfoView = null;
        tvRenterinfoView.setOnTouchListener(null);
        tvRenterinfoView = null;
        ivCopyView.setOnClickListener(null);
        ivCopyView = null;
        buttonDoView.setOnClickListener(null);
        buttonDoView = null;
        tvGetCarImgView.setOnClickListener(null);
        tvGetCarImgView = null;
        tvReturnCarImgView.setOnClickListener(null);
        tvReturnCarImgView = null;
        titleGetCarImgView.setOnClickListener(null);
        titleGetCarImgView = null;
        titleReturnCarImgView.setOnClickListener(null);
        titleReturnCarImgView = null;
    }
}
