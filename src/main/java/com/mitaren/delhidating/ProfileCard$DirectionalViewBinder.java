/*
 * Connects a ProfileCard to a directional swipe card of the placeholder-view library. The
 * constructor picks the card layout, and bindViews and bindSwipeView fill the card's view fields,
 * which onResolved reads when resolveView calls it. Touch movement, cancel, dragging direction and
 * the direction of each swipe in or out are forwarded to the matching ProfileCard methods through
 * getResolver(). unbind clears the same fields and detaches the resolver, but only for a nullable
 * binder.
 */
package com.mitaren.delhidating;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mindorks.placeholderview.annotations.Keep;

@Keep public class ProfileCard$DirectionalViewBinder extends com.mindorks.placeholderview.SwipeDirectionalViewBinder<ProfileCard, com.mindorks.placeholderview.SwipePlaceHolderView.FrameView, com.mindorks.placeholderview.SwipeDirectionalView.SwipeDirectionalOption, com.mindorks.placeholderview.SwipeDecor>
{
    public ProfileCard$DirectionalViewBinder(com.mitaren.delhidating.ProfileCard resolver) {
        // Every binder for this card inflates the same profile_card_view layout named in
        // ProfileCard's @Layout.
        super(resolver, R.layout.profile_card_view, false);
    }

    @Override
    protected void resolveView(com.mitaren.delhidating.ProfileCard resolver) {
        resolver.onResolved();
    }

    @Override
    protected void recycleView() {
    }

    @Override
    protected void unbind() {
        com.mitaren.delhidating.ProfileCard resolver = getResolver();
        // When the resolver is already gone or the binder is not nullable, nothing is cleared and
        // the card keeps its view references. Once this runs, mSwipeView is null, and onResolved,
        // onSwipeTouch and onSwipeCancelState all dereference it.
        if (resolver != null && isNullable()) {
            resolver.profileImageView = null;
            resolver.nameAgeTxt = null;
            resolver.mSwipeView = null;
            resolver.dummy = null;
            setResolver(null);
            setAnimationResolver(null);
        }
    }

    @Override
    protected void bindViewPosition(com.mitaren.delhidating.ProfileCard resolver, int pos) {
    }

    @Override
    protected void bindSwipeOut(com.mitaren.delhidating.ProfileCard resolver) {
    }

    @Override
    protected void bindViews(com.mitaren.delhidating.ProfileCard resolver, com.mindorks.placeholderview.SwipePlaceHolderView.FrameView v) {
        // mSwipeView is not set here; bindSwipeView supplies it from the frame view.
        resolver.profileImageView = ((ImageView) v.findViewById(R.id.profileImageView));
        resolver.nameAgeTxt = ((TextView) v.findViewById(R.id.nameAgeTxt));
        resolver.dummy = ((TextView) v.findViewById(R.id.dummyId));
    }

    @Override
    protected void bindClick(final com.mitaren.delhidating.ProfileCard resolver, com.mindorks.placeholderview.SwipePlaceHolderView.FrameView v) {
        // Only the photo gets a listener, so taps elsewhere on the card do nothing through this
        // binder. The resolver is captured when the listener is bound, not read through
        // getResolver() at click time.
        v.findViewById(R.id.profileImageView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resolver.onClick();
            }
        });
    }

    @Override
    protected void bindLongClick(com.mitaren.delhidating.ProfileCard resolver, com.mindorks.placeholderview.SwipePlaceHolderView.FrameView v) {
    }

    /**
     * onResolved, onSwipeTouch and onSwipeCancelState rely on it being set.
     */
    @Override
    protected void bindSwipeView(com.mindorks.placeholderview.SwipePlaceHolderView.FrameView v) {
        getResolver().mSwipeView = v;
    }

    @Override
    protected void bindSwipeCancelState() {
        getResolver().onSwipeCancelState();
    }

    @Override
    protected void bindSwipeInState() {
    }

    @Override
    protected void bindSwipeOutState() {
    }

    @Override
    protected void bindSwipingDirection(com.mindorks.placeholderview.SwipeDirection swipeDirection) {
        // ProfileCard.onSwipingDirection has an empty body.
        getResolver().onSwipingDirection(swipeDirection);
    }

    @Override
    protected void bindSwipeHead(com.mitaren.delhidating.ProfileCard resolver) {
    }

    @Override
    protected void bindSwipeIn(com.mitaren.delhidating.ProfileCard resolver) {
    }

    @Override
    protected void bindSwipeInDirectional(com.mindorks.placeholderview.SwipeDirection swipeDirection) {
        // A swipe in stores a like and the last browsed id, and adds to the ad counter.
        getResolver().onSwipeInDirectional(swipeDirection);
    }

    @Override
    protected void bindSwipeOutDirectional(com.mindorks.placeholderview.SwipeDirection swipeDirection) {
        // A swipe out passes the direction so ProfileCard can spot an upward swipe and call its
        // Callback.
        getResolver().onSwipeOutDirectional(swipeDirection);
    }

    @Override
    protected void bindSwipeTouch(float xStart, float yStart, float xCurrent, float yCurrent) {
        // The raw start and current points go through unchanged; ProfileCard turns their distance
        // into the card's alpha.
        getResolver().onSwipeTouch(xStart, yStart, xCurrent, yCurrent);
    }
}
