/*
 * Lets the receiver of a who-am-i challenge see the answers given so far and type one new answer.
 * onCreate reads the stored challenge data and builds the question titles. It uses the challenge's
 * own question list when the challenge is dynamic and THIRD_CHALLENGE_USER_ANS_FLAG is "2", and
 * the bundled third challenge array otherwise. initiateUi starts ThirdChallengeReceiverAsyncTsk
 * with this fragment. The public getMyChallengesArray and removeFooterAddNew let outside code hand
 * back results or drop the answer footer. questionArray must already be set by onCreate when
 * getMyChallengesArray builds the adapter.
 */
package com.cydevel.whoamichallenge;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.cydevel.MainActivity;
import com.cydevel.R;
import com.cydevel.adapter.WhoAmIChallengeResultAdapter;
import com.cydevel.asynctask.ThirdChallengeReceiverAsyncTsk;
import com.cydevel.asynctask.ThirdChallengeUserAnsAsyncTask;
import com.cydevel.constant.ApiConstant;
import com.cydevel.constant.SharedPreferences;
import com.cydevel.constant.Utils;
import com.cydevel.model.ChallengeForMeBean;
import com.cydevel.model.FbUserBean;
import com.cydevel.model.LoginUser;

import java.util.ArrayList;
import java.util.List;

public class ThirdChallengeReceiverPage extends Fragment implements View.OnClickListener {

	private ListView mListview;
	private Button mYesBtn, mNoBtn;
	private TextView mSubmitBtn;
	private EditText mEditTextAns;
	private MainActivity mainActivity;
	private ChallengeForMeBean forMeBean = new ChallengeForMeBean();
	private ThirdChallengeReceiverAsyncTsk challengeAnswerAsyncTask = null;
	private WhoAmIChallengeResultAdapter whoAmIChallengeResultAdapter;
	private List<ArrayList<ChallengeForMeBean>> challengeAnsArray = null;
	private View yesNoFooter = null, submitFooter = null;
	private ArrayList<FbUserBean> questionAnsArray = new ArrayList<FbUserBean>();
	private ThirdChallengeUserAnsAsyncTask thirdChallengeUserAnsAsyncTask = null;
	String[] questionArray = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mainActivity = (MainActivity) getActivity();
		forMeBean = SharedPreferences.getChallengeUserData(getActivity());

		
		// Both conditions must hold. A dynamic challenge read while the flag is anything other
		// than "2" still shows the bundled questions.
		if (forMeBean.getIs_dynamic_questions().equalsIgnoreCase("1") && ApiConstant.THIRD_CHALLENGE_USER_ANS_FLAG.equalsIgnoreCase("2")) {

			ArrayList<FbUserBean> questionArray = new ArrayList<FbUserBean>();
			ArrayList<String> strings = forMeBean.getQuestionArray();
			String[] strings1 = new String[strings.size()];
			// Copies the stored question list into a plain array in the same order, so index i in
			// the adapter is question i of the challenge. An empty list gives an empty array.
			for (int i = 0; i < strings.size(); i++) {
				FbUserBean fbUserBean = new FbUserBean();
				fbUserBean.setOption_1(strings.get(i));
				questionArray.add(fbUserBean);
				strings1[i] = strings.get(i);
			}

			this.questionArray = strings1;

		} else {
			this.questionArray = getActivity().getResources().getStringArray(R.array.third_challenge_array);
		}

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.who_am_i_challenge_result, container, false);
		initiateUi(rootView);
		return rootView;
	}

	private void initiateUi(View view) {

		mListview = (ListView) view.findViewById(R.id.friends_challenge_ans_listview);
		yesNoFooter = getActivity().getLayoutInflater().inflate(R.layout.who_am_i_challenge_footer, null);
		submitFooter = getActivity().getLayoutInflater().inflate(R.layout.who_am_submit_btn_bottom, null);

		mYesBtn = (Button) yesNoFooter.findViewById(R.id.yes_btn);
		mNoBtn = (Button) yesNoFooter.findViewById(R.id.no_btn);

		mEditTextAns = (EditText) submitFooter.findViewById(R.id.edt_question);
		mSubmitBtn = (TextView) submitFooter.findViewById(R.id.friends_challenge_next);

		mYesBtn.setOnClickListener(this);
		mNoBtn.setOnClickListener(this);
		mSubmitBtn.setOnClickListener(this);
		// The answer box and submit control sit below the answer list as a footer.
		mListview.addFooterView(submitFooter);

		// With no network the answers are never requested. The list then stays without an adapter
		// unless getMyChallengesArray is called from elsewhere.
		if (Utils.isNetworkAvailable(getActivity())) {
			challengeAnswerAsyncTask = new ThirdChallengeReceiverAsyncTsk(this, mainActivity,
					forMeBean.getUser_challenge_id());
			challengeAnswerAsyncTask.execute();
		}

		// The prompt before answering appears only when the flag is "2". This happens whether or
		// not the network request was started.
		if (ApiConstant.THIRD_CHALLENGE_USER_ANS_FLAG.equalsIgnoreCase("2")) {
			mainActivity.onChallengeStartMessage(getResources().getString(R.string.app_name),
					ApiConstant.MESSAGE_BEFORE_ANS_GIVEN_START2);
		}

	}

	public void removeFooterAddNew(LoginUser loginUser) {
		// Taking the footer away removes the answer box, so no further answer can be typed on this
		// page.
		mListview.removeFooterView(submitFooter);
	}

	public void getMyChallengesArray(List<ArrayList<ChallengeForMeBean>> challengeAnsArray) {

		// A null result is treated as "no answers yet". The user sees the not-answered message,
		// and the list keeps no adapter.
		if (challengeAnsArray != null) {
			this.challengeAnsArray = challengeAnsArray;
			whoAmIChallengeResultAdapter = new WhoAmIChallengeResultAdapter(getActivity(), challengeAnsArray,
					questionArray);
			mListview.setAdapter(whoAmIChallengeResultAdapter);
		} else {
			mainActivity.showResultFb(ApiConstant.TITLE_ON_MY_CHALLENGE, ApiConstant.MY_CHALLENGE_NOT_ANS_DES);
		}
	}

	@Override
	public void onClick(View v) {

		mainActivity.allButtonOnClickSound();
		if (v == mSubmitBtn) {

			String ans = mEditTextAns.getText().toString().trim();
			// The text is trimmed first, so input of only spaces counts as empty and shows the
			// toast.
			if (ans.equalsIgnoreCase("")) {

				Toast.makeText(getActivity(), "Please enter answer", Toast.LENGTH_LONG).show();
			} else {

				FbUserBean fbUserBean = new FbUserBean();
				// The question number is fixed at "1", because this page collects a single answer.
				fbUserBean.setQuestion(String.valueOf((1)));
				fbUserBean.setAnswer(ans);
				fbUserBean.setUser_challenge_id(forMeBean.getUser_challenge_id());
				// Each submit sends only the answer on the screen.
				questionAnsArray.clear();
				questionAnsArray.add(fbUserBean);

				thirdChallengeUserAnsAsyncTask = new ThirdChallengeUserAnsAsyncTask(this, mainActivity,
						questionAnsArray);
				thirdChallengeUserAnsAsyncTask.execute();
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
		// Teardown calls the resume hook rather than the stop hook. The null check skips the call
		// when no activity was stored.
		if (mainActivity != null) {
			mainActivity.onResumeMainActivity();
		}
	}

}
