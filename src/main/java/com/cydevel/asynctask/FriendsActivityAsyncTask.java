/*
 * Loads the friends' news feed in the background and passes the parsed list to the page's adapter
 * on the main thread. No progress indicator is shown, since onPreExecute does nothing beyond the
 * superclass. A failed request or parse leaves newsFeeds null, and that null is handed to
 * updateAdapter as is.
 */
package com.cydevel.asynctask;

import android.app.Activity;
import android.os.AsyncTask;
import android.util.Log;

import com.cydevel.fragments.FriendsActivityPage;
import com.cydevel.model.NewsFeedBean;
import com.cydevel.service.CommonMethodParsing;
import com.cydevel.service.CommonPostMethod;

import java.util.ArrayList;

/**
 * Async-Task to load the news feed of friends.
 */
public class FriendsActivityAsyncTask extends AsyncTask<Void, String, Void>
{
	private String post_response = "";

	private FriendsActivityPage friendsActivityPage;

	private Activity activity;
	private ArrayList<NewsFeedBean> newsFeeds;

	public FriendsActivityAsyncTask(Activity activity, FriendsActivityPage friendsActivityPage) {
		this.activity = activity;
		this.friendsActivityPage=friendsActivityPage;
	}

	@Override
	protected Void doInBackground(Void... arg0) {
		try {
			CommonPostMethod postMethod = new CommonPostMethod();
			post_response =postMethod.getNewsFeeds();
			Log.d("response=====",post_response);
			CommonMethodParsing methodParsing = new CommonMethodParsing();
			// Uses the same getNewsFeeds parser as the load-more task, so both produce the same
			// item type for the page.
			newsFeeds=methodParsing.getNewsFeeds(post_response);
		} catch (Exception e) {
			e.printStackTrace(); 
		}
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);
		try {
			if(friendsActivityPage!=null)
			{
				friendsActivityPage.updateAdapter(newsFeeds);
			}else
			{
				friendsActivityPage.updateAdapter(null);
			}
		} catch (Exception e){
			e.printStackTrace();
			// Calls the adapter update again with null when the first call threw.
			friendsActivityPage.updateAdapter(null);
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
