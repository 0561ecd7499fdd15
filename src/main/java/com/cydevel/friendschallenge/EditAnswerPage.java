/*
 * Lets the user review and edit ten prefilled challenge questions, then stores or hands them on
 * and moves to the next challenge step. ApiConstant.QUESTION_SHOW_FLAG_ON_START_CHALLENGE drives
 * each stage: onCreate picks the question set, initiateUi picks the background and hint colour,
 * and onClick picks where the edited questions go. onCreate must run before onCreateView, because
 * updateUi indexes the array it loads. Only the yes button is wired to this fragment, and
 * lifecycle callbacks are forwarded to MainActivity.
 */
package com.cydevel.friendschallenge;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cydevel.MainActivity;
import com.cydevel.R;
import com.cydevel.asynctask.NewFirstChallengeStartAsyncTask;
import com.cydevel.constant.ApiConstant;
import com.cydevel.constant.SharedPreferences;
import com.cydevel.constant.Utils;
import com.cydevel.model.FbUserBean;
import com.cydevel.whoamichallenge.WhoAmIChallengeUserFriendList;
import com.cydevel.whoknownourfriends.WhoKnownOurLeaderBoard;

import java.util.ArrayList;

/**
 * The Class EditAnswerPage lets the user edit the ten challenge questions
 * before the challenge is started.
 */
public class EditAnswerPage extends Fragment implements View.OnClickListener {

	/**
	 * The one control wired to this fragment; pressing it validates and submits the edited
	 * questions.
	 */
	private Button mYesBtn;

	private MainActivity mainActivity;
	private TextView mNextButton;
	private LinearLayout mTopLayout;

	/**
	 * Ten editable fields, one per question, matched by index to questionArray and to the order of
	 * the beans built in onClick.
	 */
	private EditText mEditText1,mEditText2,mEditText3,mEditText4,mEditText5,mEditText6,mEditText7,mEditText8,mEditText9,mEditText10;
	private TextView mMessageText,mTextView1,mTextView2,mTextView3,mTextView4,mTextView5,mTextView6,mTextView7,mTextView8,mTextView9,mTextView10;

	@SuppressWarnings("unused")
	private NewFirstChallengeStartAsyncTask execute = null;
	/**
	 * Question texts loaded in onCreate and read at indexes 0 to 9 by updateUi, so the chosen
	 * array must hold at least ten entries.
	 */
	private String[] questionArray = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mainActivity = (MainActivity) getActivity();
		// Flag "3" loads third_challenge_array, "4" the fourth and "1" the first; any other flag
		// leaves the array null.
		if (ApiConstant.QUESTION_SHOW_FLAG_ON_START_CHALLENGE
				.equalsIgnoreCase("3")) {
			questionArray = getResources().getStringArray(
					R.array.third_challenge_array);
		} else if (ApiConstant.QUESTION_SHOW_FLAG_ON_START_CHALLENGE
				.equalsIgnoreCase("4")) {
			questionArray = getResources().getStringArray(
					R.array.fourth_challenge_array);
		}
		else if(ApiConstant.QUESTION_SHOW_FLAG_ON_START_CHALLENGE.equalsIgnoreCase("1")){
			questionArray = getResources().getStringArray(
					R.array.first_challenge_array);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflated without attaching to the container; initiateUi then looks up, colours and fills
		// the views before the view is returned.
		View view = inflater.inflate(R.layout.edit_answer_view, container, false);

		// UI elements Initialised.
		initiateUi(view);

		return view;
	}

