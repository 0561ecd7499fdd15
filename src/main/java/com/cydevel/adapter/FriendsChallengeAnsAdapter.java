/*
 * A ViewPager adapter with one page per question, taken from challengeAnsArray. Each page is a
 * ListView backed by a new MyChallengeAnswerAdapter over that question's answers, plus a footer
 * with next and no controls wired to a listener set from outside. This pager registers itself as
 * the click listener of every inner adapter. Its onClick handles check box taps by reading the
 * page adapter and indices from the box's tags. It reports the pick to FriendsChallengeAnswer
 * through setSelectedUserAnsArray, with "1" for ticked and "2" for unticked. It also keeps the
 * last clicked box across pages, so it can untick that box when another is ticked.
 */
package com.cydevel.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.cydevel.R;
import com.cydevel.constant.ApiConstant;
import com.cydevel.friendschallenge.FriendsChallengeAnswer;
import com.cydevel.model.ChallengeForMeBean;

import java.util.ArrayList;
import java.util.List;

public class FriendsChallengeAnsAdapter extends PagerAdapter  implements OnTouchListener,OnClickListener{
	Activity activity;
	int[] imageArray;

	private LayoutInflater geinflater;
	private String[] questionArray=null;
	private android.view.View.OnClickListener onClickListner;
	private String image_url="";
	private MyChallengeAnswerAdapter myChallengeAnswerAdapter=null;
	private List<ArrayList<ChallengeForMeBean>> challengeAnsArray=null;
	private FriendsChallengeAnswer challengeAnswer=null;
	private int listViewSelectedLastPos=0;
	/**
	 * This is the last check box clicked on any page, whether it was ticked or unticked; it is
	 * null until the first click.
	 */
	private CheckBox checkBoxSelected;
	private int posGlobal=0;
	public FriendsChallengeAnsAdapter(FriendsChallengeAnswer challengeAnswer,Activity act,List<ArrayList<ChallengeForMeBean>> challengeAnsArray) {
		this.activity = act;
		this.challengeAnsArray=challengeAnsArray;		
		this.challengeAnswer=challengeAnswer;		
		// The question strings come from a resource array.
		questionArray=activity.getResources().getStringArray(R.array.first_challenge_array);		
		geinflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {		
		return challengeAnsArray.size();		
	}


	@Override
	public  Object instantiateItem(View collection,  int position) {
		ViewHolder holder = new ViewHolder();
		View convertView= geinflater.inflate(R.layout.my_challenges_ans_parent_row, null);
		holder.mListView=(ListView)convertView.findViewById(R.id.parentListView);

		// A separate footer is inflated for each page, because a footer view can belong to only
		// one ListView.
		View footer=activity.getLayoutInflater().inflate(R.layout.next_button_footer, null);

		holder.mFriendsChallengeNext=(TextView)footer.findViewById(R.id.friends_challenge_next);
		holder.friends_challenge_no=(TextView)footer.findViewById(R.id.friends_challenge_no);
		holder.correct_ans_msg=(TextView)footer.findViewById(R.id.correct_ans_msg);
		holder.correct_ans_msg.setText("Do you like to share all results as it is ?");
		
		holder.mFriendsChallengeNext.setOnClickListener(onClickListner);
		holder.friends_challenge_no.setOnClickListener(onClickListner);

		// The plain tag carries the page index, and the keyed tag carries the control itself, for
		// the outside listener.
		holder.mFriendsChallengeNext.setTag(position);
		holder.mFriendsChallengeNext.setTag(R.id.friends_challenge_next,holder.mFriendsChallengeNext);

		// The footer is added before setAdapter below, because on older platform versions ListView
		// rejects footers added after an adapter is set.
		holder.mListView.addFooterView(footer);

		final ArrayList<ChallengeForMeBean> challengeForMeBeans=challengeAnsArray.get(position);

		// posGlobal and myChallengeAnswerAdapter hold the most recently created page, which the
		// pager may build ahead of the visible one, so onClick takes the clicked page's adapter
		// and index from the check box's tags instead.
		posGlobal=position;
		myChallengeAnswerAdapter = new MyChallengeAnswerAdapter(challengeAnswer,activity,challengeForMeBeans,posGlobal);
		myChallengeAnswerAdapter.setOnClickListener(this);
		holder.mListView.setAdapter(myChallengeAnswerAdapter);
		// On the tenth page, flag "2" turns the footer into a bare SUBMIT control. Any other flag
		// value shows YES with the share question and the no control. Footers on earlier pages
		// keep their layout defaults.
		if(position==9){
			if(ApiConstant.FIRST_CHALLENGE_CHOOSE_BEST_ANS_FLAG_FOR_SHOW.equalsIgnoreCase("2")){
				holder.mFriendsChallengeNext.setText("SUBMIT");
				holder.correct_ans_msg.setVisibility(View.GONE);
			}else{
				holder.mFriendsChallengeNext.setText("YES");
				holder.correct_ans_msg.setVisibility(View.VISIBLE);
				holder.friends_challenge_no.setVisibility(View.VISIBLE);
			}
			

		}




		((ViewPager) collection).addView(convertView);

		return convertView;
	}


	@Override
	public Parcelable saveState() {
		return null;
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager)container).removeView((View)object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view==(((View)object));
	}

