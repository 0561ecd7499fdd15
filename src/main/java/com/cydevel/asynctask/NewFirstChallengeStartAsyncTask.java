/*
 * Posts a first-challenge start request for a list of friends, tagged with a challenge flag, and
 * reports the result on the MainActivity. AsyncTask runs onPreExecute on the UI thread to show a
 * blocking dialog. doInBackground then posts the list and parses the reply into loginUser. Back on
 * the UI thread, onPostExecute closes the dialog and picks a message from that parsed status.
 */
package com.cydevel.asynctask;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.cydevel.MainActivity;
import com.cydevel.constant.ApiConstant;
import com.cydevel.model.FbUserBean;
import com.cydevel.model.LoginUser;
import com.cydevel.service.CommonMethodParsing;
import com.cydevel.service.CommonPostMethod;

import java.util.ArrayList;

public class NewFirstChallengeStartAsyncTask extends AsyncTask<Void, String, Void>
{
	private String post_response = "";
	/**
	 * Parsed reply. It stays null when the post or the parse throws, and onPostExecute then shows
	 * the server-error toast.
	 */
	private LoginUser loginUser;
	private ArrayList<FbUserBean> fbUserBeans;
	private MainActivity activity;
	private ProgressDialog progressDialog;
	private String challengeFlag="";
	public NewFirstChallengeStartAsyncTask(MainActivity activity,ArrayList<FbUserBean> fbUserBeans,String challengeFlag)
	{
		this.fbUserBeans=fbUserBeans;
		this.activity=activity;
		this. challengeFlag=challengeFlag;
	}

	@Override
	protected Void doInBackground(Void... arg0)
	{
		try
		{
			CommonPostMethod postMethod = new CommonPostMethod();
			// Any exception from the post or the parse is caught below, which leaves loginUser
			// null rather than ending the task.
			post_response = postMethod.startFirstChallengeWithQuestion(fbUserBeans, challengeFlag);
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
			if (loginUser != null)
			{
				// The status check ignores case, so "Success" or "SUCCESS" also takes the success
				// branch.
				if (loginUser.getStatus().equalsIgnoreCase("success"))
				{
					activity.showResultAlertDoubleBackOnFifthChallengeStart(ApiConstant.SUCCESS,"Ten questions about you will be sent for each one of your friends");
				}
				else {
					Toast.makeText(activity, loginUser.getMessage(), Toast.LENGTH_SHORT).show();
				}
			}
			else
			{
				Toast.makeText(activity, ApiConstant.SERVER_ERROR, Toast.LENGTH_SHORT).show();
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
		// Passing true makes the dialog indeterminate, so it shows a spinner until onPostExecute
		// dismisses it.
		progressDialog = ProgressDialog.show(activity, "", "Loading  ...", true);
	}

	@Override
	protected void onProgressUpdate(String... values)
	{
	}
}
