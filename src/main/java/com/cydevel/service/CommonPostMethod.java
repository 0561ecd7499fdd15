/*
 * Sends the app's server requests for login, registration, profile, Facebook friends, the numbered
 * challenges, news feed, comments, likes, points, achievements and image uploads, and hands back
 * the reply text unparsed. Most methods append ApiConstant.SESSION_KEY to an endpoint constant and
 * then take one of three routes: a JSONObject body through HttpConnectionService.doPost, a plain
 * GET through HttpConnectionService.execute, or raw bytes through executeMultipartPost. Free text
 * such as answers, questions, options and comments first goes through getEncodedString, so the
 * JSON carries URL-encoded strings. Some endpoint choices read flags held in ApiConstant, so those
 * flags must be set before the matching method is called.
 */
package com.cydevel.service;

import android.util.Log;

import com.cydevel.constant.ApiConstant;
import com.cydevel.controller.Post_Method_Interface;
import com.cydevel.model.ChallengeForMeBean;
import com.cydevel.model.FbUserBean;
import com.cydevel.model.LoginUser;
import com.cydevel.model.UpdateQuestionBean;

import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Builds the request for each server endpoint and returns the raw response text. Every method
 * swallows all exceptions and then returns "", which the callers' parsers read as a failure.
 */
public class CommonPostMethod implements Post_Method_Interface {

	/**
	 * Shared across all calls on this instance: every method sets it to the reply, or to "" when
	 * the call fails.
	 */
	String response = "";

	/**
	 * Posts the credentials as a JSON body with "username" and "password" keys. Unlike most
	 * endpoints here, no session key is appended to the login URL.
	 */
	@Override
	public String userLoginPost(String user_name, String password) {
		try {

			// Server URL
			String URL = ApiConstant.USER_LOGIN_URL;

			List<NameValuePair> nvp = new ArrayList<NameValuePair>();

			nvp.add(new BasicNameValuePair("username", user_name));
			nvp.add(new BasicNameValuePair("password", password));

			JSONObject json = new JSONObject();
			json.put("username", user_name);
			json.put("password", password);
			Log.d("POST URL IS --------", URL);

			// Connectivity Calling
			response = HttpConnectionService.doPost(json, URL);
		} catch (Exception e) {
			response = "";
		}
		return response;
	}

	/**
	 * Posts the Facebook profile fields together with device data: the bean's device token,
	 * ApiConstant.DEVICE_ID and the fixed device_type "Android". The full request body is written
	 * to the debug log.
	 */
	@Override
	public String fbUserLoginPost(FbUserBean fbBean) {
		try {

			// Server URL
			String URL = ApiConstant.USER_LOGIN_FB_URL;

			// Java List for Name-Value Array Paramaters
			List<NameValuePair> nvp = new ArrayList<NameValuePair>();

			JSONObject json = new JSONObject();
			json.put("fb_id", fbBean.getFbId());
			json.put("email", fbBean.getEmail());
			json.put("nickname", fbBean.getNickName());
			json.put("name", fbBean.getName());
			json.put("device_token", fbBean.getDevice_token());
			json.put("device_id", ApiConstant.DEVICE_ID);
			json.put("device_type", "Android");

			// HTTP Url Connectivity with POST Parameter
			Log.d("POST URL IS --------", URL);
			Log.d("Send Request--------", json.toString());

			// Connectivity Calling
			response = HttpConnectionService.doPost(json, URL);
		} catch (Exception e) {
			response = "";
		}
		return response;
	}

	/**
	 * Sends every friend id from the bean as one comma-separated string under "friend_fb_id". For
	 * example, friends with ids "11", "22" and "33" give "11,22,33". An empty friends list sends
	 * "".
	 */
	@Override
	public String fbUserFriendsIdPost(FbUserBean fbBean) {
		try {

			// Server URL
			String URL = ApiConstant.USER_FB_FRIENDS_ID_UPDATE_URL
					+ ApiConstant.SESSION_KEY;

			JSONObject json = new JSONObject();
			String mFriendsId = "";

			for (int i = 0; i < fbBean.getFriendsLists().size(); i++) {

				// The first id starts the string, so the result has no leading comma. Each later
				// id is appended after a comma.
				if (i == 0) {
					mFriendsId = fbBean.getFriendsLists().get(i).getFriends_id();
				} else {
					mFriendsId = mFriendsId + ","
							+ fbBean.getFriendsLists().get(i).getFriends_id();
				}
			}

			json.put("friend_fb_id", mFriendsId);

			// HTTP Url Connectivity with POST Parameter
			Log.d("POST URL IS --------", URL);
			Log.d("Send Request--------", json.toString());

			// Connectivity Calling
			response = HttpConnectionService.doPost(json, URL);
		} catch (Exception e) {
			response = "";
		}
		return response;
	}

	/**
	 * Registration takes all five fields as given. None of them is trimmed or URL-encoded, unlike
	 * the free-text fields sent by the challenge methods.
	 */
	@Override
	public String userRegisterPost(String user_name, String nickname,
			String email, String age, String password) {
		try {

			// Server URL
			String URL = ApiConstant.USER_REGISTER_URL;

			JSONObject json = new JSONObject();
			json.put("username", user_name);
			json.put("nickname", nickname);
			json.put("email", email);
			json.put("age", age);
			json.put("password", password);

			// HTTP Url Connectivity with POST Parameter
			Log.d("POST URL IS --------", URL);

			// Connectivity Calling
			response = HttpConnectionService.doPost(json, URL);
		} catch (Exception e) {
			response = "";
		}
		return response;
	}

