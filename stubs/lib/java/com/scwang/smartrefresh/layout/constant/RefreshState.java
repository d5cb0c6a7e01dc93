/*
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), written for this project: the registry
 * serves only 2.x, whose packages differ. Only what the app calls.
 */
package com.scwang.smartrefresh.layout.constant;

/**
 * States of a refresh layout, handed to its header and footer.
 */
public enum RefreshState {
    None,
    PullDownToRefresh,
    ReleaseToRefresh,
    RefreshReleased,
    Refreshing,
    RefreshFinish,
    PullUpToLoad,
    ReleaseToLoad,
    Loading,
    LoadFinish
}
