/*
 * Feeds a list of news-feed items to a ListView and draws one row per item: like, comment and
 * share controls, a title built from the poster's name and challenge number, an image, and a body
 * that depends on the challenge. getView reuses rows through a ViewHolder kept as a keyed tag on
 * the row. It stores positions and views as tags on the buttons, so the one click listener given
 * through setOnClickListener can tell which row and which views were tapped. Challenge 5 items
 * with yes answers fill ten fixed text lines. Items with question answers instead get one inflated
 * view per answer plus a footer summary. setSelectedPos marks a row whose like box getView flips
 * once on its next draw.
 */
package com.cydevel.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.cydevel.R;
import com.cydevel.constant.Utils;
import com.cydevel.constant.ApiConstant;
import com.cydevel.constant.SharedPreferences;
import com.cydevel.model.FbUserBean;
import com.cydevel.model.LoginUser;
import com.cydevel.model.NewsFeedBean;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Arrays;

public class FriendsActivityAdapter extends BaseAdapter {

    /**
     * Used for resources, the inflater, image loading and reading the logged-in user; an Activity
     * is required because the constructor reads resources from it straight away.
     */
    private Activity context;
    /**
     * Handed to the like, comment and share buttons of every row each time getView runs, so it
     * should be set before rows are drawn; rows drawn earlier keep whatever listener was held
     * then.
     */
    private View.OnClickListener onClickListener;

    /**
     * Backing list; getCount reads its size, so it must be non-null before the adapter is attached
     * to a list view.
     */
    private ArrayList<NewsFeedBean> arrayLists = null;
    private LayoutInflater inflater;
    private boolean flagLike = false;
    /**
     * Default questions for challenge 5, loaded here and reloaded in getView before each
     * challenge-5 row is filled, because getView may overwrite this field with one item's own
     * questions.
     */
    private String[] questionArray = null;
    /**
     * Position whose like box getView flips on its next draw; -1 means none, and getView resets it
     * to -1 after the flip so it happens only once.
     */
    private int selectedPos = -1;
    private int selectedPos2 = -1;

