/*
 * Wires YouxiaoJifenListActivity to its layout: bind looks up seven views by id, casts each one to
 * its field's type and stores it on the target. It then routes clicks on three containers into the
 * activity's single setOnclick handler. unbind clears only the view fields and leaves the click
 * listeners on the views.
 */
package com.bridarex.flyhorse_operator.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bridarex.flyhorse_operator.R;
import com.bridarex.library.View.LrRecycleview.recyclerview.LRecyclerView;

public class YouxiaoJifenListActivity$$ViewBinder<T extends YouxiaoJifenListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each findRequiredView carries a description that
    // ButterKnife puts in its error when the id is missing from the layout.
    View view;
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.emptyView, "field 'emptyView'");
    target.emptyView = finder.castView(view, R.id.emptyView, "field 'emptyView'");
    view = finder.findRequiredView(source, R.id.tv_filter1, "field 'tvFilter1'");
    target.tvFilter1 = finder.castView(view, R.id.tv_filter1, "field 'tvFilter1'");
    view = finder.findRequiredView(source, R.id.iv_filter1, "field 'ivFilter1'");
    target.ivFilter1 = finder.castView(view, R.id.iv_filter1, "field 'ivFilter1'");
    view = finder.findRequiredView(source, R.id.tv_filter2, "field 'tvFilter2'");
    target.tvFilter2 = finder.castView(view, R.id.tv_filter2, "field 'tvFilter2'");
    view = finder.findRequiredView(source, R.id.iv_filter2, "field 'ivFilter2'");
    target.ivFilter2 = finder.castView(view, R.id.iv_filter2, "field 'ivFilter2'");
    // divView is stored as a plain View, so no cast is needed.
    view = finder.findRequiredView(source, R.id.divView, "field 'divView'");
    target.divView = view;
    // The three listeners are identical. DebouncingOnClickListener ignores a click that comes
    // right after one it has already handled, and setOnclick tells the source apart by view id.
    view = finder.findRequiredView(source, R.id.ll_right, "method 'setOnclick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.setOnclick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_filter1, "method 'setOnclick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.setOnclick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_filter2, "method 'setOnclick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.setOnclick(p0);
        }
      });
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields lets the activity's views be released; no listener is removed here.
    target.listview = null;
    target.emptyView = null;
    target.tvFilter1 = null;
    target.ivFilter1 = null;
    target.tvFilter2 = null;
    target.ivFilter2 = null;
    target.divView = null;
  }
}
