/*
 * Tests the chat screen through its real view tree. Messages are typed into the ChatView and sent
 * by clicking its send button, then read back from the message list as right (sent) or left
 * (reply) lines. Each test starts from reset state with interstitials out of reach, except the
 * test of the back press.
 */
package com.mitaren.delhidating;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.bassaer.chatmessageview.model.Message;
import com.github.bassaer.chatmessageview.view.ChatView;
import com.mitaren.delhidating.bo.Profile;
import com.mitaren.delhidating.util.MonetizationHelper;
import com.mitaren.delhidating.util.Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    @Before
    public void setUp() {
        AppRun.reset();
        // A threshold of Integer.MAX_VALUE keeps the ad counter from ever reaching it, so no
        // action here is replaced by an interstitial.
        MonetizationHelper.threshold = Integer.MAX_VALUE;
    }

    private static MessageActivity open(Profile profile) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MessageActivity.class);
        // Opens the chat directly with a profile in the "profile" extra, skipping the deck and the
        // profile screen.
        return Robolectric.buildActivity(MessageActivity.class, intent.putExtra("profile", profile)).setup().get();
    }

    private static ChatView chat(MessageActivity activity) {
        return activity.findViewById(R.id.chat_view);
    }

    private static void send(MessageActivity activity, String text) {
        chat(activity).setInputText(text);
        ((ViewGroup) chat(activity).getChildAt(1)).getChildAt(1).performClick();
        // Idling lets any delayed reply appear before the next step.
        AppRun.idle();
    }

    /**
     * The messages shown, each as "right: text" or "left: text".
     */
    private static List<String> shown(MessageActivity activity) {
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < chat(activity).getMessageView().getCount(); i++) {
            Message message = (Message) chat(activity).getMessageView().getItemAtPosition(i);
            shown.add((message.isRight() ? "right: " : "left: ") + message.getText());
        }
        return shown;
    }

    @Test
    public void greetingGetsHelloAndAnyOtherLineEndsTheReplies() {
        MainActivity main = AppRun.startMain("Asha Verma").get();
        main.findViewById(R.id.swipeView).findViewById(R.id.profileImageView).performClick();
        ViewProfileActivity profile = AppRun.next(main, ViewProfileActivity.class).get();
        profile.findViewById(R.id.message_btn).performClick();
        MessageActivity chat = AppRun.next(profile, MessageActivity.class).get();

        send(chat, "hi there");
        send(chat, "how are you?");
        send(chat, "are you there?");
        // The empty send is expected to add nothing, since only five lines are listed below.
        send(chat, "");

        // A greeting gets a hello with the account's first name, the next line gets one canned
        // reply, and then replies stop, so the third line stands alone.
        assertEquals(Arrays.asList("right: hi there", "left: Hello Asha!", "right: how are you?",
                "left: Yaar thodi der me reply karti hu...", "right: are you there?"), shown(chat));
        assertEquals("", chat(chat).getInputText());
        assertEquals("Ad", ((TextView) chat.findViewById(R.id.adView)).getText().toString());
    }

    @Test
    public void reopeningShowsThatProfilesStoredHistoryOnly() {
        List<Profile> profiles = Utils.loadProfilesAfter(RuntimeEnvironment.getApplication(), 0);
        // Each open builds a new activity, so the history shown must come from the Room database,
        // filtered by the profile's id.
        send(open(profiles.get(0)), "hello");
        send(open(profiles.get(1)), "hi");

        // The greeting's name is empty because this test never signs in.
        assertEquals(Arrays.asList("right: hello", "left: Hello !"), shown(open(profiles.get(0))));
    }

    @Test
    public void backShowsAnInterstitialWhenOneIsLoaded() {
        // The normal threshold of 3 is restored for this test only, after setUp raised it.
        MonetizationHelper.threshold = 3;
        MessageActivity chat = open(Utils.loadProfilesAfter(RuntimeEnvironment.getApplication(), 0).get(0));

        chat.onBackPressed();

        assertEquals(0, MonetizationHelper.admobCounter);
        assertTrue(chat.isFinishing());
    }
}
