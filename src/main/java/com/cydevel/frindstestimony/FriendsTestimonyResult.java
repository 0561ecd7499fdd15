/*
 * Shows the testimony challenge results for the current user: how many friends accepted, and for
 * each of ten questions a count from the fetched answers beside the question text. On creation it
 * loads the stored challenge data and the default fifth challenge questions, then plays the result
 * sound. Building the view starts a fetch task, given this fragment, when the network is up, and
 * updateUi later fills the texts. The Yes button opens sharing and the No button goes back.
 */
package com.cydevel.frindstestimony;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.cydevel.MainActivity;
import com.cydevel.R;
import com.cydevel.adapter.FriendsChallengeAnsAdapter;
import com.cydevel.asynctask.FifthChallengeUserAnsGetAsyncTask;
import com.cydevel.asynctask.SecondChallengeShareAsyncTask;
import com.cydevel.constant.ApiConstant;
import com.cydevel.constant.SharedPreferences;
import com.cydevel.constant.Utils;
import com.cydevel.model.ChallengeForMeBean;
import com.cydevel.model.FbUserBean;
import com.cydevel.model.FifthChallengeAnsBean;
import com.cydevel.model.LoginUser;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Arrays;

public class FriendsTestimonyResult extends Fragment implements View.OnClickListener
{
	private MainActivity mainActivity;
	
	private Button mNoBtn,mYesBtn;
	
	private ImageView mImageView;
	
	private ListView mListview;
	
	private TextView mNextButton, accepted_textview;
	
	private TextView mTextView1, mTextView2, mTextView3, mTextView4, mTextView5
						   , mTextView6, mTextView7, mTextView8, mTextView9, mTextView10;
	
	private FriendsChallengeAnsAdapter friendsChallengeAnsAdapter;
	
	private LinearLayout share_view_ll;
	
	private ScrollView scroll_view;
	
	/**
	 * Passed to each share dialog and then raised by one, so the first tap sends 0, the second
	 * sends 1, and so on.
	 */
	private int countFlag = 0 ;
	
	private SecondChallengeShareAsyncTask shareAsyncTask = null;
	
	/**
	 * Replaced in onCreate by the stored challenge data. Its id and item position drive the fetch,
	 * and its share settings drive the Yes button.
	 */
	private ChallengeForMeBean forMeBean = new ChallengeForMeBean();
	
	private FifthChallengeUserAnsGetAsyncTask fifthChallengeUserAnsGetAsyncTask = null;
	
	private String[] questionArray = null;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		 mainActivity = (MainActivity) getActivity();
		 forMeBean = SharedPreferences.getChallengeUserData(getActivity());
		 
		 // Default questions, which updateUi may overlay with the challenger's own questions.
		 questionArray =  mainActivity.getResources().getStringArray(R.array.fifth_challenge_array);
		 
