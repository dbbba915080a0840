/*
 * Stand-in for com.mindorks.placeholderview, which no registry serves: a small working
 * replacement with only the members that the app and its generated binders use.
 */
package com.mindorks.placeholderview.listeners;

public interface ItemRemovedListener {
    /**
     * Called after a card is swiped away, with the number of cards left.
     */
    void onItemRemoved(int count);
}
