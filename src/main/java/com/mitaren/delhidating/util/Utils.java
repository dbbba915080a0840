/*
 * Loads profile lists from bundled JSON assets with Gson and records every parsed profile in a
 * static id-keyed cache, which StorageHelper.getLikedProfiles reads back. Also measures the
 * display and converts dp to pixels. loadProfiles returns everything in profiles.json.
 * loadProfilesAfter returns only the profiles in profiles2.json with an id above lastId, but
 * caches them all. Both print the stack trace and return null when reading or parsing fails.
 */
package com.mitaren.delhidating.util;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.mitaren.delhidating.bo.Profile;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

public class Utils {
    private static final String TAG = "Utils";

    /**
     * Lives for the whole process. Putting an id again replaces its Profile but keeps its original
     * position in iteration order.
     */
    public static Map<Integer, Profile> cache = new LinkedHashMap<>();

    public static List<Profile> loadProfiles(Context context) {
        try {
            Gson gson = new GsonBuilder().create();

            // Any failure in reading or parsing, including a missing asset, ends in the catch
            // below.
            JSONArray jsonarray = new JSONArray(loadJSONFromAsset(context, "profiles.json"));
            List<Profile> profiles = new ArrayList<Profile>(jsonarray.length());
            for (int i = 0; i < jsonarray.length(); i++) {
                // getString yields each element's JSON text, which Gson then maps onto a Profile.
                String jsonobject = jsonarray.getString(i);
                Profile profile = gson.fromJson(jsonobject, Profile.class);
                profiles.add(profile);
                cache.put(profile.getId(), profile);
            }
            return profiles;
        }
        catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

	public static List<Profile> loadProfilesAfter(Context context, int lastId) {
        try {
            Gson gson = new GsonBuilder().create();

            JSONArray jsonarray = new JSONArray(loadJSONFromAsset(context, "profiles2.json"));
            List<Profile> profiles = new ArrayList<Profile>(jsonarray.length());
            for (int i = 0; i < jsonarray.length(); i++) {
                String jsonobject = jsonarray.getString(i);
                Profile profile = gson.fromJson(jsonobject, Profile.class);
				// With lastId 10 and ids 9, 10 and 11, only 11 is returned, but all three are put
				// in the cache.
				if(profile.getId() > lastId) {
					profiles.add(profile);
				}
				cache.put(profile.getId(), profile);
            }

            return profiles;
        }
        catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    private static String loadJSONFromAsset(Context context, String path) {
        String json = null;
        try {
            AssetManager am = context.getAssets();
			Log.d(TAG, "path " + path);
            InputStream is = am.open(path);

            // The whole asset is read into a single buffer sized by available() and decoded as
            // UTF-8.
            int size = is.available();

            byte[] buffer = new byte[size];

            is.read(buffer);

            is.close();

            json = new String(buffer, "UTF-8");


        } catch (IOException ex) {
            ex.printStackTrace();
            // Returns null on an IOException.
            return null;
        }
        return json;
    }

    public static Point getDisplaySize(final WindowManager windowManager) {
        try {
            // SDK_INT above JELLY_BEAN means API 17 or later, which reads the display metrics.
            // Earlier levels, and any exception, yield (0,0) instead of an error.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
                return getDisplaySizeGte17(windowManager);
            } else {
                return getDisplaySizeLt17(windowManager);
            }
        } catch (Exception ignore) {
            ignore.printStackTrace();
            return new Point(0,0);
        }
    }
    private static Point getDisplaySizeLt17(final WindowManager windowManager) {
        return new Point(0,0);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private static Point getDisplaySizeGte17(final WindowManager windowManager) {
        final Display defaultDisplay = windowManager.getDefaultDisplay();
        final DisplayMetrics displayMetrics = new DisplayMetrics();
        defaultDisplay.getMetrics(displayMetrics);
        // Width and height are in pixels, taken from the default display's metrics.
        return new Point(displayMetrics.widthPixels, displayMetrics.heightPixels);
    }


    public static int dpToPx(final int dp) {
        // Uses the system display density, so no Context is needed. The cast truncates: 7dp at
        // density 1.5 is 10.5 and becomes 10.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
