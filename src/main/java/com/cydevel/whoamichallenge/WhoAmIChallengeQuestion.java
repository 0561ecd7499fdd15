/*
 * Walks the receiver through the who-am-i questions one page at a time and collects a typed answer
 * on each page. onCreate prefers the question list saved by getThirdChallengeQue and falls back to
 * the bundled array when that list is null or empty. Each Next click checks the answer and stores
 * it with a question number counted from 1. It then either moves the pager one page on or, on the
 * page at position 9, sends everything collected through one of two tasks chosen by
 * THIRD_CHALLENGE_USER_ANS_FLAG. Answers build up in questionAnsArray across clicks, so page order
 * is the order they are sent.
 */
package com.cydevel.whoamichallenge;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.cydevel.MainActivity;
import com.cydevel.R;
import com.cydevel.SwipeDetector;
import com.cydevel.adapter.WhoAmIChallengeQuestionAdapter;
import com.cydevel.asynctask.NewThirdChallengeUserAnsAsyncTask;
import com.cydevel.asynctask.ThirdChallengeUserAnsAsyncTask;
import com.cydevel.constant.ApiConstant;
import com.cydevel.constant.SharedPreferences;
import com.cydevel.model.ChallengeForMeBean;
import com.cydevel.model.FbUserBean;

import java.util.ArrayList;

public class WhoAmIChallengeQuestion extends Fragment implements View.OnClickListener {

	private SwipeDetector myPager;
	private SwipeDetector swipeDetector;
	private int mCurrentTabPosition = 0;
	private MainActivity mainActivity;
	private TextView mNextButton;
	private WhoAmIChallengeQuestionAdapter adapter;

	private ArrayList<FbUserBean> questionAnsArray = new ArrayList<FbUserBean>();
	private ThirdChallengeUserAnsAsyncTask thirdChallengeUserAnsAsyncTask = null;
	private NewThirdChallengeUserAnsAsyncTask ansAsyncTask = null;

	private ChallengeForMeBean challengeForMeBean = null;
	private String[] questionArray = null;
	private ArrayList<FbUserBean> questionUpdatedList = new ArrayList<FbUserBean>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mainActivity = (MainActivity) getActivity();
		challengeForMeBean = SharedPreferences.getChallengeUserData(getActivity());
		questionUpdatedList = SharedPreferences.getThirdChallengeQue(getActivity());

		if (questionUpdatedList != null) {
			if (questionUpdatedList.size() > 0) {
				// The array has ten slots, matching position 9 as the last page in onClick. With
				// fewer saved questions, the remaining slots stay null.
				String[] strings = new String[10];
				for (int i = 0; i < questionUpdatedList.size(); i++) {
					strings[i] = questionUpdatedList.get(i).getQuestion();
				}
				questionArray = strings;
			} else {
				questionArray = getActivity().getResources().getStringArray(R.array.third_challenge_array);
			}
		} else {
			this.questionArray = getActivity().getResources().getStringArray(R.array.third_challenge_array);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.who_am_i_challenge_questions, container, false);
		initiateUi(rootView);
		return rootView;
	}

	private void initiateUi(View view) {
		myPager = (SwipeDetector) view.findViewById(R.id.pager);
		// Swipe paging is turned off, so the Next button is the only way forward and answers
		// arrive in page order.
		myPager.setPagingEnabled(false);
		adapter = new WhoAmIChallengeQuestionAdapter(getActivity(), challengeForMeBean.getChallenger_image(),
				questionArray);
		// The adapter routes its Next button clicks to this fragment's onClick.
		adapter.setOnClickListner(this);
		myPager.setAdapter(adapter);
	}

	@Override
	public void onClick(View v) {

		mainActivity.allButtonOnClickSound();
		if (R.id.friends_challenge_next == v.getId()) {

			// the view carries its page position and the answer field as tags
			int position = (Integer) v.getTag();
			EditText editText = (EditText) v.getTag(R.id.friends_challenge_next);
			String ans = editText.getText().toString().trim();

			if (ans.equalsIgnoreCase("")) {
				Toast.makeText(getActivity(), "Please enter answer", Toast.LENGTH_LONG).show();
			} else {

				// Caps the list at ten answers. A click made once ten are stored adds nothing new.
				if (questionAnsArray.size() < 10) {
					FbUserBean fbUserBean = new FbUserBean();
					// Pages count from 0 but question numbers from 1, so the page at position 3 is
					// saved as question "4".
					fbUserBean.setQuestion(String.valueOf((position + 1)));
					fbUserBean.setAnswer(ans);
					fbUserBean.setUser_challenge_id(challengeForMeBean.getUser_challenge_id());
					questionAnsArray.add(fbUserBean);
				}

				// Position 9 is the tenth page. There the collected answers are sent instead of
				// moving on.
				if (position == 9) {

					// A flag of "1" uses the newer task, which also gets the challenge's user id
					// and the saved question list. Any other value uses the older task with just
					// the answers. Both tasks get null as their first argument.
					if (ApiConstant.THIRD_CHALLENGE_USER_ANS_FLAG.equalsIgnoreCase("1")) {

						ansAsyncTask = new NewThirdChallengeUserAnsAsyncTask(null, mainActivity, questionAnsArray,
								challengeForMeBean.getUser_id(), questionUpdatedList);
						ansAsyncTask.execute();

					} else {

						thirdChallengeUserAnsAsyncTask = new ThirdChallengeUserAnsAsyncTask(null, mainActivity,
								questionAnsArray);
						thirdChallengeUserAnsAsyncTask.execute();
					}
				} else {
					myPager.setCurrentItem(position + 1);
				}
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

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (mainActivity != null) {
			mainActivity.onResumeMainActivity();
		}
	}

}
