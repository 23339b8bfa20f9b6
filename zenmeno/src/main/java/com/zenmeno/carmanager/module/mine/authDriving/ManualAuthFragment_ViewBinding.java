/*
 * Connects ManualAuthFragment to its layout: each field is found by id, and the two picture views,
 * the next button and the acknowledge button get a DebouncingOnClickListener that passes the
 * tapped view to onViewClicked. rlManual and llManualSuccess are only stored, because the fragment
 * only toggles their visibility. unbind nulls the fragment fields, removes the four listeners
 * through the view references kept here, and throws IllegalStateException if it runs a second
 * time.
 */
package com.zenmeno.carmanager.module.mine.authDriving;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenmeno.carmanager.R;

public class ManualAuthFragment_ViewBinding implements Unbinder {
  private ManualAuthFragment target;

  /**
   * The four clickable views are kept apart from the fragment's fields so their listeners can
   * still be removed in unbind after those fields are nulled.
   */
  private View view2131296699;

  private View view2131296698;

  private View view2131296381;

  private View view2131296334;

  public ManualAuthFragment_ViewBinding(final ManualAuthFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the layout has no view with this id, and castView throws when
    // the view is not an ImageView, so binding fails at once instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.iv_card_face, "field 'ivCardFace' and method 'onViewClicked'");
    target.ivCardFace = Utils.castView(view, R.id.iv_card_face, "field 'ivCardFace'", ImageView.class);
    view2131296699 = view;
    // Each listener passes the tapped view itself, so onViewClicked can branch on its id; the
    // debouncing base drops rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_card_back, "field 'ivCardBack' and method 'onViewClicked'");
    target.ivCardBack = Utils.castView(view, R.id.iv_card_back, "field 'ivCardBack'", ImageView.class);
    view2131296698 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    view2131296381 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The two containers get no listener; only their visibility is switched by the fragment.
    target.rlManual = Utils.findRequiredViewAsType(source, R.id.rl_manual, "field 'rlManual'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.bn_iknow, "field 'bnIknow' and method 'onViewClicked'");
    target.bnIknow = Utils.castView(view, R.id.bn_iknow, "field 'bnIknow'", Button.class);
    view2131296334 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llManualSuccess = Utils.findRequiredViewAsType(source, R.id.ll_manual_success, "field 'llManualSuccess'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ManualAuthFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the rest makes a repeat call fail at the null check above.
    this.target = null;

    target.ivCardFace = null;
    target.ivCardBack = null;
    target.btnNext = null;
    target.rlManual = null;
    target.bnIknow = null;
    target.llManualSuccess = null;

    // Listeners are removed so a late tap cannot call onViewClicked on a fragment whose view
    // fields are now null.
    view2131296699.setOnClickListener(null);
    view2131296699 = null;
    view2131296698.setOnClickListener(null);
    view2131296698 = null;
    view2131296381.setOnClickListener(null);
    view2131296381 = null;
    view2131296334.setOnClickListener(null);
    view2131296334 = null;
  }
}
