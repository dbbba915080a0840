/*
 * Stand-in for com.mindorks.placeholderview, which no registry serves: a small working
 * replacement with only the members that the app and its generated binders use.
 */
package com.mindorks.placeholderview;

import android.view.View;

/**
 * Binds one resolver (a card's own class) to the view inflated from its layout. Generated
 * subclasses fill in the bind methods.
 */
public abstract class ViewBinder<T, V extends View> {
    private T mResolver;
    private Object mAnimationResolver;
    private final int mLayoutId;
    private final boolean mNullable;

    public ViewBinder(T resolver, int layoutId, boolean nullable) {
        mResolver = resolver;
        mLayoutId = layoutId;
        mNullable = nullable;
    }

    /**
     * Hands the inflated view to the resolver, sets its clicks, then lets the resolver fill it.
     */
    protected void bindView(V view) {
        bindViews(mResolver, view);
        bindClick(mResolver, view);
        bindLongClick(mResolver, view);
        resolveView(mResolver);
    }

    protected int getLayoutId() {
        return mLayoutId;
    }

    protected T getResolver() {
        return mResolver;
    }

    protected void setResolver(T resolver) {
        mResolver = resolver;
    }

    protected void setAnimationResolver(Object animationResolver) {
        mAnimationResolver = animationResolver;
    }

    protected boolean isNullable() {
        return mNullable;
    }

    protected abstract void resolveView(T resolver);

    protected abstract void recycleView();

    protected abstract void unbind();

    protected abstract void bindViewPosition(T resolver, int pos);

    protected abstract void bindViews(T resolver, V itemView);

    protected abstract void bindClick(T resolver, V itemView);

    protected abstract void bindLongClick(T resolver, V itemView);
}
