/*
 * Lists friends' answers to a challenge. Each row shows the user's name followed by " answer", the
 * answer text and the user's picture. Rows also show a check box, but only while
 * ApiConstant.FIRST_CHALLENGE_CHOOSE_BEST_ANS_FLAG_FOR_SHOW equals "2". Every check box shares one
 * click listener supplied from outside, and getView tags each box with the data that listener
 * needs. selectedItemPosition is read and written only through its accessors; getView does not use
 * it.
 */
package com.cydevel.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cydevel.R;
import com.cydevel.constant.Utils;
import com.cydevel.constant.ApiConstant;
import com.cydevel.friendschallenge.FriendsChallengeAnswer;
import com.cydevel.model.ChallengeForMeBean;

import java.util.ArrayList;

/**
 * <h1>MyChallengeAnswerAdapter</h1>
 * <p>
 * MyChallengeAnswerAdapter is adapter class for All Friends challenged me to,
 * list showing on challenge answer
 * </p>
 */
public class MyChallengeAnswerAdapter extends BaseAdapter {

    /**
     * Stored by the constructor; no method of this class reads it.
     */
    private FriendsChallengeAnswer challengeAnswer = null;

    private Context context;
    private LayoutInflater inflater;
    private ArrayList<ChallengeForMeBean> forMeBeanArrayList = null;
    private String question;
    /**
     * Starts at -1, which is outside any row index, and changes only through its setter.
     */
    private int selectedItemPosition = -1;
    /**
     * Fixed at construction and copied into every check box's tag, so every row passes the same
     * value to the listener.
     */
    private int selectedPos;
    private View.OnClickListener onClickListener;

    public View.OnClickListener getOnClickListener() {
        return onClickListener;
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public int getSelectedItemPosition() {
        return selectedItemPosition;
    }

    public void setSelectedItemPosition(int selectedItemPosition) {
        this.selectedItemPosition = selectedItemPosition;
    }

    public ArrayList<ChallengeForMeBean> getForMeBeanArrayList() {
        return forMeBeanArrayList;
    }

    public void setForMeBeanArrayList(
            ArrayList<ChallengeForMeBean> forMeBeanArrayList) {
        this.forMeBeanArrayList = forMeBeanArrayList;
    }

    /**
     * Instantiates a new my challenge answer adapter.
     */
    public MyChallengeAnswerAdapter(FriendsChallengeAnswer challengeAnswer,
                                    Activity context,
                                    ArrayList<ChallengeForMeBean> forMeBeanArrayList, int selectedPos) {
        super();
        this.context = context;
        this.question = question;
        this.selectedPos = selectedPos;

        this.challengeAnswer = challengeAnswer;
        this.forMeBeanArrayList = forMeBeanArrayList;

        // The context must be able to supply a layout inflater; the constructor takes an Activity
        // for this.
        this.inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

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
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Views are recycled, so every property set below is set again for each row, or a reused
        // row would keep another row's state.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater
                    .inflate(R.layout.friends_challenge_ans_row, null);

            holder.mEdittext = (TextView) convertView
                    .findViewById(R.id.friends_challenge_ans_row_edt);
            holder.textView1 = (TextView) convertView
                    .findViewById(R.id.ans_user_name);

            holder.imageView = (ImageView) convertView
                    .findViewById(R.id.ans_user_pic);
            holder.llBgUpdated = (LinearLayout) convertView
                    .findViewById(R.id.llBgUpdated);
            holder.check_box = (CheckBox) convertView
                    .findViewById(R.id.check_box);
            convertView
                    .setTag(R.layout.friends_challenge_ans_row, holder);

        } else {
            holder = (ViewHolder) convertView
                    .getTag(R.layout.friends_challenge_ans_row);
        }

        // The flag is read on every draw, so a change applies to rows drawn afterwards. Both
        // branches set visibility because a recycled row could still hold the other state.
        if (ApiConstant.FIRST_CHALLENGE_CHOOSE_BEST_ANS_FLAG_FOR_SHOW.equalsIgnoreCase("2")) {
            holder.check_box.setVisibility(View.VISIBLE);
        } else {
            holder.check_box.setVisibility(View.GONE);
        }

        // The check box carries four tags: under its own id the box itself, under the row layout
        // id the constructor's selectedPos, under the list's id this adapter, and untagged the
        // row position.
        holder.check_box.setOnClickListener(onClickListener);
        holder.check_box.setTag(R.id.check_box, holder.check_box);
        holder.check_box.setTag(R.id.parentListView, this);
        holder.check_box.setTag(R.layout.friends_challenge_ans_row, selectedPos);
        holder.check_box.setTag(position);

        // Enabled on every draw so a recycled row never stays disabled.
        holder.mEdittext.setEnabled(true);
        // A null user name is printed as "null answer" by string concatenation.
        holder.textView1.setText(forMeBeanArrayList.get(position).getUser_name() + " answer");
        holder.mEdittext.setText(forMeBeanArrayList.get(position).getAnswer());

        // The application context is passed so the image load is not tied to the Activity.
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
        /**
         * Views looked up once per inflated row; mEdittext is found as a TextView.
         */
        private TextView textView1;
        private TextView mEdittext;
        private ImageView imageView;
        private LinearLayout llBgUpdated;
        private CheckBox check_box;
    }

}
