/*
 * Lets the player fill two competitor slots and a judge slot, then starts the fourth challenge.
 * Each slot button records its image and label, sets the shared ApiConstant.COMPETITIVE_FLAG, and
 * opens FourthChallenegeFriendsList. Picked users arrive in userHashMap, keyed by slot constant,
 * through setUserHashMap. startFourthChallenge passes the map, an image URL and the question list
 * to FourthChallengeStartAsyncTask. startAndGiven then opens the question screen, or shows a
 * message when the logged-in user is the judge.
 */
package com.cydevel.whoknownourfriends;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cydevel.MainActivity;
import com.cydevel.R;
import com.cydevel.asynctask.FourthChallengeStartAsyncTask;
import com.cydevel.constant.ApiConstant;
import com.cydevel.constant.SharedPreferences;
import com.cydevel.model.ChallengeForMeBean;
import com.cydevel.model.FbUserBean;
import com.cydevel.model.LoginUser;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * This class responsible for showing leader board, where the two competitors
 * and the judge of the challenge are chosen
 */
public class WhoKnownOurLeaderBoard extends Fragment implements View.OnClickListener {

	private ImageView mCompetitiveButton1, mCompetitiveButton2, mJudgeButton;
	private LinearLayout mNextButton;
	private MainActivity mainActivity;
	private ImageView globalImageCompetitive = null;
	private TextView competitive_name_1;
	private TextView competitive_name_2;
	private TextView judge_name_3;
	private FourthChallengeStartAsyncTask asyncTask = null;
	/**
	 * Slot constant such as JUDGE_3 mapped to the user picked for that slot.
	 */
	private HashMap<String, LoginUser> userHashMap = new HashMap<String, LoginUser>();
	public static String last_compititor_flag = "";
	/**
	 * Custom questions loaded in onCreate and handed to the start task unchanged.
	 */
	private ArrayList<FbUserBean> questionUpdatedList = new ArrayList<FbUserBean>();
	private String[] questionArray = null;
	/**
	 * The last created instance is kept in a static field so other screens can reach it through
	 * intancesFragment. It is cleared when that instance is destroyed.
	 */
	static WhoKnownOurLeaderBoard whoKnownOurLeaderBoard;
	public static WhoKnownOurLeaderBoard intancesFragment(){

		return whoKnownOurLeaderBoard;
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mainActivity = (MainActivity) getActivity();
		whoKnownOurLeaderBoard = this;

		questionUpdatedList = SharedPreferences.getFourthChallengeQue(getActivity());
		// A non-empty stored list supplies the question texts in order into a 10-slot array; an
		// empty list falls back to the resource array.
		if(questionUpdatedList.size() > 0){

			 questionArray = new String[10];
			for(int i=0;i<questionUpdatedList.size();i++){
				
			
				questionArray[i] = questionUpdatedList.get(i).getQuestion();
				
			}
		}else{
		questionArray = getActivity().getResources().getStringArray(
				R.array.fourth_challenge_array);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.who_known_our_friend_leaderboard,
				container, false);
		initiateUi(view);
		return view;
	}

	/**
	 * setup Ui components
	 * 
	 * @param view
	 */
	private void initiateUi(View view) {

		mNextButton = (LinearLayout) view.findViewById(R.id.who_known_our_friend);
		mCompetitiveButton1 = (ImageView) view
				.findViewById(R.id.competitive_1);
		mCompetitiveButton2 = (ImageView) view.findViewById(R.id.competitive_2);
		mJudgeButton = (ImageView) view.findViewById(R.id.judge_1);
		judge_name_3 = (TextView) view.findViewById(R.id.judge_name_3);
		competitive_name_1 = (TextView) view
				.findViewById(R.id.competitive_name_1);
		competitive_name_2 = (TextView) view.findViewById(R.id.competitive_name_2);
		// All four controls share this fragment's onClick, which tells them apart by identity.
		mNextButton.setOnClickListener(this);
		mCompetitiveButton1.setOnClickListener(this);
		mCompetitiveButton2.setOnClickListener(this);
		mJudgeButton.setOnClickListener(this);
	}

	/**
	 * Remembers the image of the slot being filled so the friends list can read it back through
	 * getImage.
	 */
	public void setImage(ImageView image) {
		this.globalImageCompetitive = image;
	}

	public ImageView getImage() {
		return globalImageCompetitive;
	}

