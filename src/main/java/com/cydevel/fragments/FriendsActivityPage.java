/*
 * Shows a paged news feed of friends' challenges, with like, share and comment actions on each
 * row. updateFriendActivity loads the first page under a progress dialog, and updateAdapter
 * installs it as arrayList, the list shared with the adapter. Scrolling to the bottom asks
 * LoadMoreNewsFeedAsyncTask for more, and updateAdapterOnLoadMore appends the results to the same
 * list. Row buttons carry their position as a view tag, which onClick uses to index arrayList, so
 * adapter rows must stay in list order. CommentPage uses the static instance to push comment
 * counts back through updateCommentCount.
 */
package com.cydevel.fragments;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cydevel.MainActivity;
import com.cydevel.R;
import com.cydevel.adapter.FriendsActivityAdapter;
import com.cydevel.asynctask.FriendsActivityAsyncTask;
import com.cydevel.asynctask.LikeAsyncTask;
import com.cydevel.asynctask.LoadMoreNewsFeedAsyncTask;
import com.cydevel.bestfriendschallenge.SecondChallengeQuestions;
import com.cydevel.constant.ApiConstant;
import com.cydevel.constant.Utils;
import com.cydevel.model.NewsFeedBean;

import java.util.ArrayList;

public class FriendsActivityPage extends Fragment implements View.OnClickListener{
	private MainActivity mainActivity;
	private Button mYesBtn;
	private Button mNoBtn;
	private ListView mListview;
	private TextView text_not_found;
	private FriendsActivityAdapter friendsActivityAdapter;
	private FriendsActivityAsyncTask asyncTask = null;
	private LoadMoreNewsFeedAsyncTask loadMoreNewsFeedAsyncTask = null;
	private LikeAsyncTask likeAsyncTask = null;

	/**
	 * Null until updateAdapter receives a non-null result; the scroll handler, onClick and
	 * updateCommentCount read it on the assumption that a first page has arrived.
	 */
	ArrayList<NewsFeedBean> arrayList = null;
	private ProgressDialog progressDialog = null;
	private int lastPosition = -1;
	/**
	 * Last created instance, published in onCreateView so CommentPage can update comment counts;
	 * it is cleared when that instance is destroyed.
	 */
	private static FriendsActivityPage friendsActivityPage;
	/**
	 * Stays 0 in this class; it is only passed through to shareOptionDialog.
	 */
	private int countFlag = 0;
	private String page_count_returned;
	private String page_number_returned;
	private LinearLayout friends_view_listview2;
	private LinearLayout progressBar;
	/**
	 * Item count at the end of the list when the last load was triggered. Its initial 0 means an
	 * empty list (0 visible of 0) never triggers a load.
	 */
	private int preLast;
	int current_first_visible_item;

