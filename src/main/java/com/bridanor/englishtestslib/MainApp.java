/*
 * Main activity that shows a splash screen and then a menu of numbered test parts. onCreate sets
 * the layout, stores this instance in Global.act and starts TypeApp and the timer. When
 * showProgram runs, it swaps the splash for the main view, adjusts the speech settings, wires the
 * menu icon and calls startParts. startParts tags each part layout with its number. A tap on a
 * part opens the Tests activity with that number and its display name.
 */
package com.bridanor.englishtestslib;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mhm.arbactivity.ArbCompatActivity;
import com.mhm.arbactivity.ArbSpeechActivity;
import com.mhm.arbads.ArbMoreOnline;
import com.mhm.arblearn.ArbSpeechSetting;
import com.mhm.arbstandard.ArbDeveloper;

public class MainApp extends ArbSpeechActivity
{
    public MainApp()
    {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The layout is set before the try block, so the findViewById calls below can find their
        // views.
        setContentView(R.layout.main);
        try
        {
            ArbDeveloper.reloadDeveloperOption(this);
            // This is stored before TypeApp and the timer start, so code that reads Global.act,
            // such as AppMenu, reaches this instance.
            Global.act = this;
            TypeApp.StartTypeApp(this);

            startTimer();
            TextView textTitle = findViewById(R.id.textTitle);
            // A long press on the title opens the message dialog.
            textTitle.setOnLongClickListener(new ArbCompatActivity.show_mes_dialog());
        }
        catch (Exception ex)
        {
            Global.addError(Mes.Mes001, ex);
        }
    }

    @Override
    public void startSetting()
    {
        super.startSetting();

        ArbSpeechSetting.isViewAutoUpdate = false;
        // These overrides are assigned before reload(this) runs. The logged rate is read after the
        // reload, so it records whatever value reload left.
        ArbSpeechSetting.isAutoSpeak = false;
        ArbSpeechSetting.rate = 7;
        ArbSpeechSetting.reload(this);
        Global.addMes("rate:" + Integer.toString(ArbSpeechSetting.rate));

    }

    @Override
    public void reloadLanguageReg()
    {
        super.reloadLanguageReg();
    }

    @Override
    public void showProgram()
    {
        super.showProgram();

        isDoubleClose = true;

        try
        {
            // The two includes are swapped so the main menu replaces the splash view.
            findViewById(R.id.include_splash).setVisibility(View.GONE);
            findViewById(R.id.include_main).setVisibility(View.VISIBLE);

            ArbSpeechSetting.isViewAutoUpdate = false;
            ArbSpeechSetting.isViewExtra = false;
            ArbSpeechSetting.startApp();

            // The more-apps prompt appears only when isShowAds returns true for the stored
            // indexMoreApp.
            if (ArbMoreOnline.isShowAds(ArbSpeechSetting.indexMoreApp))
                new ArbMoreOnline(this, "dev_new");

            ImageView imageMenu = findViewById(R.id.imageMenu);
            imageMenu.setTag(0);
            imageMenu.setOnClickListener(new menu_click());

            // The part listeners are attached only after the main include has been made visible.
            startParts();
        }
        catch (Exception ex)
        {
            Global.addError(Mes.Mes005, ex);
        }
    }

