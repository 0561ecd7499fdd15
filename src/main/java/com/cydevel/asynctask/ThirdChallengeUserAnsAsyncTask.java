/*
 * Posts answers for the who-am-I receiver flow in the background, parses the reply into a
 * LoginUser, and reports the outcome through the activity. With a receiver page, a successful
 * reply goes to the page, a correct or wrong message is shown based on the reply's is_correct
 * value, and any registered challenge-to-me screen is refreshed. Without a page, success shows the
 * start message and goes back. The challenge-to-me reference is taken once in the constructor.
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

public class ThirdChallengeUserAnsAsyncTask extends AsyncTask<Void, String, Void>{
	
	private ProgressDialog progressDialog;
	private String post_response="";
	private LoginUser loginUser;
	private String user_name="";
	private String password="";
	private ArrayList<FbUserBean> fbUserBean;
	private ThirdChallengeReceiverPage receiverPage;
	private MainActivity mainActivity;
	
	private ChallengeToMePage challengeToMePage = null;
	
	public ThirdChallengeUserAnsAsyncTask( ThirdChallengeReceiverPage receiverPage, MainActivity mainActivity, ArrayList<FbUserBean> fbUserBean)
	{
		this.fbUserBean = fbUserBean;
		this.receiverPage = receiverPage;
		this.challengeToMePage = ChallengeToMePage.getMyChallengeReference();
		this.mainActivity = mainActivity;
	}
	
	@Override
	protected Void doInBackground(Void... arg0) {
		
		try {
			CommonPostMethod postMethod = new CommonPostMethod();
			// Sends the user list with an empty string and an empty list for the remaining two
			// arguments.
			post_response = postMethod.thirdChallengeUserAnsPost(fbUserBean, "", new ArrayList<>());
			Log.d("response=====", post_response);
			
			CommonMethodParsing methodParsing = new CommonMethodParsing();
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
			
			if (loginUser != null) 
			{
				if (loginUser.getStatus().equalsIgnoreCase("success"))
				{
					if (receiverPage != null) 
					{
						// The page receives the parsed reply before the result message is shown.
						receiverPage.removeFooterAddNew(loginUser);
						// The wrong-answer text is the default. Only an is_correct value equal to
						// "true", ignoring case, switches it, so "false" or an empty string both
						// count as wrong.
						String message = "Your answer is wrong, You have lost 10 points";
						if(loginUser.getIs_correct().equalsIgnoreCase("true"))
							message = "Your answer is correct, You have got 10 points";
						mainActivity.showResultFb(ApiConstant.SUCCESS, message);
						// The refresh happens only when a challenge-to-me screen was registered at
						// construction time.
						if ( challengeToMePage != null )
							challengeToMePage.refreshChallengeToMeData();
					}
					else
						mainActivity.showResultFb(ApiConstant.SUCCESS, ApiConstant.START_CHALLANGE_MESSAGE);
				}
				else
					Toast.makeText(mainActivity, loginUser.getMessage(), Toast.LENGTH_SHORT).show();
			} 
			// Without a receiver page the screen steps back once the answers were taken; after a
			// failure it stays so they can be sent again.
			if (receiverPage == null && loginUser.getStatus().equalsIgnoreCase("success")) 
				mainActivity.backButtonCall();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		progressDialog = ProgressDialog.show(mainActivity, "", "Loading  ...", true);
	}

}
