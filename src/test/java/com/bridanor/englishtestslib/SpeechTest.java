/*
 * Checks speech on the Tests screen. The speaker button speaks the current question with its
 * blanks filled and shows the same text as a toast. Auto-speak and the rate chosen on the speech
 * settings screen persist into a newly opened screen, and with auto-speak on, any answer speaks
 * the sentence.
 */
package com.bridanor.englishtestslib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.SeekBar;

import com.mhm.arblearn.ArbSpeechSetting;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SpeechTest
{
    private static String spoken()
    {
        // Reads what the most recently created TextToSpeech was last asked to speak.
        return shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText();
    }

    @Test
    public void speakerSpeaksTheQuestionWithItsAnswer() throws Exception
    {
        Tests tests = App.openPart(App.startMain(), R.id.layoutPart00);
        App.answer(tests, true);
        // With auto-speak off, answering alone speaks nothing.
        assertEquals(null, spoken());
        tests.findViewById(R.id.imageSpeaker).performClick();
        assertEquals("I  am  a student.", spoken());
        assertEquals("I  am  a student.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void settingsAreKeptAndAutoSpeakSpeaksOnAnswer() throws Exception
    {
        Tests tests = App.openPart(App.startMain(), R.id.layoutPart01);
        tests.findViewById(R.id.imageSetting).performClick();
        Intent intent = shadowOf(tests).getNextStartedActivity();
        ArbSpeechSetting setting = Robolectric.buildActivity(ArbSpeechSetting.class, intent).setup().get();
        // The settings view's children are the checkbox at 0, the rate label at 1 and the seek bar
        // at 2.
        ViewGroup layout = (ViewGroup)((ViewGroup)setting.findViewById(android.R.id.content)).getChildAt(0);
        ((CheckBox)layout.getChildAt(0)).performClick();
        ((SeekBar)layout.getChildAt(2)).setProgress(15);
        // Resetting the statics before reload shows that the new values were read back from saved
        // preferences, not left over in memory.
        ArbSpeechSetting.isAutoSpeak = false;
        ArbSpeechSetting.rate = 7;
        ArbSpeechSetting.reload(setting);
        assertTrue(ArbSpeechSetting.isAutoSpeak);
        assertEquals(15, ArbSpeechSetting.rate);

        tests = App.openPart(App.startMain(), R.id.layoutPart01);
        assertTrue(Global.messages.contains("rate:15"));
        App.answer(tests, false);
        // Auto-speak speaks even after a wrong answer, with the right answer filled into the
        // blank.
        assertEquals("This is  an  apple.", spoken());
    }
}
