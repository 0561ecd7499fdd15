/*
 * Sends a third-challenge answer and reports the outcome in one of two ways. With a receiver page,
 * it updates that page and says whether the answer was right. Without one, it shows a start
 * message and goes back. The constructor captures ChallengeToMePage from its static accessor.
 * doInBackground posts the friends, the user id and the edited questions, then parses the reply
 * into loginUser. onPostExecute closes the dialog and branches on the status and on whether
 * receiverPage was given.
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
import com.cydevel.whoamichallenge.ThirdChallengeReceiverPage;

import java.util.ArrayList;

public class NewThirdChallengeUserAnsAsyncTask extends AsyncTask<Void, String, Void>
{
	private String post_response = "";
	private String user_name = "";
	private String password = "";
	private LoginUser loginUser;
	private ArrayList<FbUserBean> fbUserBean;
	/**
	 * When this is null, a success shows the start message and navigates back instead of updating
	 * a page.
	 */
	private ThirdChallengeReceiverPage receiverPage;
	private MainActivity mainActivity;
	private ProgressDialog progressDialog;
	/**
	 * Captured at construction. It may be null, and every use checks for that.
	 */
	private ChallengeToMePage challengeToMePage = null;

	private String user_id = "";
	private ArrayList<FbUserBean> updateQuestion =null;

	public NewThirdChallengeUserAnsAsyncTask(ThirdChallengeReceiverPage receiverPage, MainActivity activity,ArrayList<FbUserBean> fbUserBean, String user_id, ArrayList<FbUserBean> updateQuestion)
	{
		this.fbUserBean = fbUserBean;
		this.updateQuestion = updateQuestion;
		this.receiverPage=receiverPage;
		challengeToMePage=ChallengeToMePage.getMyChallengeReference();
		this.user_id = user_id;
		this.mainActivity = activity;
	}

	@Override
	protected Void doInBackground(Void... arg0)
	{
		try
		{
			CommonPostMethod postMethod = new CommonPostMethod();
			post_response = postMethod.thirdChallengeUserAnsPost(fbUserBean,user_id,updateQuestion);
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
			// With a null loginUser this block is skipped. The back-navigation check below then
			// reads its status and lands in the catch, so the user sees only the dialog close.
			if (loginUser != null)
			{
				if (loginUser.getStatus().equalsIgnoreCase("success"))
				{
					if(receiverPage!=null)
					{
						// The page swaps its footer using the parsed reply before the result
						// dialog appears.
						receiverPage.removeFooterAddNew(loginUser);
						String message="";
						// is_correct is a string compared with "true", ignoring case. Any other
						// value, such as "false" or an empty string, gives the wrong-answer
						// message.
						if(loginUser.getIs_correct().equalsIgnoreCase("true"))
						{
							message = "Your answer is correct, You have got 10 points";
						}
						else
						{
							message = "Your answer is wrong, You have lost 10 points";
						}

						mainActivity.showResultFb(ApiConstant.SUCCESS, message);
						if(challengeToMePage!=null)
							challengeToMePage.refreshChallengeToMeData();
					}
					else
					{
						// updateQuestion must be non-null here. A non-empty list shows the
						// three-back alert, and an empty one shows the plain success dialog.
						if(updateQuestion.size()>0)
							mainActivity.showResultAlert3Back(ApiConstant.START_CHALLANGE_MESSAGE3);
						else
							mainActivity.showResultFb(ApiConstant.SUCCESS, ApiConstant.START_CHALLANGE_MESSAGE3);

					}
				}
				else
				{
					// A non-success status shows the server message. Because of the status test
					// below, it also keeps the screen in place.
					Toast.makeText(mainActivity, loginUser.getMessage(), Toast.LENGTH_SHORT).show();
				}
			}
			// The no-page caller goes back once the answers were taken; after a failure it stays so
			// they can be sent again.
			if(receiverPage==null && loginUser.getStatus().equalsIgnoreCase("success"))
				mainActivity.backButtonCall();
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
		progressDialog = ProgressDialog.show(mainActivity, "", "Loading  ...", true);
	}

	@Override
	protected void onProgressUpdate(String... values)
	{
	}

}
