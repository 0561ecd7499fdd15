/*
 * Starts the fourth challenge by posting the user map and the question list, then passes the
 * server's answer to the leaderboard screen. onPreExecute shows the progress dialog, and
 * onPostExecute dismisses it before acting on the result. On a "success" status the parsed result
 * and the image string go to startAndGiven; any other status has its server message shown as a
 * toast.
 */
package com.cydevel.asynctask;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.cydevel.MainActivity;
import com.cydevel.model.FbUserBean;
import com.cydevel.model.LoginUser;
import com.cydevel.service.CommonMethodParsing;
import com.cydevel.service.CommonPostMethod;
import com.cydevel.whoknownourfriends.WhoKnownOurLeaderBoard;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Async-Task to start the fourth challenge.
 */
public class FourthChallengeStartAsyncTask extends AsyncTask<Void, String, Void>
{
	private String post_response = "";
	private ProgressDialog progressDialog;
	private ArrayList<FbUserBean> updateQuestion = null;
	private HashMap<String, LoginUser> userHashMap;
	private WhoKnownOurLeaderBoard ourLeaderBoard;
	private LoginUser loginUser;
	/**
	 * Not sent with the request; it is only forwarded to the leaderboard screen on success.
	 */
	private String image = "";
	private MainActivity activity ;

	public FourthChallengeStartAsyncTask(MainActivity activity,WhoKnownOurLeaderBoard ourLeaderBoard,HashMap<String, LoginUser> userHashMap,String image,ArrayList<FbUserBean> updateQuestion) {
		this.image = image;
		this.updateQuestion = updateQuestion;
		this.activity = activity;
		this.ourLeaderBoard = ourLeaderBoard; 
		this.userHashMap=userHashMap;
	}

	@Override 
	protected Void doInBackground(Void... arg0) {
		try {
			CommonPostMethod postMethod = new CommonPostMethod();
			post_response =postMethod.fourthChallengeStart(userHashMap,updateQuestion); Log.d("response=====",post_response);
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
			// When the background step failed, loginUser is null and this call throws into the
			// catch below, so neither the leaderboard call nor the toast is reached.
			if (loginUser.getStatus().equalsIgnoreCase("success")) {
				ourLeaderBoard.startAndGiven(loginUser,image);
			}else{
				Toast.makeText(activity, loginUser.getMessage(), Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e){
			e.printStackTrace();
		}
	} 

	@Override 
	protected void onPreExecute() {  
		super.onPreExecute();
		progressDialog = ProgressDialog.show(activity, "","Loading  ...", true);
	}

	@Override
	protected void onProgressUpdate(String... values) { 
		// do nothing.
	}  

}