	/**
	 * Sends a GET with no body. The literal "token=" is placed directly after USER_DETAILS_URL, so
	 * that constant has to supply whatever separator comes before the token parameter.
	 */
	@Override
	public String userDetailsPost() {
		try {

			// Server URL
			String URL = ApiConstant.USER_DETAILS_URL + "token="
					+ ApiConstant.SESSION_KEY;

			Log.d("POST URL IS --------", URL);

			// URL Connectivity for GET Parameter
			response = HttpConnectionService.execute(URL);
		} catch (Exception e) {
			response = "";
		}
		return response;
	}

	/**
	 * Uploads the raw image bytes through executeMultipartPost. That call receives a new
	 * BROWSER_COMPATIBLE MultipartEntity and the upload URL with the session key appended.
	 */
	@Override
	public String userPhotoPost(byte[] image_bytes) {
		try {

			// Server URL
			String URL = ApiConstant.UPLOAD_PHOTO_URL + ApiConstant.SESSION_KEY;

			// MultipartEntity for Multipart File Upload
			MultipartEntity multipartEntity = new MultipartEntity(
					HttpMultipartMode.BROWSER_COMPATIBLE);

			new StringBody(ApiConstant.SESSION_KEY);

			response = HttpConnectionService.executeMultipartPost(image_bytes,
					multipartEntity, URL);
		} catch (Exception e) {
			response = "";
		}
		return response;
	}

	/**
	 * Posts with a null JSON body. The only data in the request is the session key carried in the
	 * URL.
	 */
	@Override
	public String startFirstChallenge() {
		try {

			// Server URL
			String URL = ApiConstant.START_FIRST_CHALLENGE_URL
					+ ApiConstant.SESSION_KEY;

			Log.d("POST URL IS --------", URL);
			// Connectivity Calling
			response = HttpConnectionService.doPost(null, URL);
		} catch (Exception e) {
			response = "";
		}
		return response;
	}

	/**
	 * Sends a GET to the challenge-for-me endpoint, with the session key appended to the URL.
	 */
	@Override
	public String challengeForMe() {
		try {

			// Server URL
			String URL = ApiConstant.CHALLENGE_FOR_ME_URL
					+ ApiConstant.SESSION_KEY;

			Log.d("POST URL IS --------", URL);

			// URL Connectivity for GET Parameter
			response = HttpConnectionService.execute(URL);
		} catch (Exception e) {
			response = "";
		}
		return response;
	}

	/**
	 * Keys the answers by their 1-based position in the list. For example, answers "yes" and "no
	 * a" give {"1":"yes","2":"no%20a"}. A null answer, or an empty list reaching get(0) below,
	 * throws and ends the call with "".
	 */
	@Override
	public String firstChallengeUserAnsPost(ArrayList<FbUserBean> fbBean) {
		try {

			// Server URL
			String URL = ApiConstant.FIRST_USER_ANS_POST_URL
					+ ApiConstant.SESSION_KEY;

			JSONObject json_ans_arr = new JSONObject();
			String json_ansStr = "";
			String userAnswer = "";
			for (int i = 0; i < fbBean.size(); i++) {

				userAnswer = fbBean.get(i).getAnswer().trim();
				json_ansStr = getEncodedString(userAnswer);

				json_ans_arr.put(String.valueOf(i + 1), json_ansStr);
			}

			// Getting JSON

			JSONObject json = new JSONObject();
			json.put("user_answers", json_ans_arr);
			// Only the first bean's challenge id is sent, so the list must hold at least one
			// entry.
			json.put("user_challenge_id", fbBean.get(0).getUser_challenge_id());
			// HTTP Url Connectivity with POST Parameter
			Log.d("POST URL IS --------", URL);

			// Connectivity Calling
			response = HttpConnectionService.doPost(json, URL);
		} catch (Exception e) {
			response = "";
		}
		return response;
	}

	/**
	 * Sends mIsflag unchanged as "challenge_status". This method does not check or map the value.
	 */
	@Override
	public String acceptDeclinePost(String mUserChalangeId, String mIsflag) {
		try {

			// Server URL
			String URL = ApiConstant.ACCEPT_DECLINE_URL
					+ ApiConstant.SESSION_KEY;
			Log.d("POST URL IS --------", URL);

			// Getting JSON
			JSONObject json = new JSONObject();
			json.put("user_challenge_id", mUserChalangeId);
			json.put("challenge_status", mIsflag);
			response = HttpConnectionService.doPost(json, URL);

		} catch (Exception e) {
			response = "";
		}
		return response;
	}

	/**
	 * Sends a POST with the challenge id in the JSON body; the reply is returned as it arrives.
	 */
	@Override
	public String firstChallengeGetAnswer(String user_challenge_id) {
		try {

			// Server URL
			String URL = ApiConstant.FIRST_CHALLENGE_GET_ANS_URL
					+ ApiConstant.SESSION_KEY;
			Log.d("POST URL IS --------", URL);

			// Getting JSON
			JSONObject json = new JSONObject();
			json.put("user_challenge_id", user_challenge_id);
			response = HttpConnectionService.doPost(json, URL);

		} catch (Exception e) {
			response = "";
		}
		return response;
	}

