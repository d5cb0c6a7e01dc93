/*
 * Stand-in for CircleDialog (com.mylhyl.circledialog), written for this project: no registry serves it.
 * Only what the app calls.
 */
package com.mylhyl.circledialog.internal;

import com.mylhyl.circledialog.view.listener.OnRvItemClickListener;

/**
 * The listener of the item list dialog shown last; kept here so that a dialog re-created by the
 * FragmentManager still has it. The caller clears it when it goes.
 */
public final class CircleListeners {

    public static OnRvItemClickListener rvItemListener;

    private CircleListeners() {
    }
}
