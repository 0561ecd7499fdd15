/*
 * Loads the points of the user's friends for LeaderBoardPage. onPreExecute puts up a progress
 * dialog on the given activity. doInBackground requests the points and parses them into FbUserBean
 * entries. onPostExecute dismisses the dialog and passes the list to adapterUpdate.
 */
package com.cydevel.asynctask;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;

import com.cydevel.fragments.LeaderBoardPage;
import com.cydevel.model.FbUserBean;
import com.cydevel.service.CommonMethodParsing;
import com.cydevel.service.CommonPostMethod;

import java.util.ArrayList;

/**
 * Fetches the friends' points and hands the list to the leader board page.
 */
public class LeaderBoardAsyncTask extends
		AsyncTask<Void, String, Void> {
	private ProgressDialog progressDialog;
	private ArrayList<FbUserBean> pointList;
	private String post_response = "";
	private Activity activity;
	private LeaderBoardPage leaderBoardPage;

	public LeaderBoardAsyncTask(Activity activity, LeaderBoardPage leaderBoardPage) {
		this.activity = activity;
		this.leaderBoardPage = leaderBoardPage;
	}

	@Override
	protected Void doInBackground(Void... arg0) {
		// Any exception from the request or the parser is printed and swallowed, so pointList
		// stays null.
		try {
			CommonPostMethod postMethod = new CommonPostMethod();
			post_response = postMethod.getPoints();
			Log.d("response=====", post_response);
			CommonMethodParsing methodParsing = new CommonMethodParsing();
			pointList = methodParsing.getFriendPointList(post_response);
		} catch (Exception e) {
			e.printStackTrace();

		}
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);
		// The try also covers the page update, so an exception thrown there is printed rather than
		// propagated.
		try {
			if (progressDialog != null) {
				progressDialog.dismiss();
			}
			
			// adapterUpdate calls size() on the list, so a failed fetch is not passed on.
			if(pointList!=null){
				leaderBoardPage.adapterUpdate(pointList);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		progressDialog = ProgressDialog.show(activity, "",
				"Loading  ...", true);
	}

}
