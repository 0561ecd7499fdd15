/*
 * Builds the main menu as an accordion of five sections. Each section has a header row that
 * expands its panel, plus a button to play its challenge and one to open its how-to-play page
 * through MainActivity.callDetailsFragment. onClick compares the clicked view by identity against
 * each cached view. A header click toggles one panel and collapses the other four, keeping at most
 * one expanded. Three challenges are gated on the user's stored points; two others share one
 * question screen and are told apart by the static
 * ApiConstant.QUESTION_SHOW_FLAG_ON_START_CHALLENGE.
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
import com.cydevel.bestfriendschallenge.BestFriendsChallengeUserList;
import com.cydevel.constant.ApiConstant;
import com.cydevel.constant.SharedPreferences;
import com.cydevel.friendschallenge.QuestionsShowOnStartChallenge;
import com.cydevel.howtoplayfragemnts.How_To_Play1Fragment;
import com.cydevel.howtoplayfragemnts.How_To_Play2Fragment;
import com.cydevel.howtoplayfragemnts.How_To_Play3Fragment;
import com.cydevel.howtoplayfragemnts.How_To_Play4Fragment;
import com.cydevel.howtoplayfragemnts.How_To_PlayFragment;
import com.cydevel.whoamichallenge.WhoAmIChallengeUserFriendList;
import com.cydevel.whoknownourfriends.WhoKnownOurLeaderBoard;

public class HomePage extends Fragment implements View.OnClickListener {

    /**
     * The fragment argument representing the section number for a
     * fragment.
     */
    private static final String ARG_SECTION_NUMBER = "section_number";
    /**
     * Buttons btn1 to btn10 pair up per section: the odd-numbered one plays, and the even-numbered
     * one opens that section's how-to-play page.
     */
    private Button mFriendsPlayBtn, mHowToPlayBtn;
    private Button mBestFriendsPlayBtn;
    private Button mBestFrHowToPlayBtn;
    private Button mWhoAmIChPlayBtn;
    private Button mToPlayBtn6;
    private Button mWhoKnownWePlayBtn;
    private Button mToPlayBtn8;

    private Button mFriendsTestimonyPlayBtn;
    private Button mToPlayBtn10;
    /**
     * The headers are the odd layouts ll1, ll3, ll5, ll7 and ll9, and each one expands the even
     * layout after it (ll2, ll4, ll6, ll8, ll10).
     */
    private LinearLayout linearLayout1;
    private LinearLayout linearLayout2;
    private LinearLayout linearLayout3, linearLayout4, linearLayout5, linearLayout6, linearLayout7, linearLayout8, linearLayout9, linearLayout10;
    /**
     * imageButtonN is the arrow for section N, counted 1 to 5: imageButton1 belongs to ll1/ll2 and
     * imageButton5 to ll9/ll10.
     */
    private ImageView imageButton1, imageButton3, imageButton2, imageButton4, imageButton5;
    /**
     * Cached in onCreate and used for every sound, dialog and navigation call made from onClick.
     */
    private MainActivity mainActivity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mainActivity = (MainActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.home_view, container, false);
        initiateUi(rootView);
        return rootView;
    }

    private void initiateUi(View view) {

        // Every view is looked up once and kept in a field, because onClick identifies the source
        // by reference equality rather than by id.
        mFriendsPlayBtn = (Button) view.findViewById(R.id.btn1);
        mHowToPlayBtn = (Button) view.findViewById(R.id.btn2);
        mBestFriendsPlayBtn = (Button) view.findViewById(R.id.btn3);
        mBestFrHowToPlayBtn = (Button) view.findViewById(R.id.btn4);
        mWhoAmIChPlayBtn = (Button) view.findViewById(R.id.btn5);
        mToPlayBtn6 = (Button) view.findViewById(R.id.btn6);

        mWhoKnownWePlayBtn = (Button) view.findViewById(R.id.btn7);
        mToPlayBtn8 = (Button) view.findViewById(R.id.btn8);
        mFriendsTestimonyPlayBtn = (Button) view.findViewById(R.id.btn9);
        mToPlayBtn10 = (Button) view.findViewById(R.id.btn10);

        linearLayout1 = (LinearLayout) view.findViewById(R.id.ll1);
        linearLayout3 = (LinearLayout) view.findViewById(R.id.ll3);
        linearLayout5 = (LinearLayout) view.findViewById(R.id.ll5);
        linearLayout7 = (LinearLayout) view.findViewById(R.id.ll7);
        linearLayout9 = (LinearLayout) view.findViewById(R.id.ll9);
        linearLayout2 = (LinearLayout) view.findViewById(R.id.ll2);

        linearLayout4 = (LinearLayout) view.findViewById(R.id.ll4);
        linearLayout6 = (LinearLayout) view.findViewById(R.id.ll6);
        linearLayout8 = (LinearLayout) view.findViewById(R.id.ll8);
        linearLayout10 = (LinearLayout) view.findViewById(R.id.ll10);

        imageButton1 = (ImageView) view.findViewById(R.id.arrowimage1);
        imageButton2 = (ImageView) view.findViewById(R.id.arrowimage2);
        imageButton3 = (ImageView) view.findViewById(R.id.arrowimage3);
        imageButton4 = (ImageView) view.findViewById(R.id.arrowimage4);
        imageButton5 = (ImageView) view.findViewById(R.id.arrowimage5);
        // The body panels ll2 to ll10 are registered as well, but onClick has no branch for them,
        // so a tap on a body area matches nothing and plays no sound.
        linearLayout1.setOnClickListener(this);
        linearLayout3.setOnClickListener(this);
        linearLayout5.setOnClickListener(this);
        linearLayout7.setOnClickListener(this);
        linearLayout9.setOnClickListener(this);
        linearLayout2.setOnClickListener(this);
        linearLayout4.setOnClickListener(this);
        linearLayout6.setOnClickListener(this);
        linearLayout8.setOnClickListener(this);
        linearLayout10.setOnClickListener(this);
        mFriendsPlayBtn.setOnClickListener(this);
        mHowToPlayBtn.setOnClickListener(this);
        mWhoAmIChPlayBtn.setOnClickListener(this);
        mToPlayBtn8.setOnClickListener(this);
        mBestFriendsPlayBtn.setOnClickListener(this);
        mBestFrHowToPlayBtn.setOnClickListener(this);
        mWhoKnownWePlayBtn.setOnClickListener(this);
        mToPlayBtn6.setOnClickListener(this);
        mToPlayBtn10.setOnClickListener(this);
        mFriendsTestimonyPlayBtn.setOnClickListener(this);
    }

    /**
     * Each arrowBtnNGone helper collapses section N by hiding its panel and setting its arrow to
     * up_arrow. None of them expands anything, so calling one on a closed section changes nothing
     * visible.
     */
    private void arrowBtn5Gone() {
        linearLayout10.setVisibility(View.GONE);
        imageButton5.setImageResource(R.mipmap.up_arrow);
    }

    private void arrowBtn4Gone() {
        linearLayout8.setVisibility(View.GONE);
        imageButton4.setImageResource(R.mipmap.up_arrow);
    }

    private void arrowBtn3Gone() {
        linearLayout6.setVisibility(View.GONE);
        imageButton3.setImageResource(R.mipmap.up_arrow);
    }

    private void arrowBtn2Gone() {
        linearLayout4.setVisibility(View.GONE);
        imageButton2.setImageResource(R.mipmap.up_arrow);
    }

    private void arrowBtn1Gone() {
        linearLayout2.setVisibility(View.GONE);
        imageButton1.setImageResource(R.mipmap.up_arrow);
    }

    @Override
    public void onClick(View v) {
        // Each branch plays the click sound itself, so clicks that match no branch stay silent.
        // isShown is true only if the panel and all its ancestors are visible, and that decides
        // between collapsing and expanding. Afterwards the other four sections are collapsed.
        // Example: with section 3 open, tapping ll1 shows ll2 with a down arrow, hides ll6 and
        // resets imageButton3 to up.
        if (linearLayout1 == v) {
            mainActivity.allButtonOnClickSound();
            if (linearLayout2.isShown()) {
                linearLayout2.setVisibility(View.GONE);
                imageButton1.setImageResource(R.mipmap.up_arrow);
            } else {
                linearLayout2.setVisibility(View.VISIBLE);
                imageButton1.setImageResource(R.mipmap.down_arrow);
            }
            arrowBtn5Gone();
            arrowBtn4Gone();
            arrowBtn3Gone();
            arrowBtn2Gone();
        }
        // Section 2 follows the same pattern: toggle ll4 with imageButton2, then collapse sections
        // 1, 3, 4 and 5.
        if (linearLayout3 == v) {
            mainActivity.allButtonOnClickSound();
            if (linearLayout4.isShown()) {
                linearLayout4.setVisibility(View.GONE);
                imageButton2.setImageResource(R.mipmap.up_arrow);
            } else {
                linearLayout4.setVisibility(View.VISIBLE);
                imageButton2.setImageResource(R.mipmap.down_arrow);
            }
            arrowBtn5Gone();
            arrowBtn4Gone();
            arrowBtn3Gone();
            arrowBtn1Gone();
        }
        // Section 3 toggles ll6 with imageButton3 and then collapses sections 1, 2, 4 and 5.
        if (linearLayout5 == v) {
            mainActivity.allButtonOnClickSound();
            if (linearLayout6.isShown()) {
                linearLayout6.setVisibility(View.GONE);
                imageButton3.setImageResource(R.mipmap.up_arrow);
            } else {
                linearLayout6.setVisibility(View.VISIBLE);
                imageButton3.setImageResource(R.mipmap.down_arrow);
            }
            arrowBtn5Gone();
            arrowBtn4Gone();
            arrowBtn1Gone();
            arrowBtn2Gone();
        }
        // Section 4 toggles ll8 with imageButton4 and then collapses sections 1, 2, 3 and 5.
        if (linearLayout7 == v) {
            mainActivity.allButtonOnClickSound();
            if (linearLayout8.isShown()) {
                linearLayout8.setVisibility(View.GONE);
                imageButton4.setImageResource(R.mipmap.up_arrow);
            } else {
                linearLayout8.setVisibility(View.VISIBLE);
                imageButton4.setImageResource(R.mipmap.down_arrow);
            }
            arrowBtn5Gone();
            arrowBtn1Gone();
            arrowBtn3Gone();
            arrowBtn2Gone();
        }
        // Section 5 toggles ll10 with imageButton5 and then collapses sections 1 to 4.
        if (linearLayout9 == v) {
            mainActivity.allButtonOnClickSound();
            if (linearLayout10.isShown()) {
                linearLayout10.setVisibility(View.GONE);
                imageButton5.setImageResource(R.mipmap.up_arrow);
            } else {
                linearLayout10.setVisibility(View.VISIBLE);
                imageButton5.setImageResource(R.mipmap.down_arrow);
            }
            arrowBtn1Gone();
            arrowBtn4Gone();
            arrowBtn3Gone();
            arrowBtn2Gone();
        }

        // The friends challenge and the testimony button below open the same
        // QuestionsShowOnStartChallenge fragment under the same tag, and only the flag value ("1"
        // here, "2" there) distinguishes them. The flag is assigned before callDetailsFragment,
        // and no points are required.
        if (mFriendsPlayBtn == v) {
            mainActivity.allButtonOnClickSound();
            ApiConstant.QUESTION_SHOW_FLAG_ON_START_CHALLENGE = "1";

            mainActivity.callDetailsFragment(new QuestionsShowOnStartChallenge(), ApiConstant.QUESTION_BEFORE_CHALLENGE_STAR_TAG);
        }

        if (mBestFriendsPlayBtn == v) {
            mainActivity.allButtonOnClickSound();
            // Points are read from the app's SharedPreferences helper on every tap. Thresholds are
            // inclusive and rise per challenge: 20 here, 30 for who-am-i and 40 for who-known.
            // Example: a user with 25 points can enter this one but gets the failure dialog for
            // the other two.
            if (SharedPreferences.getUserPoints(getActivity()) >= 20) {
                mainActivity.callDetailsFragment(new BestFriendsChallengeUserList(), ApiConstant.SECOND_CHALLENGE_FRIENDS_LIST_TAG);
            } else {
                // The dialog text repeats the threshold as a literal, so changing the limit means
                // changing both the check and the message.
                mainActivity.onChallengeStartMessage("Failed", "For playing this challenge the user will have at least " + 20 + " points in his account then only he will be able to play this");
            }
        }
        if (mWhoAmIChPlayBtn == v) {
            mainActivity.allButtonOnClickSound();
            if (SharedPreferences.getUserPoints(getActivity()) >= 30) {
                mainActivity.callDetailsFragment(new WhoAmIChallengeUserFriendList(), ApiConstant.WHO_AM_I_FRIENDS_LIST_TAG);
            } else {
                mainActivity.onChallengeStartMessage("Failed", "For playing this challenge the user will have at least " + 30 + " points in his account then only he will be able to play this");
            }
        }
        if (mWhoKnownWePlayBtn == v) {
            mainActivity.allButtonOnClickSound();
            // This gated challenge opens a leaderboard, whereas the other two open a friend list.
            if (SharedPreferences.getUserPoints(getActivity()) >= 40) {
                mainActivity.callDetailsFragment(new WhoKnownOurLeaderBoard(), ApiConstant.WHO_KNOWN_LEADER_FRAGMENT_TAG);
            } else {
                mainActivity.onChallengeStartMessage("Failed", "For playing this challenge the user will have at least " + 40 + " points in his account then only he will be able to play this");
            }

        }

        if (mFriendsTestimonyPlayBtn == v) {
            mainActivity.allButtonOnClickSound();
            // Sets flag "2" for the shared question screen; the friends challenge branch above
            // sets "1" for the same screen.
            ApiConstant.QUESTION_SHOW_FLAG_ON_START_CHALLENGE = "2";

            mainActivity.callDetailsFragment(new QuestionsShowOnStartChallenge(), ApiConstant.QUESTION_BEFORE_CHALLENGE_STAR_TAG);
        }
        // The how-to-play buttons need no points and open one page per section, tagged
        // HOW_TO_PLAY1 to HOW_TO_PLAY4; the fifth section's How_To_PlayFragment uses HOW_TO_PLAY5.
        if (mHowToPlayBtn == v) {
            mainActivity.allButtonOnClickSound();
            mainActivity.callDetailsFragment(new How_To_Play1Fragment(), ApiConstant.HOW_TO_PLAY1);
        }
        if (mBestFrHowToPlayBtn == v) {
            mainActivity.allButtonOnClickSound();
            mainActivity.callDetailsFragment(new How_To_Play2Fragment(), ApiConstant.HOW_TO_PLAY2);
        }

        if (mToPlayBtn6 == v) {
            mainActivity.allButtonOnClickSound();
            mainActivity.callDetailsFragment(new How_To_Play3Fragment(), ApiConstant.HOW_TO_PLAY3);
        }

        if (mToPlayBtn8 == v) {
            mainActivity.allButtonOnClickSound();
            mainActivity.callDetailsFragment(new How_To_Play4Fragment(), ApiConstant.HOW_TO_PLAY4);
        }

        if (mToPlayBtn10 == v) {
            mainActivity.allButtonOnClickSound();
            mainActivity.callDetailsFragment(new How_To_PlayFragment(), ApiConstant.HOW_TO_PLAY5);
        }

    }

}
