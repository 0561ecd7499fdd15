/*
 * Lists the logged-in user first, followed by their friends in reverse order, so that one of them
 * can be picked as a competitor for the WhoKnownOurLeaderBoard fragment. Tapping a checked row
 * unchecks it and resets that slot. Tapping an unchecked row stores the user under
 * COMPETITIVE_FLAG in the leaderboard's map, unless a duplicate check finds them already placed,
 * and shows their name and picture there. When the map holds three entries, the challenge starts
 * only if the current user is the judge or one of the competitors. State is shared through the
 * static WhoKnownOurLeaderBoard.last_compititor_flag and
 * ApiConstant.FOURTH_CHALLENGE_USER_ANS_FLAG, and every row tap ends with
 * mainActivity.backButtonCall().
 */
package com.cydevel.whoknownourfriends;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.Toast;

import com.cydevel.MainActivity;
import com.cydevel.R;
import com.cydevel.adapter.FourthChallengeFriendsAdapter;
import com.cydevel.asynctask.FourthChallengeFriendsListAsyncTask;
import com.cydevel.asynctask.SecondChallengeStartAsyncTask;
import com.cydevel.constant.ApiConstant;
import com.cydevel.constant.SharedPreferences;
import com.cydevel.constant.Utils;
import com.cydevel.model.ChallengeForMeBean;
import com.cydevel.model.FbUserBean;
import com.cydevel.model.LoginUser;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;

public class FourthChallenegeFriendsList extends Fragment implements View.OnClickListener {

    private MainActivity mainActivity;
    private ListView mListview;
    private Button mNoBtn;
    private Button mYesBtn;

    private FourthChallengeFriendsAdapter friendsAdapter;
    private ArrayList<FbUserBean.FriendsList> friendsLists;
    private FourthChallengeFriendsListAsyncTask userFriendsListAsyncTask = null;
    private ArrayList<LoginUser> loginUsers = null;

    private SecondChallengeStartAsyncTask challengeStartAsyncTask = null;
    private ArrayList<LoginUser> selectedFriends = null;
    private ChallengeForMeBean challengeForMeBean = null;
    private WhoKnownOurLeaderBoard whoKnownOurLeaderBoard = null;

