/*
 * Shows a list filled by FriendsAdapter and, when a view with id challenge_btn is clicked, asks
 * MainActivity to open SecondChallengeQuestions under the best-friends answer tag. The host
 * activity is cached in onCreate. onClick, onStop and onResume all depend on that reference and on
 * the host being a MainActivity.
 */
package com.cydevel.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import com.cydevel.MainActivity;
import com.cydevel.R;
import com.cydevel.adapter.FriendsAdapter;
import com.cydevel.bestfriendschallenge.SecondChallengeQuestions;
import com.cydevel.constant.ApiConstant;

public class FriendsPage extends Fragment implements View.OnClickListener {
    private MainActivity mainActivity;
    private ListView mListview;
    private FriendsAdapter friendsAdapter;
    private Button mYesBtn;
    private Button mNoBtn;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast throws ClassCastException if the fragment is attached to any other activity
        // type; every later call through mainActivity relies on this reference.
        mainActivity = (MainActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.friends_view, container, false);
        initiateUi(rootView);
        return rootView;
    }

    private void initiateUi(View view) {

        mListview = (ListView)view.findViewById(R.id.friends_view_listview);
        //get our inflated layout (get a reference to it)
        View footer = getActivity().getLayoutInflater().inflate(
                R.layout.row_footer, null);

        // The adapter receives the activity as its context and an empty string as its second
        // argument, and the list shows whatever FriendsAdapter builds from these.
        friendsAdapter = new FriendsAdapter(getActivity(),
                "");
        mListview.setAdapter(friendsAdapter);
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.challenge_btn) {
            mainActivity.callDetailsFragment(new SecondChallengeQuestions(), ApiConstant.BEST_FRIENDS_CHALLENGE_ANS_FRAGMENT_TAG);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Each stop and resume of this page is forwarded to the activity's matching hook, after
        // the framework's own lifecycle call has run.
        mainActivity.onStopMainActivity();
    }
    @Override
    public void onResume() {
        super.onResume();
        mainActivity.onResumeMainActivity();
    }
}
