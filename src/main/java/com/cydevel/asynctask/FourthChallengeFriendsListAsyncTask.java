/*
 * Fetches the user's friends list in the background for the FourthChallenegeFriendsList screen. A
 * progress dialog on MainActivity covers the request. doInBackground fetches and parses the list,
 * and onPostExecute dismisses the dialog and hands the list to successChallenge.
 */
package com.cydevel.asynctask;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;

import com.cydevel.MainActivity;
import com.cydevel.model.LoginUser;
import com.cydevel.service.CommonMethodParsing;
import com.cydevel.service.CommonPostMethod;
import com.cydevel.whoknownourfriends.FourthChallenegeFriendsList;

import java.util.ArrayList;

/**
 * Loads the user's friend list for picking the fourth challenge's players.
 */
public class FourthChallengeFriendsListAsyncTask extends AsyncTask<Void, String, Void>{
	
	private ProgressDialog progressDialog;
	private String post_response="";
	private ArrayList<LoginUser> friends;
	private FourthChallenegeFriendsList friendsList;
	private MainActivity activity;
	
	public FourthChallengeFriendsListAsyncTask( FourthChallenegeFriendsList friendsList, MainActivity activity )
	{
		this.friendsList = friendsList;
		this.activity = activity;
	}
	
	@Override
	protected Void doInBackground(Void... arg0) {
		
		// Exceptions are printed and swallowed, and friends stays null.
		try {
			CommonPostMethod postMethod = new CommonPostMethod();
			post_response = postMethod.userFriendsListGetMethod();
			Log.d("response=====", post_response);
			
			CommonMethodParsing methodParsing = new CommonMethodParsing();
			friends = methodParsing.getUserFriendsList(post_response);
			
		}catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);
		try {
			if (progressDialog != null) 
				progressDialog.dismiss();
			
			// After a failed fetch friends is null and successChallenge is skipped, so the screen
			// receives no call at all.
			if (friends != null) 
				friendsList.successChallenge(friends);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// The four-argument show makes the dialog indeterminate and not cancelable.
		progressDialog = ProgressDialog.show(activity, "", "Loading  ...", true);
	}

}
