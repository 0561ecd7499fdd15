/*
 * Lists the questions of the chosen challenge, with a footer holding the Start and Edit buttons.
 * The challenge comes from the global ApiConstant.QUESTION_SHOW_FLAG_ON_START_CHALLENGE, read both
 * when the UI is built and on each click. The shown questions and the button targets therefore
 * agree only if the flag does not change in between. Start clears the saved custom questions for
 * that challenge and opens its friend list or leader board screen. Edit opens
 * SecondChallengeUpdateQuestion for challenge "2" and EditAnswerPage otherwise.
 */
package com.cydevel.bestfriendschallenge;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import com.cydevel.MainActivity;
import com.cydevel.R;
import com.cydevel.adapter.QuestionAdapterOnStartChallenge;
import com.cydevel.constant.ApiConstant;
import com.cydevel.constant.SharedPreferences;
import com.cydevel.friendschallenge.EditAnswerPage;
import com.cydevel.model.FbUserBean;
import com.cydevel.model.UpdateQuestionBean;
import com.cydevel.whoamichallenge.WhoAmIChallengeUserFriendList;
import com.cydevel.whoknownourfriends.WhoKnownOurLeaderBoard;

import java.util.ArrayList;

/**
 * Shows the question list before challenge "2", "3" or "4" starts, as chosen by
 * ApiConstant.QUESTION_SHOW_FLAG_ON_START_CHALLENGE. Start goes to the friend choice with the
 * default questions, Edit to the question editor.
 */
public class QuestionsShowOnSecondStartChallenge extends Fragment implements View.OnClickListener {

	private MainActivity mainActivity;
	private ListView mListView;
	private Button mStartChallenge, mEditAnsButton;
	private QuestionAdapterOnStartChallenge startChallenge;
	/**
	 * Question texts shown in the list, picked from a resource array in initiateUi according to
	 * the challenge flag.
	 */
	private String[] strings = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mainActivity = (MainActivity) getActivity();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.question_show_on_start_challenge, container, false);
		initiateUi(rootView);
		return rootView;
	}

	private void initiateUi(View view) {
		mListView = (ListView) view.findViewById(R.id.question_view_listview);
		// Any value other than "3" or "4", including "2", falls back to the second challenge
		// questions; the comparison ignores case.
		if (ApiConstant.QUESTION_SHOW_FLAG_ON_START_CHALLENGE.equalsIgnoreCase("3")) {
			strings = getActivity().getResources().getStringArray(R.array.third_challenge_array);
		} else if (ApiConstant.QUESTION_SHOW_FLAG_ON_START_CHALLENGE.equalsIgnoreCase("4")) {
			strings = getActivity().getResources().getStringArray(R.array.fourth_challenge_array);
		} else {
			strings = getActivity().getResources().getStringArray(R.array.second_challenge_array);
		}

		View view1 = getActivity().getLayoutInflater().inflate(R.layout.footer_challenge_start, null);
		mStartChallenge = (Button) view1.findViewById(R.id.start_challenge);
		mEditAnsButton = (Button) view1.findViewById(R.id.edit_and_btn);
		mStartChallenge.setOnClickListener(this);
		mEditAnsButton.setOnClickListener(this);
		// addFooterView comes before setAdapter because older Android releases reject footers
		// added after an adapter has been set.
		mListView.addFooterView(view1);

		// The adapter gets only the question strings; Start and Edit live in the footer, not in
		// adapter rows.
		startChallenge = new QuestionAdapterOnStartChallenge(getActivity(), strings);
		mListView.setAdapter(startChallenge);
	}

	@Override
	public void onClick(View v) {
		mainActivity.allButtonOnClickSound();
		// Start uses the default questions, so questions saved by an earlier edit are cleared.
		if (v == mStartChallenge) {
			if (ApiConstant.QUESTION_SHOW_FLAG_ON_START_CHALLENGE.equalsIgnoreCase("3")) {
				// The type of the saved question list differs by challenge: FbUserBean for "3" and
				// "4", UpdateQuestionBean for the second.
				SharedPreferences.saveThirdChallengeQue(getActivity(), new ArrayList<FbUserBean>());
				mainActivity.callDetailsFragment(new WhoAmIChallengeUserFriendList(), ApiConstant.WHO_AM_I_FRIENDS_LIST_TAG);
			} else if (ApiConstant.QUESTION_SHOW_FLAG_ON_START_CHALLENGE.equalsIgnoreCase("4")) {
				SharedPreferences.saveFourthChallengeQue(getActivity(), new ArrayList<FbUserBean>());
				mainActivity.callDetailsFragment(new WhoKnownOurLeaderBoard(), ApiConstant.WHO_KNOWN_LEADER_FRAGMENT_TAG);
			} else {
				SharedPreferences.saveSecondChallengeQue(getActivity(), new ArrayList<UpdateQuestionBean>());
				mainActivity.callDetailsFragment(new BestFriendsChallengeUserList(), ApiConstant.SECOND_CHALLENGE_FRIENDS_LIST_TAG);
			}
		}
		// Edit checks for "2" while Start checks for "3" and "4". With an unknown flag, Start goes
		// to the second challenge friend list but Edit goes to EditAnswerPage.
		if (v == mEditAnsButton) {
			if (ApiConstant.QUESTION_SHOW_FLAG_ON_START_CHALLENGE.equalsIgnoreCase("2")) {
				mainActivity.callDetailsFragment(new SecondChallengeUpdateQuestion(), ApiConstant.EDIT_ANS_FOR_SECOND_CHALLENGE_FRAGMENT_TAG);
			} else {
				mainActivity.callDetailsFragment(new EditAnswerPage(), ApiConstant.EDIT_ANS_FRAGMENT_TAG);
			}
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
