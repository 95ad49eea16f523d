/*
 * Binds the order-query screen's tab strip, pager, left header area and right header image to the
 * activity's fields. bind fails through findRequiredView if any of the four ids is missing from
 * the layout. No click listeners are attached here, and unbind sets all four fields back to null.
 */
package com.bridarex.flyhorse_operator.ui.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.bridarex.flyhorse_operator.R;

public class PointOrderQueryActivity$$ViewBinder<T extends PointOrderQueryActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tabLayout, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tabLayout, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");
    // llLeft and imgRight are bound only as fields; any click handling for them has to come from
    // outside this binder.
    view = finder.findRequiredView(source, R.id.ll_left, "field 'llLeft'");
    target.llLeft = finder.castView(view, R.id.ll_left, "field 'llLeft'");
    view = finder.findRequiredView(source, R.id.img_right, "field 'imgRight'");
    target.imgRight = finder.castView(view, R.id.img_right, "field 'imgRight'");
  }

  @Override public void unbind(T target) {
    target.tabLayout = null;
    target.viewPager = null;
    target.llLeft = null;
    target.imgRight = null;
  }
}
