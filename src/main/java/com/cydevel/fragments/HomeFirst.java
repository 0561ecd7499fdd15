/*
 * Renders a home screen with two collapsible sections and four buttons that start challenges or
 * open how-to-play pages through MainActivity.callDetailsFragment. A click on either header row
 * toggles its own panel and collapses the other, swapping the arrow icons to match. The two
 * challenge buttons gate entry on the user's stored points and write the shared static
 * ApiConstant.QUESTION_SHOW_FLAG_ON_START_CHALLENGE before or after navigating. The most recent
 * instance is published through a static field set in onCreateView and cleared in onDestroy.
 */
package com.cydevel.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cydevel.MainActivity;
import com.cydevel.R;
import com.cydevel.bestfriendschallenge.QuestionsShowOnSecondStartChallenge;
import com.cydevel.constant.ApiConstant;
import com.cydevel.constant.SharedPreferences;
import com.cydevel.howtoplayfragemnts.How_To_Play2Fragment;
import com.cydevel.howtoplayfragemnts.How_To_Play3Fragment;

public class HomeFirst extends Fragment implements View.OnClickListener {
    /**
     * The fragment argument representing the section number for a
     * fragment.
     */
    private static final String ARG_SECTION_NUMBER = "section_number";
    private Button mBestFriendsPlayBtn;
    private Button mBestFrHowToPlayBtn;
    private Button mWhoAmIChPlayBtn;
    private Button mToPlayBtn6;
    private LinearLayout linearLayout3, linearLayout4, linearLayout5, linearLayout6;
    private ImageView imageButton3, imageButton2;
    private MainActivity mainActivity;

    /**
     * Static handle to the most recently created instance, exposed through getInstance(); it stays
     * null until onCreateView has run once, and is cleared when that instance is destroyed.
     */
    private static HomeFirst homeFirst;

    /**
     * Returns null before any instance has built its view and after that instance is destroyed, so
     * callers must check for null.
     */
    public static HomeFirst getInstance() {
        return homeFirst;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mainActivity = (MainActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The handle is published while the view is being built, and a later instance overwrites
        // an earlier one.
        homeFirst = this;
        View rootView = inflater.inflate(R.layout.home_first, container, false);
        initiateUi(rootView);
        return rootView;
    }

    private void initiateUi(View view) {

        mBestFriendsPlayBtn = (Button) view.findViewById(R.id.btn3);
        mBestFrHowToPlayBtn = (Button) view.findViewById(R.id.btn4);
        mWhoAmIChPlayBtn = (Button) view.findViewById(R.id.btn5);
        mToPlayBtn6 = (Button) view.findViewById(R.id.btn6);
        linearLayout3 = (LinearLayout) view.findViewById(R.id.ll3);
        linearLayout5 = (LinearLayout) view.findViewById(R.id.ll5);
        linearLayout6 = (LinearLayout) view.findViewById(R.id.ll6);
        linearLayout4 = (LinearLayout) view.findViewById(R.id.ll4);
        imageButton2 = (ImageView) view.findViewById(R.id.arrowimage2);
        imageButton3 = (ImageView) view.findViewById(R.id.arrowimage3);
        // In onClick, only ll3 and ll5 act as section headers. ll4 also gets this listener but
        // matches no branch beyond the click sound, and ll6 gets no listener.
        linearLayout3.setOnClickListener(this);
        linearLayout5.setOnClickListener(this);
        linearLayout4.setOnClickListener(this);
        mWhoAmIChPlayBtn.setOnClickListener(this);
        mBestFriendsPlayBtn.setOnClickListener(this);
        mBestFrHowToPlayBtn.setOnClickListener(this);
        mToPlayBtn6.setOnClickListener(this);
    }

    /**
     * Collapses the second section by hiding ll6 and resetting its arrow to up_arrow, which is the
     * collapsed look used throughout.
     */
    private void arrowBtn3Gone() {
        imageButton3.setImageResource(R.mipmap.up_arrow);
        linearLayout6.setVisibility(View.GONE);
    }

    private void arrowBtn2Gone() {
        linearLayout4.setVisibility(View.GONE);
        imageButton2.setImageResource(R.mipmap.up_arrow);
    }

    @Override
    public void onClick(View v) {

        // The sound plays for every click routed here, before any branch is chosen, including taps
        // on ll4.
        mainActivity.allButtonOnClickSound();
        // Accordion rule: ll3 toggles ll4 by checking isShown, then ll6 is always collapsed, so at
        // most one panel stays open. Example: with ll6 open, tapping ll3 shows ll4 with a down
        // arrow and hides ll6.
        if (linearLayout3 == v) {
            if (linearLayout4.isShown()) {
                linearLayout4.setVisibility(View.GONE);
                imageButton2.setImageResource(R.mipmap.up_arrow);
            } else {
                linearLayout4.setVisibility(View.VISIBLE);
                imageButton2.setImageResource(R.mipmap.down_arrow);
            }
            arrowBtn3Gone();
        }
        if (linearLayout5 == v) {
            if (linearLayout6.isShown()) {
                linearLayout6.setVisibility(View.GONE);
                imageButton3.setImageResource(R.mipmap.up_arrow);
            } else {
                linearLayout6.setVisibility(View.VISIBLE);
                imageButton3.setImageResource(R.mipmap.down_arrow);
            }
            arrowBtn2Gone();
        }

        if (mBestFriendsPlayBtn == v) {
            // The flag is written before the points check, so it becomes "2" even when the user is
            // refused.
            ApiConstant.QUESTION_SHOW_FLAG_ON_START_CHALLENGE = "2";

            // The threshold is inclusive: 20 points is enough, while 19 shows the failure dialog
            // instead.
            if (SharedPreferences.getUserPoints(getActivity()) >= 20) {
                mainActivity.callDetailsFragment(new QuestionsShowOnSecondStartChallenge(), ApiConstant.SECOND_CHALLENGE_QUESTION_SHOW_TAG);
            } else {
                mainActivity.onChallengeStartMessage("Failed", "For playing this challenge the user will have at least " + 20 + " points in his account then only he will be able to play this");
            }
        }
        if (mWhoAmIChPlayBtn == v) {
            if (SharedPreferences.getUserPoints(getActivity()) >= 30) {
                mainActivity.callDetailsFragment(new QuestionsShowOnSecondStartChallenge(), ApiConstant.SECOND_CHALLENGE_QUESTION_SHOW_TAG);
                // Here the flag is set only on success, and only after callDetailsFragment
                // returns.
                ApiConstant.QUESTION_SHOW_FLAG_ON_START_CHALLENGE = "3";
            } else {
                mainActivity.onChallengeStartMessage("Failed", "For playing this challenge the user will have at least " + 30 + " points in his account then only he will be able to play this");
            }
        }
        if (mBestFrHowToPlayBtn == v) {
            mainActivity.callDetailsFragment(new How_To_Play2Fragment(), ApiConstant.HOW_TO_PLAY2);
        }

        if (mToPlayBtn6 == v) {
            mainActivity.callDetailsFragment(new How_To_Play3Fragment(), ApiConstant.HOW_TO_PLAY3);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        mainActivity.onStopMainActivity();
    }

    @Override
    public void onResume() {
        super.onResume();
        mainActivity.onResumeMainActivity();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The activity's resume hook is called here too, guarded against a null reference. The
        // static handle is cleared only if it still points to this instance, so a newer instance
        // that already registered itself keeps its entry.
        if (mainActivity != null) {
            mainActivity.onResumeMainActivity();
        }
        if (homeFirst == this) {
            homeFirst = null;
        }
    }
}
