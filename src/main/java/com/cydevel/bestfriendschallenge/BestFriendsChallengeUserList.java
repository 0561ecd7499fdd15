/*
 * Lists the user's app friends so that one can be picked for the best friends challenge. When the
 * network is up, onCreateView starts UserFriendsListAsyncTask, which hands the list back through
 * successChallenge. successChallenge builds the adapter with this fragment as the click listener.
 * A challenge button click reads the row position from the button tag and keeps that friend in
 * selectedFriends. secondChallengeStartSuccessfully then saves the challenge data and opens
 * SecondChallengeQuestions. The invite text opens MainActivity's app invite dialog.
 */
package com.cydevel.bestfriendschallenge;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.cydevel.MainActivity;
import com.cydevel.R;
import com.cydevel.adapter.BestFriendsChallengeUserListAdapter;
import com.cydevel.asynctask.UserFriendsListAsyncTask;
import com.cydevel.constant.ApiConstant;
import com.cydevel.constant.SharedPreferences;
import com.cydevel.constant.Utils;
import com.cydevel.model.ChallengeForMeBean;
import com.cydevel.model.LoginUser;

import java.util.ArrayList;

/**
 * Lists the user's app friends for the best friends challenge. Picking a friend opens the
 * questions; the challenge is sent with the answers on the last page.
 */
public class BestFriendsChallengeUserList extends Fragment implements View.OnClickListener {

	private MainActivity mainActivity;
	private ListView mListview;
	private TextView mInviteButton;
	private BestFriendsChallengeUserListAdapter friendsAdapter;
	/**
	 * Set by successChallenge to the same list the adapter gets, so the row positions in the
	 * button tags index it directly.
	 */
	private ArrayList<LoginUser> loginUsers = null;
	private UserFriendsListAsyncTask userFriendsListAsyncTask = null;
	/**
	 * Holds the single picked friend. secondChallengeStartSuccessfully reads entry 0, so the list
	 * must be set before that call.
	 */
	private ArrayList<LoginUser> selectedFriends = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mainActivity = (MainActivity) getActivity();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.best_friends_challenge_userlist, container, false);
		mListview = (ListView) rootView.findViewById(R.id.best_friends_challenge_listview);
		mInviteButton = (TextView) rootView.findViewById(R.id.invite_friends);
		mInviteButton.setOnClickListener(this);
		if (Utils.isNetworkAvailable(getActivity())) {
			userFriendsListAsyncTask = new UserFriendsListAsyncTask(this, null, mainActivity);
			userFriendsListAsyncTask.execute();
		}
		return rootView;
	}

	/**
	 * The friend's id serves as both the challenge id and the user id; the answers are sent to
	 * that user from the questions screen.
	 */
	public void secondChallengeStartSuccessfully(String user_challenge_id) {
		ChallengeForMeBean challengeForMeBean = new ChallengeForMeBean();
		challengeForMeBean.setUser_challenge_id(user_challenge_id);
		challengeForMeBean.setUser_id(selectedFriends.get(0).getUserId());
		challengeForMeBean.setChallenger_image(selectedFriends.get(0).getImage());
		SharedPreferences.saveChallengeUserData(getActivity(), challengeForMeBean);
		ApiConstant.SECOND_CHALLENGE_USER_ANS_FLAG = "1";
		mainActivity.callDetailsFragment(new SecondChallengeQuestions(), ApiConstant.SECOND_CHALLENGE_QUESTION_TAG);
	}

	public void successChallenge(ArrayList<LoginUser> loginUsers) {
		this.loginUsers = loginUsers;
		friendsAdapter = new BestFriendsChallengeUserListAdapter(getActivity(), "", loginUsers);
		friendsAdapter.setOnClickListener(this);
		mListview.setAdapter(friendsAdapter);
	}

	@Override
	public void onClick(View v) {
		mainActivity.allButtonOnClickSound();
		if (v.getId() == R.id.challenge_btn) {
			// The tag must be the Integer row position into loginUsers; a tag of any other type
			// throws ClassCastException.
			int position = (Integer) v.getTag();
			selectedFriends = new ArrayList<>();
			selectedFriends.add(loginUsers.get(position));
			secondChallengeStartSuccessfully(selectedFriends.get(0).getUserId());
		}
		if (mInviteButton == v) {
			mainActivity.presentAppInviteDialog();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// Once a task is cancelled, AsyncTask calls onCancelled instead of onPostExecute, so the
		// list is not delivered after the fragment pauses. Passing true also interrupts the
		// running thread.
		if (userFriendsListAsyncTask != null) {
			userFriendsListAsyncTask.cancel(true);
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

}
