/*
 * Shows the activity_about layout and finishes when onBackClicked is called, so the activity that
 * started it returns to the front.
 */
package com.talrilia.ubrrcalc;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

public class AboutActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
    }

    // Called by the Back button (android:onClick in activity_about): returns to the calculator.
    public void onBackClicked(View view) {
        finish();
    }
}
