/*
 * Looks up the five views CoRentOrdersAcitivty uses by resource id, stores them into its
 * package-visible fields, and clears them in unbind. The one-argument form searches the window's
 * decor view, so setContentView must have run first. A missing id or a wrong view type throws an
 * exception naming the field.
 */
package com.zenmeno.carmanager.module.colleague.corentOrder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenmeno.carmanager.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CoRentOrdersAcitivty_ViewBinding implements Unbinder {
  private CoRentOrdersAcitivty target;

  public CoRentOrdersAcitivty_ViewBinding(CoRentOrdersAcitivty target) {
    this(target, target.getWindow().getDecorView());
  }

  public CoRentOrdersAcitivty_ViewBinding(CoRentOrdersAcitivty target, View source) {
    this.target = target;

    target.lvCoRentOrders = Utils.findRequiredViewAsType(source, R.id.list_item, "field 'lvCoRentOrders'", ListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rvType = Utils.findRequiredViewAsType(source, R.id.rv_type, "field 'rvType'", RecyclerView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    // Fetched as a plain View because the activity only changes its visibility.
    target.viewbackground = Utils.findRequiredView(source, R.id.viewbackground, "field 'viewbackground'");
  }

  @Override
  public void unbind() {
    CoRentOrdersAcitivty target = this.target;
    // Unbinding twice throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvCoRentOrders = null;
    target.refreshLayout = null;
    target.rvType = null;
    target.tvEmpty = null;
    target.viewbackground = null;
  }
}