		 mainActivity.resultScreenSound();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View rootView = inflater.inflate(R.layout.friends_testimony_result, container, false);
		initiateUi(rootView);
		return rootView;
	}

	private void initiateUi(View view)
	{
		mYesBtn = (Button) view.findViewById(R.id.yes_btn);
		mNoBtn = (Button) view.findViewById(R.id.no_btn);
		mImageView = (ImageView) view.findViewById(R.id.user_image);
		scroll_view = (ScrollView) view.findViewById(R.id.scroll_view);
		accepted_textview = (TextView) view.findViewById(R.id.accepted_textview);
		
		mTextView1 = (TextView) view.findViewById(R.id.textView_1);
		mTextView2 = (TextView) view.findViewById(R.id.textView_2);
		mTextView3 = (TextView) view.findViewById(R.id.textView_3);
		mTextView4 = (TextView) view.findViewById(R.id.textView_4);
		mTextView5 = (TextView) view.findViewById(R.id.textView_5);
		mTextView6 = (TextView) view.findViewById(R.id.textView_6);
		mTextView7 = (TextView) view.findViewById(R.id.textView_7);
		mTextView8 = (TextView) view.findViewById(R.id.textView_8);
		mTextView9 = (TextView) view.findViewById(R.id.textView_9);
		mTextView10 = (TextView) view.findViewById(R.id.textView_10);

		
		
		share_view_ll = (LinearLayout) view.findViewById(R.id.share_view_ll);
		
		mYesBtn.setOnClickListener(this);
		mNoBtn.setOnClickListener(this);
		
		// Without a network no fetch starts, so updateUi is not reached from here and the result
		// texts keep their layout values.
		if(Utils.isNetworkAvailable(getActivity()))
		{
			fifthChallengeUserAnsGetAsyncTask = new FifthChallengeUserAnsGetAsyncTask(this,mainActivity, forMeBean.getId(),forMeBean.getMy_challenge_click_item_position());
			fifthChallengeUserAnsGetAsyncTask.execute();
		}
		
		LoginUser user = SharedPreferences.getUserLogin(getActivity());
		// An empty image string skips loading, and a failed load shows the no_image drawable.
		if(!user.getImage().equalsIgnoreCase(""))
		{
			Picasso.with(getActivity()).load(user.getImage()).error(R.drawable.no_image).into(mImageView);
		}
	}
	
	/**
	 * Called with the fetched answers. It reads indexes 0 through 9 of questionArray; a default
	 * question stays where the challenger set fewer than ten.
	 */
	public void updateUi(FifthChallengeAnsBean fifthChallengeAnsBean)
	{
		if(fifthChallengeAnsBean.getIs_dynamic_questions().equalsIgnoreCase("1"))
    	{
    			ArrayList<FbUserBean> questionArray = new ArrayList<FbUserBean>();
    			
    			ArrayList<String> strings = fifthChallengeAnsBean.getUpdatedQuestion();
    			// With 4 updated questions, for example, indexes 0 to 3 take them and the rest
    			// keep their earlier values. More updated questions than the current array holds
    			// make the array grow.
    			String[] strings2 = Arrays.copyOf(this.questionArray, Math.max(strings.size(), this.questionArray.length));
    			for(int i=0;i<strings.size();i++)
    			{
    				FbUserBean fbUserBean = new FbUserBean();
    				fbUserBean.setOption_1(strings.get(i));
    				questionArray.add(fbUserBean);
    				strings2[i] = strings.get(i);
    			}
    			this.questionArray = strings2;
    			
    			// no updated questions: fall back to the default set
    			if(strings.size() <= 0)
    			 this.questionArray = mainActivity.getResources().getStringArray(R.array.fifth_challenge_array);
    	}
		
		// The texts below read the field questionArray, not the local list inside the block above,
		// and they need at least ten entries, indexes 0 to 9.
		accepted_textview.setText(fifthChallengeAnsBean.getAcceptedChallengeUsers()+" of his friend who accepted to take the question.");
		// Each text pairs count n from the yes bean with array index n-1; get_3, for example, goes
		// with questionArray[2].
		mTextView1.setText(fifthChallengeAnsBean.getYesBean().get_1() + " of his friends know that "+questionArray[0]);
		mTextView2.setText(fifthChallengeAnsBean.getYesBean().get_2() + " of his friends know that "+questionArray[1]);
		mTextView3.setText(fifthChallengeAnsBean.getYesBean().get_3() + " of his friends know that "+questionArray[2]);
		mTextView4.setText(fifthChallengeAnsBean.getYesBean().get_4() + " of his friends know that "+questionArray[3]);
		mTextView5.setText(fifthChallengeAnsBean.getYesBean().get_5() + " of his friends know that "+questionArray[4]);
		mTextView6.setText(fifthChallengeAnsBean.getYesBean().get_6() + " of his friends know that "+questionArray[5]);

		// Text 8 uses its own phrasing, and texts 9 and 10 join count and question with spaces
		// only. These calls set different views, so their order has no effect.
		mTextView8.setText(fifthChallengeAnsBean.getYesBean().get_8() + " of his friends owe him money "+questionArray[7]);
		mTextView7.setText(fifthChallengeAnsBean.getYesBean().get_7() + " of his friends know that "+questionArray[6]);
		
		mTextView9.setText(fifthChallengeAnsBean.getYesBean().get_9() +" "+questionArray[8]);
		mTextView10.setText(fifthChallengeAnsBean.getYesBean().get_10() +"   "+questionArray[9]);
	}

	@Override
	public void onClick(View v)
	{
		mainActivity.allButtonOnClickSound();
		if(v == mYesBtn)
		{
			// Shares through the activity's dialog, passing the challenge id, the share view, code
			// "5", the stored share flags and the current tap count.
			String challenge_name = ApiConstant.FIVE_CHALLENGE_NAME;
			//for share view
			
			mainActivity.shareOptionDialog(forMeBean.getId(),  share_view_ll,"5", forMeBean.getIs_share_in_app(), forMeBean.getIs_share_in_facebook(), challenge_name,countFlag);
			countFlag++;
		}
		if(v == mNoBtn)
		{
			// No returns through the activity's back handling.
			mainActivity.backButtonCall();
		}
	}
	
	
	@Override
	public void onStop()
	{
		super.onStop();
		// Stop and resume are forwarded to the activity; this screen has no destroy override.
		mainActivity.onStopMainActivity();
	}
	
	@Override
	public void onResume()
	{
		super.onResume();
		mainActivity.onResumeMainActivity();
	}
	
}
