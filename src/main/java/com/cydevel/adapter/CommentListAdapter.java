/*
 * Lists users with their comments: each row shows the user name, the comment text and, when the
 * user has an image string, an image loaded by Picasso. Rows are recycled through a holder stored
 * under the layout id key. The whole list can be swapped through its setter.
 */
package com.cydevel.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cydevel.R;
import com.cydevel.model.LoginUser;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class CommentListAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private Context context;
	private ArrayList<LoginUser> loginUsers;

	public CommentListAdapter(Activity context, ArrayList<LoginUser> loginUsers) {
		this.context = context;

		this.loginUsers = loginUsers;

		this.inflater = (LayoutInflater) context
				.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);

	}

	@Override
	public int getCount() {
		return loginUsers.size();
	}

	@Override
	public Object getItem(int arg0) {
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Getting reference to the ViewHolder
		ViewHolder holder;
		View vi = convertView;

		// Checking whether the row is recycled
		if (convertView == null) {
			// Initializing ViewHolder to a new instance
			holder = new ViewHolder();

			// Getting reference to the layout of the row
			vi = inflater.inflate(R.layout.comment_row, null);
			holder.comment_row_image = (ImageView) vi
					.findViewById(R.id.comment_row_image);
			holder.textView1 = (TextView) vi
					.findViewById(R.id.comment_row_username);

			holder.textView2 = (TextView) vi
					.findViewById(R.id.comment_ans_textview);

			// Keeping all UI components which are to be populated in one place
			vi.setTag(R.layout.comment_row, holder);
		} else {
			// Reusing the ViewHolder instance which is already initialized
			holder = (ViewHolder) vi.getTag(R.layout.comment_row);
		}

		holder.textView1.setText(loginUsers.get(position).getUser_name());
		holder.textView2.setText(loginUsers.get(position).getUser_comment());
		// getImage() must not be null, since equalsIgnoreCase is called on it; an empty string
		// skips the load and leaves the image view showing whatever it last held.
		if (!loginUsers.get(position).getImage().equalsIgnoreCase("")) {
			Picasso.with(context).load(loginUsers.get(position).getImage())
					.error(R.drawable.no_image)
					.into(holder.comment_row_image);

		}
		return vi;
	}

	public ArrayList<LoginUser> getLoginUsers() {
		return loginUsers;
	}

	/**
	 * Only the reference changes; nothing here notifies the list view, and getCount and getView
	 * read the new list on their next call.
	 */
	public void setLoginUsers(ArrayList<LoginUser> loginUsers) {
		this.loginUsers = loginUsers;
	}

	/**
	 * Views found once at inflation and reused for every position the row later shows.
	 */
	private class ViewHolder {

		ImageView comment_row_image;
		TextView textView1;
		TextView textView2;

	}

}
