// Stand-in for the maker's ad library class com.mhm.arbadmob.ArbBaseAdmob: no ad network. The banner slot
// shows the ad unit id that it was given as plain text; the interstitial shows nothing.
package com.mhm.arbadmob;

import android.view.ViewGroup;
import android.widget.TextView;

import com.mhm.arbactivity.ArbCompatActivity;

public class ArbBaseAdmob extends ArbCompatActivity
{
    public void startAdmob(String adsID, int layoutID, boolean isShow)
    {
        TextView textAds = new TextView(this);
        textAds.setText("Ad: " + adsID);
        ((ViewGroup)findViewById(layoutID)).addView(textAds);
    }

    public void startAdmobInterstitial(String adsID, boolean isShow, boolean isLoad)
    {
    }
}
