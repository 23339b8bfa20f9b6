/*
 * Connects AddStaffActivity to its layout. The constructor looks up each required view by id,
 * stores the two EditTexts, the TextView and the Button in the activity's fields, and routes
 * clicks on tv_sendcode, bn_add and bn_add1 to onViewClicked through debounced listeners. The
 * three clickable views are kept so that unbind can remove their listeners. unbind nulls the
 * activity fields and refuses a second call.
 */
package com.zenmeno.carmanager.module.mine.addStaff;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenmeno.carmanager.R;

public class AddStaffActivity_ViewBinding implements Unbinder {
  private AddStaffActivity target;

  private View sendCodeView;
  private View addView;
  private View add1View;

  public AddStaffActivity_ViewBinding(AddStaffActivity activity) {
    // Searches from the window's decor view, so any id inside the activity's content is found.
    this(activity, activity.getWindow().getDecorView());
  }

  public AddStaffActivity_ViewBinding(final AddStaffActivity target, View source) {
    this.target = target;

    View view;
    // If the id is missing, or the view has another type, lookup fails with an error that names
    // the field described in this string.
    target.etStaffphoneNumber = Utils.findRequiredViewAsType(source, R.id.et_staffphone, "field 'etStaffphoneNumber'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_sendcode, "field 'tvSendcode' and method 'onViewClicked'");
    target.tvSendcode = Utils.castView(view, R.id.tv_sendcode, "field 'tvSendcode'", TextView.class);
    sendCodeView = view;
    // DebouncingOnClickListener drops a second click that arrives before the first one is handled,
    // so a quick double tap sends one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bn_add, "field 'bnAdd' and method 'onViewClicked'");
    target.bnAdd = Utils.castView(view, R.id.bn_add, "field 'bnAdd'", Button.class);
    addView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // bn_add1 has a click handler but no field in the activity, so only add1View keeps a reference
    // to it.
    view = Utils.findRequiredView(source, R.id.bn_add1, "method 'onViewClicked'");
    add1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddStaffActivity target = this.target;
    // target doubles as a bound flag; it is cleared before the fields, so a repeated unbind throws
    // instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etStaffphoneNumber = null;
    target.etCode = null;
    target.tvSendcode = null;
    target.bnAdd = null;

    // Listeners are removed so that the views no longer hold a reference to the activity.
    sendCodeView.setOnClickListener(null);
    sendCodeView = null;
    addView.setOnClickListener(null);
    addView = null;
    add1View.setOnClickListener(null);
    add1View = null;
  }
}
