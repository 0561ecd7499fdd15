/*
 * Shows the user's challenges as a paged list and opens the matching result screen for a tapped
 * row. MyChallengeAnsAsyncTask is handed this fragment and the status text view, and setAdapter
 * installs a full list, replacing both the list and the adapter. When the list is scrolled to the
 * bottom, loadMoreChallengeItem asks LoadMoreMyChallengeAsyncTask for more rows starting at the
 * current item count, and updateAdapterOnLoadMore appends what comes back to that same list.
 * preLast ties these together: it records which list length already triggered a request and is
 * reset on every full reload. Row buttons call back into onClick with their position stored in the
 * view tag. A static reference, set in onCreateView, lets code outside this fragment reach the
 * live instance.
 */
package com.cydevel.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cydevel.MainActivity;
import com.cydevel.R;
import com.cydevel.adapter.MyChallengeAdapter;
import com.cydevel.asynctask.LoadMoreMyChallengeAsyncTask;
import com.cydevel.asynctask.MyChallengeAnsAsyncTask;
import com.cydevel.bestfriendschallenge.BestFriendsChallengeAnswerShare;
import com.cydevel.constant.ApiConstant;
import com.cydevel.constant.SharedPreferences;
import com.cydevel.constant.Utils;
import com.cydevel.friendschallenge.FriendsChallengeAnswer;
import com.cydevel.frindstestimony.FriendsTestimonyResult;
import com.cydevel.model.ChallengeForMeBean;
import com.cydevel.whoamichallenge.WhoAmIChallengeResult;
import com.cydevel.whoknownourfriends.WhoKnownOurAnswerShare;

import java.util.ArrayList;

public class MyChallengePage extends Fragment implements View.OnClickListener {

    private static final String ARG_SECTION_NUMBER = "section_number";
    private MainActivity mainActivity;
    private ListView mListView;
    private MyChallengeAnsAsyncTask myChallengeAnsAsyncTask = null;
    private MyChallengeAdapter myChallengeAdapter;
    private TextView no_data_found_text;
    private LinearLayout progressBar;
    /**
     * Stays null until setAdapter runs. The scroll listener and onClick index into it and read the
     * total count from its first element.
     */
    private ArrayList<ChallengeForMeBean> challengeForMeBeans = null;
    /**
     * The list length (lastItem) at which a load-more was last requested. It stops repeated
     * onScroll calls at the same bottom from sending duplicate requests.
     */
    private int preLast;
    private LoadMoreMyChallengeAsyncTask loadMoreMyChallengeAsyncTask;
    private int current_first_visible_item;

    /**
     * Assigned after initiateUi, so it is null until the first view has been created.
     */
    static MyChallengePage myChallengePage;

    public static MyChallengePage getMyChallengeReference() {
        return myChallengePage;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mainActivity = (MainActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.challenge_to_me, container, false);
        initiateUi(rootView);
        myChallengePage = this;
        return rootView;
    }

