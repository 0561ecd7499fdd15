/*
 * Home screen that inflates three buttons and routes each click to a challenge screen through
 * MainActivity. onCreate caches the host activity, and onCreateView inflates the layout and wires
 * every button to this fragment. onClick reads the stored friend list to decide whether the chosen
 * challenge opens or a toast explains why it can't. onStop and onResume forward to the activity's
 * own hooks.
 */
package com.cydevel.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import com.cydevel.MainActivity;
import com.cydevel.R;
import com.cydevel.constant.ApiConstant;
import com.cydevel.constant.SharedPreferences;
import com.cydevel.model.LoginUser;

import java.util.ArrayList;

/**
 * The Class NewHomePage is the home Fragment of the Game which listens
 * to the Button Click and calls the specific Challenge.
 */
public class NewHomePage extends Fragment implements View.OnClickListener {

	private Button mSecondButton, mFirstButton,mThirdButton;

	/**
	 * Host activity, cast once in onCreate; every click and lifecycle callback below goes through
	 * it, so the host must be a MainActivity.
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

		View view = inflater.inflate(R.layout.home_new_view, container, false);
		// UI elements Initialised.
		initiateUi(view);
		return view;
	}

	/**
	 * Initiates the UI.
	 * 
	 * @param view
	 * 
	 *            UI View.
	 */
	private void initiateUi(View view) {
		// UI elements.

        mFirstButton = (Button) view.findViewById(R.id.btn_1);
        mSecondButton = (Button) view.findViewById(R.id.btn_2);
        mThirdButton = (Button) view.findViewById(R.id.btn_3);
		// ClickListener implementation.
		mFirstButton.setOnClickListener(this);
		mSecondButton.setOnClickListener(this);
		mThirdButton.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		// Clicked Sound
		mainActivity.allButtonOnClickSound();

		// Friend list saved in SharedPreferences; when it is null, a click does nothing beyond the
		// sound above.
		ArrayList<LoginUser> loginPageArrayList=SharedPreferences.getAppFriends(getActivity());
		if(loginPageArrayList!=null)
		{
		// Challenges 1 and 3 need at least one friend and challenge 2 below needs at least two.
		// For example, a list of size 1 opens challenge 1 but shows MESSAGE_ON_NO_FRIENDS2 for
		// challenge 2.
		if (mFirstButton == v) {
			if(loginPageArrayList.size()>0) {
				// Challenge 1
				Fragment fragment = new HomeFirst();
				mainActivity.callDetailsFragment(fragment, ApiConstant.HOME_FIRST_FRAGMENT_TAG);
			}
			else
			{

				Toast.makeText(getActivity(), ApiConstant.MESSAGE_ON_NO_FRIENDS, Toast.LENGTH_SHORT).show();
			}
		}
			if (mThirdButton == v) {
				if(loginPageArrayList.size()>0) {
					// Challenge 3
					Fragment fragment = new HomeThird();
					mainActivity.callDetailsFragment(fragment, ApiConstant.HOME_Third_FRAGMENT_TAG);
				}
				else
				{

					Toast.makeText(getActivity(), ApiConstant.MESSAGE_ON_NO_FRIENDS, Toast.LENGTH_SHORT).show();
				}
			}

		if (mSecondButton == v) {
			if(loginPageArrayList.size()>1) {
				// Challenge 2
				Fragment fragment = new HomeSecond();
				mainActivity.callDetailsFragment(fragment, ApiConstant.HOME_SECOND_FRAGMENT_TAG);
			}
			else
			{

				Toast.makeText(getActivity(), ApiConstant.MESSAGE_ON_NO_FRIENDS2, Toast.LENGTH_SHORT).show();
			}
		}
		}


	}

	@Override
	public void onStop() {
		super.onStop();
		// Both lifecycle hooks are forwarded to the activity so it can react when this screen
		// stops or comes back.
		mainActivity.onStopMainActivity();
	}

	@Override
	public void onResume() {
		super.onResume();
		mainActivity.onResumeMainActivity();
	}




}
