/*
 * Fetches the answer data of one user challenge in the background. On the UI thread it first
 * reloads the open MyChallengePage from index 0, then passes the answers to the first supplied
 * result screen, checked in the order friends answer, best-friends share, who-am-I result. When
 * the data is missing, empty or incomplete, the activity shows a not-answered message instead.
 */
package com.cydevel.asynctask;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;

import com.cydevel.MainActivity;
import com.cydevel.bestfriendschallenge.BestFriendsChallengeAnswerShare;
import com.cydevel.constant.ApiConstant;
import com.cydevel.fragments.MyChallengePage;
import com.cydevel.friendschallenge.FriendsChallengeAnswer;
import com.cydevel.model.ChallengeForMeBean;
import com.cydevel.service.CommonMethodParsing;
import com.cydevel.service.CommonPostMethod;
import com.cydevel.whoamichallenge.WhoAmIChallengeResult;

import java.util.ArrayList;
import java.util.List;

public class UserChallengeAnswerAsyncTask extends AsyncTask<Void, String, Void>{
	
	private ProgressDialog progressDialog;
	private String post_response="";
	private FriendsChallengeAnswer friendsChallengeAnswer;
	private BestFriendsChallengeAnswerShare answerShare = null;
	private MainActivity activity;
	private List<ArrayList<ChallengeForMeBean>> questionAnswers;
	private MyChallengePage myChallengePage = null;
	private int itemPosition = 0;
	private String id ="";
	private WhoAmIChallengeResult whoAmIChallengeResult;
	
	public UserChallengeAnswerAsyncTask( FriendsChallengeAnswer friendsChallengeAnswer, BestFriendsChallengeAnswerShare answerShare, WhoAmIChallengeResult whoAmIChallengeResult, MainActivity activity, String id,int itemPosition )
	{
		this.friendsChallengeAnswer = friendsChallengeAnswer;
		this.answerShare = answerShare;
		this.whoAmIChallengeResult = whoAmIChallengeResult;
		// Read once at construction. The reload in onPostExecute runs whatever the outcome of the
		// fetch.
		this.myChallengePage = MyChallengePage.getMyChallengeReference();
		this.activity = activity;
		this.itemPosition = itemPosition;
		this.id = id;
	}
	
	@Override
	protected Void doInBackground(Void... arg0) {
		
		try {
			CommonPostMethod postMethod = new CommonPostMethod();
			post_response = postMethod.userChallengesAnswerGet(id );
			Log.d("response=====", post_response);
			
			CommonMethodParsing methodParsing = new CommonMethodParsing();
			questionAnswers = methodParsing.myChallengesAnswerGetResponse(post_response);
			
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
			// Runs before the result check, so the challenge list reloads even when the fetch
			// failed.
			if( myChallengePage != null )
				myChallengePage.getMyChallengeAnsAsyncTaskData(0);
			if (questionAnswers != null) 
			{
				// The friends screen accepts any non-empty list. A list of size 0 produces the
				// not-answered message instead.
				if ( friendsChallengeAnswer != null )
					if(questionAnswers.size() >0)
						friendsChallengeAnswer.getMyChallengesArray(questionAnswers);
					else
					activity.showResultFb(ApiConstant.TITLE_ON_MY_CHALLENGE, ApiConstant.MY_CHALLENGE_NOT_ANS_DES);
				else if ( answerShare != null )
				{
					// only the first entry decides whether the answer is complete
					for (int i = 0; i < questionAnswers.size(); i++) {
						// With an empty outer list the loop body never runs, so neither the share
						// screen nor a message appears.
						if ( questionAnswers.get(i).size() == 2 )
							answerShare.getMyChallengesArray(questionAnswers);
						else
							activity.showResultFb(ApiConstant.TITLE_ON_MY_CHALLENGE, ApiConstant.MY_CHALLENGE_NOT_ANS_DES);
						break;
					}
					
				}
				else if( whoAmIChallengeResult != null )
				{
					// Uses the same first-group test as the share screen. For example, a first
					// group of size 2 hands the whole list on, while size 1 or 3 shows the
					// not-answered message; the break ends the loop after that single check.
					for (int i = 0; i < questionAnswers.size(); i++) {
						if ( questionAnswers.get(i).size() == 2 )
							whoAmIChallengeResult.getMyChallengesArray(questionAnswers);
						else
							activity.showResultFb(ApiConstant.TITLE_ON_MY_CHALLENGE, ApiConstant.MY_CHALLENGE_NOT_ANS_DES);
						break;
					}
				}
			} 
			else{
			// A null result, from a failed request or parse, shows the same not-answered message
			// as incomplete data.
			activity.showResultFb(ApiConstant.TITLE_ON_MY_CHALLENGE, ApiConstant.MY_CHALLENGE_NOT_ANS_DES);
			}
			
		} catch (Exception e) {
			questionAnswers = null;
			e.printStackTrace();
		}
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		progressDialog = ProgressDialog.show(activity, "", "Loading  ...", true);
	}

}
