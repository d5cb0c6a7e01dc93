/*
 * Whiteboard click and leave-room callbacks; showTopMenu has an empty default, so overriding it is
 * optional.
 */
package com.zalterix.meetlib.callback;

public interface OnWhiteBoradClick {
    void onClick();
    void onLeaveRoom();
    default void showTopMenu(boolean b){};
}
