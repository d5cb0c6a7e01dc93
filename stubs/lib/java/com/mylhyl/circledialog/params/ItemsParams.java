/*
 * Stand-in for CircleDialog (com.mylhyl.circledialog), written for this project: no registry serves it.
 * Only what the app calls.
 */
package com.mylhyl.circledialog.params;

/**
 * Look of the items of an item list dialog.
 */
public class ItemsParams {

    public int textColor = 0xFF333333;
}
