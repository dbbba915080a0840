/*
 * Stand-in for com.mindorks.placeholderview, which no registry serves: a small working
 * replacement with only the members that the app and its generated binders use.
 */
package com.mindorks.placeholderview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.mindorks.placeholderview.listeners.ItemRemovedListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A deck of cards, each made by its resolver's generated DirectionalViewBinder. Up to the display
 * count of cards are shown stacked. The top card follows a drag; let go beyond a distance factor's
 * share of the card's width or height, it is swiped: to the right as a swipe in, else as a swipe
 * out in its direction. Short of that it goes back.
 */
public class SwipeDirectionalView extends SwipePlaceHolderView {
    private final List<SwipeDirectionalViewBinder<?, FrameView, ?, ?>> mBinders = new ArrayList<>();
    private final List<ItemRemovedListener> mItemRemovedListeners = new ArrayList<>();
    private final int mTouchSlop;
    private int mDisplayViewCount = 20;
    private boolean mIsUndoEnabled;
    private int mSwipeVerticalThreshold;
    private int mSwipeHorizontalThreshold;
    private float mHeightSwipeDistFactor = 3;
    private float mWidthSwipeDistFactor = 3;
    private SwipeDecor mSwipeDecor = new SwipeDecor();
    private float mDownX;
    private float mDownY;

