/*
 * Prints the launcher activity's screen to standard output: start launches it the same way
 * MainActivityTest does, then print walks the content view and writes out every text it finds.
 */
package com.talrilia.ubrrcalc;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// Starts the app here (README): Robolectric opens the manifest's launcher activity and this prints its screen.
@RunWith(RobolectricTestRunner.class)
public class Launch {
    @Test
    public void start() throws Exception {
        Activity activity = MainActivityTest.launch().get();
        System.out.println("== " + activity.getTitle());
        print(activity.findViewById(android.R.id.content));
    }

    /**
     * Walks the views depth-first in child order; TextView is checked before ViewGroup, so buttons
     * print their labels, checked compound buttons get a "(*) " prefix, and other views print
     * nothing.
     */
    static void print(View view) {
        if (view instanceof TextView) {
            boolean checked = view instanceof CompoundButton && ((CompoundButton) view).isChecked();
            System.out.println((checked ? "(*) " : "") + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
