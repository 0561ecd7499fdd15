/*
 * Fetches more news feed items from a given position and passes them to the feed page's load-more
 * hook. A layout from the caller serves as the loading indicator: it is shown in onPreExecute and
 * hidden in onPostExecute, and each step is skipped when the layout is null. Parsing reuses
 * getNewsFeeds, the same parser that FriendsActivityAsyncTask uses for the first feed load.
 */
package com.cydevel.asynctask;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.cydevel.fragments.FriendsActivityPage;
import com.cydevel.model.NewsFeedBean;
import com.cydevel.service.CommonMethodParsing;
import com.cydevel.service.CommonPostMethod;

import java.util.ArrayList;

/**
 * Async-Task to load more news feed items.
 */
public class LoadMoreNewsFeedAsyncTask extends AsyncTask<Void, String, Void>
{
	/**
	 * Sent as the first argument of loadMoreNewFeedItem to choose which items come back.
	 */
	private int pos =0;
	private String post_response = "";
	private String user_challenge_id = "";
	private String like = "";

	private ProgressDialog progressDialog;

	private FriendsActivityPage friendsActivityPage;
	private Activity activity;
	private LinearLayout progressBar;
	private ArrayList<NewsFeedBean> newsFeeds;

	public LoadMoreNewsFeedAsyncTask(Activity activity,FriendsActivityPage friendsActivityPage,int pos,LinearLayout progressBar) {
		this.pos = pos;
		this.friendsActivityPage = friendsActivityPage;
		this.activity = activity;
		this.progressBar = progressBar;
		this.like = like;
	}

	@Override 
	protected Void doInBackground(Void... arg0) {
		try {
			CommonPostMethod postMethod = new CommonPostMethod();
			// The second argument is fixed at 0 here, so successive requests differ only by pos.
			post_response =postMethod.loadMoreNewFeedItem(pos,0);
			Log.d("response=====",post_response);
			CommonMethodParsing methodParsing = new CommonMethodParsing();
			newsFeeds=methodParsing.getNewsFeeds(post_response);
		} catch (Exception e) {
			e.printStackTrace(); 
		}
		return null;
	} 

	@Override
	protected void onPostExecute(Void result)  { 
		super.onPostExecute(result);
		try {
			// Hidden first so the indicator clears even if the adapter update throws.
			if (progressBar != null ) { progressBar.setVisibility(View.GONE); }  
			if(friendsActivityPage!=null)
			{
				// newsFeeds is null when the request or parsing failed; the page handles that
				// case.
				friendsActivityPage.updateAdapterOnLoadMore(newsFeeds);
			}else
			{
				friendsActivityPage.updateAdapterOnLoadMore(null);
			}
		} catch (Exception e){
			e.printStackTrace();
		}
	} 

	@Override 
	protected void onPreExecute() {  
		super.onPreExecute();
		// A null layout means no indicator is shown for this request.
		if(progressBar!=null)
		{
		progressBar.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void onProgressUpdate(String... values) { 
		// do nothing.
	}  

}
