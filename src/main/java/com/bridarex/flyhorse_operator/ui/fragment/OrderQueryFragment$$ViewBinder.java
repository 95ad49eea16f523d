/*
 * Connects OrderQueryFragment to its layout. It stores the required list view and empty-state view
 * found by ID, and unbind nulls both references.
 */
package com.bridarex.flyhorse_operator.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.bridarex.flyhorse_operator.R;

public class OrderQueryFragment$$ViewBinder<T extends com.bridarex.flyhorse_operator.ui.fragment.OrderQueryFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        View view;
        // findRequiredView fails with an error naming the field when the ID is absent from the
        // layout.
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
