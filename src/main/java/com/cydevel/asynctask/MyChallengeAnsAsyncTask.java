/*
 * Loads the first page of the user's own challenges into the page's adapter and toggles a no-data
 * label. The request always passes 0 to myChallengeGet; later pages come from
 * LoadMoreMyChallengeAsyncTask. The position given to the constructor is not sent to the server
 * but is passed to setAdapter with the list. onPreExecute never creates a dialog, so the dismiss
 * check in onPostExecute always finds null.
 */
package com.cydevel.asynctask;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.cydevel.fragments.MyChallengePage;
import com.cydevel.model.ChallengeForMeBean;
import com.cydevel.model.FbUserBean;
import com.cydevel.service.CommonMethodParsing;
import com.cydevel.service.CommonPostMethod;

import java.util.ArrayList;

/**
 * Async-Task to load the user's own challenges.
 */ 
public class MyChallengeAnsAsyncTask extends AsyncTask<Void, String, Void>
{
	private String post_response = "";
	private String user_name = "";
	private String password 		= "";

	private ProgressDialog progressDialog;

	
	private ArrayList<FbUserBean> fbUserBean;
	private ArrayList<ChallengeForMeBean> challengeForMeBeans;
	private TextView no_data_found_text;
	private MyChallengePage myChallengePage = null;
	private Activity activity ;
	/**
	 * Handed to setAdapter with the loaded list; it is not part of the request.
	 */
	private int position=0;

	public MyChallengeAnsAsyncTask(Activity activity,MyChallengePage myChallengePage,TextView no_data_found_text,int position) {
		this.activity = activity; 
		this.myChallengePage = myChallengePage;
		this.no_data_found_text = no_data_found_text;
		this.position = position;
		 
	}
	@Override
	protected Void doInBackground(Void... arg0) {
		try {
			CommonPostMethod postMethod = new CommonPostMethod();
			post_response = postMethod.myChallengeGet(0);
			Log.d("response=====",post_response);
			CommonMethodParsing methodParsing = new CommonMethodParsing();
			// Stays null if the request or parsing throws, which selects the no-data branch below.
			challengeForMeBeans = methodParsing.myChallengeGetResponse(post_response);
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
			// Any non-null list, even an empty one, hides the label and goes to setAdapter.
			if(challengeForMeBeans!=null)
			{
				no_data_found_text.setVisibility(View.GONE);
				myChallengePage.setAdapter(challengeForMeBeans,position);
			}
			else
			{
				if(no_data_found_text!=null)
				{no_data_found_text.setVisibility(View.VISIBLE);}
			}
		} catch (Exception e){
			e.printStackTrace();
		}
	} 

	@Override 
	protected void onPreExecute() {   
		super.onPreExecute();
	}
 
	@Override
	protected void onProgressUpdate(String... values) { 
		// do nothing. 
	}  
 
}
