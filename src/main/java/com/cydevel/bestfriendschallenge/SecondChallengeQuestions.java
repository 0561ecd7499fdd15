/*
 * Runs the second challenge as a ten-page answer flow. onCreate picks the question texts from one
 * of three sources: saved custom questions, the challenge's own question list, or a resource
 * array. initiateUi puts them in a pager that cannot be swiped. onClick records one answer per
 * page and moves to the next page. On the tenth page it sends all answers through one of two async
 * tasks, chosen by ApiConstant.SECOND_CHALLENGE_USER_ANS_FLAG.
 */
package com.cydevel.bestfriendschallenge;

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
import com.cydevel.adapter.FriendsChallengeAnsAdapter;
import com.cydevel.adapter.SecondChallengeQuestionAdapter;
import com.cydevel.asynctask.NewSecondChallengeStartAsyncTask;
import com.cydevel.asynctask.SecondChallengeReplayAnsAsyncTask;
import com.cydevel.constant.ApiConstant;
import com.cydevel.constant.SharedPreferences;
import com.cydevel.model.ChallengeForMeBean;
import com.cydevel.model.FbUserBean;
import com.cydevel.model.UpdateQuestionBean;

import java.util.ArrayList;

/**
 * Fragment class for displaying question viewpager of second challenge 
 * 
 */
public class SecondChallengeQuestions extends Fragment implements View.OnClickListener {
	
	private SwipeDetector myPager;
	private MainActivity mainActivity;
	private TextView mNextButton;
	private ChallengeForMeBean challengeForMeBean = null;
	private SecondChallengeQuestionAdapter adapter = null;
	/**
	 * Answers collected so far, one bean per page, in page order. Each bean stores the 1-based
	 * page number as its question.
	 */
	private ArrayList<FbUserBean> questionAnsArray = new ArrayList<FbUserBean>();
	private NewSecondChallengeStartAsyncTask asyncTask = null;
	private SecondChallengeReplayAnsAsyncTask replayAnsAsyncTask = null;
	
	private FriendsChallengeAnsAdapter friendsChallengeAnsAdapter;
	private ListView mListview;

	/**
	 * Custom questions read from SharedPreferences in onCreate. They are also handed to the
	 * adapter and to the start task.
	 */
	private ArrayList<UpdateQuestionBean> questionList=new ArrayList<UpdateQuestionBean>();
	String[] questionArray=null;
	

	/**
	 * Question texts come from the first source that applies. A non-empty saved list wins.
	 * Otherwise, if is_dynamic_questions is "1" and the answer flag is "2", the challenge's own
	 * list is used. Otherwise, including when the saved list is null, the second_challenge_array
	 * resource is used.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mainActivity=(MainActivity) getActivity();
        challengeForMeBean=SharedPreferences.getChallengeUserData(getActivity());
        questionList=SharedPreferences.getSecondChallengeQue(getActivity());
        if(questionList!=null){
        	if(questionList.size()>0){
        		// Always ten slots, one per pager page. Slots past the end of the saved list stay
        		// null; for example, 7 saved questions fill indexes 0 to 6 only.
        		questionArray =new String[10];
        		for(int i=0;i<questionList.size();i++){
        			
        			questionArray[i]=questionList.get(i).getQuestion();
        		}
        	}else{
        		if(challengeForMeBean.getIs_dynamic_questions().equalsIgnoreCase("1") && ApiConstant.SECOND_CHALLENGE_USER_ANS_FLAG.equalsIgnoreCase("2")){
            		
        			ArrayList<FbUserBean> questionArray2 = new ArrayList<FbUserBean>();
            		ArrayList<String> strings=challengeForMeBean.getQuestionArray();
            		// Sized to the challenge's question list, so the page count follows whatever
            		// the challenge supplies.
            		questionArray=new String[strings.size()];
            		for(int i=0;i<strings.size();i++){
            			FbUserBean bean=new FbUserBean();
            			bean.setOption_1(strings.get(i));
            			questionArray2.add(bean);
            			questionArray[i]=strings.get(i);
            		}
            	}else{
    				final String[] array = getActivity().getResources().getStringArray(R.array.second_challenge_array);
    				questionArray=array;	
            	}
        	}
        }else{
        	final String[] array = getActivity().getResources().getStringArray(R.array.second_challenge_array);
			questionArray=array;	
        }
        
	}
	
	
	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
	 
		
        View rootView = inflater.inflate(
               R.layout.second_challenge_question_view, container, false);
         
         initiateUi(rootView);
            
         
        return rootView;
    }
	

	/**
	 * Must run after onCreate, because it uses challengeForMeBean and questionArray. Swiping is
	 * disabled, so the only way forward is the next button handled in onClick. This fragment is
	 * registered as the adapter's click listener to receive those clicks.
	 */
	private void initiateUi(View view) {
		
		myPager=(SwipeDetector)view.findViewById(R.id.pager);
		myPager.setPagingEnabled(false);
		

		adapter = new SecondChallengeQuestionAdapter(getActivity(), challengeForMeBean.getChallenger_image(), questionArray,questionList,challengeForMeBean);
		adapter.setOnClickListner(this);
		myPager.setAdapter(adapter);
		
		// With answer flag "2", the activity shows its start message before any answer is given.
		if(ApiConstant.SECOND_CHALLENGE_USER_ANS_FLAG.equalsIgnoreCase("2")){
			mainActivity.onChallengeStartMessage(getResources().getString(R.string.app_name), ApiConstant.MESSAGE_BEFORE_ANS_GIVEN_START);
		}
		
		
	}


	@Override
	public void onClick(View v) {
		mainActivity.allButtonOnClickSound();
		// The next button carries its page position as its plain tag and the selected option view
		// under the R.id.option_1 key. A null option view means nothing was chosen yet, so the
		// user stays on the page.
		if(R.id.second_challenge_next==v.getId()){// if click the next button then navigate next page
			int position=(Integer)v.getTag();
			TextView mTextView=(TextView)v.getTag(R.id.option_1);
			if(mTextView==null){
				Toast.makeText(getActivity(), "Please select answer", Toast.LENGTH_SHORT).show();
				return;
			}else{
				String textValue=mTextView.getText().toString();
				// The cap of ten stops a repeated tap on the last page from adding an eleventh
				// answer. The submit task still runs again on such a tap.
				if(questionAnsArray.size()<10){
					FbUserBean bean=new FbUserBean();
					bean.setQuestion(String.valueOf(position+1));
					bean.setAnswer(textValue);
					bean.setUser_challenge_id(challengeForMeBean.getUser_challenge_id());
					questionAnsArray.add(bean);
				}
					
				
				// Position 9 is the tenth and last page. Flag "1" submits through the start task,
				// which also gets the challenger's user id and the custom questions. Any other
				// flag uses the replay task.
				if(position==9){
					if(ApiConstant.SECOND_CHALLENGE_USER_ANS_FLAG.equalsIgnoreCase("1")){
						asyncTask = new NewSecondChallengeStartAsyncTask(mainActivity, questionAnsArray, "1", challengeForMeBean.getUser_id(),questionList);
						asyncTask.execute();
					}else{
						replayAnsAsyncTask = new SecondChallengeReplayAnsAsyncTask(mainActivity, questionAnsArray, "1");
						replayAnsAsyncTask.execute();
					}
				}else {
					myPager.setCurrentItem(position+1);
				}
			}
		}
	
	}
	/**
	 * onStop and onResume pass the lifecycle on to the activity. onDestroy calls
	 * onResumeMainActivity again, guarded against a null activity.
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
