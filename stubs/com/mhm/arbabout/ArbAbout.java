// Stand-in for the maker's library class com.mhm.arbabout.ArbAbout, which no registry serves:
// the About dialog with the app's name and version.
package com.mhm.arbabout;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.pm.PackageManager;

import com.mhm.arblearn.ArbLearnGlobal;

public class ArbAbout
{
    public ArbAbout(Activity act)
    {
        String version = "";
        try
        {
            version = act.getPackageManager().getPackageInfo(act.getPackageName(), 0).versionName;
        }
        catch (PackageManager.NameNotFoundException ex)
        {
            ArbLearnGlobal.addError("ArbAbout", ex);
        }
        new AlertDialog.Builder(act)
                .setTitle(act.getApplicationInfo().loadLabel(act.getPackageManager()))
                .setMessage("Version " + version)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
