/*
 * Connects a ProfileCard to a plain list item of the placeholder-view library. resolveView calls
 * onResolved, which depends on the fields bindViews fills. unbind releases those fields and the
 * resolver only while the resolver is still set and the binder is nullable. The position and
 * long-click hooks are empty.
 */
package com.mitaren.delhidating;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mindorks.placeholderview.annotations.Keep;

/**
 * Non-swipe binding, also the base of the load-more binder. It binds the three views, the card's
 * root as its swipe view, and the photo click.
 */
@Keep public class ProfileCard$ViewBinder extends com.mindorks.placeholderview.ViewBinder<ProfileCard, android.view.View> {
    public ProfileCard$ViewBinder(com.mitaren.delhidating.ProfileCard resolver) {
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
        // A missing resolver makes unbind do nothing, and a binder that is not nullable keeps
        // every reference.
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
    protected void bindViews(com.mitaren.delhidating.ProfileCard resolver, android.view.View v) {
        resolver.profileImageView = ((ImageView) v.findViewById(R.id.profileImageView));
        resolver.nameAgeTxt = ((TextView) v.findViewById(R.id.nameAgeTxt));
        resolver.dummy = ((TextView) v.findViewById(R.id.dummyId));
        // onResolved sets this view's alpha to 1, so the item root must be stored here before
        // resolveView runs.
        resolver.mSwipeView = v;
    }

    @Override
    protected void bindClick(final com.mitaren.delhidating.ProfileCard resolver, android.view.View v) {
        // A tap on the photo runs onClick, which shows an ad or opens the profile screen.
        v.findViewById(R.id.profileImageView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resolver.onClick();
            }
        });
    }

    @Override
    protected void bindLongClick(com.mitaren.delhidating.ProfileCard resolver, android.view.View v) {
    }

}