	/**
	 * Only the first user's id is sent as "target_users", and any further users in the list are
	 * not read. An empty list throws at get(0) and returns "".
	 */
	@Override
	public String secondChallengeStart(ArrayList<LoginUser> targetUsers) {
		try {

			// Server URL
			String URL = ApiConstant.SECOND_CHALLENGE_START_URL
					+ ApiConstant.SESSION_KEY;
			Log.d("POST URL IS --------", URL);
			JSONObject json = new JSONObject();
			json.put("target_users", targetUsers.get(0).getUserId());
			response = HttpConnectionService.doPost(json, URL);

		} catch (Exception e) {
			response = "";
		}
		return response;
	}

	/**
	 * Uses the same body shape as secondChallengeStart, with only the first user's id, but posts
	 * to the third-challenge start URL.
	 */
	@Override
	public String thirdChallengeStart(ArrayList<LoginUser> targetUsers) {
		try {

			// Server URL
			String URL = ApiConstant.START_THIRD_CHALLENGE_URL
					+ ApiConstant.SESSION_KEY;

			Log.d("POST URL IS --------", URL);
			JSONObject json = new JSONObject();
			json.put("target_users", targetUsers.get(0).getUserId());
			response = HttpConnectionService.doPost(json, URL);

		} catch (Exception e) {
			response = "";
		}
		return response;
	}

	/**
	 * With no edited questions, this posts a null body to the plain start URL. With one or more
	 * questions, it switches to the with-question URL and sends two maps keyed "1", "2" and so on:
	 * the encoded question texts and the encoded option strings.
	 */
	@Override
	public String fifthChallengeStart(ArrayList<UpdateQuestionBean> updatedQuestion) {
		try {
			String URL = ApiConstant.FIFTH_CHALLENGE_START_URL
					+ ApiConstant.SESSION_KEY;
			JSONObject json = null;
			Log.d("POST URL IS --------", URL);

			// The URL is replaced rather than appended to, so the session key is added again to
			// the new base.
			if (updatedQuestion.size() > 0) {
				URL = ApiConstant.FIFTH_CHALLENGE_START_WITH_QUESTION_URL
						+ ApiConstant.SESSION_KEY;
				json = new JSONObject();
				JSONObject json_Question_arr = new JSONObject();
				JSONObject json_Option_arr = new JSONObject();
				String json_QuestionStr = "";
				String json_OptStr = "";

				for (int i = 0; i < updatedQuestion.size(); i++) {
					json_QuestionStr = updatedQuestion.get(i).getQuestion().trim();
					json_QuestionStr = getEncodedString(json_QuestionStr);
					json_Question_arr.put(String.valueOf(i + 1), json_QuestionStr);
					
					JSONArray mArray = new JSONArray();
					json_OptStr = "";
					
					// only the first two options are sent
					for (int j = 0; j < 2; j++) {
						// Requires at least two options per question; a shorter array throws
						// ArrayIndexOutOfBoundsException, which aborts the request and returns "".
						mArray.put(updatedQuestion.get(i).getOptionStrings()[j]);

						// The first option starts the string and the second follows after a comma.
						// If the first option is empty, the string is still "" when the second
						// arrives, and the second is written without a comma.
						if (json_OptStr.equalsIgnoreCase("")) {
							json_OptStr = updatedQuestion.get(i).getOptionStrings()[j];
						} else {
							json_OptStr = json_OptStr + ","
									+ updatedQuestion.get(i).getOptionStrings()[j];
						}
						
					}
					// The joined string is encoded as a whole, so the separating comma is encoded
					// too. For example, options "Red" and "Dark blue" become "Red%2CDark%20blue".
					// secondChallengeUserAnsPostNew differs: it encodes each option separately and
					// keeps the comma literal.
					json_OptStr = getEncodedString(json_OptStr.trim());
					json_Option_arr.put(String.valueOf(i+1), json_OptStr);
				}
			
				json.put("user_questions", json_Question_arr);
				json.put("user_question_options", json_Option_arr);
			}
			// Connectivity Calling
			response = HttpConnectionService.doPost(json, URL);
		} catch (Exception e) {
			response = "";
		}
		return response;
	}

	/**
	 * Sends a GET for the user's friends list, with the session key appended to the URL.
	 */
	@Override
	public String userFriendsListGetMethod() {
		try {

			// Server URL
			String URL = ApiConstant.USER_FRIENDS_LIST_URL
					+ ApiConstant.SESSION_KEY;

			Log.d("POST URL IS --------", URL);

			// URL Connectivity for GET Parameter
			response = HttpConnectionService.execute(URL);
		} catch (Exception e) {
			response = "";
		}
		return response;
	}

	/**
	 * Puts the page number in the path and the token in the query. For example, page 2 yields
	 * MY_CHALLENGE_GET_URL + "2?token=" + key.
	 */
	@Override
	public String myChallengeGet(int page) {
		try {

			// Server URL
			String URL = ApiConstant.MY_CHALLENGE_GET_URL + page + "?token="
					+ ApiConstant.SESSION_KEY;

			Log.d("POST URL IS --------", URL);

			// URL Connectivity for GET Parameter
			response = HttpConnectionService.execute(URL);
		} catch (Exception e) {
			response = "";
		}
		return response;
	}

