/*
 * Posts a login with user name and password in the background and reports the outcome to
 * LoginPage. The credentials are fixed at construction, and a progress dialog covers the request.
 * onPostExecute dismisses the dialog and calls userLoginResult with the parsed LoginUser.
 */
package com.cydevel.asynctask;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;

import com.cydevel.LoginPage;
import com.cydevel.model.LoginUser;
import com.cydevel.service.CommonMethodParsing;
import com.cydevel.service.CommonPostMethod;

/**
 * Logs in with user name and password and hands the parsed reply to the login page.
 */
public class UserLoginAsyncTask extends AsyncTask<Void, String, Void>{
	
	private ProgressDialog progressDialog;
	private String post_response="";
	private LoginUser loginUser;
	private String user_name="";
	private String password="";
	private LoginPage activity;
	
	public UserLoginAsyncTask( LoginPage activity, String user_name, String password)
	{
		this.user_name = user_name;
		this.password = password;
		this.activity = activity;
	}
	
	@Override
	protected Void doInBackground(Void... arg0) {
		
		// Exceptions are printed and swallowed, so loginUser stays null after a failed request or
		// parse.
		try {
			CommonPostMethod postMethod = new CommonPostMethod();
			post_response = postMethod.userLoginPost(user_name, password);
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
			
			// Called even when loginUser is null, so userLoginResult receives a failure as null.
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
