/*
 * Stand-in for com.mindorks.placeholderview, which no registry serves: a small working
 * replacement with only the members that the app and its generated binders use.
 */
package com.mindorks.placeholderview;

public interface LoadMoreCallbackBinder<T> {
    void bindLoadMore(T resolver);
}
