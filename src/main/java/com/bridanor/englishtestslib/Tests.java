/*
 * Runs a multiple-choice quiz screen: it decrypts paired English and Arabic raw text resources for
 * one part, or for parts 0 to 21 when the intent's partID is -1, and parses each line into a
 * Question. It shows one question at a time with its four answers rotated at random. It accepts
 * one tap per question, marks the result in the AdapterTests list, and steps on through the next
 * button. In random mode, showState turns the running score into a level message once 50 questions
 * have been shown. The speaker button and auto-speak read the question aloud with its blank filled
 * in by the correct answer.
 */
package com.bridanor.englishtestslib;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.mhm.arbadmob.ArbBaseAdmob;
import com.mhm.arblearn.ArbSpeechSetting;
import com.mhm.arbstandard.ArbAES;
import com.mhm.arbstandard.ArbDeveloper;
import com.mhm.arbstandard.ArbFile;

import java.util.Random;

public class Tests extends ArbBaseAdmob {

    // Key used to decrypt the raw question resources
    private static final String KEY_ENCRYPTION = "ENCRYPTION_KEY_PLACEHOLDER";

    private TextView textTitle;
    private TextView textMes, textCount;
    private TextView textNumber, textQuestion, textQuestionAr;
    private TextView textAnswersA, textAnswersB, textAnswersC, textAnswersD;
    private LinearLayout layoutAnswersA, layoutAnswersB, layoutAnswersC, layoutAnswersD;
    private ImageView imageAnswersA, imageAnswersB, imageAnswersC, imageAnswersD;
    private ImageView imageNext, imageSpeaker;
    private ListView listTests;

    // Data Segment
    private Random random = new Random();
    /**
     * Filled once by loadQuestion; its length sets the list size and the range that random picks
     * use.
     */
    private Question[] questions;
    private AdapterTests adapter;

    /**
     * indexShow is the question on screen, indexCorrect the slot (0 = A … 3 = D) where answersA
     * landed after rotation, countQuestion counts every showQuestion call and countCorrect counts
     * correct first taps.
     */
    private int indexShow = 0, indexCorrect = 0, countCorrect = 0, countQuestion = 0;
    /**
     * isShowNext and isShowEnd are both false only while a shown question still waits for its
     * answer; answers_click ignores taps otherwise.
     */
    private boolean isShowNext = true, isShowEnd = true, isRandomQuestion = false;

////////////////////////////////////////////////////////////////////////////////////////////

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tests);

        try {
            // The extras must carry "partID" and "partName"; partID -1 selects the random mode
            // over all parts.
            int partID = getIntent().getExtras().getInt("partID");
            String partName = getIntent().getExtras().getString("partName");

            textTitle = findViewById(R.id.textTitle);
            textTitle.setOnLongClickListener(new show_mes_dialog());
            textTitle.setText(partName);

            indexShow = 0;
            // Views must be bound before loadQuestion, because refreshAdapter attaches the adapter
            // to listTests and showQuestion writes into these views.
            startViews();
            if (partID == -1) {
                loadQuestion(0, 21);
                isRandomQuestion = true;
            } else {
                loadQuestion(partID, partID);
            }

            if (isRandomQuestion) {
                // nextInt(length - 2) returns 0 to length - 3, so the last two questions are never
                // picked at random; this needs at least three questions to avoid an exception.
                indexShow = random.nextInt(questions.length - 2);
            }
            showQuestion(indexShow);

            if (!isRandomQuestion)
                findViewById(R.id.layoutMes).setVisibility(View.GONE);

            // TypeApp.adsID and adsInterstitialID are read here, so TypeApp.StartTypeApp must have
            // set them before this activity is created.
            startAdmob(TypeApp.adsID, R.id.layoutADS, true);
            startAdmobInterstitial(TypeApp.adsInterstitialID, false, true);
        } catch (Exception ex) {
            Global.addError(Mes.Mes008, ex);
        }
    }

    private void startViews() {
        try {
            textMes = findViewById(R.id.textMes);
            textCount = findViewById(R.id.textCount);

            textNumber = findViewById(R.id.textNumber);
            textQuestion = findViewById(R.id.textQuestion);
            textQuestionAr = findViewById(R.id.textQuestionAr);

            textAnswersA = findViewById(R.id.textAnswersA);
            textAnswersB = findViewById(R.id.textAnswersB);
            textAnswersC = findViewById(R.id.textAnswersC);
            textAnswersD = findViewById(R.id.textAnswersD);

            layoutAnswersA = findViewById(R.id.layoutAnswersA);
            layoutAnswersB = findViewById(R.id.layoutAnswersB);
            layoutAnswersC = findViewById(R.id.layoutAnswersC);
            layoutAnswersD = findViewById(R.id.layoutAnswersD);

            imageAnswersA = findViewById(R.id.imageAnswersA);
            imageAnswersB = findViewById(R.id.imageAnswersB);
            imageAnswersC = findViewById(R.id.imageAnswersC);
            imageAnswersD = findViewById(R.id.imageAnswersD);

            imageNext = findViewById(R.id.imageNext);
            imageNext.setOnClickListener(new next_click());

            imageSpeaker = findViewById(R.id.imageSpeaker);
            imageSpeaker.setOnClickListener(new speaker_click());
            findViewById(R.id.imageSetting).setOnClickListener(new setting_click());

            // The tag is the slot index that answers_click compares with indexCorrect.
            layoutAnswersA.setTag(0);
            layoutAnswersA.setOnClickListener(new answers_click());
            layoutAnswersB.setTag(1);
            layoutAnswersB.setOnClickListener(new answers_click());
            layoutAnswersC.setTag(2);
            layoutAnswersC.setOnClickListener(new answers_click());
            layoutAnswersD.setTag(3);
            layoutAnswersD.setOnClickListener(new answers_click());

            listTests = findViewById(R.id.listTests);
        } catch (Exception ex) {
            Global.addError(Mes.Mes014, ex);
        }
    }

