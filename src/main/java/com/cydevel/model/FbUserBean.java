package com.cydevel.model;

import java.util.ArrayList;
import java.util.Comparator;

/**
 * The Facebook user with his friends, and also a leader board row, the achievements, a question
 * with its answer, or one question's option texts. Saved with Gson.
 */
public class FbUserBean {

	private String fbId = "";
	private String email = "";
	private String nickName = "";
	private String name = "";
	private String device_token = "";
	private String device_type = "";
	private ArrayList<FriendsList> friendsLists = new ArrayList<FriendsList>();
	private String point_Id = "";
	private String point_name = "";
	private String point_image = "";
	private String point_point = "";
	private String achievement_id = "";
	private String achievement_name = "";
	private String achievement_image = "";
	private String achievement_nickname = "";
	private String achievement_points = "";
	private String achievement_total_correct_answers = "";
	private String achievement_total_correct_answers_points = "";
	private String achievement_total_share_challenge_points = "";
	private String achievement_total_wrong_answers_points = "";
	private String question = "";
	private String answer = "";
	private String option_1 = "";
	private String user_challenge_id = "";
	private String[] optionStrings;

	/**
	 * One Facebook friend.
	 */
	public class FriendsList {

		private String friends_id = "";
		private String name_friends = "";

		public String getFriends_id() {
			return friends_id;
		}

		public void setFriends_id(String friends_id) {
			this.friends_id = friends_id;
		}

		public void setName_friends(String name_friends) {
			this.name_friends = name_friends;
		}
	}

	/**
	 * Orders the leader board by points, highest first.
	 */
	public class CustomComparator implements Comparator<FbUserBean> {
		@Override
		public int compare(FbUserBean lhs, FbUserBean rhs) {
			return Integer.valueOf(rhs.point_point).compareTo(Integer.valueOf(lhs.point_point));
		}
	}

	public String getFbId() {
		return fbId;
	}

	public void setFbId(String fbId) {
		this.fbId = fbId;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDevice_token() {
		return device_token;
	}

	public void setDevice_token(String device_token) {
		this.device_token = device_token;
	}

	public void setDevice_type(String device_type) {
		this.device_type = device_type;
	}

	public ArrayList<FriendsList> getFriendsLists() {
		return friendsLists;
	}

	public void setFriendsLists(ArrayList<FriendsList> friendsLists) {
		this.friendsLists = friendsLists;
	}

	public void setPoint_Id(String point_Id) {
		this.point_Id = point_Id;
	}

	public String getPoint_name() {
		return point_name;
	}

	public void setPoint_name(String point_name) {
		this.point_name = point_name;
	}

	public String getPoint_image() {
		return point_image;
	}

	public void setPoint_image(String point_image) {
		this.point_image = point_image;
	}

	public String getPoint_point() {
		return point_point;
	}

	public void setPoint_point(String point_point) {
		this.point_point = point_point;
	}

	public void setAchievement_id(String achievement_id) {
		this.achievement_id = achievement_id;
	}

	public void setAchievement_name(String achievement_name) {
		this.achievement_name = achievement_name;
	}

	public String getAchievement_image() {
		return achievement_image;
	}

	public void setAchievement_image(String achievement_image) {
		this.achievement_image = achievement_image;
	}

	public String getAchievement_nickname() {
		return achievement_nickname;
	}

	public void setAchievement_nickname(String achievement_nickname) {
		this.achievement_nickname = achievement_nickname;
	}

	public String getAchievement_points() {
		return achievement_points;
	}

	public void setAchievement_points(String achievement_points) {
		this.achievement_points = achievement_points;
	}

	public String getAchievement_total_correct_answers() {
		return achievement_total_correct_answers;
	}

	public void setAchievement_total_correct_answers(String achievement_total_correct_answers) {
		this.achievement_total_correct_answers = achievement_total_correct_answers;
	}

	public String getAchievement_total_correct_answers_points() {
		return achievement_total_correct_answers_points;
	}

	public void setAchievement_total_correct_answers_points(String achievement_total_correct_answers_points) {
		this.achievement_total_correct_answers_points = achievement_total_correct_answers_points;
	}

	public String getAchievement_total_share_challenge_points() {
		return achievement_total_share_challenge_points;
	}

	public void setAchievement_total_share_challenge_points(String achievement_total_share_challenge_points) {
		this.achievement_total_share_challenge_points = achievement_total_share_challenge_points;
	}

	public String getAchievement_total_wrong_answers_points() {
		return achievement_total_wrong_answers_points;
	}

	public void setAchievement_total_wrong_answers_points(String achievement_total_wrong_answers_points) {
		this.achievement_total_wrong_answers_points = achievement_total_wrong_answers_points;
	}

	public String getQuestion() {
		return question;
	}

	public void setQuestion(String question) {
		this.question = question;
	}

	public String getAnswer() {
		return answer;
	}

	public void setAnswer(String answer) {
		this.answer = answer;
	}

	public void setOption_1(String option_1) {
		this.option_1 = option_1;
	}

	public String getUser_challenge_id() {
		return user_challenge_id;
	}

	public void setUser_challenge_id(String user_challenge_id) {
		this.user_challenge_id = user_challenge_id;
	}

	public String[] getOptionStrings() {
		return optionStrings;
	}

	public void setOptionStrings(String[] optionStrings) {
		this.optionStrings = optionStrings;
	}
}