	class ViewHolder{
		TextView correct_ans_msg;
		TextView mFriendsChallengeNext;
		TextView friends_challenge_no;
		EditText mEdt_question;
		private ImageView imageView;
		private ListView mListView;

	}

	public android.view.View.OnClickListener getOnClickListner() {
		return onClickListner;
	}

	public void setOnClickListner(android.view.View.OnClickListener onClickListner) {
		this.onClickListner = onClickListner;
	}


	@Override
	public boolean onTouch(View v, MotionEvent event) {

		return false;
	}





	@Override
	public void onClick(View view) {
		// Only check box clicks are handled; any other view id falls through with no effect.
		switch (view.getId()) {
		case R.id.check_box:

			// Check box tags: plain tag is the answer's index in its list, the row-layout key
			// holds the question index, the check_box key the box itself, and the list's key the
			// page's adapter.
			int follwers_pos=(int) view.getTag();
			int ans_pos=(int) view.getTag(R.layout.friends_challenge_ans_row);
			MyChallengeAnswerAdapter myChallengeAnswerAdapter=(MyChallengeAnswerAdapter) view.getTag(R.id.parentListView);
			ArrayList<ChallengeForMeBean> ansArrayList = challengeAnsArray.get(ans_pos);
			int listSize=ansArrayList.size();

			CheckBox selectedCheckBox=(CheckBox) view.getTag(R.id.check_box);
			// A CheckBox toggles before its click listener runs, so isChecked here is the state
			// the user just set.
			if(selectedCheckBox.isChecked()){
				challengeAnswer.setSelectedUserAnsArray(ans_pos,ansArrayList.get(follwers_pos),"1");
				
				// On the very first tick there is no earlier box, so nothing is unticked and no
				// list is refreshed.
				if(checkBoxSelected!=null){
					// On the last page the earlier box is unticked, unless it is the same box
					// just ticked again.
					if(ans_pos==9){
						if(checkBoxSelected!=selectedCheckBox){
							checkBoxSelected.setChecked(false);
						}
						myChallengeAnswerAdapter.notifyDataSetChanged();
					}else{
						// On pages other than the tenth, both branches record the clicked answer
						// as the adapter's selected item and refresh the list. Example: tick
						// answer 0 and then answer 2 on the same page, and box 0 is unticked while
						// the selected item becomes 2.
						if(checkBoxSelected==selectedCheckBox){
							checkBoxSelected.setChecked(selectedCheckBox.isChecked());						
							myChallengeAnswerAdapter.setSelectedItemPosition(follwers_pos);
							myChallengeAnswerAdapter.notifyDataSetChanged();
						}else{
							// The earlier box may be on a different page. It is unticked there
							// too, but only the clicked page's adapter is refreshed.
							checkBoxSelected.setChecked(false);						
							myChallengeAnswerAdapter.setSelectedItemPosition(follwers_pos);
							myChallengeAnswerAdapter.notifyDataSetChanged();
						}
					}
				}
			}else{
				// Unticking reports "2" for that answer and leaves any other box alone.
				challengeAnswer.setSelectedUserAnsArray(ans_pos,ansArrayList.get(follwers_pos),"2");
			}
			// This is stored after unticks as well, so the next tick compares against the box that
			// was just unticked.
			checkBoxSelected=selectedCheckBox;
			
			break;


		default:
			break;
		}

	}



}
