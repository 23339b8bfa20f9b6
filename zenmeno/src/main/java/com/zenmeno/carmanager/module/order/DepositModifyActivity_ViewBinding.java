/*
 * Binds the views of the deposit-modify layout to DepositModifyActivity's fields and sends clicks
 * on etFirst and btnModify to the activity's onViewClick. The constructor finds each view by id
 * under the source view and casts it to the field's type. It keeps the two clickable views so
 * their listeners can be removed later. unbind reverses all of this and may run only once; a
 * second call throws.
 */
package com.zenmeno.carmanager.module.order;

import android.support.constraint.Group;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenmeno.carmanager.R;

public class DepositModifyActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first thing in unbind, so a null here means the bindings
   * are already gone.
   */
  private DepositModifyActivity target;

  /**
   * Kept only so that unbind can remove the click listener set on this view.
   */
  private View etFirstView;

  private View btnModifyView;

  /**
   * Uses the window's decor view as the search root, so every lookup covers the whole activity
   * window; the layout must be set before this runs or the required lookups fail.
   */
  public DepositModifyActivity_ViewBinding(DepositModifyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DepositModifyActivity_ViewBinding(final DepositModifyActivity target, View source) {
    this.target = target;

    View view;
    target.tvFirstLabel = Utils.findRequiredViewAsType(source, R.id.tvFirstLabel, "field 'tvFirstLabel'", TextView.class);
    // Looked up untyped first and cast separately because the untyped reference is also needed for
    // the listener and for unbind.
    view = Utils.findRequiredView(source, R.id.etFirst, "field 'etFirst' and method 'onViewClick'");
    target.etFirst = Utils.castView(view, R.id.etFirst, "field 'etFirst'", EditText.class);
    etFirstView = view;
    // The debouncing listener drops repeat taps that arrive too close together, so a double tap
    // calls onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.tvSecondLabel = Utils.findRequiredViewAsType(source, R.id.tvSecondLabel, "field 'tvSecondLabel'", TextView.class);
    target.etSecond = Utils.findRequiredViewAsType(source, R.id.etSecond, "field 'etSecond'", EditText.class);
    target.tvThirdLabel = Utils.findRequiredViewAsType(source, R.id.tvThirdLabel, "field 'tvThirdLabel'", TextView.class);
    target.etThird = Utils.findRequiredViewAsType(source, R.id.etThird, "field 'etThird'", EditText.class);
    target.rvFirst = Utils.findRequiredViewAsType(source, R.id.rvFirst, "field 'rvFirst'", RecyclerView.class);
    target.rvSecond = Utils.findRequiredViewAsType(source, R.id.rvSecond, "field 'rvSecond'", RecyclerView.class);
    target.rvThird = Utils.findRequiredViewAsType(source, R.id.rvThird, "field 'rvThird'", RecyclerView.class);
    target.rvForth = Utils.findRequiredViewAsType(source, R.id.rvForth, "field 'rvForth'", RecyclerView.class);
    target.tvFirstImageLabel = Utils.findRequiredViewAsType(source, R.id.tvFirstImageLabel, "field 'tvFirstImageLabel'", TextView.class);
    target.groupFirst = Utils.findRequiredViewAsType(source, R.id.groupFirst, "field 'groupFirst'", Group.class);
    target.groupSecond = Utils.findRequiredViewAsType(source, R.id.groupSecond, "field 'groupSecond'", Group.class);
    // Same two-step lookup as etFirst: the field gets the Button cast, and the raw view is kept
    // for its listener.
    view = Utils.findRequiredView(source, R.id.btnModify, "field 'btnModify' and method 'onViewClick'");
    target.btnModify = Utils.castView(view, R.id.btnModify, "field 'btnModify'", Button.class);
    btnModifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    DepositModifyActivity target = this.target;
    // Reads and clears the target before the fields are nulled, so a repeated unbind fails here
    // instead of touching the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvFirstLabel = null;
    target.etFirst = null;
    target.tvSecondLabel = null;
    target.etSecond = null;
    target.tvThirdLabel = null;
    target.etThird = null;
    target.rvFirst = null;
    target.rvSecond = null;
    target.rvThird = null;
    target.rvForth = null;
    target.tvFirstImageLabel = null;
    target.groupFirst = null;
    target.groupSecond = null;
    target.btnModify = null;

    // Removing the listeners drops the anonymous classes that hold the activity, so the views no
    // longer reach it.
    etFirstView.setOnClickListener(null);
    etFirstView = null;
    btnModifyView.setOnClickListener(null);
    btnModifyView = null;
  }
}
