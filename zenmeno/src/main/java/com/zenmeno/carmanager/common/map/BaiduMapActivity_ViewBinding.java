/*
 * Connects BaiduMapActivity's view fields to the views in its layout and routes clicks on the
 * address field and the locate button to the activity's onViewClicked. The constructor looks each
 * view up by id under a root view. unbind later nulls the fields and detaches the two click
 * listeners, and may be called only once.
 */
package com.zenmeno.carmanager.common.map;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.zenmeno.carmanager.R;

public class BaiduMapActivity_ViewBinding implements Unbinder {
  private BaiduMapActivity target;

  public BaiduMapActivity_ViewBinding(BaiduMapActivity target) {
    // Uses the activity window's decor view as the root to search for the ids.
    this(target, target.getWindow().getDecorView());
  }

  public BaiduMapActivity_ViewBinding(final BaiduMapActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw when an id is missing or the view has the wrong type, and the message
    // names the field.
    target.mapview = Utils.findRequiredViewAsType(source, R.id.mapview, "field 'mapview'", MapView.class);
    view = Utils.findRequiredView(source, R.id.aet_address, "field 'aetAddress' and method 'onViewClicked'");
    target.aetAddress = Utils.castView(view, R.id.aet_address, "field 'aetAddress'", AutoCompleteTextView.class);
    aetAddressView = view;
    // The debouncing listener filters out rapid repeat clicks before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickView) {
        target.onViewClicked(clickView);
      }
    });
    target.llAddress = Utils.findRequiredViewAsType(source, R.id.ll_address, "field 'llAddress'", LinearLayout.class);
    target.rvSearchResult = Utils.findRequiredViewAsType(source, R.id.rv_search_result, "field 'rvSearchResult'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_locate, "field 'ivLocate' and method 'onViewClicked'");
    target.ivLocate = Utils.castView(view, R.id.iv_locate, "field 'ivLocate'", ImageView.class);
    ivLocateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickView) {
        target.onViewClicked(clickView);
      }
    });
    target.constraintRoot = Utils.findRequiredViewAsType(source, R.id.constranint_root, "field 'constraintRoot'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    BaiduMapActivity target = this.target;
    // A second unbind fails here because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mapview = null;
    target.aetAddress = null;
    target.llAddress = null;
    target.rvSearchResult = null;
    target.ivLocate = null;
    target.constraintRoot = null;

    // The clickable views are kept in their own fields so listeners can be removed after the
    // activity's fields are nulled.
    aetAddressView.setOnClickListener(null);
    aetAddressView = null;
    ivLocateView.setOnClickListener(null);
    ivLocateView = null;
  }

  /**
   * Hold the two views that got click listeners, solely for detaching them in unbind.
   */
  private View aetAddressView;
  private View ivLocateView;
}
