/*
 * Sends a share request for one user challenge on a background thread, parses the reply into a
 * LoginUser, and then, on the UI thread, either reloads the open MyChallengePage or steps the
 * activity back. The page reference is read once in the constructor, so a page opened later in the
 * task's life is not seen.
 */
package com.cydevel.asynctask;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;

import com.cydevel.MainActivity;
import com.cydevel.fragments.MyChallengePage;
import com.cydevel.model.LoginUser;
import com.cydevel.service.CommonMethodParsing;
import com.cydevel.service.CommonPostMethod;

public class ShareChallengeInAppAsyncTask extends AsyncTask<Void, String, Void>{
	
	private ProgressDialog progressDialog;
	private String post_response="";
	private LoginUser loginUser;
	private String user_challenge_id="";
	private MainActivity activity;
	private String flag_id="";
	private MyChallengePage myChallengePage;

	
	public ShareChallengeInAppAsyncTask( MainActivity activity, String user_challenge_id, String flag_id)
	{
		this.user_challenge_id = user_challenge_id;		
		// Captured at construction. When it is null, onPostExecute falls back to the activity's
		// back navigation.
		this.myChallengePage = MyChallengePage.getMyChallengeReference();
		this.activity = activity;
		this.flag_id = flag_id;
	}
	
	@Override
	protected Void doInBackground(Void... arg0) {
		
		try {
			CommonPostMethod postMethod = new CommonPostMethod();
			post_response = postMethod.shareChallengeOnFb(user_challenge_id);
			Log.d("response=====", post_response);
			
			CommonMethodParsing methodParsing = new CommonMethodParsing();
			loginUser = methodParsing.userLoginResponse(post_response);
			
		}catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	protected void onProgressUpdate(String... values) {
	}

	@Override
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);
		try {
			if (progressDialog != null) 
				progressDialog.dismiss();
			
			// Only a status equal to "success", in any letter case, leads to a reload or
			// navigation. Any other status leaves the screen as it is.
			if (loginUser.getStatus().equalsIgnoreCase("success")) 
			{
				// An open challenge page takes priority: it reloads from index 0 and the flag is
				// ignored. Without a page, a flag of "6" keeps the current screen instead of going
				// back.
				if( myChallengePage != null )
				{
					myChallengePage.getMyChallengeAnsAsyncTaskData(0);
				}
				else if( !flag_id.equalsIgnoreCase("6") )
					activity.backButtonCall();
			} 
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

}