	/**
	 * Initiates the UI.
	 * 
	 * @param view
	 *            UI View.
	 */
	private void initiateUi(View view) {
		// UI elements.
		mYesBtn = (Button) view.findViewById(R.id.yes_btn);
		mTopLayout=(LinearLayout) view.findViewById(R.id.ll_bg);
		// Red is the fallback: a flag outside "1" to "5" leaves the layout's own background but
		// still tints the hints red.
		int color=getActivity().getResources().getColor(R.color.red);
		// Each flag gives the top layout a colour and stores the same colour in color so the hints
		// below match it. For example, "4" gives sky blue for both.
		if (ApiConstant.QUESTION_SHOW_FLAG_ON_START_CHALLENGE
				.equalsIgnoreCase("2")) {
			mTopLayout.setBackgroundColor(getActivity().getResources().getColor(R.color.red));
			color=getActivity().getResources().getColor(R.color.red);

		}
		else if(ApiConstant.QUESTION_SHOW_FLAG_ON_START_CHALLENGE.equalsIgnoreCase("5")){
			mTopLayout.setBackgroundColor(getActivity().getResources().getColor(R.color.orange));
			color=getActivity().getResources().getColor(R.color.orange);
		}
		else if(ApiConstant.QUESTION_SHOW_FLAG_ON_START_CHALLENGE.equalsIgnoreCase("3")){
			mTopLayout.setBackgroundColor(getActivity().getResources().getColor(R.color.yellow));
			color=getActivity().getResources().getColor(R.color.yellow);
		}
		else if(ApiConstant.QUESTION_SHOW_FLAG_ON_START_CHALLENGE.equalsIgnoreCase("4")){
			mTopLayout.setBackgroundColor(getActivity().getResources().getColor(R.color.skyblue));
			color=getActivity().getResources().getColor(R.color.skyblue);
		}
		else if(ApiConstant.QUESTION_SHOW_FLAG_ON_START_CHALLENGE.equalsIgnoreCase("1")){
			color=getActivity().getResources().getColor(R.color.green);
			mTopLayout.setBackgroundColor(getActivity().getResources().getColor(R.color.green));
		}


		mTextView1=(TextView) view.findViewById(R.id.textView_1);
		mTextView2=(TextView) view.findViewById(R.id.textView_2);
		mTextView3=(TextView) view.findViewById(R.id.textView_3);
		mTextView4=(TextView) view.findViewById(R.id.textView_4);
		mTextView5=(TextView) view.findViewById(R.id.textView_5);
		mTextView6=(TextView) view.findViewById(R.id.textView_6);
		mTextView7=(TextView) view.findViewById(R.id.textView_7);
		mTextView8=(TextView) view.findViewById(R.id.textView_8);
		mTextView9=(TextView) view.findViewById(R.id.textView_9);
		mTextView10=(TextView) view.findViewById(R.id.textView_10);

		mEditText1=(EditText) view.findViewById(R.id.edit_text_1);
		mEditText2=(EditText) view.findViewById(R.id.edit_text_2);
		mEditText3=(EditText) view.findViewById(R.id.edit_text_3);
		mEditText4=(EditText) view.findViewById(R.id.edit_text_4);
		mEditText5=(EditText) view.findViewById(R.id.edit_text_5);
		mEditText6=(EditText) view.findViewById(R.id.edit_text_6);
		mEditText7=(EditText) view.findViewById(R.id.edit_text_7);
		mEditText8=(EditText) view.findViewById(R.id.edit_text_8);
		mEditText9=(EditText) view.findViewById(R.id.edit_text_9);
		mEditText10=(EditText) view.findViewById(R.id.edit_text_10);

		mEditText1.setHintTextColor(color);
		mEditText2.setHintTextColor(color);
		mEditText3.setHintTextColor(color);
		mEditText4.setHintTextColor(color);
		mEditText5.setHintTextColor(color);
		mEditText6.setHintTextColor(color);
		mEditText7.setHintTextColor(color);
		mEditText8.setHintTextColor(color);
		mEditText9.setHintTextColor(color);
		mEditText10.setHintTextColor(color);


		// ClickListener implementation.
		mYesBtn.setOnClickListener(this);




		// Called last because it writes into the views looked up above.
		updateUi();

	}



