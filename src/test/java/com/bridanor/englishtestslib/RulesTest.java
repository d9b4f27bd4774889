/*
 * Unit checks on the Tests screen's rules, run on a part 00 screen built fresh before each test.
 * Reflection swaps in the private questions array and calls the private addQuestion, so line
 * parsing can be tested apart from the question resources. Other tests check how blanks are filled
 * with answers and how list rows show their state.
 */
package com.bridanor.englishtestslib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

@RunWith(RobolectricTestRunner.class)
public class RulesTest
{
    private Tests tests;

    @Before
    public void openPart()
    {
        tests = App.openPart(App.startMain(), R.id.layoutPart00);
    }

    /**
     * Returns the same array the activity now holds, so a test can fill it in or read what Tests
     * wrote into it.
     */
    private Tests.Question[] setQuestions(int count) throws Exception
    {
        Field field = Tests.class.getDeclaredField("questions");
        field.setAccessible(true);
        Tests.Question[] questions = new Tests.Question[count];
        field.set(tests, questions);
        return questions;
    }

    /**
     * convertQuestion fills the blanks from answersA, so only that field and the question are set.
     */
    private String convert(String question, String answer) throws Exception
    {
        Tests.Question[] questions = setQuestions(1);
        questions[0] = tests.new Question();
        questions[0].question = question;
        questions[0].answersA = answer;
        return tests.convertQuestion(0);
    }

    @Test
    public void addQuestionReadsFieldsInOrder() throws Exception
    {
        Tests.Question[] questions = setQuestions(4);
        Method addQuestion = Tests.class.getDeclaredMethod("addQuestion", String[].class, String[].class, int.class);
        addQuestion.setAccessible(true);
        String[] linesEn = {" Q ----;A;B;D;C;rest", "Q2 ----;A2;", "no fields", ""};
        String[] linesAr = {"ar1", "ar2", "ar3", ""};
        // Lines are read from index 0 into questions from index 1 on.
        assertEquals(3, addQuestion.invoke(tests, linesEn, linesAr, 0));

        // The leading space of the question field is trimmed.
        assertEquals("Q ----", questions[1].question);
        assertEquals("ar1", questions[1].questionAr);
        // The file's fields come as A;B;D;C, so the fourth field goes to answersD and the fifth to
        // answersC.
        assertEquals("A|B|C|D", questions[1].answersA + "|" + questions[1].answersB + "|" + questions[1].answersC + "|" + questions[1].answersD);
        // Missing fields become empty strings, not null.
        assertEquals("A2||", questions[2].answersA + "|" + questions[2].answersB + "|" + questions[2].answersC);
        assertEquals("ar2", questions[2].questionAr);
        // A line with no ';' leaves both the question and its translation empty.
        assertEquals("", questions[3].question);
        assertEquals("", questions[3].questionAr);
    }

    @Test
    public void convertQuestionFillsTheBlanks() throws Exception
    {
        // Each blank becomes the answer padded with a space on each side, hence the double spaces.
        assertEquals("I  am  a student.", convert("I ---- a student.", "am"));
        // An answer split by any of these separators fills the blanks in order: "at" goes into the
        // first blank and "by" into the second.
        for (String separator : new String[] {"\\", "_", "-", "\u2026.", "...", "\u2026", ".."})
            assertEquals(separator, "He sat  at  the table  by  noon.", convert("He sat ---- the table ---- noon.", "at" + separator + "by"));

        assertEquals("No blank here.", convert("No blank here.", "am"));
        // A question without a blank is returned unchanged, and the miss is logged.
        assertTrue(Global.messages.contains("Not Space: 0"));
    }

    @Test
    public void replaceSpaceTakesTheLongestBlankFirst()
    {
        // The whole six-dash run is replaced, not just four dashes of it.
        assertEquals("He  did  it.", tests.replaceSpace("He ------ it.", "did"));
        assertEquals("He  did  it.", tests.replaceSpace("He \u2026\u2026\u2026\u2026 it.", "did"));
        // A blank at the very start still gets its leading space.
        assertEquals(" What  is it?", tests.replaceSpace("---- is it?", "What"));
        // A single answer fills only the first blank.
        assertEquals("A  x  b ---- c", tests.replaceSpace("A ---- b ---- c", "x"));
    }

    @Test
    public void adapterRowsShowTheirState()
    {
        ListView list = tests.findViewById(R.id.listTests);
        AdapterTests adapter = new AdapterTests(tests, list, 3);
        adapter.setIndex(0, AdapterTests.TestsRow.Yes);
        adapter.setIndex(1, AdapterTests.TestsRow.No);
        assertEquals(R.drawable.parts_back_true, background(adapter, 0));
        assertEquals(R.drawable.parts_back_false, background(adapter, 1));
        assertEquals(R.drawable.parts_back, background(adapter, 2));
        adapter.setIndex(2, AdapterTests.TestsRow.None);
        // Setting None on a row makes it the selected row, with its own background.
        assertEquals(R.drawable.parts_back_select, background(adapter, 2));

        // Index 5 is past the adapter's 3 rows, yet it becomes selectRow and gets an Mes012 entry
        // in the log.
        adapter.setIndex(5, AdapterTests.TestsRow.Yes);
        assertEquals(5, adapter.selectRow);
        assertEquals(AdapterTests.TestsRow.None, adapter.rows[2]);
        assertTrue(Global.messages.get(Global.messages.size() - 1).startsWith("Mes012"));
    }

    private int background(AdapterTests adapter, int position)
    {
        // A null convertView makes the adapter build a new row view.
        View row = adapter.getView(position, null, null);
        return shadowOf(row.findViewById(R.id.layoutView).getBackground()).getCreatedFromResId();
    }
}
