// Stand-in for the maker's library class com.mhm.arbactivity.ArbSpeechActivity, which no registry serves:
// the splash timer, Android's TextToSpeech engine and Back pressed twice to close.
package com.mhm.arbactivity;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.speech.tts.TextToSpeech;
import android.widget.Toast;

import com.mhm.arblearn.ArbSpeechSetting;

import java.util.Locale;

public class ArbSpeechActivity extends ArbCompatActivity
{
    public enum TLanguage
    {
        English,
        French
    }

    public TLanguage typeLang1 = TLanguage.English;
    public boolean isDoubleClose = false;
    private TextToSpeech speech;
    private long backTime = -10000;

    /**
     * Leaves the splash on screen for a moment, then starts the program.
     */
    public void startTimer()
    {
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            startSetting();
            reloadLanguageReg();
            showProgram();
        }, 1500);
    }

    public void startSetting()
    {
        speech = new TextToSpeech(this, null);
    }

    public void reloadLanguageReg()
    {
        speech.setLanguage(typeLang1 == TLanguage.French ? Locale.FRENCH : Locale.ENGLISH);
    }

    public void showProgram()
    {
    }

    /**
     * A rate of 10 is the engine's normal speed.
     */
    public void speakOut(String text)
    {
        speech.setSpeechRate(ArbSpeechSetting.rate / 10f);
        speech.speak(text, TextToSpeech.QUEUE_FLUSH, null, "speakOut");
    }

    @Override
    public void onBackPressed()
    {
        if (isDoubleClose && SystemClock.uptimeMillis() - backTime > 2000)
        {
            backTime = SystemClock.uptimeMillis();
            Toast.makeText(this, "Press Back again to close", Toast.LENGTH_SHORT).show();
            return;
        }
        super.onBackPressed();
    }
}