	@Override
	public void onClick(View v) {
		mainActivity.allButtonOnClickSound();
		// Next opens the question screen directly, without checking that any slot is filled.
		if (mNextButton == v) {
			mainActivity.callDetailsFragment(new WhoKnownOurQuestion(),
					ApiConstant.WHO_KNOWN_ANS_SHARE_FRAGMENT_TAG);
		}
		if (mCompetitiveButton1 == v) {
			setImage(mCompetitiveButton1);
			setCompetitive_name_1((TextView) getView().findViewById(R.id.competitive_name_1));
			// COMPETITIVE_FLAG is a shared static field that tells the friends list which slot is
			// being filled. setCompetitive_name_1 is called for all three buttons, so
			// competitive_name_1 points at whichever label was tapped last; this slot finds its own
			// label again.
			ApiConstant.COMPETITIVE_FLAG = ApiConstant.COMPETITIVE_1;
			mainActivity.callDetailsFragment(new FourthChallenegeFriendsList(),
					ApiConstant.FOURTH_CHALLENGE_FRIENDS_LIST_TAG);
		}
		if (mCompetitiveButton2 == v) {
			setImage(mCompetitiveButton2);
			// competitive_name_1 is retargeted to slot 2's label, so it always holds the label of
			// the slot being filled.
			setCompetitive_name_1(competitive_name_2);
			ApiConstant.COMPETITIVE_FLAG = ApiConstant.COMPETITIVE_2;
			mainActivity.callDetailsFragment(new FourthChallenegeFriendsList(),
					ApiConstant.FOURTH_CHALLENGE_FRIENDS_LIST_TAG);
			

		}
		if (mJudgeButton == v) {
			setImage(mJudgeButton);
			setCompetitive_name_1(judge_name_3);
			ApiConstant.COMPETITIVE_FLAG = ApiConstant.JUDGE_3;
			mainActivity.callDetailsFragment(new FourthChallenegeFriendsList(),
					ApiConstant.FOURTH_CHALLENGE_FRIENDS_LIST_TAG);
		}

	}

	public HashMap<String, LoginUser> getUserHashMap() {
		return userHashMap;
	}

	/**
	 * Flag "1" adds or replaces the user for key, and any other flag removes that key.
	 */
	public void setUserHashMap(String key, LoginUser value, String flag) {

		if (flag.equalsIgnoreCase("1")) {
			this.userHashMap.put(key, value);
		} else {
			this.userHashMap.remove(key);
		}

	}

	public void startAndGiven(LoginUser loginUser,String image) {

		// An entry under JUDGE_3 must exist before this call, because its id is read without a
		// check.
		String judge_id = userHashMap.get(ApiConstant.JUDGE_3).getUserId();
		LoginUser user = SharedPreferences.getUserLogin(getActivity());
		// Non-judges get challenge data saved with only the challenger image and challenge id,
		// replacing earlier stored data, and are then sent to the questions about the judge.
		if (!(user.getUserId().equalsIgnoreCase(judge_id))) {

			loginUser.setImage(user.getImage());
			ChallengeForMeBean forMeBean = new ChallengeForMeBean();
			forMeBean.setChallenger_image(image);
			forMeBean.setUser_challenge_id(loginUser.getUser_challenge_id());
			SharedPreferences.saveChallengeUserData(getActivity(), forMeBean);

			mainActivity.onChallengeStartMessage(
					"Success",
					" Please answer these questions about "
							+ userHashMap.get(ApiConstant.JUDGE_3)
									.getNickname());
			mainActivity.callDetailsFragment(new WhoKnownOurQuestion(),
					ApiConstant.WHO_KNOWN_QUESTION_FRAGMENT_TAG);
		} else {

			// The logged-in user is the chosen judge, so a double-back alert is shown and no
			// questions open.
			mainActivity.showResultAlertDoubleBack("Success",
					ApiConstant.START_CHALLANGE_MESSAGE5);
		}

	}

	/**
	 * The task receives this fragment so it can report back, e.g. through startAndGiven.
	 */
	public void startFourthChallenge(String image_url) {

		asyncTask = new FourthChallengeStartAsyncTask(mainActivity, this,
				userHashMap,image_url,questionUpdatedList);
		asyncTask.execute();

	}

	public TextView getCompetitive_name_2() {
		return competitive_name_2;
	}

	public void setCompetitive_name_2(TextView competitive_name_2) {
		this.competitive_name_2 = competitive_name_2;
	}

	public TextView getCompetitive_name_1() {
		return competitive_name_1;
	}

	public void setCompetitive_name_1(TextView competitive_name_1) {
		this.competitive_name_1 = competitive_name_1;
	}

	public TextView getJudge_name_3() {
		return judge_name_3;
	}

	public void setJudge_name_3(TextView judge_name_3) {
		this.judge_name_3 = judge_name_3;
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();

		// The static reference is cleared only while it still points here, so a newer instance
		// created before this one is destroyed keeps its reference.
		if (mainActivity != null) {
			mainActivity.onResumeMainActivity();
		}
		if (whoKnownOurLeaderBoard == this) {
			whoKnownOurLeaderBoard = null;
		}
	}


}
