/*
 * Stand-in for BubbleView (com.cpiz.android.bubbleview), written for this project: no registry serves it.
 * Only what the app calls.
 */
package com.cpiz.android.bubbleview;

/**
 * A view drawn as a bubble: a rounded box with an arrow on one side (or none).
 */
public interface BubbleStyle {

    /** The side the arrow points to (the order is that of the bb_arrowDirection attribute). */
    enum ArrowDirection {
        None,
        Left,
        Up,
        Right,
        Down
    }

    void setArrowDirection(ArrowDirection direction);
}
