/*
 * Asks the server to start the first challenge for the current user and reports the result on
 * MainActivity. doInBackground posts the request and parses the reply into a LoginUser. After
 * closing the progress dialog, onPostExecute shows one of three things: a success dialog, the
 * server's message, or a generic server-error toast.
 */
package com.cydevel.asynctask;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.cydevel.MainActivity;
import com.cydevel.constant.ApiConstant;
import com.cydevel.model.LoginUser;
import com.cydevel.service.CommonMethodParsing;
import com.cydevel.service.CommonPostMethod;

public class FirstChallengeAsyncTask extends
		AsyncTask<Void, String, Void> {
	private ProgressDialog progressDialog;
	private LoginUser loginUser;
	private String post_response = "";
	private MainActivity activity;

	public FirstChallengeAsyncTask(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	protected Void doInBackground(Void... arg0) {
		try {
			CommonPostMethod postMethod = new CommonPostMethod();
			post_response = postMethod
					.startFirstChallenge();
			Log.d("response=====", post_response);
			CommonMethodParsing methodParsing = new CommonMethodParsing();
			// Any exception here leaves loginUser null, which onPostExecute treats as a server
			// error.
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
			if (loginUser != null) {
				// Case is ignored, so "SUCCESS" matches too. Any other status shows the message
				// text the server sent.
				if(loginUser.getStatus().equalsIgnoreCase("success")){
					// The success text is fixed here rather than taken from the reply.
					activity.showStartFirstChallengeSuccess(ApiConstant.SUCCESS, "Ten questions about you will be sent for each one of your friends");
				}else{
					Toast.makeText(activity, loginUser.getMessage(), Toast.LENGTH_SHORT).show();
				}					
			}else{
				Toast.makeText(activity, ApiConstant.SERVER_ERROR, Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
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
