/*
 * Lists challenge question strings before a friend challenge starts, numbering each from 1. Every
 * row gets the same background color, chosen by ApiConstant.QUESTION_SHOW_FLAG_ON_START_CHALLENGE:
 * the values "2" to "5" pick one of four colors. For any other value the background is not set, so
 * a row keeps its layout default or the color from an earlier draw. The row count equals the array
 * length, so a null array fails as soon as the count is read.
 */
package com.cydevel.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cydevel.R;
import com.cydevel.constant.ApiConstant;

/**
 * <h1>QuestionAdapterOnStartChallenge</h1>
 * <p>
 * QuestionAdapterOnStartChallenge is the adapter class for list showing on
 * Friend Challenge starting screen.
 * </p>
 */
public class QuestionAdapterOnStartChallenge extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Kept by reference and used as the sole data source; position n shows entry n.
     */
    private String[] strings = null;
    private String tag;

    public QuestionAdapterOnStartChallenge(Activity context, String[] strings) {
        super();
        this.context = context;
        this.strings = strings;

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
        // An empty array gives an empty list; a null array throws NullPointerException here.
        return strings.length;
    }

    /*
     * (non-Javadoc)
     *
     * @see android.widget.Adapter#getItem(int)
     */
    @Override
    public Object getItem(int position) {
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
        // Rows are recycled, so the text and background below are set again on each call.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(
                    R.layout.question_row_before_start_challenge, null);
            holder.textView1 = (TextView) convertView
                    .findViewById(R.id.question_text);
            holder.layout_bg = (LinearLayout) convertView
                    .findViewById(R.id.layout_bg);
            convertView.setTag(R.layout.question_row_before_start_challenge,
                    holder);

        } else {
            holder = (ViewHolder) convertView
                    .getTag(R.layout.question_row_before_start_challenge);
        }
        // Position 2 holding "Name a city" shows "3. Name a city".
        holder.textView1.setText(String.valueOf(position + 1) + ". "
                + strings[position]);

        // The flag is compared ignoring case and read on every draw, so a change applies to rows
        // drawn afterwards.
        if (ApiConstant.QUESTION_SHOW_FLAG_ON_START_CHALLENGE.equalsIgnoreCase("2")) {
            holder.layout_bg.setBackgroundColor(context.getResources().getColor(R.color.friends_testimony_orange));
        } else if (ApiConstant.QUESTION_SHOW_FLAG_ON_START_CHALLENGE.equalsIgnoreCase("3")) {
            holder.layout_bg.setBackgroundColor(context.getResources().getColor(R.color.yellow));
        } else if (ApiConstant.QUESTION_SHOW_FLAG_ON_START_CHALLENGE.equalsIgnoreCase("4")) {
            holder.layout_bg.setBackgroundColor(context.getResources().getColor(R.color.skyblue));
        } else if (ApiConstant.QUESTION_SHOW_FLAG_ON_START_CHALLENGE.equalsIgnoreCase("5")) {
            holder.layout_bg.setBackgroundColor(context.getResources().getColor(R.color.orange));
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
        /**
         * Views looked up once per inflated row and reused when the row is recycled.
         */
        TextView textView1;
        LinearLayout layout_bg;
    }

}
