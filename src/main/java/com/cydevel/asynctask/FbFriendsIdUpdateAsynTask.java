/*
 * Posts the ids of the Facebook friends held in an FbUserBean in the background and parses the
 * reply as a login response. Only doInBackground is overridden, so the task has no step on the
 * main thread.
 */
package com.cydevel.asynctask;

import android.os.AsyncTask;
import android.util.Log;

import com.cydevel.MainActivity;
import com.cydevel.model.FbUserBean;
import com.cydevel.model.LoginUser;
import com.cydevel.service.CommonMethodParsing;
import com.cydevel.service.CommonPostMethod;

/**
 * Sends the ids of the user's Facebook friends to the server; nothing is shown and the reply is
 * not used.
 */
public class FbFriendsIdUpdateAsynTask extends AsyncTask<Void, String, Void>{
	
	private String post_response="";
	private LoginUser loginUser;
	private FbUserBean fbUserBean;
	private MainActivity activity;
	
	public FbFriendsIdUpdateAsynTask( MainActivity activity, FbUserBean fbUserBean)
	{
		this.fbUserBean = fbUserBean;
		this.activity = activity;
	}
	
	@Override
	protected Void doInBackground(Void... arg0) {
		
		// Network and parse exceptions are printed and swallowed, and the caller gets no signal
		// either way.
		try {
			CommonPostMethod postMethod = new CommonPostMethod();
			post_response = postMethod.fbUserFriendsIdPost(fbUserBean);
			Log.d("response=====", post_response);
			
			CommonMethodParsing methodParsing = new CommonMethodParsing();
			loginUser = methodParsing.userLoginResponse(post_response);
			
		}catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

}
