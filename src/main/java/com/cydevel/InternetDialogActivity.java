/*
 * Shows a dialog-styled activity while the device has no network connection. A Timer is started in
 * onCreate and cancelled in onDestroy. The retry button calls checkConnectivity, which closes the
 * dialog when a connection exists and otherwise relaunches it.
 */
package com.cydevel;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import java.util.Timer;
import java.util.TimerTask;

public class InternetDialogActivity extends Activity implements View.OnClickListener{
	
	private MyTimerTask myTimerTask;
	private Timer timer;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.internet_dialog_box);
		getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.WRAP_CONTENT);
		Button retryButton = (Button)findViewById(R.id.retryInternetButton);
		
		setFinishOnTouchOutside(false);

		myTimerTask = new MyTimerTask();	
		// Timer runs its tasks on its own background thread, so MyTimerTask must post UI work
		// through runOnUiThread.
		timer = new Timer();
		// First run after 1 second, then every 5 seconds, until onDestroy cancels the timer.
		timer.schedule(myTimerTask, 1000, 5000);	     
	        
		retryButton.setOnClickListener(this);	        
		
	}
	
	

	/**
	 * Uses the active NetworkInfo; a null value means no network. When connected it finishes and
	 * returns true. Otherwise it finishes and starts the same intent again, giving a fresh dialog
	 * with its own timer, and returns false.
	 */
	public boolean checkConnectivity() {
	
		ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		
		if (info != null && info.isConnected()) {
			finish();
			return true;
		} else {
			// restart this dialog while there is still no connection
			Intent intent =getIntent();
			finish();
			startActivity(intent);
		}
		return false;
	}
	
	class MyTimerTask extends TimerTask {
	   @Override
	   public void run() {

	     runOnUiThread(new Runnable() {

	       @Override
	       public void run() {

	       }});
	   }
	  }



	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.retryInternetButton:
			try {
				// Any exception from the check is printed, so a failed retry leaves the dialog
				// open.
				checkConnectivity();
			} catch (Exception e) {
				e.printStackTrace();
			}	
			break;

		default:
			break;
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the timer thread; a relaunched dialog cancels its predecessor's timer this way.
		timer.cancel();
	}

}
