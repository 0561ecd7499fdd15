/*
 * Posts a list of FbUserBean entries as the user's answers to a first challenge. On success it
 * shows a thank-you dialog and refreshes the ChallengeToMePage. The page reference comes from the
 * page's static accessor when the task is constructed and may be null, in which case only the
 * dialog appears. A null reply ends silently once the progress dialog closes; any other
 * non-success status shows the server's message in a toast.
 */
package com.cydevel.asynctask;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.cydevel.MainActivity;
import com.cydevel.challengetome.ChallengeToMePage;
import com.cydevel.constant.ApiConstant;
import com.cydevel.model.FbUserBean;
import com.cydevel.model.LoginUser;
import com.cydevel.service.CommonMethodParsing;
import com.cydevel.service.CommonPostMethod;

import java.util.ArrayList;

public class FirstChallengeUserAnswerAsyncTask extends
		AsyncTask<Void, String, Void> {
	private ProgressDialog progressDialog;
	private LoginUser loginUser;
	private String post_response = "";
	private String user_name = "";
	private String password = "";
	private MainActivity activity;
	private ArrayList<FbUserBean> fbUserBean;
	private ChallengeToMePage challengeToMePage;
	
	

	public FirstChallengeUserAnswerAsyncTask(MainActivity activity, ArrayList<FbUserBean> fbUserBean) {
		this.activity = activity;
		this.fbUserBean = fbUserBean;
		// The reference is taken once here, so a page created after this point is not refreshed by
		// this task.
		this.challengeToMePage = ChallengeToMePage.getMyChallengeReference();
	}

	@Override
	protected Void doInBackground(Void... arg0) {
		try {
			CommonPostMethod postMethod = new CommonPostMethod();
			post_response = postMethod
					.firstChallengeUserAnsPost(fbUserBean);
			Log.d("response=====", post_response);
			CommonMethodParsing methodParsing = new CommonMethodParsing();
			// Parsed with the login-reply parser; onPostExecute later reads only its status and
			// message.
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
				if(loginUser.getStatus().equalsIgnoreCase("success")){
					// The dialog is requested before the refresh, and both run in the same
					// UI-thread call.
					activity.showResultFb(ApiConstant.SUCCESS, ApiConstant.THANK_YOU);	
					if(challengeToMePage!=null){
						challengeToMePage.refreshChallengeToMeData();
					}
				}else{
					Toast.makeText(activity, loginUser.getMessage(), Toast.LENGTH_SHORT).show();
				}					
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
