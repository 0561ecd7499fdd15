/*
 * Builds one ViewPager page per question string, each showing the numbered question, a profile
 * image loaded with Picasso, a next button and a row of four tappable answer options. Option
 * labels come from `questionList` when it has entries, otherwise from the option list of
 * `challengeForMeBean`, otherwise from default string arrays. Tags link the views of a page
 * together: each option knows its own index and its options container, the container knows the
 * next button, and the next button carries the page position. A tap on an option highlights it and
 * stores the chosen TextView on the next button, where the outside click listener can read it.
 * `setOnClickListner` has to be called before pages are built, because each page copies the
 * listener when it is created.
 */
package com.cydevel.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cydevel.R;
import com.cydevel.constant.Utils;
import com.cydevel.model.ChallengeForMeBean;
import com.cydevel.model.UpdateQuestionBean;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * Second Challenge Question Adapter
 */
public class SecondChallengeQuestionAdapter extends PagerAdapter implements View.OnTouchListener, View.OnClickListener {

    /**
     * Supplies both the page count and the question titles; it must be non-null before the pager
     * asks for `getCount`.
     */
    private String[] questionArray = null;
    Activity activity;
    int[] imageArray;
    private LayoutInflater geinflater;
    private View.OnClickListener onClickListner;
    /**
     * Loaded into the image of every page, with no check for an empty value.
     */
    private String image_url = "";
    /**
     * Holds the option index (0 to 3) of the most recent tap on any page, so it is shared by all
     * pages rather than kept per page.
     */
    private int checkedPosition = -1;
    /**
     * When this list is non-empty it is indexed by page position, so it needs an entry for every
     * position that is shown.
     */
    private ArrayList<UpdateQuestionBean> questionList = new ArrayList<UpdateQuestionBean>();

    /**
     * Fallback source of option labels, used only when `questionList` is empty; it may be null.
     */
    private ChallengeForMeBean challengeForMeBean = null;

