/*
 * Connects MineFragment to its layout. It finds three required views by ID and stores them in the
 * fragment's fields, then gives four menu rows click listeners that all call the fragment's single
 * setOnclick handler. unbind clears only the stored view fields, so the listeners stay attached to
 * their views.
 */
package com.bridarex.flyhorse_operator.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bridarex.flyhorse_operator.R;

public class MineFragment$$ViewBinder<T extends com.bridarex.flyhorse_operator.ui.fragment.MineFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        View view;
        // findRequiredView fails with an error naming the field when the ID is missing from the
        // layout, and castView converts the found view to the field's declared type.
        view = finder.findRequiredView(source, R.id.ll_zoom, "field 'llZoom'");
        target.llZoom = finder.castView(view, R.id.ll_zoom, "field 'llZoom'");
        view = finder.findRequiredView(source, R.id.iv_header, "field 'ivHeader'");
        target.ivHeader = finder.castView(view, R.id.iv_header, "field 'ivHeader'");
        view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
        target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
        // The same lookup-then-listener pattern repeats for all four rows, so setOnclick must tell
        // them apart by view ID.
        view = finder.findRequiredView(source, R.id.ll_setting, "method 'setOnclick'");
        // DebouncingOnClickListener drops rapid repeat taps, so a double tap on a row triggers the
        // handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.setOnclick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_personCenter, "method 'setOnclick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.setOnclick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_loginout, "method 'setOnclick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.setOnclick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_about, "method 'setOnclick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.setOnclick(p0);
            }
        });
    }

    /**
     * Only the three field references are nulled here, and the click listeners set in bind are
     * left in place.
     */
    @Override
    public void unbind(T target) {
        target.llZoom = null;
        target.ivHeader = null;
        target.scrollView = null;
    }
}
