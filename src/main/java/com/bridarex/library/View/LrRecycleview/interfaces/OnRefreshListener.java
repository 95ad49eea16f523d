package com.bridarex.library.View.LrRecycleview.interfaces;

/**
 * Called when LRecyclerView starts a refresh (pulled down, or setRefreshing(true)).
 */
public interface OnRefreshListener {
    void onRefresh();
}
