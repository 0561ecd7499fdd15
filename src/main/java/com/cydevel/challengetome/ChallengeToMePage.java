package com.cydevel.challengetome;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.cydevel.MainActivity;
import com.cydevel.R;
import com.cydevel.adapter.ChallengeToMeAdapter;
import com.cydevel.asynctask.AcceptsAsyncTask;
import com.cydevel.bestfriendschallenge.SecondChallengeQuestions;
import com.cydevel.constant.ApiConstant;
import com.cydevel.constant.SharedPreferences;
import com.cydevel.constant.Utils;
import com.cydevel.friendschallenge.FriendsChallengeQuestion;
import com.cydevel.frindstestimony.FriendsTestimonyQuestion;
import com.cydevel.model.ChallengeForMeBean;
import com.cydevel.model.FbUserBean;
import com.cydevel.model.LoginUser;
import com.cydevel.model.UpdateQuestionBean;
import com.cydevel.service.CommonMethodParsing;
import com.cydevel.service.CommonPostMethod;
import com.cydevel.whoamichallenge.ThirdChallengeReceiverPage;
import com.cydevel.whoknownourfriends.WhoKnownOurAnswerShare;
import com.cydevel.whoknownourfriends.WhoKnownOurQuestion;

import java.util.ArrayList;

/**
 * Challenges sent to the user (the bell). Accept opens the answer screen of that challenge,
 * decline removes the row; a judge row opens the answers to judge.
 */
public class ChallengeToMePage extends Fragment implements View.OnClickListener {

	private MainActivity mainActivity;
	private ListView mListView;
	private TextView no_data_found_text;
	private ChallengeToMeAdapter challengeToMeAdapter;
	private ChallengeForMeTask challengeForMeTask = null;

	static ChallengeToMePage challengeToMePage;