	public void updateUi() {
		// Labels get an "n.) " prefix, so label 3 reads "3.) " plus questionArray[2], while each
		// field is prefilled with the bare question so the user edits the original text.
		mTextView1.setText("1.) "+questionArray[0]);
		mTextView2.setText("2.) "+questionArray[1]);
		mTextView3.setText("3.) "+questionArray[2]);
		mTextView4.setText("4.) "+questionArray[3]);
		mTextView5.setText("5.) "+questionArray[4]);
		mTextView6.setText("6.) "+questionArray[5]);
		mTextView7.setText("7.) "+questionArray[6]);
		mTextView8.setText("8.) "+questionArray[7]);
		mTextView9.setText("9.) "+questionArray[8]);
		mTextView10.setText("10.) " + questionArray[9]);
		mEditText1.setText(questionArray[0]);
		mEditText2.setText(questionArray[1]);
		mEditText3.setText(questionArray[2]);
		mEditText4.setText(questionArray[3]);
		mEditText5.setText(questionArray[4]);
		mEditText6.setText(questionArray[5]);
		mEditText7.setText(questionArray[6]);
		mEditText8.setText(questionArray[7]);
		mEditText9.setText(questionArray[8]);
		mEditText10.setText(questionArray[9]);
		// Every label ends up hidden, leaving only the editable fields on screen.
		mTextView1.setVisibility(View.GONE);
		mTextView2.setVisibility(View.GONE);
		mTextView3.setVisibility(View.GONE);
		mTextView4.setVisibility(View.GONE);
		mTextView5.setVisibility(View.GONE);
		mTextView6.setVisibility(View.GONE);
		mTextView7.setVisibility(View.GONE);
		mTextView8.setVisibility(View.GONE);
		mTextView9.setVisibility(View.GONE);
		mTextView10.setVisibility(View.GONE);
	}

