/*
 * Helpers the Robolectric tests share to drive the app as a user would. startMain builds Main and
 * advances the main looper so the delayed splash task runs. openPart taps an entry on Main and
 * builds the Tests activity from the intent that Main started. answer finds the right answer for
 * the question on screen in a static map, filled once from the raw question resources, then taps a
 * matching or non-matching slot; text reads any TextView.
 */
package com.bridanor.englishtestslib;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.bridanor.englishtests.Main;

import com.mhm.arbstandard.ArbFile;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

/**
 * Starts the app as a user does: Main first, the splash let pass, then a tapped entry's screen.
 */
public class App
{
    public static Main startMain()
    {
        // setup() takes the activity through create, start and resume, so its views exist and the
        // splash timer has been posted.
        Main main = Robolectric.buildActivity(Main.class).setup().get();
        // Two seconds of looper time run every task posted with a delay up to that long, which
        // includes the splash hand-over.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return main;
    }

    public static Tests openPart(Main main, int layoutID)
    {
        main.findViewById(layoutID).performClick();
        // Robolectric records the started intent instead of launching anything, so it has to be
        // taken here and passed on by hand.
        Intent intent = shadowOf(main).getNextStartedActivity();
        // Building Tests with that intent lets it read the partID and partName extras that Main
        // put in.
        ActivityController<Tests> controller = Robolectric.buildActivity(Tests.class, intent);
        return controller.setup().get();
    }

    /**
     * Both arrays are indexed by slot 0 to 3 (A to D), so layoutAnswers[i] is the tappable row
     * showing textAnswers[i].
     */
    public static final int[] layoutAnswers = {R.id.layoutAnswersA, R.id.layoutAnswersB, R.id.layoutAnswersC, R.id.layoutAnswersD};
    public static final int[] textAnswers = {R.id.textAnswersA, R.id.textAnswersB, R.id.textAnswersC, R.id.textAnswersD};
    /**
     * Maps a question's text (the first field of a line) to its right answer (the second field);
     * for a duplicate question, the later level wins.
     */
    private static final Map<String, String> rightAnswers = new HashMap<>();

    /**
     * Taps a right or a wrong answer of the question on screen, going by the question files; returns its slot.
     */
    public static int answer(Tests tests, boolean right) throws IOException
    {
        // Filled only while empty; "%02d" turns level 3 into level_03, so 22 resources are read,
        // level_00 to level_21.
        if (rightAnswers.isEmpty())
            for (int level = 0; level <= 21; level++)
                try (InputStream in = tests.getResources().openRawResource(
                        ArbFile.getRawID(tests, String.format("level_%02d", level))))
                {
                    for (String line : new String(in.readAllBytes(), StandardCharsets.UTF_8).split("\n"))
                    {
                        String[] fields = line.split(";");
                        rightAnswers.put(fields[0], fields[1]);
                    }
                }
        // For a question missing from the map this is null, which equals no slot text: right=true
        // then throws, and right=false taps slot 0.
        String rightAnswer = rightAnswers.get(text(tests, R.id.textQuestion));
        // Picks the first slot, in order A to D, whose match state is the one asked for, so a
        // wrong tap always lands on the lowest wrong slot.
        for (int slot = 0; slot < 4; slot++)
            if (text(tests, textAnswers[slot]).equals(rightAnswer) == right)
            {
                tests.findViewById(layoutAnswers[slot]).performClick();
                return slot;
            }
        throw new AssertionError("no such answer");
    }

    public static String text(android.app.Activity act, int id)
    {
        return ((TextView)act.findViewById(id)).getText().toString();
    }
}
