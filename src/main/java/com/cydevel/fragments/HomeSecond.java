/*
 * Shows one home-screen panel with a collapsible section and two buttons, all handled by a single
 * click listener. Tapping the header row shows or hides the detail row and swaps the arrow icon to
 * match. The play button opens a challenge question screen only when the stored user points reach
 * 40, and the other button opens a how-to-play screen. Click sound, navigation and lifecycle hooks
 * are passed to the hosting MainActivity, which is captured in onCreate. A static getInstance()
 * exposes the instance that last created its view.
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
import com.cydevel.howtoplayfragemnts.How_To_Play4Fragment;

public class HomeSecond extends Fragment implements View.OnClickListener {
    private static final String ARG_SECTION_NUMBER = "section_number";
    private Button mWhoKnownWePlayBtn, mToPlayBtn8;
    private LinearLayout linearLayout7, linearLayout8;
    private MainActivity mainActivity;
    /**
     * Assigned in onCreateView, so getInstance returns null until a view has been created, and
     * afterwards returns the instance that inflated most recently.
     */
    private static HomeSecond homeSecond = null;
    private ImageView imageButton4;

    public static HomeSecond getInstance() {
        return homeSecond;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast requires the host to be MainActivity, otherwise a ClassCastException is thrown
        // here; every later call on mainActivity depends on this reference.
        mainActivity = (MainActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        homeSecond = this;
        View rootView = inflater.inflate(R.layout.home_second, container, false);
        initiateUi(rootView);
        return rootView;
    }

    private void initiateUi(View view) {
        mWhoKnownWePlayBtn = (Button) view.findViewById(R.id.btn7);
        mToPlayBtn8 = (Button) view.findViewById(R.id.btn8);
        linearLayout7 = (LinearLayout) view.findViewById(R.id.ll7);
        linearLayout8 = (LinearLayout) view.findViewById(R.id.ll8);
        imageButton4 = (ImageView) view.findViewById(R.id.arrowimage4);

        // The detail row ll8 is registered too, but onClick has no branch for it, so tapping it
        // only plays the click sound.
        linearLayout7.setOnClickListener(this);
        linearLayout8.setOnClickListener(this);
        mToPlayBtn8.setOnClickListener(this);
        mWhoKnownWePlayBtn.setOnClickListener(this);
    }

    private void arrowBtn4Gone() {
        linearLayout8.setVisibility(View.GONE);
        imageButton4.setImageResource(R.mipmap.up_arrow);
    }

    @Override
    public void onClick(View v) {
        // The sound plays for every click, including header taps.
        mainActivity.allButtonOnClickSound();
        if (linearLayout7 == v) {
            // isShown is true only when the row and all its ancestors are visible, so the toggle
            // follows what is actually on screen rather than the row's own visibility flag.
            if (linearLayout8.isShown()) {
                linearLayout8.setVisibility(View.GONE);
                imageButton4.setImageResource(R.mipmap.up_arrow);
            } else {
                linearLayout8.setVisibility(View.VISIBLE);
                imageButton4.setImageResource(R.mipmap.down_arrow);
            }
        }
        if (mWhoKnownWePlayBtn == v) {
            // Points must be at least 40: with 39 the failure message is shown and nothing opens,
            // with 40 the question screen opens.
            if (SharedPreferences.getUserPoints(getActivity()) >= 40) {
                // The shared static flag is assigned before navigating and keeps the value "4"
                // until another screen overwrites it; HomeThird writes "1" or "5".
                ApiConstant.QUESTION_SHOW_FLAG_ON_START_CHALLENGE = "4";
                mainActivity.callDetailsFragment(new QuestionsShowOnSecondStartChallenge(), ApiConstant.SECOND_CHALLENGE_QUESTION_SHOW_TAG);
            } else {
                mainActivity.onChallengeStartMessage("Failed", "For playing this challenge the user will have at least 40 points in his account then only he will be able to play this");
            }
        }
        if (mToPlayBtn8 == v) {
            mainActivity.callDetailsFragment(new How_To_Play4Fragment(), ApiConstant.HOW_TO_PLAY4);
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
        // Each resume and stop is forwarded to the activity's matching hook, so the activity hears
        // about every visible period of this fragment.
        mainActivity.onResumeMainActivity();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // onCreate is the only place mainActivity is set, so this null check guards destroy; note
        // that destroy calls the activity's resume hook.
        if (mainActivity != null) {
            mainActivity.onResumeMainActivity();
        }
    }

}