    /**
     * The question array and the inflater are fetched once here so getView can use them without
     * further setup.
     */
    public FriendsActivityAdapter(Activity context,
                                  ArrayList<NewsFeedBean> arrayLists) {
        this.context = context;
        this.questionArray = context.getResources().getStringArray(R.array.fifth_challenge_array);
        this.arrayLists = arrayLists;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public int getSelectedPos() {
        return selectedPos;
    }

    /**
     * Only records the position; the flip shows when the list next calls getView for that
     * position.
     */
    public void setSelectedPos(int selectedPos, boolean flagLike) {
        this.flagLike = flagLike;

        this.selectedPos = selectedPos;
    }

    public View.OnClickListener getOnClickListener() {
        return onClickListener;
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public ArrayList<NewsFeedBean> getArrayLists() {
        return arrayLists;
    }

    /**
     * Swaps the list reference only; nothing here asks the list view to redraw.
     */
    public void setArrayLists(ArrayList<NewsFeedBean> arrayLists) {
        this.arrayLists = arrayLists;
    }

    @Override
    public int getCount() {
        return arrayLists.size();
    }

    /**
     * Rows identify their item by the position tags set in getView, not through getItem or
     * getItemId.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // A null convertView means a new row must be inflated and its child views looked up once;
        // a recycled row brings its holder back through the keyed tag instead.
        if (convertView == null) {
            holder = new ViewHolder();

            // Inflating with a null parent means the row root's layout parameters are not taken
            // from the list.
            convertView = inflater.inflate(R.layout.friends_activity_row, null);


            holder.mDownArrowImageView = (CheckBox) convertView
                    .findViewById(R.id.news_feed_row_down_arrow);

            holder.news_feed_row_like_button = (CheckBox) convertView
                    .findViewById(R.id.news_feed_row_like_button);


            holder.news_feed_row_comment_button = (Button) convertView
                    .findViewById(R.id.news_feed_row_comment_button);

            holder.news_feed_row_share_button = (LinearLayout) convertView
                    .findViewById(R.id.news_feed_row_share_button);

            holder.fifth_challenge_scrollview = (ScrollView) convertView
                    .findViewById(R.id.fifth_challenge_scrollview);


            holder.news_feed_listview = (ListView) convertView
                    .findViewById(R.id.news_feed_listview);


            holder.news_feed_row_image = (ImageView) convertView
                    .findViewById(R.id.news_feed_row_image);
            holder.news_feed_row_username = (TextView) convertView
                    .findViewById(R.id.news_feed_row_username);
            holder.ans_textview = (TextView) convertView
                    .findViewById(R.id.ans_textview);
            holder.share_view_ll = (LinearLayout) convertView
                    .findViewById(R.id.share_view_ll);
            holder.rounded_ll = (LinearLayout) convertView
                    .findViewById(R.id.rounded_ll);
            holder.top_bg = (LinearLayout) convertView
                    .findViewById(R.id.top_bg);
            holder.mTextView1 = (TextView) convertView
                    .findViewById(R.id.textView_1);
            holder.mTextView2 = (TextView) convertView
                    .findViewById(R.id.textView_2);
            holder.mTextView3 = (TextView) convertView
                    .findViewById(R.id.textView_3);
            holder.mTextView4 = (TextView) convertView
                    .findViewById(R.id.textView_4);
            holder.mTextView5 = (TextView) convertView
                    .findViewById(R.id.textView_5);
            holder.mTextView6 = (TextView) convertView
                    .findViewById(R.id.textView_6);
            holder.mTextView7 = (TextView) convertView
                    .findViewById(R.id.textView_7);
            holder.mTextView8 = (TextView) convertView
                    .findViewById(R.id.textView_8);

            holder.mTextView9 = (TextView) convertView
                    .findViewById(R.id.textView_9);

            holder.mTextView10 = (TextView) convertView
                    .findViewById(R.id.textView_10);


            holder.comment_count_text = (TextView) convertView
                    .findViewById(R.id.comment_count_text);
            holder.mLikeCounterText = (TextView) convertView
                    .findViewById(R.id.like_counter_text);
            // The holder is stored under the layout id key, not the plain tag, so the plain tag
            // stays free; the getTag call in the else branch must use the same key.
            convertView.setTag(R.layout.friends_activity_row,
                    holder);
        } else {
            holder = (ViewHolder) convertView.getTag(R.layout.friends_activity_row);
        }

        // The like box is checked when the user liked the item and cleared when the like count is
        // "0" or empty; a row drawn again for the same item keeps the box as the user left it, and
        // a row brought from another item is cleared.
        if (arrayLists.get(position).is_user_like()) {
            holder.news_feed_row_like_button.setChecked(true);
        } else if (!Integer.valueOf(position).equals(holder.news_feed_row_like_button.getTag())) {
            holder.news_feed_row_like_button.setChecked(false);
        }

        if (arrayLists.get(position).getTotal_likes().equalsIgnoreCase("0") || arrayLists.get(position).getTotal_likes().equalsIgnoreCase("")) {
            holder.news_feed_row_like_button.setChecked(false);
        }

        // The shared listener gets the clicked view, and the tags set below let it find the row
        // position and related views from that view alone.
        holder.news_feed_row_like_button.setOnClickListener(onClickListener);
        holder.news_feed_row_comment_button.setOnClickListener(onClickListener);
        holder.news_feed_row_share_button.setOnClickListener(onClickListener);


        // The like box's plain tag records the position it was last drawn for, which the reuse
        // check above compares with on the next draw.
        holder.news_feed_row_like_button.setTag(position);

        // Keyed to its own id, the like box points to itself, so the listener can get it back as a
        // CheckBox from the tag.
        holder.news_feed_row_like_button.setTag(R.id.news_feed_row_like_button, holder.news_feed_row_like_button);

        holder.news_feed_row_comment_button.setTag(position);

        holder.news_feed_row_share_button.setTag(position);

        // The share button carries the share layout and the down-arrow box as keyed tags, so a tap
        // on share can reach both without searching the row.
        holder.news_feed_row_share_button.setTag(R.id.share_view_ll, holder.share_view_ll);

        holder.news_feed_row_share_button.setTag(R.layout.friends_activity_row, holder.mDownArrowImageView);

        // This position tag is read back below to choose the item whose answers fill the row;
        // since it is set here, it always equals position.
        holder.mDownArrowImageView.setTag(position);

        // The whole holder rides on the down-arrow box, giving its click handler access to every
        // view in the row.
        holder.mDownArrowImageView.setTag(R.id.news_feed_row_down_arrow, holder);

        // For the chosen row, the like box is flipped once from the state set above, which shows the
        // change before the data list is updated.
        if (selectedPos == position) {
            selectedPos = -1;

            if (holder.news_feed_row_like_button.isChecked()) {
                holder.news_feed_row_like_button.setChecked(false);

            } else {
                holder.news_feed_row_like_button.setChecked(true);
            }
        }

        // Like and comment counts are shown exactly as the strings the item holds, with no
        // formatting.
        holder.mLikeCounterText.setText(arrayLists.get(position).getTotal_likes());

        holder.comment_count_text.setText(arrayLists
                .get(position).getTotal_comments());
        // Only ids "1" to "5" add a suffix; any other id leaves the name alone. For example, id
        // "3" gives the name followed by " took " and THIRD_CHALLENGE_NAME.
        String str = "";
        if (arrayLists.get(position).getChallenge_id().equalsIgnoreCase("1")) {
            str = " took " + ApiConstant.FIRST_CHALLENGE_NAME;
        } else if (arrayLists.get(position).getChallenge_id().equalsIgnoreCase("2")) {
            str = " took " + ApiConstant.SECOND_CHALLENGE_NAME;
        } else if (arrayLists.get(position).getChallenge_id().equalsIgnoreCase("3")) {
            str = " took " + ApiConstant.THIRD_CHALLENGE_NAME;
        } else if (arrayLists.get(position).getChallenge_id().equalsIgnoreCase("4")) {
            str = " took " + ApiConstant.FOURTH_CHALLENGE_NAME;
        } else if (arrayLists.get(position).getChallenge_id().equalsIgnoreCase("5")) {
            str = " took " + ApiConstant.FIVE_CHALLENGE_NAME;
        }
        holder.news_feed_row_username.setText(arrayLists.get(position)
                .getName() + str);

        // An empty image URL skips loading and shows the no-image picture instead.
        Utils.loadImage(context.getApplicationContext(), arrayLists.get(position).getImage(), holder.news_feed_row_image);

        // The answers layout is looked up on every call rather than when the holder is built, so
        // it is always taken from the current row view.
        holder.mLinearLayout = (LinearLayout)
                convertView.findViewById(R.id.best_friends_challenge_ll);
        if (selectedPos2 != position && selectedPos2 != -1) {
            holder.mDownArrowImageView.setChecked(false);
        }


        // The fifth-challenge panel shows only for challenge "5" items with at least one
        // yes-answer entry, and it hides the answers layout; getAnswersYesFifthChallenges must be
        // non-null for any item shown here.
        if (arrayLists.get((Integer) holder.mDownArrowImageView.getTag()).getAnswersYesFifthChallenges().size() > 0 && arrayLists.get(position).getChallenge_id().equalsIgnoreCase("5")) {
            holder.fifth_challenge_scrollview.setVisibility(View.VISIBLE);
            holder.mLinearLayout.setVisibility(View.GONE);

            // When the item carries its own questions, they replace the default questions for this
            // row only; a default stays where the item has fewer than ten.
            this.questionArray = context.getResources().getStringArray(R.array.fifth_challenge_array);
            if(arrayLists.get(position).getIs_dynamic_questions().equalsIgnoreCase("1")){
                ArrayList<FbUserBean> questionBeans=new ArrayList<>();
                ArrayList<String> item=arrayLists.get(position).getUpdateQuestionList();
                // Worked example: ten default questions and four item questions give a copy of
                // length ten whose first four are replaced. Twelve item questions give length
                // twelve, padded with nulls by copyOf and then fully overwritten.
                String[] questionStringArray=Arrays.copyOf(this.questionArray, Math.max(item.size(), this.questionArray.length));
                for(int ii=0;ii<item.size();ii++) {
                    FbUserBean bean = new FbUserBean();
                    bean.setOption_1(item.get(ii));
                    questionBeans.add(bean);
                    questionStringArray[ii] = item.get(ii);
                }
                this.questionArray = questionStringArray;
            }
            // Only the first yes-answer entry is read, and indexes 0 to 9 of the question array
            // are used.
            holder.mTextView1.setText((arrayLists
                    .get(position).getAnswersYesFifthChallenges().get(0)).get_1() + " of his friends know that " + " " + questionArray[0]);
            holder.mTextView2.setText((arrayLists
                    .get(position).getAnswersYesFifthChallenges().get(0)).get_2() + " of his friends know that " + questionArray[1]);
            holder.mTextView3.setText((arrayLists
                    .get(position).getAnswersYesFifthChallenges().get(0)).get_3() + " of his friends know that " + questionArray[2]);
            holder.mTextView4.setText((arrayLists
                    .get(position).getAnswersYesFifthChallenges().get(0)).get_4() + " of his friends know that " + questionArray[3]);
            holder.mTextView5.setText((arrayLists
                    .get(position).getAnswersYesFifthChallenges().get(0)).get_5() + " of his friends know that " + questionArray[4]);
            holder.mTextView6.setText((arrayLists
                    .get(position).getAnswersYesFifthChallenges().get(0)).get_6() + " of his friends know that " + questionArray[5]);
            holder.mTextView7.setText((arrayLists
                    .get(position).getAnswersYesFifthChallenges().get(0)).get_7() + " of his friends owe him money " + questionArray[6]);
            holder.mTextView8.setText((arrayLists
                    .get(position).getAnswersYesFifthChallenges().get(0)).get_8() + " of his friends know that " + questionArray[7]);
            holder.mTextView9.setText((arrayLists
                    .get(position).getAnswersYesFifthChallenges().get(0)).get_9() + " " + questionArray[8]);
            holder.mTextView10.setText((arrayLists
                    .get(position).getAnswersYesFifthChallenges().get(0)).get_10() + " " + questionArray[9]);
        } else {
            holder.fifth_challenge_scrollview.setVisibility(View.GONE);
        }
        // Runs for any challenge whose item has question answers and hides the fifth-challenge
        // panel, so when both lists are filled this panel is the one shown. removeAllViews clears
        // answer views left by the item the row showed before.
        if (arrayLists.get((Integer) holder.mDownArrowImageView.getTag()).getQuestionAnswerses().size() > 0) {
            int pos = (Integer) holder.mDownArrowImageView.getTag();
            holder.fifth_challenge_scrollview.setVisibility(View.GONE);
            holder.mLinearLayout.setVisibility(View.VISIBLE);
            holder.mLinearLayout.removeAllViews();
            String user_name = "";
            // yesCount counts every answer marked "Yes" across all questions. questionCountYes and
            // questionCountNO count, per question, whether its first or second answer was "Yes";
            // the challenge 4 footer uses them.
            int yesCount = 0, questionCountYes = 0, questionCountNO = 0;
            String nameYes = "";
            String nameNO = "";
            // This local array shadows the field. It is chosen by challenge id, and any id other
            // than "1" to "4" falls back to the second challenge's questions.
            String[] questionArray = null;
            if (arrayLists.get(pos).getChallenge_id().equalsIgnoreCase("2")) {
                questionArray = context.getResources().getStringArray(R.array.second_challenge_array);
            } else if (arrayLists.get(pos).getChallenge_id().equalsIgnoreCase("1")) {
                questionArray = context.getResources().getStringArray(R.array.first_challenge_array);
            } else if (arrayLists.get(pos).getChallenge_id().equalsIgnoreCase("3")) {
                questionArray = context.getResources().getStringArray(R.array.third_challenge_array);
            } else if (arrayLists.get(pos).getChallenge_id().equalsIgnoreCase("4")) {
                questionArray = context.getResources().getStringArray(R.array.fourth_challenge_array);
            } else {
                questionArray = context.getResources().getStringArray(R.array.second_challenge_array);
            }

            // Item questions replace the local array entirely, sized to the item's list, so that
            // list needs at least as many entries as there are answer groups for questionArray[i]
            // below.
            if(arrayLists.get(position).getIs_dynamic_questions().equalsIgnoreCase("1")){
                ArrayList<FbUserBean> questionBeans=new ArrayList<>();
                ArrayList<String> item=arrayLists.get(position).getUpdateQuestionList();
                String[] questionStringArray=new String[item.size()];
                for(int ii=0;ii<item.size();ii++) {
                    FbUserBean bean = new FbUserBean();
                    bean.setOption_1(item.get(ii));
                    questionBeans.add(bean);
                    questionStringArray[ii] = item.get(ii);
                }
                questionArray = questionStringArray;
            }
            // The outer loop walks questions and the inner loop walks each question's answers.
            // Every answer gets its own inflated view, even when the rules further down leave it
            // out of the layout.
            for (int i = 0; i < arrayLists.get(pos)
                    .getQuestionAnswerses().size(); i++) {
                for (int j = 0; j < arrayLists
                        .get(pos).getQuestionAnswerses().get(i).size(); j++) {

                    View v = inflater.inflate(
                            R.layout.news_feeds_second_challenge, holder.mLinearLayout, false);

                    // These holder fields point at the most recently inflated answer view and are
                    // overwritten on each pass, so they mean something only inside this loop.
                    holder.mQuestion = (TextView) v.findViewById(R.id.question);
                    holder.mDots = (TextView) v.findViewById(R.id.dotTextView);
                    holder.mUserImageView = (ImageView) v.findViewById(R.id.user_image);
                    holder.mUserName = (TextView) v.findViewById(R.id.user_name);
                    holder.mUserAns = (TextView) v.findViewById(R.id.user_ans);


                    holder.mUserName.setText(arrayLists
                            .get(pos).getQuestionAnswerses().get(i).get(j).getUser_name());

                    holder.mUserAns.setText(arrayLists
                            .get(pos).getQuestionAnswerses().get(i).get(j).getAnswer());
                    String yes = arrayLists.get(pos).getQuestionAnswerses().get(i).get(j).getIs_correct();
                    String no = arrayLists.get(pos).getQuestionAnswerses().get(i).get(j).getIs_correct();

                    // A "Yes" answer, in any letter case, adds to yesCount and makes its answerer
                    // the user_name used in the footer; the last such answerer across all
                    // questions is the one kept.
                    if (yes.equalsIgnoreCase("Yes")) {

                        yesCount++;
                        user_name = arrayLists
                                .get(pos).getQuestionAnswerses().get(i).get(j).getUser_name();
                    } else if (no.equalsIgnoreCase("Yes")) {
                        yesCount++;
                        user_name = arrayLists
                                .get(pos).getQuestionAnswerses().get(i).get(j).getUser_name();
                    }
                    // With two or more answers to a question, the first and second answers are
                    // compared once, on the question's first answer row.
                    if (j == 0 && arrayLists.get(pos).getQuestionAnswerses().get(i).size() > 1) {
                        String yesThird = arrayLists.get(pos).getQuestionAnswerses().get(i).get(0).getIs_correct();
                        String noThird = arrayLists.get(pos).getQuestionAnswerses().get(i).get(1).getIs_correct();
                        nameYes = arrayLists
                                .get(pos).getQuestionAnswerses().get(i).get(0).getUser_name();
                        nameNO = arrayLists
                                .get(pos).getQuestionAnswerses().get(i).get(1).getUser_name();
                        if (yesThird.equalsIgnoreCase("Yes")) {
                            questionCountYes++;
                        } else if (noThird.equalsIgnoreCase("Yes")) {
                            questionCountNO++;
                        }
                    }
                    // The image loads only for a non-empty URL, and a failed load shows no_image;
                    // with an empty URL the freshly inflated view keeps its layout default.
                    if (!arrayLists
                            .get(pos).getQuestionAnswerses().get(i).get(j).getUser_image().equalsIgnoreCase("")) {
                        Picasso.with(context.getApplicationContext()).load(arrayLists
                                .get(pos).getQuestionAnswerses().get(i).get(j).getUser_image()).error(R.drawable.no_image).into(holder.mUserImageView);
                    }
                    // Question numbers are 1-based: i = 0 gives "1.) " followed by the first
                    // question.
                    int ii = i + 1;
                    holder.mQuestion.setText(String
                            .valueOf(ii)
                            + ".) "
                            + questionArray[i]);
                    // Only the first answer of a question shows the question text, and only the
                    // last shows the dots, so answers sit under one heading with a separator after
                    // the group. With three answers, the text shows at j = 0 and the dots at j =
                    // 2.
                    if (j > 0) {
                        holder.mQuestion.setVisibility(View.GONE);
                    } else {
                        holder.mQuestion.setVisibility(View.VISIBLE);
                    }
                    if (j == arrayLists
                            .get(pos).getQuestionAnswerses().get(i).size() - 1) {
                        holder.mDots.setVisibility(View.VISIBLE);
                    } else {
                        holder.mDots.setVisibility(View.GONE);
                    }
                    // Challenge "3" adds only the first answer of each question, challenge "1"
                    // follows the rule below, and any other id adds every answer.
                    if (arrayLists.get(pos).getChallenge_id().equalsIgnoreCase("3")) {

                        if (j == 0) {
                            holder.mLinearLayout.addView(v);
                        }
                    } else if (arrayLists.get(pos).getChallenge_id().equalsIgnoreCase("1")) {
                        // further answers are shown only when the first one is not correct
                        if (j == 0) {
                            holder.mLinearLayout.addView(v);
                        } else if (arrayLists.get(pos).getQuestionAnswerses().get(i).get(0).getIs_correct().equalsIgnoreCase("") || arrayLists.get(pos).getQuestionAnswerses().get(i).get(0).getIs_correct().equalsIgnoreCase("No")) {
                            holder.mLinearLayout.addView(v);
                        }
                    } else {
                        holder.mLinearLayout.addView(v);
                    }
                }

                // The footer is added once, after the last question's answers, so it closes the
                // panel; its buttons and share text are hidden, leaving only the points text able
                // to show.
                if (i == arrayLists
                        .get(pos).getQuestionAnswerses().size() - 1) {
                    View footer = inflater.inflate(
                            R.layout.best_friends_footer, holder.mLinearLayout, false);
                    holder.mYesBtn = (Button) footer.findViewById(R.id.yes_btn);
                    holder.mPointShowText = (TextView) footer.findViewById(R.id.pointshow_text);
                    holder.textShare = (TextView) footer.findViewById(R.id.text);
                    holder.mNoBtn = (Button) footer.findViewById(R.id.no_btn);
                    holder.mNoBtn.setVisibility(View.GONE);
                    holder.mYesBtn.setVisibility(View.GONE);
                    holder.textShare.setVisibility(View.GONE);
                    holder.mPointShowText.setTextColor(context.getResources().getColor(R.color.black));
                    holder.mLinearLayout.addView(footer);
                    LoginUser loginUser = SharedPreferences.getUserLogin(context);
                    holder.mPointShowText.setVisibility(View.GONE);
                    // Example: with login name L, last "Yes" answerer F and yesCount 7, the text
                    // reads "L challenged his best friends F and F  gets 7/10"; the "/10" is fixed
                    // text whatever the number of questions.
                    if (!user_name.equalsIgnoreCase("")) {
                        holder.mPointShowText.setVisibility(View.VISIBLE);
                        holder.mPointShowText.setText("" + loginUser.getUser_name() +
                                " challenged his best friends "
                                + user_name + " and " + user_name + "  gets "
                                + yesCount + "" + "/10");
                    } else {
                        holder.mPointShowText.setVisibility(View.GONE);
                    }
                    // For challenge 2, the name comes from the second answer to the first
                    // question; with a single answer there, the name of the correct answerer stays.
                    if (arrayLists.get(pos).getChallenge_id().equalsIgnoreCase("2")) {
                        holder.mPointShowText.setVisibility(View.VISIBLE);
                        if (arrayLists.get(pos).getQuestionAnswerses().get(0).size() > 1) {
                            user_name = arrayLists.get(pos)
                                    .getQuestionAnswerses().get(0).get(1).getUser_name();
                        }
                        holder.mPointShowText.setText("" + loginUser.getUser_name() +
                                " challenged his best friends "
                                + user_name + " and " + user_name + "  gets "
                                + yesCount + "" + "/10");
                    }
                    // Challenge "3" replaces the text with the result of
                    // thirdChallengeResultString, built from the item at position, which here
                    // equals pos.
                    if (arrayLists.get(pos).getChallenge_id().equalsIgnoreCase("3")) {
                        holder.mPointShowText.setVisibility(View.VISIBLE);
                        holder.mPointShowText.setTextColor(context.getResources().getColor(R.color.black));
                        holder.mPointShowText.setText(thirdChallengeResultString(arrayLists.get(position)));
                    }
                    // The judge name is searched for only when the item has more than two target
                    // users, and the first one typed JUDGE is taken; otherwise it stays empty.
                    if (arrayLists.get(pos).getChallenge_id().equalsIgnoreCase("4")) {
                        String judge_name = "";

                        if (arrayLists.get(pos).getTargetUserses().size() > 2) {
                            for (int ii = 0; ii < arrayLists.get(position).getTargetUserses().size(); ii++) {
                                if (arrayLists.get(position).getTargetUserses().get(ii).getTarget_user_type().equalsIgnoreCase(ApiConstant.JUDGE)) {
                                    judge_name = arrayLists.get(position).getTargetUserses().get(ii).getTarget_name();
                                    break;
                                }

                            }
                        }
                        SharedPreferences.getUserLogin(context);
                        String judge = "";
                        String looser = "";
                        // nameYes and nameNO come from the last question with two or more answers.
                        // For example, questionCountYes 3 and questionCountNO 1 make nameYes the
                        // winner, and a tie puts nameNO first. On a tie, the equal-knowledge
                        // message replaces the win message.
                        if (questionCountYes > questionCountNO) {
                            judge = nameYes;
                            looser = nameNO;
                        } else if (questionCountYes < questionCountNO) {
                            judge = nameNO;
                            looser = nameYes;
                        } else if (questionCountYes == questionCountNO) {
                            judge = nameNO;
                            looser = nameYes;
                        }

                        holder.mPointShowText.setText("" + judge + " Wins, " + " He knows " + judge_name + " More then " + looser);
                        if (questionCountYes == questionCountNO) {
                            holder.mPointShowText.setText("" + judge + " And " + looser + " Both knows equal " + judge_name);
                        }
                        holder.mPointShowText.setVisibility(View.VISIBLE);
                    }
                }
            }
        } else {
            holder.mLinearLayout.setVisibility(View.GONE);
        }
        // Only the first slot of the color array is filled; an id outside "1" to "5" leaves it 0,
        // which Android reads as fully transparent.
        int[] colors = colorsArray(arrayLists.get(position).getChallenge_id());
        circleDrawable(arrayLists.get(position).getChallenge_id());

        // The header and the answers layout share the same challenge color, so both change
        // together when the id changes.
        holder.top_bg.setBackgroundColor(colors[0]);
        holder.mLinearLayout.setBackgroundColor(colors[0]);

        return convertView;
    }

    /**
     * For each question with at least two answers, "Yes" on either of the first two answers counts
     * as a win for that answerer; otherwise "No" counts as a loss, which names the answerer at
     * every inner index, and the last one written wins.
     */
    private String thirdChallengeResultString(NewsFeedBean newsFeedBean) {
        String str = "";
        // Example: with two questions of two answers each, the first won by its first answerer and
        // the second marked "No" on both, the loop ends on the second question at j = 1 and
        // returns that answerer's loss text. An empty string comes back when no question has two
        // answers.
        for (int i = 0; i < newsFeedBean.getQuestionAnswerses().size(); i++) {

            if (newsFeedBean.getQuestionAnswerses().get(i).size() > 1) {
                for (int j = 0; j < newsFeedBean.getQuestionAnswerses().get(i).size(); j++) {
                    // The first and second answers are read again on every inner pass, so each
                    // pass at most rewrites str; only the "No" branches depend on j.
                    String firstIsCorrect = newsFeedBean.getQuestionAnswerses().get(i).get(0).getIs_correct();
                    String secondIsCorrect = newsFeedBean.getQuestionAnswerses().get(i).get(1).getIs_correct();
                    String userName = "";
                    String ans = "";
                    if (firstIsCorrect.equalsIgnoreCase("Yes")) {
                        userName = newsFeedBean.getQuestionAnswerses().get(i).get(0).getUser_name();
                        ans = newsFeedBean.getQuestionAnswerses().get(i).get(0).getAnswer();
                        str = userName + " have won who am i challenge it was " + ans;
                    } else if (secondIsCorrect.equalsIgnoreCase("Yes")) {
                        userName = newsFeedBean.getQuestionAnswerses().get(i).get(1).getUser_name();
                        ans = newsFeedBean.getQuestionAnswerses().get(i).get(1).getAnswer();
                        str = userName + " have won who am i challenge it was " + ans;
                    } else if (firstIsCorrect.equalsIgnoreCase("No")) {
                        userName = newsFeedBean.getQuestionAnswerses().get(i).get(j).getUser_name();
                        ans = newsFeedBean.getQuestionAnswerses().get(i).get(j).getAnswer();
                        str = userName + " have loss who am i challenge";
                    } else if (secondIsCorrect.equalsIgnoreCase("No")) {
                        userName = newsFeedBean.getQuestionAnswerses().get(i).get(j).getUser_name();
                        ans = newsFeedBean.getQuestionAnswerses().get(i).get(j).getAnswer();
                        str = userName + " have loss who am i challenge";
                    }


                }
            }
        }
        return str;
    }

    /**
     * Maps the challenge id to a color resource in the first slot; the second slot is never set
     * here and stays 0.
     */
    private int[] colorsArray(String challenge_id) {
        int[] color = new int[2];
        if (challenge_id.equalsIgnoreCase("1")) {
            color[0] = context.getResources().getColor(R.color.green);

        } else if (challenge_id.equalsIgnoreCase("2")) {
            color[0] = context.getResources().getColor(R.color.red);

        } else if (challenge_id.equalsIgnoreCase("3")) {
            color[0] = context.getResources().getColor(R.color.yellow);

        } else if (challenge_id.equalsIgnoreCase("4")) {
            color[0] = context.getResources().getColor(R.color.blue);

        } else if (challenge_id.equalsIgnoreCase("5")) {
            color[0] = context.getResources().getColor(R.color.friends_testimony_orange);

        }

        return color;
    }

    /**
     * Maps the challenge id to a circle drawable, returning null for any id other than "1" to "5".
     */
    private Drawable circleDrawable(String challenge_id) {
        Drawable drawable = null;
        if (challenge_id.equalsIgnoreCase("1")) {
            drawable = context.getResources().getDrawable(R.drawable.circle_green);

        } else if (challenge_id.equalsIgnoreCase("2")) {
            drawable = context.getResources().getDrawable(R.drawable.red_circle);

        } else if (challenge_id.equalsIgnoreCase("3")) {
            drawable = context.getResources().getDrawable(R.drawable.circle_yellow);

        } else if (challenge_id.equalsIgnoreCase("4")) {
            drawable = context.getResources().getDrawable(R.drawable.circle_blue);

        } else if (challenge_id.equalsIgnoreCase("5")) {
            drawable = context.getResources().getDrawable(R.drawable.circle_orange);
        }

        return drawable;
    }

    void designView(String str) {

        if (str.equalsIgnoreCase("5")) {

        }
    }


    /**
     * Child views of one row, found once when the row is inflated. The answer and footer fields
     * are instead reassigned to each view inflated inside getView.
     */
    private class ViewHolder {

        ScrollView fifth_challenge_scrollview;
        LinearLayout mLinearLayout;
        LinearLayout mLinearLayout2;
        /**
         * Despite its name this is a CheckBox; its tags carry the row position and this holder.
         */
        CheckBox mDownArrowImageView;
        CheckBox news_feed_row_like_button;
        Button news_feed_row_comment_button;
        LinearLayout news_feed_row_share_button;
        ImageView news_feed_row_image;
        TextView news_feed_row_username;
        TextView ans_textview;
        ListView news_feed_listview;
        /**
         * Counts from the item are written into these as plain text on every draw.
         */
        TextView mLikeCounterText, comment_count_text;
        private TextView mTextView1;
        private TextView mTextView2;
        private TextView mTextView3;
        private TextView mTextView4;
        private TextView mTextView5;
        private TextView mTextView6;
        private TextView mTextView7;
        private TextView mTextView8;
        private TextView mTextView9;
        private TextView mTextView10;
        LinearLayout rounded_ll;
        LinearLayout share_view_ll;
        LinearLayout top_bg;
        private TextView mQuestion;
        private TextView mDots;
        private ImageView mUserImageView;
        private TextView mUserName;
        private TextView mUserAns;
        private Button mYesBtn;
        private Button mNoBtn;
        private TextView mPointShowText;
        private TextView textShare;

    }
}
