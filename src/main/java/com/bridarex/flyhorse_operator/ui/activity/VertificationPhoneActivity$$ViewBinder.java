/*
 * Wires VertificationPhoneActivity to its layout for ButterKnife. bind finds the tv_code view,
 * stores it in tvCode and sends its clicks to getCode, then sends tv_comment clicks to comment;
 * unbind clears tvCode.
 */
package com.bridarex.flyhorse_operator.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bridarex.flyhorse_operator.R;

public class VertificationPhoneActivity$$ViewBinder<T extends com.bridarex.flyhorse_operator.ui.activity.VertificationPhoneActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_code, "field 'tvCode' and method 'getCode'");
    target.tvCode = finder.castView(view, R.id.tv_code, "field 'tvCode'");
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a quick double tap makes one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.getCode();
      }
    });
    // tv_comment has no field, so only its listener is set and unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.tv_comment, "method 'comment'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.comment();
      }
    });
  }

  @Override public void unbind(T target) {
    target.tvCode = null;
  }
}
