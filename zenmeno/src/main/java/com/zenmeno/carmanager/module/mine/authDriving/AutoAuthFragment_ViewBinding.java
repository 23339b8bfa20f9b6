/*
 * Connects AutoAuthFragment to its inflated layout: the constructor finds each required view by
 * id, stores it in the fragment's package-visible fields, and gives the two delete icons and the
 * auth button a DebouncingOnClickListener that passes the tapped view to onViewClicked. It keeps
 * its own references to those three views so unbind can remove their listeners after the fragment
 * fields are nulled. unbind may run only once; a second call finds target already null and throws
 * IllegalStateException.
 */
package com.zenmeno.carmanager.module.mine.authDriving;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenmeno.carmanager.R;

public class AutoAuthFragment_ViewBinding implements Unbinder {
  private AutoAuthFragment target;

  /**
   * The clickable views are kept here, apart from the fragment's fields, so unbind can still reach
   * them to remove their listeners after those fields are set to null.
   */
  private View view2131296706;

  private View view2131296705;

  private View view2131296324;

  public AutoAuthFragment_ViewBinding(final AutoAuthFragment target, View source) {
    this.target = target;

    View view;
    // The findRequired helpers throw when the layout has no view with the id or the view is of
    // another type, so every id listed here has to exist in the inflated layout.
    target.editName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'editName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_delete_name, "field 'ivDeleteName' and method 'onViewClicked'");
    target.ivDeleteName = Utils.castView(view, R.id.iv_delete_name, "field 'ivDeleteName'", ImageView.class);
    view2131296706 = view;
    // The debouncing listener drops rapid repeat clicks before doClick runs, which keeps a quick
    // double tap on the auth button from submitting twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rlName and rlLicence are only stored; no listener is attached to them.
    target.rlName = Utils.findRequiredViewAsType(source, R.id.rl_name, "field 'rlName'", RelativeLayout.class);
    target.editLicence = Utils.findRequiredViewAsType(source, R.id.edit_licence, "field 'editLicence'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_delete_licence, "field 'ivDeleteLicence' and method 'onViewClicked'");
    target.ivDeleteLicence = Utils.castView(view, R.id.iv_delete_licence, "field 'ivDeleteLicence'", ImageView.class);
    view2131296705 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlLicence = Utils.findRequiredViewAsType(source, R.id.rl_licence, "field 'rlLicence'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.bn_auth, "field 'bnAuth' and method 'onViewClicked'");
    target.bnAuth = Utils.castView(view, R.id.bn_auth, "field 'bnAuth'", Button.class);
    view2131296324 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AutoAuthFragment target = this.target;
    // target is cleared right after this check, so a repeat call always ends here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editName = null;
    target.ivDeleteName = null;
    target.rlName = null;
    target.editLicence = null;
    target.ivDeleteLicence = null;
    target.rlLicence = null;
    target.bnAuth = null;

    // Removing the listeners stops a later tap from calling onViewClicked on a fragment whose view
    // fields are now null.
    view2131296706.setOnClickListener(null);
    view2131296706 = null;
    view2131296705.setOnClickListener(null);
    view2131296705 = null;
    view2131296324.setOnClickListener(null);
    view2131296324 = null;
  }
}
