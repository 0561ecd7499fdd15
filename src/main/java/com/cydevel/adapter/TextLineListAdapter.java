/*
 * Shows a fixed array of strings as a list, one single-line row per element in array order. The
 * array is held by reference, not copied, and its length sets the row count. Rows are recycled
 * with a ViewHolder stored in each row's tag.
 */
package com.cydevel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * One row per line of a how-to-play text.
 */
public class TextLineListAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private String[] lines;

	public TextLineListAdapter(Context context, String[] lines) {
		this.lines = lines;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return lines.length;
	}

	@Override
	public Object getItem(int position) {
		return lines[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// New rows are inflated and their text view is looked up once; recycled rows reuse the
		// holder from their tag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(android.R.layout.simple_list_item_1, parent, false);
			holder.line = (TextView) convertView.findViewById(android.R.id.text1);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.line.setText(lines[position]);
		return convertView;
	}

	private class ViewHolder {
		TextView line;
	}
}
