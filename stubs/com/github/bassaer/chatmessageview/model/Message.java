/*
 * Stand-in for com.github.bassaer.chatmessageview, which no registry serves: a small working
 * replacement with only the members that the app calls.
 */
package com.github.bassaer.chatmessageview.model;

/** One chat message; the moment it is built is kept as its send time. */
public class Message {
    private IChatUser mUser;
    private boolean mRight;
    private String mText;
    private boolean mIconHidden;
    private final long mSendTime = System.currentTimeMillis();

    public IChatUser getUser() {
        return mUser;
    }

    public boolean isRight() {
        return mRight;
    }

    public String getText() {
        return mText;
    }

    public boolean isIconHidden() {
        return mIconHidden;
    }

    public long getSendTime() {
        return mSendTime;
    }

    public void hideIcon(boolean hide) {
        mIconHidden = hide;
    }

    public static class Builder {
        private final Message mMessage = new Message();

        public Builder setUser(IChatUser user) {
            mMessage.mUser = user;
            return this;
        }

        public Builder setRight(boolean right) {
            mMessage.mRight = right;
            return this;
        }

        public Builder setText(String text) {
            mMessage.mText = text;
            return this;
        }

        public Builder hideIcon(boolean hide) {
            mMessage.mIconHidden = hide;
            return this;
        }

        public Message build() {
            return mMessage;
        }
    }
}
