/*
 * Sends a like or dislike for one user challenge and reports the result back to the feed page at a
 * given list position. onPreExecute shows a non-cancelable dialog only when an activity was
 * supplied, and onPostExecute dismisses it if it exists. The like string and the position are
 * passed unchanged to likeDislike, with true on a "success" status and false otherwise. The server
 * message is then shown as a toast.
 */
package com.cydevel.asynctask;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.cydevel.fragments.FriendsActivityPage;
import com.cydevel.model.LoginUser;
import com.cydevel.service.CommonMethodParsing;
import com.cydevel.service.CommonPostMethod;

/**
 * Async-Task to like or dislike a user challenge.
 */
public class LikeAsyncTask extends AsyncTask<Void, String, Void>
{
	/**
	 * Index in the page's list, passed back to likeDislike unchanged.
	 */
	private int pos =0;
	private String post_response = "";
	private String user_challenge_id = "";
	private String like = "";

	private ProgressDialog progressDialog;

	private LoginUser loginUser;
	private FriendsActivityPage friendsActivityPage;
	private Activity activity;

	public LikeAsyncTask(Activity activity,FriendsActivityPage friendsActivityPage,String user_challenge_id,int pos, String like) {
		this.pos = pos;
		this.friendsActivityPage = friendsActivityPage;
		this.user_challenge_id = user_challenge_id;
		this.activity = activity;
		this.like = like;
	}

	@Override 
	protected Void doInBackground(Void... arg0) {
		try {
			CommonPostMethod postMethod = new CommonPostMethod();
			post_response =postMethod.getLikeDeslike(user_challenge_id,like);
			Log.d("response=====",post_response);
			CommonMethodParsing methodParsing = new CommonMethodParsing();
			loginUser=methodParsing.userLoginResponse(post_response);
		} catch (Exception e) {
			e.printStackTrace(); 
		}
		return null;
	} 

	@Override
	protected void onPostExecute(Void result)  { 
		super.onPostExecute(result);
		try {
			if (progressDialog != null ) { progressDialog.dismiss(); }  
			if(loginUser!=null)
			{
				if (loginUser.getStatus().equalsIgnoreCase("success")) {
					friendsActivityPage.likeDislike(true,pos,like);
				}else{
					friendsActivityPage.likeDislike(false,pos,like);
				}
			}
			// Shown for both outcomes; when loginUser is null this throws into the catch below and
			// no toast appears.
			Toast.makeText(activity, loginUser.getMessage(), Toast.LENGTH_SHORT).show();
		} catch (Exception e){
			e.printStackTrace();
		}
	} 

	@Override 
	protected void onPreExecute() {  
		super.onPreExecute();
		if(activity!=null)
		{
			progressDialog = ProgressDialog.show(activity, "","Loading  ...", true);
			// Keeps the dialog up until onPostExecute dismisses it, so the user cannot close it
			// mid-request.
			progressDialog.setCancelable(false);
		}
	}

	@Override
	protected void onProgressUpdate(String... values) { 
		// do nothing.
	}  

}
