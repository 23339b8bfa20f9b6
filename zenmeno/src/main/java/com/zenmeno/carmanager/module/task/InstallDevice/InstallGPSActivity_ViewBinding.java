/*
 * Connects the layout's views to InstallGPSActivity. Each id is looked up in the source view, cast
 * and stored in the matching activity field. The six clickable views get a listener that forwards
 * to onViewClicked. unbind reverses all of this: it clears the fields and listeners, and it can
 * run only once.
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

public class InstallGPSActivity_ViewBinding implements Unbinder {
  private InstallGPSActivity target;

  /**
   * Keeps the clickable views in its own fields so unbind can detach their listeners after the
   * activity fields are nulled.
   */
  private View image1View;
  private View image2View;
  private View buttonNextView;
  private View delPic1View;
  private View delPic2View;
  private View llDeleteView;

  public InstallGPSActivity_ViewBinding(InstallGPSActivity target) {
    // The one-argument form searches the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  public InstallGPSActivity_ViewBinding(final InstallGPSActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is not in the layout, and the quoted text names the
    // field in that error.
    target.title1 = Utils.findRequiredViewAsType(source, R.id.title1, "field 'title1'", TextView.class);
    target.etSnCode = Utils.findRequiredViewAsType(source, R.id.et_sn_code, "field 'etSnCode'", EditText.class);
    target.ivDelete1 = Utils.findRequiredViewAsType(source, R.id.iv_delete1, "field 'ivDelete1'", ImageView.class);
    // image_1 is looked up once and used both as the field and as the click source. The same steps
    // repeat for image_2, button_next, del_pic1, del_pic2 and ll_delete1.
    view = Utils.findRequiredView(source, R.id.image_1, "field 'image1' and method 'onViewClicked'");
    target.image1 = Utils.castView(view, R.id.image_1, "field 'image1'", ImageView.class);
    image1View = view;
    // DebouncingOnClickListener drops a click that comes right after one it has just handled, so a
    // quick double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_2, "field 'image2' and method 'onViewClicked'");
    target.image2 = Utils.castView(view, R.id.image_2, "field 'image2'", ImageView.class);
    image2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_next, "field 'buttonNext' and method 'onViewClicked'");
    target.buttonNext = Utils.castView(view, R.id.button_next, "field 'buttonNext'", Button.class);
    buttonNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.del_pic1, "field 'delPic1' and method 'onViewClicked'");
    target.delPic1 = Utils.castView(view, R.id.del_pic1, "field 'delPic1'", ImageView.class);
    delPic1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.del_pic2, "field 'delPic2' and method 'onViewClicked'");
    target.delPic2 = Utils.castView(view, R.id.del_pic2, "field 'delPic2'", ImageView.class);
    delPic2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The two tip texts are only fields and get no click handler.
    target.tvImgtip1 = Utils.findRequiredViewAsType(source, R.id.tv_imgtip1, "field 'tvImgtip1'", TextView.class);
    target.tvImgtip2 = Utils.findRequiredViewAsType(source, R.id.tv_imgtip2, "field 'tvImgtip2'", TextView.class);
    // ll_delete1 is bound to the llDelete field, and onViewClicked matches it by this id.
    view = Utils.findRequiredView(source, R.id.ll_delete1, "field 'llDelete' and method 'onViewClicked'");
    target.llDelete = Utils.castView(view, R.id.ll_delete1, "field 'llDelete'", LinearLayout.class);
    llDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    InstallGPSActivity target = this.target;
    // A second call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title1 = null;
    target.etSnCode = null;
    target.ivDelete1 = null;
    target.image1 = null;
    target.image2 = null;
    target.buttonNext = null;
    target.delPic1 = null;
    target.delPic2 = null;
    target.tvImgtip1 = null;
    target.tvImgtip2 = null;
    target.llDelete = null;

    // Removing the listeners means the views no longer hold the forwarding listeners, which refer
    // to the activity.
    image1View.setOnClickListener(null);
    image1View = null;
    image2View.setOnClickListener(null);
    image2View = null;
    buttonNextView.setOnClickListener(null);
    buttonNextView = null;
    delPic1View.setOnClickListener(null);
    delPic1View = null;
    delPic2View.setOnClickListener(null);
    delPic2View = null;
    llDeleteView.setOnClickListener(null);
    llDeleteView = null;
  }
}
