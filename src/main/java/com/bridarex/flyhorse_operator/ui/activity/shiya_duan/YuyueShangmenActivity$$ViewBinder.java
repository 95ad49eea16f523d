/*
 * Connects YuyueShangmenActivity to its layout: it stores the tv_data text view in tvData and
 * sends clicks on the date row, the time row and the submit button to the activity's single
 * setOnclick handler.
 */
package com.bridarex.flyhorse_operator.ui.activity.shiya_duan;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bridarex.flyhorse_operator.R;

public class YuyueShangmenActivity$$ViewBinder<T extends com.bridarex.flyhorse_operator.ui.activity.shiya_duan.YuyueShangmenActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_data, "field 'tvData'");
    target.tvData = finder.castView(view, R.id.tv_data, "field 'tvData'");
    view = finder.findRequiredView(source, R.id.ll_data, "method 'setOnclick'");
    // DebouncingOnClickListener drops a second tap that comes before the first has finished being
    // handled, so a quick double tap on any of these three views calls setOnclick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.setOnclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_time, "method 'setOnclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.setOnclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_comment, "method 'setOnclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.setOnclick(p0);
      }
    });
  }

  /**
   * Only the bound field is cleared here; the click listeners stay attached to their views.
   */
  @Override
  public void unbind(T target) {
    target.tvData = null;
  }
}
