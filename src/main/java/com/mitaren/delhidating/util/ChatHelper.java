/*
 * Builds the automatic reply to a message sent in a chat with profile otherId. A greeting gets
 * "Hello" plus userName. Any other message gets one of five canned lines picked by an index stored
 * through StorageHelper, and the chat's "shouldReply" flag is set to false.
 */
package com.mitaren.delhidating.util;

import android.content.Context;

public class ChatHelper {

    public static String talkBack(String userName, String otherId, String message, Context ctx) {
        String talkBack = "";
        // The check ignores case. "Hi!" and "say hello" both match, and so does any word starting
        // with "hi", such as "hiking". With userName "A" the reply is "Hello A!". This branch
        // leaves the index and flag untouched.
        if (message.toLowerCase().startsWith("hi") || message.toLowerCase().contains("hello")) {
            talkBack = "Hello " + userName + "!";
        }
        else {
            int index = StorageHelper.getGoodByeMessageIndex(ctx);

            // A stored index outside 0 to 4 matches no case and leaves the reply empty.
            switch (index){
                case 0:
                    talkBack = "Yaar thodi der me reply karti hu...";
                    break;
                case 1:
                    talkBack = "Hey please dont mind I m ltl busy r8 now. Will ping u in some time.";
                    break;
                case 2:
                    talkBack = "Pata hai aaj mujhe ghar ka saara kaam karna pada. I am so tired dear " +
                            ":(";
                    break;
                case 3:
                    talkBack = "I will be right back";
                    break;
                case 4:
                    talkBack = "Abhi mumma bula rahi hain. Give me some time dear";
                    break;
            }
            // The stored index moves forward by one after each non-greeting reply, so the next
            // call picks the following case; after the last case it starts again at the first.
            index = (index + 1) % 5;
            StorageHelper.setGoodByeMessageIndex(index, ctx);
            // otherId must parse as an integer, or Integer.valueOf throws.
            StorageHelper.setForProfile("shouldReply", Integer.valueOf(otherId), false, ctx);
        }
        return talkBack;
    }

}
