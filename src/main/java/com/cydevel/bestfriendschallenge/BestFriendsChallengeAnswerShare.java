/*
 * Shows the outcome of a best friends challenge the user sent. onCreate reads the saved challenge
 * data from preferences. When the network is up, onCreateView starts UserChallengeAnswerAsyncTask
 * with the challenge id and the clicked item position. That task calls getMyChallengesArray, which
 * rebuilds the layout with one row per answer and adds a footer with the score. The footer's yes
 * button opens MainActivity's share dialog, and its no button goes back. onStop and onResume are
 * forwarded to MainActivity.
 */
package com.cydevel.bestfriendschallenge;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cydevel.MainActivity;
import com.cydevel.R;
import com.cydevel.asynctask.UserChallengeAnswerAsyncTask;
import com.cydevel.constant.ApiConstant;
import com.cydevel.constant.SharedPreferences;
import com.cydevel.constant.Utils;
import com.cydevel.model.ChallengeForMeBean;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * Result of a best friends challenge the user sent: both answers to every question and the
 * friend's score, with share and back buttons.
 */
public class BestFriendsChallengeAnswerShare extends Fragment implements View.OnClickListener {

	private MainActivity mainActivity;
	private LinearLayout mLinearLayout;
	private Button mYesBtn, mNoBtn;
	/**
	 * Counts how often the share dialog was opened from this screen; it is passed before being
	 * incremented, so the first call gets 0.
	 */
	private int countFlag = 0;
	private ChallengeForMeBean forMeBean = new ChallengeForMeBean();
	private UserChallengeAnswerAsyncTask challengeAnswerAsyncTask = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mainActivity = (MainActivity) getActivity();
		forMeBean = SharedPreferences.getChallengeUserData(getActivity());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.who_known_our_friend_ans_share, container, false);
		mLinearLayout = (LinearLayout) view.findViewById(R.id.who_known_our_friend_ans_share_ll);
		if (Utils.isNetworkAvailable(getActivity())) {
			challengeAnswerAsyncTask = new UserChallengeAnswerAsyncTask(null, this, null, mainActivity, forMeBean.getId(), forMeBean.getMy_challenge_click_item_position());
			challengeAnswerAsyncTask.execute();
		}
		return view;
	}

	/**
	 * Each inner list holds the two answers to one question: the user's and the friend's. An
	 * answer marked "Yes" counts as a point for the friend.
	 */
	public void getMyChallengesArray(List<ArrayList<ChallengeForMeBean>> challengeAnsArray) {
		// Cleared first so that a repeated call replaces the rows instead of appending to them.
		mLinearLayout.removeAllViews();
		String[] questionArray = getActivity().getResources().getStringArray(R.array.second_challenge_array);
		ChallengeForMeBean first = challengeAnsArray.get(0).get(0);
		// When the first answer is flagged for dynamic questions, its own question list replaces
		// the default array. Questions are indexed by inner list, so the array needs at least one
		// entry per inner list.
		if (first.getIs_dynamic_questions().equalsIgnoreCase("1")) {
			questionArray = first.getUpdateQuestionList().toArray(new String[0]);
		}
		// Counted over all answers. With 7 answers marked Yes the footer reads 7/10, since the
		// denominator is fixed whatever the question count.
		int yesCount = 0;
		for (int i = 0; i < challengeAnsArray.size(); i++) {
			for (int j = 0; j < challengeAnsArray.get(i).size(); j++) {
				ChallengeForMeBean bean = challengeAnsArray.get(i).get(j);
				View v = getActivity().getLayoutInflater().inflate(R.layout.news_feeds_second_challenge, mLinearLayout, false);
				TextView question = (TextView) v.findViewById(R.id.question);
				TextView dots = (TextView) v.findViewById(R.id.dotTextView);
				ImageView userImage = (ImageView) v.findViewById(R.id.user_image);
				((TextView) v.findViewById(R.id.user_name)).setText(bean.getUser_name());
				((TextView) v.findViewById(R.id.user_ans)).setText(bean.getAnswer());
				if (bean.getIs_correct().equalsIgnoreCase("Yes"))
					yesCount++;
				// An empty image URL skips Picasso and leaves the image view as inflated.
				if (!bean.getUser_image().equalsIgnoreCase(""))
					Picasso.with(getActivity()).load(bean.getUser_image()).error(R.drawable.no_image).into(userImage);
				question.setText((i + 1) + ".) " + questionArray[i]);
				// In one question's group the question text shows only on the first answer and the
				// dots only on the last, so a group of two rows reads question, answer, answer,
				// dots.
				question.setVisibility(j == 0 ? View.VISIBLE : View.GONE);
				dots.setVisibility(j == challengeAnsArray.get(i).size() - 1 ? View.VISIBLE : View.GONE);
				mLinearLayout.addView(v);
			}
		}

		View footer = getActivity().getLayoutInflater().inflate(R.layout.best_friends_footer, mLinearLayout, false);
		mYesBtn = (Button) footer.findViewById(R.id.yes_btn);
		mNoBtn = (Button) footer.findViewById(R.id.no_btn);
		footer.findViewById(R.id.text).setVisibility(View.GONE);
		// Takes the friend's name from the second answer of the first question, so the first inner
		// list must hold at least two answers.
		String user_name = challengeAnsArray.get(0).get(1).getUser_name();
		((TextView) footer.findViewById(R.id.pointshow_text)).setText(SharedPreferences.getUserLogin(getActivity()).getUser_name()
				+ " challenged his best friends " + user_name + " and " + user_name + "  gets " + yesCount + "/10");
		mYesBtn.setOnClickListener(this);
		mNoBtn.setOnClickListener(this);
		mLinearLayout.addView(footer);
	}

	@Override
	public void onClick(View v) {
		mainActivity.allButtonOnClickSound();
		if (v == mYesBtn) {
			mainActivity.shareOptionDialog(forMeBean.getId(), mLinearLayout, "2", forMeBean.getIs_share_in_app(),
					forMeBean.getIs_share_in_facebook(), ApiConstant.SECOND_CHALLENGE_NAME, countFlag);
			countFlag++;
		}
		if (v == mNoBtn) {
			mainActivity.backButtonCall();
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
