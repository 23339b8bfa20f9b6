/*
 * Connects AuthResultFragment to the view it inflated. Required lookups fill its eleven view
 * fields, and bn_tomanual, tv_redo and bn_back get debounced click listeners that call
 * onViewClicked. The three clickable views are kept so that unbind can remove their listeners.
 * unbind then nulls every field, and a second call throws IllegalStateException.
 */
package com.zenmeno.carmanager.module.mine.authDriving;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenmeno.carmanager.R;

public class AuthResultFragment_ViewBinding implements Unbinder {
  private AuthResultFragment target;

  private View tomanualView;
  private View redoView;
  private View backView;

  /**
   * Only the target-and-source constructor exists, so the fragment binds against the root view it
   * just inflated.
   */
  public AuthResultFragment_ViewBinding(final AuthResultFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup fails if the id is missing from frag_auth_result or has another type; the string
    // names the field in that error.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
    target.tvFailReason = Utils.findRequiredViewAsType(source, R.id.tv_fail_reason, "field 'tvFailReason'", TextView.class);
    // For clickable fields, the view is found once, cast into the field, and also given the
    // listener.
    view = Utils.findRequiredView(source, R.id.bn_tomanual, "field 'bnTomanual' and method 'onViewClicked'");
    target.bnTomanual = Utils.castView(view, R.id.bn_tomanual, "field 'bnTomanual'", Button.class);
    tomanualView = view;
    // Debounced, so a quick double tap does not run the same navigation twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_redo, "field 'tvRedo' and method 'onViewClicked'");
    target.tvRedo = Utils.castView(view, R.id.tv_redo, "field 'tvRedo'", TextView.class);
    redoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The failure panel must be a ConstraintLayout and the success panel a LinearLayout in the
    // layout, or the cast fails.
    target.llAuthdrivingFail = Utils.findRequiredViewAsType(source, R.id.ll_authdriving_fail, "field 'llAuthdrivingFail'", ConstraintLayout.class);
    target.tvLicenseNo = Utils.findRequiredViewAsType(source, R.id.tv_licenseNo, "field 'tvLicenseNo'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bn_back, "field 'bnBack' and method 'onViewClicked'");
    target.bnBack = Utils.castView(view, R.id.bn_back, "field 'bnBack'", Button.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llAuthdrivingSuccess = Utils.findRequiredViewAsType(source, R.id.ll_authdriving_success, "field 'llAuthdrivingSuccess'", LinearLayout.class);
    // t0 is bound even though the fragment shown here never reads it.
    target.t0 = Utils.findRequiredViewAsType(source, R.id.t0, "field 't0'", TextView.class);
  }

  @Override
  public void unbind() {
    AuthResultFragment target = this.target;
    // target serves as the bound flag, so unbinding twice throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.textView = null;
    target.tvFailReason = null;
    target.bnTomanual = null;
    target.tvRedo = null;
    target.llAuthdrivingFail = null;
    target.tvLicenseNo = null;
    target.tvName = null;
    target.bnBack = null;
    target.llAuthdrivingSuccess = null;
    target.t0 = null;

    // Listeners are cleared so that the views stop holding a reference to the fragment after its
    // view is destroyed.
    tomanualView.setOnClickListener(null);
    tomanualView = null;
    redoView.setOnClickListener(null);
    redoView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
