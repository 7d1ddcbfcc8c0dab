/*
 * Computes the USART baud-rate register value for a chosen CPU clock, baud rate and mode, and
 * shows it with the resulting rate error. Choosing an item in either spinner, or clicking a mode
 * radio button, leads to calcUBRR. calcUBRR reads the current selections, works out the divisor,
 * and updates the result text and its background colour. The two spinner positions are kept in
 * private preferences: onStop writes them and onCreate restores them. The options menu opens the
 * about screen.
 */
package com.talrilia.ubrrcalc;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Surface;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

public class MainActivity extends Activity implements AdapterView.OnItemSelectedListener {
    String TAG = "UBRR"; 	//for debugging purposes
	
    Spinner m_spin_clock;
    Spinner m_spin_baud;
    TextView m_txt_ubrr;
    
    RadioButton m_radio_normal;
    RadioButton m_radio_double;
    RadioButton m_radio_sync;
    
    WindowManager m_window_manager;
    /**
     * Read in calcUBRR to choose the result text layout for the current screen rotation.
     */
    Display m_display; 

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        
        m_spin_clock = findViewById(R.id.spinner1);
        m_spin_baud = findViewById(R.id.spinner2);
        m_txt_ubrr   = findViewById(R.id.textView5);
        
        m_radio_normal = findViewById(R.id.radioButton1);
        m_radio_double = findViewById(R.id.radioButton2);
        m_radio_sync = findViewById(R.id.radioButton3);
        
        // Route the spinners' selection events to this class,
        // which implements "onItemSelected"
        m_spin_clock.setOnItemSelectedListener(this);
        m_spin_baud.setOnItemSelectedListener(this);

        m_window_manager = (WindowManager)getSystemService(Context.WINDOW_SERVICE);
        m_display = m_window_manager.getDefaultDisplay();
        
        // Restore last selection
        SharedPreferences settings = getPreferences(MODE_PRIVATE);
        // Defaults used when nothing is saved yet: index 14 selects 16 MHz and index 5 selects
        // 9600 in calcUBRR's tables, so these must move with those tables.
        int clock_index = settings.getInt("CPU_FREQ", 14);
        int baud_index = settings.getInt("BAUD", 5);
        
        m_spin_clock.setSelection(clock_index);
        m_spin_baud.setSelection(baud_index);
        
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.activity_main, menu);
        return true;
    }
    
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int pos,
		long id) {
		  calcUBRR();
	  }
	  
	  @Override
	  public void onNothingSelected(AdapterView<?> parent) {
	  } 
	  
	  public void onRadioButtonClicked(View view) {
		  calcUBRR();
	  }
	  
	  protected void calcUBRR() {

		  // The selected id is used directly as an array index, so each table must list the same
		  // entries in the same order as its spinner. A longer spinner list would throw an index
		  // exception here.
		  int baud_id = (int)m_spin_baud.getSelectedItemId();
		  float baud_rate[] = { 300, 600, 1200, 2400, 4800, 9600, 14400, 19200, 28800, 38400, 57600, 76800, 115200, 230400, 460800 };
		  float Baud = baud_rate[baud_id];
		  
		  int cpu_id = (int)m_spin_clock.getSelectedItemId();
		  float  cpu_frequencies[] = { 32768, 1e6f, 1.8432e6f, 2e6f, 3.2768e6f, 3.6864e6f, 4e6f, 7.3728e6f, 8e6f,
				  9.2160e6f, 10e6f, 11.0592e6f, 12e6f, 14.7456e6f, 16e6f, 18.432e6f , 20e6f, 22.1184e6f};
		  float F_CPU = cpu_frequencies[cpu_id];
		  //              F_CPU
		  // UBRR = ----------------- - 1;  where Prescaler = 16 for normal speed,
		  //        Prescaler x BAUD              8 for double speed and 2 for sync mode
		  
		  int Prescaler;
		  
		  // Any state other than normal or double speed falls through to the sync divisor of 2.
		  if (m_radio_normal.isChecked())
			  Prescaler = 16;
		  else if (m_radio_double.isChecked())
			  Prescaler = 8;
		  else
			  Prescaler = 2;
		  
		  Log.d(TAG, String.format("Baud Rate = %f, F_CPU = %f", Baud, F_CPU));
		  
		  float ubrrf = F_CPU / (Prescaler * Baud) - 1; 
		  // Example: 16 MHz, 9600 baud, normal mode gives 16e6/153600 - 1 = 103.17, which rounds
		  // to 103.
		  int UBRR = Math.round(ubrrf);
		  
		  // A negative result means the clock cannot reach this rate, so no register value is
		  // shown. Zero is a valid register value.
		  if (UBRR >= 0)
		  {
			  // Recomputes the rate actually produced by the rounded value. For 103 this is
			  // 16e6/(16*104) = 9615.4, an error of +0.16%, shown as 0.2%.
			  float baud_real = F_CPU / (Prescaler * (UBRR + 1));
			  float Error = (baud_real - Baud) / Baud * 100;
			  
			  // Upright orientations break the line before the error so it fits the narrower
			  // width, and landscape uses the longer label on one line.
			  if (m_display.getRotation() == Surface.ROTATION_0 || m_display.getRotation() == Surface.ROTATION_180)
			  {
					m_txt_ubrr.setText(String.format("DEC: %d HEX: 0x%04X \n(Error %.1f%%)", UBRR, UBRR, Error));
			  }
			  else
			  {
					m_txt_ubrr.setText(String.format("DECIMAL: %d HEX: 0x%04X (Error %.1f%%)", UBRR, UBRR, Error));
			  }
			  
			  // The limit applies in both directions because of abs. The toast is raised again on
			  // every recomputation that stays above 2%.
			  if (Math.abs(Error) > 2.0f)
			  {
					m_txt_ubrr.setBackgroundColor(0xFFFF0000);
					Toast toast = Toast.makeText(this, "Error is too high! \nThis baud rate is NOT possible for selected MCU speed.", Toast.LENGTH_LONG);
					toast.show();
			  }
			  else
			  {
					m_txt_ubrr.setBackgroundColor(0xFF2280FF);
			  }
		  }
		  else
		  {
			  // Example: 32768 Hz at 460800 baud in normal mode gives -0.996, which rounds to -1.
			  // Results down to -0.5 round to 0 and are still shown.
			  m_txt_ubrr.setText("MCU speed is too slow for selected baud rate!");
			  m_txt_ubrr.setBackgroundColor(0xFF101010);
		  }
		  
	  }
	  
      @Override
      protected void onStop(){
         super.onStop();
         // We need an Editor object to make preference changes.
         SharedPreferences settings = getPreferences(MODE_PRIVATE);
         SharedPreferences.Editor editor = settings.edit();
         // Saves ids that onCreate later uses as spinner positions, so the keys here must match
         // the ones read there.
         editor.putInt("CPU_FREQ", (int)m_spin_clock.getSelectedItemId());
         editor.putInt("BAUD", (int)m_spin_baud.getSelectedItemId());
         
         // Commit the edits!
         editor.commit();
      }
      
      @Override
      public boolean onOptionsItemSelected(MenuItem item) {
      	boolean bReturn;

          // Only the about item is handled here; every other item is passed to the superclass.
          switch (item.getItemId()) {

    			case R.id.menu_about:
    				showAboutDlg();
    				bReturn = true;
                    break;

              default:
                  bReturn = super.onOptionsItemSelected(item);
                  break;
          }

          return bReturn;
      }
      
      protected void showAboutDlg()
   	  {
          Intent i = new Intent(this, AboutActivity.class);
          startActivity(i);   	
   	  }
}
