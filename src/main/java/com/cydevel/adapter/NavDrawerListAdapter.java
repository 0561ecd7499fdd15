package com.cydevel.adapter;

import android.content.Context;

/**
 * Rows of the navigation drawer, in the order MainActivity.displayView handles the positions.
 */
public class NavDrawerListAdapter extends TextLineListAdapter {

	public NavDrawerListAdapter(Context context) {
		// A row's position is its index here; adding or reordering rows needs the matching change
		// in MainActivity.displayView.
		super(context, new String[] { "Home", "My Challenges", "Leader Board",
				"Friends Activity", "Achievements", "Settings", "Invite Friends" });
	}
}
