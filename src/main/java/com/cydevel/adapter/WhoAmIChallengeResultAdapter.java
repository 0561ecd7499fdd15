/*
 * Feeds a list view with one row per answered question. Each row shows the numbered question text
 * from `strings` and the answer taken from the first bean of the matching inner list. Rows are
 * recycled through a holder that is stored on the row view under the layout id key.
 */
package com.cydevel.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.cydevel.R;
import com.cydevel.model.ChallengeForMeBean;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * This class is used for to show ans of the question
 * </p>
 */
public class WhoAmIChallengeResultAdapter extends BaseAdapter {
    /**
     * Each inner list must hold at least one bean, because `getView` reads element 0.
     */
    private List<ArrayList<ChallengeForMeBean>> challengeAnsArray = null;
    private Context context;
    private LayoutInflater inflater;

    /*
    * initialize the constant value
    * */
    public WhoAmIChallengeResultAdapter(
            Activity context,
            List<ArrayList<ChallengeForMeBean>> challengeAnsArray,
            String[] strings) {
        this.context = context;
        this.challengeAnsArray = challengeAnsArray;
        // This is safe even though the field is declared further down, since field initializers
        // run before the constructor body.
        this.strings = strings;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    private String tag;

    public List<ArrayList<ChallengeForMeBean>> getChallengeAnsArray() {
        return challengeAnsArray;
    }

    /**
     * Swapping the list does not redraw on its own; the list view only picks it up on its next
     * refresh.
     */
    public void setChallengeAnsArray(
            List<ArrayList<ChallengeForMeBean>> challengeAnsArray) {
        this.challengeAnsArray = challengeAnsArray;
    }

    /**
     * Must be at least as long as the answer list, because `getView` indexes both with the same
     * position.
     */
    private String[] strings = null;

    /**
     * @see android.widget.Adapter#getCount()
     */
    @Override
    public int getCount() {
        // The row count follows the answers, not the question strings.
        return challengeAnsArray.size();
    }

    /**
     * @see android.widget.Adapter#getItem(int)
     */
    @Override
    public Object getItem(int position) {
        // No item object is exposed; callers have to use `getChallengeAnsArray` instead.
        return null;

    }

    /**
     * @see android.widget.Adapter#getItemId(int)
     */
    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Display items of listview by using ViewHodler.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        ViewHolder holder;
        // A new row and holder are made only when there is no recycled view.
        if (view == null) {
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.who_am_i_challenge_result_row, null);
            holder.textView1 = (TextView) view.findViewById(R.id.who_am_question_text);
            holder.textView2 = (TextView) view.findViewById(R.id.friends_challenge_ans_row_edt);
            view.setTag(R.layout.who_am_i_challenge_result_row, holder);
        } else {
            // A recycled row already carries its holder under the same key, so no views are looked
            // up again.
            holder = (ViewHolder) view.getTag(R.layout.who_am_i_challenge_result_row);
        }
        // Numbering starts at 1, so position 0 shows as "1.) " followed by the first question.
        holder.textView1.setText(String.valueOf(position + 1) + ".) " + strings[position]);
        // Only the first bean's answer is shown; any further beans in the inner list are ignored.
        holder.textView2.setText(challengeAnsArray.get(position).get(0).getAnswer());
        return view;
    }

    /**
     * Only `textView1` and `textView2` are filled by `getView`.
     */
    private class ViewHolder {
        TextView textView1, textView2, textView3;
        private EditText mEdittext;
        ImageView imageView;
    }
}
