package com.bridanor.englishtestslib;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.bridanor.englishtests.Main;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/**
 * Starts the app as a user does: Main first, the splash let pass, then a tapped entry's screen.
 */
public class App
{
    public static Main startMain()
    {
        Main main = Robolectric.buildActivity(Main.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return main;
    }

    public static Tests openPart(Main main, int layoutID)
    {
        main.findViewById(layoutID).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        ActivityController<Tests> controller = Robolectric.buildActivity(Tests.class, intent);
        return controller.setup().get();
    }

    public static String text(android.app.Activity act, int id)
    {
        return ((TextView)act.findViewById(id)).getText().toString();
    }
}
