/*
 * Binds MyBalanceActivity's list and empty view fields, and routes clicks on the ll_youxiaoJifen
 * and ll_yuzhiJIfen views to its setOnclick method. bind looks up each required view by id, casts
 * the two fields and attaches the click listeners. unbind clears only the two fields.
 */
package com.bridarex.flyhorse_operator.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bridarex.flyhorse_operator.R;
import com.bridarex.library.View.LrRecycleview.recyclerview.LRecyclerView;

public class MyBalanceActivity$$ViewBinder<T extends com.bridarex.flyhorse_operator.ui.activity.MyBalanceActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.emptyView, "field 'emptyView'");
    target.emptyView = finder.castView(view, R.id.emptyView, "field 'emptyView'");
    // The description string names setOnclick as the method that needs this view, for
    // findRequiredView's error when the id is missing.
    view = finder.findRequiredView(source, R.id.ll_youxiaoJifen, "method 'setOnclick'");
    // DebouncingOnClickListener drops clicks that arrive in quick succession and passes each
    // remaining click to setOnclick with the clicked view. setOnclick then switches on the view's
    // id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.setOnclick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_yuzhiJIfen, "method 'setOnclick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.setOnclick(p0);
        }
      });
  }

  /**
   * Only the fields are nulled; the click listeners set in bind stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.listview = null;
    target.emptyView = null;
  }
}
