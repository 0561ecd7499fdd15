/*
 * Fetches the answer data for one challenge id in the background, parses it into a list of answer
 * groups, and hands the result to one of three result screens. The targets are checked in a fixed
 * order (friends answer, best-friends share, then who-am-I result), so only the first non-null one
 * receives the data. A progress dialog covers the request from onPreExecute to onPostExecute.
 */
package com.cydevel.asynctask;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;

import com.cydevel.MainActivity;
import com.cydevel.bestfriendschallenge.BestFriendsChallengeAnswerShare;
import com.cydevel.friendschallenge.FriendsChallengeAnswer;
import com.cydevel.model.ChallengeForMeBean;
import com.cydevel.service.CommonMethodParsing;
import com.cydevel.service.CommonPostMethod;
import com.cydevel.whoamichallenge.WhoAmIChallengeResult;

import java.util.ArrayList;
import java.util.List;

public class ThirdChallengeHintAnsAsyncTask extends AsyncTask<Void, String, Void>{
	
	private ProgressDialog progressDialog;
	private String post_response="";
	private FriendsChallengeAnswer friendsChallengeAnswer;
	private BestFriendsChallengeAnswerShare answerShare = null;
	private MainActivity activity;
	private List<ArrayList<ChallengeForMeBean>> questionAnswers;
	private String id ="";
	private WhoAmIChallengeResult whoAmIChallengeResult;
	
	/**
	 * Callers pass null for the screens that should not receive the result. The activity serves as
	 * the context of the progress dialog.
	 */
	public ThirdChallengeHintAnsAsyncTask( FriendsChallengeAnswer friendsChallengeAnswer, BestFriendsChallengeAnswerShare answerShare, WhoAmIChallengeResult whoAmIChallengeResult, MainActivity activity, String id )
	{
		this.friendsChallengeAnswer = friendsChallengeAnswer;
		this.answerShare = answerShare;
		this.whoAmIChallengeResult = whoAmIChallengeResult;
		this.activity = activity;
		this.id = id;
	}
	
	@Override
	protected Void doInBackground(Void... arg0) {
		
		try {
			CommonPostMethod postMethod = new CommonPostMethod();
			post_response = postMethod.userChallengesAnswerGet(id );
			Log.d("response=====", post_response);
			
			CommonMethodParsing methodParsing = new CommonMethodParsing();
			// If the request or the parse throws, questionAnswers stays null and onPostExecute
			// delivers nothing.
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
			
			// A null result delivers nothing. A non-null but empty list is still passed on to the
			// chosen screen.
			if (questionAnswers != null) 
			{
				if ( friendsChallengeAnswer != null )
					friendsChallengeAnswer.getMyChallengesArray(questionAnswers);
				else if ( answerShare != null )
					answerShare.getMyChallengesArray(questionAnswers);
				else if( whoAmIChallengeResult != null )
					whoAmIChallengeResult.getMyChallengesArray(questionAnswers);
				
			} 
			
		} catch (Exception e) {
			// Resets the stored result when a receiving screen throws.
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