	@Override
	public void onClick(View v) {
		// Clicked Sound
		mainActivity.allButtonOnClickSound();

		// The click sound plays for any view, but only the yes button leads to a submit.
		if(v==mYesBtn)

		{
			FbUserBean selectedAppUser=null;
			ArrayList<FbUserBean> fbUserBeans=new ArrayList<FbUserBean>();
			selectedAppUser=new FbUserBean();
			String strQue_1,strQue_2,strQue_3,strQue_4,strQue_5,strQue_6,strQue_7,strQue_8,strQue_9,strQue_10;
			 // Each entry is trimmed, so a field holding only spaces counts as empty in the checks
			 // below.
			 strQue_1=mEditText1.getText().toString().trim();
			 strQue_2=mEditText2.getText().toString().trim();
			 strQue_3=mEditText3.getText().toString().trim();
			 strQue_4=mEditText4.getText().toString().trim();
			 strQue_5=mEditText5.getText().toString().trim();
			 strQue_6=mEditText6.getText().toString().trim();
			 strQue_7=mEditText7.getText().toString().trim();
			 strQue_8=mEditText8.getText().toString().trim();
			 strQue_9=mEditText9.getText().toString().trim();
			 strQue_10=mEditText10.getText().toString().trim();
			// One bean per question is added in order 1 to 10, so list index i carries the text of
			// field i+1. The list is built before validation but used only when every field
			// passes.
			FbUserBean fbUserBean=new FbUserBean();
			fbUserBean.setQuestion(strQue_1);
			fbUserBeans.add(fbUserBean);
			fbUserBean=new FbUserBean();
			fbUserBean.setQuestion(strQue_2);
			fbUserBeans.add(fbUserBean);

			fbUserBean=new FbUserBean();
			fbUserBean.setQuestion(strQue_3);
			fbUserBeans.add(fbUserBean);

			fbUserBean=new FbUserBean();
			fbUserBean.setQuestion(strQue_4);
			fbUserBeans.add(fbUserBean);

			fbUserBean=new FbUserBean();
			fbUserBean.setQuestion(strQue_5);
			fbUserBeans.add(fbUserBean);
			fbUserBean=new FbUserBean();
			fbUserBean.setQuestion(strQue_6);
			fbUserBeans.add(fbUserBean);

			fbUserBean=new FbUserBean();
			fbUserBean.setQuestion(strQue_7);
			fbUserBeans.add(fbUserBean);

			fbUserBean=new FbUserBean();
			fbUserBean.setQuestion(strQue_8);
			fbUserBeans.add(fbUserBean);

			fbUserBean=new FbUserBean();
			fbUserBean.setQuestion(strQue_9);
			fbUserBeans.add(fbUserBean);

			fbUserBean=new FbUserBean();
			fbUserBean.setQuestion(strQue_10);
			fbUserBeans.add(fbUserBean);

			// Checks run in field order and stop at the first empty field, showing a single toast
			// for it. Nothing is saved or opened until all ten are filled.
			if(strQue_1.equalsIgnoreCase("")){
				Toast.makeText(getActivity(),"Please enter question",Toast.LENGTH_SHORT).show();
			}
			else if(strQue_2.equalsIgnoreCase(""))
			{
				Toast.makeText(getActivity(),"Please enter question",Toast.LENGTH_SHORT).show();
			}
			else if(strQue_3.equalsIgnoreCase(""))
			{
				Toast.makeText(getActivity(),"Please enter question",Toast.LENGTH_SHORT).show();
			}
			else if(strQue_4.equalsIgnoreCase(""))
			{
				Toast.makeText(getActivity(),"Please enter question",Toast.LENGTH_SHORT).show();
			}
			else if(strQue_5.equalsIgnoreCase(""))
			{
				Toast.makeText(getActivity(),"Please enter question",Toast.LENGTH_SHORT).show();
			}
			else if(strQue_6.equalsIgnoreCase(""))
			{
				Toast.makeText(getActivity(),"Please enter question",Toast.LENGTH_SHORT).show();
			}
			else if(strQue_7.equalsIgnoreCase(""))
			{
				Toast.makeText(getActivity(),"Please enter question",Toast.LENGTH_SHORT).show();
			}
			else if(strQue_8.equalsIgnoreCase(""))
			{
				Toast.makeText(getActivity(),"Please enter question",Toast.LENGTH_SHORT).show();
			}
			else if(strQue_9.equalsIgnoreCase(""))
			{
				Toast.makeText(getActivity(),"Please enter question",Toast.LENGTH_SHORT).show();
			}
			else if(strQue_10.equalsIgnoreCase(""))
			{
				Toast.makeText(getActivity(),"Please enter question",Toast.LENGTH_SHORT).show();
			}
			else {
				// Without a network connection the click ends here and no message is shown.
				if (Utils.isNetworkAvailable(getActivity())) {
					// Flag "3" stores the list as the third challenge's questions and opens the
					// friend list; flag "4" stores it as the fourth's and opens the leaderboard.
					// In both cases saving comes before the screen change.
					if (ApiConstant.QUESTION_SHOW_FLAG_ON_START_CHALLENGE
							.equalsIgnoreCase("3"))

					{
						SharedPreferences.saveThirdChallengeQue(getActivity(), fbUserBeans);
						mainActivity.callDetailsFragment(
								new WhoAmIChallengeUserFriendList(),
								ApiConstant.WHO_AM_I_FRIENDS_LIST_TAG);

					} else if (ApiConstant.QUESTION_SHOW_FLAG_ON_START_CHALLENGE
							.equalsIgnoreCase("4")) {
						SharedPreferences.saveFourthChallengeQue(getActivity(), fbUserBeans);
						mainActivity.callDetailsFragment(
								new WhoKnownOurLeaderBoard(),
								ApiConstant.WHO_KNOWN_LEADER_FRAGMENT_TAG);
					} else {

						// Every other flag, including "1", "2" and "5", passes the list to a
						// dialog tagged FRIENDS_TESTIMONY_QUESTION_TAG with "1" as its extra
						// argument instead of saving it here.
						Utils.dialogBoxNew(mainActivity,
								ApiConstant.FRIENDS_TESTIMONY_QUESTION_TAG,
								ApiConstant.ALERT_TITLE, "1", fbUserBeans);
					}

				}
			}

		}

	}

	@Override
	public void onStop() {
		super.onStop();
		// Forwarded to the activity, like onResume below, so it can react to this screen's
		// visibility.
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
		// On destroy the activity's resume hook runs once more, behind a null check on the cached
		// activity.
		if (mainActivity != null) {
			mainActivity.onResumeMainActivity();
		}
	}





}
