/*
 * Shows the fourth challenge's answers as rows, one per answer with a checkbox, followed by a
 * footer with Yes/No buttons or a score line. onCreateView only inflates the layout and starts
 * FourthChallengeAnsGetAsyncTask. That task is handed this fragment and later calls
 * getMyChallengesArray, which stores the answers grouped by question and builds the rows. Ticking
 * a row checkbox adds the answer to two maps keyed by a running row index. If best answers are
 * still open, Yes sends these maps through FourthChallengeBestAnsAsyncTask; once they are fixed,
 * Yes opens the share dialog instead.
 */
package com.cydevel.whoknownourfriends;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.cydevel.MainActivity;
import com.cydevel.R;
import com.cydevel.adapter.FriendsChallengeAnsAdapter;
import com.cydevel.asynctask.FourthChallengeAnsGetAsyncTask;
import com.cydevel.asynctask.FourthChallengeBestAnsAsyncTask;
import com.cydevel.asynctask.SecondChallengeShareAsyncTask;
import com.cydevel.constant.ApiConstant;
import com.cydevel.constant.SharedPreferences;
import com.cydevel.constant.Utils;
import com.cydevel.model.ChallengeForMeBean;
import com.cydevel.model.FbUserBean;
import com.cydevel.model.LoginUser;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Challenge Answer Share to Friends class
 */
public class WhoKnownOurAnswerShare extends Fragment implements View.OnClickListener {

