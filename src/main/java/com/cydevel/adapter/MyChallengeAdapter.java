/*
 * Feeds a list view with rows built from a list of ChallengeForMeBean. getView inflates a row or
 * reuses a recycled one, then uses Utils to turn each row's challenge id into background
 * resources, a logo and a display name. It shows an unread marker unless the bean's is_read value
 * is "1". Both row buttons share one click listener supplied from outside and are tagged with the
 * row position, so that listener can tell rows apart. Each draw passes on whatever listener the
 * adapter holds at that moment, so it should be set before the list is shown.
 */
package com.cydevel.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cydevel.R;
import com.cydevel.constant.Utils;
import com.cydevel.model.ChallengeForMeBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * <h1>MyChallengeAdapter</h1>
 * <p>
 * MyChallengeAdapter is Adapter class for list showing on My Challenge(view
 * sent challenge list)
 * </p>
 */
public class MyChallengeAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private Context context;
    private String tag;
    private ArrayList<ChallengeForMeBean> challengeForMeBeanArrayList;
    /**
     * Set through setOnClickListener and attached to both buttons of every row on each getView
     * call; it may be null until set.
     */
    private View.OnClickListener onClickListener;

    public ArrayList<ChallengeForMeBean> getChallengeForMeBeanArrayList() {
        return challengeForMeBeanArrayList;
    }

    public void setChallengeForMeBeanArrayList(
            ArrayList<ChallengeForMeBean> challengeForMeBeanArrayList) {
        this.challengeForMeBeanArrayList = challengeForMeBeanArrayList;
    }

    public View.OnClickListener getOnClickListener() {
        return onClickListener;
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * Instantiates a new my challenge adapter.
     */
    public MyChallengeAdapter(Activity context,

                              ArrayList<ChallengeForMeBean> challengeForMeBeanArrayList) {
        super();
        this.context = context;
        this.tag = tag;

        this.challengeForMeBeanArrayList = challengeForMeBeanArrayList;

        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /*
     * (non-Javadoc)
     *
     * @see android.widget.Adapter#getCount()
     */
    @Override
    public int getCount() {
        return challengeForMeBeanArrayList.size();
    }

    /*
     * (non-Javadoc)
     *
     * @see android.widget.Adapter#getItem(int)
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    /*
     * (non-Javadoc)
     *
     * @see android.widget.Adapter#getItemId(int)
     */
    @Override
    public long getItemId(int position) {
        return 0;
    }

    /*
     * (non-Javadoc)
     *
     * @see android.widget.Adapter#getView(int, android.view.View,
     * android.view.ViewGroup)
     */
    @SuppressWarnings("deprecation")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;
        // Rows are recycled, so every view property set below is set again on each call, or a
        // reused row would keep the previous row's state.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater
                    .inflate(R.layout.my_challenges_row, null);
            holder.mFriendsPlayBtn = (Button) convertView
                    .findViewById(R.id.btn1);
            holder.mHowToPlayBtn = (Button) convertView.findViewById(R.id.btn2);
            holder.mChallengeName = (TextView) convertView.findViewById(R.id.challenge_name);
            holder.linearLayout1 = (LinearLayout) convertView.findViewById(R.id.ll1);
            holder.linearLayout2 = (LinearLayout) convertView.findViewById(R.id.ll2);
            holder.linearLayout3 = (LinearLayout) convertView.findViewById(R.id.ll3);
            holder.challenge_logo = (ImageView) convertView.findViewById(R.id.challenge_logo);
            holder.unreadImage = (ImageView) convertView.findViewById(R.id.unread);
            holder.mChallengeName = (TextView) convertView.findViewById(R.id.challenge_name);
            // The holder is stored under the challenge_to_me_row key even though my_challenges_row
            // is inflated; the lookup below must use the same key, or the cast would yield null.
            convertView.setTag(R.layout.challenge_to_me_row, holder);

        } else {
            holder = (ViewHolder) convertView
                    .getTag(R.layout.challenge_to_me_row);
        }

        holder.unreadImage.setVisibility(View.VISIBLE);
        // The second button is hidden but still gets a tag and the listener below, so showing it
        // again needs no other change.
        holder.mHowToPlayBtn.setVisibility(View.GONE);
        holder.mFriendsPlayBtn.setText(context.getResources().getString(R.string.view_challenge));
        holder.mFriendsPlayBtn.setOnClickListener(onClickListener);
        // The plain tag holds the row position, and the keyed tags hold each button itself, so the
        // shared listener can read both from the clicked view.
        holder.mFriendsPlayBtn.setTag(position);
        holder.mHowToPlayBtn.setTag(position);
        holder.mFriendsPlayBtn.setTag(R.id.btn1, holder.mFriendsPlayBtn);
        holder.mHowToPlayBtn.setTag(R.id.btn2, holder.mHowToPlayBtn);
        holder.mHowToPlayBtn.setOnClickListener(onClickListener);


        int[] resources = null;
        // Utils returns resource ids for this challenge id: entry 0 is used as the background of
        // ll2, entry 1 as the background of ll1 and entry 2 as the logo, so the array must have at
        // least three entries.
        resources = Utils.challengesBackground(challengeForMeBeanArrayList.get(position).getChallenge_id(), context);
        holder.linearLayout2.setBackgroundResource(resources[0]);
        holder.linearLayout1.setBackgroundResource(resources[1]);
        holder.challenge_logo.setImageResource(resources[2]);


        String alertText = Utils.challengeName(challengeForMeBeanArrayList.get(position).getChallenge_id(), context);
        holder.mChallengeName.setText(alertText);


        // A null is_read throws here; any value other than "1", in any letter case, leaves the
        // unread marker visible.
        if (challengeForMeBeanArrayList.get(position).getIs_read().equalsIgnoreCase("1")) {
            holder.unreadImage.setVisibility(View.GONE);
        } else {
            holder.unreadImage.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    public void UpdateArrayLis(
            HashMap<String, ChallengeForMeBean> stringChallengeForMeBeanHashMap) {
        ArrayList<ChallengeForMeBean> challengeForMeBeanArrayList = new ArrayList<ChallengeForMeBean>();
        Iterator keyIterator = stringChallengeForMeBeanHashMap.keySet()
                .iterator();
        String key;
        ChallengeForMeBean challengeForMeBean;
        while (keyIterator.hasNext()) {
            key = (String) keyIterator.next();
            challengeForMeBean = stringChallengeForMeBeanHashMap.get(key);
        }
    }


    /**
     * Holds the views found once when a row is inflated, so recycled rows skip the findViewById
     * lookups.
     */
    private class ViewHolder {
        private Button mFriendsPlayBtn;
        private Button mHowToPlayBtn;
        private TextView mChallengeName;

        private LinearLayout linearLayout1;
        private LinearLayout linearLayout2;
        private LinearLayout linearLayout3;

        private ImageView unreadImage;

        private ImageView challenge_logo;

    }


}
