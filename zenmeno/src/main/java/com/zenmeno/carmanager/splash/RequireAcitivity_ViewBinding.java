/*
 * Wires a RequireAcitivity's view fields and button clicks to views found under a root view, and
 * undoes that wiring on request. The constructor looks up each required view by id and assigns it
 * into the activity. It gives both buttons debounced click listeners that forward to the
 * activity's onViewClicked. The two button views are kept in fields so that unbind can detach
 * those listeners later. unbind may run only once, because it nulls target and a second call
 * throws.
 */
package com.zenmeno.carmanager.splash;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenmeno.carmanager.R;

public class RequireAcitivity_ViewBinding implements Unbinder {
  private RequireAcitivity target;

  /**
   * Keeps the NO button view so unbind can remove the listener set on it.
   */
  private View view2131296320;

  private View view2131296321;

  public RequireAcitivity_ViewBinding(RequireAcitivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public RequireAcitivity_ViewBinding(final RequireAcitivity target, View source) {
    this.target = target;

    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", ConstraintLayout.class);
    target.rvPers = Utils.findRequiredViewAsType(source, R.id.rl_pers, "field 'rvPers'", RecyclerView.class);
    target.tv_aggree_pri = Utils.findRequiredViewAsType(source, R.id.tv_aggree_pri, "field 'tv_aggree_pri'", TextView.class);
    View view;
    // The description string only feeds the error raised when the id is not found under source.
    view = Utils.findRequiredView(source, R.id.bn_NO, "field 'bnNO' and method 'onViewClicked'");
    target.bnNO = Utils.castView(view, R.id.bn_NO, "field 'bnNO'", Button.class);
    view2131296320 = view;
    // The clicked view is passed on so the single onViewClicked method can serve both buttons.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.bn_YES, "field 'bnYES' and method 'onViewClicked'");
    target.bnYES = Utils.castView(view, R.id.bn_YES, "field 'bnYES'", Button.class);
    view2131296321 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    RequireAcitivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.rvPers = null;
    target.tv_aggree_pri = null;
    target.bnNO = null;
    target.bnYES = null;

    // The anonymous listeners capture target, so they are detached here to stop the views
    // referencing the activity.
    view2131296320.setOnClickListener(null);
    view2131296320 = null;
    view2131296321.setOnClickListener(null);
    view2131296321 = null;
  }
}
