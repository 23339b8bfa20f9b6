/*
 * Connects ShareRenterActivity's annotated fields and its click handler to the layout.
 * ButterKnife.bind finds this class by name and calls the one-argument constructor, which looks
 * the views up under the window's decor view. Each required view is found and cast, and the three
 * clickable ones forward taps to onViewClicked. The fields view2131296606, view2131296607 and
 * view2131296693 keep those clickable views so that unbind can detach their listeners after
 * clearing every bound field.
 */
package com.zenmeno.carmanager.module.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenmeno.carmanager.R;

public class ShareRenterActivity_ViewBinding implements Unbinder {
  private ShareRenterActivity target;

  private View view2131296606;

  private View view2131296607;

  private View view2131296693;

  @UiThread
  public ShareRenterActivity_ViewBinding(ShareRenterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareRenterActivity_ViewBinding(final ShareRenterActivity target, View source) {
    this.target = target;

    View view;
    target.ivQrShareRenter = Utils.findRequiredViewAsType(source, R.id.iv_qr_share_renter, "field 'ivQrShareRenter'", ImageView.class);
    // findRequiredView throws IllegalStateException, naming the field and method from this
    // description, when the layout lacks the id; the same view is then cast for the field and also
    // kept for unbind.
    view = Utils.findRequiredView(source, R.id.ib_save, "field 'ibSave' and method 'onViewClicked'");
    target.ibSave = Utils.castView(view, R.id.ib_save, "field 'ibSave'", ImageButton.class);
    view2131296606 = view;
    // The debouncing listener lets only the first of several taps in the same frame reach
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_share, "field 'ibShare' and method 'onViewClicked'");
    target.ibShare = Utils.castView(view, R.id.ib_share, "field 'ibShare'", ImageButton.class);
    view2131296607 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scrollView'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131296693 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.root, "field 'rlRoot'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareRenterActivity target = this.target;
    // A second unbind fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivQrShareRenter = null;
    target.ibSave = null;
    target.ibShare = null;
    target.scrollView = null;
    target.ivBack = null;
    target.rlRoot = null;

    // The listeners are removed so the stored views no longer hold anonymous listeners that
    // reference the activity.
    view2131296606.setOnClickListener(null);
    view2131296606 = null;
    view2131296607.setOnClickListener(null);
    view2131296607 = null;
    view2131296693.setOnClickListener(null);
    view2131296693 = null;
  }
}
