// Stand-in for the maker's library class com.mhm.arbstandard.ArbDeveloper, which no registry serves:
// the developer switches, read from the app's saved preferences (off unless saved on).
package com.mhm.arbstandard;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class ArbDeveloper
{
    public static boolean isApp = false, isAds = false;

    public static void reloadDeveloperOption(Context context)
    {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        isApp = preferences.getBoolean("isApp", false);
        isAds = preferences.getBoolean("isAds", false);
    }
}
