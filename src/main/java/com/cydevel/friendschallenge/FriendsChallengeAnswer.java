/*
 * Shows the answers returned for a challenge and lets the user share them or pick one best answer
 * per question. onCreate clears the static best-answer mode flag, and initiateUi starts
 * UserChallengeAnswerAsyncTask with this fragment. getMyChallengesArray takes the answer lists and
 * shows one of two views. If any answer is correct, it shows a list of correct answers with a
 * share footer. Otherwise it shows a non-swipeable pager with one page per question. The pager
 * adapter sends its button clicks to onClick, which moves between questions; once the flag is "2",
 * it asks for selections in selectedUserAnsArray before moving on or submitting them. Question
 * texts come from a resource array, and the first ten are replaced when the challenge uses dynamic
 * questions.
 */
package com.cydevel.friendschallenge;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.cydevel.MainActivity;
import com.cydevel.R;
import com.cydevel.SwipeDetector;
import com.cydevel.adapter.FriendChallengeShareAllUserAnsAdapter;
import com.cydevel.adapter.FriendsChallengeAnsAdapter;
import com.cydevel.adapter.NewBestAnswerForFriendChallenge;
import com.cydevel.asynctask.FirstChallengeSelectedAnsSubmit;
import com.cydevel.asynctask.UserChallengeAnswerAsyncTask;
import com.cydevel.constant.ApiConstant;
import com.cydevel.constant.SharedPreferences;
import com.cydevel.constant.Utils;
import com.cydevel.model.ChallengeForMeBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FriendsChallengeAnswer extends Fragment implements View.OnClickListener {

	private SwipeDetector mListview;

	private MainActivity mainActivity;

	private FriendsChallengeAnsAdapter friendsChallengeAnsAdapter;

	private Button mYesBtn, mNoBtn, mYesBtn2, mNoBtn2;

	private TextView mHideTextOnResultScreen, mQuestionText;

	/**
	 * Answer lists as handed to getMyChallengesArray, null until then; every branch reads element
	 * [0][0] for shared data such as the user challenge id and the dynamic-question flag, so an
	 * empty outer or first inner list throws.
	 */
	private List<ArrayList<ChallengeForMeBean>> challengeAnsArray = null;

	private UserChallengeAnswerAsyncTask challengeAnswerAsyncTask = null;

	private ChallengeForMeBean forMeBean = new ChallengeForMeBean();

	private ListView mlistView2, mlistViewAllAns;
	/**
	 * Number of share dialogs opened so far; it is passed to shareOptionDialogForListView before
	 * being incremented, so the first share gets 0 and the next gets 1.
	 */
	private int count = 0;

	private NewBestAnswerForFriendChallenge newBestAnswerForFriendChallenge = null;

	/**
	 * Chosen best answers keyed by position, filled and emptied through setSelectedUserAnsArray;
	 * its size is compared with the page reached before advancing or submitting.
	 */
	private HashMap<Integer, ChallengeForMeBean> selectedUserAnsArray = new HashMap<Integer, ChallengeForMeBean>();

	private LinearLayout top_secondLL, share_view_ll, ll_bg;
	
	private TextView choose_best_ans;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		mainActivity = (MainActivity) getActivity();

		forMeBean = SharedPreferences.getChallengeUserData(getActivity());

		// The mode flag is static and outlives earlier screens; clearing it here starts each new
		// instance outside best-answer mode.
		ApiConstant.FIRST_CHALLENGE_CHOOSE_BEST_ANS_FLAG_FOR_SHOW = "";

	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.friends_challenge_ans,
				container, false);

		initiateUi(rootView);

		return rootView;
	}

	private void initiateUi(View view) {

		mListview = (SwipeDetector) view
				.findViewById(R.id.friends_challenge_ans_listview);
		mlistView2 = (ListView) view.findViewById(R.id.mlistView);
		mlistViewAllAns = (ListView) view.findViewById(R.id.mlistViewAllAns);
		share_view_ll = (LinearLayout) view.findViewById(R.id.share_view_ll);
		ll_bg = (LinearLayout) view.findViewById(R.id.ll_bg);
		top_secondLL = (LinearLayout) view.findViewById(R.id.top_secondLL);
		mHideTextOnResultScreen = (TextView) view.findViewById(R.id.test_top);
		mQuestionText = (TextView) view.findViewById(R.id.question_text);
		choose_best_ans = (TextView) view.findViewById(R.id.choose_best_ans);

		// Footer buttons are wired here, but getMyChallengesArray later inflates a fresh footer
		// and rebinds mYesBtn and mNoBtn to that footer's buttons.
		View view1 = getActivity().getLayoutInflater().inflate(
				R.layout.row_footer, null);
		mYesBtn = (Button) view1.findViewById(R.id.yes_btn);
		mNoBtn = (Button) view1.findViewById(R.id.no_btn);

		mYesBtn.setOnClickListener(this);
		mNoBtn.setOnClickListener(this);
		// With paging off the user cannot swipe between questions; pages change only through
		// setCurrentItem calls in onClick and the dialog.
		mListview.setPagingEnabled(false);
		choose_best_ans.setVisibility(View.GONE);
		// ll_bg stays visible until getMyChallengesArray hides it.
		ll_bg.setVisibility(View.VISIBLE);

		useChallengeResult();

	}

	public void useChallengeResult() {
		
		// Without a network the task is not started, and ll_bg stays on screen because only
		// getMyChallengesArray hides it.
		if (Utils.isNetworkAvailable(getActivity())) {
			challengeAnswerAsyncTask = new UserChallengeAnswerAsyncTask(this,
					null, null, mainActivity, forMeBean.getId(),
					forMeBean.getMy_challenge_click_item_position());

			challengeAnswerAsyncTask.execute();
		}
		
	}

	public void getMyChallengesArray(
			List<ArrayList<ChallengeForMeBean>> challengeAnsArray1) {
		ll_bg.setVisibility(View.GONE);
		String questionArray[] = getResources().getStringArray(
				R.array.first_challenge_array);

		challengeAnsArray = challengeAnsArray1;
		boolean flag = false;

		// For dynamic challenges the first ten question texts come from the first answer's list,
		// so both that list and the resource array need at least ten entries.
		if(challengeAnsArray.get(0).get(0).getIs_dynamic_questions().equalsIgnoreCase("1")){
			
			for (int kk = 0; kk < 10; kk++) {
				questionArray[kk] = challengeAnsArray.get(0).get(0).getUpdateQuestionList().get(kk);
			}
		}
		
		// All three branches compute the same result: flag becomes true if any answer in the first
		// inner list has an is_correct value starting with "Yes", case-sensitive.
		if (challengeAnsArray.get(0).size() == 1) {
			if (challengeAnsArray.get(0).get(0).getIs_correct()
					.startsWith("Yes")) {
				flag = true;
			}
		} else if (challengeAnsArray.get(0).size() == 2) {
			if (challengeAnsArray.get(0).get(0).getIs_correct()
					.startsWith("Yes")) {
				flag = true;
			}
			if (challengeAnsArray.get(0).get(1).getIs_correct()
					.startsWith("Yes")) {
				flag = true;
			}
		} else if (challengeAnsArray.get(0).size() >= 2) {

			for (int i = 0; i < challengeAnsArray.get(0).size(); i++) {
				if ((challengeAnsArray.get(0).get(i).getIs_correct())
						.startsWith("Yes")) {
					flag = true;
					break;
				}
			}
		}

		// Result-list mode: the pager is swapped for mlistView2, filled with correct answers and
		// given a new share footer.
		if (flag) {

			ArrayList<ChallengeForMeBean> challengeForMeBeans = new ArrayList<ChallengeForMeBean>();

			View view1 = getActivity().getLayoutInflater().inflate(
					R.layout.row_footer, null);
			mYesBtn = (Button) view1.findViewById(R.id.yes_btn);
			mNoBtn = (Button) view1.findViewById(R.id.no_btn);

			// The footer is added before setAdapter below, which older ListView versions require.
			mlistView2.addFooterView(view1);

			mQuestionText.setVisibility(View.GONE);
			choose_best_ans.setVisibility(View.GONE);

			mYesBtn.setOnClickListener(this);
			mNoBtn.setOnClickListener(this);

			for (int i = 0; i < challengeAnsArray.size(); i++) {

				for (int j = 0; j < challengeAnsArray.get(i).size(); j++) {

					// Collects answers from all inner lists in order, keeping at most ten whose
					// is_correct equals "Yes" ignoring case. This test differs from the prefix
					// test above, so a value such as "Yes." sets flag but is not collected.
					if (challengeAnsArray.get(i).get(j).getIs_correct()
							.equalsIgnoreCase("Yes")
							&& challengeForMeBeans.size() < 10) {
						challengeForMeBeans
								.add(challengeAnsArray.get(i).get(j));
					}
				}

				// Runs on every outer iteration but only switches which list is visible.
				mListview.setVisibility(View.GONE);
				mlistView2.setVisibility(View.VISIBLE);

			}

			top_secondLL.setVisibility(View.VISIBLE);
			mHideTextOnResultScreen.setVisibility(View.GONE);

			newBestAnswerForFriendChallenge = new NewBestAnswerForFriendChallenge(
					this, getActivity(), challengeForMeBeans, questionArray);
			mlistView2.setAdapter(newBestAnswerForFriendChallenge);

		} else if (!ApiConstant.FIRST_CHALLENGE_CHOOSE_BEST_ANS_FLAG_FOR_SHOW
				.equalsIgnoreCase("dfdf")) {

			mQuestionText.setText(String.valueOf(1) + ". "
					+ questionArray[0]);

			friendsChallengeAnsAdapter = new FriendsChallengeAnsAdapter(
					this, getActivity(), challengeAnsArray);

			// Next and No buttons built by the adapter report to onClick below.
			friendsChallengeAnsAdapter.setOnClickListner(this);
			mListview.setAdapter(friendsChallengeAnsAdapter);
			mListview.setCurrentItem(0);

		}

	}

	@Override
	public void onClick(View v) {
		mainActivity.allButtonOnClickSound();
		String questionArray[] = getResources().getStringArray(
				R.array.first_challenge_array);

		if (v.getId() == R.id.yes_btn) {
			String user_challenge_id = challengeAnsArray.get(0).get(0)
					.getUser_challenge_id();
			String challenge_name = ApiConstant.FIRST_CHALLENGE_NAME;

			// Shares the correct-answer list using the first answer's user challenge id; count
			// advances afterwards, so the next share gets the next number.
			mainActivity.shareOptionDialogForListView(user_challenge_id,
					mlistView2, "1", forMeBean.getIs_share_in_app(), forMeBean
							.getIs_share_in_facebook(), challenge_name, count);
			count++;
			
			// The list scrolls only when the correct-answer adapter was set, that is, when
			// getMyChallengesArray took its flag branch.
			if(newBestAnswerForFriendChallenge != null) {
				mlistView2.setSelection(0);
			}
			

		}

		if (v.getId() == R.id.no_btn) {
			mainActivity.backButtonCall();
		}

		if (v.getId() == R.id.yes_btn2) {
			String user_challenge_id = challengeAnsArray.get(0).get(0)
					.getUser_challenge_id();
			String challenge_name = ApiConstant.FIRST_CHALLENGE_NAME;

			mainActivity.shareOptionDialogForListView(user_challenge_id,
					mlistViewAllAns, "1", forMeBean.getIs_share_in_app(),
					forMeBean.getIs_share_in_facebook(), challenge_name, count);
			count++;
			
			mlistViewAllAns.setSelection(0);

		}

		if (v.getId() == R.id.no_btn2) {
			mainActivity.backButtonCall();
		}

		// Enters best-answer mode before asking, and the flag stays "2" even if the user then
		// picks No.
		if (v.getId() == R.id.friends_challenge_no) {
			ApiConstant.FIRST_CHALLENGE_CHOOSE_BEST_ANS_FLAG_FOR_SHOW = "2";
			showAlertForChooseBestAns("Best Answers",
					"Do you want to choose best answers ");

		}

		if (v.getId() == R.id.friends_challenge_next) {

			if(challengeAnsArray.get(0).get(0).getIs_dynamic_questions().equalsIgnoreCase("1")){
				for (int kk = 0; kk < 10; kk++) {
					questionArray[kk] = challengeAnsArray.get(0).get(0).getUpdateQuestionList().get(kk);
				}
			}
			
			// The button's plain tag holds the current page index, and its tag keyed by
			// friends_challenge_next holds a TextView.
			int ans = (Integer) v.getTag();
			TextView next = (TextView) v.getTag(R.id.friends_challenge_next);
			String next1 = next.getText().toString();

			if (ApiConstant.FIRST_CHALLENGE_CHOOSE_BEST_ANS_FLAG_FOR_SHOW
					.equalsIgnoreCase("2")) {

				// Example: on page 0 positionAns is 1, so at least one selection must exist before
				// question 2 is shown. The check counts map entries, not which positions they
				// belong to.
				int positionAns = (Integer) v.getTag() + 1;

				if (positionAns < questionArray.length) {

					int lenght = selectedUserAnsArray.size();

					if (lenght < positionAns) {
						Toast.makeText(getActivity(), "Please select user ",
								Toast.LENGTH_SHORT).show();
					} else {
						mQuestionText.setText((positionAns + 1) + ".) "
								+ questionArray[positionAns]);
						mListview.setCurrentItem(positionAns);

						// positionAns can be 10 here only when the question array has more than
						// ten entries.
						if (positionAns == 10) {
							friendsChallengeAnsAdapter.notifyDataSetChanged();
						}
					}
				} else if (selectedUserAnsArray.size() < positionAns) {
					Toast.makeText(getActivity(), "Please select user ",
							Toast.LENGTH_SHORT).show();
				} else {

					FirstChallengeSelectedAnsSubmit ansSubmit = new FirstChallengeSelectedAnsSubmit(
							this, mainActivity, getSelectedUserAnsArray());
					ansSubmit.execute();

				}
			} else {

				int positionAns = (Integer) v.getTag() + 1;

				if (positionAns < questionArray.length) {
					mQuestionText.setText((positionAns + 1) + ".) "
							+ questionArray[positionAns]);
					mListview.setCurrentItem(positionAns);

					// Reachable only with more than ten questions: after the tenth, the screen
					// switches to best-answer mode and restarts from page 0.
					if (positionAns == 10) {
						
						ApiConstant.FIRST_CHALLENGE_CHOOSE_BEST_ANS_FLAG_FOR_SHOW = "2";
						mListview.setCurrentItem(0);
						choose_best_ans.setVisibility(View.VISIBLE);
					}

				} else if (positionAns == 10) {

					View view1 = getActivity().getLayoutInflater().inflate(
							R.layout.row_footer_firend_all_ans_share, null);
					mYesBtn2 = (Button) view1.findViewById(R.id.yes_btn2);
					mNoBtn2 = (Button) view1.findViewById(R.id.no_btn2);

					TextView view = (TextView) view1
							.findViewById(R.id.text_view);

					// As above, the footer is attached before the adapter is set.
					mlistViewAllAns.addFooterView(view1);
					mYesBtn2.setOnClickListener(this);
					mNoBtn2.setOnClickListener(this);

					mQuestionText.setVisibility(View.GONE);
					choose_best_ans.setVisibility(View.GONE);
					mListview.setVisibility(View.GONE);
					mlistView2.setVisibility(View.GONE);
					mlistViewAllAns.setVisibility(View.VISIBLE);

					FriendChallengeShareAllUserAnsAdapter adapter = new FriendChallengeShareAllUserAnsAdapter(
							getActivity(), challengeAnsArray, questionArray);
					mlistViewAllAns.setAdapter(adapter);

				}
			}

		}

	}

	/**
	 * Returns the field itself, so changes made by the caller affect this fragment's selections.
	 */
	public HashMap<Integer, ChallengeForMeBean> getSelectedUserAnsArray() {
		return selectedUserAnsArray;
	}

	public void setSelectedUserAnsArray(int pos,
			ChallengeForMeBean selectedUserAnsArray, String flag) {

		// "1" adds or replaces the selection for pos and refreshes the pager adapter, which exists
		// only in pager mode. "2" removes it without a refresh, other values are ignored, and a
		// null flag throws.
		if (flag.equalsIgnoreCase("1")) {
			this.selectedUserAnsArray.put(pos, selectedUserAnsArray);
			friendsChallengeAnsAdapter.notifyDataSetChanged();
		} else if (flag.equalsIgnoreCase("2")) {
			this.selectedUserAnsArray.remove(pos);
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

	public void showAlertForChooseBestAns(String title, String alertMessage) {

		// The dialog cannot be cancelled. Yes restarts paging at question 1 and shows the choose
		// label; No leaves through backButtonCall.
		new AlertDialog.Builder(getActivity())
				.setTitle(title)
				.setCancelable(false)
				.setMessage(alertMessage)
				.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						String questionArray[] = getResources()
								.getStringArray(R.array.first_challenge_array);
						
						// Skips the dynamic replacement when no answer lists have arrived yet,
						// leaving the resource texts.
						if (challengeAnsArray != null) {
							
							if (challengeAnsArray.get(0).get(0).getIs_dynamic_questions()
									.equalsIgnoreCase("1")) {
								
								for (int kk = 0; kk < 10; kk++) {
									questionArray[kk] = challengeAnsArray.get(0).get(0)
											.getUpdateQuestionList().get(kk);
								}
							}	
						}

						mQuestionText.setText(String.valueOf(1) + ". "
								+ questionArray[0]);
						mListview.setCurrentItem(0);
						choose_best_ans.setVisibility(View.VISIBLE);

					}
				})
				.setNegativeButton("No", new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog, int which) {
						mainActivity.backButtonCall();
					}

				}).show();
	}

}
