/*
 * Sends a list of updated questions to start the fifth challenge and shows the outcome on
 * MainActivity. The progress dialog opens in onPreExecute, and doInBackground posts the list and
 * parses the reply into a LoginUser. onPostExecute then picks one of three outcomes: a success
 * dialog, the server's own message, or a generic server-error toast.
 */
package com.cydevel.asynctask;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.cydevel.MainActivity;
import com.cydevel.constant.ApiConstant;
import com.cydevel.model.LoginUser;
import com.cydevel.model.UpdateQuestionBean;
import com.cydevel.service.CommonMethodParsing;
import com.cydevel.service.CommonPostMethod;

import java.util.ArrayList;

public class FifthChallengeStartAsyncTask extends
		AsyncTask<Void, String, Void> {
	private ProgressDialog progressDialog;
	private LoginUser loginUser;
	private String post_response = "";
	/**
	 * The same list is used for the request and, afterwards, to choose which success dialog
	 * appears.
	 */
	private  ArrayList<UpdateQuestionBean> updatedQuestion = null;
	private  MainActivity activity;

	public FifthChallengeStartAsyncTask(MainActivity activity, ArrayList<UpdateQuestionBean> updatedQuestion) {
		this.updatedQuestion =updatedQuestion;
		this.activity = activity;
	}


	@Override
	protected Void doInBackground(Void... arg0) {
		try {
			CommonPostMethod postMethod = new CommonPostMethod();
			post_response = postMethod
					.fifthChallengeStart(updatedQuestion);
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
			if (loginUser != null) {
				// The comparison ignores case, so "Success" and "SUCCESS" also count as success.
				if(loginUser.getStatus().equalsIgnoreCase("success")){
					// A non-empty list, for example two changed questions, leads to
					// showResultAlertDoubleBackOnFifthChallengeStart. An empty list leads to
					// showStartFirstChallengeSuccess instead. Both receive the same title and
					// message.
					if(updatedQuestion.size()>0){
						activity.showResultAlertDoubleBackOnFifthChallengeStart(ApiConstant.SUCCESS, ApiConstant.START_CHALLANGE_MESSAGE);
					}else{
						activity.showStartFirstChallengeSuccess(ApiConstant.SUCCESS, ApiConstant.START_CHALLANGE_MESSAGE);
					}				
				}else{
					Toast.makeText(activity, loginUser.getMessage(), Toast.LENGTH_SHORT).show();
				}					
			}else{
				// A null reply means the post or the parse failed in doInBackground.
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