    public SwipeDirectionalView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // The top card is the first child, so that findViewById finds its views first; it is
        // drawn last.
        setChildrenDrawingOrderEnabled(true);
    }

    @Override
    protected int getChildDrawingOrder(int childCount, int i) {
        return childCount - 1 - i;
    }

    public Builder getBuilder() {
        return new Builder();
    }

    /**
     * Adds the resolver's card below the others.
     */
    public SwipeDirectionalView addView(Object resolver) {
        try {
            Class<?> binder = Class.forName(resolver.getClass().getName() + "$DirectionalViewBinder");
            @SuppressWarnings("unchecked")
            SwipeDirectionalViewBinder<?, FrameView, ?, ?> instance = (SwipeDirectionalViewBinder<?, FrameView, ?, ?>)
                    binder.getConstructor(resolver.getClass()).newInstance(resolver);
            mBinders.add(instance);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("No directional binder for " + resolver.getClass(), e);
        }
        showCards();
        return this;
    }

    public void addItemRemoveListener(ItemRemovedListener listener) {
        mItemRemovedListeners.add(listener);
    }

    /**
     * Swipes the top card in (true) or out (false), if there is one.
     */
    public void doSwipe(boolean swipeIn) {
        if (getChildCount() > 0) {
            swipe(swipeIn ? SwipeDirection.RIGHT : SwipeDirection.LEFT);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownX = event.getX();
            mDownY = event.getY();
        }
        // A drag is taken from the card's own views, such as its clickable photo.
        return event.getActionMasked() == MotionEvent.ACTION_MOVE && getChildCount() > 0
                && Math.hypot(event.getX() - mDownX, event.getY() - mDownY) > mTouchSlop;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getChildCount() == 0) {
            return false;
        }
        FrameView card = (FrameView) getChildAt(0);
        SwipeDirectionalViewBinder<?, FrameView, ?, ?> binder = mBinders.get(0);
        float dx = event.getX() - mDownX;
        float dy = event.getY() - mDownY;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mDownY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                card.setTranslationX(dx);
                card.setTranslationY(dy);
                binder.bindSwipeTouch(mDownX, mDownY, event.getX(), event.getY());
                boolean swiping = Math.abs(dx) > mSwipeHorizontalThreshold
                        || Math.abs(dy) > mSwipeVerticalThreshold;
                if (swiping) {
                    binder.bindSwipingDirection(SwipeDirection.of(dx, dy));
                }
                // The binder's swipe-in and swipe-out state callbacks are never called in this
                // stub, unlike the library, which calls them as a drag crosses into either side;
                // only the message views are toggled.
                showMessage(card, swiping && dx > 0, swiping && dx <= 0);
                break;
            case MotionEvent.ACTION_UP:
                if (Math.abs(dx) > card.getWidth() / mWidthSwipeDistFactor
                        || Math.abs(dy) > card.getHeight() / mHeightSwipeDistFactor) {
                    swipe(SwipeDirection.of(dx, dy));
                    break;
                }
                // fall through: short of the swipe distance the card goes back
            case MotionEvent.ACTION_CANCEL:
                card.animate().translationX(0).translationY(0).setDuration(mSwipeDecor.mSwipeAnimTime);
                showMessage(card, false, false);
                binder.bindSwipeCancelState();
                break;
        }
        return true;
    }

    private void showMessage(FrameView card, boolean in, boolean out) {
        if (card.mSwipeInMsgView != null) {
            card.mSwipeInMsgView.setVisibility(in ? VISIBLE : GONE);
        }
        if (card.mSwipeOutMsgView != null) {
            card.mSwipeOutMsgView.setVisibility(out ? VISIBLE : GONE);
        }
    }

    private void swipe(SwipeDirection direction) {
        SwipeDirectionalViewBinder<?, FrameView, ?, ?> binder = mBinders.remove(0);
        final View card = getChildAt(0);
        // The overlay keeps drawing the card while it flies off, but it is no longer a child.
        getOverlay().add(card);
        card.animate()
                .translationX(direction == SwipeDirection.RIGHT ? getWidth() : direction == SwipeDirection.LEFT ? -getWidth() : card.getTranslationX())
                .translationY(direction == SwipeDirection.TOP ? -getHeight() : direction == SwipeDirection.BOTTOM ? getHeight() : card.getTranslationY())
                .setDuration(mSwipeDecor.mSwipeAnimTime)
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        getOverlay().remove(card);
                    }
                });
        if (direction == SwipeDirection.RIGHT) {
            binder.bindSwipeInDirectional(direction);
        } else {
            binder.bindSwipeOutDirectional(direction);
        }
        // The card that comes to the top is not told so in this stub: bindSwipeHead is never
        // called, unlike the library, which calls it for each new top card.
        showCards();
        for (ItemRemovedListener listener : mItemRemovedListeners) {
            listener.onItemRemoved(mBinders.size());
        }
    }

    /**
     * Adds cards up to the display count below the shown ones, then stacks them: each card below
     * the top is smaller by the relative scale.
     */
    private void showCards() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int i = getChildCount(); i < Math.min(mDisplayViewCount, mBinders.size()); i++) {
            FrameView card = new FrameView(getContext());
            inflater.inflate(mBinders.get(i).getLayoutId(), card, true);
            card.mSwipeInMsgView = addMessage(inflater, card, mSwipeDecor.mSwipeInMsgLayoutId, Gravity.TOP | Gravity.START);
            card.mSwipeOutMsgView = addMessage(inflater, card, mSwipeDecor.mSwipeOutMsgLayoutId, Gravity.TOP | Gravity.END);
            LayoutParams params = new LayoutParams(mSwipeDecor.mViewWidth, mSwipeDecor.mViewHeight, mSwipeDecor.mViewGravity);
            params.topMargin = mSwipeDecor.mPaddingTop;
            addView(card, params);
            mBinders.get(i).bindView(card);
        }
        for (int i = 0; i < getChildCount(); i++) {
            View card = getChildAt(i);
            card.setScaleX(1 - i * mSwipeDecor.mRelativeScale);
            card.setScaleY(1 - i * mSwipeDecor.mRelativeScale);
        }
    }

    private static View addMessage(LayoutInflater inflater, FrameView card, int layoutId, int gravity) {
        if (layoutId == 0) {
            return null;
        }
        View message = inflater.inflate(layoutId, card, false);
        card.addView(message, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, gravity));
        message.setVisibility(GONE);
        return message;
    }

    public static class SwipeDirectionalOption extends SwipeOption {
    }

    /**
     * Sets how the deck shows and swipes its cards.
     */
    public class Builder {
        public Builder setDisplayViewCount(int displayViewCount) {
            mDisplayViewCount = displayViewCount;
            return this;
        }

        public Builder setIsUndoEnabled(boolean isUndoEnabled) {
            // Only stored in this stub: no swiped card is kept, unlike the library, whose
            // undoLastSwipe brings the last swiped card back.
            mIsUndoEnabled = isUndoEnabled;
            return this;
        }

        /**
         * How far a drag goes up or down before its direction is told to the card.
         */
        public Builder setSwipeVerticalThreshold(int threshold) {
            mSwipeVerticalThreshold = threshold;
            return this;
        }

        public Builder setSwipeHorizontalThreshold(int threshold) {
            mSwipeHorizontalThreshold = threshold;
            return this;
        }

        /**
         * A card let go beyond its height divided by this factor is swiped.
         */
        public Builder setHeightSwipeDistFactor(float factor) {
            mHeightSwipeDistFactor = factor;
            return this;
        }

        public Builder setWidthSwipeDistFactor(float factor) {
            mWidthSwipeDistFactor = factor;
            return this;
        }

        public Builder setSwipeDecor(SwipeDecor swipeDecor) {
            mSwipeDecor = swipeDecor;
            return this;
        }
    }
}
