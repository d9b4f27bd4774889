// Stand-in for the maker's promotion of its other apps, com.mhm.arbads.ArbMoreOnline: there is no promotion
// service here, so none is ever due and nothing is shown.
package com.mhm.arbads;

import android.app.Activity;

public class ArbMoreOnline
{
    public static boolean isShowAds(int indexMoreApp)
    {
        return false;
    }

    public ArbMoreOnline(Activity act, String key)
    {
    }
}
