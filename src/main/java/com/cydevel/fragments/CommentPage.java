/*
 * Lists and posts comments for one news-feed challenge. onCreate reads user_challenge_id and
 * position_item from the arguments set by FriendsActivityPage and takes that page's static
 * instance. View setup starts CommentListAsyncTask, and adapterUpdate shows the users it receives.
 * The send button posts through CommentPostAsyncTask. On stop, the current comment count is
 * written back to FriendsActivityPage at position_item so the feed row shows it.
 */
package com.cydevel.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.cydevel.MainActivity;
import com.cydevel.R;
import com.cydevel.adapter.CommentListAdapter;
import com.cydevel.asynctask.CommentListAsyncTask;
import com.cydevel.asynctask.CommentPostAsyncTask;
import com.cydevel.constant.Utils;
import com.cydevel.model.LoginUser;

import java.util.ArrayList;

public class CommentPage extends Fragment implements View.OnClickListener{
	private MainActivity mainActivity;
	private Button mYesBtn;
	private Button mNoBtn;
	private ListView mListview;
	private CommentListAdapter commentListAdapter;
	private String user_challenge_id = "";
	private EditText mCommentEditText;
	private CommentListAsyncTask listAsyncTask = null;
	private Button mCommentSendBtn;
	private FriendsActivityPage friendsActivityPage;
	private int position_item = 0;
	private TextView text_not_found;
	private ArrayList<LoginUser> loginUsers;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mainActivity = (MainActivity)getActivity();
		Bundle bundle = getArguments();
		// getArguments must be non-null; a missing position_item key makes Bundle.getInt return 0,
		// which would aim the count update at the first feed row.
		user_challenge_id = bundle.getString("user_challenge_id");
		position_item = bundle.getInt("position_item");
		// May be null when no feed page has published itself; onStop checks for that before
		// sending the count.
		friendsActivityPage = FriendsActivityPage.getMyChallengeReference();
    }

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.comment_page, container,
				false);
		initiateUi(rootView);
		return rootView;
	}

	private void initiateUi(View view) {
    	mListview = (ListView)view.findViewById(R.id.friends_view_listview);
    	text_not_found = (TextView)view.findViewById(R.id.text_not_found);
    	mCommentEditText = (EditText)view.findViewById(R.id.comment_edittext);
    	mCommentSendBtn = (Button)view.findViewById(R.id.comment_send_btn);
    	mCommentSendBtn.setOnClickListener(this);
       	// Starts with an empty list so the ListView has an adapter before the asynchronous fetch
       	// returns.
       	commentListAdapter = new CommentListAdapter(getActivity(), new ArrayList<LoginUser>());
       	mListview.setAdapter(commentListAdapter);
       	getCommentList();
       	text_not_found.setVisibility(View.GONE);
    }
	
	public void getCommentList(){
    	if(Utils.isNetworkAvailable(getActivity())){
    		listAsyncTask = new CommentListAsyncTask(getActivity(),this,user_challenge_id);
    		listAsyncTask.execute();
    	}
	}
	
	/**
	 * A null list means the fetch gave nothing and shows the not-found text. A non-null list
	 * replaces the adapter data and scrolls to the end, because setSelection(size) lands on the
	 * last row. The list is kept for the count sent back in onStop.
	 */
	public void adapterUpdate(ArrayList<LoginUser> loginUsers){
		this.loginUsers = loginUsers;
		if(loginUsers != null){
			commentListAdapter.setLoginUsers(loginUsers);
			commentListAdapter.notifyDataSetChanged();
			mListview.setSelection(loginUsers.size());
			   text_not_found.setVisibility(View.GONE);
		} else{
			text_not_found.setVisibility(View.VISIBLE);
		}
	}
	
	@Override
	public void onClick(View v) {
		mainActivity.allButtonOnClickSound();
		if(mCommentSendBtn == v){
			String steComment = mCommentEditText.getText().toString();
			// Only an exactly empty string is rejected; text made only of spaces is still posted.
			if(steComment.equalsIgnoreCase("")){
				Toast.makeText(getActivity(), "Please enter comment", Toast.LENGTH_SHORT).show();
			} else{
				// The text is already copied into steComment, so the field can be cleared and the
				// keyboard hidden before the post starts.
				mCommentEditText.setText("");
				mainActivity.hideKeybord(mCommentEditText);
				CommentPostAsyncTask asyncTask = new CommentPostAsyncTask(getActivity(),this,user_challenge_id,steComment);
				asyncTask.execute();
			}
		}
	}
	
	@Override
	public void onStop() {
		super.onStop();
		mainActivity.onStopMainActivity();
		if(friendsActivityPage != null){
			if(loginUsers != null){
				// An empty or never-loaded list sends nothing, so the feed row keeps its previous
				// comment count.
				if(loginUsers.size()>0){
				    friendsActivityPage.updateCommentCount(loginUsers.size(), position_item);
				}
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		mainActivity.onResumeMainActivity();
	}
}
