/*
 * Pages through yes/no questions in a ViewPager, one inflated page per entry in the given array.
 * instantiateItem builds each page fresh, numbers the question and loads the shared image. It also
 * wires the next button to the listener set through setOnClickListner, so that listener must be
 * set before pages are created. Tapping yes or no highlights that choice, greys out the other and
 * stores the tapped view on the next button. The next listener can read that view there together
 * with the page position.
 */
package com.cydevel.adapter;

import android.app.Activity;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.cydevel.R;
import com.squareup.picasso.Picasso;

public class FifthChallengeQuestionAdapter extends PagerAdapter  implements OnTouchListener {

	Activity activity;
	private LayoutInflater geinflater;
	private String[] questionArray = null;
	private String image_url = "";
	private OnClickListener onClickListner;
	class ViewHolder {
		TextView mTxtFriends_challenge_next;
		private ImageView imageView;
		TextView mYes, mNo;
		TextView mTextView;
	}
	int[] imageArray;

	public FifthChallengeQuestionAdapter(Activity act, String image_url,
			String[] questionArray) {
		activity = act;
		this.image_url = image_url;
		this.questionArray = questionArray;
		this.geinflater = (LayoutInflater) activity
				.getSystemService(android.content.Context.LAYOUT_INFLATER_SERVICE);

	}

	@Override
	public int getCount() {
		return questionArray.length;
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		// instantiateItem returns the page view itself, so a page matches its key by identity.
		return arg0 == (View) arg1;
	}

	@Override
	public Object instantiateItem(View collection, final int position) {
		final ViewHolder holder = new ViewHolder();
		View convertView = geinflater.inflate(
				R.layout.fifth_challenge_question_row, null);

		holder.mTextView = (TextView) convertView.findViewById(R.id.question);
		holder.mYes = (TextView) convertView.findViewById(R.id.yes);
		holder.mNo = (TextView) convertView.findViewById(R.id.no);
		
		holder.mTxtFriends_challenge_next = (TextView) convertView
				.findViewById(R.id.friends_challenge_next);
		holder.imageView = (ImageView) convertView
				.findViewById(R.id.profile_image);

		convertView.setTag(R.layout.fifth_challenge_question_row, holder);

		// Only index 9, the tenth page, says SUBMIT; the label depends on this index, not on the
		// array length.
		if (position == 9) {
			holder.mTxtFriends_challenge_next.setText("SUBMIT");
		}
		// Example: position 0 with question text Q shows "1.) Q".
		holder.mTextView.setText(String.valueOf(position + 1) + ".) "
				+ questionArray[position]);

		holder.mTxtFriends_challenge_next.setOnClickListener(onClickListner);
		// The plain tag carries the page position. The chosen answer lives under the
		// R.id.friends_challenge_next key, which stays empty until yes or no is tapped.
		holder.mTxtFriends_challenge_next.setTag(Integer.valueOf(position));
		if(!image_url.equalsIgnoreCase("")){
			Picasso.with(activity.getApplicationContext()).load(image_url)
			.error(R.drawable.no_image).into(holder.imageView);
		}
		holder.mYes.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {

				// Storing the tapped view replaces any earlier choice, so only the last tap on
				// this page counts.
				holder.mTxtFriends_challenge_next.setTag(R.id.friends_challenge_next, v);
				v.setBackgroundColor(activity.getResources().getColor(
						R.color.friends_testimony_orange));
				holder.mNo.setBackgroundColor(activity.getResources().getColor(
						R.color.best_friend_ch_unselected_button));
			}
		});
		holder.mNo.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {

				holder.mTxtFriends_challenge_next.setTag(R.id.friends_challenge_next, v);
				v.setBackgroundColor(activity.getResources().getColor(
						R.color.friends_testimony_orange));
				holder.mYes.setBackgroundColor(activity.getResources().getColor(
						R.color.best_friend_ch_unselected_button));
			}
		});
		((ViewPager) collection).addView(convertView);
		return convertView;
	}

	@Override
	public void destroyItem(View arg0, int arg1, Object arg2) {
		((ViewPager) arg0).removeView((View) arg2);

	}



	@Override
	public Parcelable saveState() {
		// Returning null means the adapter saves no state of its own with the pager.
		return null;
	}

	public OnClickListener getOnClickListner() {
		return onClickListner;
	}

	public void setOnClickListner(OnClickListener onClickListner) {
		this.onClickListner = onClickListner;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Returns false, so touch events are not consumed.
		return false;
	}


}
