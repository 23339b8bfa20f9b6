/*
 * Connects the upload activity to its layout. The constructor finds each required view by id,
 * casts it, and stores it in the activity's package-visible fields. It gives the four clickable
 * views a debouncing listener, and every listener forwards to onViewClicked, which then switches
 * on the view id. unbind undoes this by nulling the fields and detaching the listeners; it may be
 * called only once.
 */
package com.zenmeno.carmanager.module.task.TrafficAgent;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenmeno.carmanager.R;

public class UploadHandTrafficActivity_ViewBinding implements Unbinder {
  private UploadHandTrafficActivity target;

  private View imageVoucherView;
  private View buttonBindView;
  private View imageLargeView;
  private View delPic1View;

  public UploadHandTrafficActivity_ViewBinding(UploadHandTrafficActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public UploadHandTrafficActivity_ViewBinding(final UploadHandTrafficActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, with this description in the message, and
    // castView throws if the view has another type.
    view = Utils.findRequiredView(source, R.id.image_voucher, "field 'imageVoucher' and method 'onViewClicked'");
    target.imageVoucher = Utils.castView(view, R.id.image_voucher, "field 'imageVoucher'", ImageView.class);
    // Kept so that unbind can later detach this listener.
    imageVoucherView = view;
    // The debouncing listener drops a repeat click that comes before the previous one is reset, so
    // a fast double tap does not open two popups or start two uploads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_bind, "field 'buttonBind' and method 'onViewClicked'");
    target.buttonBind = Utils.castView(view, R.id.button_bind, "field 'buttonBind'", Button.class);
    buttonBindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Views with no click handler are only looked up and cast.
    target.tvButtonTitle = Utils.findRequiredViewAsType(source, R.id.tv_button_title, "field 'tvButtonTitle'", TextView.class);
    target.rlBase = Utils.findRequiredViewAsType(source, R.id.rl_base, "field 'rlBase'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.image_large, "field 'imageLarge' and method 'onViewClicked'");
    target.imageLarge = Utils.castView(view, R.id.image_large, "field 'imageLarge'", ImageView.class);
    imageLargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.llLarge = Utils.findRequiredViewAsType(source, R.id.ll_large, "field 'llLarge'", LinearLayout.class);
    target.tvRemind = Utils.findRequiredViewAsType(source, R.id.tv_remind, "field 'tvRemind'", TextView.class);
    view = Utils.findRequiredView(source, R.id.del_pic1, "field 'delPic1' and method 'onViewClicked'");
    target.delPic1 = Utils.castView(view, R.id.del_pic1, "field 'delPic1'", ImageView.class);
    delPic1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    UploadHandTrafficActivity target = this.target;
    // A second unbind call fails loudly instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageVoucher = null;
    target.buttonBind = null;
    target.tvButtonTitle = null;
    target.rlBase = null;
    target.imageLarge = null;
    target.llLarge = null;
    target.tvRemind = null;
    target.delPic1 = null;

    // After the fields are nulled, each listener is removed and its held view reference is
    // dropped.
    imageVoucherView.setOnClickListener(null);
    imageVoucherView = null;
    buttonBindView.setOnClickListener(null);
    buttonBindView = null;
    imageLargeView.setOnClickListener(null);
    imageLargeView = null;
    delPic1View.setOnClickListener(null);
    delPic1View = null;
  }
}
