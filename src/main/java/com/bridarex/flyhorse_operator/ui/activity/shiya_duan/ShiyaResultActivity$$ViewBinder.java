/*
 * Binds the activity's listview field to the view with id listview when the layout is ready,
 * failing at once if that view is absent, and sets the field back to null on unbind.
 */
package com.bridarex.flyhorse_operator.ui.activity.shiya_duan;

import android.view.View;

import butterknife.ButterKnife;

import com.bridarex.flyhorse_operator.R;

public class ShiyaResultActivity$$ViewBinder<T extends com.bridarex.flyhorse_operator.ui.activity.shiya_duan.ShiyaResultActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
  }

  @Override
  public void unbind(T target) {
    target.listview = null;
  }
}
