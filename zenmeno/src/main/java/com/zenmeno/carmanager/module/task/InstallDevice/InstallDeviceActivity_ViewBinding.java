/*
 * Connects the views of an InstallDeviceActivity to its fields by ID and routes clicks on the bind
 * button and both clear layouts to onViewClicked. Each lookup uses the required-view helpers,
 * which fail when the ID is absent or the view has another type. The three clickable views are
 * also kept in fields of their own, so unbind can detach their listeners after it has nulled the
 * activity's fields.
 */
package com.zenmeno.carmanager.module.task.InstallDevice;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenmeno.carmanager.R;

public class InstallDeviceActivity_ViewBinding implements Unbinder {
  private InstallDeviceActivity target;

  /**
   * This field and the two below are kept only so that unbind can remove the click listener set on
   * each view.
   */
  private View buttonBindView;

  private View llDelete1View;

  private View llDelete2View;

  public InstallDeviceActivity_ViewBinding(InstallDeviceActivity target) {
    // The activity's decor view is the search root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public InstallDeviceActivity_ViewBinding(final InstallDeviceActivity target, View source) {
    this.target = target;

    View view;
    target.title1 = Utils.findRequiredViewAsType(source, R.id.title1, "field 'title1'", TextView.class);
    target.title2 = Utils.findRequiredViewAsType(source, R.id.title2, "field 'title2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.button_bind, "field 'buttonBind' and method 'onViewClicked'");
    target.buttonBind = Utils.castView(view, R.id.button_bind, "field 'buttonBind'", Button.class);
    buttonBindView = view;
    // Each DebouncingOnClickListener passes the click on through doClick. All three listeners call
    // the same onViewClicked, which tells them apart by view ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etSnCode = Utils.findRequiredViewAsType(source, R.id.et_sn_code, "field 'etSnCode'", EditText.class);
    target.etActivationCode = Utils.findRequiredViewAsType(source, R.id.et_activation_code, "field 'etActivationCode'", EditText.class);
    target.ivDelete1 = Utils.findRequiredViewAsType(source, R.id.iv_delete1, "field 'ivDelete1'", ImageView.class);
    target.ivDelete2 = Utils.findRequiredViewAsType(source, R.id.iv_delete2, "field 'ivDelete2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_delete1, "field 'llDelete1' and method 'onViewClicked'");
    target.llDelete1 = Utils.castView(view, R.id.ll_delete1, "field 'llDelete1'", LinearLayout.class);
    llDelete1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_delete2, "field 'llDelete2' and method 'onViewClicked'");
    target.llDelete2 = Utils.castView(view, R.id.ll_delete2, "field 'llDelete2'", LinearLayout.class);
    llDelete2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InstallDeviceActivity target = this.target;
    // Unbinding is allowed once per binding; target is cleared first, so a repeated call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title1 = null;
    target.title2 = null;
    target.buttonBind = null;
    target.etSnCode = null;
    target.etActivationCode = null;
    target.ivDelete1 = null;
    target.ivDelete2 = null;
    target.llDelete1 = null;
    target.llDelete2 = null;

    // Removing the listeners drops the anonymous classes' hold on the activity, which they reach
    // through the final target parameter.
    buttonBindView.setOnClickListener(null);
    buttonBindView = null;
    llDelete1View.setOnClickListener(null);
    llDelete1View = null;
    llDelete2View.setOnClickListener(null);
    llDelete2View = null;
  }
}
