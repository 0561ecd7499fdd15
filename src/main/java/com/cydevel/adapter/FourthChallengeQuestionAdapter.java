/*
 * Supplies ViewPager pages, one per question string. Each page inflates a question row with
 * numbered text, an answer field, a next control and a profile image. The image comes from a
 * single URL shared by all pages. The next control holds the page index and that page's EditText
 * as tags and calls the click listener set from outside, so the listener can read the answer typed
 * on the page that was clicked. The page at index 9 labels its control SUBMIT.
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
import android.view.View.OnTouchListener;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.cydevel.R;
import com.squareup.picasso.Picasso;

public class FourthChallengeQuestionAdapter extends PagerAdapter  implements OnTouchListener{
	Activity activity;
	int[] imageArray;

	private LayoutInflater geinflater;
	private String[] questionArray=null;
	private android.view.View.OnClickListener onClickListner;
	/**
	 * An empty URL means no image load is started on any page; it must not be null, since
	 * instantiateItem calls equalsIgnoreCase on it.
	 */
	private String image_url="";
	public FourthChallengeQuestionAdapter(Activity act,String image_url,String[] questionArray) {
		this.activity = act;
		this.image_url=image_url;
		this.questionArray=questionArray;
		geinflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		// The page count equals the question count, so the array must be non-null.
		return questionArray.length;
	}
	
	
	@Override
	public  Object instantiateItem(View collection,  int position) {	
		ViewHolder holder = new ViewHolder();
		View convertView= geinflater.inflate(R.layout.fourth_challenge_question_row, null);
		holder.mTextView= (TextView)convertView.findViewById(R.id.question);
		holder.mTxtFriends_challenge_next= (TextView)convertView.findViewById(R.id.who_known_our_friend_next);
		holder.mEdt_question= (EditText)convertView.findViewById(R.id.edt_question);
		holder.imageView = (ImageView) convertView.findViewById(R.id.profile_image);
		convertView.setTag(R.layout.fourth_challenge_question_row, holder);
		
		// Only the tenth page gets "SUBMIT"; every other page keeps the layout's own label, and
		// with fewer than ten questions no page is relabelled.
		if(position==9){
			holder.mTxtFriends_challenge_next.setText("SUBMIT");			
		}
		holder.mEdt_question.setImeOptions(EditorInfo.IME_ACTION_DONE);
		// Example: position 0 with question "Q" shows "1.) Q".
		holder.mTextView.setText(String.valueOf(position+1)+".) "+questionArray[position]);
		holder.mTxtFriends_challenge_next.setOnClickListener(onClickListner);
		// The EditText goes under a resource-id key, so the plain tag stays free for the page
		// index set on the next line.
		holder.mTxtFriends_challenge_next.setTag(R.id.edt_question,holder.mEdt_question);
		holder.mTxtFriends_challenge_next.setTag(position);
		// Failed loads show no_image.
		if(!image_url.equalsIgnoreCase("")){
			Picasso.with(activity.getApplicationContext()).load(image_url)
			.error( R.drawable.no_image )
			.into(holder.imageView); 
		}
		((ViewPager) collection).addView(convertView);
		// The inflated view is both the page and its key object, which isViewFromObject checks by
		// identity.
		return convertView;
	}

	@Override
	public Parcelable saveState() {
		// Nothing is saved, so pages are rebuilt from the question array after a state restore.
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
		TextView mTextView;
		TextView mTxtFriends_challenge_next;
		EditText mEdt_question;
		private ImageView imageView;
	}

	public android.view.View.OnClickListener getOnClickListner() {
		return onClickListner;
	}

	public void setOnClickListner(android.view.View.OnClickListener onClickListner) {
		this.onClickListner = onClickListner;
	}


	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Returning false leaves every touch to the view's normal handling.
		return false;
	}
}