    /**
     * This is filled from the stored login in successChallenge and stays empty until then. It is
     * compared against the judge and competitor ids to decide whether the challenge may start.
     */
    private String user_id = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mainActivity = (MainActivity) getActivity();
        // Selections made here are written into this leaderboard instance's map and views.
        whoKnownOurLeaderBoard = WhoKnownOurLeaderBoard.intancesFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.best_friends_challenge_userlist, container, false);
        initiateUi(rootView);
        return rootView;
    }

    private void initiateUi(View view) {
        mListview = (ListView) view.findViewById(R.id.best_friends_challenge_listview);
        if (Utils.isNetworkAvailable(getActivity())) {
            userFriendsListAsyncTask = new FourthChallengeFriendsListAsyncTask(this, mainActivity);
            userFriendsListAsyncTask.execute();
        }
    }


    /**
     * This reads selectedFriends.get(0), so a challenge_btn click must have set selectedFriends
     * first.
     */
    public void secondChallengeStartSuccessfully(String user_challenge_id) {
        LoginUser selectedFriend = selectedFriends.get(0);
        challengeForMeBean = new ChallengeForMeBean();
        challengeForMeBean.setUser_challenge_id(user_challenge_id);
        challengeForMeBean.setChallenger_image(selectedFriend.getImage());
    }


    public void successChallenge(ArrayList<LoginUser> loginUserss) {

        ArrayList<LoginUser> loginUsers2 = new ArrayList<>();

        // The logged-in user is always row 0, so they can pick themselves as a competitor.
        LoginUser user = SharedPreferences.getUserLogin(getActivity());
        user_id = user.getUserId();
        loginUsers2.add(user);

        // The loop walks backwards, so friends [A, B, C] become the rows [me, C, B, A].
        for (int i = loginUserss.size() - 1; i >= 0; i--) {
            loginUsers2.add(loginUserss.get(i));
        }
        loginUsers = loginUsers2;
        friendsAdapter = new FourthChallengeFriendsAdapter(getActivity(), "", loginUsers);
        friendsAdapter.setOnClickListener(this);
        mListview.setAdapter(friendsAdapter);
    }


    @Override
    public void onClick(View v) {

        mainActivity.allButtonOnClickSound();
        // A challenge button only records the selection; row taps on topLLClickAble do the
        // leaderboard work.
        if (v.getId() == R.id.challenge_btn) {
            int position = (Integer) v.getTag();
            selectedFriends = new ArrayList<>();
            selectedFriends.add(loginUsers.get(position));
        }
        if (v.getId() == R.id.topLLClickAble) {

            // A row carries two tags: the keyed tag holds its position, and the default tag holds
            // the row's CheckBox.
            final int pos = (Integer) v.getTag(R.id.topLLClickAble);
            CheckBox mCheckBox = (CheckBox) v.getTag();

            // An already-checked row is deselected. The leaderboard image falls back to the
            // default drawable, and the slot is set again with an empty third argument, where a
            // selection passes "1".
            if (mCheckBox.isChecked()) {

                mCheckBox.setChecked(false);
                mCheckBox.setVisibility(View.GONE);

                friendsAdapter.setSelectedPos(pos);
                friendsAdapter.notifyDataSetChanged();
                whoKnownOurLeaderBoard.getImage().setImageResource(R.drawable.pitt);
                whoKnownOurLeaderBoard.setUserHashMap(ApiConstant.COMPETITIVE_FLAG, loginUsers.get(pos), "");
                mainActivity.backButtonCall();
            } else {

                final HashMap<String, LoginUser> userHashMap = whoKnownOurLeaderBoard.getUserHashMap();
                boolean flag = false;

                // These are the three slot keys of the leaderboard map that are searched for the
                // tapped user.
                final String[] strings = {ApiConstant.COMPETITIVE_1, ApiConstant.COMPETITIVE_2, ApiConstant.JUDGE_3};

                // For each filled slot, the slot user's id is compared case-insensitively with the
                // tapped user's id. The comparison is skipped entirely while last_compititor_flag
                // already equals COMPETITIVE_FLAG. For example, with JUDGE_3 = u9 and a different
                // flag value, tapping u9 sets flag and leads to the "different users" toast. The
                // inner break leaves only the inner loop, but flag stays true.
                if (userHashMap != null) {
                    for (int j = 0; j < strings.length; j++) {
                        LoginUser userValue = userHashMap.get(strings[j]);
                        if (userValue != null) {
                            for (int i = 0; i < userHashMap.size(); i++) {
                                if (userValue != null && !WhoKnownOurLeaderBoard.last_compititor_flag.equalsIgnoreCase(ApiConstant.COMPETITIVE_FLAG)) {
                                    if (userValue.getUserId().equalsIgnoreCase(loginUsers.get(pos).getUserId())) {
                                        flag = true;
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }


                if (!flag) {

                    // After this assignment, later taps skip the duplicate comparison above for as
                    // long as the flag keeps this value.
                    WhoKnownOurLeaderBoard.last_compititor_flag = ApiConstant.COMPETITIVE_FLAG;
                    whoKnownOurLeaderBoard.setUserHashMap(ApiConstant.COMPETITIVE_FLAG, loginUsers.get(pos), "1");
                    WhoKnownOurLeaderBoard.last_compititor_flag = ApiConstant.COMPETITIVE_FLAG;

                    mCheckBox.setChecked(true);
                    mCheckBox.setVisibility(View.VISIBLE);

                    friendsAdapter.setSelectedPos(pos);
                    friendsAdapter.notifyDataSetChanged();
                    whoKnownOurLeaderBoard.getCompetitive_name_1().setText(loginUsers.get(pos).getNickname().toString());
                    // A picture is loaded only for a non-empty URL. Picasso shows no_image if the
                    // load fails.
                    if (!loginUsers.get(pos).getImage().equalsIgnoreCase("")) {
                        Picasso.with(getActivity())
                                .load(loginUsers.get(pos).getImage())
                                .error(R.drawable.no_image)
                                .into(whoKnownOurLeaderBoard.getImage());
                    }


                    // A map size of 3 is taken to mean that all three keys are present, since each
                    // of them is read without a null check.
                    if (userHashMap.size() == 3) {

                        String judge_id = userHashMap.get(ApiConstant.JUDGE_3).getUserId();
                        String image_url = userHashMap.get(ApiConstant.JUDGE_3).getImage();
                        String competitor1_id = userHashMap.get(ApiConstant.COMPETITIVE_1).getUserId();
                        String competitor2_id = userHashMap.get(ApiConstant.COMPETITIVE_2).getUserId();
                        boolean flag2 = false;

                        // The flag defaults to "3" and is cleared to "" only when the current user
                        // is the judge. For example, with user_id u1 and JUDGE_3 = u1, the flag
                        // becomes "" and the challenge starts. If u1 fills no slot, the toast
                        // shows and the flag stays "3".
                        ApiConstant.FOURTH_CHALLENGE_USER_ANS_FLAG = "3";
                        if (judge_id.equalsIgnoreCase(user_id)) {
                            flag2 = true;
                            ApiConstant.FOURTH_CHALLENGE_USER_ANS_FLAG = "";
                        } else if (competitor1_id.equalsIgnoreCase(user_id)) {
                            flag2 = true;
                        } else if (competitor2_id.equalsIgnoreCase(user_id)) {
                            flag2 = true;
                        }

                        if (flag2)
                            whoKnownOurLeaderBoard.startFourthChallenge(image_url);
                        else {
                            Toast.makeText(getActivity(), "Please select yourself as competitive or judge ", Toast.LENGTH_LONG).show();
                        }


                    }
                    // The screen navigates back after every accepted selection, whether or not the
                    // map is complete.
                    mainActivity.backButtonCall();
                } else {
                    Toast.makeText(getActivity(), "Please select different users ", Toast.LENGTH_SHORT).show();
                    mainActivity.backButtonCall();
                }
            }
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // The friends load only exists when the network was available in initiateUi, hence the
        // null check before cancelling it.
        if (userFriendsListAsyncTask != null) {
            userFriendsListAsyncTask.cancel(true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // onResumeMainActivity() is called on the activity when this fragment is destroyed,
        // provided onCreate stored an activity.
        if (mainActivity != null) {
            mainActivity.onResumeMainActivity();
        }
    }


}
