/*
 * Loads the user's friend list in the background. When it parses, the list goes to the who-am-I
 * friend-list screen or, failing that, the best-friends user list, and is then saved to app
 * preferences. A dialog is shown only when at least one of those screens was passed; with both
 * null the task runs silently and just refreshes the stored friends.
 */
package com.cydevel.asynctask;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;

import com.cydevel.MainActivity;
import com.cydevel.bestfriendschallenge.BestFriendsChallengeUserList;
import com.cydevel.constant.SharedPreferences;
import com.cydevel.model.LoginUser;
import com.cydevel.service.CommonMethodParsing;
import com.cydevel.service.CommonPostMethod;
import com.cydevel.whoamichallenge.WhoAmIChallengeUserFriendList;

import java.util.ArrayList;

public class UserFriendsListAsyncTask extends AsyncTask<Void, String, Void>{
	
	private ProgressDialog progressDialog;
	private String post_response="";
	private ArrayList<LoginUser> friends;
	private BestFriendsChallengeUserList challengeUserList = null;
	private MainActivity activity;
	private WhoAmIChallengeUserFriendList whoAmIChallengeUserFriendList;
	
	public UserFriendsListAsyncTask( BestFriendsChallengeUserList challengeUserList, WhoAmIChallengeUserFriendList whoAmIChallengeUserFriendList, MainActivity activity )
	{
		this.challengeUserList = challengeUserList;
		this.whoAmIChallengeUserFriendList = whoAmIChallengeUserFriendList;
		this.activity = activity;
	}
	
	@Override
	protected Void doInBackground(Void... arg0) {
		
		try {
			CommonPostMethod postMethod = new CommonPostMethod();
			post_response = postMethod.userFriendsListGetMethod();
			Log.d("response=====", post_response);
			
			CommonMethodParsing methodParsing = new CommonMethodParsing();
			// On an exception friends stays null, and onPostExecute neither delivers nor saves
			// anything, leaving the stored friends untouched.
			friends = methodParsing.getUserFriendsList(post_response);
			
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
			
			if (friends != null) 
			{
				// Only one screen receives the list, and the who-am-I screen wins if both were
				// passed.
				if (whoAmIChallengeUserFriendList != null) 
				{
					whoAmIChallengeUserFriendList.successChallenge(friends);
				} 
				else if ( challengeUserList != null) 
				{
					challengeUserList.successChallenge(friends);
				}
				
				// The list is saved after delivery, including when no screen was passed, so the
				// stored friends follow every load that parsed to a non-null list.
				SharedPreferences.saveAppFriends(activity, friends);
			} 
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// Background refreshes with no screen attached show no dialog, and the null check in
		// onPostExecute then skips the dismiss.
		if (whoAmIChallengeUserFriendList != null  || challengeUserList != null) {
			
			progressDialog = ProgressDialog.show(activity, "", "Loading  ...", true);
		} 
	}

}
