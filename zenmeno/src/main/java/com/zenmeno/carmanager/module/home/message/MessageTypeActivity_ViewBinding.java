package com.zenmeno.carmanager.module.home.message;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenmeno.carmanager.R;

/**
 * Binds the eight text views of the order and violation rows, and the click handlers on the two
 * row containers.
 */
public class MessageTypeActivity_ViewBinding implements Unbinder {
  private MessageTypeActivity target;

  private View itemOrderView;

  private View itemViolationView;

  public MessageTypeActivity_ViewBinding(MessageTypeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MessageTypeActivity_ViewBinding(final MessageTypeActivity target, View source) {
    this.target = target;

    View view;
    // The order row uses the *_order ids and item_title1.
    target.tvOrderMsgNum = Utils.findRequiredViewAsType(source, R.id.item_number_order, "field 'tvOrderMsgNum'", TextView.class);
    target.tvOrderMsgTitle = Utils.findRequiredViewAsType(source, R.id.item_title1, "field 'tvOrderMsgTitle'", TextView.class);
    target.tvOrderMsgContent = Utils.findRequiredViewAsType(source, R.id.item_text_order, "field 'tvOrderMsgContent'", TextView.class);
    target.tvOrderMsgPushTime = Utils.findRequiredViewAsType(source, R.id.tv_date_order, "field 'tvOrderMsgPushTime'", TextView.class);
    // The violation row uses the *_violation ids and item_title2.
    target.tvViolationMsgNum = Utils.findRequiredViewAsType(source, R.id.item_number_violation, "field 'tvViolationMsgNum'", TextView.class);
    target.tvViolationMsgTitle = Utils.findRequiredViewAsType(source, R.id.item_title2, "field 'tvViolationMsgTitle'", TextView.class);
    target.tvViolationMsgContent = Utils.findRequiredViewAsType(source, R.id.item_text_violation, "field 'tvViolationMsgContent'", TextView.class);
    target.tvViolationMsgPushTime = Utils.findRequiredViewAsType(source, R.id.tv_date_violation, "field 'tvViolationMsgPushTime'", TextView.class);
    // Both rows route to the same onClick, which tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.item_order, "method 'onClick'");
    itemOrderView = view;
    // The debouncing listener drops repeat taps in quick succession, so one tap starts only one
    // MessageActivity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_violation, "method 'onClick'");
    itemViolationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MessageTypeActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOrderMsgNum = null;
    target.tvOrderMsgTitle = null;
    target.tvOrderMsgContent = null;
    target.tvOrderMsgPushTime = null;
    target.tvViolationMsgNum = null;
    target.tvViolationMsgTitle = null;
    target.tvViolationMsgContent = null;
    target.tvViolationMsgPushTime = null;

    // Clearing both listeners releases the activity held by the click handlers.
    itemOrderView.setOnClickListener(null);
    itemOrderView = null;
    itemViolationView.setOnClickListener(null);
    itemViolationView = null;
  }
}
