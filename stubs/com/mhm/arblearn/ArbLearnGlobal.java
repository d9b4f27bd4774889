// Stand-in for the maker's library class com.mhm.arblearn.ArbLearnGlobal, which no registry serves:
// the app's message log (kept here and sent to android.util.Log) and its toasts.
package com.mhm.arblearn;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

public class ArbLearnGlobal
{
    public static final List<String> messages = new ArrayList<>();

    public static void addMes(String mes)
    {
        messages.add(mes);
        Log.i("ArbLearn", mes);
    }

    public static void addError(String code, Exception ex)
    {
        messages.add(code + ": " + ex);
        Log.e("ArbLearn", code, ex);
    }

    public static void showMes(Context context, String mes)
    {
        Toast.makeText(context, mes, Toast.LENGTH_LONG).show();
    }
}