	/**
	 * Despite its name, this method sends a POST with the challenge id in a JSON body.
	 */
	@Override
	public String userChallengesAnswerGet(String mUserChalengeId) {
		try {

			// Server URL
			String URL = ApiConstant.USER_CHALLENGES_ANSWER_URL
					+ ApiConstant.SESSION_KEY;
			Log.d("POST URL IS --------", URL);

			JSONObject json = new JSONObject();
			json.put("user_challenge_id", mUserChalengeId);
			// Connectivity Calling
			response = HttpConnectionService.doPost(json, URL);
		} catch (Exception e) {
			response = "";
		}
		return response;
	}

	/**
	 * An empty flag selects the first-challenge submit URL, and any other text selects the
	 * fourth-challenge best-answer URL. A null flag throws before the request is sent. The
	 * "best_answers" array holds each selected bean's answer id in HashMap key order, which is not
	 * guaranteed to follow the positions. An empty map sends an empty array.
	 */
	@Override
	public String userFirstChallengeSelectedAnsSubmit(
			HashMap<Integer, ChallengeForMeBean> mSelectedAnsWithPosition,
			String flag) {
		try {

			// Server URL
			String URL = ApiConstant.USER_FIRST_CHALLENGE_SELECTED_ANS_SUBMIT_URL
					+ ApiConstant.SESSION_KEY;
			if (!flag.equalsIgnoreCase("")) {
				URL = ApiConstant.FOURTH_USER_BEST_ANS_POST_URL
						+ ApiConstant.SESSION_KEY;
			}
			Log.d("POST URL IS --------", URL);
			// Getting JSON
			JSONObject json = new JSONObject();
			JSONArray mArray = new JSONArray();
			for (int p : mSelectedAnsWithPosition.keySet()) {
				mArray.put(mSelectedAnsWithPosition.get(p).getUser_answer_id());
			}
			json.put("best_answers", mArray);

			// Connectivity Calling
			response = HttpConnectionService.doPost(json, URL);
		} catch (Exception e) {
			response = "";
		}
		return response;
	}

	@Override
	public String secondChallengeUserAnsPost(ArrayList<FbUserBean> fbBean) {
		try {

			// Server URL
			String URL = "";
			// The flags are tested in order. SECOND_CHALLENGE_USER_ANS_FLAG "1" selects the sender
			// URL and "2" selects the answer URL. FIFTH_CHALLENGE_USER_ANS_FLAG "2" selects the
			// sender URL only when the second-challenge flag matched neither value. Any other
			// combination leaves URL as "" when doPost is called.
			if (ApiConstant.SECOND_CHALLENGE_USER_ANS_FLAG
					.equalsIgnoreCase("1")) {
				URL = ApiConstant.SECOND_USER_ANS_POST_SENDER_URL
						+ ApiConstant.SESSION_KEY;
			} else if (ApiConstant.SECOND_CHALLENGE_USER_ANS_FLAG
					.equalsIgnoreCase("2")) {
				URL = ApiConstant.SECOND_USER_ANS_POST_URL
						+ ApiConstant.SESSION_KEY;
			} else if (ApiConstant.FIFTH_CHALLENGE_USER_ANS_FLAG
					.equalsIgnoreCase("2")) {
				URL = ApiConstant.SECOND_USER_ANS_POST_SENDER_URL
						+ ApiConstant.SESSION_KEY;
			}
			JSONObject json_ans_arr = new JSONObject();
			String json_ansStr = "";
			String userAnswer = "";
			// The answers are built the same way as in firstChallengeUserAnsPost: trimmed, encoded
			// and keyed from "1" upward. The challenge id is taken from the first bean only.
			for (int i = 0; i < fbBean.size(); i++) {

				userAnswer = fbBean.get(i).getAnswer().trim();
				json_ansStr = getEncodedString(userAnswer);

				json_ans_arr.put(String.valueOf(i + 1), json_ansStr);
			}

			// Getting JSON

			JSONObject json = new JSONObject();
			json.put("user_answers", json_ans_arr);
			json.put("user_challenge_id", fbBean.get(0).getUser_challenge_id());
			// HTTP Url Connectivity with POST Parameter
			Log.d("POST URL IS --------", URL);

			// Connectivity Calling
			response = HttpConnectionService.doPost(json, URL);

		} catch (Exception e) {
			response = "";
		}
		return response;
	}

	/**
	 * Sends the challenge id in a JSON POST to the second-challenge share URL.
	 */
	@Override
	public String secondChallengeShare(String mChallengeId) {
		try {

			// Server URL
			String URL = ApiConstant.SECOND_USER_ANS_SHARE_URL
					+ ApiConstant.SESSION_KEY;

			JSONObject json = new JSONObject();
			json.put("user_challenge_id", mChallengeId);

			// HTTP Url Connectivity with POST Parameter
			Log.d("POST URL IS --------", URL);
			// Connectivity Calling
			response = HttpConnectionService.doPost(json, URL);
		} catch (Exception e) {
			response = "";
		}
		return response;
	}

