/*
 * Posts the user's answers for the fourth challenge in the background and, on the main thread,
 * shows an outcome that depends on a static flag in ApiConstant. The reply is parsed with the same
 * status and message parser used for login, and only getStatus and getMessage are read from it. A
 * status of "success", in any case, leads to one of three branches on
 * FOURTH_CHALLENGE_USER_ANS_FLAG; any other status shows the server message as a toast. If the
 * background call throws, loginUser stays null and onPostExecute only dismisses the dialog.
 */
package com.cydevel.asynctask;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.cydevel.MainActivity;
import com.cydevel.challengetome.ChallengeToMePage;
import com.cydevel.constant.ApiConstant;
import com.cydevel.constant.SharedPreferences;
import com.cydevel.model.FbUserBean;
import com.cydevel.model.LoginUser;
import com.cydevel.service.CommonMethodParsing;
import com.cydevel.service.CommonPostMethod;

import java.util.ArrayList;

/**
 * Async-Task to submit the user's answers for the fourth challenge.
 */
public class FourthChallengeAnsSubmitAsyncTask extends AsyncTask<Void, String, Void>
{
	private String post_response = "";
	private String user_name = "";
	private String password 		= "";

	private ProgressDialog progressDialog;

	
	private LoginUser loginUser;
	private ChallengeToMePage challengeToMePage = null;
	private MainActivity activity ;
	private ArrayList<FbUserBean> fbUserBean;

	public FourthChallengeAnsSubmitAsyncTask(MainActivity activity, ArrayList<FbUserBean> fbUserBean) {
		this.activity = activity;
		this.fbUserBean = fbUserBean;
		// The page reference is taken at construction and may be null; each refresh below checks
		// it first.
		this.challengeToMePage=ChallengeToMePage.getMyChallengeReference();
	}

	@Override 
	protected Void doInBackground(Void... arg0) {
		try {
			CommonPostMethod postMethod = new CommonPostMethod();
			post_response =postMethod.fourthChallengeUserAnsPost(fbUserBean);
			Log.d("response=====",post_response);
			CommonMethodParsing methodParsing = new CommonMethodParsing();
			// Reuses the login-response parser; only the status and message of the result are used
			// afterwards.
			loginUser=methodParsing.userLoginResponse(post_response);
		} catch (Exception e) {
			e.printStackTrace(); 
		}
		return null;
	} 

	@Override
	protected void onPostExecute(Void result)  { 
		super.onPostExecute(result);
		try {
			if (progressDialog != null ) { progressDialog.dismiss(); }
			if(loginUser!=null)
			{
				if (loginUser.getStatus().equalsIgnoreCase("success")) {
					
					// The flag is static and read at post time, so its current value picks the
					// branch: "2" thanks and refreshes, "3" picks a back alert, and anything else
					// shows the start message and refreshes.
					if(ApiConstant.FOURTH_CHALLENGE_USER_ANS_FLAG.equalsIgnoreCase("2"))
					{
						activity.showResultFb(ApiConstant.SUCCESS,ApiConstant.THANK_YOU);
						if(challengeToMePage!=null)
						{
							challengeToMePage.refreshChallengeToMeData();
						}
					}else if(ApiConstant.FOURTH_CHALLENGE_USER_ANS_FLAG.equalsIgnoreCase("3"))
					{
						// The alert depends on stored fourth-challenge questions: a non-empty list
						// gives showResultAlert4Back, an empty one showResultAlert3Back.
						ArrayList<FbUserBean> questionUpdatedList=SharedPreferences.getFourthChallengeQue(activity);
						if(questionUpdatedList.size()>0)
						{
							activity.showResultAlert4Back(ApiConstant.THANK_YOU);
						}else
						{
							activity.showResultAlert3Back(ApiConstant.THANK_YOU);
						}
					}
					else
					{
						activity.showResultFb(ApiConstant.SUCCESS,ApiConstant.START_CHALLANGE_MESSAGE4);
						if(challengeToMePage!=null)
						{
							challengeToMePage.refreshChallengeToMeData();
						}
					}
				}else{
					Toast.makeText(activity, loginUser.getMessage(), Toast.LENGTH_SHORT).show();
				}
			}
		} catch (Exception e){
			e.printStackTrace();
		}
	} 

	@Override 
	protected void onPreExecute() {  
		super.onPreExecute();
		progressDialog = ProgressDialog.show(activity, "","Loading  ...", true);
	}

	@Override
	protected void onProgressUpdate(String... values) { 
		// do nothing.
	}  

}
