/*
 * Shows the setter of a who-am-i challenge how it turned out, with a footer offering yes (share)
 * or no (go back). initiateUi shows a placeholder background and starts
 * UserChallengeAnswerAsyncTask with this fragment. getMyChallengesArray then hides the placeholder
 * and writes the outcome text into the footer from the answer groups. It builds the result list
 * only if an outcome line survives to the end. countFlag counts share taps and goes to the share
 * dialog on each tap.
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
import android.widget.TextView;

import com.cydevel.MainActivity;
import com.cydevel.R;
import com.cydevel.adapter.WhoAmIChallengeResultAdapter;
import com.cydevel.asynctask.SecondChallengeShareAsyncTask;
import com.cydevel.asynctask.UserChallengeAnswerAsyncTask;
import com.cydevel.constant.ApiConstant;
import com.cydevel.constant.SharedPreferences;
import com.cydevel.constant.Utils;
import com.cydevel.model.ChallengeForMeBean;

import java.util.ArrayList;
import java.util.List;

public class WhoAmIChallengeResult extends Fragment implements View.OnClickListener {

	private ListView mListview;
	private MainActivity mainActivity;
	private LinearLayout ll_bg_on_not_found_result, share_ll;
	private Button mYesBtn, mNoBtn;
	private WhoAmIChallengeResultAdapter whoAmIChallengeResultAdapter;
	private int countFlag = 0;
	private ChallengeForMeBean forMeBean = new ChallengeForMeBean();
	private UserChallengeAnswerAsyncTask challengeAnswerAsyncTask = null;
	private List<ArrayList<ChallengeForMeBean>> challengeAnsArray = null;
	private SecondChallengeShareAsyncTask shareAsyncTask = null;
	private TextView point_ans_show, point_ans_show2;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mainActivity = (MainActivity) getActivity();
		forMeBean = SharedPreferences.getChallengeUserData(getActivity());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.who_am_i_challenge_result, container, false);
		initiateUi(rootView);
		return rootView;
	}

	private void initiateUi(View view) {

		mListview = (ListView) view.findViewById(R.id.friends_challenge_ans_listview);
		share_ll = (LinearLayout) view.findViewById(R.id.share_ll);
		ll_bg_on_not_found_result = (LinearLayout) view.findViewById(R.id.ll_bg);
		// The not-found background stays visible until getMyChallengesArray hides it. With no
		// network the request never starts, so nothing here hides it.
		ll_bg_on_not_found_result.setVisibility(View.VISIBLE);
		View view1 = getActivity().getLayoutInflater().inflate(R.layout.who_am_i_challenge_footer, null);
		mYesBtn = (Button) view1.findViewById(R.id.yes_btn);
		mNoBtn = (Button) view1.findViewById(R.id.no_btn);

		point_ans_show = (TextView) view1.findViewById(R.id.point_ans_show);
		point_ans_show2 = (TextView) view1.findViewById(R.id.point_ans_show2);

		mYesBtn.setOnClickListener(this);
		mNoBtn.setOnClickListener(this);

		mListview.addFooterView(view1);

		if (Utils.isNetworkAvailable(getActivity())) {
			// Passes the stored challenge id and the saved click item position from forMeBean. The
			// two leading nulls leave the task's other targets unset.
			challengeAnswerAsyncTask = new UserChallengeAnswerAsyncTask(null, null, this, mainActivity, forMeBean.getId(),forMeBean.getMy_challenge_click_item_position());
			challengeAnswerAsyncTask.execute();
		}
	}

	public void getMyChallengesArray(List<ArrayList<ChallengeForMeBean>> challengeAnsArray) {

		ll_bg_on_not_found_result.setVisibility(View.GONE);
		this.challengeAnsArray = challengeAnsArray;
		// name records whether an outcome line was written. It is reset for each answer, so after
		// the loops it holds the name from the last answer examined, or "" if that answer was
		// neither Yes nor No.
		String name = "";
		for (int i = 0; i < challengeAnsArray.size(); i++) {

			// Groups with one entry are skipped. For groups sized [1, 3], only the second group is
			// read, and name ends up coming from its third entry.
			if (challengeAnsArray.get(i).size() > 1) {

				for (int j = 0; j < challengeAnsArray.get(i).size(); j++) {

				    name = "";
					String yes = challengeAnsArray.get(i).get(j).getIs_correct();
					String no = challengeAnsArray.get(i).get(j).getIs_correct();

					// is_correct "Yes" (any case) writes a won line and "No" writes a lost line.
					// Each match overwrites the footer, so the text left showing comes from the
					// last matching answer of the last group examined.
					if (yes.equalsIgnoreCase("Yes")) {

						name = challengeAnsArray.get(i).get(j).getUser_name();
						String ans = challengeAnsArray.get(i).get(j).getAnswer();

						point_ans_show.setText(name + " have won who am i challenge it was ");
						point_ans_show2.setText(ans);

					} else if (no.equalsIgnoreCase("Yes")) {
						name = challengeAnsArray.get(i).get(j).getUser_name();
						String ans = challengeAnsArray.get(i).get(j).getAnswer();

						point_ans_show.setText(name + " have won who am i challenge it was ");
						point_ans_show2.setText(ans);
					}

					else if (yes.equalsIgnoreCase("No")) {
						name = challengeAnsArray.get(i).get(j).getUser_name();
						String ans = challengeAnsArray.get(i).get(j).getAnswer();

						point_ans_show.setText(name + " have loss who am i challenge it was ");
						point_ans_show2.setText(ans);
					}

					else if (no.equalsIgnoreCase("No")) {
						name = challengeAnsArray.get(i).get(j).getUser_name();
						String ans = challengeAnsArray.get(i).get(j).getAnswer();

						point_ans_show.setText(name + " have loss who am i challenge it was ");
						point_ans_show2.setText(ans);
					}
				}
			}

		}

		// The list adapter is set only when the final answer examined had a Yes or No mark.
		// Otherwise the footer text may be filled while the list stays empty.
		if (!name.equalsIgnoreCase("")) {
			 String[] questionArray = getActivity().getResources().getStringArray(R.array.third_challenge_array);
			// For dynamic questions, the first ten bundled titles are replaced with the
			// challenge's own list, read from the first answer of the first group. That list and
			// the bundled array both need at least ten entries.
			if (challengeAnsArray.get(0).get(0).getIs_dynamic_questions().equalsIgnoreCase("1")) {				
				for (int kk = 0; kk < 10; kk++) {
					questionArray [kk] = challengeAnsArray.get(0).get(0).getUpdateQuestionList().get(kk);
				}
			}
			whoAmIChallengeResultAdapter = new WhoAmIChallengeResultAdapter(getActivity(), challengeAnsArray,
					 questionArray);
			mListview.setAdapter(whoAmIChallengeResultAdapter);
		}
	}

	@Override
	public void onClick(View v) {

		mainActivity.allButtonOnClickSound();
		if (v == mYesBtn) {

			mainActivity.shareSound();
			String challenge_name = ApiConstant.THIRD_CHALLENGE_NAME;
			mainActivity.shareOptionDialog(forMeBean.getId(), share_ll, String.valueOf(3),
					forMeBean.getIs_share_in_app(), forMeBean.getIs_share_in_facebook(), challenge_name, countFlag);
			// countFlag is raised after each share tap, so the first call gets 0, the second 1,
			// and so on.
			countFlag++;
		}

		if (v == mNoBtn) {

			// Choosing no leaves through MainActivity's back handling.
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
