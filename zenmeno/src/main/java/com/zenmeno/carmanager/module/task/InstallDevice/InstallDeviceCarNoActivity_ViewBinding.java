/*
 * Finds the title, plate input, next button, clear icon and input container of an
 * InstallDeviceCarNoActivity by ID. Clicks on the button and the icon go to its onViewClicked.
 * unbind reverses this: it nulls the fields, detaches both listeners, and may run only once.
 */
package com.zenmeno.carmanager.module.task.InstallDevice;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenmeno.carmanager.R;

public class InstallDeviceCarNoActivity_ViewBinding implements Unbinder {
  private InstallDeviceCarNoActivity target;

  /**
   * This field and ivDeleteView are saved only so that unbind can detach the listener set on each.
   */
  private View buttonNextView;

  private View ivDeleteView;

  public InstallDeviceCarNoActivity_ViewBinding(InstallDeviceCarNoActivity target) {
    // The activity's decor view is the search root, so the layout must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public InstallDeviceCarNoActivity_ViewBinding(final InstallDeviceCarNoActivity target,
      View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.editCarNo = Utils.findRequiredViewAsType(source, R.id.edit_car_no, "field 'editCarNo'", EditText.class);
    view = Utils.findRequiredView(source, R.id.button_next, "field 'buttonNext' and method 'onViewClicked'");
    target.buttonNext = Utils.castView(view, R.id.button_next, "field 'buttonNext'", Button.class);
    buttonNextView = view;
    // Both listeners call the same onViewClicked, which switches on the view ID to tell the button
    // from the icon.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'ivDelete' and method 'onViewClicked'");
    target.ivDelete = Utils.castView(view, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    ivDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rlInput is bound as a field only and gets no click listener.
    target.rlInput = Utils.findRequiredViewAsType(source, R.id.rl_input, "field 'rlInput'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    InstallDeviceCarNoActivity target = this.target;
    // target is nulled before the fields are cleared, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.editCarNo = null;
    target.buttonNext = null;
    target.ivDelete = null;
    target.rlInput = null;

    buttonNextView.setOnClickListener(null);
    buttonNextView = null;
    ivDeleteView.setOnClickListener(null);
    ivDeleteView = null;
  }
}
