/*
 * Shows a leaderboard list that starts empty and is filled when fetched results arrive. initiateUi
 * attaches an empty adapter and, only when a network is available, starts a LeaderBoardAsyncTask
 * that is handed this fragment. adapterUpdate is the public entry that takes the fetched list of
 * FbUserBean. It sorts the list with the bean's comparator, passes it to the adapter and shows the
 * no-record text only when the adapter ends up empty. Without a network no request is made, and
 * the list stays empty.
 */
package com.cydevel.fragments;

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
import com.cydevel.adapter.LeaderBoardAdapter;
import com.cydevel.asynctask.LeaderBoardAsyncTask;
import com.cydevel.bestfriendschallenge.SecondChallengeQuestions;
import com.cydevel.constant.ApiConstant;
import com.cydevel.constant.Utils;
import com.cydevel.model.FbUserBean;

import java.util.ArrayList;
import java.util.Collections;

public class LeaderBoardPage extends Fragment implements View.OnClickListener {
    private ListView mListview;
    private TextView mNoRecordTextView;
    private LeaderBoardAdapter leaderBoardAdapter;
    private LeaderBoardAsyncTask leaderBoardAsyncTask = null;
    private MainActivity mainActivity;
    private Button mYesBtn, mNoBtn;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host must be MainActivity for the cast to succeed; onClick and the lifecycle hooks
        // rely on it.
        mainActivity = (MainActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.leader_board_page, container, false);
        initiateUi(rootView);
        return rootView;
    }

    private void initiateUi(View view) {
        mListview = (ListView) view.findViewById(R.id.leader_board_listview);
        mNoRecordTextView = (TextView) view.findViewById(R.id.no_record_found);
        LayoutInflater layoutInflator = getActivity().getLayoutInflater();
        View layoutFooter = layoutInflator.inflate(R.layout.leader_board_footer, null);
        // The list starts empty so the ListView has an adapter before any data arrives.
        ArrayList<FbUserBean> pointList = new ArrayList<FbUserBean>();
        leaderBoardAdapter = new LeaderBoardAdapter(getActivity(), "", pointList);
        mListview.setAdapter(leaderBoardAdapter);
        // With no network no task is created, so adapterUpdate is not reached from here and the
        // no-record text keeps its layout visibility.
        if (Utils.isNetworkAvailable(getActivity())) {
            leaderBoardAsyncTask = new LeaderBoardAsyncTask(getActivity(), this);
            leaderBoardAsyncTask.execute();
        }
    }

    public void adapterUpdate(ArrayList<FbUserBean> pointList) {
        // An empty result does not replace the adapter's data, so earlier rows stay on screen; a
        // non-empty list is sorted in place first.
        if (pointList.size() > 0) {
            // CustomComparator is an inner class of FbUserBean, so a throwaway bean instance is
            // needed to create it.
            Collections.sort(pointList, new FbUserBean().new CustomComparator());
            leaderBoardAdapter.setPointList(pointList);
            leaderBoardAdapter.notifyDataSetChanged();
        }
        // Visibility is decided from the adapter rather than from pointList. For example, a first
        // call with an empty list leaves the adapter empty and shows the message.
        if (leaderBoardAdapter.isEmpty()) {
            mNoRecordTextView.setVisibility(View.VISIBLE);
        } else {
            mNoRecordTextView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the view with id challenge_btn leads anywhere; it opens SecondChallengeQuestions
        // under the best-friends answer tag.
        if (v.getId() == R.id.challenge_btn) {
            mainActivity.callDetailsFragment(new SecondChallengeQuestions(), ApiConstant.BEST_FRIENDS_CHALLENGE_ANS_FRAGMENT_TAG);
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

}
