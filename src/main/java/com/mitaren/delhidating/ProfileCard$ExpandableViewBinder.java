/*
 * Adapts ProfileCard to an item of the library's expandable list, using the same card layout.
 * resolveView hands off to onResolved, which relies on the fields bindViews has just filled.
 * Expanded state belongs to the base class and is only flipped here. The expand, collapse,
 * position and animation hooks are empty, and unbind clears nothing, so the card keeps its view
 * references.
 */
package com.mitaren.delhidating;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mindorks.placeholderview.annotations.Keep;

/**
 * Binds ProfileCard as an expandable item. It wires the same three views and swipe view as the
 * other binders, plus tap-to-toggle on the whole item.
 */
@Keep public class ProfileCard$ExpandableViewBinder extends com.mindorks.placeholderview.ExpandableViewBinder<ProfileCard, android.view.View>
{
    public ProfileCard$ExpandableViewBinder(com.mitaren.delhidating.ProfileCard resolver) {
        super(resolver, R.layout.profile_card_view, false, false, false);
    }

    @Override
    protected void resolveView(com.mitaren.delhidating.ProfileCard resolver) {
        resolver.onResolved();
    }

    @Override
    protected void recycleView() {
    }

    @Override
    @Deprecated
    protected void unbind() {
    }

    @Override
    protected void bindViewPosition(com.mitaren.delhidating.ProfileCard resolver, int pos) {
    }

    @Override
    protected void bindViews(com.mitaren.delhidating.ProfileCard resolver, android.view.View v) {
        resolver.profileImageView = ((ImageView) v.findViewById(R.id.profileImageView));
        resolver.nameAgeTxt = ((TextView) v.findViewById(R.id.nameAgeTxt));
        resolver.dummy = ((TextView) v.findViewById(R.id.dummyId));
        // onResolved sets this view's alpha, so without the item root stored here it would throw a
        // NullPointerException.
        resolver.mSwipeView = v;
    }

    @Override
    protected void bindClick(final com.mitaren.delhidating.ProfileCard resolver, android.view.View v) {
        // This listener sits on a child of v, so a tap on the photo goes to onClick and does not
        // toggle; taps elsewhere reach the root listener from bindToggle.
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

    @Override
    protected void bindToggle(com.mitaren.delhidating.ProfileCard resolver, android.view.View v) {
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap flips the state the base class keeps: an expanded item collapses and a
                // collapsed one expands.
                if(isExpanded()) {
                    collapse();
                } else {
                    expand();
                }
            }
        });
    }

    @Override
    protected void bindExpand(com.mitaren.delhidating.ProfileCard resolver) {
    }

    @Override
    protected void bindCollapse(com.mitaren.delhidating.ProfileCard resolver) {
    }

    @Override
    protected void bindParentPosition(int parentPosition) {
    }

    @Override
    protected void bindChildPosition(int childPosition) {
    }

    @Override
    @Deprecated
    protected void bindAnimation(int parentPosition, int fromLevel, android.view.View animParentView) {
    }
}
