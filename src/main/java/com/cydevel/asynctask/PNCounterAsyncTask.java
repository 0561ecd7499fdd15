package com.cydevel.asynctask;

import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.cydevel.MainActivity;
import com.cydevel.constant.ApiConstant;
import com.cydevel.service.CommonMethodParsing;
import com.cydevel.service.CommonPostMethod;

/**
 * Counts the challenges waiting for the user (pnCounterGet stores it in ApiConstant.PN_COUNTER)
 * and shows it on the bell. It is started from a Timer thread, so no view is touched before
 * onPostExecute, which runs on the main thread.
 */
public class PNCounterAsyncTask extends AsyncTask<Void, String, Void>{
	
	private String post_response="";
	private MainActivity activity;
	
	public PNCounterAsyncTask( MainActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	protected Void doInBackground(Void... arg0) {
		
		try {
			CommonPostMethod postMethod = new CommonPostMethod();
			post_response = postMethod.challengeForMe();
			Log.d("response=====", post_response);
			
			CommonMethodParsing methodParsing = new CommonMethodParsing();
			// The count is stored in the static ApiConstant.PN_COUNTER, not returned. If the
			// request throws, the previous value stays and is shown again below.
			methodParsing.pnCounterGet(post_response);
			
		}catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);
		try {
			Button counter = activity.getmPnCounterTextView();
			// Zero or a negative count hides the bell, and the text is reset to "0".
			if (ApiConstant.PN_COUNTER > 0) {
				counter.setVisibility(View.VISIBLE);
				counter.setText(String.valueOf(ApiConstant.PN_COUNTER));
			} else {
				counter.setText("0");
				counter.setVisibility(View.GONE);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
