/*
 * Runs a question-and-answer step on a pager that can't be swiped, taking one typed answer per
 * page and submitting the whole set from the page at index 9. onCreate picks the question texts
 * from stored questions, from the challenge's dynamic question list, or from a resource array.
 * initiateUi gives those texts and an image URL to the adapter. onClick reads the answer from the
 * tapped button, stores it and either moves to the next page or starts the submit task. onDestroy
 * calls back into the activity.
 */
package com.cydevel.whoknownourfriends;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.cydevel.MainActivity;
import com.cydevel.R;
import com.cydevel.SwipeDetector;
import com.cydevel.adapter.FourthChallengeQuestionAdapter;
import com.cydevel.asynctask.FourthChallengeAnsSubmitAsyncTask;
import com.cydevel.constant.ApiConstant;
import com.cydevel.constant.SharedPreferences;
import com.cydevel.model.ChallengeForMeBean;
import com.cydevel.model.FbUserBean;

import java.util.ArrayList;

public class WhoKnownOurQuestion extends Fragment implements View.OnClickListener {

    private SwipeDetector myPager;
    private TextView mNextButton;
    private FourthChallengeAnsSubmitAsyncTask asyncTask;
    private ChallengeForMeBean challengeForMeBean = null;
    private MainActivity mainActivity;
    private FourthChallengeQuestionAdapter adapter = null;
    /**
     * Answers in the order the next button was tapped; onClick adds one only while fewer than ten
     * are held.
     */
    private ArrayList<FbUserBean> questionAnsArray = new ArrayList<FbUserBean>();
    private String questionArray[] = null;
    private ArrayList<FbUserBean> questionUpdatedList = new ArrayList<FbUserBean>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mainActivity = (MainActivity) getActivity();
        //getting data From sharedPrefernece method
        challengeForMeBean = SharedPreferences.getChallengeUserData(getActivity());

        questionUpdatedList = SharedPreferences.getFourthChallengeQue(getActivity());
        // Storage can give null, so an empty list is used to keep the size check below from
        // failing.
        if (questionUpdatedList == null) {
            questionUpdatedList = new ArrayList<FbUserBean>();
        }
        //check for dynamic question questionUpdatedList>0 and get question from array
        if (questionUpdatedList.size() > 0) {
            // Always ten slots: with, say, three stored questions, slots 3 to 9 stay null.
            String[] strings = new String[10];
            for (int i = 0; i < questionUpdatedList.size(); i++) {
                strings[i] = questionUpdatedList.get(i).getQuestion();
            }
            questionArray = strings;
        }
        //we check for api question and get array from dynamic question
        else if (challengeForMeBean.getIs_dynamic_questions().equalsIgnoreCase("1") && ApiConstant.FOURTH_CHALLENGE_USER_ANS_FLAG.equalsIgnoreCase("2")) {
            ArrayList<FbUserBean> array = new ArrayList<FbUserBean>();
            ArrayList<String> strings = challengeForMeBean.getQuestionArray();
            String[] ques = new String[strings.size()];
            for (int i = 0; i < strings.size(); i++) {
                FbUserBean fbUserBean = new FbUserBean();
                fbUserBean.setOption_1(strings.get(i));
                array.add(fbUserBean);
                ques[i] = strings.get(i);
            }
            questionArray = ques;
        } else {
            // Used when neither stored nor dynamic questions apply.
            questionArray = getActivity().getResources().getStringArray(R.array.fourth_challenge_array);
        }

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View v = inflater
                .inflate(R.layout.who_known_our_friend_question, container,
                        false);
        initiateUi(v);
        return v;
    }

    private void initiateUi(View v) {
        myPager = (SwipeDetector)v.findViewById(R.id.pager);
        // Swiping is switched off here, so onClick changes pages with setCurrentItem.
        myPager.setPagingEnabled(false);
        String image_url = "";
        // Flag "2" shows the judge's image; any other value shows the challenger's.
        if (ApiConstant.FOURTH_CHALLENGE_USER_ANS_FLAG.equalsIgnoreCase("2"))
        {
            image_url = challengeForMeBean.getJudge_image();
        }
        else
        {
            image_url = challengeForMeBean.getChallenger_image();
        }
        adapter = new FourthChallengeQuestionAdapter(getActivity(),image_url,questionArray);
        adapter.setOnClickListner(this);
        myPager.setAdapter(adapter);

    }

    @Override
    public void onClick(View v) {
        if (R.id.who_known_our_friend_next == v.getId()) {
            mainActivity.allButtonOnClickSound();
            // The button's tags carry its page index and, under the edt_question key, the page's
            // answer field.
            int position=(Integer) v.getTag();
            EditText textView = (EditText)v.getTag(R.id.edt_question);
            String value = textView.getText().toString().trim();
            // A blank or whitespace-only answer shows a toast; nothing is stored and the page
            // stays.
            if(value.equalsIgnoreCase(""))
            {
                Toast.makeText(getActivity(),"Please enter answer",Toast.LENGTH_LONG).show();
            }else {
                if (questionAnsArray.size() < 10) {
                    FbUserBean bean = new FbUserBean();
                    // Question numbers are stored 1-based: page 0 is saved as "1".
                    bean.setQuestion(String.valueOf(position+1));
                    bean.setAnswer(value);
                    bean.setUser_challenge_id(challengeForMeBean.getUser_challenge_id());
                    questionAnsArray.add(bean);
                }
                // Page index 9 is the tenth page, so the collected answers are sent; otherwise the
                // pager moves on by one, e.g. from 4 to 5.
                if(position==9)
                {
                    asyncTask = new FourthChallengeAnsSubmitAsyncTask(mainActivity,questionAnsArray);
                    asyncTask.execute();
                }else {
                    myPager.setCurrentItem(position + 1);
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Guarded because mainActivity is only set in onCreate.
        if(mainActivity!=null){mainActivity.onResumeMainActivity();}
    }
}
