/*
 * Drives the Tests screen through whole quizzes. A part quiz is checked question by question:
 * answer images, counters, translation and the end button. The level test answers a chosen number
 * of questions right and the rest wrong, then reads the rating message. Saved developer
 * preferences are shown to let a list tap jump to another question.
 */
package com.bridanor.englishtestslib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class QuizTest
{
    /**
     * Parallel arrays by slot A to D: once answered, a slot shows its _true image if it is the
     * right one and its _false image if it was tapped wrongly.
     */
    private static final int[] imageAnswers = {R.id.imageAnswersA, R.id.imageAnswersB, R.id.imageAnswersC, R.id.imageAnswersD};
    private static final int[] trueImages = {R.drawable.a_true, R.drawable.b_true, R.drawable.c_true, R.drawable.d_true};
    private static final int[] falseImages = {R.drawable.a_false, R.drawable.b_false, R.drawable.c_false, R.drawable.d_false};

    private static int image(Tests tests, int id)
    {
        // getCreatedFromResId gives the drawable's resource id, so images are compared as ids.
        return shadowOf(((ImageView)tests.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /**
     * Valid only after an answer has revealed the right slot; returns -1 while no slot shows a
     * true image.
     */
    private static int rightSlot(Tests tests)
    {
        for (int slot = 0; slot < 4; slot++)
            if (image(tests, imageAnswers[slot]) == trueImages[slot])
                return slot;
        return -1;
    }

    @Test
    public void levelQuizGoesThroughItsQuestions() throws Exception
    {
        Tests tests = App.openPart(App.startMain(), R.id.layoutPart00);
        // One list row per question; part 00 has 3.
        AdapterTests adapter = (AdapterTests)((ListView)tests.findViewById(R.id.listTests)).getAdapter();
        assertEquals(getString(R.string.part00), App.text(tests, R.id.textTitle));
        assertEquals(3, adapter.getCount());
        assertEquals("1", App.text(tests, R.id.textNumber));
        assertEquals("I ---- a student.", App.text(tests, R.id.textQuestion));
        // INVISIBLE keeps the translation's space in the layout until an answer is given.
        assertEquals(View.INVISIBLE, tests.findViewById(R.id.textQuestionAr).getVisibility());
        assertEquals(View.GONE, tests.findViewById(R.id.imageNext).getVisibility());
        assertEquals(View.GONE, tests.findViewById(R.id.layoutMes).getVisibility());

        int wrong = App.answer(tests, false);
        assertEquals(falseImages[wrong], image(tests, imageAnswers[wrong]));
        // A wrong tap also marks the right slot, which is how it is found here.
        int right = rightSlot(tests);
        assertEquals("am", App.text(tests, App.textAnswers[right]));
        // The fields after the right one go round the slots as B, then the fifth field, then the fourth.
        assertEquals("is", App.text(tests, App.textAnswers[(right + 1) % 4]));
        assertEquals("be", App.text(tests, App.textAnswers[(right + 2) % 4]));
        assertEquals("are", App.text(tests, App.textAnswers[(right + 3) % 4]));
        assertEquals(AdapterTests.TestsRow.No, adapter.rows[0]);
        // The count reads questions answered / answered right at the first tap: after a wrong
        // first answer it is 1/0.
        assertEquals("1/0", App.text(tests, R.id.textCount));
        assertEquals(View.VISIBLE, tests.findViewById(R.id.textQuestionAr).getVisibility());
        assertEquals("أنا طالب.", App.text(tests, R.id.textQuestionAr));
        assertEquals(View.VISIBLE, tests.findViewById(R.id.imageSpeaker).getVisibility());

        tests.findViewById(R.id.imageNext).performClick();
        assertEquals("2", App.text(tests, R.id.textNumber));
        App.answer(tests, false);
        App.answer(tests, true);
        // Still 2/0: a right tap after a wrong one does not count.
        assertEquals("2/0", App.text(tests, R.id.textCount));
        tests.findViewById(R.id.imageNext).performClick();
        App.answer(tests, true);
        assertEquals(AdapterTests.TestsRow.Yes, adapter.rows[2]);
        // The third question, right at the first try, gives 3/1.
        assertEquals("3/1", App.text(tests, R.id.textCount));
        // On the last question the next button turns into the end button, and tapping it closes
        // the screen.
        assertEquals(R.drawable.end, image(tests, R.id.imageNext));

        tests.findViewById(R.id.imageNext).performClick();
        assertTrue(tests.isFinishing());
    }

    /**
     * Answers the first `right` questions correctly and the remaining `wrong` ones wrongly,
     * tapping next between them; 44 and 6 make a 50-question run.
     */
    private static Tests levelTest(int right, int wrong) throws Exception
    {
        Tests tests = App.openPart(App.startMain(), R.id.layoutTest);
        for (int i = 0; i < right + wrong; i++)
        {
            if (i > 0)
                tests.findViewById(R.id.imageNext).performClick();
            App.answer(tests, i < right);
        }
        return tests;
    }

    @Test
    public void levelTestRatesAfterFiftyQuestions() throws Exception
    {
        Tests tests = levelTest(49, 0);
        assertEquals(View.VISIBLE, tests.findViewById(R.id.layoutMes).getVisibility());
        // The level test's list holds 66 rows, though the rating comes after 50 answers.
        assertEquals(66, ((ListView)tests.findViewById(R.id.listTests)).getAdapter().getCount());
        // With 49 answered, the message still says the level is only given later.
        assertEquals(getString(R.string.arb_level_determined_after_question_20), App.text(tests, R.id.textMes));
        tests.findViewById(R.id.imageNext).performClick();
        App.answer(tests, true);
        assertEquals("50/50", App.text(tests, R.id.textCount));
        assertEquals(getString(R.string.arb_advanced), App.text(tests, R.id.textMes));
    }

    @Test
    public void levelThresholds() throws Exception
    {
        // Each run has 50 answers: 44 right gives upper-intermediate, 39 intermediate, 32
        // pre-intermediate, 24 elementary and 12 beginner.
        assertEquals(getString(R.string.arb_upperinter), App.text(levelTest(44, 6), R.id.textMes));
        assertEquals(getString(R.string.arb_intermediate), App.text(levelTest(39, 11), R.id.textMes));
        assertEquals(getString(R.string.arb_preinter), App.text(levelTest(32, 18), R.id.textMes));
        assertEquals(getString(R.string.arb_elementary), App.text(levelTest(24, 26), R.id.textMes));
        assertEquals(getString(R.string.arb_beginner), App.text(levelTest(12, 38), R.id.textMes));
    }

    @Test
    public void developerOptions() throws Exception
    {
        Tests tests = App.openPart(App.startMain(), R.id.layoutPart05);
        ListView list = tests.findViewById(R.id.listTests);
        list.performItemClick(null, 2, 2);
        // Without the developer options, tapping row 2 leaves question 1 on screen.
        assertEquals("1", App.text(tests, R.id.textNumber));

        // commit() writes synchronously, so the next screen reads both flags.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("isApp", true).putBoolean("isAds", true).commit();
        tests = App.openPart(App.startMain(), R.id.layoutPart05);
        list = tests.findViewById(R.id.listTests);
        list.performItemClick(null, 2, 2);
        // With isApp and isAds on, row 2 opens question 3.
        assertEquals("3", App.text(tests, R.id.textNumber));
        assertEquals("ca-app-pub-3940256099942544/6300978111", TypeApp.adsID);
    }

    private static String getString(int id)
    {
        // Strings come from the test application's resources, the same ones the screens use.
        return RuntimeEnvironment.getApplication().getString(id);
    }
}