    /*
    initiate the constractor and constant value
     */
    public SecondChallengeQuestionAdapter(Activity act, String image_url, String[] questionArray, ArrayList<UpdateQuestionBean> questionList, ChallengeForMeBean challengeForMeBean) {
        activity = act;
        this.image_url = image_url;
        this.questionArray = questionArray;
        this.challengeForMeBean = challengeForMeBean;
        this.questionList = questionList;
        // The inflater is fetched once here and then reused for every page and option row.
        geinflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * @see android.support.v4.view.PagerAdapter#getCount()
     */
    @Override
    public int getCount() {
        // One page per question string.
        return questionArray.length;
    }

    /**
     * @see android.support.v4.view.PagerAdapter#instantiateItem(android.view.View, int)
     */
    @Override
    public Object instantiateItem(View collection, int position) {
        // A fresh holder is made for every page and is never stored on the view, so nothing is
        // reused between pages.
        ViewHolder holder = new ViewHolder();
        View convertView = geinflater.inflate(R.layout.second_challenge_question_row, null);
        holder.mTextView = (TextView) convertView.findViewById(R.id.second_challenge_question);
        holder.mSecondChallengeOptionalView = (LinearLayout) convertView.findViewById(R.id.second_challenge_optional_view);
        holder.imageView = (ImageView) convertView.findViewById(R.id.second_challenge_profile_image);
        holder.mTxtFriends_challenge_next = (TextView) convertView.findViewById(R.id.second_challenge_next);
        // This option row is inflated up front; the non-1 branch uses it directly, while position
        // 1 inflates its own inside the loop.
        View view = geinflater.inflate(R.layout.second_challenge_optional_view, null);
        // The loop runs exactly once (i = 0), so page 1 gets one option row with flag "1". That
        // row reads labels from the `second_challenge_ans_array_Qu_2` defaults instead of the
        // per-position defaults.
        if (position == 1) {
            int j = 0;
            for (int i = 0; i < 1; i++) {
                view = geinflater.inflate(R.layout.second_challenge_optional_view, null);
                // `optionTextSet` must run before `textTag`, because it is what assigns
                // `mTextView_1` to `mTextView_4` on the holder, and `textTag` dereferences them.
                optionTextSet(holder, view, position, i, "1", questionList);
                holder.mSecondChallengeOptionalView.addView(view);
                textTag(holder, view, j, i, "1");
                j++;
            }
        } else {
            // Any page other than 1 uses an empty flag, so its labels come from
            // `Utils.secondAnsGet` for this position unless a list supplies them.
            optionTextSet(holder, view, position, 0, "", questionList);
            // `position` is passed here, but `textTag` tags the options with the fixed indexes 0
            // to 3 whatever it receives.
            textTag(holder, view, position, 0, "1");
            holder.mSecondChallengeOptionalView.addView(view);
        }
        // Lets `onClick` get from an option, through its container, to this page's next button.
        holder.mSecondChallengeOptionalView.setTag(holder.mTxtFriends_challenge_next);
        holder.mTextView.setText(String.valueOf(position + 1) + ".) " + questionArray[position]);
        holder.mTxtFriends_challenge_next.setOnClickListener(onClickListner);
        // The plain tag gives the click listener the page index. The keyed tag gives it the
        // options container, and after a tap the chosen TextView is also stored under the
        // `R.id.option_1` key.
        holder.mTxtFriends_challenge_next.setTag(position);
        holder.mTxtFriends_challenge_next.setTag(R.id.second_challenge_next, holder.mSecondChallengeOptionalView);
        // On a failed load Picasso shows the `no_image` drawable instead.
        Picasso.with(activity.getApplicationContext()).load(image_url)
                .error(R.drawable.no_image).into(holder.imageView);
        // Only the page at index 9 is relabelled, so with fewer than ten questions no page reads
        // SUBMIT.
        if (position == 9) {
            holder.mTxtFriends_challenge_next.setText("SUBMIT");
        }
        ((ViewPager) collection).addView(convertView);
        // The page view itself is the key object, which is why `isViewFromObject` can compare by
        // identity.
        return convertView;
    }

    /**
     * Tags all four options with the same given value instead of their own index;
     * `onClickObjectCreateTextView` reads that value as the option index.
     */
    void textTag2(ViewHolder holder, View view, int position, int child_position, String flag) {
        holder.mTextView_1.setTag(position);
        holder.mTextView_1.setTag(R.id.option_1, holder.mSecondChallengeOptionalView);
        holder.mTextView_2.setTag(position);
        holder.mTextView_2.setTag(R.id.option_2, holder.mSecondChallengeOptionalView);
        holder.mTextView_3.setTag(position);
        holder.mTextView_3.setTag(R.id.option_3, holder.mSecondChallengeOptionalView);
        holder.mTextView_4.setTag(position);
        holder.mTextView_4.setTag(R.id.option_4, holder.mSecondChallengeOptionalView);
    }

    /**
     * Only `holder` is read. Each option's plain tag becomes its own index, and its keyed tag
     * becomes the options container, both of which `onClick` needs.
     */
    void textTag(ViewHolder holder, View view, int position, int child_position, String flag) {
        holder.mTextView_1.setTag(0);
        holder.mTextView_1.setTag(R.id.option_1, holder.mSecondChallengeOptionalView);
        holder.mTextView_2.setTag(1);
        holder.mTextView_2.setTag(R.id.option_2, holder.mSecondChallengeOptionalView);
        holder.mTextView_3.setTag(2);
        holder.mTextView_3.setTag(R.id.option_3, holder.mSecondChallengeOptionalView);
        holder.mTextView_4.setTag(3);
        holder.mTextView_4.setTag(R.id.option_4, holder.mSecondChallengeOptionalView);
    }

    /**
     * Finds the four option TextViews in `view`, makes this adapter their click listener and fills
     * in their labels. Whichever source is chosen must hold at least four strings for the
     * position.
     */
    private void optionTextSet(ViewHolder holder, View view, int position, int child_position, String flag, ArrayList<UpdateQuestionBean> questionList) {
        // Per-position default, which is overwritten whenever one of the two lists has entries.
        String[] strings = Utils.secondAnsGet(position, activity);
        if (questionList.size() > 0) {
            strings = questionList.get(position).getOptionStrings();
        } else {
            if (challengeForMeBean != null) {
                if (challengeForMeBean.getOptionList().size() > 0) {
                    if (challengeForMeBean.getOptionList().size() > 0) {
                        strings = challengeForMeBean.getOptionList().get(position).getOptionStrings();
                    }
                }
            }
        }
        holder.mTextView_1 = (TextView) view.findViewById(R.id.option_1);
        holder.mTextView_2 = (TextView) view.findViewById(R.id.option_2);
        holder.mTextView_3 = (TextView) view.findViewById(R.id.option_3);
        holder.mTextView_4 = (TextView) view.findViewById(R.id.option_4);
        holder.mTextView_1.setOnClickListener(this);
        holder.mTextView_2.setOnClickListener(this);
        holder.mTextView_3.setOnClickListener(this);
        holder.mTextView_4.setOnClickListener(this);
        // Flag "1" switches to a different default array. `child_position` then picks a block of
        // four labels.
        if (flag.equalsIgnoreCase("1")) {
            String[] strings2 = activity.getResources().getStringArray(
                    R.array.second_challenge_ans_array_Qu_2);
            if (questionList.size() > 0) {
                strings2 = questionList.get(position).getOptionStrings();
            } else if (challengeForMeBean != null) {
                if (challengeForMeBean.getOptionList().size() > 0) {
                    strings2 = challengeForMeBean.getOptionList().get(position).getOptionStrings();
                }
            }
            // `child_position` maps to label indexes as follows: 0 gives 0 to 3, 1 gives 4 to 7, 3
            // gives 8 to 11, and any other value falls back to 0 to 3. For example,
            // `child_position` 1 reads `strings2[4]` to `strings2[7]`, so the source needs at
            // least 8 entries. From `instantiateItem` only 0 arrives.
            if (child_position == 0) {
                holder.mTextView_1.setText(strings2[0]);
                holder.mTextView_2.setText(strings2[1]);
                holder.mTextView_3.setText(strings2[2]);
                holder.mTextView_4.setText(strings2[3]);
            } else if (child_position == 1) {
                holder.mTextView_1.setText(strings2[4]);
                holder.mTextView_2.setText(strings2[5]);
                holder.mTextView_3.setText(strings2[6]);
                holder.mTextView_4.setText(strings2[7]);
            } else if (child_position == 3) {
                holder.mTextView_1.setText(strings2[8]);
                holder.mTextView_2.setText(strings2[9]);
                holder.mTextView_3.setText(strings2[10]);
                holder.mTextView_4.setText(strings2[11]);
            } else {
                holder.mTextView_1.setText(strings2[0]);
                holder.mTextView_2.setText(strings2[1]);
                holder.mTextView_3.setText(strings2[2]);
                holder.mTextView_4.setText(strings2[3]);
            }
        } else {
            // Without the flag, the first four strings of the chosen source are always used.
            holder.mTextView_1.setText(strings[0]);
            holder.mTextView_2.setText(strings[1]);
            holder.mTextView_3.setText(strings[2]);
            holder.mTextView_4.setText(strings[3]);
        }
    }

    /**
     * @see android.support.v4.view.PagerAdapter#destroyItem(android.view.View, int, Object)
     */
    @Override
    public void destroyItem(View container, int position, Object object) {

        ((ViewPager) container).removeView((View) object);
    }

    /*
    Set and get the on click listeners
     */
    public View.OnClickListener getOnClickListner() {
        // Returns whatever listener was last set, which may be null.
        return onClickListner;
    }

    /**
     * Affects only pages built after this call; pages already created keep the listener they
     * copied.
     */
    public void setOnClickListner(View.OnClickListener onClickListner) {
        this.onClickListner = onClickListner;
    }

    /**
     * @see android.support.v4.view.PagerAdapter#saveState()
     */
    @Override
    public Parcelable saveState() {
        // Returning null means the pager saves no adapter state and has none to restore.
        return null;
    }

    /**
     * @see android.support.v4.view.PagerAdapter#isViewFromObject(android.view.View, Object)
     */
    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity comparison works because `instantiateItem` returns the very view it added.
        return (view == (View) object);
    }

