/*
 * Binds a ProfileCard to a non-directional swipe card: the constructor picks the card layout,
 * bindViews and bindSwipeView fill the card's view fields, and resolveView calls onResolved, which
 * reads them. Of the swipe events, only the cancel state reaches the card. The swipe in, out, head
 * and state hooks are empty, so ProfileCard's like, last-browsed and swipe-up logic never runs
 * through this binder, and the card's alpha is reset on cancel but never faded during a drag.
 */
package com.mitaren.delhidating;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mindorks.placeholderview.annotations.Keep;

@Keep public class ProfileCard$SwipeViewBinder extends com.mindorks.placeholderview.SwipeViewBinder<ProfileCard, com.mindorks.placeholderview.SwipePlaceHolderView.FrameView, com.mindorks.placeholderview.SwipePlaceHolderView.SwipeOption, com.mindorks.placeholderview.SwipeDecor>
{
    public ProfileCard$SwipeViewBinder(com.mitaren.delhidating.ProfileCard resolver) {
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
        // Runs only with a live resolver and a nullable binder; in any other case the card keeps
        // its references.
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
        // The frame view itself is not stored here; bindSwipeView sets mSwipeView.
        resolver.profileImageView = ((ImageView) v.findViewById(R.id.profileImageView));
        resolver.nameAgeTxt = ((TextView) v.findViewById(R.id.nameAgeTxt));
        resolver.dummy = ((TextView) v.findViewById(R.id.dummyId));
    }

    @Override
    protected void bindClick(final com.mitaren.delhidating.ProfileCard resolver, com.mindorks.placeholderview.SwipePlaceHolderView.FrameView v) {
        // Only the photo is clickable; the captured resolver chooses between an interstitial ad
        // and the profile screen.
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
     * Needed by onResolved, onSwipeTouch and onSwipeCancelState.
     */
    @Override
    protected void bindSwipeView(com.mindorks.placeholderview.SwipePlaceHolderView.FrameView v) {
        getResolver().mSwipeView = v;
    }

    @Override
    protected void bindSwipeCancelState() {
        // Brings the card back to full opacity when a swipe is abandoned.
        getResolver().onSwipeCancelState();
    }

    @Override
    protected void bindSwipeInState() {
    }

    @Override
    protected void bindSwipeOutState() {
    }

    @Override
    protected void bindSwipeHead(com.mitaren.delhidating.ProfileCard resolver) {
    }

    @Override
    protected void bindSwipeIn(com.mitaren.delhidating.ProfileCard resolver) {
    }
}
