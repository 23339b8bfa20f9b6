/*
 * Connects ChargeFragment's two view fields to views found by id in the inflated layout, and nulls
 * them again on unbind. findRequiredViewAsType fails if a view is missing or of the wrong type.
 */
package com.zenmeno.carmanager.module.charge;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenmeno.carmanager.R;
import com.zenmeno.carmanager.module.webview.ProgressWebView;

public class ChargeFragment_ViewBinding implements Unbinder {
  private ChargeFragment target;

  public ChargeFragment_ViewBinding(ChargeFragment target, View source) {
    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", ProgressWebView.class);
    target.tvNoStation = Utils.findRequiredViewAsType(source, R.id.tvNoStation, "field 'tvNoStation'", TextView.class);
  }

  @Override
  public void unbind() {
    ChargeFragment target = this.target;
    // target is nulled on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.tvNoStation = null;
  }
}
