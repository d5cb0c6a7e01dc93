/*
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), written for this project: the registry
 * serves only 2.x, whose packages differ. Only what the app calls.
 */
package com.scwang.smartrefresh.layout.api;

/**
 * The refresh layout as its listeners, header and footer see it.
 */
public interface RefreshLayout {

    /** true: no more data, pulling up no longer loads more. */
    void setNoMoreData(boolean noMoreData);
}
