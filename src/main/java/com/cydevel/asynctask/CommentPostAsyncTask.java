/*
 * Posts a comment on a user challenge in the background. Once the server replies, it reloads the
 * CommentPage's comment list and shows the server's message. The constructor stores the challenge
 * id and the comment text. doInBackground sends them and parses the reply into a LoginUser, which
 * onPostExecute reads on the UI thread after closing the progress dialog.
 */
package com.cydevel.asynctask;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.cydevel.fragments.CommentPage;
import com.cydevel.model.LoginUser;
import com.cydevel.service.CommonMethodParsing;
import com.cydevel.service.CommonPostMethod;

public class CommentPostAsyncTask extends
		AsyncTask<Void, String, Void> {
	private ProgressDialog progressDialog;
	private LoginUser loginUser;
	private String post_response = "";
	private String user_challenge_id = "";
	private int pos = 0;
	private String comment = "";
	private CommentPage commentPage;
	private Activity activity;

	public CommentPostAsyncTask(Activity activity, CommentPage commentPage, String user_challenge_id, String comment) {
		this.pos = pos;
		this.commentPage = commentPage;
		this.user_challenge_id = user_challenge_id;
		this.activity = activity;
		this.comment = comment;
	}

	@Override
	protected Void doInBackground(Void... arg0) {
		try {
			CommonPostMethod postMethod = new CommonPostMethod();
			post_response = postMethod.postComment(user_challenge_id, comment);
			Log.d("response=====", post_response);
			CommonMethodParsing methodParsing = new CommonMethodParsing();
			// The reply goes through the same parser used for login responses. An exception here
			// leaves loginUser null.
			loginUser = methodParsing.userLoginResponse(post_response);
		} catch (Exception e) {
			e.printStackTrace();

		}
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);
		try {
			if (progressDialog != null) {
				progressDialog.dismiss();
			}
			
			if(loginUser!=null){
				// Any parsed reply triggers getCommentList; its status is not checked first.
				commentPage.getCommentList();
			}
			Toast.makeText(activity, loginUser.getMessage(), Toast.LENGTH_SHORT).show();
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

	@Override
	protected void onProgressUpdate(String... values) {
	}

}
