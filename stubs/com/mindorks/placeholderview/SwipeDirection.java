/*
 * Stand-in for com.mindorks.placeholderview, which no registry serves: a small working
 * replacement with only the members that the app and its generated binders use.
 */
package com.mindorks.placeholderview;

/**
 * The way a card is dragged or swiped.
 */
public enum SwipeDirection {
    LEFT(1), RIGHT(2), TOP(3), BOTTOM(4);

    private final int mDirection;

    SwipeDirection(int direction) {
        mDirection = direction;
    }

    public int getDirection() {
        return mDirection;
    }

    static SwipeDirection of(float dx, float dy) {
        if (Math.abs(dx) >= Math.abs(dy)) {
            return dx > 0 ? RIGHT : LEFT;
        }
        return dy < 0 ? TOP : BOTTOM;
    }
}
