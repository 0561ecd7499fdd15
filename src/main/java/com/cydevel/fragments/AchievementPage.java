/*
 * Shows the user's achievement summary. onCreateView inflates the layout and, when a network is
 * available, hands this fragment to AchievementPageAsyncTask. updateAdapter fills the image,
 * nickname, points total and four breakdown lines from an FbUserBean. Tapping the billing text
 * opens MainActivity2. The static points_on_purchase_flag can be set from other code: onResume
 * adds it to the displayed total when it equals 100, then resets it. onStop and onResume forward
 * lifecycle events to the host MainActivity.
 */
package com.cydevel.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.cydevel.MainActivity;
import com.cydevel.MainActivity2;
import com.cydevel.R;
import com.cydevel.adapter.AchievementAdapter;
import com.cydevel.asynctask.AchievementPageAsyncTask;
import com.cydevel.constant.ApiConstant;
import com.cydevel.constant.Utils;
import com.cydevel.friendschallenge.FriendsChallengeAnswerShare;
import com.cydevel.model.FbUserBean;
import com.squareup.picasso.Picasso;

public class AchievementPage extends Fragment implements View.OnClickListener {

	private MainActivity mainActivity;
	private TextView mPointsText1;
	private TextView mPointsText2;
	private TextView mPointsText3;
	private TextView mPointsText4;
	private TextView mAppBilling;
	private TextView mUserName;
	private ImageView mUserImage;
	private Button mYesBtn;
	private Button mNoBtn;
	private ListView mListview;
	private TextView achievement_points;
	public static final int REQUEST_PASSPORT_PURCHASE = 2012;
	private AchievementAdapter achievementAdapter;
	private AchievementPageAsyncTask asyncTask = null;
	/**
	 * Static, so it outlives instances and can be set from elsewhere; onResume treats exactly 100
	 * as a pending bonus and sets it back to 0 once applied.
	 */
	public static int points_on_purchase_flag = 0; 

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The cast requires the host activity to be a MainActivity; onClick, onStop and onResume
		// all rely on this reference.
		mainActivity = (MainActivity) getActivity();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.achievement_view, container,
				false);
		initiateUi(rootView);
		return rootView;
	}

	private void initiateUi(View view) {
		mUserImage = (ImageView) view.findViewById(R.id.image_view);
		achievement_points = (TextView) view.findViewById(R.id.achievement_points);
		mPointsText1 = (TextView) view.findViewById(R.id.achievement_text);
		mPointsText2 = (TextView) view.findViewById(R.id.achievement_text2);
		mPointsText3 = (TextView) view.findViewById(R.id.achievement_text3);
		mPointsText4 = (TextView) view.findViewById(R.id.achievement_text4);
		mAppBilling = (TextView) view.findViewById(R.id.in_app_billing);
		mAppBilling.setOnClickListener(this);
		mUserName = (TextView) view.findViewById(R.id.user_name);
		// Offline, no task starts and the views keep their text from the layout; nothing here
		// retries later.
		if(Utils.isNetworkAvailable(getActivity())){
			asyncTask = new AchievementPageAsyncTask(this,getActivity());
			asyncTask.execute();
		}
	}

	public void updateAdapter(FbUserBean fbUserBean){
		// An empty image URL skips loading and leaves mUserImage unchanged; a failed load shows
		// the no_image drawable instead.
		if(!fbUserBean.getAchievement_image().equalsIgnoreCase("")) {
			Picasso.with(getActivity())
	        .load(fbUserBean.getAchievement_image())		
	        .error(R.drawable.no_image)
	        .into(mUserImage);
		}
		// Values are concatenated as returned, so a points value of 250 shows as "250 Points";
		// onResume later parses this exact format back into a number.
		achievement_points.setText(fbUserBean.getAchievement_points()+" Points");
		mUserName.setText(fbUserBean.getAchievement_nickname());
		mPointsText1.setText(fbUserBean.getAchievement_total_correct_answers()+" correct answer: "
				+fbUserBean.getAchievement_total_correct_answers_points()+" points");
		mPointsText2.setText(fbUserBean.getAchievement_total_correct_answers()+" funnist answer: "
				+fbUserBean.getAchievement_total_correct_answers_points()+" points");
		mPointsText3.setText(" loss on challenge: "
				+fbUserBean.getAchievement_total_wrong_answers_points()+" points");
		mPointsText4.setText(" sharing result points: +"
				+fbUserBean.getAchievement_total_share_challenge_points()+" points");
	}

	@Override
	public void onClick(View v) {
		if (v == mYesBtn) {
			mainActivity.callDetailsFragment(new FriendsChallengeAnswerShare(),
					ApiConstant.FRIENDS_CHALLENGE_ANS_SHARE_FRAGMENT_TAG);
		}
		// The billing link opens MainActivity2 as a separate activity rather than swapping a
		// fragment through MainActivity.
		if (v == mAppBilling) { 
			Intent intent = new Intent(getActivity(), MainActivity2.class);
			getActivity().startActivity(intent);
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
		// Example: the total reads "250 Points" and the flag is 100; splitting on spaces gives
		// "250", so 350 is shown as "350 Points" and the flag returns to 0. An empty total leaves
		// the flag at 100 so it can apply on a later resume. onResumeMainActivity is only
		// forwarded inside this branch.
		if(points_on_purchase_flag == 100){
			String points = achievement_points.getText().toString().trim();
			if(!points.equalsIgnoreCase("")){
				String[] strings = points.split(" ");
				// Integer.valueOf throws NumberFormatException unless the first word is a plain
				// integer, so the total must keep the "N Points" form written by updateAdapter.
				points_on_purchase_flag = points_on_purchase_flag+ Integer.valueOf(strings[0].trim());
				achievement_points.setText(String.valueOf(points_on_purchase_flag)+" Points");
				points_on_purchase_flag = 0;
			}
			mainActivity.onResumeMainActivity();
		}
	}
	
}
