/*
 * Robolectric tests that drive the calculator through its widgets: launch starts the manifest's
 * launcher activity, select and click change the spinners or radio buttons and then run the main
 * looper, and assertResult checks the text and background colour of textView5.
 */
package com.talrilia.ubrrcalc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.Menu;
import android.view.Surface;
import android.widget.Spinner;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Backgrounds that assertResult expects: blue for an acceptable error, red for too high an
     * error, and near-black when no value is shown.
     */
    static final int BLUE = 0xFF2280FF, RED = 0xFFFF0000, NEAR_BLACK = 0xFF101010;

    // Starts the activity the way a launcher does: from the manifest's launcher intent.
    static ActivityController<? extends Activity> launch() throws Exception {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.talrilia.ubrrcalc");
        // Loading the class named by the launch intent ties the tests to the manifest's launcher
        // rather than to a fixed class.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    static void select(Activity activity, int clock, int baud) {
        ((Spinner) activity.findViewById(R.id.spinner1)).setSelection(clock);
        ((Spinner) activity.findViewById(R.id.spinner2)).setSelection(baud);
        // Spinner listeners fire after the pending layout pass on the main looper, so idling
        // updates the result before any assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void assertResult(Activity activity, String text, int color) {
        TextView result = activity.findViewById(R.id.textView5);
        assertEquals(text, result.getText().toString());
        // Fails with ClassCastException unless the background is a plain ColorDrawable.
        assertEquals(color, ((ColorDrawable) result.getBackground()).getColor());
    }

    @Test
    public void startsOn16MHz9600Normal() throws Exception {
        assertResult(launch().get(), "DEC: 103 HEX: 0x0067 \n(Error 0.2%)", BLUE);
    }

    @Test
    public void selectionIsSavedOnStopAndRestoredOnStart() throws Exception {
        ActivityController<? extends Activity> first = launch();
        select(first.get(), 8, 9);
        // The new instance shows 12 (0x000C) only if it reads the stored selection back; otherwise
        // it would show the default 103.
        first.pause().stop().destroy();

        Activity again = launch().get();
        assertResult(again, "DEC: 12 HEX: 0x000C \n(Error 0.2%)", BLUE);
    }

    @Test
    public void modesSetThePrescalerAndHighErrorsWarn() throws Exception {
        Activity activity = launch().get();
        // At -3.5% the result turns red and a toast warns; the same pair then gives 16 and 68 in
        // the other two modes.
        select(activity, 14, 12);
        assertResult(activity, "DEC: 8 HEX: 0x0008 \n(Error -3.5%)", RED);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Error is too high!"));

        ShadowToast.reset();
        click(activity, R.id.radioButton2);
        assertResult(activity, "DEC: 16 HEX: 0x0010 \n(Error 2.1%)", RED);
        assertEquals(1, ShadowToast.shownToastCount());

        ShadowToast.reset();
        click(activity, R.id.radioButton3);
        // 0.6% stays blue with no toast, so the warning threshold lies between 0.6% and 2.1%.
        assertResult(activity, "DEC: 68 HEX: 0x0044 \n(Error 0.6%)", BLUE);
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void tooSlowAClockShowsNoValue() throws Exception {
        Activity activity = launch().get();
        select(activity, 1, 14);
        // No divisor fits here, so a message replaces the number on the near-black background.
        assertResult(activity, "MCU speed is too slow for selected baud rate!", NEAR_BLACK);
        select(activity, 7, 14);
        // A divisor of 0 is still shown: it is exact in one case and red at -45.7% in the other.
        assertResult(activity, "DEC: 0 HEX: 0x0000 \n(Error 0.0%)", BLUE);
        select(activity, 1, 12);
        assertResult(activity, "DEC: 0 HEX: 0x0000 \n(Error -45.7%)", RED);
    }

    @Test
    public void landscapeKeepsTheResultOnOneLine() throws Exception {
        Activity activity = launch().get();
        shadowOf(activity.getWindowManager().getDefaultDisplay()).setRotation(Surface.ROTATION_90);
        // The click forces a recalculation after the rotation; in landscape the result spells out
        // DECIMAL and drops the line break.
        click(activity, R.id.radioButton1);
        assertResult(activity, "DECIMAL: 103 HEX: 0x0067 (Error 0.2%)", BLUE);
    }

    @Test
    public void aboutOpensFromTheMenuAndBackReturns() throws Exception {
        Activity main = launch().get();
        Menu menu = new RoboMenu(main);
        assertTrue(main.onCreateOptionsMenu(menu));
        assertEquals(1, menu.size());
        assertEquals("About", menu.findItem(R.id.menu_about).getTitle().toString());
        assertTrue(main.onOptionsItemSelected(menu.findItem(R.id.menu_about)));

        // Robolectric only records the started intent, so the About screen has to be built from it
        // by hand.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(AboutActivity.class.getName(), next.getComponent().getClassName());
        Activity about = Robolectric.buildActivity(AboutActivity.class, next).setup().get();
        assertEquals(main.getString(R.string.STR_DESCRIPTION),
                ((TextView) about.findViewById(R.id.textView6)).getText().toString());
        // button1 must reach onBackClicked, which finishes the About activity.
        click(about, R.id.button1);
        assertTrue(about.isFinishing());
    }
}
