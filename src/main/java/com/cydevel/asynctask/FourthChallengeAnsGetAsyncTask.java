/*
 * Fetches the answers for one challenge id on a background thread and routes the result to the UI
 * on the main thread. The constructor takes the page reference from MyChallengePage's static
 * getter. onPreExecute shows a loading dialog, and doInBackground posts the id and parses the
 * reply into a list of answer lists. onPostExecute dismisses the dialog, tells the page the item
 * position, then either hands the answers to the share screen or shows a not-answered message. Any
 * exception in the background step leaves questionAnswers null, which leads to the message branch.
 */
package com.cydevel.asynctask;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;

import com.cydevel.MainActivity;
import com.cydevel.constant.ApiConstant;
import com.cydevel.fragments.MyChallengePage;
import com.cydevel.model.ChallengeForMeBean;
import com.cydevel.service.CommonMethodParsing;
import com.cydevel.service.CommonPostMethod;
import com.cydevel.whoknownourfriends.WhoKnownOurAnswerShare;

import java.util.ArrayList;
import java.util.List;

/**
 * Async-Task to fetch the answers given to a challenge.
 */
public class FourthChallengeAnsGetAsyncTask extends AsyncTask<Void, String, Void>
{
	private String post_response = "";
	private String id 		= "";
	private int item_position =0;

	private ProgressDialog progressDialog;

	private WhoKnownOurAnswerShare ourAnswerShare;
	private MyChallengePage myChallengePage = null;
	private MainActivity activity ;
	/**
	 * Stays null if the request or parsing throws, since doInBackground only logs the exception.
	 */
	private List<ArrayList<ChallengeForMeBean>> questionAnswers;
	
	public FourthChallengeAnsGetAsyncTask(WhoKnownOurAnswerShare ourAnswerShare,MainActivity activity,String id, int item_position) {
		this.item_position = item_position;
		this.ourAnswerShare = ourAnswerShare;
		this.activity = activity;
		this.id = id;
		// Read when the task is built, so onPostExecute uses whatever the static getter returned
		// then; a null result only skips the page notification.
		myChallengePage = MyChallengePage.getMyChallengeReference();
	}

	@Override
	protected Void doInBackground(Void... arg0) {
		try {
			CommonPostMethod postMethod = new CommonPostMethod();
			post_response =postMethod.userChallengesAnswerGet(id);
			Log.d("response=====",post_response);
			CommonMethodParsing methodParsing = new CommonMethodParsing();
			questionAnswers=methodParsing.myChallengesAnswerGetResponse(post_response);
		} catch (Exception e) {
			e.printStackTrace(); 
		}
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);
		try {
			if (progressDialog != null ) { progressDialog.dismiss(); }
			if(myChallengePage!=null)
			{
				// Runs whether or not the fetch succeeded, so the page is told about item_position
				// before any of the answer checks.
				myChallengePage.getMyChallengeAnsAsyncTaskData(item_position);
			}
			
			if(questionAnswers!=null)
			{
				
				if(ourAnswerShare!=null)
				{
					if(questionAnswers.size()>0)
					{
						// only the first entry is checked
						for(int i=0;i<questionAnswers.size();i++)
						{
							// When the first entry holds exactly two items, the whole list goes to
							// the share screen, not just that entry; a first entry of size 1 or 3,
							// for example, shows the not-answered message instead.
							if(questionAnswers.get(i).size()==2)
							{
								ourAnswerShare.getMyChallengesArray(questionAnswers);
							}else
							{
								activity.showResultFb(ApiConstant.TITLE_ON_MY_CHALLENGE,ApiConstant.MY_CHALLENGE_NOT_ANS_DES);
								
							}
							break;
						}
					}else
					{
						activity.showResultFb(ApiConstant.TITLE_ON_MY_CHALLENGE,ApiConstant.MY_CHALLENGE_NOT_ANS_DES);
					
					}
				}else
				{
					activity.showResultFb(ApiConstant.TITLE_ON_MY_CHALLENGE,ApiConstant.MY_CHALLENGE_NOT_ANS_DES);
				}
			}else
			{
				activity.showResultFb(ApiConstant.TITLE_ON_MY_CHALLENGE,ApiConstant.MY_CHALLENGE_NOT_ANS_DES);
			}
		} catch (Exception e){
			questionAnswers =null;
			e.printStackTrace();
		}
	} 

	@Override
	protected void onPreExecute() {   
		super.onPreExecute();
		// The indeterminate dialog appears before the request starts, and onPostExecute dismisses
		// it first thing.
		progressDialog = ProgressDialog.show(activity, "","Loading  ...", true);
	}   

	@Override
	protected void onProgressUpdate(String... values) { 
		// do nothing.
	} 
}
