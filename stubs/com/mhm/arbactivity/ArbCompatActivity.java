// Stand-in for the maker's library class com.mhm.arbactivity.ArbCompatActivity, which no registry serves:
// the base activity that can close all of the app's activities and show the message log.
package com.mhm.arbactivity;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.mhm.arblearn.ArbLearnGlobal;

import java.util.ArrayList;
import java.util.List;

public class ArbCompatActivity extends Activity
{
    private static final List<Activity> opened = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        opened.add(this);
    }

    @Override
    protected void onDestroy()
    {
        opened.remove(this);
        super.onDestroy();
    }

    public void closeAll()
    {
        for (Activity activity : new ArrayList<>(opened))
            activity.finish();
    }

    public static class show_mes_dialog implements View.OnLongClickListener
    {
        @Override
        public boolean onLongClick(View view)
        {
            new AlertDialog.Builder(view.getContext())
                    .setMessage(TextUtils.join("\n", ArbLearnGlobal.messages))
                    .setPositiveButton(android.R.string.ok, null)
                    .show();
            return true;
        }
    }
}
