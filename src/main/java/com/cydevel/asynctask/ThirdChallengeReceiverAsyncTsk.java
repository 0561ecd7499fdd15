/*
 * Loads the answer data for one challenge id in the background and gives the parsed answer groups
 * to a ThirdChallengeReceiverPage on the UI thread. A failed load is passed on as null, so the
 * page is called after both successful and failed fetches.
 */
package com.cydevel.asynctask;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;

import com.cydevel.MainActivity;
import com.cydevel.model.ChallengeForMeBean;
import com.cydevel.service.CommonMethodParsing;
import com.cydevel.service.CommonPostMethod;
import com.cydevel.whoamichallenge.ThirdChallengeReceiverPage;

import java.util.ArrayList;
import java.util.List;

public class ThirdChallengeReceiverAsyncTsk extends AsyncTask<Void, String, Void>{
	
	private ProgressDialog progressDialog;
	private String post_response="";
	private ThirdChallengeReceiverPage challengeReceiverPage;
	private MainActivity activity;
	private List<ArrayList<ChallengeForMeBean>> questionAnswers;
	private String id ="";
	
	public ThirdChallengeReceiverAsyncTsk( ThirdChallengeReceiverPage challengeReceiverPage, MainActivity activity, String id )
	{
		this.challengeReceiverPage = challengeReceiverPage;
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
			// Any exception here leaves questionAnswers null, which onPostExecute forwards to the
			// page.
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
			
			// Both branches call getMyChallengesArray, one with the parsed list and one with null,
			// so the page hears about a failed load as well as a successful one.
			if ( questionAnswers != null)
			{
				if ( challengeReceiverPage != null )
					challengeReceiverPage.getMyChallengesArray(questionAnswers);
			} 
			else
				challengeReceiverPage.getMyChallengesArray(null);
			
		} catch (Exception e) {
			questionAnswers = null;
			e.printStackTrace();
		}
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// The dialog appears before the request starts and is dismissed first in onPostExecute.
		progressDialog = ProgressDialog.show(activity, "", "Loading  ...", true);
	}

}
