/*
 * Posts a user's second-challenge answers for a friend list and shows the result on MainActivity.
 * The ChallengeToMePage reference is taken once in the constructor. doInBackground posts the
 * answers and parses the reply into loginUser. onPostExecute closes the dialog and branches on the
 * status, a shared static answer flag and flag_back.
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

public class SecondChallengeReplayAnsAsyncTask extends AsyncTask<Void, String, Void>
{
	private String post_response = "";
	private String user_name = "";
	private String password = "";
	private LoginUser loginUser;
	private MainActivity activity;
	private ArrayList<FbUserBean> fbUserBean;
	private ProgressDialog progressDialog;
	private String flag_back="";
	/**
	 * May be null if no page is registered when the task is created, so each refresh checks it
	 * first.
	 */
	private ChallengeToMePage challengeToMePage=null;

	public SecondChallengeReplayAnsAsyncTask(MainActivity activity,ArrayList<FbUserBean> fbUserBean,String flag_back)
	{
		this.activity=activity;
		this.fbUserBean = fbUserBean;
		this.flag_back = flag_back;
		challengeToMePage=ChallengeToMePage.getMyChallengeReference();
	}

	@Override
	protected Void doInBackground(Void... arg0)
	{
		try
		{
			CommonPostMethod postMethod = new CommonPostMethod();
			post_response = postMethod.secondChallengeUserAnsPost(fbUserBean);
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
			// A null loginUser skips all branches, so a failed request only closes the dialog.
			if (loginUser != null)
			{
				if (loginUser.getStatus().equalsIgnoreCase("success"))
				{
					// This is a static constant compared with "1". Any other value leads to the
					// thank-you dialog.
					if (ApiConstant.SECOND_CHALLENGE_USER_ANS_FLAG.equalsIgnoreCase("1"))
					{
						// Example: flag_back "1" shows the double-back alert and skips the
						// refresh. Any other value, including "", shows the plain dialog and
						// refreshes the page.
						if(flag_back.equalsIgnoreCase("1"))
							activity.showResultAlertDoubleBack(ApiConstant.SUCCESS, ApiConstant.START_CHALLANGE_MESSAGE3);
						else {
							activity.showResultFb(ApiConstant.SUCCESS, ApiConstant.START_CHALLANGE_MESSAGE3);
							if(challengeToMePage!=null)
								challengeToMePage.refreshChallengeToMeData();
						}
					}
					else
					{
						activity.showResultFb(ApiConstant.SUCCESS, ApiConstant.THANK_YOU);
						if(challengeToMePage!=null)
							challengeToMePage.refreshChallengeToMeData();

					}
				}
				else {
					// A non-success status shows the server's message and navigates nowhere.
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
