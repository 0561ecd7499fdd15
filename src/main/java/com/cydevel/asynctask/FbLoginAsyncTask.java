/*
 * Runs the Facebook login in three steps. onPreExecute shows a progress dialog on LoginPage.
 * doInBackground posts the FbUserBean and parses the reply into a LoginUser. onPostExecute
 * dismisses the dialog, stores the Facebook id when the status equals ApiConstant.SUCCESS ignoring
 * case, and calls userLoginResult.
 */
package com.cydevel.asynctask;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;

import com.cydevel.LoginPage;
import com.cydevel.constant.ApiConstant;
import com.cydevel.constant.SharedPreferences;
import com.cydevel.model.FbUserBean;
import com.cydevel.model.LoginUser;
import com.cydevel.service.CommonMethodParsing;
import com.cydevel.service.CommonPostMethod;

/**
 * Logs in with the Facebook user and hands the parsed reply to the login page; on success the
 * Facebook id is saved for the profile picture upload in MainActivity.
 */
public class FbLoginAsyncTask extends AsyncTask<Void, String, Void>{
	
	private ProgressDialog progressDialog;
	private String post_response="";
	private LoginUser loginUser;
	private FbUserBean fbUserBean;
	private LoginPage activity;
	
	public FbLoginAsyncTask( LoginPage activity, FbUserBean fbUserBean)
	{
		this.fbUserBean = fbUserBean;
		this.activity = activity;
	}
	
	@Override
	protected Void doInBackground(Void... arg0) {
		
		// Exceptions here are printed and swallowed, so loginUser stays null when the request or
		// the parsing fails.
		try {
			CommonPostMethod postMethod = new CommonPostMethod();
			post_response = postMethod.fbUserLoginPost(fbUserBean);
			Log.d("response=====", post_response);
			
			CommonMethodParsing methodParsing = new CommonMethodParsing();
			loginUser = methodParsing.userLoginResponse(post_response);
			
		}catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);
		try {
			if (progressDialog != null) 
				progressDialog.dismiss();
			
			// The id is saved before userLoginResult runs, so it is already stored when the login
			// page handles the result.
			if (loginUser.getStatus().equalsIgnoreCase(ApiConstant.SUCCESS))
				SharedPreferences.saveFbId(activity, fbUserBean.getFbId());
			activity.userLoginResult(loginUser);
			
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
