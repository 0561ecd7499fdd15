/*
 * Fetches the comment list for one user challenge off the main thread and passes the parsed list
 * to CommentPage.adapterUpdate. onPreExecute shows a progress dialog on the given activity.
 * doInBackground posts the request and parses the reply. onPostExecute dismisses the dialog before
 * updating the page.
 */
package com.cydevel.asynctask;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;

import com.cydevel.fragments.CommentPage;
import com.cydevel.model.LoginUser;
import com.cydevel.service.CommonMethodParsing;
import com.cydevel.service.CommonPostMethod;

import java.util.ArrayList;

/**
 * Loads the comments of one user challenge and hands them to the comment page (null when there
 * are none or the request failed).
 */
public class CommentListAsyncTask extends
		AsyncTask<Void, String, Void> {
	private ProgressDialog progressDialog;
	private ArrayList<LoginUser> loginUsers;
	private String post_response = "";
	private String user_challenge_id = "";
	private CommentPage commentPage;
	private Activity activity;

	public CommentListAsyncTask(Activity activity, CommentPage commentPage, String user_challenge_id) {
		this.commentPage = commentPage;
		this.user_challenge_id = user_challenge_id;
		this.activity = activity;
	}

	@Override
	protected Void doInBackground(Void... arg0) {
		// Any exception from the request or the parsing is printed and swallowed, and loginUsers
		// stays null.
		try {
			CommonPostMethod postMethod = new CommonPostMethod();
			post_response = postMethod.getCommentList(user_challenge_id);
			Log.d("response=====", post_response);
			CommonMethodParsing methodParsing = new CommonMethodParsing();
			loginUsers = methodParsing.getCommentList(post_response);
		} catch (Exception e) {
			e.printStackTrace();

		}
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);
		// An exception thrown by the page update is printed here, not rethrown.
		try {
			if (progressDialog != null) {
				progressDialog.dismiss();
			}
			commentPage.adapterUpdate(loginUsers);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// The four-argument show makes the dialog indeterminate and not cancelable, so the screen
		// stays covered until onPostExecute dismisses it.
		progressDialog = ProgressDialog.show(activity, "",
				"Loading  ...", true);
	}

}