	/**
	 * Form-encodes the text as UTF-8 with URLEncoder, then changes each "+" to "%20". A literal
	 * plus in the input is already encoded as "%2B" at that point, so only spaces are affected.
	 * For example, "hi there+" gives "hi+there%2B" and then "hi%20there%2B".
	 */
	public static String getEncodedString(String mencodeStrig) {

		// This value stays null if encode throws, for example on null input. The replace call at
		// the end then throws NullPointerException to the caller, and every caller in this class
		// turns that into "".
		String responseString = null;

		try {
			Charset chars = Charset.forName("UTF-8");

			responseString = URLEncoder.encode(mencodeStrig, "UTF-8");

			StringBody body = new StringBody(mencodeStrig.toString(), chars);

		} catch (Exception e) {
			
			// The exception is only printed and not rethrown. Execution still reaches the return
			// statement.
			e.printStackTrace();
		}

		// spaces are sent as '%20' instead of '+'
		return responseString.replace("+","%20");

	}

	/**
	 * THIRD_CHALLENGE_USER_ANS_FLAG "1" means starting a challenge: it posts to the start URL with
	 * mFbId as "target_users". "2" posts to the answer URL with the first bean's challenge id. Any
	 * other flag value leaves URL as "" and still sends the challenge id. If update_question is
	 * not empty, the with-question start URL replaces whichever URL the flag chose, and the
	 * encoded question texts are added.
	 */
	@Override
	public String thirdChallengeUserAnsPost(ArrayList<FbUserBean> fbBean,
			String mFbId, ArrayList<FbUserBean> update_question) {
		try {

			// Server URL
			String URL = "";
			if (ApiConstant.THIRD_CHALLENGE_USER_ANS_FLAG.equalsIgnoreCase("1")) {
				URL = ApiConstant.START_THIRD_CHALLENGE_URL
						+ ApiConstant.SESSION_KEY;
			} else if (ApiConstant.THIRD_CHALLENGE_USER_ANS_FLAG
					.equalsIgnoreCase("2")) {
				URL = ApiConstant.THIRD_USER_ANS_POST_URL
						+ ApiConstant.SESSION_KEY;
			}


			JSONObject json_ans_arr = new JSONObject();
			String json_ansStr = "";
			String userAnswer = "";
			for (int i = 0; i < fbBean.size(); i++) {

				userAnswer = fbBean.get(i).getAnswer().trim();
				json_ansStr = getEncodedString(userAnswer);

				json_ans_arr.put(String.valueOf(i + 1), json_ansStr);

			}

			// Getting JSON

			JSONObject json = new JSONObject();
			json.put("user_answers", json_ans_arr);

			// Every flag value except "1" falls to the else branch, so fbBean must hold at least
			// one entry there or get(0) throws.
			if (ApiConstant.THIRD_CHALLENGE_USER_ANS_FLAG.equalsIgnoreCase("1")) {
				json.put("target_users", mFbId);
			} else {
				json.put("user_challenge_id", fbBean.get(0).getUser_challenge_id());
			}

			// Only the question text of each bean is read here. The questions are keyed from "1"
			// upward, like the answers.
			if (update_question.size() > 0) {
				URL = ApiConstant.START_THIRD_CHALLENGE_WITH_QUESTION_URL
						+ ApiConstant.SESSION_KEY;

				JSONObject json_question_arr = new JSONObject();
				String json_questionStr = "";
				String question = "";
				for (int i = 0; i < update_question.size(); i++) {

					question = update_question.get(i).getQuestion().trim();
					json_questionStr = getEncodedString(question);

					json_question_arr.put(String.valueOf(i + 1), json_questionStr);

				}

				json.put("user_questions", json_question_arr);
			}

			// HTTP Url Connectivity with POST Parameter
			Log.d("POST URL IS --------", URL);

			// Connectivity Calling
			response = HttpConnectionService.doPost(json, URL);

		} catch (Exception e) {
			response = "";
		}
		return response;
	}

	/**
	 * Despite its name, this method sends a POST with the challenge id in a JSON body.
	 */
	@Override
	public String fifthChallengeGet(String mchallengeId) {
		try {

			// Server URL
			String URL = ApiConstant.FIFTH_USER_ANS_URL
					+ ApiConstant.SESSION_KEY;

			JSONObject json = new JSONObject();
			json.put("user_challenge_id", mchallengeId);

			// HTTP Url Connectivity with POST Parameter
			Log.d("POST URL IS --------", URL);
			// Connectivity Calling
			response = HttpConnectionService.doPost(json, URL);
		} catch (Exception e) {
			response = "";
		}
		return response;
	}

	/**
	 * Reads three users from the map under the ApiConstant keys JUDGE_3, COMPETITIVE_1 and
	 * COMPETITIVE_2. If any of those keys is missing, get returns null, getUserId throws, and the
	 * call returns "". Edited questions, when present, switch the request to the with-question URL
	 * and are added as "user_questions".
	 */
	@Override
	public String fourthChallengeStart(HashMap<String, LoginUser> aUserHashMap,
			ArrayList<FbUserBean> update_question) {
		try {

			// Server URL
			String URL = ApiConstant.FOURTH_CHALLENGE_START_URL
					+ ApiConstant.SESSION_KEY;

			String judge_id = aUserHashMap.get(ApiConstant.JUDGE_3).getUserId();
			String competitor1_id = aUserHashMap.get(ApiConstant.COMPETITIVE_1).getUserId();
			String competitor2_id = aUserHashMap.get(ApiConstant.COMPETITIVE_2).getUserId();

			JSONObject json = new JSONObject();
			json.put("judge_id", judge_id);
			json.put("competitor1_id", competitor1_id);
			json.put("competitor2_id", competitor2_id);
			

			if (update_question.size() > 0) {
				URL = ApiConstant.FOURTH_CHALLENGE_START_WITH_QUESTION_URL
						+ ApiConstant.SESSION_KEY;

				JSONObject json_question_arr = new JSONObject();
				String json_questionStr = "";
				String question = "";
				for (int i = 0; i < update_question.size(); i++) {

					question = update_question.get(i).getQuestion().trim();
					json_questionStr = getEncodedString(question);

					json_question_arr.put(String.valueOf(i + 1), json_questionStr);

				}
				
				json.put("user_questions", json_question_arr);
			}

			// HTTP Url Connectivity with POST Parameter
			Log.d("POST URL IS --------", URL);

			// Connectivity Calling
			response = HttpConnectionService.doPost(json, URL);

		} catch (Exception e) {
			response = "";
		}
		return response;
	}

