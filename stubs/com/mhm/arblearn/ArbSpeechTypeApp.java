// Stand-in for the maker's library class com.mhm.arblearn.ArbSpeechTypeApp, which no registry serves:
// the ad unit ids that the app's TypeApp sets.
package com.mhm.arblearn;

public class ArbSpeechTypeApp
{
    public static String adsID = "";
    public static String adsInterstitialID = "";
}
