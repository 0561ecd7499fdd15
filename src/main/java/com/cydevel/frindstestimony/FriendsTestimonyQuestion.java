/*
 * Runs the testimony challenge as a pager of question pages about the challenger, answered one
 * page at a time. The questions come from the stored challenge data when it is marked dynamic and
 * the answer flag is "2"; otherwise they come from the fifth challenge array. Each Next tap
 * records the chosen answer and moves on, and at the tenth page a background task sends the
 * collected answers. Swiping is turned off, so only the Next handler moves the pager.
 */
package com.cydevel.frindstestimony;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.cydevel.MainActivity;
import com.cydevel.R;
import com.cydevel.SwipeDetector;
import com.cydevel.adapter.FifthChallengeQuestionAdapter;
import com.cydevel.asynctask.SecondChallengeReplayAnsAsyncTask;
import com.cydevel.constant.ApiConstant;
import com.cydevel.constant.SharedPreferences;
import com.cydevel.model.ChallengeForMeBean;
import com.cydevel.model.FbUserBean;

import java.util.ArrayList;

public class FriendsTestimonyQuestion extends Fragment implements View.OnClickListener
{
	private MainActivity mainActivity;
	
	private SwipeDetector myPager;
	
	private ListView mListview;
	
	private TextView mNextButton;
	
	private FifthChallengeQuestionAdapter adapter;
	
	private ChallengeForMeBean challengeForMeBean = null;
	
	/**
	 * Answers collected so far, one per recorded Next tap and capped at ten. Each entry holds the
	 * 1-based question number, the answer text and the challenge id.
	 */
	private ArrayList<FbUserBean> questionAnsArray = new ArrayList<FbUserBean>();
	
	private SecondChallengeReplayAnsAsyncTask asyncTask = null; 
	
	String[] questionArray = null;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		mainActivity = (MainActivity) getActivity();
		
		// The stored challenge data is required, because the question choice below, the adapter
		// and the oath message all read from it.
		challengeForMeBean = SharedPreferences.getChallengeUserData(getActivity());
		
		if(challengeForMeBean.getIs_dynamic_questions().equalsIgnoreCase("1"))
    	{
    		if(ApiConstant.FIFTH_CHALLENGE_USER_ANS_FLAG.equalsIgnoreCase("2"))
        	{
    			ArrayList<FbUserBean> questionArray = new ArrayList<FbUserBean>();
    			
    			// Copies the stored dynamic questions, in the same order, into a plain array for
    			// the adapter.
    			ArrayList<String> strings = challengeForMeBean.getQuestionArray();
    			String[] strings2 = new String[strings.size()];
    			for(int i=0;i<strings.size();i++)
    			{
    				FbUserBean fbUserBean = new FbUserBean();
    				fbUserBean.setOption_1(strings.get(i));
    				questionArray.add(fbUserBean);
    				strings2[i] = strings.get(i);
    			}
    			this.questionArray = strings2;
        	}else{
        		questionArray = getActivity().getResources().getStringArray(R.array.fifth_challenge_array);
        	}
    	}else
    	{
    		questionArray = getActivity().getResources().getStringArray(R.array.fifth_challenge_array);
    	}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View rootView = inflater.inflate(R.layout.friends_testimony_question, container, false);
		initiateUi(rootView);
		return rootView;
	}

	private void initiateUi(View view)
	{
		myPager = (SwipeDetector) view.findViewById(R.id.pager);
		// With paging off, pages change only through setCurrentItem in onClick.
		myPager.setPagingEnabled(false);
		adapter = new FifthChallengeQuestionAdapter(getActivity(),challengeForMeBean.getChallenger_image(), questionArray);
		adapter.setOnClickListner(this);
		myPager.setAdapter(adapter);
		
		//on this page the dialog will show
		mainActivity.onChallengeStartMessage("Success", " I swear to say the truth and nothing but the truth about "+challengeForMeBean.getChallenger_name());
	}

	@Override
	public void onClick(View v)
	{
		mainActivity.allButtonOnClickSound();
		if(v.getId() == R.id.friends_challenge_next)
		{
			// The page index comes from the view's plain tag, and the selected answer's TextView
			// comes from the tag keyed by this button's id. With no selected TextView, nothing is
			// recorded and the page stays where it is.
			int position = (Integer) v.getTag();
			TextView textView = (TextView) v.getTag(R.id.friends_challenge_next);
			if(textView == null)
			{
				Toast.makeText(getActivity(), "Please select answer", Toast.LENGTH_SHORT).show();
			}else
			{
				String textValue = textView.getText().toString();
				// Question numbers are stored 1-based, so the page at index 3 records question
				// "4". Once ten entries are held, further answers are not stored.
				if(questionAnsArray.size() < 10)
				{
					FbUserBean fbUserBean = new FbUserBean();
					fbUserBean.setQuestion(String.valueOf(position + 1));
					fbUserBean.setAnswer(textValue);
					fbUserBean.setUser_challenge_id(challengeForMeBean.getUser_challenge_id());
					questionAnsArray.add(fbUserBean);
				}
				
				// Index 9 is the tenth page, so that tap sends the collected answers instead of
				// advancing; any earlier index moves one page on.
				if(position == 9)
				{
					asyncTask = new SecondChallengeReplayAnsAsyncTask(mainActivity , questionAnsArray,"");
					asyncTask.execute();
				}else
				{
					myPager.setCurrentItem(position + 1);
				}
			}
		}
	}
	
	@Override
	public void onStop()
	{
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
