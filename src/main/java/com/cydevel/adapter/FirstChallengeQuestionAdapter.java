/*
 * Pages through free-text questions in a ViewPager, one freshly inflated page per array entry.
 * Each page numbers its question and loads the shared image when the URL is not empty. The next
 * button gets the listener set through setOnClickListner; that listener is read at page creation,
 * so it must be set first. The next button carries both the page position and the page's answer
 * field, so one listener can read the typed answer for any page.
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
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.cydevel.R;
import com.squareup.picasso.Picasso;

public class FirstChallengeQuestionAdapter extends PagerAdapter  implements OnTouchListener {

	Activity activity;
	private LayoutInflater geinflater;
	private String[] questionArray = null;
	private String image_url = "";
	private OnClickListener onClickListner;

	class ViewHolder {
		EditText mEdt_question;
		TextView mTxtFriends_challenge_next;
		private ImageView imageView;
		TextView mTextView;
	}
	int[] imageArray;

	public FirstChallengeQuestionAdapter(Activity act, String image_url,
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
		return arg0 == (View) arg1;
	}

	@Override
	public Object instantiateItem(View collection, final int position) {
		final ViewHolder holder = new ViewHolder();
		View convertView = geinflater.inflate(
				R.layout.first_challenge_question_row, null);

		holder.mTextView = (TextView) convertView.findViewById(R.id.question);

		holder.mTxtFriends_challenge_next = (TextView) convertView
				.findViewById(R.id.friends_challenge_next);
		holder.mEdt_question = (EditText) convertView
				.findViewById(R.id.edt_question);

		holder.imageView = (ImageView) convertView
				.findViewById(R.id.profile_image);

		convertView.setTag(R.layout.first_challenge_question_row, holder);

		// Index 9, the tenth page, is the only one labelled SUBMIT, whatever the array length.
		if (position == 9) {
			holder.mTxtFriends_challenge_next.setText("SUBMIT");
		}
		// The keyboard shows a Done action for the answer field.
		holder.mEdt_question.setImeOptions(EditorInfo.IME_ACTION_DONE);
		holder.mTextView.setText(String.valueOf(position + 1) + ".) "
				+ questionArray[position]);

		holder.mTxtFriends_challenge_next.setOnClickListener(onClickListner);
		// The keyed tag and the plain tag below are separate slots, so the EditText under
		// R.id.friends_challenge_next and the Integer position both stay available to the
		// listener.
		holder.mTxtFriends_challenge_next.setTag(R.id.friends_challenge_next,
				holder.mEdt_question);

		holder.mTxtFriends_challenge_next.setTag(Integer.valueOf(position));
		if(!image_url.equalsIgnoreCase("")){
			Picasso.with(activity.getApplicationContext()).load(image_url)
			.error(R.drawable.no_image).into(holder.imageView);
		}

		((ViewPager) collection).addView(convertView);
		return convertView;
	}

	/**
	 * Removes the view returned by instantiateItem, which is the page itself.
	 */
	@Override
	public void destroyItem(View arg0, int arg1, Object arg2) {
		((ViewPager) arg0).removeView((View) arg2);

	}



	@Override
	public Parcelable saveState() {
		// Null means the adapter keeps no saved state of its own, so typed answers are not stored
		// by it.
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
		return false;
	}


}
