/*
 * Starts the second challenge against a chosen list of users. On success it passes the new
 * challenge id back to the user-list screen. The dialog shown in onPreExecute is closed first in
 * onPostExecute. The reply is parsed into loginUser in the background, and the result is handled
 * on the UI thread.
 */
package com.cydevel.asynctask;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.cydevel.bestfriendschallenge.BestFriendsChallengeUserList;
import com.cydevel.model.LoginUser;
import com.cydevel.service.CommonMethodParsing;
import com.cydevel.service.CommonPostMethod;

import java.util.ArrayList;

public class SecondChallengeStartAsyncTask extends AsyncTask<Void, String, Void>
{
	private String post_response = "";
	private String user_name = "";
	private String password = "";
	private LoginUser loginUser;
	private Activity activity;
	/**
	 * Sent as is to secondChallengeStart, which posts the selected users.
	 */
	private ArrayList<LoginUser> targetUsers;
	private BestFriendsChallengeUserList challengeUserList;
	private ProgressDialog progressDialog;
	public SecondChallengeStartAsyncTask(BestFriendsChallengeUserList challengeUserList,Activity activity,ArrayList<LoginUser> targetUsers)
	{
		this.activity=activity;
		this.targetUsers = targetUsers;
		this.challengeUserList=challengeUserList;
	}

	@Override
	protected Void doInBackground(Void... arg0)
	{
		try
		{
			CommonPostMethod postMethod = new CommonPostMethod();
			post_response = postMethod.secondChallengeStart(targetUsers);
			Log.d("response=====", post_response);
			CommonMethodParsing methodParsing = new CommonMethodParsing();
			loginUser = methodParsing.userLoginResponse(post_response);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return null;
	}

	@Override
	protected void onPostExecute(Void result)
	{
		super.onPostExecute(result);
		try
		{
			if (progressDialog != null)
			{
				progressDialog.dismiss();
			}
			// A null loginUser, after a failed post or parse, skips both branches, so no message
			// is shown.
			if (loginUser != null)
			{
				if (loginUser.getStatus().equalsIgnoreCase("success"))
				{
					// challengeUserList must be non-null here. It receives the challenge id read
					// from the parsed reply.
					challengeUserList.secondChallengeStartSuccessfully(loginUser.getUser_challenge_id());
				}
				else {
					// Any status other than success shows the server's message, and the list
					// screen is not notified.
					Toast.makeText(activity, loginUser.getMessage(), Toast.LENGTH_SHORT).show();
				}
			}

		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	@Override
	protected void onPreExecute()
	{
		super.onPreExecute();
		progressDialog = ProgressDialog.show(activity, "", "Loading  ...", true);
	}

	@Override
	protected void onProgressUpdate(String... values)
	{
	}
}
