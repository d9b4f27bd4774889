// Stand-in for the maker's library class com.mhm.arblearn.ArbSpeechSetting, which no registry serves:
// the speech settings (auto speak and the speech rate), kept in the app's saved preferences, and their screen.
package com.mhm.arblearn;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

public class ArbSpeechSetting extends Activity
{
    public static boolean isViewAutoUpdate = true, isAutoSpeak = false, isViewExtra = true;
    public static int rate = 10, indexMoreApp = 0;

    private static SharedPreferences preferences(Context context)
    {
        return context.getSharedPreferences("ArbSpeechSetting", Context.MODE_PRIVATE);
    }

    /**
     * Saved values replace the current ones; a value never saved keeps its current one.
     */
    public static void reload(Context context)
    {
        SharedPreferences saved = preferences(context);
        isAutoSpeak = saved.getBoolean("isAutoSpeak", isAutoSpeak);
        rate = saved.getInt("rate", rate);
    }

    public static void startApp()
    {
        indexMoreApp++;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);

        CheckBox checkAutoSpeak = new CheckBox(this);
        checkAutoSpeak.setText("Auto speak");
        checkAutoSpeak.setChecked(isAutoSpeak);
        checkAutoSpeak.setOnCheckedChangeListener((button, checked) -> {
            isAutoSpeak = checked;
            preferences(this).edit().putBoolean("isAutoSpeak", checked).apply();
        });
        layout.addView(checkAutoSpeak);

        TextView textRate = new TextView(this);
        textRate.setText("Speech rate");
        layout.addView(textRate);
        SeekBar seekRate = new SeekBar(this);
        seekRate.setMax(20);
        seekRate.setProgress(rate);
        seekRate.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener()
        {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
            {
                rate = Math.max(1, progress);
                preferences(ArbSpeechSetting.this).edit().putInt("rate", rate).apply();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar)
            {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar)
            {
            }
        });
        layout.addView(seekRate);
        setContentView(layout);
    }
}