    /**
     * Returning false leaves the touch event unconsumed, so other handlers still receive it.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }

    /**
     * ViewHolder, used to store all view references for a row
     */
    class ViewHolder {
        TextView mTextView;
        ImageView imageView;
        TextView mTxtFriends_challenge_next;
        /**
         * These point at the options of the last option row that was filled. Every page has
         * exactly one row, so they always match that page's options.
         */
        TextView mTextView_1, mTextView_2, mTextView_3, mTextView_4;
        LinearLayout mSecondChallengeOptionalView;
    }

    /**
     * Every option must already carry both tags from `textTag`. Without them, the `Integer` cast
     * would throw on a null or wrong tag, and the container lookup would fail.
     */
    @Override
    public void onClick(View v) {
        // The four branches differ only in the key used for the container lookup. Each option was
        // tagged under its own id.
        if (v.getId() == R.id.option_1) {
            LinearLayout mSecondChallengeOptionalView = (LinearLayout) v.getTag(R.id.option_1);
            int pos = (Integer) v.getTag();
            TextView mTxtFriends_challenge_next = (TextView) mSecondChallengeOptionalView.getTag();
            onClickObjectCreateTextView(mSecondChallengeOptionalView, pos, mTxtFriends_challenge_next);
        }
        if (v.getId() == R.id.option_2) {
            LinearLayout mSecondChallengeOptionalView = (LinearLayout) v.getTag(R.id.option_2);
            int pos = (Integer) v.getTag();
            TextView mTxtFriends_challenge_next = (TextView) mSecondChallengeOptionalView.getTag();
            onClickObjectCreateTextView(mSecondChallengeOptionalView, pos, mTxtFriends_challenge_next);
        }
        if (v.getId() == R.id.option_3) {
            LinearLayout mSecondChallengeOptionalView = (LinearLayout) v.getTag(R.id.option_3);
            int pos = (Integer) v.getTag();
            TextView mTxtFriends_challenge_next = (TextView) mSecondChallengeOptionalView.getTag();
            onClickObjectCreateTextView(mSecondChallengeOptionalView, pos, mTxtFriends_challenge_next);
        }
        if (v.getId() == R.id.option_4) {
            LinearLayout mSecondChallengeOptionalView = (LinearLayout) v.getTag(R.id.option_4);
            int pos = (Integer) v.getTag();
            TextView mTxtFriends_challenge_next = (TextView) mSecondChallengeOptionalView.getTag();
            onClickObjectCreateTextView(mSecondChallengeOptionalView, pos, mTxtFriends_challenge_next);
        }
    }

