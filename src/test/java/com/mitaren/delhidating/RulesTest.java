/*
 * Tests the rules that need no screen, directly against the app context: loading profiles from the
 * assets and caching them by id, the defaults of stored state and likes kept once, and the chat
 * bot's replies. Static state is reset before each test.
 */
package com.mitaren.delhidating;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.mitaren.delhidating.bo.Profile;
import com.mitaren.delhidating.util.ChatHelper;
import com.mitaren.delhidating.util.StorageHelper;
import com.mitaren.delhidating.util.Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RulesTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        AppRun.reset();
    }

    private static List<Integer> ids(List<Profile> profiles) {
        List<Integer> ids = new ArrayList<>();
        for (Profile profile : profiles) {
            ids.add(profile.getId());
        }
        return ids;
    }

    @Test
    public void loadProfilesReadsAndCachesEveryProfile() {
        List<Profile> profiles = Utils.loadProfiles(context);

        // loadProfiles yields ids 1 to 4 only, though loadProfilesAfter below also finds 5 and 6.
        assertEquals(Arrays.asList(1, 2, 3, 4), ids(profiles));
        // The cache is keyed by profile id and filled as a side effect of loading.
        assertEquals("Simran Kaur", Utils.cache.get(4).getName());
        assertEquals(25, Utils.cache.get(4).getAge());
        assertEquals("file:///android_asset/photos/4.png", Utils.cache.get(4).getImageUrl());
    }

    @Test
    public void loadProfilesAfterSkipsTheBrowsedButCachesAll() {
        // Ids after 4 come back in order while all six profiles are cached; after the last id the
        // list is empty, not null.
        assertEquals(Arrays.asList(5, 6), ids(Utils.loadProfilesAfter(context, 4)));
        assertEquals(6, Utils.cache.size());
        assertEquals(Collections.emptyList(), Utils.loadProfilesAfter(context, 6));
    }

    @Test
    public void storedStateStartsEmptyAndLikesAreKeptOnce() {
        // The defaults are last browsed id 0, no cached name, empty text for an unset attribute,
        // and replies switched on for any profile.
        assertEquals(0, (int) StorageHelper.getLastBrowsedId(context));
        assertNull(StorageHelper.getCachedName(context));
        assertEquals("", StorageHelper.getMyProfileAttribute("occupation", context));
        assertTrue(StorageHelper.getForProfile("shouldReply", 2, context));

        StorageHelper.addLike(context, 2);
        StorageHelper.addLike(context, 5);
        // The second add of 2 keeps one entry, and the load runs first so the cache holds profiles
        // 2 and 5 when getLikedProfiles reads them.
        StorageHelper.addLike(context, 2);
        Utils.loadProfilesAfter(context, 0);

        assertEquals(new HashSet<>(Arrays.asList(2, 5)), new HashSet<>(StorageHelper.getLikedProfileIds(context)));
        assertEquals(2, StorageHelper.getLikedProfiles(context).size());
    }

    @Test
    public void greetingsEchoTheFirstNameAndKeepTheRepliesOn() {
        // These two lines count as greetings, while "oh hi" in the next test does not; a greeting
        // leaves the reply flag on and the goodbye index at 0.
        assertEquals("Hello Asha!", ChatHelper.talkBack("Asha", "3", "Hiya", context));
        assertEquals("Hello Asha!", ChatHelper.talkBack("Asha", "3", "Oh HELLO", context));

        assertTrue(StorageHelper.getForProfile("shouldReply", 3, context));
        assertEquals(0, StorageHelper.getGoodByeMessageIndex(context));
    }

    @Test
    public void otherLinesRotateThroughFiveRepliesAndStartAgain() {
        List<String> replies = new ArrayList<>();
        // Six lines that are not greetings, each to a different profile id, walk the canned
        // replies: five distinct, non-empty ones, then the sixth repeats the first, so the
        // rotation is shared across profiles.
        for (int i = 0; i < 6; i++) {
            replies.add(ChatHelper.talkBack("Asha", String.valueOf(i + 1), "oh hi", context));
        }

        assertEquals(5, new HashSet<>(replies.subList(0, 5)).size());
        assertFalse(replies.contains(""));
        assertEquals(replies.get(0), replies.get(5));
        // Profile 6 got a canned line, and its replies are switched off afterwards.
        assertFalse(StorageHelper.getForProfile("shouldReply", 6, context));
    }
}
