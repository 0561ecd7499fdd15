package com.cydevel.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cydevel.R;
import com.cydevel.constant.Utils;
import com.cydevel.model.FbUserBean;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * <h1>LeaderBoardAdapter</h1>
 * <p>
 * LeaderBoardAdapter is adapter class for list showing on leader board.
 * </p>
 */
public class LeaderBoardAdapter extends BaseAdapter {
    /**
     * The context is passed to Picasso as the loading context for every row image.
     */
    private Context context;
    private LayoutInflater inflater;
    private ArrayList<FbUserBean> pointList = null;
    private String tag;

    /**
     * The flag is taken from the row position, so each row keeps its background when redrawn.
     */
    private int flagForBgChange = 0;// set from the position on every getView call to
    // alternate the row background

    /**
     * Instantiates a new leader board adapter.
     */
    public LeaderBoardAdapter(Activity context, String tag,
                              ArrayList<FbUserBean> pointList) {
        super();
        this.context = context;
        this.tag = tag;
        this.pointList = pointList;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    /*
     * (non-Javadoc)
     *
     * @see android.widget.Adapter#getCount()
     */
    @Override
    public int getCount() {
        // pointList must be non-null from construction onward, or this throws.
        return pointList.size();
    }

    /*
     * (non-Javadoc)
     *
     * @see android.widget.Adapter#getItem(int)
     */
    @Override
    public Object getItem(int position) {
        // Always null; callers read rows through getPointList() instead.
        return null;
    }

    /*
     * (non-Javadoc)
     *
     * @see android.widget.Adapter#getItemId(int)
     */
    @Override
    public long getItemId(int position) {
        return 0;
    }

    /*
     * (non-Javadoc)
     *
     * @see android.widget.Adapter#getView(int, android.view.View,
     * android.view.ViewGroup)
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.leader_board_row, null);
            holder.imageView = (ImageView) convertView
                    .findViewById(R.id.point_user_image);
            holder.textView1 = (TextView) convertView
                    .findViewById(R.id.point_name_text);
            holder.textView2 = (TextView) convertView
                    .findViewById(R.id.point_point_text);
            holder.leader_ll = (LinearLayout) convertView
                    .findViewById(R.id.leader_ll);
            // The holder is stored under the layout id as key, and the getTag below must use the
            // same key.
            convertView.setTag(R.layout.leader_board_row, holder);

        } else {
            holder = (ViewHolder) convertView
                    .getTag(R.layout.leader_board_row);
        }
        holder.textView1.setText(pointList.get(position).getPoint_name());
        holder.textView2.setText(pointList.get(position).getPoint_point());

        // The image is loaded only when the image address is non-empty; otherwise the row shows
        // the no-image picture.
        Utils.loadImage(this.context, pointList.get(position).getPoint_image(), holder.imageView);

        flagForBgChange = position % 2;
        if (flagForBgChange == 0) {
            flagForBgChange = 1;
            holder.leader_ll
                    .setBackgroundResource(R.drawable.button_roundsahpe_roe_leader);
        } else {
            holder.leader_ll
                    .setBackgroundResource(R.drawable.button_roundsahpe_black);
            flagForBgChange = 0;
        }

        return convertView;
    }

    /**
     * <h1>ViewHolder(Custom class)</h1>
     * <p>
     * ViewHolder class manage View in listview,it improves the performing while
     * scrolling and smoothness of listview list.
     * </p>
     */
    private class ViewHolder {
        private EditText mEdittext;
        private TextView textView3;
        ImageView imageView;
        TextView textView1;
        TextView textView2;
        LinearLayout leader_ll;
    }

    public ArrayList<FbUserBean> getPointList() {
        return pointList;
    }

    /**
     * This only swaps the reference; the caller must call notifyDataSetChanged() for the list to
     * redraw.
     */
    public void setPointList(ArrayList<FbUserBean> pointList) {
        this.pointList = pointList;
    }
}
