/*
 * Shows a read-only list of challenge questions, with a footer holding a start button and an
 * edit-answers button. The global flag ApiConstant.QUESTION_SHOW_FLAG_ON_START_CHALLENGE picks the
 * question set and the background colour when the view is built. The click handler reads the same
 * flag again to choose which question fragment to open. The click handler and the stop and resume
 * hooks all use the MainActivity stored in onCreate, so onCreate has to run first.
 */
package com.cydevel.whoamichallenge;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.cydevel.MainActivity;
import com.cydevel.R;
import com.cydevel.adapter.QuestionAdapterOnStartChallenge;
import com.cydevel.constant.ApiConstant;
import com.cydevel.constant.SharedPreferences;
import com.cydevel.constant.Utils;
import com.cydevel.friendschallenge.EditAnswerPage;
import com.cydevel.friendschallenge.FriendsChallengeQuestion;
import com.cydevel.frindstestimony.FriendsTestimonyQuestion;

public class ThirdChallengeAllQuestionShowPage extends Fragment implements View.OnClickListener {

	private MainActivity mainActivity;
	private ListView mListView;
	private Button mStartChallenge, mEditAnsButton;
	private QuestionAdapterOnStartChallenge startChallenge;
	private LinearLayout layout_bg;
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
		layout_bg = (LinearLayout) view.findViewById(R.id.layout_bg);
		// A flag of "1" (compared ignoring case) selects the first challenge questions on the
		// settings background. Any other value selects the fifth challenge set on the orange
		// background.
		if (ApiConstant.QUESTION_SHOW_FLAG_ON_START_CHALLENGE.equalsIgnoreCase("1")) {
			strings = getActivity().getResources().getStringArray(R.array.first_challenge_array);
			layout_bg.setBackgroundColor((getActivity().getResources().getColor(R.color.settings_bg)));
		} else {
			strings = getActivity().getResources().getStringArray(R.array.fifth_challenge_array);
			layout_bg.setBackgroundColor(getActivity().getResources().getColor(R.color.friends_testimony_orange));
		}

		View view1 = getActivity().getLayoutInflater().inflate(R.layout.footer_challenge_start, null);
		mStartChallenge = (Button) view1.findViewById(R.id.start_challenge);
		mEditAnsButton = (Button) view1.findViewById(R.id.edit_and_btn);
		mStartChallenge.setOnClickListener(this);
		mEditAnsButton.setOnClickListener(this);
		// On older Android versions a ListView only accepts footers added before setAdapter, so
		// this call has to come before the adapter is set below. The buttons scroll with the list
		// rather than staying fixed.
		mListView.addFooterView(view1);

		startChallenge = new QuestionAdapterOnStartChallenge(getActivity(), strings);
		mListView.setAdapter(startChallenge);
	}

	@Override
	public void onClick(View v) {

		mainActivity.allButtonOnClickSound();

		if (v == mStartChallenge) {
			if (ApiConstant.QUESTION_SHOW_FLAG_ON_START_CHALLENGE.equalsIgnoreCase("1")) {

				Fragment fragment = new FriendsChallengeQuestion();
				// The last argument is "1" here and "5" in the other branch, matching the first
				// and fifth question sets loaded in initiateUi.
				Utils.dialogBox(mainActivity, fragment, ApiConstant.FRIENDS_CHALLENGE_FRAGMENT_TAG,
						ApiConstant.ALERT_TITLE, "1");

			} else {
				// The points check guards only the non-"1" path. A user with 49 points gets the
				// failure message, while one with 50 or more gets the question dialog.
				if (SharedPreferences.getUserPoints(getActivity()) >= 50) {

					Fragment fragment = new FriendsTestimonyQuestion();
					Utils.dialogBox(mainActivity, fragment, ApiConstant.FRIENDS_TESTIMONY_QUESTION_TAG,
							ApiConstant.ALERT_TITLE, "5");
				} else {
					mainActivity
							.onChallengeStartMessage(
									ApiConstant.FAILED,
									"For playing this challenge the user will have at least 50 points in his account then only he will be able to play this");
				}
			}
		}
		// This is not an else-if, but the two buttons are different views, so at most one branch
		// runs per click.
		if (v == mEditAnsButton) {
			Fragment fragment = new EditAnswerPage();
			mainActivity.callDetailsFragment(fragment, ApiConstant.EDIT_ANS_FRAGMENT_TAG);
		}
	}

	@Override
	public void onStop() {
		super.onStop();
		// Each lifecycle change is passed on to MainActivity's matching hook.
		mainActivity.onStopMainActivity();
	}

	@Override
	public void onResume() {
		super.onResume();
		mainActivity.onResumeMainActivity();
	}

}
