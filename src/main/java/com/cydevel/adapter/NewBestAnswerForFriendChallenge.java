/*
 * Shows the answers to a finished friend challenge. Each answer in forMeBeanArrayList is paired
 * with the question at the same index in questionArray. A row shows the numbered question, the
 * user's name followed by " answer", the answer text and the user's picture, while the challenge
 * button and the level text are hidden. The row count comes from the list alone, so questionArray
 * needs at least as many entries as the list, or getView throws ArrayIndexOutOfBoundsException.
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
import android.widget.TextView;

import com.cydevel.R;
import com.cydevel.constant.Utils;
import com.cydevel.friendschallenge.FriendsChallengeAnswer;
import com.cydevel.model.ChallengeForMeBean;

import java.util.ArrayList;

/**
 * <h1>NewBestAnswerForFriendChallenge</h1>
 * <p>
 * NewBestAnswerForFriendChallenge is adapter class for complete Friend
 * Challenge.
 * </p>
 */
public class NewBestAnswerForFriendChallenge extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private String tag;
    private ArrayList<ChallengeForMeBean> forMeBeanArrayList = null;
    /**
     * Indexed by row position, in step with forMeBeanArrayList.
     */
    String[] questionArray = null;

    /**
     * Only context, forMeBeanArrayList and questionArray are stored; the context supplies the
     * layout inflater.
     */
    public NewBestAnswerForFriendChallenge(FriendsChallengeAnswer challengeAnswer,
                                           Activity context,
                                           ArrayList<ChallengeForMeBean> forMeBeanArrayList,
                                           String[] questionArray) {
        super();
        this.context = context;
        this.questionArray = questionArray;

        this.inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.forMeBeanArrayList = forMeBeanArrayList;
    }

    /*
     * (non-Javadoc)
     *
     * @see android.widget.Adapter#getCount()
     */
    @Override
    public int getCount() {
        return forMeBeanArrayList.size();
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
        // Rows are recycled, so every text and visibility below is set again on each call.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater
                    .inflate(R.layout.new_best_ans_for_friend_challenge_row, null);
            holder.question_text = (TextView) convertView
                    .findViewById(R.id.question_text);

            holder.username = (TextView) convertView
                    .findViewById(R.id.username);
            holder.level_text = (TextView) convertView
                    .findViewById(R.id.level_text);

            holder.mEdittext = (TextView) convertView
                    .findViewById(R.id.friends_challenge_ans_row_edt);

            holder.imageView = (ImageView) convertView
                    .findViewById(R.id.image_view);

            holder.challenge_btn = (Button) convertView
                    .findViewById(R.id.challenge_btn);

            // The holder is stored under the new_friends_view_row key while a different layout is
            // inflated; the lookup below must use the same key, or the cast would yield null.
            convertView.setTag(R.layout.new_friends_view_row, holder);
        } else {
            holder = (ViewHolder) convertView
                    .getTag(R.layout.new_friends_view_row);
        }


        holder.mEdittext.setText(forMeBeanArrayList.get(position).getAnswer());

        holder.username.setText(forMeBeanArrayList.get(position).getUser_name() + " answer");
        // Questions are numbered from 1: position 0 with question "Why?" shows "1. Why?".
        holder.question_text.setText(String.valueOf(position + 1) + ". " + questionArray[position]);
        // These four visibilities are set on every draw so a recycled row always has the same
        // layout state.
        holder.challenge_btn.setVisibility(View.GONE);
        holder.question_text.setVisibility(View.VISIBLE);
        holder.mEdittext.setVisibility(View.VISIBLE);
        holder.level_text.setVisibility(View.GONE);

        // The image is loaded with the application context, not the Activity.
        Utils.loadImage(context.getApplicationContext(), forMeBeanArrayList.get(position).getUser_image(), holder.imageView);


        return convertView;
    }

    /**
     * <h1>ViewHolder(Custom class)</h1>
     * <p>
     * ViewHolder class manage View in listview,it improves the performing while
     * scrolling and smoothness of listview list.
     * </p>
     */
    private class ViewHolder {
        TextView question_text;
        TextView username;
        TextView level_text;
        private TextView mEdittext;
        ImageView imageView;
        Button challenge_btn;
    }

}
