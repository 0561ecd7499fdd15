/*
 * Shows the friend list saved in preferences as a list of single-line rows. The list is read once
 * in the constructor, so later changes to the saved friends show up only in a new adapter. getView
 * recycles rows through a ViewHolder kept in each row's tag. Each row shows a display name that
 * Utils.getUserName builds from the nickname and the user name.
 */
package com.cydevel.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cydevel.constant.SharedPreferences;
import com.cydevel.constant.Utils;
import com.cydevel.model.LoginUser;

import java.util.ArrayList;

/**
 * Lists the user's app friends as stored by UserFriendsListAsyncTask.
 */
public class FriendsAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private ArrayList<LoginUser> friends;
	private String tag;

	public FriendsAdapter(Activity context, String tag) {
		this.tag = tag;
		friends = SharedPreferences.getAppFriends(context);
		// Nothing is stored until the friends list has been fetched once.
		if (friends == null)
			friends = new ArrayList<LoginUser>();
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return friends.size();
	}

	@Override
	public Object getItem(int position) {
		return friends.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A recycled row already carries its holder in the tag, so inflation and view lookup
		// happen only for new rows.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(android.R.layout.simple_list_item_1, parent, false);
			holder.name = (TextView) convertView.findViewById(android.R.id.text1);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		LoginUser friend = friends.get(position);
		holder.name.setText(Utils.getUserName(friend.getNickname(), friend.getUser_name()));
		return convertView;
	}

	private class ViewHolder {
		TextView name;
	}
}
