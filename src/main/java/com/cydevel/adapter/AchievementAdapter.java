/*
 * Fills a fixed list of four text rows from one user bean. getView inflates the row layout once
 * and keeps its text view in a holder stored under a keyed tag. When the list hands back a
 * recycled row, that holder is reused. Each position then picks its own sentence built from the
 * bean's point totals.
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
import com.cydevel.model.FbUserBean;

public class AchievementAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private Context context;
	private FbUserBean fbUserBean = null;
	private String tag;

	public AchievementAdapter(Activity context, FbUserBean fbUserBean) {
		this.context = context;
		this.fbUserBean = fbUserBean;
		this.inflater = (LayoutInflater) context
				.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);

	}

	/**
	 * Fixed number of achievement rows
	 */
	@Override
	public int getCount() {
		return 4;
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
		ViewHolder holder;
		View vi = convertView;
		if (convertView == null) {
			holder = new ViewHolder();
			vi = inflater.inflate(R.layout.achievement_row, null);
			holder.achievement_text = (TextView) vi
					.findViewById(R.id.achievement_text);

			// The holder is stored under the layout id key rather than the plain tag, and the else
			// branch reads it back with that same key.
			vi.setTag(R.layout.achievement_row, holder);
		} else {
			holder = (ViewHolder) vi.getTag(R.layout.achievement_row);
		}
		// Positions 0 to 3 each replace the whole text, so a recycled row never keeps the previous
		// row's sentence; rows 0 and 1 read the same two bean values.
		if (position == 0) {
			holder.achievement_text.setText(fbUserBean
					.getAchievement_total_correct_answers()
					+ " correct answer: "
					+ fbUserBean.getAchievement_total_correct_answers_points()
					+ " points");
		}

		if (position == 1) {
			holder.achievement_text.setText(fbUserBean
					.getAchievement_total_correct_answers()
					+ " funnist answer: "
					+ fbUserBean.getAchievement_total_correct_answers_points()
					+ " points");
		}

		if (position == 2) {
			holder.achievement_text.setText(" loss one challenge: -"
					+ fbUserBean.getAchievement_total_wrong_answers_points()
					+ " points");
		}
		if (position == 3) {
			holder.achievement_text.setText(" sharing result points: +"
					+ fbUserBean.getAchievement_total_share_challenge_points()
					+ " points");
		}

		return vi;
	}

	private class ViewHolder {
		ImageView imageView;
		TextView achievement_text;
	}

}
