/*
 * Holds one user, or one plain reply from the server, as string fields with getters and setters
 * and no logic of its own. Every field starts as an empty string rather than null, so code that
 * reads a field never filled gets "". The field names match the JSON keys the object is read from
 * and written to, as BellTest's stored login shows with userId, user_name, nickname, sessionkey
 * and user_login_status.
 */
package com.cydevel.model;

/**
 * A user as the server sends it: the logged-in user, a friend or a comment's author. Also the
 * status and message of every plain reply. Saved with Gson.
 */
public class LoginUser {

	/**
	 * status and message carry the outcome of a reply, such as "success" with "Saved" in
	 * BellTest's SAVED body.
	 */
	private String status = "";
	private String message = "";
	private String userId = "";
	private String user_name = "";
	private String user_login_status = "";
	private String nickname = "";
	private String email = "";
	private String image = "";
	private String age = "";
	/**
	 * The tests put the same value here and in ApiConstant.SESSION_KEY, and AchievementsTest sees
	 * it sent as the token query parameter.
	 */
	private String sessionkey = "";
	private String user_challenge_id = "";
	private String is_correct = "";
	private String user_comment = "";

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getUser_name() {
		return user_name;
	}

	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}

	public String getUser_login_status() {
		return user_login_status;
	}

	public void setUser_login_status(String user_login_status) {
		this.user_login_status = user_login_status;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public void setAge(String age) {
		this.age = age;
	}

	public String getSessionkey() {
		return sessionkey;
	}

	public void setSessionkey(String sessionkey) {
		this.sessionkey = sessionkey;
	}

	public String getUser_challenge_id() {
		return user_challenge_id;
	}

	public void setUser_challenge_id(String user_challenge_id) {
		this.user_challenge_id = user_challenge_id;
	}

	public String getIs_correct() {
		return is_correct;
	}

	public void setIs_correct(String is_correct) {
		this.is_correct = is_correct;
	}

	public String getUser_comment() {
		return user_comment;
	}

	public void setUser_comment(String user_comment) {
		this.user_comment = user_comment;
	}
}
