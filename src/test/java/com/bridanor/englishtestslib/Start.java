package com.bridanor.englishtestslib;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bridanor.englishtests.Main;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start command: launches Main under Robolectric, lets the splash pass and prints the
 * main screen (its title and each visible entry).
 */
@RunWith(RobolectricTestRunner.class)
public class Start
{
    @Test
    public void start()
    {
        Main main = App.startMain();
        System.out.println(App.text(main, R.id.textTitle));
        print(main.findViewById(R.id.include_main));
    }

    private void print(View view)
    {
        if (view.getVisibility() != View.VISIBLE)
            return;
        if (view instanceof TextView && view.getId() != R.id.textTitle)
            System.out.println("  " + ((TextView)view).getText());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup)view).getChildCount(); i++)
                print(((ViewGroup)view).getChildAt(i));
    }
}
