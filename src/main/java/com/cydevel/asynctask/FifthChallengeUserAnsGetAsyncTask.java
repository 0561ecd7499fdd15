/*
 * Loads the answers stored for one fifth-challenge entry, identified by id, and shows them in
 * FriendsTestimonyResult. It also asks MyChallengePage, obtained through its static accessor when
 * the task is built, to reload the data for the given item position. If nothing could be parsed,
 * MainActivity shows a dialog built from the my-challenge title and description constants.
 */
package com.cydevel.asynctask;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;

import com.cydevel.MainActivity;
import com.cydevel.constant.ApiConstant;
import com.cydevel.fragments.MyChallengePage;
import com.cydevel.frindstestimony.FriendsTestimonyResult;
import com.cydevel.model.FifthChallengeAnsBean;
import com.cydevel.service.CommonMethodParsing;
import com.cydevel.service.CommonPostMethod;

public class FifthChallengeUserAnsGetAsyncTask extends
		AsyncTask<Void, String, Void> {
	private ProgressDialog progressDialog;
	private FifthChallengeAnsBean fifthChallengeAnsBean;
	private String post_response = "";
	private String id = "";
	private MyChallengePage myChallengePage = null;
	private int item_position = 0;
	private FriendsTestimonyResult friendsTestimonyResult;
	private MainActivity activity;

	public FifthChallengeUserAnsGetAsyncTask(FriendsTestimonyResult friendsTestimonyResult, MainActivity activity, String id, 
			int item_position) {
		 this.friendsTestimonyResult = friendsTestimonyResult;
		 // The page reference is captured at construction. onPostExecute therefore uses whichever
		 // page was current when the task was made.
		 this.myChallengePage = MyChallengePage.getMyChallengeReference();
		 this.activity = activity;
		 this.id = id;
		 this.item_position = item_position;
	}

	@Override
	protected Void doInBackground(Void... arg0) {
		try {
			CommonPostMethod postMethod = new CommonPostMethod();
			post_response = postMethod
					.fifthChallengeGet(id);
			Log.d("response=====", post_response);
			CommonMethodParsing methodParsing = new CommonMethodParsing();
			fifthChallengeAnsBean = methodParsing
					.parseFifthChallengeAns(post_response);
		} catch (Exception e) {			
			e.printStackTrace();

		}
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);
		try {
			if (progressDialog != null) {
				progressDialog.dismiss();
			}
			if(myChallengePage!=null){
				// This reload runs whether or not the answers were loaded.
				myChallengePage.getMyChallengeAnsAsyncTaskData(item_position);
			}			
			if(fifthChallengeAnsBean!=null){
				// The UI updates only when both the bean and the result screen are present. With a
				// null screen, the loaded bean is simply not shown.
				if(friendsTestimonyResult!=null){
					friendsTestimonyResult.updateUi(fifthChallengeAnsBean);
				}
			}else{
				activity.showResultFb(ApiConstant.TITLE_ON_MY_CHALLENGE, ApiConstant.MY_CHALLENGE_NOT_ANS_DES);				
			}
		} catch (Exception e) {
			fifthChallengeAnsBean = null;
			e.printStackTrace();
		}
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		progressDialog = ProgressDialog.show(activity, "",
				"Loading  ...", true);
	}

	@Override
	protected void onProgressUpdate(String... values) {
	}

}
