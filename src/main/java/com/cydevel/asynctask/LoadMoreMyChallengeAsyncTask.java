/*
 * Fetches the next page of the user's own challenges from a given position and passes them to the
 * page's load-more hook. Instead of a dialog, a LinearLayout from the caller acts as the loading
 * indicator: it is made visible before the request and hidden afterwards. The request uses
 * myChallengeGet with pos, the same call the first load makes with 0.
 */
package com.cydevel.asynctask;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.cydevel.fragments.MyChallengePage;
import com.cydevel.model.ChallengeForMeBean;
import com.cydevel.service.CommonMethodParsing;
import com.cydevel.service.CommonPostMethod;

import java.util.ArrayList;

/**
 * Async-Task to load more of the user's own challenges.
 */
public class LoadMoreMyChallengeAsyncTask extends AsyncTask<Void, String, Void>
{
	/**
	 * Passed to myChallengeGet; MyChallengeAnsAsyncTask passes 0 for the first load.
	 */
	private int pos =0;
	private String post_response = "";
	private String user_challenge_id = "";
	private String like = "";

	private ProgressDialog progressDialog;

	private MyChallengePage myChallengePage;
	private Activity activity;
	/**
	 * Optional; both visibility changes are skipped when it is null.
	 */
	private LinearLayout progressBar;
	private ArrayList<ChallengeForMeBean> challenges;

	public LoadMoreMyChallengeAsyncTask(Activity activity,MyChallengePage myChallengePage,int pos,LinearLayout progressBar) {
		this.pos = pos;
		this.myChallengePage = myChallengePage;
		this.activity = activity;
		this.progressBar = progressBar;
	}

	@Override 
	protected Void doInBackground(Void... arg0) {
		try {
			CommonPostMethod postMethod = new CommonPostMethod();
			post_response =postMethod.myChallengeGet(pos);
			Log.d("response=====",post_response);
			CommonMethodParsing methodParsing = new CommonMethodParsing();
			challenges=methodParsing.myChallengeGetResponse(post_response);
		} catch (Exception e) {
			e.printStackTrace(); 
		}
		return null;
	} 

	@Override
	protected void onPostExecute(Void result)  { 
		super.onPostExecute(result);
		try {
			// Hidden before the adapter update, so the indicator goes away even if that update
			// throws.
			if (progressBar != null ) { progressBar.setVisibility(View.GONE); }  
			if(myChallengePage!=null)
			{
				// challenges is null when the request or parsing failed; the page handles that
				// case.
				myChallengePage.updateAdapterOnLoadMore(challenges);
			}else
			{
				myChallengePage.updateAdapterOnLoadMore(null);
			}
		} catch (Exception e){
			e.printStackTrace();
		}
	} 

	@Override 
	protected void onPreExecute() {  
		super.onPreExecute();
		if(progressBar!=null)
		{ progressBar.setVisibility(View.VISIBLE);}
	}

	@Override
	protected void onProgressUpdate(String... values) { 
		// do nothing.
	}  

}
