/*
 * Describes one news feed entry and, with the same class, each answer inside it. An entry keeps
 * its answers in questionAnswerses, one inner list per question, and the question's key sits in
 * key_value of each list's first answer. CustomComparator sorts those inner lists by that key, and
 * CustomComparatorForYes sorts the answers of one list so the chosen-best ones come first. The
 * three nested classes are inner, non-static classes, so each instance needs an enclosing
 * NewsFeedBean. String fields start empty and lists start empty, not null.
 */
package com.cydevel.model;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * A news feed item (a friend's finished challenge), and also one answer inside it.
 */
public class NewsFeedBean {

	private String totalchallengeCount = "";
	private String challenge_id = "";
	private String user_challenge_id = "";
	private String name = "";
	private String image = "";
	private String challenge_date = "";
	private String complete_date = "";
	private String is_dynamic_questions = "";
	private String is_share_in_facebook = "";
	private String is_share_in_app = "";
	private String total_likes = "";
	private String total_comments = "";
	/**
	 * The only non-string flag; it starts false, and its getter is named is_user_like rather than
	 * getIs_user_like.
	 */
	private boolean is_user_like;
	/**
	 * On an answer item this is the key of the question the answer belongs to. CustomComparator
	 * parses it with Integer.valueOf, so in lists that get sorted it must hold a whole number such
	 * as "2".
	 */
	private String key_value = "";
	private String user_id = "";
	private String user_name = "";
	private String user_image = "";
	private String user_answer_id = "";
	private String question_id = "";
	private String answer = "";
	private String is_correct = "";
	/**
	 * CustomComparatorForYes compares this with "true" ignoring case; any other value, including
	 * the empty default, counts as not chosen.
	 */
	private String is_correctForChooseBestAns = "";
	/**
	 * One inner list per question, each holding NewsFeedBean answers, kept in insertion order
	 * until CustomComparator is used to sort it.
	 */
	private List<ArrayList<NewsFeedBean>> questionAnswerses = new ArrayList<ArrayList<NewsFeedBean>>();
	private ArrayList<UserAnswersYesFifthChallenge> answersYesFifthChallenges = new ArrayList<UserAnswersYesFifthChallenge>();
	private ArrayList<TargetUsers> targetUserses = new ArrayList<TargetUsers>();
	private ArrayList<String> updateQuestionList = new ArrayList<String>();

	/**
	 * Orders the answer lists by their question key as a number ("2" before "10").
	 */
	public class CustomComparator implements Comparator<ArrayList<NewsFeedBean>> {
		@Override
		public int compare(ArrayList<NewsFeedBean> lhs, ArrayList<NewsFeedBean> rhs) {
			// Only the first answer's key is read, so every answer in a list is taken to share it.
			// An empty list throws IndexOutOfBoundsException, and a key that is not a whole
			// number, such as the empty default, throws NumberFormatException.
			return Integer.valueOf(lhs.get(0).key_value).compareTo(Integer.valueOf(rhs.get(0).key_value));
		}
	}

	/**
	 * Puts the "Yes" answers (is_correctForChooseBestAns "true") first, the others keep their order.
	 */
	public class CustomComparatorForYes implements Comparator<NewsFeedBean> {
		@Override
		public int compare(NewsFeedBean lhs, NewsFeedBean rhs) {
			boolean l = lhs.is_correctForChooseBestAns.equalsIgnoreCase("true");
			boolean r = rhs.is_correctForChooseBestAns.equalsIgnoreCase("true");
			// Two alike answers compare as 0, so a stable sort such as Collections.sort keeps
			// their order: [no A, yes B, no C] becomes [yes B, no A, no C]. A null flag on lhs or
			// rhs throws NullPointerException.
			return l == r ? 0 : (l ? -1 : 1);
		}
	}

	/**
	 * The same ten "Yes" counts as a testimony result, read from a news feed item.
	 */
	public class UserAnswersYesFifthChallenge extends FifthChallengeAnsBean.UserAnswersYes {

		public UserAnswersYesFifthChallenge() {
			// UserAnswersYes is an inner class of FifthChallengeAnsBean, so its constructor needs
			// an enclosing instance. This qualified super call supplies a new
			// FifthChallengeAnsBean that nothing else refers to.
			new FifthChallengeAnsBean().super();
		}
	}

	/**
	 * A friend the challenge was about.
	 */
	public class TargetUsers {

		private String target_name = "";
		private String target_image = "";
		private String target_user_type = "";

		public String getTarget_name() {
			return target_name;
		}

		public void setTarget_name(String target_name) {
			this.target_name = target_name;
		}

		public void setTarget_image(String target_image) {
			this.target_image = target_image;
		}

		public String getTarget_user_type() {
			return target_user_type;
		}

		public void setTarget_user_type(String target_user_type) {
			this.target_user_type = target_user_type;
		}
	}

	public String getTotalchallengeCount() {
		return totalchallengeCount;
	}

	public void setTotalchallengeCount(String totalchallengeCount) {
		this.totalchallengeCount = totalchallengeCount;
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

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public void setChallenge_date(String challenge_date) {
		this.challenge_date = challenge_date;
	}

	public void setComplete_date(String complete_date) {
		this.complete_date = complete_date;
	}

	public String getIs_dynamic_questions() {
		return is_dynamic_questions;
	}

	public void setIs_dynamic_questions(String is_dynamic_questions) {
		this.is_dynamic_questions = is_dynamic_questions;
	}

	public void setIs_share_in_facebook(String is_share_in_facebook) {
		this.is_share_in_facebook = is_share_in_facebook;
	}

	public void setIs_share_in_app(String is_share_in_app) {
		this.is_share_in_app = is_share_in_app;
	}

	public String getTotal_likes() {
		return total_likes;
	}

	public void setTotal_likes(String total_likes) {
		this.total_likes = total_likes;
	}

	public String getTotal_comments() {
		return total_comments;
	}

	public void setTotal_comments(String total_comments) {
		this.total_comments = total_comments;
	}

	public boolean is_user_like() {
		return is_user_like;
	}

	public void setIs_user_like(boolean is_user_like) {
		this.is_user_like = is_user_like;
	}

	public void setKey_value(String key_value) {
		this.key_value = key_value;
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

	public void setUser_answer_id(String user_answer_id) {
		this.user_answer_id = user_answer_id;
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

	public String getIs_correct() {
		return is_correct;
	}

	public void setIs_correct(String is_correct) {
		this.is_correct = is_correct;
	}

	public void setIs_correctForChooseBestAns(String is_correctForChooseBestAns) {
		this.is_correctForChooseBestAns = is_correctForChooseBestAns;
	}

	public List<ArrayList<NewsFeedBean>> getQuestionAnswerses() {
		return questionAnswerses;
	}

	public void setQuestionAnswerses(List<ArrayList<NewsFeedBean>> questionAnswerses) {
		this.questionAnswerses = questionAnswerses;
	}

	public ArrayList<UserAnswersYesFifthChallenge> getAnswersYesFifthChallenges() {
		return answersYesFifthChallenges;
	}

	public void setAnswersYesFifthChallenges(ArrayList<UserAnswersYesFifthChallenge> answersYesFifthChallenges) {
		this.answersYesFifthChallenges = answersYesFifthChallenges;
	}

	public ArrayList<TargetUsers> getTargetUserses() {
		return targetUserses;
	}

	public void setTargetUserses(ArrayList<TargetUsers> targetUserses) {
		this.targetUserses = targetUserses;
	}

	public ArrayList<String> getUpdateQuestionList() {
		return updateQuestionList;
	}

	public void setUpdateQuestionList(ArrayList<String> updateQuestionList) {
		this.updateQuestionList = updateQuestionList;
	}
}
