/*
 * Sets static app settings from the running package name: the banner and interstitial ad IDs, the
 * speech language on the activity, and the isPartHide22 flag for the English package. A package
 * not listed keeps the inherited defaults. Tests reads the ad IDs, so StartTypeApp must run first.
 */
package com.bridanor.englishtestslib;

import com.mhm.arbactivity.ArbSpeechActivity;
import com.mhm.arblearn.ArbSpeechTypeApp;
import com.mhm.arbstandard.ArbDeveloper;

public class TypeApp extends ArbSpeechTypeApp {

    /**
     * Set to true only for the English package here; every other package leaves it false.
     */
    public static boolean isPartHide22 = false;

    public static void StartTypeApp(MainApp activity) {
        String packageName = activity.getPackageName();
        if (packageName.equals("com.bridanor.englishtests")) {
            adsID = "ADMOB_BANNER_ID_ENGLISH_PLACEHOLDER";
            adsInterstitialID = "ADMOB_INTERSTITIAL_ID_ENGLISH_PLACEHOLDER";
            activity.typeLang1 = ArbSpeechActivity.TLanguage.English;
            isPartHide22 = true;
        } else if (packageName.equals("com.bridanor.frenchtests")) {
            adsID = "ADMOB_BANNER_ID_FRENCH_PLACEHOLDER";
            adsInterstitialID = "ADMOB_INTERSTITIAL_ID_FRENCH_PLACEHOLDER";
            activity.typeLang1 = ArbSpeechActivity.TLanguage.French;
        }

        // When ArbDeveloper.isAds is set, both ad IDs are overwritten after the package-specific
        // assignment, whatever the package.
        if (ArbDeveloper.isAds)
        {
            adsID = "ca-app-pub-3940256099942544/6300978111";
            adsInterstitialID = "ca-app-pub-3940256099942544/1033173712";
        }

    }
}
