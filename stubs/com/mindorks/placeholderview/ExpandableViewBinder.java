/*
 * Stand-in for com.mindorks.placeholderview, which no registry serves: a small working
 * replacement with only the members that the app and its generated binders use.
 */
package com.mindorks.placeholderview;

import android.view.View;

/**
 * A binder whose item expands and collapses.
 */
public abstract class ExpandableViewBinder<T, V extends View> extends ViewBinder<T, V> {
    private boolean mExpanded;

    public ExpandableViewBinder(T resolver, int layoutId, boolean nullable, boolean isParent,
                                boolean isSingleTop) {
        // isParent and isSingleTop are ignored in this stub, unlike the library, which uses them
        // to mark parent items and to keep only one item expanded.
        super(resolver, layoutId, nullable);
    }

    protected boolean isExpanded() {
        return mExpanded;
    }

    protected void expand() {
        mExpanded = true;
        bindExpand(getResolver());
    }

    protected void collapse() {
        mExpanded = false;
        bindCollapse(getResolver());
    }

    protected abstract void bindToggle(T resolver, V itemView);

    protected abstract void bindExpand(T resolver);

    protected abstract void bindCollapse(T resolver);

    protected abstract void bindParentPosition(int parentPosition);

    protected abstract void bindChildPosition(int childPosition);

    protected abstract void bindAnimation(int parentPosition, int fromLevel, V animParentView);
}