	private LinearLayout mLinearLayout, mUpperCross, mLowerCross;
	private TextView mQuestion;
	private TextView mDots;
	private ImageView mUserImageView;
	private TextView mUserName;
	private TextView mUserAns;
	private Button mYesBtn;
	private Button mNoBtn;
	private CheckBox checkBox;
	private CheckBox checkBoxSelected;
	private MainActivity mainActivity;
	/**
	 * Passed to shareOptionDialog and incremented after each opening, so it counts earlier
	 * openings.
	 */
	private int countFlag = 0;
	/**
	 * Outer index is the question and inner index is the answer row for it; set only by
	 * getMyChallengesArray and read by onClick.
	 */
	private List<ArrayList<ChallengeForMeBean>> challengeAnsArray = null;
	private ChallengeForMeBean forMeBean = new ChallengeForMeBean();
	private FourthChallengeAnsGetAsyncTask challengeAnswerAsyncTask = null;
	private SecondChallengeShareAsyncTask shareAsyncTask = null;
	private TextView bottomTextViewForMassge;
	private TextView pointshow_text;
	private FriendsChallengeAnsAdapter friendsChallengeAnsAdapter;
	/**
	 * Question index of the checkbox tapped most recently.
	 */
	int lastSelectedPos = -1;
	/**
	 * Chosen best answers, keyed by the running row index across all questions rather than by
	 * question index, so two picks in one question are both kept.
	 */
	private HashMap<Integer, ChallengeForMeBean> selectedUserAnsArray = new HashMap<Integer, ChallengeForMeBean>();
	private HashMap<Integer, CheckBox> selectedUserCheckBoxAnsArray = new HashMap<Integer, CheckBox>();
	private ScrollView scroll_view_share;
	/**
	 * Root view kept from onCreateView so the async callback can build rows into it later.
	 */
	private View globalView = null;
	/**
	 * Question texts by question position; row group i shows strings[i], so it needs at least as
	 * many entries as there are questions.
	 */
	private String[] strings = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mainActivity = (MainActivity) getActivity();
		// The stored challenge replaces the default bean here, and its dynamic flag decides where
		// the question texts come from.
		forMeBean = SharedPreferences.getChallengeUserData(getActivity());
		if(forMeBean.getIs_dynamic_questions().equalsIgnoreCase("1")){
			
			ArrayList<FbUserBean> questionArray = new ArrayList<FbUserBean> ();
			//ArrayList for creating a new array
			ArrayList<String> strings2 = forMeBean.getQuestionArray();
			
			strings = new String[strings2.size()];
			
			// Copies each stored question into strings in the same order, so index i matches
			// question i.
			for(int i=0;i<strings2.size();i++){
				
				FbUserBean fbUserBean = new FbUserBean();
	
				fbUserBean.setOption_1(strings2.get(i));
				
				questionArray.add(fbUserBean);
				
				strings[i] = strings2.get(i);
			}
		}else{
			// Non-dynamic challenges use the fixed question list from resources.
			strings = getActivity().getResources().getStringArray(R.array.fourth_challenge_array);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.who_known_our_friend_ans_share,
				container, false);
		globalView = view;
		// No rows exist until the task calls getMyChallengesArray back.
		fourthChallengeGetAns();
		return view;
	}

	/**
	 * Starts the fetch only when the network is available, passing the stored challenge id and
	 * clicked item position; without a network nothing is fetched and the screen stays empty.
	 */
	public void fourthChallengeGetAns() {
		if (Utils.isNetworkAvailable(getActivity())) {
			challengeAnswerAsyncTask = new FourthChallengeAnsGetAsyncTask(this,
					mainActivity, forMeBean.getId(),
					forMeBean.getMy_challenge_click_item_position());
			challengeAnswerAsyncTask.execute();
		}

	}

	private void initiateUi(final View view,
			final List<ArrayList<ChallengeForMeBean>> challengeAnsArray) {
		// Clearing old rows lets a second callback rebuild the list without duplicating it.
		if (mLinearLayout != null) {
			mLinearLayout.removeAllViews();
		}

		String user1 = "";
		int count1 = 0;
		int count2 = 0;
		String user2 =  "";
		mLinearLayout = (LinearLayout) view
				.findViewById(R.id.who_known_our_friend_ans_share_ll);
		
		scroll_view_share = (ScrollView) view.findViewById(R.id.scroll_view_share);
		
		//this is used for attaching lowercross and uppercross
		int count = 0;
		
		for (int i = 0; (i < challengeAnsArray.size()); i++) {

			// When the first answer is marked dynamic, strings is rebuilt from its updated
			// question list; every pass reads the same element, so each pass yields the same
			// array.
			if(challengeAnsArray.get(0).get(0).getIs_dynamic_questions().equalsIgnoreCase("1")){
				
				ArrayList<FbUserBean> questionArray = new ArrayList<FbUserBean> ();
				//ArrayList for creating a new array
				ArrayList<String> strings2 = challengeAnsArray.get(0).get(0).getUpdateQuestionList();
				
				strings = new String[strings2.size()];
				
				for(int k=0;k<strings2.size();k++){
					
					FbUserBean fbUserBean = new FbUserBean();
		
					fbUserBean.setOption_1(strings2.get(k));
					
					questionArray.add(fbUserBean);
					
					strings[k] = strings2.get(k);
				}
			}
			
			
			
			// A question with no answers only shows a toast, and if it is the last question no
			// footer is added.
			if (challengeAnsArray.get(i).size() >= 1) {
				
				for (int j = 0; (j < challengeAnsArray.get(i).size()); j++) {

					// Only the first two answers of a question are scored, once per question: count1
					// counts "Yes" for the answer at index 0, count2 for index 1. The two names are
					// taken from the last question that had two or more answers.
					if (j == 0 && challengeAnsArray.get(i).size() > 1) {
						
						String yes1=challengeAnsArray.get(i).get(0).getIs_correct();
						String no1=challengeAnsArray.get(i).get(1).getIs_correct();
						user1 = challengeAnsArray.get(i).get(0).getUser_name();
						user2 = challengeAnsArray.get(i).get(1).getUser_name();
						if(yes1.equalsIgnoreCase("Yes")){
							
							count1++;
						}
						if (no1.equalsIgnoreCase("Yes")) {
							
							count2++;
						}
						
						
					}

					if ((challengeAnsArray.get(i).size() >= 2)) {

						if (challengeAnsArray.get(i).get(0).getIs_correct()
								.toString().startsWith("Yes")) {

							

						} else if (challengeAnsArray
								.get(i)
								.get(1)
								.getIs_correct()
								.toString()
								.equalsIgnoreCase(
										"Yes")) {

						

						} else {
							
						}
					} else {

					
					}

					View view1 = getActivity().getLayoutInflater().inflate(
							R.layout.who_known_our_friend_ans_share_row,
							mLinearLayout, false);

					mUpperCross = (LinearLayout) view1
							.findViewById(R.id.upper_cross);
					mLowerCross = (LinearLayout) view1
							.findViewById(R.id.lowe_cross);
					checkBox = (CheckBox) view1
							.findViewById(R.id.checkBox);
					
					// If the best answers were already chosen, the checkbox shows the stored
					// verdict ("Yes" checked, any other value unchecked) and is locked; otherwise
					// it stays open for picking.
					String chooseBest = challengeAnsArray.get(i).get(j).getIs_choose_best_answer_new();
				   if(chooseBest.equalsIgnoreCase("1")){
					   
					   String noValue = challengeAnsArray.get(i).get(j).getIs_correct();
					   
					   boolean bool;
					   if(noValue.equalsIgnoreCase("Yes")){
						   
						   bool = true;
					   }else if(noValue.equalsIgnoreCase("No")){
						   
						   bool = false;
						   
					   }else{
						   
						   bool = false;
					   }
						
					   checkBox.setChecked(bool);
					   checkBox.setEnabled(false);
					  
				   }else{
					   
					   
				   }
					
					
				
					// One listener body serves every row because it reads all positions from the
					// tags set below. Checking adds the answer to both maps (flag "1"), and
					// unchecking removes it (flag "2"). For example, ticking running row 4 puts
					// key 4.
					checkBox.setOnClickListener(new View.OnClickListener() {
						
						
						@Override
						public void onClick(View v) {
							
							int pos = (Integer) v.getTag(); // Question index
							final CheckBox checkBox1 = (CheckBox) v.getTag(R.id.checkBox); // For checkbox
							final int pos2 = (Integer) v.getTag(R.layout.who_known_our_friend_ans_share_row); // Answer index within the question
							final int pos3 = (Integer) v.getTag(R.id.lowe_cross); // Running index over all answer rows
							if(checkBox1.isChecked() == false){
						
								
								setSelectedUserAnsArray(pos3,challengeAnsArray.get(pos).get(pos2),"2");
								setSelectedUserCheckboxAnsArray(pos3,checkBox1,"2");
							}else{
								
								setSelectedUserAnsArray(pos3,challengeAnsArray.get(pos).get(pos2),"1");
								setSelectedUserCheckboxAnsArray(pos3,checkBox1,"1");
							}
							
							checkBoxSelected = checkBox1;
							lastSelectedPos = pos;
							
						}
					});
					
				
				// With two questions of 2 and 3 answers, the running tags are 0,1 for the first
				// and 2,3,4 for the second, while j restarts at 0 for each question.
				checkBox.setTag(R.layout.who_known_our_friend_ans_share_row, j);
				checkBox.setTag(R.id.checkBox, checkBox);
				checkBox.setTag(R.id.lowe_cross, count);
				checkBox.setTag(i);
				count++;
					 
					
					if ((i > 0) || (j == 0)) {
						mUpperCross.setVisibility(View.GONE);
					} else {
						
						mUpperCross.setVisibility(View.GONE);
					}
					
					// Competitors only view answers, so the crosses and the checkbox are hidden.
					if(forMeBean.getUser_type().equalsIgnoreCase(ApiConstant.COMPETITOR)){
						mUpperCross.setVisibility(View.GONE);
						mLowerCross.setVisibility(View.GONE);
						checkBox.setVisibility(View.GONE);
					}

					mQuestion = (TextView) view1.findViewById(R.id.question);
					mDots = (TextView) view1.findViewById(R.id.dotTextView);
					mUserImageView = (ImageView) view1
							.findViewById(R.id.user_image);
					mUserName = (TextView) view1.findViewById(R.id.user_name);
					mUserAns = (TextView) view1.findViewById(R.id.user_ans);

					mUserName.setText(challengeAnsArray.get(i).get(j)
							.getUser_name() + " answer");
					mUserAns.setText(challengeAnsArray.get(i).get(j).getAnswer());

					// The image is loaded only for a non-empty URL, and no_image is shown if
					// loading fails.
					if (!challengeAnsArray.get(i).get(j).getUser_image()
							.equalsIgnoreCase("")) {
						Picasso.with(getActivity().getApplicationContext())
								.load(challengeAnsArray.get(i).get(j)
										.getUser_image())
								.error(R.drawable.no_image).into(mUserImageView);
					}

					// Question numbers are 1-based, e.g. i = 0 shows "1.) " plus the first
					// question.
					mQuestion.setText(String.valueOf(i + 1) + ".) "
							+ strings[i]);

					// The question text appears only above its first answer, and the dots only
					// below its last.
					if (j > 0) {
						mQuestion.setVisibility(View.GONE);
					} else {
						mQuestion.setVisibility(View.VISIBLE);
					}

					if (j == (challengeAnsArray.get(i).size() - 1)) {
						mDots.setVisibility(View.VISIBLE);
					} else {
						mDots.setVisibility(View.GONE);
					}

					mLinearLayout.addView(view1);

				

				}
				
				// The footer is added once, after the rows of the final question.
				if(i == (challengeAnsArray.size() - 1))	{
					
					View view2 = getActivity().getLayoutInflater().inflate(
							R.layout.best_friends_footer, mLinearLayout, false);
					
					mYesBtn = (Button) view2.findViewById(R.id.yes_btn);
					mNoBtn = (Button) view2
							.findViewById(R.id.no_btn);
					pointshow_text = (TextView) view2.findViewById(R.id.pointshow_text);
					bottomTextViewForMassge = (TextView) view2.findViewById(R.id.text);
					// Competitors get an info message, and every footer control is hidden.
					if(forMeBean.getUser_type().equalsIgnoreCase(ApiConstant.COMPETITOR)){
						bottomTextViewForMassge.setText("Do you want to submit these best answer?");
						
						mainActivity.onChallengeStartMessage(ApiConstant.SUCCESS, "This result show here only see for challenger, Here user can not choose and share answers ");
						
						bottomTextViewForMassge.setVisibility(View.GONE);
						mYesBtn.setVisibility(View.GONE);
						mNoBtn.setVisibility(View.GONE);
						pointshow_text.setVisibility(View.GONE);
					
					}
					
					// checkBox is the last row built here, so its enabled state decides the
					// footer: enabled means best answers are not chosen yet, disabled means a
					// result can be shown.
					if(checkBox.isEnabled() == true){
					
					pointshow_text.setVisibility(View.GONE);
					if(forMeBean.getUser_type().equalsIgnoreCase(ApiConstant.COMPETITOR)){
						bottomTextViewForMassge.setText("Do you want to submit these best answer?");
						bottomTextViewForMassge.setVisibility(View.GONE);
						mYesBtn.setVisibility(View.GONE);
						mNoBtn.setVisibility(View.GONE);
						pointshow_text.setText("Judge did not choose best answer yet.");
						pointshow_text.setVisibility(View.VISIBLE);
					}else{
					
					bottomTextViewForMassge.setText("Do you want to submit these best answer?");
					
					mainActivity.onChallengeStartMessage("Success", "Please choose the correct answers according to your point of view");
					}
					}else{
						pointshow_text.setVisibility(View.VISIBLE);
						
						LoginUser user = SharedPreferences.getUserLogin(getActivity());
						String win = "";
						String win1 = "";
						// count1 > count2 makes user1 the winner, and a lower count1 or a tie
						// makes user2 the winner. For example, count1 = 3 and count2 = 5 give win
						// = user2 and win1 = user1. A tie later replaces the text with the "both
						// equal" message.
						if (count1>count2) {
						
							 win=user1;
							 win1=user2;
							
						}
						
						if(count1<count2){
						
							win1=user1;
							win=user2;
						}
						if (count1==count2) {
							
							win1=user1;
							win=user2;
						}
						
						
						pointshow_text.setText("" +""+win+" Wins, "+" He knows "+user.getNickname()+" More then "+win1+"");
						
						// Competitors see the judge's name where the judge sees their own
						// nickname.
						if(forMeBean.getUser_type().equalsIgnoreCase(ApiConstant.COMPETITOR)){
							pointshow_text.setText("" +""+win+" Wins, "+" He knows "+forMeBean.getJudge_name()+" More then "+win1+"");
							
						}
						
						if (count1==count2) {
							
							pointshow_text.setText("" +""+win+" And "+ win1+" Both knows equal "+(forMeBean.getUser_type().equalsIgnoreCase(ApiConstant.COMPETITOR) ? forMeBean.getJudge_name() : user.getNickname())+"");
						}
						
					}
					
					// Listeners are set even when the buttons are hidden.
					mYesBtn.setOnClickListener(this);
					mNoBtn.setOnClickListener(this);

					mLinearLayout.addView(view2);	
				}

			} else {
				
				Toast.makeText(getActivity(), "Not found best challenges answer",Toast.LENGTH_SHORT).show();
				
				
			}
			
			

		}

	}

	/**
	 * Called by the fetch task. It keeps the answers for onClick and builds the rows into the view
	 * saved in onCreateView, so it must come after onCreateView.
	 */
	public void getMyChallengesArray(
			final List<ArrayList<ChallengeForMeBean>> challengeAnsArray) {
		getResources().getStringArray(R.array.first_challenge_array);
		this.challengeAnsArray = challengeAnsArray;
		initiateUi(globalView, challengeAnsArray);
	}

	@Override
	public void onClick(View v) {
		mainActivity.allButtonOnClickSound();
		// No goes back. Yes either submits picks or opens sharing, depending on the same last-row
		// checkbox state used for the footer.
		if (v == mNoBtn) {
			mainActivity.backButtonCall();
		}
		if (v == mYesBtn) {
			if(checkBox.isEnabled() == true){
			
			// At least one ticked row allows a submit, and competitors never submit; with nothing
			// ticked a toast asks for choices.
			if(selectedUserAnsArray.size() >= 1){
				
				if(!forMeBean.getUser_type().equalsIgnoreCase(ApiConstant.COMPETITOR)){
				
				mainActivity.hideKeybord(mYesBtn);
				FourthChallengeBestAnsAsyncTask ansSubmit = new FourthChallengeBestAnsAsyncTask(this,mainActivity, selectedUserAnsArray,"fourth");
				ansSubmit.execute();
				}
			}else{
				Toast.makeText(getActivity(),"Please choose best answer in all ten questions!  ", Toast.LENGTH_LONG).show();
			}
			
			}else{
			// Sharing uses the first answer's user_challenge_id; countFlag is passed first and
			// then incremented.
			String user_challenge_id = challengeAnsArray.get(0).get(0).getUser_challenge_id();
			
			String challenge_name = ApiConstant.FOURTH_CHALLENGE_NAME;
			mainActivity.shareOptionDialog(user_challenge_id ,mLinearLayout,"4", forMeBean.getIs_share_in_app(), forMeBean.getIs_share_in_facebook(),challenge_name,countFlag);
			countFlag++;
			}
		}

	}

	/**
	 * Returns the live map, so changes through the setters are visible to the holder.
	 */
	public HashMap<Integer, ChallengeForMeBean> getSelectedUserAnsArray() {
		return selectedUserAnsArray;
	}
	public HashMap<Integer, CheckBox> getSelectedUserCheckBoxAnsArray() {
		return selectedUserCheckBoxAnsArray;
	}

	/**
	 * Flag "1" adds or replaces the entry at pos, "2" removes it, and any other flag leaves the
	 * map unchanged.
	 */
	public void setSelectedUserAnsArray(int pos,ChallengeForMeBean selectedUserAnsArray,String flag) {
		
		if(flag.equalsIgnoreCase("1")){
			this.selectedUserAnsArray.put(pos,selectedUserAnsArray);
		}else if(flag.equalsIgnoreCase("2")){
			this.selectedUserAnsArray.remove(pos);
		}
		
	}

	/**
	 * Same flag rules as setSelectedUserAnsArray, applied to the checkbox map under the same
	 * running index.
	 */
	public void setSelectedUserCheckboxAnsArray(int pos,CheckBox checkBox, String flag) {
		
		if(flag.equalsIgnoreCase("1")){
			this.selectedUserCheckBoxAnsArray.put(pos,checkBox);
		}else if(flag.equalsIgnoreCase("2")){
			this.selectedUserCheckBoxAnsArray.remove(pos);
		}
		
	}
	
	

	
}