	public static FriendsActivityPage getMyChallengeReference(){
		return friendsActivityPage;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mainActivity = (MainActivity)getActivity();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.friends_activity_page, container,
				false);
		initiateUi(rootView);
		friendsActivityPage = this;
		return rootView;
	}

	@Override
	public void onOptionsMenuClosed(Menu menu) {
		super.onOptionsMenuClosed(menu);
	}

	private void initiateUi(View view) {
		mListview = (ListView)view.findViewById(R.id.friends_view_listview);
		friends_view_listview2 = (LinearLayout)view.findViewById(R.id.friends_view_listview2);
		progressBar = (LinearLayout)view.findViewById(R.id.progressBar);
		LayoutInflater inflater = getActivity().getLayoutInflater(); 
		View listFooterView = inflater.inflate ( R.layout.row_footer, null );	
		text_not_found =(TextView)view.findViewById(R.id.text_not_found);
		text_not_found.setVisibility(View.GONE);
		text_not_found.setText(ApiConstant.WAITING_MESSAGE_NEWS_FEED);
		ArrayList<NewsFeedBean> newsFeeds = new ArrayList<NewsFeedBean>();
		friendsActivityAdapter = new FriendsActivityAdapter(getActivity(), newsFeeds);
		friendsActivityAdapter.setOnClickListener(this);
		mListview.setAdapter(friendsActivityAdapter);
		mListview.setVisibility(View.VISIBLE);
		updateFriendActivity();
		mListview.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {

			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				// Example: first visible 5 with 5 visible out of 10 gives lastItem 10, the end of
				// the list. If preLast was not 10 it becomes 10 and, when the first row's total
				// challenge count is 30, more items are requested. Later scroll events at the same
				// end are ignored until the list grows.
				int lastItem = firstVisibleItem + visibleItemCount;
				if(lastItem == totalItemCount) {
					if(preLast!=lastItem)
					{ 
						//to avoid multiple calls for last item
						Log.d("Last", "Last");
						preLast = lastItem;
						current_first_visible_item = firstVisibleItem;

						// The first row's total challenge count caps paging, and the number of
						// items already loaded is passed as page_number.
						if(lastItem <= Integer.parseInt(arrayList.get(0).getTotalchallengeCount())){
							loadMoreNewsFeedItem(arrayList.size());
						}

					}
				}
			}
		});
	}

	public void loadMoreNewsFeedItem(int page_number) {
		if(Utils.isNetworkAvailable(getActivity())){
			loadMoreNewsFeedAsyncTask = new LoadMoreNewsFeedAsyncTask(getActivity(),this,page_number,progressBar);
			loadMoreNewsFeedAsyncTask.execute();
		} else {
			// Offline, the message text changes but the view stays hidden, and preLast already
			// blocks another attempt at this list length.
			text_not_found.setVisibility(View.GONE);
			text_not_found.setText(ApiConstant.NOT_FOUND_MESSAGE_NEWS_FEED);
		}
	}

	public void updateFriendActivity() {

		if(Utils.isNetworkAvailable(getActivity())){
			// The dialog is dismissed by updateAdapter, by updateAdapterOnLoadMore or by onStop,
			// whichever runs first.
			progressDialog = ProgressDialog.show(getActivity(), "", "Waiting  ...", true);
			asyncTask = new FriendsActivityAsyncTask(getActivity(),this);
			asyncTask.execute();
		} else {
			text_not_found.setVisibility(View.VISIBLE);
			text_not_found.setText(ApiConstant.NOT_FOUND_MESSAGE_NEWS_FEED);
		}
	}

	/**
	 * When flag is false, the adapter's selection for pos is reset. When flag is true and a list
	 * is loaded, total_likes moves by one. Example: "3" with Like becomes "4"; "0" with Dislike
	 * stays "0"; an empty count string leaves the row untouched.
	 */
	public void likeDislike(boolean flag, int pos,String like){
		if(arrayList != null && flag){
			if(arrayList.size()>=pos){
				NewsFeedBean newsFeedBean = arrayList.get(pos);
				String likeStrCount = newsFeedBean.getTotal_likes();
				if(!likeStrCount.equalsIgnoreCase("")){
					int likeCount = Integer.valueOf(likeStrCount);
					if(like.equalsIgnoreCase("Like")){
						likeCount++;
					} else{
						if(likeCount == 0){
							likeCount = 0;
						} else{
							likeCount--;
						}
					}
					newsFeedBean.setTotal_likes(String.valueOf(likeCount));
					arrayList.set(pos, newsFeedBean);
					friendsActivityAdapter.setArrayLists(arrayList);
					friendsActivityAdapter.notifyDataSetChanged();
				}
			}
		}
		
		if(!flag){
			friendsActivityAdapter.setSelectedPos(pos,flag);
			friendsActivityAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Null shows the not-found message. A non-null list replaces arrayList even when it is empty,
	 * but only a non-empty list is pushed to the adapter. The dialog is dismissed in both cases.
	 */
	public void updateAdapter(ArrayList<NewsFeedBean> newsFeeds) {
		if(newsFeeds != null){
			arrayList = newsFeeds;
			if(arrayList.size() >0){
				friendsActivityAdapter.setArrayLists(arrayList);
				friendsActivityAdapter.notifyDataSetChanged();
			}
			if(progressDialog != null) {
				progressDialog.dismiss();

			}
			text_not_found.setVisibility(View.GONE);
		} else{
			text_not_found.setVisibility(View.VISIBLE);
			text_not_found.setText(ApiConstant.NOT_FOUND_MESSAGE_NEWS_FEED);
			if(progressDialog != null) {
				progressDialog.dismiss();
			}
		}
	}

	public void updateAdapterOnLoadMore(ArrayList<NewsFeedBean> newsFeeds) {

		if(newsFeeds != null){
			// Results are appended only once a first page exists; with an empty list the new page
			// is discarded.
			if(arrayList.size() >0){
				for(int i =0;i<newsFeeds.size() ; i++){
					arrayList.add(newsFeeds.get(i));
				}
				friendsActivityAdapter.setArrayLists(arrayList);
				friendsActivityAdapter.notifyDataSetChanged();
			}
			if(progressDialog != null) {
				progressDialog.dismiss();

			}
			text_not_found.setVisibility(View.GONE);
		} else{
			if(progressDialog != null) {
				progressDialog.dismiss();
			}
		}
	}

	/**
	 * For each answer group with at least two entries, the first two entries' is_correct values
	 * choose a won or a lost sentence. result is overwritten on every inner pass, so only the last
	 * entry of the last such group survives. Input with no such group returns an empty string.
	 */
	private String thirdChallengeResultString(
			NewsFeedBean challengeAnsArray) {
		String result = "";

		for (int i = 0; i < challengeAnsArray.getQuestionAnswerses().size(); i++) {
			if (challengeAnsArray.getQuestionAnswerses().get(i).size() > 1) {
				for (int j = 0; j < challengeAnsArray.getQuestionAnswerses()
						.get(i).size(); j++) {
					String yes = challengeAnsArray.getQuestionAnswerses().get(i)
							.get(0).getIs_correct();
					String no = challengeAnsArray.getQuestionAnswerses().get(i)
							.get(1).getIs_correct();
					if (yes.equalsIgnoreCase("Yes")) {
						String name = challengeAnsArray.getQuestionAnswerses()
								.get(i).get(j).getUser_name();
						String ans = challengeAnsArray.getQuestionAnswerses()
								.get(i).get(j).getAnswer();
						result =  name
								+ " have won who am i challenge it was " + ans;

					} else if (no.equalsIgnoreCase("Yes")) {
						String name = challengeAnsArray.getQuestionAnswerses()
								.get(i).get(j).getUser_name();
						String ans = challengeAnsArray.getQuestionAnswerses()
								.get(i).get(j).getAnswer();
						result = name
								+ " have won who am i challenge it was " + ans;

					} else if (yes.equalsIgnoreCase("No")) {
						String name = challengeAnsArray.getQuestionAnswerses()
								.get(i).get(j).getUser_name();
						result = name + " have loss who am i challenge";

					} else if (no.equalsIgnoreCase("No")) {
						String name = challengeAnsArray.getQuestionAnswerses()
								.get(i).get(j).getUser_name();
						String ans = challengeAnsArray.getQuestionAnswerses()
								.get(i).get(j).getAnswer();
						result = name + " have loss who am i challenge";

					}

				}
			}
		}
		return result;
	}

	/**
	 * Only slot 0 is filled, for ids "1" to "5"; slot 1, and both slots for any other id, stay 0.
	 */
	private int[] colorsArray(String challenge_id){
		int array[] = new int[2];
		if(challenge_id.equalsIgnoreCase("1")){
			array[0] = getActivity().getResources().getColor(R.color.green);
		} else if(challenge_id.equalsIgnoreCase("2")){
			array[0] = getActivity().getResources().getColor(R.color.red);
		} else if(challenge_id.equalsIgnoreCase("3")){
			array[0] = getActivity().getResources().getColor(R.color.yellow);
		} else if(challenge_id.equalsIgnoreCase("4")){
			array[0] = getActivity().getResources().getColor(R.color.blue);
		} else if(challenge_id.equalsIgnoreCase("5")){
			array[0] = getActivity().getResources().getColor(R.color.friends_testimony_orange);
		}
		return array;
	}

	@Override
	public void onClick(View v) {
		mainActivity.allButtonOnClickSound();
		if(v.getId() == R.id.challenge_btn){
			mainActivity.callDetailsFragment(new SecondChallengeQuestions(),
					ApiConstant.BEST_FRIENDS_CHALLENGE_ANS_FRAGMENT_TAG);
		}
		if(v.getId() == R.id.news_feed_row_share_button){
			// The row's plain tag must be its Integer position; the share container is read from a
			// tag keyed by its resource id.
			int pos = (Integer)v.getTag();
			LinearLayout share_view_ll = (LinearLayout)v.getTag(R.id.share_view_ll);
			CheckBox tag = (CheckBox)v.getTag(R.layout.friends_activity_row);
			String user_challenge_id = arrayList.get(pos).getUser_challenge_id();
			String question_string = "";
			String answer_string = "";
			// Feed shares send empty question and answer strings, with the friends-activity name
			// as the challenge.
			String challenge_name = ApiConstant.FRIENDS_ACTIVITY;
			mainActivity.shareOptionDialog(user_challenge_id,share_view_ll,"6",question_string,answer_string,challenge_name,countFlag);
		}
		if(v.getId() == R.id.news_feed_row_like_button){
			int pos = (Integer)v.getTag();
			CheckBox checkBox = (CheckBox)v.getTag(R.id.news_feed_row_like_button);
			String like = "";
			// The checkbox's current state picks the request: checked sends Like, unchecked sends
			// Dislike. likeDislike later applies the count change for pos.
			if(checkBox.isChecked()){
				like = "Like";
			} else{
				like = "Dislike";
			}
			likeAsyncTask = new LikeAsyncTask(getActivity(),this,arrayList.get(pos).getUser_challenge_id(),pos,like);
			likeAsyncTask.execute();
		}
		if(v.getId() == R.id.news_feed_row_comment_button){
			int pos = (Integer)v.getTag();
			CommentPage fragment = new CommentPage();
			// These two keys are exactly what CommentPage.onCreate reads; position_item is used
			// later to write the comment count back into this row.
			Bundle bundle = new Bundle();
			bundle.putString("user_challenge_id", arrayList.get(pos).getUser_challenge_id());
			bundle.putInt("position_item", pos);
			fragment.setArguments(bundle);
			mainActivity.callDetailsFragment(fragment,ApiConstant.COMMENT_TAG);
		}
	}

	@Override
	public void onStop() {
		super.onStop();
		// Dismissing here keeps the dialog from outliving the visible fragment if the first load
		// has not finished.
		if(progressDialog != null) {
			progressDialog.dismiss();
		}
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
		// Cancelling the running page loads means AsyncTask will not deliver their onPostExecute
		// results to this destroyed fragment.
		if(loadMoreNewsFeedAsyncTask != null){
			loadMoreNewsFeedAsyncTask.cancel(true);
			loadMoreNewsFeedAsyncTask = null;
		}
		if(asyncTask != null){
			asyncTask.cancel(true);
			asyncTask = null;
		}
		// The static is cleared only if no newer instance has replaced it since.
		if(friendsActivityPage == this){
			friendsActivityPage = null;
		}
	}

	/**
	 * Called from CommentPage.onStop. index is the row position given when the comment page was
	 * opened, so it assumes the list has not been reordered or shortened since then. An empty list
	 * is left alone.
	 */
	public void updateCommentCount(int count, int index) {
		if(arrayList.size() >0){
			NewsFeedBean  newsFeedBean = arrayList.get(index);
			String countStr = String.valueOf(count);
			newsFeedBean.setTotal_comments(countStr);
			arrayList.set(index, newsFeedBean);
			friendsActivityAdapter.setArrayLists(arrayList);
			friendsActivityAdapter.notifyDataSetChanged();
		}
	}


}
