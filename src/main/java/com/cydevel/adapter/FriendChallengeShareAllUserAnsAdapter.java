/*
 * Builds one list row per question, and the count comes from challengeAnsArray. Each row numbers
 * its question from questionArray, so that array needs at least as many entries. Below the
 * question, a container gets one child view per answer in the matching list, showing user name,
 * answer, image and a separator dot. The selected position, like flag and click listener are only
 * stored and handed back through getters and setters; getView does not read them. Private helpers
 * map challenge ids "1" to "5" to a colour and a circle drawable, and another builds a win/loss
 * sentence from a NewsFeedBean's answers.
 */
package com.cydevel.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cydevel.R;
import com.cydevel.model.ChallengeForMeBean;
import com.cydevel.model.NewsFeedBean;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class FriendChallengeShareAllUserAnsAdapter extends BaseAdapter {
	private Activity context;
	private LayoutInflater inflater;
	private boolean flagLike=false;
	private String[] questionArray =null;
	private int selectedPos=-1;
	private int selectedPos2=-1;	
	private OnClickListener onClickListener;
	private List<ArrayList<ChallengeForMeBean>> challengeAnsArray=null;
	public FriendChallengeShareAllUserAnsAdapter(Activity context,List<ArrayList<ChallengeForMeBean>> challengeAnsArray,
			String[] questionArray) {
		this.context=context;	
		this.questionArray=questionArray;
		this.challengeAnsArray=challengeAnsArray;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}




	public int getSelectedPos() {
		return selectedPos;
	}




	/**
	 * This only stores the values and does not call notifyDataSetChanged, so the caller has to
	 * refresh the list for them to take effect.
	 */
	public void setSelectedPos(int selectedPos,boolean flagLike) {
		this.flagLike=flagLike;
		this.selectedPos = selectedPos;
	}




	public OnClickListener getOnClickListener() {
		return onClickListener;
	}




	public void setOnClickListener(OnClickListener onClickListener) {
		this.onClickListener = onClickListener;
	}




	@Override
	public int getCount() {
		// The outer list must be non-null; each inner list can be empty, and such a row hides its
		// container.
		return challengeAnsArray.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {		
		ViewHolder viewHolder;
		if (view == null) {
			viewHolder = new ViewHolder();
			view = inflater.inflate(R.layout.first_friend_share_all_ans_row,
					null);		
			viewHolder.news_feed_row_username=(TextView)view.findViewById(R.id.news_feed_row_username);
			viewHolder.ans_textview=(TextView)view.findViewById(R.id.ans_textview);
			view.setTag(R.layout.first_friend_share_all_ans_row, viewHolder);
		} else {
			viewHolder = (ViewHolder) view.getTag(R.layout.first_friend_share_all_ans_row);
		}

		// The container is looked up again on every bind rather than being cached when the holder
		// is created.
		viewHolder.mLinearLayout=(LinearLayout) view.findViewById(R.id.best_friends_challenge_ll);
        // Example: position 2 shows "3.) " followed by questionArray[2].
        viewHolder.news_feed_row_username.setText(String.valueOf(position+1)+".) "+questionArray[position]);
		// An empty answer list hides the container, so a recycled row drops the previous row's
		// answers.
		final ArrayList<ChallengeForMeBean> userAnswers=challengeAnsArray.get(position);
		int last=0;
		// The dots separate the answers, so the last answer has none.
		last=userAnswers.size()-1;
		if(userAnswers.size()>0){
			viewHolder.mLinearLayout.setVisibility(View.VISIBLE);
			// Clearing first stops a recycled container from piling this row's answers on top of
			// the previous row's.
			viewHolder.mLinearLayout.removeAllViews();
			for (int i = 0; i < userAnswers.size(); i++) {
				// The container is passed only for layout params, with attach off, and the child
				// is added once it is filled in.
				View user_ans_row_view =inflater.inflate(R.layout.first_friends_all_user_ans_row_new,viewHolder.mLinearLayout,false);	
				// These holder fields are overwritten for each answer, so after the loop they
				// refer to the last child only.
				viewHolder.mQuestion=(TextView)user_ans_row_view.findViewById(R.id.question);
				viewHolder.mDots=(TextView)user_ans_row_view.findViewById(R.id.dotTextView);
				viewHolder.user_image=(ImageView)user_ans_row_view.findViewById(R.id.user_image);
				viewHolder.mUserName=(TextView)user_ans_row_view.findViewById(R.id.user_name);
				viewHolder.mUserAns=(TextView)user_ans_row_view.findViewById(R.id.user_ans);
				viewHolder.mUserName.setText(userAnswers.get(i).getUser_name());
				viewHolder.mUserAns.setText(userAnswers.get(i).getAnswer());
				// Each child hides its own question view, since the row header already shows the
				// question.
				viewHolder.mQuestion.setVisibility(View.GONE);
				// An empty URL shows no_image; the load result goes straight to the child's image.
				if(!userAnswers.get(i).getUser_image().equalsIgnoreCase("")){
					Picasso.with(context.getApplicationContext()).load(userAnswers.get(i).getUser_image())
					.error( R.drawable.no_image )
					.into(viewHolder.user_image); 
				}else{
					viewHolder.user_image.setImageResource(R.drawable.no_image);
				}
				// Example with three answers: last is 2, so children 0 and 1 show a dot and child
				// 2 hides it.
				if(i!=last){
					viewHolder.mDots.setVisibility(View.VISIBLE);
				}else{
					viewHolder.mDots.setVisibility(View.GONE);
				}
				viewHolder.mLinearLayout.addView(user_ans_row_view);
			}

		}else{
			viewHolder.mLinearLayout.setVisibility(View.GONE);
		}
		return view;
	}


	@SuppressWarnings("unused")
	private String thirdChallengeResultString(NewsFeedBean newsFeedBeans){
    	String str="";
		for(int i=0;i<newsFeedBeans.getQuestionAnswerses().size();i++){
			if(newsFeedBeans.getQuestionAnswerses().get(i).size()>1){
				for(int j=0;j<newsFeedBeans.getQuestionAnswerses().get(i).size();j++){
					String is_correct_first=newsFeedBeans.getQuestionAnswerses().get(i).get(0).getIs_correct();
					String is_correct_second=newsFeedBeans.getQuestionAnswerses().get(i).get(1).getIs_correct();
					String username="";
					String ans="";
                    if(is_correct_first.equalsIgnoreCase("Yes")){
                		username=newsFeedBeans.getQuestionAnswerses().get(i).get(j).getUser_name();
                		ans=newsFeedBeans.getQuestionAnswerses().get(i).get(j).getAnswer();
                		str=username+" have won who am i challenge it was "+ans;
                	}else if(is_correct_second.equalsIgnoreCase("Yes")){
                		username=newsFeedBeans.getQuestionAnswerses().get(i).get(j).getUser_name();
                		ans=newsFeedBeans.getQuestionAnswerses().get(i).get(j).getAnswer();
                		str=username+" have won who am i challenge it was "+ans;
                	}else if(is_correct_first.equalsIgnoreCase("No")){
                		username=newsFeedBeans.getQuestionAnswerses().get(i).get(j).getUser_name();
                		ans=newsFeedBeans.getQuestionAnswerses().get(i).get(j).getAnswer();
                		str=username+" have loss who am i challenge";
                	}else if(is_correct_second.equalsIgnoreCase("No")){
                		username=newsFeedBeans.getQuestionAnswerses().get(i).get(j).getUser_name();
                		ans=newsFeedBeans.getQuestionAnswerses().get(i).get(j).getAnswer();
                		str=username+" have loss who am i challenge";
                	}
				}

			}


		}

    	return str;

    }


	private int[] colorsArray(String challenge_id){
		// Only index 0 is ever filled; index 1 stays 0, and an id outside "1" to "5" returns both
		// entries as 0.
		int[] arrayColor=new int[2];
		if(challenge_id.equalsIgnoreCase("1")){
			arrayColor[0]=context.getResources().getColor(R.color.green);
		}else if(challenge_id.equalsIgnoreCase("2")){
			arrayColor[0]=context.getResources().getColor(R.color.red);
		} else if(challenge_id.equalsIgnoreCase("3")){
			arrayColor[0]=context.getResources().getColor(R.color.yellow);
		} else if(challenge_id.equalsIgnoreCase("4")){
			arrayColor[0]=context.getResources().getColor(R.color.blue);
		} else if(challenge_id.equalsIgnoreCase("5")){
			arrayColor[0]=context.getResources().getColor(R.color.friends_testimony_orange);
		}
		return arrayColor;
	}
	
	private Drawable circleDrawable(String challenge_id){
		// Ids outside "1" to "5" return null.
		Drawable drawable =null;
		if(challenge_id.equalsIgnoreCase("1")){
			drawable=context.getResources().getDrawable(R.drawable.circle_green);
		}else if(challenge_id.equalsIgnoreCase("2")){
			drawable=context.getResources().getDrawable(R.drawable.red_circle);
		} else if(challenge_id.equalsIgnoreCase("3")){
			drawable=context.getResources().getDrawable(R.drawable.circle_yellow);
		} else if(challenge_id.equalsIgnoreCase("4")){
			drawable=context.getResources().getDrawable(R.drawable.circle_blue);
		} else if(challenge_id.equalsIgnoreCase("5")){
			drawable=context.getResources().getDrawable(R.drawable.circle_orange);
		}
		return drawable;
	}
	
	 void designView(String challenge_id){
			if(challenge_id.equalsIgnoreCase("5")){
				
			}
			
		}
	 
	/**
	 * The answer-child fields are reassigned for each inflated answer in getView.
	 */
	private class ViewHolder {
		TextView news_feed_row_username;
		TextView ans_textview;
		private Button mYesBtn;
		private Button mNoBtn;
		TextView textShare;
		private ImageView user_image;
		LinearLayout top_bg,share_view_ll;
		private TextView mDots;
		LinearLayout mLinearLayout;
		private TextView mUserName;
		private TextView mUserAns;
		private TextView mQuestion;
		private TextView mPointShowText;
		

	}
}
