// Stand-in for the maker's library class com.mhm.arblearn.AppLearnMenu, which no registry serves:
// the app menu, a dialog with About and Close.
package com.mhm.arblearn;

import android.app.AlertDialog;

import com.mhm.arbabout.ArbAbout;
import com.mhm.arbactivity.ArbCompatActivity;

public class AppLearnMenu
{
    private final ArbCompatActivity act;

    public AppLearnMenu(ArbCompatActivity act)
    {
        this.act = act;
        new AlertDialog.Builder(act)
                .setItems(new String[] {"About", "Close"}, (dialog, which) -> {
                    if (which == 0)
                        showAbout();
                    else
                        closeAll();
                })
                .show();
    }

    public void showAbout()
    {
        new ArbAbout(act);
    }

    public void closeAll()
    {
        act.closeAll();
    }
}
