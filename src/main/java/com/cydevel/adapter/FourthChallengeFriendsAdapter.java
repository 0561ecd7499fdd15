/*
 * Binds a list of LoginUser entries to friend rows, one row per entry. Row 0 is labelled "Me" and
 * the others get a display name, and every row loads that user's profile image. An outside caller
 * stores one selected position, and only that row shows its check box. The caller's click listener
 * goes on each row's clickable layout. That layout carries the row's check box and position as
 * tags, so the listener can tell which row was tapped.
 */
package com.cydevel.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cydevel.R;
import com.cydevel.constant.Utils;
import com.cydevel.model.LoginUser;

import java.util.ArrayList;

public class FourthChallengeFriendsAdapter extends BaseAdapter {
	private Context context;

	private LayoutInflater inflater;
	private ArrayList<LoginUser> loginUsers=null;
	private OnClickListener onClickListener;
	/**
	 * -1 matches no row, since positions start at 0, so no check box shows until a caller picks a
	 * position.
	 */
	private int selectedPos=-1;
	private String tag;
	public FourthChallengeFriendsAdapter(Activity context,String tag,ArrayList<LoginUser> loginUsers) {
		this.context=context;
		this.tag=tag;
		this.loginUsers=loginUsers;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		// The list must be non-null, because size() is called on it directly.
		return loginUsers.size();
	}

	@Override
	public Object getItem(int position) {
		// Rows expose no item object and id 0, so listeners identify a row by the position stored
		// in its view tags.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {

		// The holder is cached on the row view under the layout id, so a recycled row skips the
		// findViewById lookups.
		ViewHolder viewHolder;
		if (view == null) {
			viewHolder = new ViewHolder();
			view = inflater.inflate(R.layout.fourth_challenge_friendlist_row,
					null);
			viewHolder.mChallengeBtn = (Button) view.findViewById(R.id.challenge_btn);
			viewHolder.textView1 = (TextView) view.findViewById(R.id.username);
			viewHolder.imageView=(ImageView) view.findViewById(R.id.profile_image);
			viewHolder.mCheckBox=(CheckBox) view.findViewById(R.id.check_box);
			viewHolder.topLLClickAble=(LinearLayout) view.findViewById(R.id.topLLClickAble);
			view.setTag(R.layout.fourth_challenge_friendlist_row, viewHolder);
		} else {
			viewHolder = (ViewHolder) view
					.getTag(R.layout.fourth_challenge_friendlist_row);
		}
		viewHolder.topLLClickAble.setTag(viewHolder.mCheckBox);
		// The position goes under a resource-id key because the plain tag on the same layout
		// already holds the check box.
		viewHolder.topLLClickAble.setTag(R.id.topLLClickAble,position);
		viewHolder.mChallengeBtn.setTag(position);
		// The button is hidden on every row, but its tag still carries the position, which the
		// image lookup below reads back.
		viewHolder.mChallengeBtn.setVisibility(View.GONE);
		// Visibility is set in both branches, because a recycled row may still show the check box
		// from the row it showed before.
		if(selectedPos==position){
			viewHolder.mCheckBox.setVisibility(View.VISIBLE);
		}else{
			viewHolder.mCheckBox.setVisibility(View.GONE);
		}
		// Position 0 shows "Me" whatever names that user has; for example, position 3 shows the
		// result of getUserName on entry 3's nickname and user name.
		if(position==0){
			viewHolder.textView1.setText("Me");
		}else{
			viewHolder.textView1.setText(Utils.getUserName(loginUsers.get(position).getNickname(),loginUsers.get(position).getUser_name()));
		}
		// The listener is re-read on each bind, so calling setOnClickListener later only reaches
		// rows drawn after it.
		viewHolder.topLLClickAble.setOnClickListener(onClickListener);
		// The challenge button's tag equals position here; an empty image string skips loading and
		// shows no_image.
		Utils.loadImage(context, loginUsers.get((Integer)viewHolder.mChallengeBtn.getTag()).getImage(), viewHolder.imageView);
		return view;
	}

	private class ViewHolder {
		private Button mChallengeBtn;
		TextView textView1;
		ImageView imageView;
		CheckBox mCheckBox;
		LinearLayout topLLClickAble;

	}

	public void setOnClickListener(OnClickListener onClickListener){
		this.onClickListener=onClickListener;
	}

	public OnClickListener getOnClickListener() {
		return onClickListener;
	}

	public int getSelectedPos() {
		return selectedPos;
	}

	public void setSelectedPos(int selectedPos) {
		this.selectedPos = selectedPos;
	}
}
