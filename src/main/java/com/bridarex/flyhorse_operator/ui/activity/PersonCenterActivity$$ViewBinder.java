/*
 * Wires the person-center screen's views to its activity. bind looks up each required view in the
 * source and stores the header image and phone row in the target's fields. It also sends clicks on
 * the phone row, the header-image row and the comment text to the target's single setOnclick
 * handler. unbind clears only the two stored fields and leaves the click listeners on the views.
 */
package com.bridarex.flyhorse_operator.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bridarex.flyhorse_operator.R;

public class PersonCenterActivity$$ViewBinder<T extends PersonCenterActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_header, "field 'ivHeader'");
    target.ivHeader = finder.castView(view, R.id.iv_header, "field 'ivHeader'");
    // The view found here serves as both the llPhone field and a click source, so the listener
    // below goes on the same view just cast into the field.
    view = finder.findRequiredView(source, R.id.ll_phone, "field 'llPhone' and method 'setOnclick'");
    target.llPhone = finder.castView(view, R.id.ll_phone, "field 'llPhone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.setOnclick(p0);
      }
    });
    // ll_headerimg and tv_comment have no fields and are looked up only to attach a listener, but
    // findRequiredView still fails if either id is absent from the layout.
    view = finder.findRequiredView(source, R.id.ll_headerimg, "method 'setOnclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.setOnclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_comment, "method 'setOnclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.setOnclick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.ivHeader = null;
    target.llPhone = null;
  }
}
