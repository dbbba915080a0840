/*
 * Stand-in for com.mindorks.placeholderview, which no registry serves: a small working
 * replacement with only the members that the app and its generated binders use.
 */
package com.mindorks.placeholderview;

import android.view.Gravity;
import android.view.ViewGroup;

/**
 * How the deck lays out its cards: each card's size, gravity and top padding, the time a swiped
 * card takes to fly off, how much smaller each card below the top one is, and the message layouts
 * shown on a card dragged toward a swipe in (like) or out (pass).
 */
public class SwipeDecor {
    int mViewWidth = ViewGroup.LayoutParams.MATCH_PARENT;
    int mViewHeight = ViewGroup.LayoutParams.MATCH_PARENT;
    int mViewGravity = Gravity.CENTER;
    int mPaddingTop;
    int mSwipeAnimTime = 200;
    float mRelativeScale;
    int mSwipeInMsgLayoutId;
    int mSwipeOutMsgLayoutId;

    public SwipeDecor setViewWidth(int viewWidth) {
        mViewWidth = viewWidth;
        return this;
    }

    public SwipeDecor setViewHeight(int viewHeight) {
        mViewHeight = viewHeight;
        return this;
    }

    public SwipeDecor setViewGravity(int viewGravity) {
        mViewGravity = viewGravity;
        return this;
    }

    public SwipeDecor setPaddingTop(int paddingTop) {
        mPaddingTop = paddingTop;
        return this;
    }

    public SwipeDecor setSwipeAnimTime(int swipeAnimTime) {
        mSwipeAnimTime = swipeAnimTime;
        return this;
    }

    public SwipeDecor setRelativeScale(float relativeScale) {
        mRelativeScale = relativeScale;
        return this;
    }

    public SwipeDecor setSwipeInMsgLayoutId(int swipeInMsgLayoutId) {
        mSwipeInMsgLayoutId = swipeInMsgLayoutId;
        return this;
    }

    public SwipeDecor setSwipeOutMsgLayoutId(int swipeOutMsgLayoutId) {
        mSwipeOutMsgLayoutId = swipeOutMsgLayoutId;
        return this;
    }
}
