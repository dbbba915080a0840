/*
 * Reuses the plain ProfileCard$ViewBinder binding unchanged and adds the load-more hook, whose
 * body is empty, so a load-more notification has no effect on the card.
 */
package com.mitaren.delhidating;

import com.mindorks.placeholderview.annotations.Keep;

@Keep public class ProfileCard$LoadMoreViewBinder extends com.mitaren.delhidating.ProfileCard$ViewBinder implements com.mindorks.placeholderview.LoadMoreCallbackBinder<ProfileCard> {
    public ProfileCard$LoadMoreViewBinder(com.mitaren.delhidating.ProfileCard resolver) {
        super(resolver);
    }

    @Override
    public void bindLoadMore(com.mitaren.delhidating.ProfileCard resolver) {
    }

}
