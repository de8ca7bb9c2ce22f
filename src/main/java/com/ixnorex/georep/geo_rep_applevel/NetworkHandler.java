package com.ixnorex.georep.geo_rep_applevel;

import android.content.Context;

/**
 * Reads the app's network mode, stored under Constants.NETWORK_TOGGLE_MODE in the
 * Constants.appName preferences. Off means TOGGLE_OFFLINE is stored; anything else, or nothing,
 * means online.
 */
public class NetworkHandler {

    public static boolean isNetworkToggleOff(Context context) {
        String mode = context.getSharedPreferences(Constants.appName, Context.MODE_PRIVATE)
                .getString(Constants.NETWORK_TOGGLE_MODE, Constants.TOGGLE_ONLINE);
        // The constant comes first, so a stored null counts as online.
        return Constants.TOGGLE_OFFLINE.equals(mode);
    }

    public static boolean isNetworkToggleOn(Context context) {
        // An exact negation, so the two checks never disagree.
        return !isNetworkToggleOff(context);
    }
}
