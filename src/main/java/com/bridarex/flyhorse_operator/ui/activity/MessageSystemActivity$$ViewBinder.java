/*
 * Binds the two views that MessageSystemActivity marks with @Bind. bind finds each required view
 * by id in the source and casts it into the target's field. unbind sets both fields back to null,
 * so the activity no longer holds the views.
 */
package com.bridarex.flyhorse_operator.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.bridarex.flyhorse_operator.R;
import com.bridarex.library.View.LrRecycleview.recyclerview.LRecyclerView;

public class MessageSystemActivity$$ViewBinder<T extends com.bridarex.flyhorse_operator.ui.activity.MessageSystemActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string is what findRequiredView reports if the id is absent from the
    // inflated layout.
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.emptyView, "field 'emptyView'");
    target.emptyView = finder.castView(view, R.id.emptyView, "field 'emptyView'");
  }

  @Override public void unbind(T target) {
    target.listview = null;
    target.emptyView = null;
  }
}
