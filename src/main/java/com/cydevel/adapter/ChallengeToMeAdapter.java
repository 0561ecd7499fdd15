/*
 * Shows the challenges sent to the current user, one row per bean in the list given to the
 * constructor. getView builds or reuses a row and wires the shared click listener to the accept
 * and decline buttons. It then sets visibility, labels, enabled state, image, background and
 * challenge name from the bean. The steps run in a fixed order, and later ones override earlier
 * ones: the judge case replaces the status-based button setup, and challenge ids 3 and 4 replace
 * the default name text and image. Button visibility, the name text and the image are set on every
 * call, so a recycled row shows the new position's data.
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

import com.cydevel.MainActivity;
import com.cydevel.R;
import com.cydevel.constant.ApiConstant;
import com.cydevel.constant.Utils;
import com.cydevel.model.ChallengeForMeBean;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class ChallengeToMeAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private Context context;
    private String tag;
    private ArrayList<ChallengeForMeBean> challengeForMeBeanArrayList;
    private android.view.View.OnClickListener onClickListener;

    public android.view.View.OnClickListener getOnClickListener() {
        return onClickListener;
    }

    /**
     * getView attaches whatever listener this field holds when a row is bound, so only rows bound
     * after this call get a new listener.
     */
    public void setOnClickListener(android.view.View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * The list is stored by reference, not copied, so getCount and getView see later changes made
     * to it.
     */
    public ChallengeToMeAdapter(Activity context, ArrayList<ChallengeForMeBean> challengeForMeBeanArrayList) {
        this.context = context;
        this.tag = tag;
        this.challengeForMeBeanArrayList = challengeForMeBeanArrayList;

        this.inflater = (LayoutInflater) context
                .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);

    }

    @Override
    public int getCount() {
        return challengeForMeBeanArrayList.size();
    }

    @Override
    public Object getItem(int arg0) {
        // Every position returns null here; the row data is reached through the list passed to the
        // constructor, with the position read from the button tags.
        return null;
    }

    @Override
    public long getItemId(int arg0) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Getting reference to the ViewHolder
        ViewHolder holder;
        View vi = convertView;

        // Checking whether the row is recycled
        if (convertView == null) {
            // Initializing ViewHolder to a new instance
            holder = new ViewHolder();

            // Getting reference to the layout of the row
            vi = inflater.inflate(R.layout.challenge_to_me_row, null);
            holder.mAcceptBtn = (Button) vi.findViewById(R.id.btn1);
            holder.text_name = (TextView) vi.findViewById(R.id.text_name);
            holder.mDeclineBtn = (Button) vi.findViewById(R.id.btn2);
            holder.linearLayout1 = (LinearLayout) vi.findViewById(R.id.ll1);
            holder.linearLayout2 = (LinearLayout) vi.findViewById(R.id.ll2);
            holder.imageButton1 = (ImageView) vi.findViewById(R.id.arrowimage1);
            holder.profileImageView = (ImageView) vi.findViewById(R.id.profile_imageview);
            holder.mTextViewChallengeName = (TextView) vi.findViewById(R.id.text3);
            holder.mNextButton = (Button) vi.findViewById(R.id.btn3);

            // Keeping all UI components which are to be populated in one place
            vi.setTag(R.layout.challenge_to_me_row, holder);
        } else {
            // Reusing the ViewHolder instance which is already initialized
            holder = (ViewHolder) vi.getTag(R.layout.challenge_to_me_row);
        }

        holder.mAcceptBtn.setOnClickListener(onClickListener);
        // Both buttons share one listener and carry the row position as their plain tag.
        holder.mAcceptBtn.setTag(position);
        holder.mDeclineBtn.setTag(position);

        // Each button also stores itself under its own id key, so the shared listener can tell
        // them apart: accept returns itself for R.id.btn1, while decline has nothing stored under
        // that key.
        holder.mAcceptBtn.setTag(R.id.btn1, holder.mAcceptBtn);
        holder.mDeclineBtn.setTag(R.id.btn2, holder.mDeclineBtn);
        holder.mDeclineBtn.setOnClickListener(onClickListener);

        holder.text_name.setText(challengeForMeBeanArrayList.get(position).getChallenger_name() + " gave you");
        // getChallenge_status() is compared with equalsIgnoreCase, so a null status throws. An
        // accepted challenge shows only the accept button, relabelled in capitals; a declined one
        // shows only the disabled decline button.
        if (challengeForMeBeanArrayList.get(position).getChallenge_status().equalsIgnoreCase(ApiConstant.ACCEPT)) {
            holder.mAcceptBtn.setVisibility(View.VISIBLE);
            holder.mDeclineBtn.setVisibility(View.GONE);
            holder.mAcceptBtn.setText(ApiConstant.ACCEPT.toUpperCase());
            holder.mNextButton.setVisibility(View.GONE);
            holder.mAcceptBtn.setEnabled(false);
        } else if (challengeForMeBeanArrayList.get(position).getChallenge_status().equalsIgnoreCase(ApiConstant.DECLINE)) {
            holder.mAcceptBtn.setVisibility(View.GONE);
            holder.mDeclineBtn.setVisibility(View.VISIBLE);
            holder.mDeclineBtn.setText(ApiConstant.DECLINE.toUpperCase());
            holder.mNextButton.setVisibility(View.GONE);
            holder.mDeclineBtn.setEnabled(false);

        } else {
            // Any other status shows both buttons with their default labels; the accept button's
            // enabled flag is left to the answer-status check below.
            holder.mAcceptBtn.setVisibility(View.VISIBLE);
            holder.mDeclineBtn.setVisibility(View.VISIBLE);
            holder.mAcceptBtn.setText("Accept");
            holder.mDeclineBtn.setText("Decline");
            holder.mNextButton.setVisibility(View.GONE);
            holder.mDeclineBtn.setEnabled(true);

        }

        // Runs for every status: an answered challenge disables accept, otherwise accept is
        // enabled. Example: status ACCEPT and not yet answered ends with accept enabled, replacing
        // the earlier setEnabled(false).
        if (challengeForMeBeanArrayList.get(position).isUser_challenge_answer_status()) {
            holder.mAcceptBtn.setEnabled(false);
        } else {
            holder.mAcceptBtn.setEnabled(true);
        }
        // Challenges with id "3" hide the challenger name and load the image with "/cv" appended;
        // an empty image skips loading and shows no_image.
        if (!challengeForMeBeanArrayList.get(position).getChallenger_image().equalsIgnoreCase("")) {

            //  for some one gave you
            if (challengeForMeBeanArrayList.get(position).getChallenge_id().equalsIgnoreCase("3")) {
                holder.text_name.setText(ApiConstant.SOME_ONE_GAVE_YOU);
                Picasso.with(context)
                        .load(challengeForMeBeanArrayList.get(position).getChallenger_image() + "/cv").error(R.drawable.no_image)
                        .into(holder.profileImageView);
            } else {
                Picasso.with(context).load(challengeForMeBeanArrayList.get(position).getChallenger_image())
                        .error(R.drawable.no_image).into(holder.profileImageView);
            }
        } else {
            // Cancelling any pending Picasso load for this view stops a request started for a
            // previous position from replacing the placeholder when it finishes.
            Picasso.with(context).cancelRequest(holder.profileImageView);
            holder.profileImageView.setImageResource(R.drawable.no_image);
        }

        // The helper returns drawable ids for the challenge id; index 0 goes to ll2 and index 1 to
        // ll1.
        int[] bg_color = Utils.challengesBackground(challengeForMeBeanArrayList.get(position).getChallenge_id(), context);
        holder.linearLayout2.setBackgroundResource(bg_color[0]);
        holder.linearLayout1.setBackgroundResource(bg_color[1]);
        String ch_name = Utils.challengeName(challengeForMeBeanArrayList.get(position).getChallenge_id(), context);
        holder.mTextViewChallengeName.setText(ch_name);
        // Judge rows override the status setup above. The accept button becomes an enabled "View
        // Answer" button whatever the answer status, decline is hidden, and the judge line is
        // added on a new line under the challenger name.
        if (challengeForMeBeanArrayList.get(position).getUser_type().
                equalsIgnoreCase(ApiConstant.JUDGE)) {
            holder.mAcceptBtn.setVisibility(View.VISIBLE);
            holder.mDeclineBtn.setVisibility(View.GONE);
            holder.mAcceptBtn.setText("View Answer");
            holder.text_name.setText(challengeForMeBeanArrayList.get(position).getChallenger_name() +
                    " \n " + ApiConstant.FOURTH_CHALLENGE_MAKE_JUDGE);
            holder.mAcceptBtn.setEnabled(true);
        }

        // Challenge id "4" reloads the trimmed image unless it is empty, and non-judge rows get
        // the "gave you" text back.
        if (challengeForMeBeanArrayList.get(position).getChallenge_id().equalsIgnoreCase("4")
                && !challengeForMeBeanArrayList.get(position).getChallenger_image().trim().equalsIgnoreCase("")) {
            if (!challengeForMeBeanArrayList.get(position).getUser_type().
                    equalsIgnoreCase(ApiConstant.JUDGE)) {
                Picasso.with(context).load(challengeForMeBeanArrayList.get(position).getChallenger_image().trim()).error(R.drawable.no_image)
                        .into(holder.profileImageView);
                holder.text_name.setText(challengeForMeBeanArrayList.get(position).getChallenger_name() + " gave you");
            } else {
                // Judge rows only reload the image, so the judge text set above stays.
                Picasso.with(context).load(challengeForMeBeanArrayList.get(position).getChallenger_image().trim()).error(R.drawable.no_image)
                        .into(holder.profileImageView);

            }
        }
        return vi;
    }

    /**
     * Holds the row's views, looked up once at inflation and kept under the layout id key of the
     * row view.
     */
    private class ViewHolder {

        private Button mAcceptBtn, mDeclineBtn, mNextButton;
        private ImageView imageButton1;
        private LinearLayout linearLayout1, linearLayout2, linearLayout3;
        private ImageView profileImageView;
        private MainActivity mainActivity;
        private TextView mTextViewChallengeName, text_name;

    }

}
