/*
 * Submits the chosen best answers, held in an integer-keyed map, together with a flag string, then
 * reports the outcome on the main thread. The request goes through the same submit call that the
 * first challenge uses, and the reply is parsed as a status and message pair. On "success" a fixed
 * toast appears and the share screen reloads its answers through fourthChallengeGetAns, so the
 * view reflects what was just saved. Any other status shows the server message.
 */
package com.cydevel.asynctask;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.cydevel.MainActivity;
import com.cydevel.model.ChallengeForMeBean;
import com.cydevel.model.LoginUser;
import com.cydevel.service.CommonMethodParsing;
import com.cydevel.service.CommonPostMethod;
import com.cydevel.whoknownourfriends.WhoKnownOurAnswerShare;

import java.util.HashMap;

/**
 * Async-Task to submit the selected best answers.
 */
public class FourthChallengeBestAnsAsyncTask extends AsyncTask<Void, String, Void>
{
	private String post_response = "";
	private String user_name = "";
	private String password 		= "";
	/**
	 * Passed unchanged to the submit request alongside the map.
	 */
	String flag="";

	private ProgressDialog progressDialog;

	
	private LoginUser loginUser;
	private HashMap<Integer, ChallengeForMeBean> forMeBeanHashMap = null;
	private MainActivity activity ;
	private WhoKnownOurAnswerShare ourAnswerShare;

	public FourthChallengeBestAnsAsyncTask(WhoKnownOurAnswerShare ourAnswerShare,MainActivity activity,HashMap<Integer, ChallengeForMeBean> forMeBeanHashMap, String flag) {
		this.flag = flag;
		this.activity = activity;
		this.forMeBeanHashMap = forMeBeanHashMap;
		this.ourAnswerShare=ourAnswerShare;
	}

	@Override 
	protected Void doInBackground(Void... arg0) {
		try {
			CommonPostMethod postMethod = new CommonPostMethod();
			post_response =postMethod.userFirstChallengeSelectedAnsSubmit(forMeBeanHashMap,flag);
			Log.d("response=====",post_response);
			CommonMethodParsing methodParsing = new CommonMethodParsing();
			// Left null when anything above throws; onPostExecute then only dismisses the dialog.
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
					Toast.makeText(activity, "You are successfully saved answers", Toast.LENGTH_SHORT).show();
					if(ourAnswerShare!=null)
					{
						// Reloads the answers after the save; skipped when no share screen was
						// passed in.
						ourAnswerShare.fourthChallengeGetAns();
					}
				}else{
					Toast.makeText(activity, loginUser.getMessage(), Toast.LENGTH_SHORT).show();
				}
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
