/*
 * Attaches one debounced click listener to each of the four settings rows: change password,
 * version, feedback and clear cache. Every click goes to the activity's setOnclick, which tells
 * them apart by view id. No fields are stored, so unbind has nothing to clear.
 */
package com.bridarex.flyhorse_operator.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bridarex.flyhorse_operator.R;

public class SettingActivity$$ViewBinder<T extends SettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // If a row id is missing from the layout, findRequiredView fails, and the error carries this
    // "method 'setOnclick'" description.
    view = finder.findRequiredView(source, R.id.ll_changePassword, "method 'setOnclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.setOnclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_version, "method 'setOnclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.setOnclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_feedback, "method 'setOnclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.setOnclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_clearCatch, "method 'setOnclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.setOnclick(p0);
      }
    });
  }

  /**
   * Empty because bind assigns no target fields; the listeners simply remain on the views.
   */
  @Override public void unbind(T target) {
  }
}
