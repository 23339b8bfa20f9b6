/*
 * Connects CommentActivity's view fields to views looked up by id in a source view, each lookup
 * failing when the view is missing or of the wrong type. It also routes commit-button clicks
 * through a debouncing listener to onViewClicked. The one-argument constructor uses the window's
 * decor view, so it must run after setContentView, as in CommentActivity. unbind clears every
 * bound field and the click listener.
 */
package com.zenmeno.carmanager.module.order;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenmeno.carmanager.R;

public class CommentActivity_ViewBinding implements Unbinder {
  private CommentActivity target;

  /**
   * Keeps the commit button so unbind can remove its click listener.
   */
  private View view2131296329;

  public CommentActivity_ViewBinding(CommentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CommentActivity_ViewBinding(final CommentActivity target, View source) {
    this.target = target;

    View view;
    target.ratingsCar = Utils.findRequiredViewAsType(source, R.id.ratingsCar, "field 'ratingsCar'", RatingBar.class);
    target.tvContentCount = Utils.findRequiredViewAsType(source, R.id.tv_content_count, "field 'tvContentCount'", TextView.class);
    target.etComment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'etComment'", EditText.class);
    // One lookup serves both the bn_commit field and the click binding.
    view = Utils.findRequiredView(source, R.id.bn_commit, "field 'bn_commit' and method 'onViewClicked'");
    target.bn_commit = Utils.castView(view, R.id.bn_commit, "field 'bn_commit'", Button.class);
    view2131296329 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CommentActivity target = this.target;
    // A second unbind throws, since the target is cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ratingsCar = null;
    target.tvContentCount = null;
    target.etComment = null;
    target.bn_commit = null;
    target.mRecyclerView = null;

    view2131296329.setOnClickListener(null);
    view2131296329 = null;
  }
}
