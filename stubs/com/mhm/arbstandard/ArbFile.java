// Stand-in for the maker's library class com.mhm.arbstandard.ArbFile, which no registry serves:
// finds a raw resource by name.
package com.mhm.arbstandard;

import android.content.Context;

public class ArbFile
{
    /**
     * 0 when the app has no raw resource of that name.
     */
    public static int getRawID(Context context, String name)
    {
        return context.getResources().getIdentifier(name, "raw", context.getPackageName());
    }
}