    private void initiateUi(View view) {
        mListView = (ListView) view.findViewById(R.id.challenge_to_me);
        progressBar = (LinearLayout) view.findViewById(R.id.progressBar);
        no_data_found_text = (TextView) view.findViewById(R.id.no_data_found_text);
        // The waiting text is shown until the first result replaces it in setAdapter or in the
        // offline branch.
        no_data_found_text.setVisibility(View.VISIBLE);
        no_data_found_text.setText(ApiConstant.WAITING_FOR_RESULT);
        myChallengeAdapter = new MyChallengeAdapter(getActivity(), new ArrayList<ChallengeForMeBean>());
        myChallengeAdapter.setOnClickListener(this);
        mListView.setAdapter(myChallengeAdapter);
        // The first load passes position 0 and is started before the scroll listener is attached.
        getMyChallengeAnsAsyncTaskData(0);
        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // The bottom has been reached when the last visible index equals the total. For
                // example, firstVisibleItem 10 with 10 visible rows out of 20 gives lastItem 20 ==
                // 20.
                int lastItem = firstVisibleItem + visibleItemCount;
                if (lastItem == totalItemCount) {
                    // Only the first onScroll at a given list length triggers a request. Later
                    // callbacks at length 20 do nothing until appended rows raise the total, for
                    // example to 30.
                    if (preLast != lastItem) {
                        Log.d("Last", "Last");
                        preLast = lastItem;
                        current_first_visible_item = firstVisibleItem;
                        // total_challenges is read from the first bean as a string and parsed.
                        // More rows are requested while lastItem <= that total, so with a total of
                        // 25 a list of 20 rows asks for more.
                        if (lastItem <= Integer.parseInt(challengeForMeBeans.get(0).getTotal_challenges())) {
                            // The value passed as page_number is the current item count, i.e. an
                            // offset such as 20, not a page index.
                            loadMoreChallengeItem(challengeForMeBeans.size());
                        }
                    }
                }

            }
        });

    }

    public void getMyChallengeAnsAsyncTaskData(int pos) {
        if (Utils.isNetworkAvailable(getActivity())) {
            // Resetting preLast lets the bottom-of-list trigger fire again for the freshly loaded
            // list. Offline, only the status text changes.
            preLast = 0;
            myChallengeAnsAsyncTask = new MyChallengeAnsAsyncTask(getActivity(), this, no_data_found_text, pos);
            myChallengeAnsAsyncTask.execute();
        } else {
            no_data_found_text.setText(ApiConstant.NOT_FOUND_MESSAGE_MY_CHALLENGE);
        }
    }

    public void setAdapter(ArrayList<ChallengeForMeBean> beans, int position) {
        challengeForMeBeans = beans;
        // The not-found text is set here but stays visible only when the new adapter is empty.
        no_data_found_text.setText(ApiConstant.NOT_FOUND_MESSAGE_MY_CHALLENGE);
        if (beans != null) {
            // Each full load builds a new adapter, whether or not beans is null, so the row click
            // listener is attached again every time.
            myChallengeAdapter = new MyChallengeAdapter(getActivity(), beans);
            myChallengeAdapter.setOnClickListener(this);
            mListView.setAdapter(myChallengeAdapter);
        } else {
            myChallengeAdapter = new MyChallengeAdapter(getActivity(), beans);
            myChallengeAdapter.setOnClickListener(this);
            mListView.setAdapter(myChallengeAdapter);
        }

        if (myChallengeAdapter.isEmpty()) {
            no_data_found_text.setVisibility(View.VISIBLE);
        } else {
            no_data_found_text.setVisibility(View.GONE);
            // The requested position restores the scroll place only when it lies inside the new
            // list. For example, position 12 with 10 rows is ignored and the list starts at the
            // top.
            if (position < challengeForMeBeans.size()) {
                mListView.setSelection(position);
            }
        }

    }

    public void loadMoreChallengeItem(int page_number) {
        if (Utils.isNetworkAvailable(getActivity())) {
            loadMoreMyChallengeAsyncTask = new LoadMoreMyChallengeAsyncTask(getActivity(), this, page_number, progressBar);
            loadMoreMyChallengeAsyncTask.execute();
        } else {
            // When there is no network for a load-more, the status text is hidden and given the
            // news-feed message instead of the challenge one.
            no_data_found_text.setVisibility(View.GONE);
            no_data_found_text.setText(ApiConstant.NOT_FOUND_MESSAGE_NEWS_FEED);
        }
    }

    public void updateAdapterOnLoadMore(ArrayList<ChallengeForMeBean> moreBeans) {
        if (moreBeans != null) {
            // Rows are appended to the list held in challengeForMeBeans and handed back to the
            // adapter. A null result, or an empty current list, leaves the rows unchanged.
            if (challengeForMeBeans.size() > 0) {
                for (int i = 0; i < moreBeans.size(); i++) {
                    challengeForMeBeans.add(moreBeans.get(i));
                }
                myChallengeAdapter.setChallengeForMeBeanArrayList(challengeForMeBeans);
                myChallengeAdapter.notifyDataSetChanged();
            }
            no_data_found_text.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn1) {
            // The row button's default tag holds the row index, boxed as an Integer, and that
            // index selects the bean in challengeForMeBeans.
            int pos = (int) v.getTag();
            Button tag = (Button) v.getTag(R.id.btn1);
            ChallengeForMeBean mBean = challengeForMeBeans.get(pos);
            // The clicked position is stored in the bean before it is saved, so the saved copy
            // records which row was opened.
            mBean.setMy_challenge_click_item_position(pos);
            SharedPreferences.saveChallengeUserData(getActivity(), mBean);
            String challengeId = challengeForMeBeans.get(pos).getChallenge_id();
            // The challenge_id string picks the result screen: "1" to "5" each open a different
            // fragment. Any other id opens nothing, but the bean has already been saved.
            if (challengeId.equalsIgnoreCase("1"))
                mainActivity.callDetailsFragment(new FriendsChallengeAnswer(), ApiConstant.FRIENDS_CHALLENGE_ANS_FRAGMENT_TAG);
            else if (challengeId.equalsIgnoreCase("2"))
                mainActivity.callDetailsFragment(new BestFriendsChallengeAnswerShare(), ApiConstant.FRIENDS_CHALLENGE_ANS_FRAGMENT_TAG);
            else if (challengeId.equalsIgnoreCase("3"))
                mainActivity.callDetailsFragment(new WhoAmIChallengeResult(), ApiConstant.WHO_AM_I_ANS_SHARE_FRAGMENT_TAG);
            else if (challengeId.equalsIgnoreCase("4"))
                mainActivity.callDetailsFragment(new WhoKnownOurAnswerShare(), ApiConstant.WHO_KNOWN_QUESTION_SHARE_FRAGMENT_TAG);
            else if (challengeId.equalsIgnoreCase("5"))
                mainActivity.callDetailsFragment(new FriendsTestimonyResult(), ApiConstant.FRIENDS_TESTIMONY_RESULT_TAG);
            else if (challengeId.equalsIgnoreCase("1"))
                mainActivity.callDetailsFragment(new FriendsChallengeAnswer(), ApiConstant.FRIENDS_CHALLENGE_ANS_FRAGMENT_TAG);
        }


        if (v.getId() == R.id.btn2) {
            int pos = (int) v.getTag();
            Button tag = (Button) v.getTag(R.id.btn2);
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
        // Cancels any running load-more request with interruption and clears the reference.
        if (loadMoreMyChallengeAsyncTask != null) {
            loadMoreMyChallengeAsyncTask.cancel(true);
            loadMoreMyChallengeAsyncTask = null;
        }
    }
}