	/**
	 * Builds the answers like the other answer posts: each answer is trimmed, encoded and keyed by
	 * its 1-based position. The challenge id comes from the first bean.
	 */
	@Override
	public String fourthChallengeUserAnsPost(ArrayList<FbUserBean> fbBean) {
		try {

			// Server URL
			String URL = ApiConstant.FOURTH_USER_ANS_POST_URL
					+ ApiConstant.SESSION_KEY;

			JSONObject json_ans_arr = new JSONObject();
			String json_ansStr = "";
			String userAnswer = "";
			for (int i = 0; i < fbBean.size(); i++) {

				userAnswer = fbBean.get(i).getAnswer().trim();
				json_ansStr = getEncodedString(userAnswer);

				json_ans_arr.put(String.valueOf(i + 1), json_ansStr);
			}

			// Getting JSON

			JSONObject json = new JSONObject();
			json.put("user_answers", json_ans_arr);
			json.put("user_challenge_id", fbBean.get(0).getUser_challenge_id());
			// HTTP Url Connectivity with POST Parameter
			Log.d("POST URL IS --------", URL);

			// Connectivity Calling
			response = HttpConnectionService.doPost(json, URL);

		} catch (Exception e) {
			response = "";
		}
		return response;
	}

	/**
	 * Sends the challenge id in a JSON POST to the first-challenge share URL.
	 */
	@Override
	public String firstChallengeShare(String mChallengeId) {
		try {

			// Server URL
			String URL = ApiConstant.FIRST_CHALLENGE_SHARE_URL
					+ ApiConstant.SESSION_KEY;

			// Getting JSON
			JSONObject json = new JSONObject();
			json.put("user_challenge_id", mChallengeId);

			Log.d("POST URL IS --------", URL);
			// Connectivity Calling
			response = HttpConnectionService.doPost(json, URL);
		} catch (Exception e) {
			response = "";
		}
		return response;
	}

	/**
	 * Sends a GET with the session key and returns the points reply unparsed.
	 */
	@Override
	public String getPoints() {
		try {

			// Server URL
			String URL = ApiConstant.POINTS_GET_URL + ApiConstant.SESSION_KEY;

			// URL Connectivity for GET Parameter
			response = HttpConnectionService.execute(URL);
		} catch (Exception e) {
			response = "";
		}
		return response;
	}

	/**
	 * Always requests page 0 of the feed. This builds the same URL as loadMoreNewFeedItem(0, …).
	 */
	@Override
	public String getNewsFeeds() {
		try {

			// Server URL
			String URL = ApiConstant.NEWS_FEED_LOAD_MORE_GET_URL + 0 + "?token="
					+ ApiConstant.SESSION_KEY;

			// URL Connectivity for GET Parameter
			response = HttpConnectionService.execute(URL);
		} catch (Exception e) {
			response = "";
		}
		return response;
	}

	/**
	 * Despite its name, this method sends a POST. aAction goes unchanged into "challenge_status",
	 * the same key acceptDeclinePost uses for its own value.
	 */
	@Override
	public String getLikeDeslike(String mChallengeId, String aAction) {
		try {

			// Server URL
			String URL = ApiConstant.LIKE_GET_URL + ApiConstant.SESSION_KEY;

			// Getting JSON
			JSONObject json = new JSONObject();
			json.put("user_challenge_id", mChallengeId);
			json.put("challenge_status", aAction);

			// Connectivity Calling
			response = HttpConnectionService.doPost(json, URL);
		} catch (Exception e) {
			response = "";
		}
		return response;
	}

	/**
	 * The comment is trimmed and URL-encoded before it goes into the JSON, while the challenge id
	 * is sent as given. A null comment throws at trim and returns "".
	 */
	@Override
	public String postComment(String mChallengeId, String aComment) {
		try {

			// Server URL
			String URL = ApiConstant.COMMENT_POST_URL
					+ ApiConstant.SESSION_KEY;

			// Getting JSON
			JSONObject json = new JSONObject();
			json.put("user_challenge_id", mChallengeId);
			
			String aCommentStr = getEncodedString(aComment.trim());
			json.put("user_comment", aCommentStr);

			// Connectivity Calling
			response = HttpConnectionService.doPost(json, URL);
		} catch (Exception e) {
			response = "";
		}
		return response;
	}

