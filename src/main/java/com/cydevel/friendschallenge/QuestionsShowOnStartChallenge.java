/*
 * Shows a list of challenge questions before a challenge starts, with a footer holding Start and
 * Edit buttons. The shared flag ApiConstant.QUESTION_SHOW_FLAG_ON_START_CHALLENGE is read when the
 * view is built and again on each click. It picks the question set, the colours and the screen
 * each button opens. Flag "1" leads to the friends challenge and its answer editor, and flag "5"
 * leads to the testimony challenge and its question updater. The host activity must be a
 * MainActivity, which also receives this screen's lifecycle notifications.
 */
package com.cydevel.friendschallenge;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cydevel.MainActivity;
import com.cydevel.R;
import com.cydevel.adapter.QuestionAdapterOnStartChallenge;
import com.cydevel.bestfriendschallenge.SecondChallengeUpdateQuestion;
import com.cydevel.constant.ApiConstant;
import com.cydevel.constant.SharedPreferences;
import com.cydevel.constant.Utils;
import com.cydevel.frindstestimony.FriendsTestimonyQuestion;

public class QuestionsShowOnStartChallenge extends Fragment implements View.OnClickListener
{
	private MainActivity mainActivity;
	
	private TextView mTitleText;
	
	private ListView mListView;
	
	private Button mStartChallenge, mEditAnsButton;
	
	private QuestionAdapterOnStartChallenge startChallenge;
	
	/**
	 * Stays null when the flag is neither "1" nor "5", and is then handed to the adapter as it is.
	 */
	private String[] strings = null;
	
	private LinearLayout layout_bg;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// The cast means any host other than MainActivity throws ClassCastException here, and
		// every later call goes through this reference.
		mainActivity = (MainActivity) getActivity();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View rootView = inflater.inflate(R.layout.question_show_on_start_challenge, container, false);
		initiateUi(rootView);
		return rootView;
	}

	private void initiateUi(View view)
	{
		mListView = (ListView) view.findViewById(R.id.question_view_listview);
		layout_bg = (LinearLayout) view.findViewById(R.id.layout_bg);
		mTitleText = (TextView) view.findViewById(R.id.title);
		// Flag "1" gets the first challenge questions on the settings background. Flag "5" gets
		// the fifth challenge questions, an orange background and a replacement title. Any other
		// flag keeps the layout's defaults.
		if(ApiConstant.QUESTION_SHOW_FLAG_ON_START_CHALLENGE.equalsIgnoreCase("1"))
		{
			strings = getActivity().getResources().getStringArray(R.array.first_challenge_array);
			layout_bg.setBackgroundColor(getActivity().getResources().getColor(R.color.settings_bg));
		}else if(ApiConstant.QUESTION_SHOW_FLAG_ON_START_CHALLENGE.equalsIgnoreCase("5"))
		{
			strings = getActivity().getResources().getStringArray(R.array.fifth_challenge_array);
			layout_bg.setBackgroundColor(getActivity().getResources().getColor(R.color.orange));
			mTitleText.setText(ApiConstant.MESSAGE_ON_QUESTION_UPDATE_PAGE);
		}
		// The footer is inflated without a parent and added to the list before setAdapter, which
		// older Android versions require for a footer view to appear.
		View view1 = getActivity().getLayoutInflater().inflate(R.layout.footer_challenge_start, null);
		mStartChallenge = (Button) view1.findViewById(R.id.start_challenge);
		mEditAnsButton = (Button) view1.findViewById(R.id.edit_and_btn);
		mStartChallenge.setOnClickListener(this);
		mEditAnsButton.setOnClickListener(this);
		
		mListView.addFooterView(view1);
		startChallenge = new QuestionAdapterOnStartChallenge(getActivity(), strings);
		mListView.setAdapter(startChallenge);
	}

	@Override
	public void onClick(View v)
	{
		mainActivity.allButtonOnClickSound();
		// Flags "1" and "5" open the matching challenge through a confirmation dialog with its own
		// tag and code. Any other flag opens the testimony challenge only for users with at least
		// 50 points; with 49 points, for example, the failure message is shown instead.
		if(v == mStartChallenge)
		{
			if(ApiConstant.QUESTION_SHOW_FLAG_ON_START_CHALLENGE.equalsIgnoreCase("1"))
			{
				Fragment fragment =  new FriendsChallengeQuestion();
	    		Utils.dialogBox(mainActivity, fragment, ApiConstant.FRIENDS_CHALLENGE_FRAGMENT_TAG, ApiConstant.ALERT_TITLE,"1");
			}
			else if(ApiConstant.QUESTION_SHOW_FLAG_ON_START_CHALLENGE.equalsIgnoreCase("5"))
			{
				Fragment fragment =  new FriendsTestimonyQuestion();
	    		Utils.dialogBox(mainActivity, fragment, ApiConstant.FRIENDS_TESTIMONY_QUESTION_TAG, ApiConstant.ALERT_TITLE,"5");
			}
			else
			{
				if(SharedPreferences.getUserPoints(getActivity()) >=50)
				{
					Fragment fragment =  new FriendsTestimonyQuestion();
		    		Utils.dialogBox(mainActivity, fragment, ApiConstant.FRIENDS_TESTIMONY_QUESTION_TAG, ApiConstant.ALERT_TITLE,"5");
				}else
	    		{
					mainActivity.onChallengeStartMessage(ApiConstant.FAILED, "For playing this challenge the user will have at least 50 points in his account then only he will be able to play this");
	    		}
			}
		}
		// Only flags "1" and "5" have an answer editor, so for any other flag this button does
		// nothing beyond the click sound.
		if(v == mEditAnsButton)
		{
			if(ApiConstant.QUESTION_SHOW_FLAG_ON_START_CHALLENGE.equalsIgnoreCase("1"))
			{
				Fragment fragment = new EditAnswerPage();
		        mainActivity.callDetailsFragment(fragment, ApiConstant.EDIT_ANS_FRAGMENT_TAG);
			}else if(ApiConstant.QUESTION_SHOW_FLAG_ON_START_CHALLENGE.equalsIgnoreCase("5"))
			{
				mainActivity.callDetailsFragment(new SecondChallengeUpdateQuestion(), ApiConstant.EDIT_ANS_FOR_SECOND_CHALLENGE_FRAGMENT_TAG);
			}
		}
	}

	@Override
	public void onStop()
	{
		// Stop is forwarded to the activity, while resume and destroy are both forwarded to it as
		// a resume.
		super.onStop();
		mainActivity.onStopMainActivity();
	}
	
	@Override
	public void onResume()
	{
		super.onResume();
		mainActivity.onResumeMainActivity();
	}
	
	@Override
	public void onDestroy()
	{
		super.onDestroy();
		if(mainActivity!=null)
		{
			mainActivity.onResumeMainActivity();
		}
	}
}
