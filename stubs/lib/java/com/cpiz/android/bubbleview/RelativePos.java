/*
 * Stand-in for BubbleView (com.cpiz.android.bubbleview), written for this project: no registry serves it.
 * Only what the app calls.
 */
package com.cpiz.android.bubbleview;

/**
 * Where a popup stands against its anchor view, horizontally and vertically.
 */
public class RelativePos {

    public static final int CENTER_HORIZONTAL = 0;
    public static final int TO_LEFT = 1;
    public static final int ALIGN_LEFT = 2;
    public static final int ALIGN_RIGHT = 3;
    public static final int TO_RIGHT = 4;

    public static final int CENTER_VERTICAL = 0;
    public static final int ABOVE = 1;
    public static final int ALIGN_TOP = 2;
    public static final int ALIGN_BOTTOM = 3;
    public static final int BELOW = 4;

    final int horizontalRelate;
    final int verticalRelate;

    public RelativePos(int horizontalRelate, int verticalRelate) {
        this.horizontalRelate = horizontalRelate;
        this.verticalRelate = verticalRelate;
    }

    /** Left of a popup this wide against an anchor at [left, right). */
    int x(int left, int right, int width, int margin) {
        switch (horizontalRelate) {
            case TO_LEFT:
                return left - width - margin;
            case ALIGN_LEFT:
                return left + margin;
            case ALIGN_RIGHT:
                return right - width - margin;
            case TO_RIGHT:
                return right + margin;
            default:
                return (left + right - width) / 2;
        }
    }

    /** Top of a popup this high against an anchor at [top, bottom). */
    int y(int top, int bottom, int height, int margin) {
        switch (verticalRelate) {
            case ABOVE:
                return top - height - margin;
            case ALIGN_TOP:
                return top + margin;
            case ALIGN_BOTTOM:
                return bottom - height - margin;
            case BELOW:
                return bottom + margin;
            default:
                return (top + bottom - height) / 2;
        }
    }
}