    public void startParts()
    {
        try
        {
            // Tag -1 marks the level entry; getPartName maps it to the arb_setting_level string.
            addMenuPart(-1, R.id.layoutTest);
            // The literals 00 to 07 are octal but equal decimal 0 to 7. A literal such as 08 would
            // not compile, which is why 8 and 9 are written without the leading zero.
            addMenuPart(00, R.id.layoutPart00);
            addMenuPart(01, R.id.layoutPart01);
            addMenuPart(02, R.id.layoutPart02);
            addMenuPart(03, R.id.layoutPart03);
            addMenuPart(04, R.id.layoutPart04);
            addMenuPart(05, R.id.layoutPart05);
            addMenuPart(06, R.id.layoutPart06);
            addMenuPart(07, R.id.layoutPart07);
            addMenuPart(8, R.id.layoutPart08);
            addMenuPart(9, R.id.layoutPart09);
            addMenuPart(10, R.id.layoutPart10);
            addMenuPart(11, R.id.layoutPart11);
            addMenuPart(12, R.id.layoutPart12);
            addMenuPart(13, R.id.layoutPart13);
            addMenuPart(14, R.id.layoutPart14);
            addMenuPart(15, R.id.layoutPart15);
            addMenuPart(16, R.id.layoutPart16);
            addMenuPart(17, R.id.layoutPart17);
            addMenuPart(18, R.id.layoutPart18);
            addMenuPart(19, R.id.layoutPart19);
            addMenuPart(20, R.id.layoutPart20);
            addMenuPart(21, R.id.layoutPart21);
            addMenuPart(22, R.id.layoutPart22);
            addMenuPart(23, R.id.layoutPart23);
            // Only the views for parts 22 and 23 are hidden; their click listeners remain
            // attached.
            if (TypeApp.isPartHide22)
            {
                findViewById(R.id.layoutPart22).setVisibility(View.GONE);
                findViewById(R.id.layoutPart23).setVisibility(View.GONE);
            }
        }
        catch (Exception ex)
        {
            Global.addError(Mes.Mes002, ex);
        }
    }

    /**
     * The tag stores the part number that part_click reads back. A missing id makes layoutView
     * null, and that exception is logged under Mes003. Because each call has its own try block,
     * the remaining parts are still wired.
     */
    public void addMenuPart(int part, int id)
    {
        try
        {
            LinearLayout layoutView = findViewById(id);
            layoutView.setTag(part);
            layoutView.setOnClickListener(new part_click());
        }
        catch (Exception ex)
        {
            Global.addError(Mes.Mes003, ex);
        }
    }

    private class menu_click implements View.OnClickListener
    {
        @Override
        public void onClick(View view)
        {
            try
            {
                new AppMenu(MainApp.this);
            }
            catch (Exception ex)
            {
                Global.addError(Mes.Mes004, ex);
            }
        }
    }

    private class part_click implements View.OnClickListener
    {
        @Override
        public void onClick(View view)
        {
            try
            {
                // The tag Object is unboxed to an int. A view without an Integer tag throws here,
                // and the exception is logged under Mes004.
                int id = (int)view.getTag();
                Intent intent = new Intent(MainApp.this, Tests.class);
                // The number and its display name travel to Tests as the extras partID and
                // partName.
                intent.putExtra("partID", id);
                intent.putExtra("partName", getPartName(id));
                startActivity(intent);
            }
            catch (Exception ex)
            {
                Global.addError(Mes.Mes004, ex);
            }
        }
    }

    /**
     * Each part number maps to its string resource: for example, 5 gives part05 and -1 gives
     * arb_setting_level. Any other number falls back to app_name.
     */
    private String getPartName(int part)
    {
        if (part == 00) return getString(R.string.part00);
        if (part == 01) return getString(R.string.part01);
        if (part == 02) return getString(R.string.part02);
        if (part == 03) return getString(R.string.part03);
        if (part == 04) return getString(R.string.part04);
        if (part == 05) return getString(R.string.part05);
        if (part == 06) return getString(R.string.part06);
        if (part == 07) return getString(R.string.part07);
        if (part == 8) return getString(R.string.part08);
        if (part == 9) return getString(R.string.part09);
        if (part == 10) return getString(R.string.part10);
        if (part == 11) return getString(R.string.part11);
        if (part == 12) return getString(R.string.part12);
        if (part == 13) return getString(R.string.part13);
        if (part == 14) return getString(R.string.part14);
        if (part == 15) return getString(R.string.part15);
        if (part == 16) return getString(R.string.part16);
        if (part == 17) return getString(R.string.part17);
        if (part == 18) return getString(R.string.part18);
        if (part == 19) return getString(R.string.part19);
        if (part == 20) return getString(R.string.part20);
        if (part == 21) return getString(R.string.part21);
        if (part == 22) return getString(R.string.part22);
        if (part == 23) return getString(R.string.part23);

        if (part == -1) return getString(R.string.arb_setting_level);

        return getString(R.string.app_name);
    }
}