	public static ChallengeToMePage getMyChallengeReference() {
		return challengeToMePage;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mainActivity = (MainActivity) getActivity();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.challenge_to_me, container, false);
		mListView = (ListView) rootView.findViewById(R.id.challenge_to_me);
		no_data_found_text = (TextView) rootView.findViewById(R.id.no_data_found_text);
		refreshChallengeToMeData();
		challengeToMePage = this;
		// A later click on the bell or its counter reloads this page (MainActivity.callParticularFragment).
		ApiConstant.ON_NOTIFICATION_BELL_CLICK_FLAG = 1;
		return rootView;
	}

	public void refreshChallengeToMeData() {
		no_data_found_text.setVisibility(View.VISIBLE);
		if (Utils.isNetworkAvailable(mainActivity)) {
			no_data_found_text.setText(ApiConstant.WAITING_FOR_RESULT);
			challengeForMeTask = new ChallengeForMeTask();
			challengeForMeTask.execute();
		} else {
			no_data_found_text.setText(ApiConstant.NOT_FOUND_MESSAGE);
		}
	}

	private void setAdapter(ArrayList<ChallengeForMeBean> challengeForMeBeans) {
		if (challengeForMeBeans == null)
			challengeForMeBeans = new ArrayList<ChallengeForMeBean>();
		mainActivity.setChallengeForMeBeans(challengeForMeBeans);
		challengeToMeAdapter = new ChallengeToMeAdapter(mainActivity, challengeForMeBeans);
		challengeToMeAdapter.setOnClickListener(this);
		mListView.setAdapter(challengeToMeAdapter);
		no_data_found_text.setText(ApiConstant.NOT_FOUND_MESSAGE);
		no_data_found_text.setVisibility(challengeForMeBeans.isEmpty() ? View.VISIBLE : View.GONE);
	}

	@Override
	public void onClick(View v) {
		int pos = (Integer) v.getTag();
		ChallengeForMeBean bean = mainActivity.getChallengeForMeBeans().get(pos);
		if (v.getId() == R.id.btn1) {
			mainActivity.allAccepteOnClickSound();
			// A judge row and an accepted row that is not answered yet open directly.
			if (bean.getUser_type().equalsIgnoreCase(ApiConstant.JUDGE)
					|| bean.getChallenge_status().equalsIgnoreCase(ApiConstant.ACCEPT)) {
				openChallenge(bean);
			} else {
				new AcceptsAsyncTask(this, mainActivity, bean.getUser_challenge_id(), ApiConstant.ACCEPT).execute();
			}
		}
		if (v.getId() == R.id.btn2) {
			mainActivity.allDeclineOnClickSound();
			new AcceptsAsyncTask(this, mainActivity, bean.getUser_challenge_id(), ApiConstant.DECLINE).execute();
		}
	}

	/**
	 * loginUser is null when the request failed; the task has already shown its message.
	 */
	public void successAccepts(LoginUser loginUser, String challenge_status, String user_challenge_id) {
		if (loginUser == null)
			return;
		if (!loginUser.getStatus().equalsIgnoreCase("success")) {
			Toast.makeText(mainActivity, loginUser.getMessage(), Toast.LENGTH_SHORT).show();
			return;
		}
		ArrayList<ChallengeForMeBean> beans = mainActivity.getChallengeForMeBeans();
		for (int i = 0; i < beans.size(); i++) {
			ChallengeForMeBean bean = beans.get(i);
			if (bean.getUser_challenge_id().equalsIgnoreCase(user_challenge_id)) {
				if (challenge_status.equalsIgnoreCase(ApiConstant.DECLINE)) {
					beans.remove(i);
				} else {
					bean.setChallenge_status(ApiConstant.ACCEPT);
					openChallenge(bean);
				}
				break;
			}
		}
		challengeToMeAdapter.notifyDataSetChanged();
		no_data_found_text.setVisibility(beans.isEmpty() ? View.VISIBLE : View.GONE);
	}

	/**
	 * Saves the challenge for the answer screen and sets the flags that screen reads to know it
	 * answers a received challenge.
	 */
	private void openChallenge(ChallengeForMeBean bean) {
		String challengeId = bean.getChallenge_id();
		// The answers request reads the id, which the list reply does not carry.
		bean.setId(bean.getUser_challenge_id());
		SharedPreferences.saveChallengeUserData(mainActivity, bean);
		if (bean.getUser_type().equalsIgnoreCase(ApiConstant.JUDGE)) {
			mainActivity.callDetailsFragment(new WhoKnownOurAnswerShare(), ApiConstant.WHO_KNOWN_QUESTION_SHARE_FRAGMENT_TAG);
		} else if (challengeId.equalsIgnoreCase("1")) {
			ApiConstant.QUESTION_SHOW_FLAG_ON_START_CHALLENGE = "55";
			mainActivity.callDetailsFragment(new FriendsChallengeQuestion(), ApiConstant.FRIEND_CHALLENGE_QUESTION_TAG);
		} else if (challengeId.equalsIgnoreCase("2")) {
			// The user's own edited questions must not replace the received ones.
			SharedPreferences.saveSecondChallengeQue(mainActivity, new ArrayList<UpdateQuestionBean>());
			ApiConstant.SECOND_CHALLENGE_USER_ANS_FLAG = "2";
			mainActivity.callDetailsFragment(new SecondChallengeQuestions(), ApiConstant.SECOND_CHALLENGE_QUESTION_TAG);
		} else if (challengeId.equalsIgnoreCase("3")) {
			ApiConstant.THIRD_CHALLENGE_USER_ANS_FLAG = "2";
			mainActivity.callDetailsFragment(new ThirdChallengeReceiverPage(), ApiConstant.WHO_AM_I_CHALLENGE_QUESTION_TAG);
		} else if (challengeId.equalsIgnoreCase("4")) {
			SharedPreferences.saveFourthChallengeQue(mainActivity, new ArrayList<FbUserBean>());
			ApiConstant.FOURTH_CHALLENGE_USER_ANS_FLAG = "2";
			mainActivity.callDetailsFragment(new WhoKnownOurQuestion(), ApiConstant.WHO_KNOWN_QUESTION_FRAGMENT_TAG);
		} else if (challengeId.equalsIgnoreCase("5")) {
			// The second-challenge flag is checked first when the answers are posted.
			ApiConstant.SECOND_CHALLENGE_USER_ANS_FLAG = "";
			ApiConstant.FIFTH_CHALLENGE_USER_ANS_FLAG = "2";
			mainActivity.callDetailsFragment(new FriendsTestimonyQuestion(), ApiConstant.FRIENDS_TESTIMONY_QUESTION_TAG);
		}
	}

	@Override
	public void onStop() {
		super.onStop();
		mainActivity.onStopMainActivity();
	}

	@Override
	public void onResume() {
		super.onResume();
		mainActivity.onResumeMainActivity();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (challengeForMeTask != null) {
			challengeForMeTask.cancel(true);
			challengeForMeTask = null;
		}
		if (challengeToMePage == this)
			challengeToMePage = null;
	}

	private class ChallengeForMeTask extends AsyncTask<Void, String, ArrayList<ChallengeForMeBean>> {

		@Override
		protected ArrayList<ChallengeForMeBean> doInBackground(Void... arg0) {
			String post_response = new CommonPostMethod().challengeForMe();
			return new CommonMethodParsing().challengeForMeParse(post_response);
		}

		@Override
		protected void onPostExecute(ArrayList<ChallengeForMeBean> result) {
			setAdapter(result);
		}
	}
}
