package com.cydevel.model;

import java.util.ArrayList;
import java.util.Comparator;

/**
 * A challenge sent to the user, one of the user's own challenges, or one friend's answer to a
 * challenge question. Saved with Gson.
 */
public class ChallengeForMeBean {

	private String id = "";
	private String challenge_id = "";
	private String user_challenge_id = "";
	private String user_id = "";
	private String user_name = "";
	private String user_image = "";
	private String user_type = "";
	private String user_answer_id = "";
	private boolean user_challenge_answer_status;
	private String challenger_name = "";
	private String challenger_image = "";
	private String challenger_user_id = "";
	private String judge_name = "";
	private String judge_image = "";
	private String challenge_date = "";
	private String challenge_status = "";
	private String challenge_time_interval = "";
	private String current_server_time = "";
	private String countdown_time = "";
	private String created = "";
	private String modified = "";
	private String status = "";
	private String total_challenges = "";
	private String is_read = "";
	private String is_share_in_app = "";
	private String is_share_in_facebook = "";
	private String is_dynamic_questions = "";
	private String is_correct = "";
	private String is_correctForChooseBestAns = "";
	private String is_choose_best_answer_new = "";
	private String key_value = "";
	private String question_answers_size = "";
	private String question_id = "";
	private String answer = "";
	private int my_challenge_click_item_position;
	private ArrayList<String> questionArray = new ArrayList<String>();
	private ArrayList<String> updateQuestionList = new ArrayList<String>();
	private ArrayList<FbUserBean> optionList = new ArrayList<FbUserBean>();

	/**
	 * Orders the answer lists by their question key as a number ("2" before "10").
	 */
	public class CustomComparator implements Comparator<ArrayList<ChallengeForMeBean>> {
		@Override
		public int compare(ArrayList<ChallengeForMeBean> lhs, ArrayList<ChallengeForMeBean> rhs) {
			return Integer.valueOf(lhs.get(0).key_value).compareTo(Integer.valueOf(rhs.get(0).key_value));
		}
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getChallenge_id() {
		return challenge_id;
	}

	public void setChallenge_id(String challenge_id) {
		this.challenge_id = challenge_id;
	}

	public String getUser_challenge_id() {
		return user_challenge_id;
	}

	public void setUser_challenge_id(String user_challenge_id) {
		this.user_challenge_id = user_challenge_id;
	}

	public String getUser_id() {
		return user_id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public String getUser_name() {
		return user_name;
	}

	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}

	public String getUser_image() {
		return user_image;
	}

	public void setUser_image(String user_image) {
		this.user_image = user_image;
	}

	public String getUser_type() {
		return user_type;
	}

	public void setUser_type(String user_type) {
		this.user_type = user_type;
	}

	public String getUser_answer_id() {
		return user_answer_id;
	}

	public void setUser_answer_id(String user_answer_id) {
		this.user_answer_id = user_answer_id;
	}

	public boolean isUser_challenge_answer_status() {
		return user_challenge_answer_status;
	}

	public void setUser_challenge_answer_status(boolean user_challenge_answer_status) {
		this.user_challenge_answer_status = user_challenge_answer_status;
	}

	public String getChallenger_name() {
		return challenger_name;
	}

	public void setChallenger_name(String challenger_name) {
		this.challenger_name = challenger_name;
	}

	public String getChallenger_image() {
		return challenger_image;
	}

	public void setChallenger_image(String challenger_image) {
		this.challenger_image = challenger_image;
	}

	public void setChallenger_user_id(String challenger_user_id) {
		this.challenger_user_id = challenger_user_id;
	}

	public String getJudge_name() {
		return judge_name;
	}

	public void setJudge_name(String judge_name) {
		this.judge_name = judge_name;
	}

	public String getJudge_image() {
		return judge_image;
	}

	public void setJudge_image(String judge_image) {
		this.judge_image = judge_image;
	}

	public void setChallenge_date(String challenge_date) {
		this.challenge_date = challenge_date;
	}

	public String getChallenge_status() {
		return challenge_status;
	}

	public void setChallenge_status(String challenge_status) {
		this.challenge_status = challenge_status;
	}

	public void setChallenge_time_interval(String challenge_time_interval) {
		this.challenge_time_interval = challenge_time_interval;
	}

	public void setCurrent_server_time(String current_server_time) {
		this.current_server_time = current_server_time;
	}

	public void setCountdown_time(String countdown_time) {
		this.countdown_time = countdown_time;
	}

	public void setCreated(String created) {
		this.created = created;
	}

	public void setModified(String modified) {
		this.modified = modified;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getTotal_challenges() {
		return total_challenges;
	}

	public void setTotal_challenges(String total_challenges) {
		this.total_challenges = total_challenges;
	}

	public String getIs_read() {
		return is_read;
	}

	public void setIs_read(String is_read) {
		this.is_read = is_read;
	}

	public String getIs_share_in_app() {
		return is_share_in_app;
	}

	public void setIs_share_in_app(String is_share_in_app) {
		this.is_share_in_app = is_share_in_app;
	}

	public String getIs_share_in_facebook() {
		return is_share_in_facebook;
	}

	public void setIs_share_in_facebook(String is_share_in_facebook) {
		this.is_share_in_facebook = is_share_in_facebook;
	}

	public String getIs_dynamic_questions() {
		return is_dynamic_questions;
	}

	public void setIs_dynamic_questions(String is_dynamic_questions) {
		this.is_dynamic_questions = is_dynamic_questions;
	}

	public String getIs_correct() {
		return is_correct;
	}

	public void setIs_correct(String is_correct) {
		this.is_correct = is_correct;
	}

	public void setIs_correctForChooseBestAns(String is_correctForChooseBestAns) {
		this.is_correctForChooseBestAns = is_correctForChooseBestAns;
	}

	public String getIs_choose_best_answer_new() {
		return is_choose_best_answer_new;
	}

	public void setIs_choose_best_answer_new(String is_choose_best_answer_new) {
		this.is_choose_best_answer_new = is_choose_best_answer_new;
	}

	public void setKey_value(String key_value) {
		this.key_value = key_value;
	}

	public void setQuestion_answers_size(String question_answers_size) {
		this.question_answers_size = question_answers_size;
	}

	public void setQuestion_id(String question_id) {
		this.question_id = question_id;
	}

	public String getAnswer() {
		return answer;
	}

	public void setAnswer(String answer) {
		this.answer = answer;
	}

	public int getMy_challenge_click_item_position() {
		return my_challenge_click_item_position;
	}

	public void setMy_challenge_click_item_position(int my_challenge_click_item_position) {
		this.my_challenge_click_item_position = my_challenge_click_item_position;
	}

	public ArrayList<String> getQuestionArray() {
		return questionArray;
	}

	public void setQuestionArray(ArrayList<String> questionArray) {
		this.questionArray = questionArray;
	}

	public ArrayList<String> getUpdateQuestionList() {
		return updateQuestionList;
	}

	public void setUpdateQuestionList(ArrayList<String> updateQuestionList) {
		this.updateQuestionList = updateQuestionList;
	}

	public ArrayList<FbUserBean> getOptionList() {
		return optionList;
	}

	public void setOptionList(ArrayList<FbUserBean> optionList) {
		this.optionList = optionList;
	}
}
