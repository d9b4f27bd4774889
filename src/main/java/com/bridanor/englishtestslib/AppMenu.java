/*
 * Learning menu whose about action opens an ArbAbout dialog and whose close action delegates to
 * the shared main activity.
 */
package com.bridanor.englishtestslib;

import com.mhm.arbabout.ArbAbout;
import com.mhm.arbactivity.ArbCompatActivity;
import com.mhm.arblearn.AppLearnMenu;

public class AppMenu extends AppLearnMenu
{
    public AppMenu(ArbCompatActivity act)
    {
        super(act);
    }

    @Override
    public void showAbout()
    {
        new ArbAbout(Global.act);
    }

    @Override
    public void closeAll()
    {
        Global.act.closeAll();
    }
}
