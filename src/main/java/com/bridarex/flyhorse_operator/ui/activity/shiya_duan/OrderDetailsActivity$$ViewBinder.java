/*
 * Binds OrderDetailsActivity to its layout. bind looks up the required tv_function view into the
 * tvFunction field and sends debounced clicks on ll_call to setOnclick, and unbind clears that
 * field.
 */
package com.bridarex.flyhorse_operator.ui.activity.shiya_duan;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bridarex.flyhorse_operator.R;

public class OrderDetailsActivity$$ViewBinder<T extends OrderDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_function, "field 'tvFunction'");
    target.tvFunction = finder.castView(view, R.id.tv_function, "field 'tvFunction'");
    view = finder.findRequiredView(source, R.id.ll_call, "method 'setOnclick'");
    // The debouncing wrapper drops rapid repeated taps before passing the tapped view to
    // setOnclick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnclick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tvFunction = null;
  }
}
