/*
 * Connects RenewalActivity's fields and click handling to the views of its layout, and undoes that
 * in unbind. The constructor finds each required view under the source view, casts it to the
 * field's type and stores it on the target. Four clickable views also get a debounced listener
 * that calls target.onViewClicked, and each is kept in its own field so unbind can detach it
 * later. unbind may run only once: it nulls the target's view fields, removes the four listeners
 * and throws on a second call.
 */
package com.zenmeno.carmanager.module.order.renewal;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenmeno.carmanager.R;

public class RenewalActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It is set by the constructor and cleared by unbind, which treats
   * null as the sign that unbinding has already happened.
   */
  private RenewalActivity target;

  /**
   * Holds the view found for R.id.rlTime so that unbind can remove its click listener. The next
   * three fields do the same for btnRenewal, btnSend and btnPaid.
   */
  private View view2131296989;

  private View view2131296367;

  private View view2131296369;

  private View view2131296365;

  /**
   * Binds against the window's decor view, so the layout holding these ids must already be set on
   * the activity. Utils.findRequiredView throws when an id is not found.
   */
  public RenewalActivity_ViewBinding(RenewalActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups run in order and each one throws if its view is missing or has the wrong type, so a
   * failure partway leaves the earlier fields already assigned on the target.
   */
  public RenewalActivity_ViewBinding(final RenewalActivity target, View source) {
    this.target = target;

    View view;
    // The description text is used in the failure message if the id is absent. It names both the
    // field and the click method because this one view serves both.
    view = Utils.findRequiredView(source, R.id.rlTime, "field 'rlTIme' and method 'onViewClicked'");
    // castView checks the found view against RelativeLayout and fails with the description if the
    // view has another type.
    target.rlTIme = Utils.castView(view, R.id.rlTime, "field 'rlTIme'", RelativeLayout.class);
    view2131296989 = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a fast double
    // tap produces a single onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four clickable views route to this same handler, so the clicked view passed in is
        // the only thing that tells the callers apart.
        target.onViewClicked(p0);
      }
    });
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tvStartTime, "field 'tvStartTime'", TextView.class);
    target.tvTotalTime = Utils.findRequiredViewAsType(source, R.id.tvTotalTime, "field 'tvTotalTime'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tvEndTime, "field 'tvEndTime'", TextView.class);
    target.tvTotalDay = Utils.findRequiredViewAsType(source, R.id.tvTotalDay, "field 'tvTotalDay'", TextView.class);
    // tvRent is bound as an EditText, unlike the TextView fields around it, and the cast fails if
    // the layout holds a different type for this id.
    target.tvRent = Utils.findRequiredViewAsType(source, R.id.tvRent, "field 'tvRent'", EditText.class);
    // rentLine is kept as a plain View, so no type check is made.
    target.rentLine = Utils.findRequiredView(source, R.id.rentLine, "field 'rentLine'");
    target.tvRentUnit = Utils.findRequiredViewAsType(source, R.id.tvRentUnit, "field 'tvRentUnit'", TextView.class);
    target.tvPlatformGuaranteeDaily = Utils.findRequiredViewAsType(source, R.id.tvPlatformGuaranteeDaily, "field 'tvPlatformGuaranteeDaily'", TextView.class);
    target.tvPlatformGuarantee = Utils.findRequiredViewAsType(source, R.id.tvPlatformGuarantee, "field 'tvPlatformGuarantee'", TextView.class);
    target.tvAllGuaranteeDaily = Utils.findRequiredViewAsType(source, R.id.tvAllGuaranteeDaily, "field 'tvAllGuaranteeDaily'", TextView.class);
    target.tvAllGuarantee = Utils.findRequiredViewAsType(source, R.id.tvAllGuarantee, "field 'tvAllGuarantee'", TextView.class);
    target.tvNightFeeDaily = Utils.findRequiredViewAsType(source, R.id.tvNightFeeDaily, "field 'tvNightFeeDaily'", TextView.class);
    target.tvNightFee = Utils.findRequiredViewAsType(source, R.id.tvNightFee, "field 'tvNightFee'", TextView.class);
    target.tvTotalFee = Utils.findRequiredViewAsType(source, R.id.tvTotalFee, "field 'tvTotalFee'", TextView.class);
    target.tvValidDepose = Utils.findRequiredViewAsType(source, R.id.tvValidDepose, "field 'tvValidDepose'", TextView.class);
    target.tvCarDepose = Utils.findRequiredViewAsType(source, R.id.tvCarDepose, "field 'tvCarDepose'", TextView.class);
    target.rlTips = Utils.findRequiredViewAsType(source, R.id.rlTips, "field 'rlTips'", RelativeLayout.class);
    // The local view variable is reused. Each clickable block copies it into its own field before
    // the next lookup overwrites it.
    view = Utils.findRequiredView(source, R.id.btnRenewal, "field 'btnRenewal' and method 'onViewClicked'");
    target.btnRenewal = Utils.castView(view, R.id.btnRenewal, "field 'btnRenewal'", Button.class);
    view2131296367 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSend, "field 'btnSend' and method 'onViewClicked'");
    target.btnSend = Utils.castView(view, R.id.btnSend, "field 'btnSend'", Button.class);
    view2131296369 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnPaid, "field 'btnPaid' and method 'onViewClicked'");
    target.btnPaid = Utils.castView(view, R.id.btnPaid, "field 'btnPaid'", Button.class);
    view2131296365 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_xian_hint = Utils.findRequiredViewAsType(source, R.id.tv_xian_hint, "field 'tv_xian_hint'", TextView.class);
  }

  @Override
  public void unbind() {
    RenewalActivity target = this.target;
    // A null target means unbind has already run, so a second call throws instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the remaining steps means any later call fails the check above.
    this.target = null;

    // Nulling each field drops the activity's references to the views.
    target.rlTIme = null;
    target.tvStartTime = null;
    target.tvTotalTime = null;
    target.tvEndTime = null;
    target.tvTotalDay = null;
    target.tvRent = null;
    target.rentLine = null;
    target.tvRentUnit = null;
    target.tvPlatformGuaranteeDaily = null;
    target.tvPlatformGuarantee = null;
    target.tvAllGuaranteeDaily = null;
    target.tvAllGuarantee = null;
    target.tvNightFeeDaily = null;
    target.tvNightFee = null;
    target.tvTotalFee = null;
    target.tvValidDepose = null;
    target.tvCarDepose = null;
    target.rlTips = null;
    target.btnRenewal = null;
    target.btnSend = null;
    target.btnPaid = null;
    target.tv_xian_hint = null;

    // Each anonymous listener captures target, so removing it drops that reference from the view
    // back to the activity. The field is then cleared as well.
    view2131296989.setOnClickListener(null);
    view2131296989 = null;
    view2131296367.setOnClickListener(null);
    view2131296367 = null;
    view2131296369.setOnClickListener(null);
    view2131296369 = null;
    view2131296365.setOnClickListener(null);
    view2131296365 = null;
  }
}