    /**
     * Records `pos`, then recolours the options of every row in the container. The chosen option
     * gets the selected colour and the other three the unselected colour. The chosen TextView is
     * stored on the next button. For example, `pos` 2 colours `textView_3` with
     * `best_friend_ch_bg` and stores `textView_3`. A `pos` outside 0 to 3 still updates
     * `checkedPosition`, but changes no colours or tags.
     */
    void onClickObjectCreateTextView(LinearLayout mSecondChallengeOptionalView, int pos, TextView mTxtFriends_challenge_next) {
        checkedPosition = pos;
        for (int i = 0; i < mSecondChallengeOptionalView.getChildCount(); i++) {
            View view = mSecondChallengeOptionalView.getChildAt(i);
            TextView textView_1 = (TextView) view.findViewById(R.id.option_1);
            TextView textView_2 = (TextView) view.findViewById(R.id.option_2);
            TextView textView_3 = (TextView) view.findViewById(R.id.option_3);
            TextView textView_4 = (TextView) view.findViewById(R.id.option_4);
            if (pos == 0) {
                // The `R.id.option_1` key is reused for every choice, so the next-button listener
                // only ever reads one key to find the selection.
                mTxtFriends_challenge_next.setTag(R.id.option_1, textView_1);
                textView_1.setBackgroundColor(activity.getResources().getColor(R.color.best_friend_ch_bg));
                textView_2.setBackgroundColor(activity.getResources().getColor(R.color.best_friend_ch_unselected_button));
                textView_3.setBackgroundColor(activity.getResources().getColor(R.color.best_friend_ch_unselected_button));
                textView_4.setBackgroundColor(activity.getResources().getColor(R.color.best_friend_ch_unselected_button));

            } else if (1 == pos) {
                mTxtFriends_challenge_next.setTag(R.id.option_1, textView_2);
                textView_2.setBackgroundColor(activity.getResources().getColor(R.color.best_friend_ch_bg));
                textView_1.setBackgroundColor(activity.getResources().getColor(R.color.best_friend_ch_unselected_button));
                textView_3.setBackgroundColor(activity.getResources().getColor(R.color.best_friend_ch_unselected_button));
                textView_4.setBackgroundColor(activity.getResources().getColor(R.color.best_friend_ch_unselected_button));

            } else if (2 == pos) {
                mTxtFriends_challenge_next.setTag(R.id.option_1, textView_3);
                textView_3.setBackgroundColor(activity.getResources().getColor(R.color.best_friend_ch_bg));
                textView_2.setBackgroundColor(activity.getResources().getColor(R.color.best_friend_ch_unselected_button));
                textView_1.setBackgroundColor(activity.getResources().getColor(R.color.best_friend_ch_unselected_button));
                textView_4.setBackgroundColor(activity.getResources().getColor(R.color.best_friend_ch_unselected_button));
            } else if (3 == pos) {
                mTxtFriends_challenge_next.setTag(R.id.option_1, textView_4);
                textView_4.setBackgroundColor(activity.getResources().getColor(R.color.best_friend_ch_bg));
                textView_1.setBackgroundColor(activity.getResources().getColor(R.color.best_friend_ch_unselected_button));
                textView_3.setBackgroundColor(activity.getResources().getColor(R.color.best_friend_ch_unselected_button));
                textView_2.setBackgroundColor(activity.getResources().getColor(R.color.best_friend_ch_unselected_button));
            }
        }
    }
}
