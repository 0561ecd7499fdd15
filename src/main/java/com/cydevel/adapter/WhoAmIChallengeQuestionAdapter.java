/*
 * Builds one ViewPager page per question string, each with the numbered question, a free-text
 * answer field, a next button and an optional profile image. The next button carries the page
 * position and the page's EditText as tags. The outside click listener set through
 * `setOnClickListner` can therefore tell which question was answered and read the typed text. That
 * listener has to be set before pages are created, because each page copies it at build time.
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
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.cydevel.R;
import com.squareup.picasso.Picasso;

/**
 *
 * This class is used for to answer the question
 */
public class WhoAmIChallengeQuestionAdapter extends PagerAdapter implements View.OnTouchListener {
	/**
	 * Gives the page count and the question titles; it must be non-null before the pager asks for
	 * `getCount`.
	 */
	private String[] questionArray=null;

    /**
     * An empty string skips the image load; a null value would throw in `instantiateItem`.
     */
    private String image_url="";

	Activity activity;	
	int[] imageArray;
	private LayoutInflater geinflater;
    private View.OnClickListener onClickListner;

    /*
    Constructor
     */
    public WhoAmIChallengeQuestionAdapter(Activity act, String image_url, String[] questionArray) {
        // The activity supplies the inflater, the Picasso context and the inflated layouts.
        this.activity = act;
        this.image_url = image_url;
        this.questionArray=questionArray;
        geinflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

	/**
	 * @see android.support.v4.view.PagerAdapter#getCount()
	 */
	@Override
	public int getCount() {
		return questionArray.length;
	}

    /*
    Check whether the page view belongs to the given object
     */
	@Override
	public boolean isViewFromObject(View view, Object object) {
		return (view == (View) object);
	}

    /*
    Build the page for one question
     */
	@Override
	public Object instantiateItem(View collection, int position) {
        ViewHolder holder = new ViewHolder();
        // Every call inflates a new page; the holder below only gathers this page's views.
        View convertView = geinflater.inflate(R.layout.who_am_i_challenge_uqestion_row, null);
        holder.mTextView = (TextView)convertView.findViewById(R.id.question);
        holder.mTxtFriends_challenge_next=(TextView)convertView.findViewById(R.id.friends_challenge_next);
        holder.mEdt_question=(EditText)convertView.findViewById(R.id.edt_question);
        holder.imageView=(ImageView)convertView.findViewById(R.id.profile_image);
        // The holder is kept on the page under the layout id key, leaving the plain tag free.
        convertView.setTag(R.layout.who_am_i_challenge_uqestion_row, holder);
        // Only the page at index 9 reads SUBMIT, so with fewer than ten questions none does.
        if(position==9){
            holder.mTxtFriends_challenge_next.setText("SUBMIT");
        }

        // Shows a Done action on the keyboard for the answer field.
        holder.mEdt_question.setImeOptions(EditorInfo.IME_ACTION_DONE);
        holder.mTextView.setText(String.valueOf(position+1)+".) "+questionArray[position]);
        holder.mTxtFriends_challenge_next.setOnClickListener(onClickListner);
        // The keyed tag hands the answer field to the next-button listener, and the plain tag
        // gives it the page index.
        holder.mTxtFriends_challenge_next.setTag(R.id.friends_challenge_next, holder.mEdt_question);
        holder.mTxtFriends_challenge_next.setTag(position);
        // `equalsIgnoreCase` is called on `image_url` itself, so the URL must not be null.
        if(!image_url.equalsIgnoreCase("")){
            Picasso.with(activity.getApplicationContext()).load(image_url)
                    .error(R.drawable.no_image).into(holder.imageView);
        }

        ((ViewPager) collection).addView(convertView);
		// Returning the page view lets `isViewFromObject` match it by identity.
		return convertView;
	}

    /*
    Destroys item
     */
    @Override
	public void destroyItem(View container, int position, Object object) {

		((ViewPager)container).removeView((View)object);
	}

    /**
     * viewholder pattern, used to store all view references for a row
     */
    class ViewHolder {
        TextView mTextView;
        EditText mEdt_question;
        TextView mTxtFriends_challenge_next;
        /**
         * Although private, this field is still reachable from the enclosing adapter, as
         * `instantiateItem` shows.
         */
        private ImageView imageView;
    }

    /**
     *  click listener for the next / submit button
     */
    public View.OnClickListener getOnClickListner() {
        return onClickListner;
    }

    /**
     * Pages that already exist keep the listener they were built with.
     */
    public void setOnClickListner(View.OnClickListener onClickListner) {
        this.onClickListner = onClickListner;
    }

    /**
     * Returning null means the pager saves no adapter state.
     */
    @Override
    public Parcelable saveState() {
        return null;
    }

    /**
     * Returning false leaves the touch event for other handlers.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }
}
