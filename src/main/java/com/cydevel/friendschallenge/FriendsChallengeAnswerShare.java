/*
 * Inflates friends_challenge_ans_share, attaches a yes/no footer row to its list, and passes
 * onStop and onResume on to the host MainActivity.
 */
package com.cydevel.friendschallenge;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import com.cydevel.MainActivity;
import com.cydevel.R;
import com.cydevel.adapter.FriendsChallengeAnsAdapter;

public class FriendsChallengeAnswerShare extends Fragment implements
		View.OnClickListener {

	private ListView mListview;

	private MainActivity mainActivity;

	private FriendsChallengeAnsAdapter friendsChallengeAnsAdapter;

	private Button mYesBtn, mNoBtn;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The cast throws ClassCastException unless the host activity is a MainActivity.
		mainActivity = (MainActivity) getActivity();

	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.friends_challenge_ans_share,
				container, false);

		initiateUi(rootView);

		return rootView;
	}

	private void initiateUi(View view) {

		mListview = (ListView) view
				.findViewById(R.id.friends_challenge_ans_listview);

		View view1 = getActivity().getLayoutInflater().inflate(
				R.layout.row_footer, null);
		mYesBtn = (Button) view1.findViewById(R.id.yes_btn);
		mNoBtn = (Button) view1.findViewById(R.id.no_btn);

		// The footer is added while the list has no adapter, as older ListView versions require.
		mListview.addFooterView(view1);

	}

	@Override
	public void onClick(View v) {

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
