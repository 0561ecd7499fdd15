/*
 * Asks the user questions about the challenger one pager page at a time, then submits the typed
 * answers. onCreate takes the question texts from the stored challenge or from the resource array,
 * and initiateUi binds them to a non-swipeable pager whose Next button reports to onClick. Each
 * non-blank answer is appended with its 1-based question number, and the answer on page 9 sends
 * the whole list through FirstChallengeUserAnswerAsyncTask. The static start flag is cleared on
 * stop.
 */
package com.cydevel.friendschallenge;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import com.cydevel.MainActivity;
import com.cydevel.R;
import com.cydevel.SwipeDetector;
import com.cydevel.adapter.FirstChallengeQuestionAdapter;
import com.cydevel.asynctask.FirstChallengeUserAnswerAsyncTask;
import com.cydevel.constant.ApiConstant;
import com.cydevel.constant.SharedPreferences;
import com.cydevel.model.ChallengeForMeBean;
import com.cydevel.model.FbUserBean;

import java.util.ArrayList;

public class FriendsChallengeQuestion extends Fragment implements
		View.OnClickListener {

	private SwipeDetector myPager, swipeDetector;

	private FirstChallengeQuestionAdapter adapter;

	private MainActivity mainActivity;

	private ArrayList<FbUserBean> questionAnsArray = new ArrayList<FbUserBean>();

	private int mCurrentTabPosition = 0;

	private FirstChallengeUserAnswerAsyncTask firstChallengeUserAnswerAsyncTask = null;
	private String[] questionArray = null;
	private ChallengeForMeBean challengeForMeBean = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		mainActivity = (MainActivity) getActivity();

		challengeForMeBean = SharedPreferences.getChallengeUserData(mainActivity);
		
		// Stored questions are used only when the challenge is dynamic and the shared start flag
		// holds that literal; otherwise the resource array is used.
		if (challengeForMeBean.getIs_dynamic_questions().equalsIgnoreCase("1") 
				&& ApiConstant.QUESTION_SHOW_FLAG_ON_START_CHALLENGE
				.equalsIgnoreCase("55")) {

			ArrayList<FbUserBean> questionArray = new ArrayList<FbUserBean>();
			ArrayList<String> strings = challengeForMeBean.getQuestionArray();
			String[] questionStringArray = new String[strings.size()];
			
			for (int i = 0; i < strings.size(); i++) {
				FbUserBean userBean = new FbUserBean();
				userBean.setOption_1(strings.get(i));
				questionArray.add(userBean);
				questionStringArray[i] = strings.get(i);
			}

			// Only the plain string copy is kept in the field.
			this.questionArray = questionStringArray;
			
		} else {
			String questionArray[] = getActivity().getResources().getStringArray(
					R.array.first_challenge_array);
			
			this.questionArray = questionArray;
			
		}

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View rootView = inflater.inflate(R.layout.friends_challenge_questions,
				container, false);

		initiateUi(rootView);

		return rootView;
	}

	private void initiateUi(View view) {

		myPager = (SwipeDetector) view.findViewById(R.id.pager);
		// With paging off, only the Next handler moves between questions.
		myPager.setPagingEnabled(false);
		adapter = new FirstChallengeQuestionAdapter(getActivity(),
				challengeForMeBean.getChallenger_image(), questionArray);
		adapter.setOnClickListner(this);
		myPager.setAdapter(adapter);

		mainActivity.onChallengeStartMessage(
				getResources().getString(R.string.app_name),
				"Be careful these questions about your friend  who has sent the challenge");
	}

	@Override
	public void onClick(View v) {

		mainActivity.allButtonOnClickSound();

		if (R.id.friends_challenge_next == v.getId()) {

			// The plain tag holds the page index, and the tag keyed by friends_challenge_next
			// holds that page's EditText.
			int position = (Integer) v.getTag();
			EditText ety = (EditText) v.getTag(R.id.friends_challenge_next);
			String answer = ety.getText().toString().trim();

			if (answer.equalsIgnoreCase("")) {
				Toast.makeText(getActivity(), "Please enter answer",
						Toast.LENGTH_LONG).show();
			} else {

				// Capped at ten entries. Each accepted answer is stored with question number
				// position + 1, so page 0 becomes "1".
				if (questionAnsArray.size() < 10) {

					FbUserBean answerBean = new FbUserBean();
					answerBean.setQuestion(String.valueOf((position + 1)));
					answerBean.setAnswer(answer);
					answerBean.setUser_challenge_id(challengeForMeBean
							.getUser_challenge_id());
					questionAnsArray.add(answerBean);

				}

				// Page 9 is the last one: its answer is stored first, then the keyboard is hidden
				// and all collected answers are sent.
				if (position == 9) {
					mainActivity.hideKeybord(ety);
					firstChallengeUserAnswerAsyncTask = new FirstChallengeUserAnswerAsyncTask(
							mainActivity, questionAnsArray);
					firstChallengeUserAnswerAsyncTask.execute();

				} else {

					myPager.setCurrentItem(position + 1);
				}

			}

		}
	}

	@Override
	public void onPause() {
		super.onPause();

		// Leaving the screen cancels a pending submission, interrupting it if it is running.
		if (firstChallengeUserAnswerAsyncTask != null) {
			firstChallengeUserAnswerAsyncTask.cancel(true);
		}
	}

	public void onStop() {
		super.onStop();

		// Clears the static flag so a later instance uses resource questions unless the flag is
		// set again.
		ApiConstant.QUESTION_SHOW_FLAG_ON_START_CHALLENGE = "";

		mainActivity.onStopMainActivity();

	}

	public void onResume() {
		super.onResume();

		mainActivity.onResumeMainActivity();

	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		if (mainActivity != null) {

			mainActivity.onResumeMainActivity();
		}
	}
}
