/*
 * Posts a points-purchase parameter array, shows the server's message and then closes the calling
 * activity, whether or not the request succeeded. On success it also sets a static field on
 * AchievementPage to 100. The dialog is opened in onPreExecute and is the first thing closed in
 * onPostExecute.
 */
package com.cydevel.asynctask;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.cydevel.fragments.AchievementPage;
import com.cydevel.model.LoginUser;
import com.cydevel.service.CommonMethodParsing;
import com.cydevel.service.CommonPostMethod;

public class PointAddAsyncTask extends AsyncTask<Void, String, Void>
{
	private String post_response = "";
	private LoginUser loginUser;
	private Activity activity;
	private ProgressDialog progressDialog;
	/**
	 * Passed as is to addPoints. Its contents are decided by the caller.
	 */
	private String[] pointsParameter=null;
	public PointAddAsyncTask(Activity activity,String[] pointsParameter)
	{
		this.activity=activity;
		this.pointsParameter=pointsParameter;
	}

	@Override
	protected Void doInBackground(Void... arg0)
	{
		try
		{
			CommonPostMethod postMethod = new CommonPostMethod();
			post_response = postMethod.addPoints(pointsParameter);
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
				if (loginUser.getStatus().equalsIgnoreCase("success"))
				{
					// This static field is shared across the app. This task sets it only on
					// success and never resets it.
					AchievementPage.points_on_purchase_flag=100;
				}
			}
			// Runs after both success and failure. A null loginUser makes getMessage throw, which
			// sends control to the catch below.
			Toast.makeText(activity, loginUser.getMessage(), Toast.LENGTH_LONG).show();
			activity.finish();
		}
		catch (Exception e)
		{
			// Each failure path, including an unparsed reply, ends with this generic toast and
			// finish(), so the activity closes after every request.
			Toast.makeText(activity, "Server error!", Toast.LENGTH_LONG).show();
			activity.finish();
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
