/*
 * Shows the user's friends in a list and, when one friend's challenge button is tapped, records
 * that friend as the who-am-I opponent and opens the question screen. The list loads in the
 * background: initiateUi starts UserFriendsListAsyncTask only when the network is up, and the
 * loaded users reach successChallenge, which builds the adapter with this fragment as its click
 * listener. onClick must store the tapped friend in selectedFriends before calling
 * challengeStartSuccessfully, because that method reads it. Lifecycle callbacks forward to
 * MainActivity, and onPause cancels a pending list load.
 */
package com.cydevel.whoamichallenge;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.cydevel.MainActivity;
import com.cydevel.R;
import com.cydevel.adapter.BestFriendsChallengeUserListAdapter;
import com.cydevel.asynctask.ThirdChallengeStartAsyncTask;
import com.cydevel.asynctask.UserFriendsListAsyncTask;
import com.cydevel.constant.ApiConstant;
import com.cydevel.constant.SharedPreferences;
import com.cydevel.constant.Utils;
import com.cydevel.model.ChallengeForMeBean;
import com.cydevel.model.FbUserBean;
import com.cydevel.model.LoginUser;

import java.util.ArrayList;

public class WhoAmIChallengeUserFriendList extends Fragment implements View.OnClickListener {
    private MainActivity mainActivity;
    private ThirdChallengeStartAsyncTask challengeStartAsyncTask = null;
    private ListView mListview;
    private Button mNoBtn, mYesBtn;
    private TextView mInviteButton;
    private BestFriendsChallengeUserListAdapter friendsAdapter;
    private ArrayList<LoginUser> loginUsers = null;
    private ArrayList<FbUserBean.FriendsList> friendsLists;
    private UserFriendsListAsyncTask userFriendsListAsyncTask = null;
    private ChallengeForMeBean challengeForMeBean = null;
    private ArrayList<LoginUser> selectedFriends = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity is cached here because the click and lifecycle handlers call its methods
        // later.
        mainActivity = (MainActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.best_friends_challenge_userlist, container, false);
        initiateUi(rootView);
        return rootView;
    }

    private void initiateUi(View view) {
        mListview = (ListView) view.findViewById(R.id.best_friends_challenge_listview);
        mInviteButton = (TextView) view.findViewById(R.id.invite_friends);
        mInviteButton.setOnClickListener(this);

        if (Utils.isNetworkAvailable(getActivity())) {
            // The task is created only when the network is available, so the field stays null
            // otherwise and onPause checks for that.
            userFriendsListAsyncTask = new UserFriendsListAsyncTask(null, this, mainActivity);
            userFriendsListAsyncTask.execute();
        }

    }

    /**
     * Precondition: selectedFriends must hold the chosen friend, as set by onClick. The friend's id is
     * stored as both the challenge id and the user id.
     */
    public void challengeStartSuccessfully(String user_id) {
        LoginUser selectedFriend = selectedFriends.get(0);
        challengeForMeBean = new ChallengeForMeBean();
        challengeForMeBean.setUser_challenge_id(user_id);
        challengeForMeBean.setUser_id(user_id);
        // The friend's image is saved along with the ids so that later screens can show the
        // challenger without another lookup.
        challengeForMeBean.setChallenger_image(selectedFriend.getImage());
        SharedPreferences.saveChallengeUserData(getActivity(), challengeForMeBean);
        // This sets a shared static flag before navigation, so any code that reads it sees "1"
        // once the question screen opens.
        ApiConstant.THIRD_CHALLENGE_USER_ANS_FLAG = "1";
        mainActivity.onChallengeStartMessage("Success", "Your identity will be hidden, Your 10 answers will be sent to your friend and he has to guess who are you ");
        mainActivity.callDetailsFragment(new WhoAmIChallengeQuestion(), ApiConstant.WHO_AM_I_CHALLENGE_QUESTION_TAG);
    }

    public void successChallenge(ArrayList<LoginUser> loginUsers) {
        this.loginUsers = loginUsers;
        // The list passed in is kept in loginUsers, so adapter positions index directly into it in
        // onClick.
        friendsAdapter = new BestFriendsChallengeUserListAdapter(getActivity(), "", loginUsers);
        friendsAdapter.setOnClickListener(this);
        mListview.setAdapter(friendsAdapter);
    }

    @Override
    public void onClick(View v) {

        mainActivity.allButtonOnClickSound();
        if (v.getId() == R.id.challenge_btn) {
            // The adapter's challenge button carries its row position as an Integer tag. For
            // example, tag 2 selects loginUsers.get(2).
            int position = (Integer) v.getTag();
            selectedFriends = new ArrayList<>();
            selectedFriends.add(loginUsers.get(position));
            challengeStartSuccessfully(selectedFriends.get(0).getUserId());
        }

        // The invite check is separate from the challenge check because both kinds of view send
        // their clicks to this one listener.
        if (mInviteButton == v) {
            mainActivity.presentAppInviteDialog();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // cancel(true) may interrupt the running load, so successChallenge is not reached for a
        // fragment that has been paused.
        if (userFriendsListAsyncTask != null) {
            userFriendsListAsyncTask.cancel(true);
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
        // mainActivity comes from getActivity() in onCreate and is checked here before it is used.
        if (mainActivity != null) {
            mainActivity.onResumeMainActivity();
        }
    }
}
