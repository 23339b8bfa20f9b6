/*
 * Binds views from an ODetailActiviy layout into that activity's fields, and later releases them.
 * The two-argument constructor looks up each view by its R.id under a source view and assigns it
 * to the matching target field. The ButterKnife Utils lookups fail at once if a required view is
 * missing or has the wrong type. unbind() then nulls the same fields. The binding keeps the target
 * between those two calls, and unbind() can succeed only once because it clears that reference and
 * throws if it is already gone.
 */
package com.zenmeno.carmanager.module.order;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenmeno.carmanager.R;

public class ODetailActiviy_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in. It is non-null from construction until unbind()
   * clears it, and that null is how a repeated unbind() is detected.
   */
  private ODetailActiviy target;

  /**
   * Uses the activity's decor view as the search root, so the whole window is searched. The
   * activity's content view must already be set, or every required lookup fails and the
   * constructor throws.
   */
  public ODetailActiviy_ViewBinding(ODetailActiviy target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup searches source's hierarchy and writes the result straight into the target's
   * field. Because these fields are assigned from another class, they must be non-private and
   * type-compatible with what is assigned. If an id is absent, or the view is not of the given
   * class, the lookup throws IllegalStateException naming the quoted field. So a layout edit that
   * drops or retypes one of these views breaks binding here rather than later in the activity.
   */
  public ODetailActiviy_ViewBinding(ODetailActiviy target, View source) {
    this.target = target;

    // The quoted description only feeds the exception message, while the class argument is the
    // type the found view is cast to.
    target.tvOrderState = Utils.findRequiredViewAsType(source, R.id.tv_order_state, "field 'tvOrderState'", TextView.class);
    target.tvOrderAmount = Utils.findRequiredViewAsType(source, R.id.tv_order_amount, "field 'tvOrderAmount'", TextView.class);
    target.imgCar = Utils.findRequiredViewAsType(source, R.id.img_car, "field 'imgCar'", ImageView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.tvModel = Utils.findRequiredViewAsType(source, R.id.tv_model, "field 'tvModel'", TextView.class);
    target.tvInfo1 = Utils.findRequiredViewAsType(source, R.id.tv_info1, "field 'tvInfo1'", TextView.class);
    target.tvInfo2 = Utils.findRequiredViewAsType(source, R.id.tv_info2, "field 'tvInfo2'", TextView.class);
    target.tvInfo3 = Utils.findRequiredViewAsType(source, R.id.tv_info3, "field 'tvInfo3'", TextView.class);
    target.tvInfo4 = Utils.findRequiredViewAsType(source, R.id.tv_info4, "field 'tvInfo4'", TextView.class);
    target.tvInfo5 = Utils.findRequiredViewAsType(source, R.id.tv_info5, "field 'tvInfo5'", TextView.class);
    target.tvUseLength = Utils.findRequiredViewAsType(source, R.id.tv_useLength, "field 'tvUseLength'", TextView.class);
    target.tvUseStart = Utils.findRequiredViewAsType(source, R.id.tv_use_start, "field 'tvUseStart'", TextView.class);
    target.tvUseEnd = Utils.findRequiredViewAsType(source, R.id.tv_use_end, "field 'tvUseEnd'", TextView.class);
    target.tvUsingTimeTitle = Utils.findRequiredViewAsType(source, R.id.tv_using_time_title, "field 'tvUsingTimeTitle'", TextView.class);
    target.tvUsingLength = Utils.findRequiredViewAsType(source, R.id.tv_using_length, "field 'tvUsingLength'", TextView.class);
    // Plain findRequiredView does no cast, so these v-prefixed fields receive a bare View and any
    // view type with that id satisfies them.
    target.vUsingStart = Utils.findRequiredView(source, R.id.v_using_start, "field 'vUsingStart'");
    target.tvUsingStart = Utils.findRequiredViewAsType(source, R.id.tv_using_start, "field 'tvUsingStart'", TextView.class);
    target.vUsing2 = Utils.findRequiredView(source, R.id.v_using_2, "field 'vUsing2'");
    target.vUsingEnd = Utils.findRequiredView(source, R.id.v_using_end, "field 'vUsingEnd'");
    target.tvUsingEnd = Utils.findRequiredViewAsType(source, R.id.tv_using_end, "field 'tvUsingEnd'", TextView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_userName, "field 'tvUserName'", TextView.class);
    target.tvUserPhone = Utils.findRequiredViewAsType(source, R.id.tv_userPhone, "field 'tvUserPhone'", TextView.class);
    target.tvIdCard = Utils.findRequiredViewAsType(source, R.id.tv_id_card, "field 'tvIdCard'", TextView.class);
    target.tvDriverName = Utils.findRequiredViewAsType(source, R.id.tvDriverName, "field 'tvDriverName'", TextView.class);
    target.tvDriverPhone = Utils.findRequiredViewAsType(source, R.id.tvDriverPhone, "field 'tvDriverPhone'", TextView.class);
    target.tvDriverIdCard = Utils.findRequiredViewAsType(source, R.id.tvDriverIdCard, "field 'tvDriverIdCard'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvPickupAddress = Utils.findRequiredViewAsType(source, R.id.tvPickupAddress, "field 'tvPickupAddress'", TextView.class);

    // These two distance lookups are as strict as the rest, so the layout must contain
    // tv_pickup_distance and tv_return_distance, or construction throws here.
    target.tv_pickup_distance = Utils.findRequiredViewAsType(source,R.id.tv_pickup_distance,"field 'tv_pickup_distance'",TextView.class);
    target.tv_return_distance = Utils.findRequiredViewAsType(source,R.id.tv_return_distance,"field 'tv_return_distance'",TextView.class);


    target.tvCardeposeacount = Utils.findRequiredViewAsType(source, R.id.tv_cardeposeacount, "field 'tvCardeposeacount'", TextView.class);
    target.tvCardeposepaystate = Utils.findRequiredViewAsType(source, R.id.tv_cardeposepaystate, "field 'tvCardeposepaystate'", TextView.class);
    target.textView26 = Utils.findRequiredViewAsType(source, R.id.textView26, "field 'textView26'", TextView.class);
    target.tvDrawbackstate = Utils.findRequiredViewAsType(source, R.id.tv_drawbackstate, "field 'tvDrawbackstate'", TextView.class);
    target.tvValiddeposeacount = Utils.findRequiredViewAsType(source, R.id.tv_validdeposeacount, "field 'tvValiddeposeacount'", TextView.class);
    target.tvValiddeposepaystate = Utils.findRequiredViewAsType(source, R.id.tv_validdeposepaystate, "field 'tvValiddeposepaystate'", TextView.class);
    target.textView37 = Utils.findRequiredViewAsType(source, R.id.textView37, "field 'textView37'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.textView38 = Utils.findRequiredViewAsType(source, R.id.textView38, "field 'textView38'", TextView.class);
    target.tv_time1 = Utils.findRequiredViewAsType(source, R.id.tv_time1, "field 'tv_time1'", TextView.class);
    target.textView36 = Utils.findRequiredViewAsType(source, R.id.textView36, "field 'textView36'", TextView.class);
    target.tvValiddrawbackstate = Utils.findRequiredViewAsType(source, R.id.tv_validdrawbackstate, "field 'tvValiddrawbackstate'", TextView.class);
    target.tvOrderid = Utils.findRequiredViewAsType(source, R.id.tv_orderid, "field 'tvOrderid'", TextView.class);
    target.tvOrderidCopy = Utils.findRequiredViewAsType(source, R.id.tv_orderid_copy, "field 'tvOrderidCopy'", TextView.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_orderTime, "field 'tvOrderTime'", TextView.class);
    target.tv_channel = Utils.findRequiredViewAsType(source, R.id.tv_channel, "field 'tv_channel'", TextView.class);
    // Containers are cast to specific layout classes: rl_bn must be a RelativeLayout,
    // rlOrderRenewalRecords a support-library ConstraintLayout, and the two distance rows
    // LinearLayouts. Changing a container's type in XML without changing the field type makes the
    // cast fail.
    target.rlBn = Utils.findRequiredViewAsType(source, R.id.rl_bn, "field 'rlBn'", RelativeLayout.class);
    target.rlOrderRenewalRecords = Utils.findRequiredViewAsType(source,R.id.rlOrderRenewalRecords,"field 'rlOrderRenewalRecords'", ConstraintLayout.class);
    target.ll_return_distance = Utils.findRequiredViewAsType(source,R.id.ll_return_distance,"field 'll_return_distance'",LinearLayout.class);
    target.ll_pickup_distance = Utils.findRequiredViewAsType(source,R.id.ll_pickup_distance,"field 'll_pickup_distance'",LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Copies the reference into a local so the activity's fields can still be cleared after the
    // member is nulled.
    ODetailActiviy target = this.target;
    // A second unbind() finds target null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the member before touching the fields marks this binding as spent, so the check
    // above fires on any later call.
    this.target = null;

    // Each field assigned in the constructor is nulled here so the activity holds no views after
    // unbinding. A field added to the constructor needs a matching line in this list, and activity
    // code that reads these fields afterwards gets null.
    target.tvOrderState = null;
    target.tvOrderAmount = null;
    target.imgCar = null;
    target.tvNumber = null;
    target.tvModel = null;
    target.tvInfo1 = null;
    target.tvInfo2 = null;
    target.tvInfo3 = null;
    target.tvInfo4 = null;
    target.tvInfo5 = null;
    target.tvUseLength = null;
    target.tvUseStart = null;
    target.tvUseEnd = null;
    target.tvUsingTimeTitle = null;
    target.tvUsingLength = null;
    target.vUsingStart = null;
    target.tvUsingStart = null;
    target.vUsing2 = null;
    target.vUsingEnd = null;
    target.tvUsingEnd = null;
    target.tvUserName = null;
    target.tvUserPhone = null;
    target.tvIdCard = null;
    target.tvDriverName = null;
    target.tvDriverPhone = null;
    target.tvDriverIdCard = null;
    target.tvAddress = null;
    target.tvPickupAddress = null;
    target.tv_pickup_distance = null;
    target.tv_return_distance = null;
    target.tvCardeposeacount = null;
    target.tvCardeposepaystate = null;
    target.textView26 = null;
    target.tvDrawbackstate = null;
    target.tvValiddeposeacount = null;
    target.tvValiddeposepaystate = null;
    target.textView37 = null;
    target.tv_time = null;
    target.textView38 = null;
    target.tv_time1 = null;
    target.textView36 = null;
    target.tvValiddrawbackstate = null;
    target.tvOrderid = null;
    target.tvOrderidCopy = null;
    target.tvOrderTime = null;
    target.tv_channel = null;
    target.rlBn = null;
    target.rlOrderRenewalRecords = null;
    target.ll_return_distance = null;
    target.ll_pickup_distance = null;
  }
}
