/*
 * Fetches the user's achievement data in the background and passes the parsed FbUserBean to
 * AchievementPage for display. A modal progress dialog is shown before the request and dismissed
 * when it finishes. The background step takes no arguments and returns nothing, so the bean
 * reaches the UI thread through the achievementBean field. A missing result and an exception while
 * updating the page both end in the same "Server error!" toast.
 */
package com.cydevel.asynctask;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.cydevel.fragments.AchievementPage;
import com.cydevel.model.FbUserBean;
import com.cydevel.service.CommonMethodParsing;
import com.cydevel.service.CommonPostMethod;

public class AchievementPageAsyncTask extends
		AsyncTask<Void, String, Void> {
	private ProgressDialog progressDialog;
	private FbUserBean achievementBean;
	private String post_response = "";
	private Activity activity;
	private AchievementPage achievementPage;

	public AchievementPageAsyncTask(AchievementPage achievementPage, Activity activity) {
		this.activity = activity;
		this.achievementPage = achievementPage;
	}

	@Override
	protected Void doInBackground(Void... arg0) {
		try {
			CommonPostMethod postMethod = new CommonPostMethod();
			post_response = postMethod.getAchievement();
			Log.d("response=====", post_response);
			CommonMethodParsing methodParsing = new CommonMethodParsing();
			// On any failure achievementBean stays null, and onPostExecute then leaves the adapter
			// untouched.
			achievementBean = methodParsing.getAchievement(post_response);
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
			
			// A null bean means no data arrived, so the adapter is not updated.
			if(achievementBean!=null){
				// onPostExecute runs on the UI thread, so the page can change its views directly
				// here.
				achievementPage.updateAdapter(achievementBean);
			}else{
				Toast.makeText(activity, "Server error!", Toast.LENGTH_LONG).show();
			}
		} catch (Exception e) {
			Toast.makeText(activity, "Server error!", Toast.LENGTH_LONG).show();
			e.printStackTrace();
		}
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// The dialog is indeterminate and has an empty title. It stays up until onPostExecute
		// dismisses it.
		progressDialog = ProgressDialog.show(activity, "",
				"Loading  ...", true);
	}

	@Override
	protected void onProgressUpdate(String... values) {
	}

}
