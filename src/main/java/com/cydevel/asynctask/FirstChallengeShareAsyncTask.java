/*
 * Shares the result of one user challenge through the server and then sends the user back a
 * screen. The MyChallengePage reference is captured in the constructor. After a successful reply,
 * the activity's back action runs, the page (if present) reloads from item position 0, and a
 * share-success toast appears. Any other status shows the server's message instead.
 */
package com.cydevel.asynctask;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.cydevel.MainActivity;
import com.cydevel.constant.ApiConstant;
import com.cydevel.fragments.MyChallengePage;
import com.cydevel.model.LoginUser;
import com.cydevel.service.CommonMethodParsing;
import com.cydevel.service.CommonPostMethod;

public class FirstChallengeShareAsyncTask extends
		AsyncTask<Void, String, Void> {
	private ProgressDialog progressDialog;
	private LoginUser loginUser;
	private String post_response = "";
	private String user_challenge_id = "";
	private MyChallengePage myChallengePage;
	private MainActivity activity;

	public FirstChallengeShareAsyncTask(MainActivity activity, String user_challenge_id) {
		this.user_challenge_id = user_challenge_id;
		this.myChallengePage = MyChallengePage.getMyChallengeReference();
		this.activity = activity;
	}

	@Override
	protected Void doInBackground(Void... arg0) {
		try {
			CommonPostMethod postMethod = new CommonPostMethod();
			post_response = postMethod
					.firstChallengeShare(user_challenge_id);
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
			if(loginUser.getStatus().equalsIgnoreCase("success")){
				if(myChallengePage!=null){
					// In both branches the back action runs exactly once, and here it runs before
					// the page reload.
					activity.backButtonCall();
					// Position 0 is passed as the item position to reload.
					myChallengePage.getMyChallengeAnsAsyncTaskData(0);
				}else{
					activity.backButtonCall();
				}
				Toast.makeText(activity, ApiConstant.RESULT_SHARE_SUCCESS, Toast.LENGTH_SHORT).show();
			}else{
				Toast.makeText(activity, loginUser.getMessage(), Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// Each AsyncTask instance can execute only once, so the field is still null at this point
		// and the dialog is always shown.
		if (progressDialog == null) {
			progressDialog = ProgressDialog.show(activity, "",
					"Loading  ...", true);
		}
	}

	@Override
	protected void onProgressUpdate(String... values) {
	}

}
