/*
 * Sends an accept-or-decline decision for one user challenge to the server and hands the parsed
 * reply back to the ChallengeToMePage that started it. onPreExecute shows a modal progress dialog,
 * doInBackground posts the id and status and parses the body into a LoginUser, and onPostExecute
 * dismisses the dialog and reports to the page. Results cross from the background thread to the UI
 * thread only through instance fields.
 */
package com.cydevel.asynctask;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.cydevel.challengetome.ChallengeToMePage;
import com.cydevel.model.LoginUser;
import com.cydevel.service.CommonMethodParsing;
import com.cydevel.service.CommonPostMethod;

public class AcceptsAsyncTask extends
		AsyncTask<Void, String, Void> {
	private ProgressDialog progressDialog;
	private LoginUser loginUser;
	private String post_response = "";
	private String user_challenge_id = "";
	private String challenge_status;
	private Activity activity;
	private ChallengeToMePage challengeToMePage;

	public AcceptsAsyncTask(ChallengeToMePage challengeToMePage, Activity activity, String user_challenge_id, String challenge_status) {
		this.user_challenge_id = user_challenge_id;
		this.challenge_status = challenge_status;
		this.activity = activity;
		this.challengeToMePage = challengeToMePage;
	}

	@Override
	protected Void doInBackground(Void... arg0) {
		try {
			CommonPostMethod postMethod = new CommonPostMethod();
			post_response = postMethod.acceptDeclinePost(user_challenge_id, challenge_status);
			Log.d("response=====", post_response);
			CommonMethodParsing methodParsing = new CommonMethodParsing();
			loginUser = methodParsing.userLoginResponse(post_response);
		} catch (Exception e) {
			e.printStackTrace();

		}
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);
		try {
			if (progressDialog != null) {
				progressDialog.dismiss();
			}
			
			if(loginUser!=null){
				// The status and id given to the constructor are passed back unchanged alongside
				// the parsed reply.
				challengeToMePage.successAccepts(loginUser, challenge_status, user_challenge_id);
			}
		} catch (Exception e) {
			// This runs when dismissing the dialog or the callback throws. The page is then called
			// again, this time with a null user.
			Toast.makeText(activity, loginUser.getMessage(), Toast.LENGTH_LONG).show();
			challengeToMePage.successAccepts(null, challenge_status, user_challenge_id);
			e.printStackTrace();
		}
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		progressDialog = ProgressDialog.show(activity, "",
				"Loading  ...", true);
	}

	@Override
	protected void onProgressUpdate(String... values) {
	}

}