	/**
	 * Despite its name, this method sends a POST with the challenge id in a JSON body.
	 */
	@Override
	public String getCommentList(String mChallengeId) {
		
		try {

			// Server URL
			String URL = ApiConstant.GET_COMMENTS_LIST_URL
					+ ApiConstant.SESSION_KEY;

			// Getting JSON
			JSONObject json = new JSONObject();
			json.put("user_challenge_id", mChallengeId);

			// Connectivity Calling
			response = HttpConnectionService.doPost(json, URL);
		} catch (Exception e) {
			response = "";
		}
		return response;
	}

	/**
	 * Sends a GET with the session key for the achievement list.
	 */
	@Override
	public String getAchievement() {
		try {

			// Server URL
			String URL = ApiConstant.GET_ACHIEVEMENT_LIST_URL
					+ ApiConstant.SESSION_KEY;

			// URL Connectivity for GET Parameter
			response = HttpConnectionService.execute(URL);
		} catch (Exception e) {
			response = "";
		}
		return response;
	}

	/**
	 * Sends name, nickname and age exactly as given, without trimming or encoding.
	 */
	@Override
	public String updateProfile(String aName, String aNickname, String aAge) {
		try {

			// Server URL
			String URL = ApiConstant.UPDATE_PROFILE_URL
					+ ApiConstant.SESSION_KEY;

			// Getting JSON
			JSONObject json = new JSONObject();
			json.put("name", aName);
			json.put("nickname", aNickname);
			json.put("age", aAge);

			// Connectivity Calling
			response = HttpConnectionService.doPost(json, URL);

		} catch (Exception e) {
			response = "";
		}
		return response;
	}

	/**
	 * Sends the device token, the fixed type "Android" and ApiConstant.DEVICE_ID, the same device
	 * fields the Facebook login sends.
	 */
	@Override
	public String logoutUser(String device_Token) {
		try {

			// Server URL
			String URL = ApiConstant.USER_LOGOUT_URL + ApiConstant.SESSION_KEY;

			// Getting JSON
			JSONObject json = new JSONObject();
			json.put("device_token", device_Token);
			json.put("device_type", "Android");
			json.put("device_id",ApiConstant.DEVICE_ID);

			// Connectivity Calling
			response = HttpConnectionService.doPost(json, URL);

		} catch (Exception e) {
			response = "";
		}
		return response;
	}

	/**
	 * Sends the challenge id in a JSON POST to the Facebook-share endpoint.
	 */
	@Override
	public String shareChallengeOnFb(String mChallenageId) {
		try {

			// Server URL
			String URL = ApiConstant.SHARE_CHALLENGE_ON_FB_URL
					+ ApiConstant.SESSION_KEY;

			// Getting JSON
			JSONObject json = new JSONObject();
			json.put("user_challenge_id", mChallenageId);
			Log.d("POST URL IS --------", URL);
			// Connectivity Calling
			response = HttpConnectionService.doPost(json, URL);
		} catch (Exception e) {
			response = "";
		}
		return response;
	}

	/**
	 * Reads the array by fixed position: 0 platform, 1 transaction_id, 2 amount, 3 currency, 4
	 * comment. An array with fewer than five entries throws ArrayIndexOutOfBoundsException and
	 * returns "".
	 */
	@Override
	public String addPoints(String mStrings[]) {
		try {

			// Server URL
			String URL = ApiConstant.ADD_POINTS_URL + ApiConstant.SESSION_KEY;

			// Getting JSON
			JSONObject json = new JSONObject();
			json.put("platform", mStrings[0]);
			json.put("transaction_id", mStrings[1]);
			json.put("amount", mStrings[2]);
			json.put("currency", mStrings[3]);
			json.put("comment", mStrings[4]);

			Log.d("POST URL IS --------", URL);
			// Connectivity Calling
			response = HttpConnectionService.doPost(json, URL);
		} catch (Exception e) {
			response = "";
		}
		return response;
	}

	/**
	 * mObjId is not read. The request always goes to the same fixed URL with the same user_id
	 * value, sent as a name-value pair through the two-argument execute.
	 */
	@Override
	public String testwebView(String mObjId) {
		try {

			// Server URL
			String URL = "http://demo-service.example/webservice/website_login/"
					+ 415;

			// Getting JSON
			JSONObject json = new JSONObject();
			json.put("user_id", "415");

			Log.d("POST URL IS --------", URL);
			// Connectivity Calling
			List<NameValuePair> nvp = new ArrayList<NameValuePair>();

			nvp.add(new BasicNameValuePair("user_id", "415"));

			response = HttpConnectionService.execute(URL, nvp);
		} catch (Exception e) {
			response = "";
		}
		return response;
	}

	/**
	 * Works the same way as userPhotoPost but uploads to the share-image URL.
	 */
	@Override
	public String shareImageSave(byte[] image_bytes) {
		try {

			// Server URL
			String URL = ApiConstant.UPLOAD_SHARE_IMAGE_URL
					+ ApiConstant.SESSION_KEY;

			// MultipartEntity for Multipart File Upload
			MultipartEntity multipartEntity = new MultipartEntity(
					HttpMultipartMode.BROWSER_COMPATIBLE);

			new StringBody(ApiConstant.SESSION_KEY);

			response = HttpConnectionService.executeMultipartPost(image_bytes,
					multipartEntity, URL);
		} catch (Exception e) {
			response = "";
		}
		return response;
	}

