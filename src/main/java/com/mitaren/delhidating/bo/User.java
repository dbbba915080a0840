/*
 * Adapts a chat participant to the chat-view library's IChatUser, with a numeric id, a display
 * name and a replaceable avatar bitmap.
 */
package com.mitaren.delhidating.bo;

import android.graphics.Bitmap;
import android.support.annotation.Nullable;

import com.github.bassaer.chatmessageview.model.IChatUser;

import org.jetbrains.annotations.NotNull;

public class User implements IChatUser {
    Integer id;
    String name;
    Bitmap icon;

    public User(int id, String name, Bitmap icon) {
        this.id = id;
        this.name = name;
        this.icon = icon;
    }

    @Override
    @NotNull
    public String getId() {
        // The id is stored boxed and returned as text, so 42 becomes "42". It is never null
        // because the constructor takes a primitive int.
        return this.id.toString();
    }

    @Nullable
    @Override
    public String getName() {
        return this.name;
    }

    @Nullable
    @Override
    public Bitmap getIcon() {
        return this.icon;
    }

    @Override
    public void setIcon(Bitmap icon) {
        this.icon = icon;
    }
}
