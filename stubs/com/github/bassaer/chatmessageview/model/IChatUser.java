/*
 * Stand-in for com.github.bassaer.chatmessageview, which no registry serves: a small working
 * replacement with only the members that the app calls.
 */
package com.github.bassaer.chatmessageview.model;

import android.graphics.Bitmap;

/** A chat participant shown next to its messages. */
public interface IChatUser {
    String getId();

    String getName();

    Bitmap getIcon();

    void setIcon(Bitmap icon);
}
