/*
 * Binds ImageProfileActivity's views and click handlers in ButterKnife style. The constructor
 * looks up each view by id in the source view and stores it in the matching activity field. For
 * the four slot areas, the next button and the four delete icons it installs a listener that
 * forwards to target.onClick, and it keeps those nine views so unbind can detach them. unbind
 * clears every bound field and listener and may run only once.
 */
package com.zenmeno.carmanager.module.task.pickupCar.imageUpload;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenmeno.carmanager.R;

public class ImageProfileActivity_ViewBinding implements Unbinder {
  private ImageProfileActivity target;

  private View rlImg1ClickView;
  private View img2ClickView;
  private View img3ClickView;
  private View img4ClickView;
  private View bnNextClickView;
  private View delPic1ClickView;
  private View delPic2ClickView;
  private View delPic3ClickView;
  private View delPic4ClickView;

  public ImageProfileActivity_ViewBinding(ImageProfileActivity target) {
    // The window's decor view is the source, so every id is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public ImageProfileActivity_ViewBinding(final ImageProfileActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw when the layout lacks the id, and the quoted description names the
    // missing field; tv1 and image1 to image4 get no listener.
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_img1, "field 'rlImg1' and method 'onClick'");
    target.rlImg1 = Utils.castView(view, R.id.rl_img1, "field 'rlImg1'", RelativeLayout.class);
    rlImg1ClickView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still pending,
    // guarding onClick against double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Slots 2 to 4 follow the same pattern; their fields are named img2 to img4 while the ids are
    // rl_img2 to rl_img4.
    view = Utils.findRequiredView(source, R.id.rl_img2, "field 'img2' and method 'onClick'");
    target.img2 = Utils.castView(view, R.id.rl_img2, "field 'img2'", RelativeLayout.class);
    img2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_img3, "field 'img3' and method 'onClick'");
    target.img3 = Utils.castView(view, R.id.rl_img3, "field 'img3'", RelativeLayout.class);
    img3ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_img4, "field 'img4' and method 'onClick'");
    target.img4 = Utils.castView(view, R.id.rl_img4, "field 'img4'", RelativeLayout.class);
    img4ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // bnNext must be bound before onCreate calls switchButtonEnable. Setting a listener also makes
    // the button clickable, until onCreate disables it.
    view = Utils.findRequiredView(source, R.id.bn_next, "field 'bnNext' and method 'onClick'");
    target.bnNext = Utils.castView(view, R.id.bn_next, "field 'bnNext'", Button.class);
    bnNextClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.image1 = Utils.findRequiredViewAsType(source, R.id.image1, "field 'image1'", ImageView.class);
    // The delete icons use ids delete1 to delete4 but bind to fields delPic1 to delPic4.
    view = Utils.findRequiredView(source, R.id.delete1, "field 'delPic1' and method 'onClick'");
    target.delPic1 = Utils.castView(view, R.id.delete1, "field 'delPic1'", ImageView.class);
    delPic1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.image2 = Utils.findRequiredViewAsType(source, R.id.image2, "field 'image2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.delete2, "field 'delPic2' and method 'onClick'");
    target.delPic2 = Utils.castView(view, R.id.delete2, "field 'delPic2'", ImageView.class);
    delPic2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.image3 = Utils.findRequiredViewAsType(source, R.id.image3, "field 'image3'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.delete3, "field 'delPic3' and method 'onClick'");
    target.delPic3 = Utils.castView(view, R.id.delete3, "field 'delPic3'", ImageView.class);
    delPic3ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.image4 = Utils.findRequiredViewAsType(source, R.id.image4, "field 'image4'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.delete4, "field 'delPic4' and method 'onClick'");
    target.delPic4 = Utils.castView(view, R.id.delete4, "field 'delPic4'", ImageView.class);
    delPic4ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is read and then nulled first, so a second call hits the IllegalStateException.
    // After that, all fourteen view fields are cleared and the nine listeners detached.
    ImageProfileActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv1 = null;
    target.rlImg1 = null;
    target.img2 = null;
    target.img3 = null;
    target.img4 = null;
    target.bnNext = null;
    target.image1 = null;
    target.delPic1 = null;
    target.image2 = null;
    target.delPic2 = null;
    target.image3 = null;
    target.delPic3 = null;
    target.image4 = null;
    target.delPic4 = null;

    // Removing the listeners releases the anonymous listener objects, which hold the activity as
    // target, so the views no longer reference it.
    rlImg1ClickView.setOnClickListener(null);
    rlImg1ClickView = null;
    img2ClickView.setOnClickListener(null);
    img2ClickView = null;
    img3ClickView.setOnClickListener(null);
    img3ClickView = null;
    img4ClickView.setOnClickListener(null);
    img4ClickView = null;
    bnNextClickView.setOnClickListener(null);
    bnNextClickView = null;
    delPic1ClickView.setOnClickListener(null);
    delPic1ClickView = null;
    delPic2ClickView.setOnClickListener(null);
    delPic2ClickView = null;
    delPic3ClickView.setOnClickListener(null);
    delPic3ClickView = null;
    delPic4ClickView.setOnClickListener(null);
    delPic4ClickView = null;
  }
}
