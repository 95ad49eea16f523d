/*
 * ButterKnife binder for `RecordingFinishActivity`. `bind` looks up the two required views, casts
 * them into the activity's fields, and attaches a debounced click listener on `ll_play` that calls
 * `play()`. `unbind` clears the two fields. A missing view fails through `findRequiredView`, and
 * the quoted text names the field or method in that error.
 */
package com.bridarex.flyhorse_operator.vedio;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bridarex.flyhorse_operator.R;

public class RecordingFinishActivity$$ViewBinder<T extends RecordingFinishActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_vedioUrl, "field 'tvVedioUrl'");
    target.tvVedioUrl = finder.castView(view, R.id.tv_vedioUrl, "field 'tvVedioUrl'");
    view = finder.findRequiredView(source, R.id.iv_vedioThume, "field 'ivVedioThume'");
    target.ivVedioThume = finder.castView(view, R.id.iv_vedioThume, "field 'ivVedioThume'");
    view = finder.findRequiredView(source, R.id.ll_play, "method 'play'");
    // `DebouncingOnClickListener` ignores rapid repeat taps, so `play()` is not started twice by a
    // double tap.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.play();
        }
      });
  }

  /**
   * Only the fields are cleared. The click listener stays on the view.
   */
  @Override public void unbind(T target) {
    target.tvVedioUrl = null;
    target.ivVedioThume = null;
  }
}
