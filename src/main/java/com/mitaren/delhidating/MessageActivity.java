/*
 * Shows a chat with the one profile passed in the launching intent, backed by Room rows of
 * ChatMessage keyed by that profile's id. onCreate builds the two chat users, opens the database
 * and replays the stored history, then styles the ChatView. Each sent message is displayed, stored
 * as sent, and cleared from the input. If storage flags the profile with "shouldReply", a reply
 * built by ChatHelper is shown and stored after a random delay. Backing out shows an interstitial
 * whenever one has loaded.
 */
package com.mitaren.delhidating;

import android.arch.persistence.room.Room;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.github.bassaer.chatmessageview.model.Message;
import com.github.bassaer.chatmessageview.view.ChatView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.mitaren.delhidating.bo.ChatMessage;
import com.mitaren.delhidating.bo.Profile;
import com.mitaren.delhidating.bo.User;
import com.mitaren.delhidating.util.ChatHelper;
import com.mitaren.delhidating.util.MonetizationHelper;
import com.mitaren.delhidating.util.StorageHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class MessageActivity extends AppCompatActivity {

    /**
     * File name of the Room database opened in loadMessages.
     */
    private static final String DATABASE_NAME = "chat_db";

    private ChatView mChatView;

    /**
     * Index 0 is the local user and index 1 is the other profile. Sending, replying and history
     * all pick a side by these indices, so initUsers must fill the list before loadMessages runs.
     */
    private ArrayList<User> mUsers;

    private Context thisContext;

    /**
     * Created in loadMessages and then used on the main thread for every insert.
     */
    private ChatMessageDatabase chatMessageDatabase;

    private InterstitialAd mInterstitialAd;

    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);

        Toolbar toolbar = (Toolbar)findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        thisContext = this;

        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // setting other person's profile picture on the header
        // The launching intent must carry a Profile under "profile"; without it, getName throws.
        final Profile other = (Profile) getIntent().getSerializableExtra("profile");

        String name = other.getName();

        // The photo is fetched as a 96x96 bitmap for the toolbar icon. The icon and the " Chats"
        // title are both set only in onResourceReady, so neither changes until a bitmap arrives.
        Glide.with(thisContext).load(other.getImageUrl())
                .asBitmap()
                .error(R.drawable.profile)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(new SimpleTarget<Bitmap>(96,96) {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        getSupportActionBar().setIcon(new BitmapDrawable(thisContext.getResources(), resource));
                        getSupportActionBar().setTitle(" Chats");
                    }
                });

        mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // Adding INTERSTITIAL ad
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        mInterstitialAd.loadAd(new AdRequest.Builder().build());

        mChatView = (ChatView)findViewById(R.id.chat_view);

        //User id
        initUsers(name);

        // Must follow initUsers, because each stored row takes its user from mUsers. It must also
        // run before any send, because it creates chatMessageDatabase.
        loadMessages(other.getId());

        //Set UI parameters if you need
        mChatView.setRightBubbleColor(ContextCompat.getColor(this, R.color.green500));
        mChatView.setLeftBubbleColor(Color.WHITE);
        mChatView.setBackgroundColor(ContextCompat.getColor(this, R.color.blueGray500));
        mChatView.setSendButtonColor(ContextCompat.getColor(this, R.color.cyan900));
        mChatView.setSendIcon(R.drawable.ic_action_send);
        mChatView.setRightMessageTextColor(Color.WHITE);
        mChatView.setLeftMessageTextColor(Color.BLACK);
        mChatView.setUsernameTextColor(Color.WHITE);
        mChatView.setSendTimeTextColor(Color.WHITE);
        mChatView.setDateSeparatorColor(Color.WHITE);
        mChatView.setInputTextHint("Type a message...");
        mChatView.setMessageMarginTop(5);
        mChatView.setMessageMarginBottom(5);
        mChatView.setMessageFontSize(50);
        mChatView.setSendTimeTextColor(ContextCompat.getColor(this, R.color.blueGray500));

        //set ClickListener
        mChatView.setOnClickSendButtonListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Only an exactly empty input is ignored; text of spaces alone is still
                        // sent.
                        if(mChatView.getInputText().equals("")) return;
                        final Message message = new Message.Builder()
                                .setUser(mUsers.get(0))
                                .setRight(true)
                                .setText(mChatView.getInputText())
                                .hideIcon(true)
                                .build();

                        mChatView.send(message);

                        // Save the message
                        ChatMessage chat = new ChatMessage();
                        // The input is read again here, before it is cleared below; swapping these
                        // steps would store an empty message.
                        chat.setChatMessage(mChatView.getInputText());
                        chat.setSent(true);
                        chat.setOtherId(other.getId());
                        chatMessageDatabase.daoAccess().insertChat(chat);

                        //Reset edit text
                        mChatView.setInputText("");

                        // reply
                        if (StorageHelper.getForProfile("shouldReply", other.getId(), thisContext)) {
                            // The reply text is computed at once from the sent text; only showing
                            // and storing it are delayed.
                            final Message receivedMessage = new Message.Builder()
                                .setUser(mUsers.get(1))
                                .setRight(false)
                                .hideIcon(true)
                                .setText(ChatHelper.talkBack(mUsers.get(0).getName(), other.getId().toString(), message.getText(), thisContext))
                                .build();

                            // nextInt(4) yields 0 to 3, so the delay is 1000, 2000, 3000 or 4000
                            // ms.
                            int delay = (new Random().nextInt(4) + 1) * 1000; // delay of 1 to 4 seconds

                            // A Handler made on the main thread posts the runnable back to it, so
                            // receive and the insert run on the UI thread.
                            Handler handler = new Handler();
                            handler.postDelayed(new Runnable() {
                                public void run() {
                                    mChatView.receive(receivedMessage);

                                    // Save the message
                                    ChatMessage chat = new ChatMessage();
                                    chat.setChatMessage(receivedMessage.getText());
                                    chat.setSent(false);
                                    chat.setOtherId(other.getId());
                                    chatMessageDatabase.daoAccess().insertChat(chat);

                                }
                            }, delay);
                        }
                    }
                });

    }

    /**
     * Both users get the same chat icon. A null cached name becomes "", and splitting then gives
     * "", so the local user shows only the first word of the name, for example "A" from "A B".
     */
    private void initUsers(String otherName){
        //User icon
        mUsers = new ArrayList<>();
        Bitmap myIcon = BitmapFactory.decodeResource(getResources(), R.drawable.chat);
        String myName = StorageHelper.getCachedName(this);
        if (myName == null) {
            myName = "";
        }
        String myFirstName= myName.split(" ")[0];
        Bitmap otherIcon = BitmapFactory.decodeResource(getResources(), R.drawable.chat);

        User me   = new User(0, myFirstName, myIcon);
        User other = new User(1, otherName, otherIcon);
        mUsers.add(me);
        mUsers.add(other);
    }

    private void loadMessages(int otherId) {

        List<Message> messages = new ArrayList<>();
        // allowMainThreadQueries lets this fetch and the later inserts run synchronously on the UI
        // thread.
        chatMessageDatabase = Room.databaseBuilder(getApplicationContext(),
                ChatMessageDatabase.class, DATABASE_NAME).allowMainThreadQueries().build();

        List<ChatMessage> msgsFromDb = chatMessageDatabase.daoAccess().fetchChatsByOtherId(otherId);

        if (null != msgsFromDb) {
            for (int i = 0; i < msgsFromDb.size(); i++) {
                ChatMessage chat = msgsFromDb.get(i);
                // Sent rows are drawn on the right as the local user and received rows on the left
                // as the other profile, in the order the DAO returns them.
                Message message = new Message.Builder()
                        .setUser(chat.isSent() ? mUsers.get(0) : mUsers.get(1))
                        .setRight(chat.isSent())
                        .setText(chat.getChatMessage())
                        .hideIcon(true)
                        .build();

                if (chat.isSent()) {
                    message.hideIcon(true);
                }
                messages.add(message);

            }
        }

        mChatView.getMessageView().init(messages);
        // Selects the last item so the view opens scrolled to the newest message.
        mChatView.getMessageView().setSelection(mChatView.getMessageView().getCount() - 1);

    }

    @Override
    public void onBackPressed() {
        // Setting the counter to the threshold makes the ad depend only on whether one has loaded.
        // The counter is reset only if the ad shows, and the back action goes ahead either way.
        MonetizationHelper.admobCounter = MonetizationHelper.threshold;
        if (mInterstitialAd.isLoaded() && MonetizationHelper.admobCounter >= MonetizationHelper.threshold) {
            mInterstitialAd.show();
            MonetizationHelper.admobCounter = 0;
        }
        super.onBackPressed();
    }
}
