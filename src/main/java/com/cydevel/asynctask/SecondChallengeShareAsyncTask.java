/*
 * Marks a second-challenge result as shared by posting its id. It then navigates back and, if
 * MyChallengePage is registered, reloads its answer data. The MyChallengePage reference is read
 * once in the constructor from a static accessor. doInBackground posts the id and parses the reply
 * into loginUser. onPostExecute closes the dialog and acts on the status.
 */
package com.cydevel.asynctask;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.cydevel.MainActivity;
import com.cydevel.bestfriendschallenge.BestFriendsChallengeAnswerShare;
import com.cydevel.constant.ApiConstant;
import com.cydevel.fragments.MyChallengePage;
import com.cydevel.friendschallenge.FriendsChallengeAnswer;
import com.cydevel.model.LoginUser;
import com.cydevel.service.CommonMethodParsing;
import com.cydevel.service.CommonPostMethod;

public class SecondChallengeShareAsyncTask extends AsyncTask<Void, String, Void>
{
	private String post_response = "";
	private LoginUser loginUser;
	private BestFriendsChallengeAnswerShare answerShare;
	private MainActivity activity;
	private ProgressDialog progressDialog;
	private String id="";
	private FriendsChallengeAnswer friendsChallengeAnswer;
	private MyChallengePage myChallengePage;

	public SecondChallengeShareAsyncTask(FriendsChallengeAnswer friendsChallengeAnswer,BestFriendsChallengeAnswerShare answerShare,MainActivity activity,String id)
	{
		this.friendsChallengeAnswer=friendsChallengeAnswer;
		this.answerShare=answerShare;
		this.activity=activity;
		this.id = id;
		// Captured at construction. Null means only the back navigation happens on success.
		myChallengePage = MyChallengePage.getMyChallengeReference();
	}

	@Override
	protected Void doInBackground(Void... arg0)
	{
		try
		{
			CommonPostMethod postMethod = new CommonPostMethod();
			// The id is the only value sent for the share.
			post_response = postMethod.secondChallengeShare(id);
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
			// loginUser is not null-checked here. A failed request throws into the catch, so
			// nothing is shown beyond the dialog closing.
			if (loginUser.getStatus().equalsIgnoreCase("success"))
			{
				if(myChallengePage!=null)
				{
					// Both branches go back first. When the page exists, the reload is requested
					// afterwards with 0 as its argument.
					activity.backButtonCall();
					myChallengePage.getMyChallengeAnsAsyncTaskData(0);
				}
				else
					activity.backButtonCall();

				// The success toast is shown after the navigation, so it appears over whichever
				// screen is now visible.
				Toast.makeText(activity,ApiConstant.RESULT_SHARE_SUCCESS, Toast.LENGTH_SHORT).show();
				
			}
			else {
				Toast.makeText(activity, loginUser.getMessage(), Toast.LENGTH_SHORT).show();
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
