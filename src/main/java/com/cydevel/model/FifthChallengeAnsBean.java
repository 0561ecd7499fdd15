package com.cydevel.model;

import java.util.ArrayList;

/**
 * The result of a testimony challenge: how many friends answered "Yes" to each question.
 */
public class FifthChallengeAnsBean {

	private String acceptedChallengeUsers = "";
	private String user_challenge_answers = "";
	private String is_dynamic_questions = "";
	private ArrayList<String> updatedQuestion = new ArrayList<String>();
	private UserAnswersYes yesBean = new UserAnswersYes();
	private UserAnswersNo noBean;

	/**
	 * The count of "Yes" answers to each of the ten questions.
	 */
	public class UserAnswersYes {

		private String _1 = "";
		private String _2 = "";
		private String _3 = "";
		private String _4 = "";
		private String _5 = "";
		private String _6 = "";
		private String _7 = "";
		private String _8 = "";
		private String _9 = "";
		private String _10 = "";

		public String get_1() {
			return _1;
		}

		public void set_1(String _1) {
			this._1 = _1;
		}

		public String get_2() {
			return _2;
		}

		public void set_2(String _2) {
			this._2 = _2;
		}

		public String get_3() {
			return _3;
		}

		public void set_3(String _3) {
			this._3 = _3;
		}

		public String get_4() {
			return _4;
		}

		public void set_4(String _4) {
			this._4 = _4;
		}

		public String get_5() {
			return _5;
		}

		public void set_5(String _5) {
			this._5 = _5;
		}

		public String get_6() {
			return _6;
		}

		public void set_6(String _6) {
			this._6 = _6;
		}

		public String get_7() {
			return _7;
		}

		public void set_7(String _7) {
			this._7 = _7;
		}

		public String get_8() {
			return _8;
		}

		public void set_8(String _8) {
			this._8 = _8;
		}

		public String get_9() {
			return _9;
		}

		public void set_9(String _9) {
			this._9 = _9;
		}

		public String get_10() {
			return _10;
		}

		public void set_10(String _10) {
			this._10 = _10;
		}
	}

	/**
	 * The count of "No" answers to each of the ten questions.
	 */
	public class UserAnswersNo {

		private String _1 = "";
		private String _2 = "";
		private String _3 = "";
		private String _4 = "";
		private String _5 = "";
		private String _6 = "";
		private String _7 = "";
		private String _8 = "";
		private String _9 = "";
		private String _10 = "";

		public void set_1(String _1) {
			this._1 = _1;
		}

		public void set_2(String _2) {
			this._2 = _2;
		}

		public void set_3(String _3) {
			this._3 = _3;
		}

		public void set_4(String _4) {
			this._4 = _4;
		}

		public void set_5(String _5) {
			this._5 = _5;
		}

		public void set_6(String _6) {
			this._6 = _6;
		}

		public void set_7(String _7) {
			this._7 = _7;
		}

		public void set_8(String _8) {
			this._8 = _8;
		}

		public void set_9(String _9) {
			this._9 = _9;
		}

		public void set_10(String _10) {
			this._10 = _10;
		}
	}

	public String getAcceptedChallengeUsers() {
		return acceptedChallengeUsers;
	}

	public void setAcceptedChallengeUsers(String acceptedChallengeUsers) {
		this.acceptedChallengeUsers = acceptedChallengeUsers;
	}

	public void setUser_challenge_answers(String user_challenge_answers) {
		this.user_challenge_answers = user_challenge_answers;
	}

	public String getIs_dynamic_questions() {
		return is_dynamic_questions;
	}

	public void setIs_dynamic_questions(String is_dynamic_questions) {
		this.is_dynamic_questions = is_dynamic_questions;
	}

	public ArrayList<String> getUpdatedQuestion() {
		return updatedQuestion;
	}

	public void setUpdatedQuestion(ArrayList<String> updatedQuestion) {
		this.updatedQuestion = updatedQuestion;
	}

	public UserAnswersYes getYesBean() {
		return yesBean;
	}

	public void setYesBean(UserAnswersYes yesBean) {
		this.yesBean = yesBean;
	}

	public void setNoBean(UserAnswersNo noBean) {
		this.noBean = noBean;
	}
}
