/*
 * Stand-in for com.github.bassaer.chatmessageview, which no registry serves: a small working
 * replacement with only the members that the app calls.
 */
package com.github.bassaer.chatmessageview.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.github.bassaer.chatmessageview.model.Message;

/** A message list above an input row (text field and send button). */
public class ChatView extends LinearLayout {
    private final MessageView mList;
    private final EditText mInput;
    private final ImageButton mSendButton;

    public ChatView(Context context) {
        this(context, null);
    }

    public ChatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mList = new MessageView(context);
        addView(mList, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        LinearLayout inputRow = new LinearLayout(context);
        mInput = new EditText(context);
        inputRow.addView(mInput, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        mSendButton = new ImageButton(context);
        inputRow.addView(mSendButton);
        addView(inputRow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public MessageView getMessageView() {
        return mList;
    }

    public String getInputText() {
        return mInput.getText().toString();
    }

    public void setInputText(String text) {
        mInput.setText(text);
    }

    public void setInputTextHint(String hint) {
        mInput.setHint(hint);
    }

    public void setOnClickSendButtonListener(OnClickListener listener) {
        mSendButton.setOnClickListener(listener);
    }

    public void setSendButtonColor(int color) {
        mSendButton.setBackgroundColor(color);
    }

    public void setSendIcon(int resId) {
        mSendButton.setImageResource(resId);
    }

    public void send(Message message) {
        mList.add(message);
    }

    public void receive(Message message) {
        mList.add(message);
    }

    public void setRightBubbleColor(int color) {
        mList.mRightBubbleColor = color;
        mList.invalidateViews();
    }

    public void setLeftBubbleColor(int color) {
        mList.mLeftBubbleColor = color;
        mList.invalidateViews();
    }

    public void setRightMessageTextColor(int color) {
        mList.mRightTextColor = color;
        mList.invalidateViews();
    }

    public void setLeftMessageTextColor(int color) {
        mList.mLeftTextColor = color;
        mList.invalidateViews();
    }

    public void setUsernameTextColor(int color) {
        mList.mUsernameColor = color;
        mList.invalidateViews();
    }

    public void setSendTimeTextColor(int color) {
        mList.mSendTimeColor = color;
        mList.invalidateViews();
    }

    public void setDateSeparatorColor(int color) {
        mList.mDateSeparatorColor = color;
        mList.invalidateViews();
    }

    public void setMessageMarginTop(int margin) {
        mList.mMarginTop = margin;
        mList.invalidateViews();
    }

    public void setMessageMarginBottom(int margin) {
        mList.mMarginBottom = margin;
        mList.invalidateViews();
    }

    public void setMessageFontSize(float size) {
        mList.mFontSize = size;
        mList.invalidateViews();
    }
}
