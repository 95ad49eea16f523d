package com.bridarex.library.Adapter.recycleAdapter;

import android.content.Context;

import com.bridarex.library.Adapter.recycleAdapter.base.ViewHolder;

import java.util.ArrayList;

/**
 * Adapter whose rows all use one layout. It starts empty; rows come through add.
 */
public abstract class RCommonAdapter<T> extends RMultiItemTypeAdapter<T> {
    protected int mLayoutId;

    public RCommonAdapter(Context context, int layoutId) {
        super(context, new ArrayList<T>());
        mLayoutId = layoutId;
    }

    @Override
    protected int getLayoutId(int viewType) {
        return mLayoutId;
    }

    @Override
    protected abstract void convert(ViewHolder holder, T t, int position);
}
