/*
 * Shows a home-screen panel with two collapsible sections that behave as an accordion: tapping
 * either header toggles its own detail row and then always closes the other one. Four buttons
 * handle navigation through the hosting MainActivity. Two of them open the same
 * QuestionsShowOnStartChallenge screen under the same tag and differ only in the value they write
 * to the shared static flag ApiConstant.QUESTION_SHOW_FLAG_ON_START_CHALLENGE ("1" or "5"). The
 * other two open separate how-to-play screens. Every click first plays the activity's click sound.
 * The lifecycle forwarding and the static instance accessor work as in HomeSecond.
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
import com.cydevel.constant.ApiConstant;
import com.cydevel.friendschallenge.QuestionsShowOnStartChallenge;
import com.cydevel.howtoplayfragemnts.How_To_Play1Fragment;
import com.cydevel.howtoplayfragemnts.How_To_PlayFragment;

public class HomeThird extends Fragment implements View.OnClickListener {

    private static final String ARG_SECTION_NUMBER = "section_number";
    private Button mFriendsPlayBtn, mHowToPlayBtn, mFriendsTestimonyPlayBtn, mToPlayBtn10;
    private LinearLayout linearLayout1, linearLayout2, linearLayout9, linearLayout10;
    private MainActivity mainActivity;
    /**
     * Set in onCreateView; getInstance returns null before any view exists and afterwards returns
     * the most recent instance.
     */
    private static HomeThird homeThird = null;
    private ImageView imageButton5, imageButton1;

    public static HomeThird getInstance() {
        return homeThird;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires the host to be MainActivity, otherwise the cast throws; onClick and the
        // lifecycle hooks use this reference without a null check.
        mainActivity = (MainActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        homeThird = this;
        View rootView = inflater.inflate(R.layout.home_third, container, false);
        initiateUi(rootView);
        return rootView;
    }

    private void initiateUi(View view) {
        mFriendsPlayBtn = (Button) view.findViewById(R.id.btn1);
        mHowToPlayBtn = (Button) view.findViewById(R.id.btn2);
        mFriendsTestimonyPlayBtn = (Button) view.findViewById(R.id.btn9);
        mToPlayBtn10 = (Button) view.findViewById(R.id.btn10);
        linearLayout1 = (LinearLayout) view.findViewById(R.id.ll1);
        linearLayout9 = (LinearLayout) view.findViewById(R.id.ll9);
        linearLayout2 = (LinearLayout) view.findViewById(R.id.ll2);
        linearLayout10 = (LinearLayout) view.findViewById(R.id.ll10);
        imageButton1 = (ImageView) view.findViewById(R.id.arrowimage1);
        imageButton5 = (ImageView) view.findViewById(R.id.arrowimage5);
        linearLayout1.setOnClickListener(this);
        linearLayout9.setOnClickListener(this);
        linearLayout2.setOnClickListener(this);
        linearLayout10.setOnClickListener(this);
        mFriendsPlayBtn.setOnClickListener(this);
        mHowToPlayBtn.setOnClickListener(this);
        mToPlayBtn10.setOnClickListener(this);
        mFriendsTestimonyPlayBtn.setOnClickListener(this);
    }

    /**
     * Closes section two unconditionally. It is called after section one is toggled, so only one
     * detail row can stay open.
     */
    private void arrowBtn5Gone() {
        linearLayout10.setVisibility(View.GONE);
        imageButton5.setImageResource(R.mipmap.up_arrow);
    }

    /**
     * Counterpart of arrowBtn5Gone: closes section one after section two has been toggled.
     */
    private void arrowBtn1Gone() {
        linearLayout2.setVisibility(View.GONE);
        imageButton1.setImageResource(R.mipmap.up_arrow);
    }

    @Override
    public void onClick(View v) {
        mainActivity.allButtonOnClickSound();
        if (linearLayout1 == v) {
            // isShown checks real on-screen visibility, including ancestors, so the toggle reads
            // the state the user sees.
            if (linearLayout2.isShown()) {
                linearLayout2.setVisibility(View.GONE);
                imageButton1.setImageResource(R.mipmap.up_arrow);
            } else {
                linearLayout2.setVisibility(View.VISIBLE);
                imageButton1.setImageResource(R.mipmap.down_arrow);
            }
            // The other section is closed after this one is toggled. For example, if ll2 is open
            // and the user taps ll9, ll10 opens, ll2 closes and arrowimage1 turns back to the up
            // arrow.
            arrowBtn5Gone();
        }
        if (linearLayout9 == v) {
            if (linearLayout10.isShown()) {
                linearLayout10.setVisibility(View.GONE);
                imageButton5.setImageResource(R.mipmap.up_arrow);
            } else {
                linearLayout10.setVisibility(View.VISIBLE);
                imageButton5.setImageResource(R.mipmap.down_arrow);
            }
            arrowBtn1Gone();
        }
        if (mFriendsPlayBtn == v) {
            // No points check here, unlike HomeSecond. The flag is written before navigating, and
            // this screen and the testimony button share the same fragment class and tag.
            ApiConstant.QUESTION_SHOW_FLAG_ON_START_CHALLENGE = "1";
            mainActivity.callDetailsFragment(new QuestionsShowOnStartChallenge(), ApiConstant.QUESTION_BEFORE_CHALLENGE_STAR_TAG);
        }
        if (mFriendsTestimonyPlayBtn == v) {
            // Same screen and tag as the friends play button; only the flag value "5" tells the
            // two requests apart.
            ApiConstant.QUESTION_SHOW_FLAG_ON_START_CHALLENGE = "5";
            mainActivity.callDetailsFragment(new QuestionsShowOnStartChallenge(), ApiConstant.QUESTION_BEFORE_CHALLENGE_STAR_TAG);
        }
        if (mHowToPlayBtn == v) {
            mainActivity.callDetailsFragment(new How_To_Play1Fragment(), ApiConstant.HOW_TO_PLAY1);
        }
        if (mToPlayBtn10 == v) {
            // This button opens How_To_PlayFragment under the HOW_TO_PLAY5 tag, while
            // mHowToPlayBtn opens How_To_Play1Fragment under HOW_TO_PLAY1.
            mainActivity.callDetailsFragment(new How_To_PlayFragment(), ApiConstant.HOW_TO_PLAY5);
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
        // mainActivity is assigned only in onCreate, so destroy checks it for null before calling
        // the activity's resume hook.
        if (mainActivity != null) {
            mainActivity.onResumeMainActivity();
        }
    }

}
