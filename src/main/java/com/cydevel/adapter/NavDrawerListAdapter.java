package com.cydevel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * Rows of the navigation drawer, in the order MainActivity.displayView handles the positions.
 */
public class NavDrawerListAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private String[] titles = { "Home", "My Challenges", "Leader Board",
			"Friends Activity", "Achievements", "Settings", "Invite Friends" };

	public NavDrawerListAdapter(Context context) {
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return titles.length;
	}

	@Override
	public Object getItem(int position) {
		return titles[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(android.R.layout.simple_list_item_1, parent, false);
			holder.title = (TextView) convertView.findViewById(android.R.id.text1);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.title.setText(titles[position]);
		return convertView;
	}

	private class ViewHolder {
		TextView title;
	}
}
