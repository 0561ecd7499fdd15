/*
 * Submits the answers the user picked for a first challenge, a map from Integer keys to
 * ChallengeForMeBean entries, and reports the outcome. The map is posted in doInBackground
 * together with an empty second argument, and the reply is parsed into a LoginUser. On success the
 * flow depends on whether a FriendsChallengeAnswer screen was passed in. With one, that screen's
 * useChallengeResult runs and the activity shows a start message; without one, the activity shows
 * a plain result dialog.
 */
package com.cydevel.asynctask;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.cydevel.MainActivity;
import com.cydevel.constant.ApiConstant;
import com.cydevel.friendschallenge.FriendsChallengeAnswer;
import com.cydevel.model.ChallengeForMeBean;
import com.cydevel.model.LoginUser;
import com.cydevel.service.CommonMethodParsing;
import com.cydevel.service.CommonPostMethod;

import java.util.HashMap;

public class FirstChallengeSelectedAnsSubmit extends
		AsyncTask<Void, String, Void> {
	private ProgressDialog progressDialog;
	private LoginUser loginUser;
	private String post_response = "";
	private String user_name = "";
	private String password = "";
	/**
	 * The map is held by reference and read on the background thread during doInBackground.
	 */
	private HashMap<Integer, ChallengeForMeBean> forMeBeanHashMap = null;
	private MainActivity activity;
	private FriendsChallengeAnswer friendsChallengeAnswer;

	public FirstChallengeSelectedAnsSubmit(
	FriendsChallengeAnswer friendsChallengeAnswer ,MainActivity activity, HashMap<Integer, ChallengeForMeBean> forMeBeanHashMap) {		
		this.activity = activity;
		this.forMeBeanHashMap = forMeBeanHashMap;
		this.friendsChallengeAnswer = friendsChallengeAnswer;
	}

	@Override
	protected Void doInBackground(Void... arg0) {
		try {
			CommonPostMethod postMethod = new CommonPostMethod();
			post_response = postMethod
					.userFirstChallengeSelectedAnsSubmit(forMeBeanHashMap, "");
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
			// A null reply produces no message here, unlike the start tasks, which show a
			// server-error toast.
			if(loginUser != null){
				if(loginUser.getStatus().equalsIgnoreCase("success")){
					// A null screen is allowed; it selects the showResultFb branch.
					if(friendsChallengeAnswer!= null){
						friendsChallengeAnswer.useChallengeResult();
						activity.onChallengeStartMessage(ApiConstant.SUCCESS, ApiConstant.THANK_YOU);
					}else{
						activity.showResultFb(ApiConstant.SUCCESS, ApiConstant.THANK_YOU);
						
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
