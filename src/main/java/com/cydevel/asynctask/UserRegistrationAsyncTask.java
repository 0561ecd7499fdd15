/*
 * Sends a registration request with the entered user name, nickname, email, age and password on a
 * background thread, and parses the server reply into a LoginUser. A blocking progress dialog is
 * shown from onPreExecute and dismissed in onPostExecute.
 */
package com.cydevel.asynctask;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;

import com.cydevel.LoginPage;
import com.cydevel.model.LoginUser;
import com.cydevel.service.CommonMethodParsing;
import com.cydevel.service.CommonPostMethod;

public class UserRegistrationAsyncTask extends AsyncTask<Void, String, Void>{
	
	private ProgressDialog progressDialog;
	private String post_response="";
	private LoginUser loginUser;
	private String user_name="";
	private String password="";
	private String nickname="";
	private String email="";
	private String age="";
	private LoginPage activity;
	
	public UserRegistrationAsyncTask( LoginPage activity, String user_name, String nickname, String email, String age, String password)
	{
		this.user_name = user_name;
		this.nickname = nickname;
		this.email = email;
		this.age = age;
		this.password = password;
		this.activity = activity;
	}
	
	@Override
	protected Void doInBackground(Void... arg0) {
		
		try {
			CommonPostMethod postMethod = new CommonPostMethod();
			// The arguments keep the constructor's order: user name, nickname, email, age,
			// password. Age is sent as a string and is not checked here.
			post_response = postMethod.userRegisterPost(user_name, nickname, email, age,  password);
			Log.d("response=====", post_response);
			
			CommonMethodParsing methodParsing = new CommonMethodParsing();
			// If the request or the parse throws, the exception is printed and loginUser stays
			// null.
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
