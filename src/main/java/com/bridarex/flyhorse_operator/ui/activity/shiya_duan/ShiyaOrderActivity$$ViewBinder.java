/*
 * Binds ShiyaOrderActivity to its layout. bind looks up the required listview and emptyView views
 * and casts each into its matching field, and unbind sets both back to null. No click handlers are
 * attached here; the activity sets its listeners in code.
 */
package com.bridarex.flyhorse_operator.ui.activity.shiya_duan;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.bridarex.flyhorse_operator.R;
import com.bridarex.library.View.LrRecycleview.recyclerview.LRecyclerView;

public class ShiyaOrderActivity$$ViewBinder<T extends ShiyaOrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.emptyView, "field 'emptyView'");
    target.emptyView = finder.castView(view, R.id.emptyView, "field 'emptyView'");
  }

  @Override
  public void unbind(T target) {
    target.listview = null;
    target.emptyView = null;
  }
}
