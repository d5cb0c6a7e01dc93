/*
 * Stand-in for CircleDialog (com.mylhyl.circledialog), written for this project: no registry serves it.
 * Only what the app calls.
 */
package com.mylhyl.circledialog.callback;

import com.mylhyl.circledialog.params.ItemsParams;

public interface ConfigItems {

    void onConfig(ItemsParams params);
}
