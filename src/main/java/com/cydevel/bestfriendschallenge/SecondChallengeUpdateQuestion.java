/*
 * Lets the user review and edit ten challenge questions with four options each, before a challenge
 * starts. ApiConstant.QUESTION_SHOW_FLAG_ON_START_CHALLENGE drives everything: which question
 * resource loads, the header colour, which options are shown, and what happens on submit. onCreate
 * must load questionArray before onCreateView calls initiateUi, which calls updateUi to inflate
 * one row per question into mParentLayout. onClick reads those same rows back by view id, checks
 * that no field is empty, and builds UpdateQuestionBean objects. Once ten are built, flag "2"
 * saves them and opens the friends list, while flag "5" hands them to a dialog.
 */
package com.cydevel.bestfriendschallenge;

import android.content.Context;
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
import com.cydevel.model.UpdateQuestionBean;

import java.util.ArrayList;

/**
 * Fragment class for displaying update question of second challenge 
 * 
 */
public class SecondChallengeUpdateQuestion extends Fragment implements View.OnClickListener {
	private MainActivity mainActivity;
	private TextView mNextButton;
	private Button mYesBtn;
	private LinearLayout mParentLayout;
	private TextView mMessageText;
	/**
	 * Question texts, set only for flags "2" and "5". updateUi reads indexes 0 to 9, so the array
	 * needs at least ten entries.
	 */
	private String[] questionArray=null;
	private LinearLayout mTopLayout;
	private NewFirstChallengeStartAsyncTask execute=null;
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mainActivity=(MainActivity) getActivity();
        // Flag "2" loads the second challenge questions and flag "5" loads the fifth challenge
        // questions. Other flags leave questionArray null.
        if(ApiConstant.QUESTION_SHOW_FLAG_ON_START_CHALLENGE.equalsIgnoreCase("2")){
			questionArray = getResources().getStringArray(R.array.second_challenge_array);
		}else if(ApiConstant.QUESTION_SHOW_FLAG_ON_START_CHALLENGE.equalsIgnoreCase("5")){
			questionArray = getResources().getStringArray(R.array.fifth_challenge_array);
		}
        
	}
	
	
	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
	 
        View rootView = inflater.inflate(
               R.layout.second_challenge_update_question, container, false);
         
         initiateUi(rootView);
            
         
        return rootView;
    }
	

	private void initiateUi(View view) {
		
		mYesBtn=(Button)view.findViewById(R.id.yes_btn);
		mParentLayout=(LinearLayout)view.findViewById(R.id.second_challenge_layout);
		
		mTopLayout=(LinearLayout)view.findViewById(R.id.update_question_ll);
		// Header colour per flag: 1 green, 2 red, 3 yellow, 4 skyblue, 5 orange. updateUi applies
		// the same mapping again.
		if(ApiConstant.QUESTION_SHOW_FLAG_ON_START_CHALLENGE.equalsIgnoreCase("2")){
			mTopLayout.setBackgroundColor(getActivity().getResources().getColor(R.color.red));
		}else if (ApiConstant.QUESTION_SHOW_FLAG_ON_START_CHALLENGE.equalsIgnoreCase("5")){
			mTopLayout.setBackgroundColor(getActivity().getResources().getColor(R.color.orange));
		}else if (ApiConstant.QUESTION_SHOW_FLAG_ON_START_CHALLENGE.equalsIgnoreCase("3")){
			mTopLayout.setBackgroundColor(getActivity().getResources().getColor(R.color.yellow));
		}else if (ApiConstant.QUESTION_SHOW_FLAG_ON_START_CHALLENGE.equalsIgnoreCase("4")){
			mTopLayout.setBackgroundColor(getActivity().getResources().getColor(R.color.skyblue));
		}else if (ApiConstant.QUESTION_SHOW_FLAG_ON_START_CHALLENGE.equalsIgnoreCase("1")){
			mTopLayout.setBackgroundColor(getActivity().getResources().getColor(R.color.green));
		}
		
		mYesBtn.setOnClickListener(this);
		updateUi();
		
		
	}

	/**
	 * Builds exactly ten rows, one per question index, and appends each to mParentLayout. Each row
	 * shows a numbered label, four option labels, and editable copies of the question and options.
	 * onClick later reads those editable copies back in row order. Each call appends ten more rows
	 * and does not clear the old ones.
	 */
	public void updateUi() {
		LayoutInflater geinflater = (LayoutInflater)getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		String[] ansArray = null ;
		int color=getActivity().getResources().getColor(R.color.red);
		if(ApiConstant.QUESTION_SHOW_FLAG_ON_START_CHALLENGE.equalsIgnoreCase("2")){
			mTopLayout.setBackgroundColor(getActivity().getResources().getColor(R.color.red));
			color=getActivity().getResources().getColor(R.color.red);
		}else if (ApiConstant.QUESTION_SHOW_FLAG_ON_START_CHALLENGE.equalsIgnoreCase("5")){
			mTopLayout.setBackgroundColor(getActivity().getResources().getColor(R.color.orange));
			color=getActivity().getResources().getColor(R.color.orange);
		}else if (ApiConstant.QUESTION_SHOW_FLAG_ON_START_CHALLENGE.equalsIgnoreCase("3")){
			mTopLayout.setBackgroundColor(getActivity().getResources().getColor(R.color.yellow));
			color=getActivity().getResources().getColor(R.color.yellow);
		}else if (ApiConstant.QUESTION_SHOW_FLAG_ON_START_CHALLENGE.equalsIgnoreCase("4")){
			mTopLayout.setBackgroundColor(getActivity().getResources().getColor(R.color.skyblue));
			color=getActivity().getResources().getColor(R.color.skyblue);
		}else if (ApiConstant.QUESTION_SHOW_FLAG_ON_START_CHALLENGE.equalsIgnoreCase("1")){
			color=getActivity().getResources().getColor(R.color.green);
			mTopLayout.setBackgroundColor(getActivity().getResources().getColor(R.color.green));
		}
		for(int i=0;i<10;i++){
			// Flag "2" picks a separate answer resource for each row index. Flag "5" uses one
			// fixed list for every row. Each row reads ansArray[0] to ansArray[3], so any array
			// chosen here needs at least four entries.
			if(ApiConstant.QUESTION_SHOW_FLAG_ON_START_CHALLENGE.equalsIgnoreCase("2")){
				
				if(i==0){
					ansArray = getResources().getStringArray(R.array.second_challenge_ans_array_Qu_7);
		    	}else if(i==1){
		    		ansArray = getResources().getStringArray(R.array.second_challenge_ans_array_Qu_2);
		    	}else if(i==2){
		    		ansArray = getResources().getStringArray(R.array.second_challenge_ans_array_Qu_3);
		    	}else if(i==3){
		    		ansArray = getResources().getStringArray(R.array.second_challenge_ans_array_Qu_4);
		    	}else if(i==4){
		    		ansArray = getResources().getStringArray(R.array.second_challenge_ans_array_Qu_5);
		    	}else if(i==5){
		    		ansArray = getResources().getStringArray(R.array.second_challenge_ans_array_Qu_6);
		    	}else if(i==6){
		    		ansArray = getResources().getStringArray(R.array.second_challenge_ans_array_Qu_7);
		    	}else if(i==7){
		    		ansArray = getResources().getStringArray(R.array.second_challenge_ans_array_Qu_8);
		    	}else if(i==8){
		    		ansArray = getResources().getStringArray(R.array.second_challenge_ans_array_Qu_9);
		    	}else if(i==9){
		    		ansArray = getResources().getStringArray(R.array.second_challenge_ans_array_Qu_10);
		    	}else{
		    		ansArray = getResources().getStringArray(R.array.second_challenge_ans_array_Qu_7);
		    	}
			}else if(ApiConstant.QUESTION_SHOW_FLAG_ON_START_CHALLENGE.equalsIgnoreCase("5")){
				// Four entries, so the reads at indexes 0 to 3 stay in range. Rows for this flag
				// hide the third and fourth fields below.
				ansArray=new String[]{"Yes","No","Yes","No"};
			}
     		// Inflated with no parent and attached by addView at the end of the loop. That makes
     		// child order in mParentLayout match question order.
     		View view = geinflater.inflate(
     				R.layout.second_challenge_update_question_row,
                     null);
     		TextView mQuestion = (TextView) view.findViewById(R.id.textView_1);
     		TextView mTextView_1=(TextView) view.findViewById(R.id.option_1);
     		TextView mTextView_2=(TextView) view.findViewById(R.id.option_2);
     		TextView mTextView_3=(TextView) view.findViewById(R.id.option_3);
     		TextView mTextView_4=(TextView) view.findViewById(R.id.option_4);
     		LinearLayout ll_bottom_yesno=(LinearLayout) view.findViewById(R.id.ll_bottom_yesno);
     		EditText mEditText_question = (EditText) view.findViewById(R.id.edit_text_1);
     		EditText mEditText_1 = (EditText) view.findViewById(R.id.option_11);
     		EditText mEditText_2 = (EditText) view.findViewById(R.id.option_22);
     		EditText mEditText_3 = (EditText) view.findViewById(R.id.option_33);
     		EditText mEditText_4 = (EditText) view.findViewById(R.id.option_44);
     		
     		// The label is numbered from 1; for example, i = 0 gives "1.) " followed by the first
     		// question.
     		mQuestion.setText(String.valueOf(i+1)+".) "+questionArray[i]);
     		mTextView_1.setText(ansArray[0]);
     		mTextView_2.setText(ansArray[1]);
     		mTextView_3.setText(ansArray[2]);
     		mTextView_4.setText(ansArray[3]);
     		mEditText_question.setText(questionArray[i]);
     		// For flag "5" the options cannot be edited, the third and fourth fields and the
     		// yes/no bar are hidden. The hidden fields still hold "Yes" and "No", so the
     		// empty-field checks in onClick pass for them.
     		if(ApiConstant.QUESTION_SHOW_FLAG_ON_START_CHALLENGE.equalsIgnoreCase("5")){
     			mEditText_1.setEnabled(false);
     			mEditText_2.setEnabled(false);
     			mEditText_3.setEnabled(false);
     			mEditText_4.setEnabled(false);
     			mEditText_1.setText(ansArray[0]);
     			mEditText_2.setText(ansArray[1]);
     			mEditText_3.setText(ansArray[2]);
     			mEditText_4.setText(ansArray[3]);
     			mEditText_3.setVisibility(View.GONE);
     			mEditText_4.setVisibility(View.GONE);
     			ll_bottom_yesno.setVisibility(View.GONE);
     		}else{
     			mEditText_1.setText(ansArray[0]);
     			mEditText_2.setText(ansArray[1]);
     			mEditText_3.setText(ansArray[2]);
     			mEditText_4.setText(ansArray[3]);
     		}
     		
     		mParentLayout.addView(view);
		}
	}


	@Override
	public void onClick(View v) {
		mainActivity.allButtonOnClickSound();
		// Visits the children of mParentLayout in order, one row per question. It reads the
		// trimmed text of the question field and the four option fields of each row.
		if(mYesBtn==v){
			ArrayList<UpdateQuestionBean> updatedQuestion=new ArrayList<UpdateQuestionBean>();
			for(int i=0;i<mParentLayout.getChildCount();i++){
				View view = mParentLayout.getChildAt(i);
				
				UpdateQuestionBean questionBean = new UpdateQuestionBean();
				String question = null;
				String option1=null;
				String option2=null;
				String option3=null;
				String option4=null;
				
				EditText mEditText_question = (EditText) view.findViewById(R.id.edit_text_1);
	     		EditText mEditText_1 = (EditText) view.findViewById(R.id.option_11);
	     		EditText mEditText_2 = (EditText) view.findViewById(R.id.option_22);
	     		EditText mEditText_3 = (EditText) view.findViewById(R.id.option_33);
	     		EditText mEditText_4 = (EditText) view.findViewById(R.id.option_44);
	     		
	     		question=mEditText_question.getText().toString().trim();
	     		option1=mEditText_1.getText().toString().trim();
	     		option2=mEditText_2.getText().toString().trim();
	     		option3=mEditText_3.getText().toString().trim();
	     		option4=mEditText_4.getText().toString().trim();
	     		String[] ansArray=null;
				for(int j=0;j<10;j++){
		    		if(ApiConstant.QUESTION_SHOW_FLAG_ON_START_CHALLENGE.equalsIgnoreCase("2")){
						
		    			if(j==0){
							ansArray = getResources().getStringArray(R.array.second_challenge_ans_array_Qu_7);
				    	}else if(j==1){
				    		ansArray = getResources().getStringArray(R.array.second_challenge_ans_array_Qu_2);
				    	}else if(j==2){
				    		ansArray = getResources().getStringArray(R.array.second_challenge_ans_array_Qu_3);
				    	}else if(j==3){
				    		ansArray = getResources().getStringArray(R.array.second_challenge_ans_array_Qu_4);
				    	}else if(j==4){
				    		ansArray = getResources().getStringArray(R.array.second_challenge_ans_array_Qu_5);
				    	}else if(j==5){
				    		ansArray = getResources().getStringArray(R.array.second_challenge_ans_array_Qu_6);
				    	}else if(j==6){
				    		ansArray = getResources().getStringArray(R.array.second_challenge_ans_array_Qu_7);
				    	}else if(j==7){
				    		ansArray = getResources().getStringArray(R.array.second_challenge_ans_array_Qu_8);
				    	}else if(j==8){
				    		ansArray = getResources().getStringArray(R.array.second_challenge_ans_array_Qu_9);
				    	}else if(j==9){
				    		ansArray = getResources().getStringArray(R.array.second_challenge_ans_array_Qu_10);
				    	}else{
				    		ansArray = getResources().getStringArray(R.array.second_challenge_ans_array_Qu_7);
				    	}
					}
					
					
					
				}
	     		// The bean is filled before validation, but it is only added to the list once all
	     		// five fields are non-empty.
	     		questionBean.setOption_1(option1);
	     		questionBean.setOption_2(option2);
	     		questionBean.setOption_3(option3);
	     		questionBean.setOption_4(option4);
	     		questionBean.setQuestion(question);
	     		
	     		// The first empty field in any row shows a toast and ends the whole click.
	     		// updatedQuestion is local, so beans already built for earlier rows are dropped.
	     		// For example, an empty second option in row 3 discards rows 1 and 2, and nothing
	     		// is saved.
	     		if(question.equalsIgnoreCase("")){
	     			Toast.makeText(getActivity(), "Please enter question", Toast.LENGTH_SHORT).show();
	     			return;
	     		}else if(option1.equalsIgnoreCase("")){
	     			Toast.makeText(getActivity(), "Please enter option", Toast.LENGTH_SHORT).show();
	     			return;
	     		}else if(option2.equalsIgnoreCase("")){
	     			Toast.makeText(getActivity(), "Please enter option ", Toast.LENGTH_SHORT).show();
	     			return;
	     		}else if(option3.equalsIgnoreCase("")){
	     			Toast.makeText(getActivity(), "Please enter option", Toast.LENGTH_SHORT).show();
	     			return;
	     		}else if(option4.equalsIgnoreCase("")){
	     			Toast.makeText(getActivity(), "Please enter option", Toast.LENGTH_SHORT).show();
	     			return;
	     		}
	     		
	     		
	     		
	     		// The same four options, kept together in order as a single array on the bean.
	     		String[] arrayValue=new String[]{option1,option2,option3,option4};
	     		questionBean.setOptionStrings(arrayValue);
	     		updatedQuestion.add(questionBean);
	     		// Fires only when the tenth bean is added, which with ten rows is the last child.
	     		// Flag "2" stores the list with saveSecondChallengeQue, the store that
	     		// SecondChallengeQuestions reads through getSecondChallengeQue, then opens the
	     		// friends list. Flag "5" passes the list and "5" to Utils.dialogBoxNewForFifth.
	     		if(updatedQuestion.size()==10){
	     			if(ApiConstant.QUESTION_SHOW_FLAG_ON_START_CHALLENGE.equalsIgnoreCase("2")){
		     			SharedPreferences.saveSecondChallengeQue(getActivity(), updatedQuestion);
		     			mainActivity.callDetailsFragment(new BestFriendsChallengeUserList(), ApiConstant.SECOND_CHALLENGE_FRIENDS_LIST_TAG);
		     		}else if(ApiConstant.QUESTION_SHOW_FLAG_ON_START_CHALLENGE.equalsIgnoreCase("5")){
		     			Utils.dialogBoxNewForFifth(mainActivity, ApiConstant.FRIENDS_TESTIMONY_QUESTION_TAG,
		     					ApiConstant.ALERT_TITLE, "5", updatedQuestion);
		     		}
	     		}
	     		
				
			}
		}
	
	
	}
	
	private String getChallengeQuestion(int tag) {
		String question="First";
		
	  if (tag == 0) {
		  question = "First";
	  } else if (tag == 0) {
		  question = "Nine";
	  }
	  
	  return question;
	}


	/**
	 * Lifecycle calls are passed on to the activity. onDestroy calls onResumeMainActivity again,
	 * only if the activity is not null.
	 */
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
		if(mainActivity!=null){
			mainActivity.onResumeMainActivity();
		}
	};
	
}
