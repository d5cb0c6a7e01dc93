/*
 * Stand-in for CircleDialog (com.mylhyl.circledialog), written for this project: no registry serves it.
 * Only what the app calls.
 */
package com.mylhyl.circledialog.view.listener;

import android.view.View;

public interface OnRvItemClickListener {

    /**
     * @return true to close the dialog
     */
    boolean onItemClick(View view, int position);
}