////////////////////////////////////////////////////////////////////////////////////////////

    private void loadQuestion(int partIDFrom, int partIDTo) {
        try {
            // Each part file is read into a fixed 1000-line buffer, and reading stops at the first
            // empty line.
            String[] linesEn = new String[1000], linesAr = new String[1000];

            int countEnAll = 0, countArAll = 0;
            String fileName;
            ArbAES aes;
            int resourcesIDEn, resourcesIDAr;

            // The first pass only counts non-empty English and Arabic lines, so that the questions
            // array can be sized before the second pass fills it.
            for (int index = partIDFrom; index <= partIDTo; index++) {
                // Part numbers up to 9 are zero-padded: part 3 gives "level_03" and "level_03_ar",
                // and part 15 gives "level_15".
                if (index <= 9)
                    fileName = "level_0";
                else
                    fileName = "level_";

                fileName += Integer.toString(index);
                Global.addMes("loadQuestion: " + fileName);

                resourcesIDEn = ArbFile.getRawID(Global.act, fileName);
                resourcesIDAr = ArbFile.getRawID(Global.act, fileName + "_ar");
                if (resourcesIDEn == 0)
                    finish();
                if (resourcesIDAr == 0)
                    finish();

                linesEn = new String[1000];
                linesAr = new String[1000];
                // Lines are preset to "" so the counting loops below stop at the first slot the
                // decryption did not fill.
                for (int i = 0; i < 1000; i++) {
                    linesEn[i] = "";
                    linesAr[i] = "";
                }
                aes = new ArbAES();
                aes.decryptArray(Global.act, resourcesIDEn, KEY_ENCRYPTION, linesEn);
                aes.decryptArray(Global.act, resourcesIDAr, KEY_ENCRYPTION, linesAr);

                int countEn = 0, countAr = 0;
                while (true) {
                    if (!linesEn[countEn].equals(""))
                        countEn++;
                    else
                        break;
                }
                while (true) {
                    if (!linesAr[countAr].equals(""))
                        countAr++;
                    else
                        break;
                }

                countEnAll += countEn;
                countArAll += countAr;
            }
            Global.addMes("countEnAll:" + Integer.toString(countEnAll));
            Global.addMes("countArAll:" + Integer.toString(countArAll));

            // When the totals differ, pairs are logged for inspection; the arrays now hold only
            // the last part read.
            if (countEnAll != countArAll) {
                if (countArAll != 0) {
                    for (int index = 0; index < countEnAll; index++) {
                        Global.addMes("-------------------------------------------------------------------" + Integer.toString(index));
                        Global.addMes(linesEn[index]);
                        Global.addMes(linesAr[index]);
                    }
                }
            }

            // Add Data
            questions = new Question[countEnAll];

            // countTotal is the last filled index, starting at -1 so that the first question goes
            // to index 0, and it carries over from part to part.
            int countTotal = -1;
            for (int index = partIDFrom; index <= partIDTo; index++) {
                if (index <= 9)
                    fileName = "level_0";
                else
                    fileName = "level_";

                fileName += Integer.toString(index);
                resourcesIDEn = ArbFile.getRawID(Global.act, fileName);
                resourcesIDAr = ArbFile.getRawID(Global.act, fileName + "_ar");

                linesEn = new String[1000];
                linesAr = new String[1000];
                for (int i = 0; i < 1000; i++) {
                    linesEn[i] = "";
                    linesAr[i] = "";
                }
                aes = new ArbAES();
                aes.decryptArray(Global.act, resourcesIDEn, KEY_ENCRYPTION, linesEn);
                aes.decryptArray(Global.act, resourcesIDAr, KEY_ENCRYPTION, linesAr);
                // The second pass decrypts each part again and appends its questions after those
                // of the earlier parts.
                countTotal = addQuestion(linesEn, linesAr, countTotal);
            }

            refreshAdapter();
        } catch (Exception ex) {
            Global.addError(Mes.Mes015, ex);
        }
    }

    private void refreshAdapter() {
        adapter = new AdapterTests(this, listTests, questions.length);
        listTests.setAdapter(adapter);
        listTests.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Tapping a list row jumps to that question only when ArbDeveloper.isApp is set.
                if (ArbDeveloper.isApp) {
                    showQuestion(position);
                }
            }
        });
    }

    /**
     * Parses lines of the form "question;A;B;X;Y;" until the first empty line and returns the
     * updated last index. Each field is taken only if a ';' follows it at an index above 0, so an
     * empty field or a trailing field without ';' leaves that member as "". The fourth field goes
     * into answersD and the fifth into answersC. answersA is treated everywhere as the correct
     * answer.
     */
    private int addQuestion(String[] linesEn, String[] linesAr, int countTotal) {
        String questionEN = "";
        int c;
        int count = 0;
        while (true) {
            if (linesEn[count].equals(""))
                break;

            countTotal++;
            questionEN = linesEn[count++].trim();
            questions[countTotal] = new Question();

            c = questionEN.indexOf(";");
            if (c > 0) {
                questions[countTotal].question = questionEN.substring(0, c);
                questionEN = questionEN.substring(c + 1, questionEN.length());
                // The Arabic line with the same index (count - 1, since count has already
                // advanced) is paired with this question, but only when a question field was
                // found.
                questions[countTotal].questionAr = linesAr[count - 1].trim();
            }

            c = questionEN.indexOf(";");
            if (c > 0) {
                questions[countTotal].answersA = questionEN.substring(0, c);
                questionEN = questionEN.substring(c + 1, questionEN.length());
            }

            c = questionEN.indexOf(";");
            if (c > 0) {
                questions[countTotal].answersB = questionEN.substring(0, c);
                questionEN = questionEN.substring(c + 1, questionEN.length());
            }

            c = questionEN.indexOf(";");
            if (c > 0) {
                questions[countTotal].answersD = questionEN.substring(0, c);
                questionEN = questionEN.substring(c + 1, questionEN.length());
            }

            c = questionEN.indexOf(";");
            if (c > 0) {
                questions[countTotal].answersC = questionEN.substring(0, c);
                questionEN = questionEN.substring(c + 1, questionEN.length());
            }

            // The returned text is not used here; the call only logs "Not Space" for a question
            // whose blank could not be filled.
            convertQuestion(countTotal);
        }

        return countTotal;
    }

    private void showQuestion(int index) {
        try {
            // This also counts the first question shown in onCreate, so the counter includes the
            // question currently waiting for an answer.
            countQuestion++;
            indexShow = index;

            textNumber.setText(Integer.toString(index + 1));
            textQuestion.setText(questions[index].question);
            textQuestionAr.setText(questions[index].questionAr);

            // The answers are rotated, not shuffled, and indexCorrect follows answersA. For
            // example, rand 1 puts B, C, D, A in slots A to D, so the correct answer sits in slot
            // D and indexCorrect is 3.
            int rand = random.nextInt(4);
            if (rand == 0) {
                textAnswersA.setText(questions[index].answersA);
                textAnswersB.setText(questions[index].answersB);
                textAnswersC.setText(questions[index].answersC);
                textAnswersD.setText(questions[index].answersD);
                indexCorrect = 0;
            } else if (rand == 1) {
                textAnswersA.setText(questions[index].answersB);
                textAnswersB.setText(questions[index].answersC);
                textAnswersC.setText(questions[index].answersD);
                textAnswersD.setText(questions[index].answersA);
                indexCorrect = 3;
            } else if (rand == 2) {
                textAnswersA.setText(questions[index].answersC);
                textAnswersB.setText(questions[index].answersD);
                textAnswersC.setText(questions[index].answersA);
                textAnswersD.setText(questions[index].answersB);
                indexCorrect = 2;
            } else if (rand == 3) {
                textAnswersA.setText(questions[index].answersD);
                textAnswersB.setText(questions[index].answersA);
                textAnswersC.setText(questions[index].answersB);
                textAnswersD.setText(questions[index].answersC);
                indexCorrect = 1;
            }

            // The letter images are reset from the true/false marks that the previous answer left.
            imageAnswersA.setImageResource(R.drawable.a);
            imageAnswersB.setImageResource(R.drawable.b);
            imageAnswersC.setImageResource(R.drawable.c);
            imageAnswersD.setImageResource(R.drawable.d);

            // The row is reset to None; the list row for this index is marked again once the
            // question is answered.
            adapter.setIndex(index, AdapterTests.TestsRow.None);
            imageNext.setVisibility(View.GONE);
            imageSpeaker.setVisibility(View.GONE);
            textQuestionAr.setVisibility(View.INVISIBLE);
            // Clearing both flags reopens the answer buttons for exactly one tap.
            isShowNext = false;
            isShowEnd = false;

            showState();
        } catch (Exception ex) {
            Global.addError(Mes.Mes011, ex);
        }
    }

    // Data Segment
    public class Question {
        public String question = "", questionAr = "";
        public String answersA = "", answersB = "", answersC = "", answersD = "";

        public Question() {
        }
    }

    /////////////////////////////////////////////////////////////////////////////////////////
    private class answers_click implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            if ((!isShowNext) && (!isShowEnd)) {
                try {
                    // The tag is the Integer 0 to 3 set in startViews, unboxed here.
                    int index = (int) view.getTag();

                    if (index != indexCorrect) {
                        if (index == 0)
                            imageAnswersA.setImageResource(R.drawable.a_false);
                        else if (index == 1)
                            imageAnswersB.setImageResource(R.drawable.b_false);
                        else if (index == 2)
                            imageAnswersC.setImageResource(R.drawable.c_false);
                        else if (index == 3)
                            imageAnswersD.setImageResource(R.drawable.d_false);
                        adapter.setIndex(indexShow, AdapterTests.TestsRow.No);
                    } else {
                        adapter.setIndex(indexShow, AdapterTests.TestsRow.Yes);
                        countCorrect++;
                    }

                    if (ArbSpeechSetting.isAutoSpeak)
                        speakOut();

                    // The correct slot is always highlighted, whether the tap was right or wrong.
                    if (indexCorrect == 0)
                        imageAnswersA.setImageResource(R.drawable.a_true);
                    else if (indexCorrect == 1)
                        imageAnswersB.setImageResource(R.drawable.b_true);
                    else if (indexCorrect == 2)
                        imageAnswersC.setImageResource(R.drawable.c_true);
                    else if (indexCorrect == 3)
                        imageAnswersD.setImageResource(R.drawable.d_true);
                    // On the last question the next button becomes an end button, and a later tap
                    // on it closes the activity. In random mode indexShow is always below length -
                    // 2, so this branch is not reached there.
                    if (indexShow < questions.length - 1) {
                        isShowNext = true;
                    } else {
                        imageNext.setImageResource(R.drawable.end);
                        isShowEnd = true;
                    }
                    imageNext.setVisibility(View.VISIBLE);
                    imageSpeaker.setVisibility(View.VISIBLE);
                    // The Arabic line is revealed only when it differs from the English text, so a
                    // question with no Arabic field keeps it hidden.
                    if (!textQuestion.getText().toString().equals(textQuestionAr.getText().toString()))
                        textQuestionAr.setVisibility(View.VISIBLE);

                    showState();
                } catch (Exception ex) {
                    Global.addError(Mes.Mes010, ex);
                }
            }
        }
    }

    private class next_click implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            try {
                // When the end state is reached, the next button finishes the activity instead of
                // advancing.
                if (isShowEnd) {
                    finish();
                } else {
                    if (isRandomQuestion)
                        indexShow = random.nextInt(questions.length - 2);
                    else
                        indexShow++;
                    showQuestion(indexShow);
                }
            } catch (Exception ex) {
                Global.addError(Mes.Mes010, ex);
            }
        }
    }

    private void showState() {
        try {
            // Shows questions shown/correct answers, for example "12/9".
            textCount.setText(Integer.toString(countQuestion) + "/" + Integer.toString(countCorrect));

            if (isRandomQuestion) {
                if (countQuestion >= 50) {
                    // The percentage is computed in integer arithmetic and truncated before it is
                    // stored as a double. For example, 37 correct out of 50 gives 3700 / 50 = 74,
                    // which falls in the intermediate band.
                    double result = (countCorrect * 100) / countQuestion;
                    if (result >= 90) {
                        textMes.setText(R.string.arb_advanced);
                    } else if (result >= 80) {
                        textMes.setText(R.string.arb_upperinter);
                    } else if (result >= 65) {
                        textMes.setText(R.string.arb_intermediate);
                    } else if (result >= 50) {
                        textMes.setText(R.string.arb_preinter);
                    } else if (result >= 25) {
                        textMes.setText(R.string.arb_elementary);
                    } else {
                        textMes.setText(R.string.arb_beginner);
                    }
                } else {
                    textMes.setText(R.string.arb_level_determined_after_question_20);
                }
            }
        } catch (Exception ex) {
            Global.addError(Mes.Mes010, ex);
        }
    }

    private class speaker_click implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            speakOut();
        }
    }

    private class setting_click implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            startActivity(new Intent(Tests.this, ArbSpeechSetting.class));
        }
    }

    public void speakOut() {
        try {
            // The spoken text is the question with its blank filled by the correct answer, and it
            // is also shown on screen as a message.
            String text = convertQuestion(indexShow);
            Global.showMes(this, text);
            Global.act.speakOut(text);
        } catch (Exception ex) {
            Global.addError(Mes.Mes013, ex);
        }
    }

    /**
     * Answers made of two parts split by a separator are spread over two blanks in order. For
     * example, answersA "went_home" with the question "She ---- to ---- early" fills the first
     * blank with "went" and the second with "home". A separator only counts at an index above 0.
     * "….", "..." and "…" are tested before "..", so a longer separator is removed whole instead
     * of leaving stray dots in the second part.
     */
    public String convertQuestion(int number) {
        String text = questions[number].question;
        try {
            String ans = questions[number].answersA;

            String targetText = text;
            if (ans.indexOf("\\") > 0 && ans.length() > 1) {
                int i = ans.indexOf("\\");
                String firstType = ans.substring(0, i);
                String twoType = ans.substring(i + 1, ans.length());
                targetText = replaceSpace(targetText, firstType);
                targetText = replaceSpace(targetText, twoType);
            } else if (ans.indexOf("_") > 0 && ans.length() > 1) {
                int i = ans.indexOf("_");
                String firstType = ans.substring(0, i);
                String twoType = ans.substring(i + 1, ans.length());
                targetText = replaceSpace(targetText, firstType);
                targetText = replaceSpace(targetText, twoType);
            } else if (ans.indexOf("-") > 0 && ans.length() > 1) {
                int i = ans.indexOf("-");
                String firstType = ans.substring(0, i);
                String twoType = ans.substring(i + 1, ans.length());
                targetText = replaceSpace(targetText, firstType);
                targetText = replaceSpace(targetText, twoType);
            } else if (ans.indexOf("\u2026.") > 0 && ans.length() > 1) {
                int i = ans.indexOf("\u2026.");
                String firstType = ans.substring(0, i);
                String twoType = ans.substring(i + 2, ans.length());
                targetText = replaceSpace(targetText, firstType);
                targetText = replaceSpace(targetText, twoType);
            } else if (ans.indexOf("...") > 0 && ans.length() > 1) {
                int i = ans.indexOf("...");
                String firstType = ans.substring(0, i);
                String twoType = ans.substring(i + 3, ans.length());
                targetText = replaceSpace(targetText, firstType);
                targetText = replaceSpace(targetText, twoType);
            } else if (ans.indexOf("\u2026") > 0 && ans.length() > 1) {
                int i = ans.indexOf("\u2026");
                String firstType = ans.substring(0, i);
                String twoType = ans.substring(i + 1, ans.length());
                targetText = replaceSpace(targetText, firstType);
                targetText = replaceSpace(targetText, twoType);
            } else if (ans.indexOf("..") > 0 && ans.length() > 1) {
                int i = ans.indexOf("..");
                String firstType = ans.substring(0, i);
                String twoType = ans.substring(i + 2, ans.length());
                targetText = replaceSpace(targetText, firstType);
                targetText = replaceSpace(targetText, twoType);
            } else {
                targetText = replaceSpace(targetText, ans);
            }

            // An unchanged result means no blank key was found, and the question index is logged.
            if (targetText.equals(questions[number].question)) {
                Global.addMes("Not Space: " + Integer.toString(number));
                Global.addMes(questions[number].question);
            }

            return targetText;
        } catch (Exception ex) {
            Global.addError(Mes.Mes013, ex);
            // On any exception the plain question is returned, so callers always get text.
            return text;
        }
    }

    /**
     * Replaces only the first occurrence of the first key in list order that appears anywhere in
     * the question, and pads the answer with spaces. The longer ellipsis and dash runs come before
     * their prefixes so that a blank is consumed whole: "----" is not matched by "------" or
     * "-----" and is then matched by "----" itself. If no key is present, the question comes back
     * unchanged.
     */
    public String replaceSpace(String question, String answer) {
        String[] keys = {"\u2026\u2026\u2026\u2026\u2026\u2026.", "\u2026\u2026\u2026\u2026..", "\u2026\u2026\u2026..", "\u2026\u2026..", "\u2026\u2026..", "\u2026\u2026\u2026\u2026.", "\u2026\u2026\u2026.", "\u2026\u2026\u2026\u2026", "\u2026\u2026\u2026", "......", "\u2026\u2026", "\u2026..", "\u2026.", "\u2026", "------", "-----", "----", "---"};
        int i = 0;
        while (i < keys.length) {
            if (question.indexOf(keys[i]) >= 0) {
                question = replaceText(question, keys[i], " " + answer + " ");
                return question;
            }
            i++;
        }

        return question;
    }

    /**
     * The key is assumed to be present, since replaceSpace checks it first; only its first
     * occurrence is replaced. When the key starts at index 0, the text before it is empty.
     */
    public String replaceText(String text, String key, String replacement) {
        int j = text.indexOf(key);
        String textAfter = text.substring(j + key.length(), text.length());
        String textBefore = "";
        if (j > 0)
            textBefore = text.substring(0, j);
        return textBefore + replacement + textAfter;
    }

}
