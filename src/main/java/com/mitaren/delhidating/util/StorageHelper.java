/*
 * Static wrappers around the default SharedPreferences, each opening the preferences and reading
 * or synchronously committing one key. They store liked profile ids as a string set under "likes",
 * the last browsed id, a cached name and image URL, per-profile boolean flags keyed by property
 * name plus id, the rotating canned-reply index, and free-form own-profile strings.
 * getLikedProfiles turns stored ids into Profile objects through Utils.cache, so that cache must
 * first be filled by Utils.loadProfiles or loadProfilesAfter.
 */
package com.mitaren.delhidating.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.mitaren.delhidating.bo.Profile;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class StorageHelper {

    public static List<Integer> getLikedProfileIds(Context ctx) {
        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(ctx);
        // The empty default makes a fresh install return an empty list. Every stored string must
        // parse as an integer, or Integer.valueOf throws.
        Set<String> likes = sharedPrefs.getStringSet("likes", Collections.<String>emptySet());
        List<Integer> likedProfileIds = new ArrayList<>();
        for (String next : likes) {
            likedProfileIds.add(Integer.valueOf(next));
        }
        return likedProfileIds;
    }

    public static List<Profile> getLikedProfiles(Context ctx) {
        List<Integer> likedProfileIds = getLikedProfileIds(ctx);
        List<Profile> profiles = new ArrayList<>();
        for (Integer id : likedProfileIds) {
            // An id missing from Utils.cache adds a null entry, because Map.get returns null for
            // an absent key.
            profiles.add(Utils.cache.get(id));
        }
        return profiles;
    }

    public static void addLike(Context context, Integer profileId) {
        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        Set<String> likes = sharedPrefs.getStringSet("likes", Collections.<String>emptySet());
        // The returned set is copied before adding, since the set from getStringSet must not be
        // modified in place. Liking an id already in the set leaves it unchanged.
        Set<String> newLikes = new LinkedHashSet<>(likes);
        newLikes.add(profileId.toString());
        SharedPreferences.Editor editor = sharedPrefs.edit();
        editor.putStringSet("likes", newLikes);
        // commit writes to disk synchronously and blocks the caller, like every setter here.
        editor.commit();
    }
    public static Integer getLastBrowsedId(Context context) {
        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        // Returns 0 when nothing has been browsed yet.
        return sharedPrefs.getInt("lastBrowsed", 0);
    }

    public static void setLastBrowsedId(Context context, Integer id) {
        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPrefs.edit();
        editor.putInt("lastBrowsed", id);
        editor.commit();
    }

    public static void setCachedName(Context context, String name) {
        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPrefs.edit();
        editor.putString("cachedName", name);
        editor.commit();
    }

    public static void setCachedImgUrl(Context context, String imageUrl) {
        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPrefs.edit();
        editor.putString("cachedImgUrl", imageUrl);
        editor.commit();
    }

    public static String getCachedName(Context ctx) {
        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(ctx);
        // Returns null until setCachedName has stored a value.
        return sharedPrefs.getString("cachedName", null);
    }

    public static String getCachedImgUrl(Context ctx) {
        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(ctx);
        // Returns null until setCachedImgUrl has stored a value.
        return sharedPrefs.getString("cachedImgUrl", null);
    }

    public static boolean getForProfile(String propName, Integer id, Context context) {
        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        // The key is the property name followed by the id, so "shouldReply" with 12 gives
        // "shouldReply12". Unset flags read true, so "shouldReply" stays true for an id until
        // ChatHelper.talkBack stores false.
        return sharedPrefs.getBoolean(propName + id, true);
    }

    public static void setForProfile(String propName, Integer id, boolean value, Context context) {
        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPrefs.edit();
        editor.putBoolean(propName + id, value);
        editor.commit();
    }

    public static int getGoodByeMessageIndex(Context context) {
        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        // Starts at 0, matching the first of ChatHelper's five canned replies.
        return sharedPrefs.getInt("goodByeIndex", 0);
    }

    public static void setGoodByeMessageIndex(Integer value, Context context) {
        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPrefs.edit();
        editor.putInt("goodByeIndex", value);
        editor.commit();
    }

    public static String getMyProfileAttribute(String propName, Context context) {
        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        // Unset attributes read as an empty string, not null.
        return sharedPrefs.getString(propName, "");
    }

    public static void setMyProfileAttribute(String propName, String value, Context context) {
        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPrefs.edit();
        // propName is used as the key unchanged, so it shares one namespace with fixed keys such
        // as "likes" and "lastBrowsed".
        editor.putString(propName, value);
        editor.commit();
    }
}
