/*
 * Stand-in for com.mindorks.placeholderview, which no registry serves: a small working
 * replacement with only the members that the app and its generated binders use.
 */
package com.mindorks.placeholderview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * The base of the swipe decks.
 */
public class SwipePlaceHolderView extends FrameLayout {

    public SwipePlaceHolderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * One card: the frame that its binder's layout is inflated into, with the messages shown
     * while it is dragged toward a swipe in or out.
     */
    public static class FrameView extends FrameLayout {
        View mSwipeInMsgView;
        View mSwipeOutMsgView;

        public FrameView(Context context) {
            super(context);
        }
    }

    public static class SwipeOption {
    }
}
