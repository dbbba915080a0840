/*
 * Stand-in for com.github.bassaer.chatmessageview, which no registry serves: a small working
 * replacement with only the members that the app calls.
 */
package com.github.bassaer.chatmessageview.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.github.bassaer.chatmessageview.model.Message;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * List of messages. Each row is a vertical LinearLayout whose children are:
 * 0 date separator, 1 icon, 2 user name, 3 bubble, 4 send time.
 */
public class MessageView extends ListView {
    private final List<Message> mMessages = new ArrayList<>();
    private final SimpleDateFormat mDateFormat = new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault());
    private final SimpleDateFormat mTimeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
    private final BaseAdapter mAdapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return mMessages.size();
        }

        @Override
        public Object getItem(int position) {
            return mMessages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            return bind(convertView != null ? (LinearLayout) convertView : newRow(), position);
        }
    };

    int mRightBubbleColor = 0xff4caf50;
    int mLeftBubbleColor = 0xffffffff;
    int mRightTextColor = 0xffffffff;
    int mLeftTextColor = 0xff000000;
    int mUsernameColor = 0xff757575;
    int mSendTimeColor = 0xff757575;
    int mDateSeparatorColor = 0xff757575;
    int mMarginTop;
    int mMarginBottom;
    float mFontSize;

    public MessageView(Context context) {
        super(context);
        mFontSize = 16 * getResources().getDisplayMetrics().density;
        setDivider(null);
        setAdapter(mAdapter);
    }

    public void init(List<Message> messages) {
        mMessages.clear();
        mMessages.addAll(messages);
        mAdapter.notifyDataSetChanged();
    }

    void add(Message message) {
        mMessages.add(message);
        mAdapter.notifyDataSetChanged();
        setSelection(mMessages.size() - 1);
    }

    private LinearLayout bind(LinearLayout row, int position) {
        Message message = mMessages.get(position);
        boolean right = message.isRight();
        int side = right ? Gravity.END : Gravity.START;

        TextView date = (TextView) row.getChildAt(0);
        String day = mDateFormat.format(message.getSendTime());
        boolean newDay = position == 0
                || !day.equals(mDateFormat.format(mMessages.get(position - 1).getSendTime()));
        date.setVisibility(newDay ? VISIBLE : GONE);
        date.setText(day);
        date.setTextColor(mDateSeparatorColor);

        ImageView icon = (ImageView) row.getChildAt(1);
        boolean showIcon = !message.isIconHidden() && message.getUser() != null;
        icon.setVisibility(showIcon ? VISIBLE : GONE);
        icon.setImageBitmap(showIcon ? message.getUser().getIcon() : null);

        TextView name = (TextView) row.getChildAt(2);
        name.setText(message.getUser() != null ? message.getUser().getName() : null);
        name.setTextColor(mUsernameColor);

        TextView bubble = (TextView) row.getChildAt(3);
        bubble.setText(message.getText());
        bubble.setTextSize(TypedValue.COMPLEX_UNIT_PX, mFontSize);
        bubble.setTextColor(right ? mRightTextColor : mLeftTextColor);
        ((GradientDrawable) bubble.getBackground()).setColor(right ? mRightBubbleColor : mLeftBubbleColor);

        TextView sendTime = (TextView) row.getChildAt(4);
        sendTime.setText(mTimeFormat.format(message.getSendTime()));
        sendTime.setTextColor(mSendTimeColor);

        for (int i = 1; i < row.getChildCount(); i++) {
            LinearLayout.LayoutParams params =
                    (LinearLayout.LayoutParams) row.getChildAt(i).getLayoutParams();
            params.gravity = side;
            params.topMargin = i == 3 ? mMarginTop : 0;
            params.bottomMargin = i == 3 ? mMarginBottom : 0;
        }
        row.requestLayout();
        return row;
    }

    private LinearLayout newRow() {
        Context context = getContext();
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.VERTICAL);
        row.setPadding(pad, pad / 2, pad, pad / 2);
        TextView date = new TextView(context);
        date.setGravity(Gravity.CENTER);
        row.addView(date);
        row.addView(new ImageView(context), new LinearLayout.LayoutParams(pad * 5, pad * 5));
        row.addView(new TextView(context), wrap());
        TextView bubble = new TextView(context);
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(pad * 2);
        bubble.setBackground(background);
        bubble.setPadding(pad * 2, pad, pad * 2, pad);
        row.addView(bubble, wrap());
        row.addView(new TextView(context), wrap());
        return row;
    }

    private static LinearLayout.LayoutParams wrap() {
        return new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }
}
