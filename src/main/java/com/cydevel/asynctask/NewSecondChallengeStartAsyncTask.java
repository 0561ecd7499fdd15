/*
 * Posts a user's second-challenge answers, along with the friend list and any edited questions,
 * and then shows one of several result alerts on MainActivity. The constructor reads the
 * ChallengeToMePage reference once, from a static accessor. doInBackground fills loginUser.
 * onPostExecute branches on the reply status, a shared static answer flag, flag_back and whether
 * edited questions were sent.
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
import com.cydevel.model.UpdateQuestionBean;
import com.cydevel.service.CommonMethodParsing;
import com.cydevel.service.CommonPostMethod;

import java.util.ArrayList;

public class NewSecondChallengeStartAsyncTask extends AsyncTask<Void, String, Void>
{
	private String post_response = "";
	private String user_name = "";
	private String password = "";
	private String flag_back="";
	private LoginUser loginUser;
	private MainActivity activity;
	private ArrayList<FbUserBean> fbUserBean;
	private ProgressDialog progressDialog;
	/**
	 * May be null if no page is registered when the task is built, so every use checks it first.
	 */
	private ChallengeToMePage challengeToMePage=null;
	private String user_id = "";
	/**
	 * onPostExecute reads this list with size(), so it must be non-null whenever a success arrives
	 * while the answer flag is "1".
	 */
	private ArrayList<UpdateQuestionBean> questionListUpdated =null;

	public NewSecondChallengeStartAsyncTask(MainActivity activity, ArrayList<FbUserBean> fbUserBean, String flag_back,String user_id,ArrayList<UpdateQuestionBean> questionListUpdated)
	{
		this.activity = activity;
		this.fbUserBean = fbUserBean;
		this.flag_back = flag_back;
		this.user_id = user_id;
		this.questionListUpdated = questionListUpdated;
		challengeToMePage=ChallengeToMePage.getMyChallengeReference();
	}

	@Override
	protected Void doInBackground(Void... arg0) {
		try
		{
			CommonPostMethod postMethod = new CommonPostMethod();
			post_response = postMethod.secondChallengeUserAnsPostNew(user_id,fbUserBean,questionListUpdated);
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
			// A null loginUser skips every branch, so a failed request only closes the dialog and
			// shows no message.
			if (loginUser != null)
			{
				if (loginUser.getStatus().equalsIgnoreCase("success"))
				{
					// A shared static constant, not a constructor argument, chooses between the
					// challenge-message alerts and the plain thank-you dialog.
					if (ApiConstant.SECOND_CHALLENGE_USER_ANS_FLAG.equalsIgnoreCase("1"))
					{
						if(flag_back.equalsIgnoreCase("1"))
						{
							// Example: flag_back "1" with two edited questions shows the four-back
							// alert, and with an empty list it shows the three-back alert. Both
							// carry the same message.
							if(questionListUpdated.size()>0)
								activity.showResultAlert4Back(ApiConstant.START_CHALLANGE_MESSAGE4);
							else
								activity.showResultAlert3Back(ApiConstant.START_CHALLANGE_MESSAGE4);
						}
						else
						{
							if(questionListUpdated.size()>0)
								activity.showResultAlert4Back(ApiConstant.START_CHALLANGE_MESSAGE4);
							else
								activity.showResultFb(ApiConstant.SUCCESS, ApiConstant.START_CHALLANGE_MESSAGE4);

							// The challenge page is refreshed only on this path and on the
							// thank-you path. The flag_back "1" branch leaves it as it is.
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
				else
				{
					// The server's own message is shown for any status other than success.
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
