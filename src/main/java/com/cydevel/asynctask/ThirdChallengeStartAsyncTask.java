/*
 * Starts a challenge for a list of target users on a background thread and parses the server reply
 * into a LoginUser. On success it passes the returned user challenge id to the friend-list screen
 * that launched it. Any other status is shown as a toast with the server's message, and a reply
 * that could not be parsed produces no feedback.
 */
package com.cydevel.asynctask;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.cydevel.model.LoginUser;
import com.cydevel.service.CommonMethodParsing;
import com.cydevel.service.CommonPostMethod;
import com.cydevel.whoamichallenge.WhoAmIChallengeUserFriendList;

import java.util.ArrayList;

public class ThirdChallengeStartAsyncTask extends AsyncTask<Void, String, Void>{
	
	private ProgressDialog progressDialog;
	private String post_response="";
	private LoginUser loginUser;
	private String user_name="";
	private String password="";
	private ArrayList<LoginUser> targetUsers;
	private Activity activity;
	private WhoAmIChallengeUserFriendList userFriendList;
	
	public ThirdChallengeStartAsyncTask( WhoAmIChallengeUserFriendList list, Activity activity, ArrayList<LoginUser> targetUsers)
	{
		this.activity = activity;
		this.targetUsers = targetUsers;
		this.userFriendList = list;
	}
	
	@Override
	protected Void doInBackground(Void... arg0) {
		
		try {
			CommonPostMethod postMethod = new CommonPostMethod();
			// The whole target list goes out in one request. Exceptions from sending or parsing
			// are swallowed and leave loginUser null.
			post_response = postMethod.thirdChallengeStart(targetUsers );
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
			
			// A null loginUser means the request or the parse failed. The dialog has already been
			// dismissed above, and nothing further happens.
			if (loginUser != null) 
			{
				// Status is compared to "success" without regard to case. The challenge id passed
				// on comes from the same reply.
				if (loginUser.getStatus().equalsIgnoreCase("success"))
					userFriendList.challengeStartSuccessfully(loginUser.getUser_challenge_id());
				else
					Toast.makeText(activity, loginUser.getMessage(), Toast.LENGTH_SHORT).show();
			} 
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		progressDialog = ProgressDialog.show(activity, "", "Loading  ...", true);
	}

}
