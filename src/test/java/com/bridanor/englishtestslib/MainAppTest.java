/*
 * Checks Main's screen flow: the splash and then the list of parts, the extras an entry puts in
 * the Tests intent, the menu's About and Close items, the long-press message log, and closing with
 * Back pressed twice.
 */
package com.bridanor.englishtestslib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.bridanor.englishtests.Main;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainAppTest
{
    @Test
    public void launchShowsSplashThenTheParts()
    {
        // Built directly rather than through App.startMain, so the state before the splash timer
        // fires can be checked.
        Main main = Robolectric.buildActivity(Main.class).setup().get();
        assertEquals(View.VISIBLE, main.findViewById(R.id.include_splash).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.include_main).getVisibility());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.GONE, main.findViewById(R.id.include_splash).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.include_main).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.layoutTest).getVisibility());
        // Part entries run up to 21; entries 22 and 23 stay hidden.
        assertEquals(View.VISIBLE, main.findViewById(R.id.layoutPart21).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.layoutPart22).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.layoutPart23).getVisibility());
        assertTrue(Global.messages.contains("rate:7"));
    }

    @Test
    public void tappingAnEntryOpensTestsWithItsPart()
    {
        Main main = App.startMain();
        main.findViewById(R.id.layoutPart03).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(Tests.class.getName(), intent.getComponent().getClassName());
        // The default of 0 makes a missing extra fail, because the expected values are 3 here and
        // -1 below.
        assertEquals(3, intent.getIntExtra("partID", 0));
        assertEquals(main.getString(R.string.part03), intent.getStringExtra("partName"));

        main.findViewById(R.id.layoutTest).performClick();
        intent = shadowOf(main).getNextStartedActivity();
        // The level-test entry sends partID -1 and the level setting's name instead of a part.
        assertEquals(-1, intent.getIntExtra("partID", 0));
        assertEquals(main.getString(R.string.arb_setting_level), intent.getStringExtra("partName"));
    }

    @Test
    public void menuShowsAboutAndCloses()
    {
        Main main = App.startMain();
        // Tests is opened first so that Close can be shown finishing an activity other than Main.
        Tests tests = App.openPart(main, R.id.layoutPart00);
        main.findViewById(R.id.imageMenu).performClick();
        // Item 0 is About and item 1 is Close; the About dialog then becomes the latest dialog.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        AlertDialog about = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("English Tests", shadowOf(about).getTitle().toString());
        assertEquals("Version 1.0", shadowOf(about).getMessage().toString());
        assertFalse(main.isFinishing());

        main.findViewById(R.id.imageMenu).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        // Close finishes every activity still open, the Tests screen included.
        assertTrue(main.isFinishing());
        assertTrue(tests.isFinishing());
    }

    @Test
    public void longPressOnTitleShowsTheLog()
    {
        Main main = App.startMain();
        main.findViewById(R.id.textTitle).performLongClick();
        // The log dialog's message holds the messages collected so far; after part 04 opens, it
        // also holds the loadQuestion entry for level_04.
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("rate:7"));

        Tests tests = App.openPart(main, R.id.layoutPart04);
        tests.findViewById(R.id.textTitle).performLongClick();
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("loadQuestion: level_04"));
    }

    @Test
    public void backTwiceWithinTwoSecondsCloses()
    {
        Main main = App.startMain();
        // The first press only warns with a toast.
        main.onBackPressed();
        assertEquals("Press Back again to close", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // After 3 seconds the 2-second window has passed, so the next press only warns again; the
        // press right after it closes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        main.onBackPressed();
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
