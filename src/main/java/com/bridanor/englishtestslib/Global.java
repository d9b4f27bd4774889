/*
 * Static holder that adds the running main activity to ArbLearnGlobal.
 */
package com.bridanor.englishtestslib;

import com.mhm.arblearn.ArbLearnGlobal;

public class Global extends ArbLearnGlobal
{
    public static MainApp act;
}