	/**
	 * Starts a second challenge with the sender's own answers and the target user id. If edited
	 * questions are present, it switches to the with-question URL and adds the encoded questions
	 * and their options, keyed from "1".
	 */
	@Override
	public String secondChallengeUserAnsPostNew(String mUserId,
			ArrayList<FbUserBean> fbBean, ArrayList<UpdateQuestionBean> aQuestionArraylist) {
		try {

			// Server URL
			String URL = ApiConstant.SECOND_CHALLENGE_START_URL
					+ ApiConstant.SESSION_KEY;

			JSONObject json_ans_arr = new JSONObject();
			String json_ansStr = "";
			String userAnswer = "";
			// An empty fbBean list sends an empty "user_answers" object. Unlike the other answer
			// posts, this method reads no challenge id from the list, so an empty list does not
			// throw.
			for (int i = 0; i < fbBean.size(); i++) {

				userAnswer = fbBean.get(i).getAnswer().trim();
				json_ansStr = getEncodedString(userAnswer);

				json_ans_arr.put(String.valueOf(i + 1), json_ansStr);
				
				
			}
			
			JSONObject json = new JSONObject();
			json.put("user_answers", json_ans_arr);
			json.put("target_users", mUserId);

			if (aQuestionArraylist.size() > 0) {
				URL = ApiConstant.SECOND_CHALLENGE_START_WITH_QUESTION_URL
						+ ApiConstant.SESSION_KEY;
				

				JSONObject json_Question_arr = new JSONObject();
				String json_QuestionStr = "";
				JSONObject json_Option_arr = new JSONObject();
				String  json_OptStr = "";
				
				for (int i = 0; i < aQuestionArraylist.size(); i++) {

					json_QuestionStr = aQuestionArraylist.get(i).getQuestion().trim();
					json_QuestionStr = getEncodedString(json_QuestionStr);

					json_Question_arr.put(String.valueOf(i + 1), json_QuestionStr);
					
					JSONArray mArray = new JSONArray();
					json_OptStr = "";
					// Every option is sent here, not just the first two as in fifthChallengeStart.
					// A question with no options gets "".
					for (int j = 0; j < aQuestionArraylist.get(i).getOptionStrings().length; j++) {
						mArray.put(aQuestionArraylist.get(i).getOptionStrings()[j]);
						
						// Each option is encoded before joining, so the separators stay literal
						// commas. For example, "Red" and "Dark blue" give "Red,Dark%20blue". An
						// empty first option, which encodes to "", makes the next option join
						// without a comma.
						if (json_OptStr.equalsIgnoreCase("")) {
							json_OptStr =  getEncodedString(aQuestionArraylist.get(i).getOptionStrings()[j]);
						} else {
							json_OptStr = json_OptStr + ","+  getEncodedString(aQuestionArraylist.get(i).getOptionStrings()[j]);
						}
						
						
					}
					
					json_Option_arr.put(String.valueOf(i + 1), json_OptStr);
					
					
					
				}

	
				json.put("user_questions", json_Question_arr);
				json.put("user_question_options", json_Option_arr);
				
			}

			Log.d("POST URL IS --------", URL);
			response = HttpConnectionService.doPost(json, URL);
			
		} catch (Exception e) {
			response = "";
		}
		return response;
	}

	/**
	 * mChallangeType "3" selects the third-challenge with-question URL, and any other value
	 * selects the first-challenge one. A null type throws and returns "". The body holds only the
	 * questions, each trimmed, encoded and keyed from "1".
	 */
	@Override
	public String startFirstChallengeWithQuestion(
			ArrayList<FbUserBean> aQuestionArraylist, String mChallangeType) {
		try {
			String URL = "";
			if (mChallangeType.equalsIgnoreCase("3")) {
				URL = ApiConstant.START_THIRD_CHALLENGE_WITH_QUESTION_URL
						+ ApiConstant.SESSION_KEY;
			} else {
				URL = ApiConstant.START_FIRST_CHALLENGE_WITH_QUESTION_URL
						+ ApiConstant.SESSION_KEY;
			}
			
			JSONObject json_question_arr = new JSONObject();
			String json_questionStr = "";
			String question = "";
			for (int i = 0; i < aQuestionArraylist.size(); i++) {

				question = aQuestionArraylist.get(i).getQuestion().trim();
				json_questionStr = getEncodedString(question);

				json_question_arr.put(String.valueOf(i + 1), json_questionStr);
				
			}

			JSONObject json = new JSONObject();
			json.put("user_questions", json_question_arr);

			Log.d("POST URL IS --------", URL);
			// Connectivity Calling
			response = HttpConnectionService.doPost(json, URL);
		} catch (Exception e) {
			response = "";
		}
		return response;
	}

	/**
	 * inc is used as the page in the URL path. For example, inc 3 gives
	 * NEWS_FEED_LOAD_MORE_GET_URL + "3?token=" + key. mFlag is not read.
	 */
	@Override
	public String loadMoreNewFeedItem(int inc, int mFlag) {
		try {

			// Server URL
			String URL = ApiConstant.NEWS_FEED_LOAD_MORE_GET_URL + inc + "?token="
					+ ApiConstant.SESSION_KEY;

			// URL Connectivity for GET Parameter
			response = HttpConnectionService.execute(URL);
		} catch (Exception e) {
			response = "";
		}
		return response;
	}
}
