/*
 * Turns JSON response strings into the app's model beans using org.json. Each method parses the
 * text into a JSONObject and treats a case-insensitive "status" of "success" as the signal to read
 * the "data" payload. It then copies keys into a fresh bean through its setters, mostly guarded by
 * has() checks, so absent keys leave the bean's defaults. The methods keep no instance state and
 * can be called in any order; the one shared effect is pnCounterGet writing the static
 * ApiConstant.PN_COUNTER. Failures come back as return values rather than exceptions: most methods
 * print the stack trace and return null, while userLoginResponse returns a FAILED bean. Four
 * methods repeat one routine for numeric-keyed "questions" objects: gather the keys, sort them as
 * integers, drop the lowest when there are more than ten, and read the values in that order.
 */
package com.cydevel.service;

import com.cydevel.constant.ApiConstant;
import com.cydevel.controller.Parse_Method_Interface;
import com.cydevel.model.ChallengeForMeBean;
import com.cydevel.model.FbUserBean;
import com.cydevel.model.FifthChallengeAnsBean;
import com.cydevel.model.LoginUser;
import com.cydevel.model.NewsFeedBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds no fields, so one instance can serve any number of calls and no method depends on
 * another's result; each takes the raw response text and returns a newly built object, null or a
 * count.
 */
public class  CommonMethodParsing implements Parse_Method_Interface {

	/**
	 * Builds a LoginUser in one of four outcomes. If data.user is present, the user fields are
	 * copied. If data has no user, the top-level message is copied along with image,
	 * user_challenge_id and is_correct from data. If there is no data, only the message is copied.
	 * A status other than "success" gives FAILED with the message. When the "status" key is
	 * absent, the bean comes back with no status or message set, which callers must tell apart
	 * from the other outcomes.
	 */
	@Override
	public LoginUser userLoginResponse(String response) {

		// The bean is created before the try so the catch block can still mark it FAILED and
		// return it; this method therefore never returns null.
		LoginUser login_modal = new LoginUser();
		try {
			JSONObject jsonObject = new JSONObject(response);
			if (jsonObject.has("status")) {
				if (jsonObject.getString("status").equalsIgnoreCase("success")) {

					if (jsonObject.has("data")) {
						JSONObject dataObject = jsonObject.getJSONObject("data");

						if (dataObject.has("user")) {
							JSONObject userObject = dataObject.getJSONObject("user");

							// SUCCESS is set before any field is read, so if a later read in this
							// branch throws, the catch overwrites it with FAILED.
							login_modal.setStatus(ApiConstant.SUCCESS);

							// Both "user" and "name" feed setUser_name; "name" is read later, so
							// when both are present its value wins, e.g. user "a" and name "b"
							// leave user_name "b".
							if (userObject.has("user"))
								login_modal.setUser_name(userObject.getString("user"));

							if (userObject.has("user_login_status"))
								login_modal.setUser_login_status(userObject.getString("user_login_status"));

							if (userObject.has("nickname"))
								login_modal.setNickname(userObject.getString("nickname"));

							if (userObject.has("name"))
								login_modal.setUser_name(userObject.getString("name"));

							if (userObject.has("email"))
								login_modal.setEmail(userObject.getString("email"));

							if (userObject.has("image"))
								login_modal.setImage(userObject.getString("image"));

							if (userObject.has("age"))
								login_modal.setAge(userObject.getString("age"));

							if (userObject.has("sessionkey"))
								login_modal.setSessionkey(userObject.getString("sessionkey"));

							if (userObject.has("user_challenge_id"))
								login_modal.setUser_challenge_id(userObject.getString("user_challenge_id"));

							// The "id" key goes to userId; user_challenge_id has its own key
							// above.
							if (userObject.has("id"))
								login_modal.setUserId(userObject.getString("id"));
						} else {

							// Without a "user" object the response still counts as a success
							// carrying a message. "message" is read with getString, which throws
							// when the key is missing, so such a response ends in the catch as
							// FAILED with SERVER_ERROR.
							login_modal.setStatus(ApiConstant.SUCCESS);
							login_modal.setMessage(jsonObject.getString("message"));

							// The top-level "image" is read first and data's "image" second, so
							// when both exist the data value overwrites it.
							if (jsonObject.has("image"))
								login_modal.setImage(jsonObject.getString("image"));

							if (jsonObject.has("data"))
							{
								// This is the same "data" object already held in dataObject,
								// fetched again to read the extra fields.
								JSONObject data = jsonObject.getJSONObject("data");

								if (data.has("user_challenge_id"))
									login_modal.setUser_challenge_id(data.getString("user_challenge_id"));

								if (data.has("image"))
									login_modal.setImage(data.getString("image"));

								if (data.has("is_correct"))
									login_modal.setIs_correct(data.getString("is_correct"));
							}
						}
					} else {
						// A success without "data" still needs a "message"; if it is absent the
						// call falls into the catch.
						login_modal.setStatus(ApiConstant.SUCCESS);
						login_modal.setMessage(jsonObject.getString("message"));
					}
				} else {
					login_modal.setStatus(ApiConstant.FAILED);
					// The server's message is passed through on failure; a failure with no message
					// becomes SERVER_ERROR instead.
					login_modal.setMessage(jsonObject.getString("message"));
				}
			}

		} catch (Exception e) {
			// Reached on unparsable text, a "data" or "user" that is not an object, or a missing
			// required "message". Fields set before the throw stay on the returned bean alongside
			// FAILED.
			e.printStackTrace();
			login_modal.setStatus(ApiConstant.FAILED);
			login_modal.setMessage(ApiConstant.SERVER_ERROR);
		}
		return login_modal;
	}

	/**
	 * Returns the challenges listed under data.challenges. A bean's dynamic questions and options
	 * are filled only when its is_dynamic_questions is "1". The result is an empty list when
	 * status is not "success" or data has no "challenges". It is null when anything throws,
	 * including a success without "data" or a non-numeric question key, so callers must handle
	 * both.
	 */
	@Override
	public ArrayList<ChallengeForMeBean> challengeForMeParse(String response) {
		ArrayList<ChallengeForMeBean> forMeBeanArrayList = new ArrayList<>();
		try
		{
			JSONObject jsonObject = new JSONObject(response);
			if(jsonObject.has("status") && jsonObject.getString("status").equalsIgnoreCase("success"))
			{
				JSONObject dataObject = jsonObject.getJSONObject("data");
				if(dataObject.has("challenges"))
				{
					JSONArray challengeArray = dataObject.getJSONArray("challenges");

					// The array is walked from last element to first, so the list comes out
					// reversed: challenges at indexes 0, 1, 2 are returned in the order 2, 1, 0.
					for(int i = challengeArray.length()-1;i>=0;i--)
					{
						// optionArray is created per challenge, so beans never share an option
						// list.
						ChallengeForMeBean challengeForMeBean = new ChallengeForMeBean();
						ArrayList<FbUserBean> optionArray = new ArrayList<FbUserBean>();

						JSONObject challengeObject = challengeArray.getJSONObject(i);

						if(challengeObject.has("user_challenge_answer_status"))
							challengeForMeBean.setUser_challenge_answer_status(challengeObject.getBoolean("user_challenge_answer_status"));
						if(challengeObject.has("judge_name"))
							challengeForMeBean.setJudge_name(challengeObject.getString("judge_name"));
						if(challengeObject.has("challenger_name"))
							challengeForMeBean.setChallenger_name(challengeObject.getString("challenger_name"));
						if(challengeObject.has("judge_image"))
							challengeForMeBean.setJudge_image(challengeObject.getString("judge_image"));
						if(challengeObject.has("challenger_image"))
							challengeForMeBean.setChallenger_image(challengeObject.getString("challenger_image"));
						if(challengeObject.has("user_challenge_id"))
							challengeForMeBean.setUser_challenge_id(challengeObject.getString("user_challenge_id"));
						if(challengeObject.has("challenge_date"))
							challengeForMeBean.setChallenge_date(challengeObject.getString("challenge_date"));
						if(challengeObject.has("challenge_status"))
							challengeForMeBean.setChallenge_status(challengeObject.getString("challenge_status"));
						if(challengeObject.has("challenge_id"))
							challengeForMeBean.setChallenge_id(challengeObject.getString("challenge_id"));
						if(challengeObject.has("user_type"))
							challengeForMeBean.setUser_type(challengeObject.getString("user_type"));

						// The bean is added before its questions and options are parsed; because
						// the list holds the same reference, the setters called below still show
						// up in the returned entry.
						forMeBeanArrayList.add(challengeForMeBean);
						/**
						 * parsing for dynamic challenge ans option
						 */
						String is_dynamic_questions = "";
						// is_dynamic_questions is declared inside the loop, so each challenge
						// starts from "" and a flag cannot carry over from an earlier one. Without
						// both "user_questions" and a flag of "1", question and option parsing is
						// skipped.
						if(challengeObject.has("user_questions"))
						{
							if(challengeObject.has("is_dynamic_questions"))
								is_dynamic_questions = challengeObject.getString("is_dynamic_questions");
							if(is_dynamic_questions.equalsIgnoreCase("1"))
							{
								JSONObject userQuestions = challengeObject.getJSONObject("user_questions");
								if(userQuestions.has("questions"))
								{
									JSONObject que_ans = userQuestions.getJSONObject("questions");
									// The keys are collected into a list because JSONObject gives
									// no guaranteed key order; sorting them fixes the order in
									// which question texts are stored.
									Iterator<String> keys = que_ans.keys();
									ArrayList<String> strings = new ArrayList<String>();
									ArrayList<String> keyList = new ArrayList<String>();
									while (keys.hasNext())
									{
										String currentDynamicKey = keys.next();
										keyList.add(currentDynamicKey);
									}

									// Keys are compared as integers, not strings, so "10" sorts
									// after "9" instead of before "2". A key that is not a decimal
									// integer makes Integer.valueOf throw, which discards the
									// whole result as null.
									Collections.sort(keyList, new Comparator<String>()
									{
										@Override
										public int compare(String lhs, String rhs) {
											return Integer.valueOf(lhs).compareTo(Integer.valueOf(rhs));
										}
									});
									// more than ten keys: drop the lowest-numbered one
									if (keyList.size() > 10)
										keyList.remove(0);

									// Reads question texts in sorted key order. With keys "0" to
									// "10" (eleven keys), "0" was removed and this loop reads "1"
									// to "10"; with twelve keys only one is dropped, so eleven
									// texts remain.
									for(int jj = 0; jj < keyList.size(); jj++)
									{
										String currentDynamicKey = keyList.get(jj);
										strings.add(que_ans.getString(currentDynamicKey));
									}

									// The flag is stored on the bean only when a "questions"
									// object exists, even though it was already checked to be "1".
									if (challengeObject.has("is_dynamic_questions"))
										challengeForMeBean.setIs_dynamic_questions(challengeObject.getString("is_dynamic_questions"));
									challengeForMeBean.setQuestionArray(strings);
								}
								// Options are parsed independently of questions, so a challenge
								// may end up with options and no questions, or the reverse.
								if(userQuestions.has("options"))
								{
									JSONObject options_ans = userQuestions.getJSONObject("options");
									Iterator<String> keys = options_ans.keys();
									ArrayList<String> keyList = new ArrayList<String>();

									while (keys.hasNext())
									{
										String currentDynamicKey = keys.next();
										keyList.add(currentDynamicKey);
									}

									// Option keys get the same numeric sort and single drop as
									// question keys, so when both objects use the same keys, the
									// n-th option bean lines up with the n-th question text.
									Collections.sort(keyList, new Comparator<String>()
									{
										@Override
										public int compare(String lhs, String rhs) {
											return Integer.valueOf(lhs).compareTo(Integer.valueOf(rhs));
										}
									});

									// more than ten keys: drop the lowest-numbered one
									if (keyList.size() > 10)
										keyList.remove(0);

									for(int jjj = 0;  jjj < keyList.size(); jjj++)
									{
										FbUserBean optionBean = new FbUserBean();
										String currentDynamicKey = keyList.get(jjj);

										// Each option key must map to a JSON object whose own keys
										// are numbered choices; a non-object value throws and
										// nulls the whole result.
										JSONObject optionItem = options_ans.getJSONObject(currentDynamicKey);
										Iterator<String> keys2 = optionItem.keys();

										ArrayList<String> secondKey = new ArrayList<String>();

										while (keys2.hasNext())
										{
											String currentDynamicKey2 = keys2.next();
											secondKey.add(currentDynamicKey2);
										}

										// The inner choice keys are sorted numerically as well,
										// but they are not capped at ten.
										Collections.sort(secondKey, new Comparator<String>()
										{
											@Override
											public int compare(String lhs, String rhs) {
												return Integer.valueOf(lhs).compareTo(Integer.valueOf(rhs));
											}
										});

										// The array always has five slots. Choices keyed "1", "2",
										// "3" fill slots 0 to 2 and leave 3 and 4 null. A sixth
										// choice writes to index 5, throws
										// ArrayIndexOutOfBoundsException and turns the whole
										// result into null.
										String[] strings = new String[5];

										for(int keyss = 0; keyss < secondKey.size(); keyss++)
										{
											String currentDynamic = secondKey.get(keyss);
											strings[keyss] = optionItem.getString(currentDynamic);
										}

										optionBean.setOptionStrings(strings);
										optionArray.add(optionBean);
									}
								}
							}
						}
						/**
						 * end dynamic q&a
						 */
						challengeForMeBean.setOptionList(optionArray);
					}
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
			// Null signals a parse failure and discards challenges already added; an empty list
			// instead means a valid response with nothing to show.
			forMeBeanArrayList = null;
		}
		return forMeBeanArrayList;
	}

	/**
	 * Builds one LoginUser per entry of data.friends in server order, with id stored as userId and
	 * name as user_name. Returns an empty list when status is not "success" or "friends" is
	 * absent. Returns null when a success lacks "data" or any entry fails to parse.
	 */
	@Override
	public ArrayList<LoginUser> getUserFriendsList(String response) {
		ArrayList<LoginUser> friendsList = new ArrayList<>();
		try
		{
			JSONObject jsonObject = new JSONObject(response);
			if(jsonObject.has("status") && jsonObject.getString("status").equalsIgnoreCase("success"))
			{
				JSONObject dataObject = jsonObject.getJSONObject("data");
				if(dataObject.has("friends"))
				{
					JSONArray friendArray = dataObject.getJSONArray("friends");
					for(int i = 0;i<friendArray.length();i++)
					{
						LoginUser chk_friends = new LoginUser();
						JSONObject friendObject = friendArray.getJSONObject(i);
						if(friendObject.has("id"))
							chk_friends.setUserId(friendObject.getString("id"));
						if(friendObject.has("name"))
							chk_friends.setUser_name(friendObject.getString("name"));
						if(friendObject.has("nickname"))
							chk_friends.setNickname(friendObject.getString("nickname"));
						if(friendObject.has("image"))
							chk_friends.setImage(friendObject.getString("image"));
						if(friendObject.has("user_challenge_id"))
							chk_friends.setUser_challenge_id(friendObject.getString("user_challenge_id"));
						friendsList.add(chk_friends);
					}
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
			friendsList = null;
		}
		return friendsList;
	}

	/**
	 * Builds one bean per entry of data.my_challenges in server order. Returns an empty list when
	 * status is not "success" or the array is absent, and null on any exception.
	 */
	@Override
	public ArrayList<ChallengeForMeBean> myChallengeGetResponse(String response) {
		ArrayList<ChallengeForMeBean> forMeBeanArrayList = new ArrayList<>();
		try
		{
			JSONObject jsonObject = new JSONObject(response);
			if(jsonObject.has("status") && jsonObject.getString("status").equalsIgnoreCase("success"))
			{
				JSONObject dataObject = jsonObject.getJSONObject("data");
				if(dataObject.has("my_challenges"))
				{

					JSONArray challengeArray = dataObject.getJSONArray("my_challenges");
					for(int i = 0;i< challengeArray.length();i++)
					{
						ChallengeForMeBean challenge = new ChallengeForMeBean();
						JSONObject challengeObject = challengeArray.getJSONObject(i);

						// total_challenges lives on the data object, not on each entry, so the
						// same count is copied onto every bean: three entries with
						// total_challenges "3" all carry "3".
						if(dataObject.has("total_challenges"))
							challenge.setTotal_challenges(dataObject.getString("total_challenges"));
						if(challengeObject.has("is_read"))
							challenge.setIs_read(challengeObject.getString("is_read"));
						if(challengeObject.has("challenge_time_interval"))
							challenge.setChallenge_time_interval(challengeObject.getString("challenge_time_interval"));
						if(challengeObject.has("current_server_time"))
							challenge.setCurrent_server_time(challengeObject.getString("current_server_time"));
						if(challengeObject.has("countdown_time"))
							challenge.setCountdown_time(challengeObject.getString("countdown_time"));
						if(challengeObject.has("id"))
							challenge.setId(challengeObject.getString("id"));
						if(challengeObject.has("challenge_id"))
							challenge.setChallenge_id(challengeObject.getString("challenge_id"));
						if(challengeObject.has("is_share_in_app"))
							challenge.setIs_share_in_app(challengeObject.getString("is_share_in_app"));
						if(challengeObject.has("is_share_in_facebook"))
							challenge.setIs_share_in_facebook(challengeObject.getString("is_share_in_facebook"));
						if(challengeObject.has("challenger_user_id"))
							challenge.setChallenger_user_id(challengeObject.getString("challenger_user_id"));
						if(challengeObject.has("challenge_date"))
							challenge.setChallenge_date(challengeObject.getString("challenge_date"));
						// The entry's own "status" lands in the bean's status, separate from the
						// response-level status checked above.
						if(challengeObject.has("status"))
							challenge.setStatus(challengeObject.getString("status"));
						if(challengeObject.has("created"))
							challenge.setCreated(challengeObject.getString("created"));
						if(challengeObject.has("modified"))
							challenge.setModified(challengeObject.getString("modified"));
						if(challengeObject.has("user_type"))
							challenge.setUser_type(challengeObject.getString("user_type"));
						if(challengeObject.has("judge_name"))
							challenge.setJudge_name(challengeObject.getString("judge_name"));
						// The key is_choose_best_answer is stored through
						// setIs_choose_best_answer_new, the same setter
						// myChallengesAnswerGetResponse fills.
						if(challengeObject.has("is_choose_best_answer"))
							challenge.setIs_choose_best_answer_new(challengeObject.getString("is_choose_best_answer"));

						forMeBeanArrayList.add(challenge);
					}

				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
			forMeBeanArrayList = null;
		}
		return forMeBeanArrayList;
	}

	/**
	 * Groups answers by question: each key of data.question_answers becomes one inner list of
	 * beans. The outer list is kept sorted with ChallengeForMeBean.CustomComparator. Dynamic
	 * questions and options are parsed once from data and attached to every answer bean. Returns
	 * an empty outer list when status is not "success" or there are no answers, and null on any
	 * exception.
	 */
	@Override
	public List<ArrayList<ChallengeForMeBean>> myChallengesAnswerGetResponse(String response)
	{
		ArrayList<ChallengeForMeBean> forMeBeanArrayList = new ArrayList<>();
		// This outer list is what gets returned; forMeBeanArrayList only holds the group currently
		// being built.
		List<ArrayList<ChallengeForMeBean>> questionAnswersesParent = new ArrayList<>();
		try {
			JSONObject jsonObject = new JSONObject(response);
			if (jsonObject.has("status") && jsonObject.getString("status").equalsIgnoreCase("success")) {
				JSONObject dataObject = jsonObject.getJSONObject("data");

				/**
				 * parsing for dynamic challenge ans option
				 */
				ArrayList<String> questionArray = new ArrayList<>();
				// These lists are shared: every bean built below points at the same instances, so
				// a change to one bean's question or option list shows on all of them.
				ArrayList<FbUserBean> optionArray = new ArrayList<>();
				String is_dynamic_questions = "";
				if(dataObject.has("user_questions"))
				{
					if(dataObject.has("is_dynamic_questions"))
						is_dynamic_questions = dataObject.getString("is_dynamic_questions");

					// When the flag is not "1", questionArray and optionArray stay empty, and the
					// flag ("" or the server value) is still copied onto each bean below.
					if(is_dynamic_questions.equalsIgnoreCase("1"))
					{
						questionArray = new ArrayList<>();
						JSONObject userQuestions = dataObject.getJSONObject("user_questions");
						if(userQuestions.has("questions"))
						{
							JSONObject que_ans = userQuestions.getJSONObject("questions");
							Iterator<String> keys = que_ans.keys();
							ArrayList<String> keyList = new ArrayList<String>();
							while (keys.hasNext())
							{
								String currentDynamicKey = keys.next();
								keyList.add(currentDynamicKey);
							}

							Collections.sort(keyList, new Comparator<String>()
							{
								@Override
								public int compare(String lhs, String rhs) {
									return Integer.valueOf(lhs).compareTo(Integer.valueOf(rhs));
								}
							});
							// more than ten keys: drop the lowest-numbered one
							if (keyList.size() > 10)
								keyList.remove(0);

							// Same sorted, capped read as in challengeForMeParse: eleven keys "0"
							// to "10" yield the texts for "1" to "10".
							for(int jj = 0; jj < keyList.size(); jj++)
							{
								String currentDynamicKey = keyList.get(jj);
								questionArray.add(que_ans.getString(currentDynamicKey));
							}

							if (dataObject.has("is_dynamic_questions"))
								is_dynamic_questions = dataObject.getString("is_dynamic_questions");
						}
						if(userQuestions.has("options"))
						{
							JSONObject options_ans = userQuestions.getJSONObject("options");
							Iterator<String> keys = options_ans.keys();
							ArrayList<String> keyList = new ArrayList<String>();

							while (keys.hasNext())
							{
								String currentDynamicKey = keys.next();
								keyList.add(currentDynamicKey);
							}

							Collections.sort(keyList, new Comparator<String>()
							{
								@Override
								public int compare(String lhs, String rhs) {
									return Integer.valueOf(lhs).compareTo(Integer.valueOf(rhs));
								}
							});

							// more than ten keys: drop the lowest-numbered one
							if (keyList.size() > 10)
								keyList.remove(0);

							for(int jjj = 0;  jjj < keyList.size(); jjj++)
							{
								FbUserBean optionBean = new FbUserBean();
								String currentDynamicKey = keyList.get(jjj);

								JSONObject optionItem = options_ans.getJSONObject(currentDynamicKey);
								Iterator<String> keys2 = optionItem.keys();

								ArrayList<String> secondKey = new ArrayList<String>();

								while (keys2.hasNext())
								{
									String currentDynamicKey2 = keys2.next();
									secondKey.add(currentDynamicKey2);
								}

								Collections.sort(secondKey, new Comparator<String>()
								{
									@Override
									public int compare(String lhs, String rhs) {
										return Integer.valueOf(lhs).compareTo(Integer.valueOf(rhs));
									}
								});

								// Five slots per option as in challengeForMeParse; more than five
								// choices throws and the whole result becomes null.
								String[] strings = new String[5];

								for(int keyss = 0; keyss < secondKey.size(); keyss++)
								{
									String currentDynamic = secondKey.get(keyss);
									strings[keyss] = optionItem.getString(currentDynamic);
								}

								optionBean.setOptionStrings(strings);
								optionArray.add(optionBean);
							}
						}
					}
				}
				/**
				 * end dynamic q&a
				 */

				if (dataObject.has("question_answers"))
				{
					JSONObject que_ans = dataObject.getJSONObject("question_answers");
					// An empty question_answers object skips grouping and leaves the outer list
					// empty.
					if (que_ans.length() > 0)
					{
						Iterator<String> keys = que_ans.keys();
						// Each answer key starts a new inner list, and the key is copied into
						// every bean of that group as key_value.
						while (keys.hasNext())
						{
							String currentDynamicKey = keys.next();
							JSONArray answerArray = que_ans.getJSONArray(currentDynamicKey);
							forMeBeanArrayList = new ArrayList<>();

							for (int i = 0; i < answerArray.length(); i++)
							{
								ChallengeForMeBean challengeForMeBean = new ChallengeForMeBean();

								JSONObject answerObject = answerArray.getJSONObject(i);

								// The group size is stored on each bean: a key with three answers
								// gives question_answers_size "3" on all three.
								challengeForMeBean.setQuestion_answers_size(String.valueOf(answerArray.length()));
								challengeForMeBean.setKey_value(currentDynamicKey);

								if (answerObject.has("id"))
									challengeForMeBean.setId(answerObject.getString("id"));
								if (answerObject.has("challenge_id"))
									challengeForMeBean.setChallenge_id(answerObject.getString("challenge_id"));
								if (answerObject.has("challenger_user_id"))
									challengeForMeBean.setChallenger_user_id(answerObject.getString("challenger_user_id"));
								if (answerObject.has("user_challenge_id"))
									challengeForMeBean.setUser_challenge_id(answerObject.getString("user_challenge_id"));
								if (answerObject.has("user_id"))
									challengeForMeBean.setUser_id(answerObject.getString("user_id"));
								if (answerObject.has("question_id"))
									challengeForMeBean.setQuestion_id(answerObject.getString("question_id"));
								if (answerObject.has("answer"))
									challengeForMeBean.setAnswer(answerObject.getString("answer"));
								if (answerObject.has("is_correct"))
								{
									challengeForMeBean.setIs_correct(answerObject.getString("is_correct"));
									String is_correctForChooseBestAns = "";
									String is_choose_best_answer_new = "";

									// Both "Yes" and "No" set is_correctForChooseBestAns to
									// "true", and any other value such as "Maybe" leaves it "".
									// Here "true" only means the answer has a Yes or No value.
									if (answerObject.getString("is_correct").equalsIgnoreCase("Yes"))
									{
										is_correctForChooseBestAns = "true";
									} else if (answerObject.getString("is_correct").equalsIgnoreCase("No"))
									{
										is_correctForChooseBestAns = "true";
									}

									// is_choose_best_answer is read from data without a has()
									// check whenever an answer has is_correct; if it is missing,
									// getString throws and the whole result becomes null. Only "1"
									// (ignoring case) is carried over, and other values leave "".
									if (dataObject.getString("is_choose_best_answer").equalsIgnoreCase("1"))
									{
										is_choose_best_answer_new = "1";
									}

									challengeForMeBean.setIs_correctForChooseBestAns(is_correctForChooseBestAns);

									challengeForMeBean.setIs_choose_best_answer_new(is_choose_best_answer_new);
								}
								if (answerObject.has("user_name"))
									challengeForMeBean.setUser_name(answerObject.getString("user_name"));
								if (answerObject.has("user_image"))
									challengeForMeBean.setUser_image(answerObject.getString("user_image"));
								if (answerObject.has("user_answer_id"))
									challengeForMeBean.setUser_answer_id(answerObject.getString("user_answer_id"));

								// Every bean receives the shared questionArray and optionArray
								// built above, not copies.
								challengeForMeBean.setUpdateQuestionList(questionArray);
								challengeForMeBean.setIs_dynamic_questions(is_dynamic_questions);
								challengeForMeBean.setOptionList(optionArray);

								forMeBeanArrayList.add(challengeForMeBean);
							}

							questionAnswersesParent.add(forMeBeanArrayList);

							// The outer list is re-sorted after each group is added, so it is in
							// comparator order at every step and at return; the key order from
							// keys() does not survive.
							if (questionAnswersesParent.size() > 0)
								Collections.sort(questionAnswersesParent, new ChallengeForMeBean().new CustomComparator());
						}
					}
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
			// Null drops any groups already built.
			questionAnswersesParent = null;
		}
		return questionAnswersesParent;
	}

	/**
	 * Builds a FifthChallengeAnsBean from data. It holds two summary strings and the "yes" and
	 * "no" answer maps keyed "1" to "10". When the challenge is flagged dynamic, it also holds the
	 * sorted question texts. A non-success status or missing data returns a bean with nothing set,
	 * not null; null comes only from an exception.
	 */
	@Override
	public FifthChallengeAnsBean parseFifthChallengeAns(String response) {
		FifthChallengeAnsBean fifthChallengeAnsBean = new FifthChallengeAnsBean();

		try
		{
			JSONObject jsonObject = new JSONObject(response);
			if (jsonObject.has("status") && jsonObject.getString("status").equalsIgnoreCase("success"))
			{
				if (jsonObject.has("data"))
				{
					JSONObject dataObject = jsonObject.getJSONObject("data");
					if (dataObject.has("acceptedChallengeUsers"))
						fifthChallengeAnsBean.setAcceptedChallengeUsers(dataObject.getString("acceptedChallengeUsers"));
					if (dataObject.has("user_challenge_answers"))
						fifthChallengeAnsBean.setUser_challenge_answers(dataObject.getString("user_challenge_answers"));
					if (dataObject.has("user_answers_yes"))
					{
						// UserAnswersYes is a non-static inner class and needs an enclosing
						// FifthChallengeAnsBean, so a throwaway instance supplies one. The result
						// is attached to the returned bean through setYesBean.
						FifthChallengeAnsBean.UserAnswersYes yesBean = new FifthChallengeAnsBean().new UserAnswersYes();
						JSONObject que_ans = dataObject.getJSONObject("user_answers_yes");
						// Only keys "1" through "10" are read; other keys are ignored and a
						// missing key leaves that slot unset.
						if (que_ans.has("1"))
							yesBean.set_1(que_ans.getString("1"));
						if (que_ans.has("2"))
							yesBean.set_2(que_ans.getString("2"));
						if (que_ans.has("3"))
							yesBean.set_3(que_ans.getString("3"));
						if (que_ans.has("4"))
							yesBean.set_4(que_ans.getString("4"));
						if (que_ans.has("5"))
							yesBean.set_5(que_ans.getString("5"));
						if (que_ans.has("6"))
							yesBean.set_6(que_ans.getString("6"));
						if (que_ans.has("7"))
							yesBean.set_7(que_ans.getString("7"));
						if (que_ans.has("8"))
							yesBean.set_8(que_ans.getString("8"));
						if (que_ans.has("9"))
							yesBean.set_9(que_ans.getString("9"));
						if (que_ans.has("10"))
							yesBean.set_10(que_ans.getString("10"));

						fifthChallengeAnsBean.setYesBean(yesBean);
					}
					if (dataObject.has("user_answers_no"))
					{
						// Built the same way as the yes bean, on its own throwaway enclosing
						// instance.
						FifthChallengeAnsBean.UserAnswersNo noBean = new FifthChallengeAnsBean().new UserAnswersNo();
						JSONObject que_ans = dataObject.getJSONObject("user_answers_no");

						if (que_ans.has("1"))
							noBean.set_1(que_ans.getString("1"));
						if (que_ans.has("2"))
							noBean.set_2(que_ans.getString("2"));
						if (que_ans.has("3"))
							noBean.set_3(que_ans.getString("3"));
						if (que_ans.has("4"))
							noBean.set_4(que_ans.getString("4"));
						if (que_ans.has("5"))
							noBean.set_5(que_ans.getString("5"));
						if (que_ans.has("6"))
							noBean.set_6(que_ans.getString("6"));
						if (que_ans.has("7"))
							noBean.set_7(que_ans.getString("7"));
						if (que_ans.has("8"))
							noBean.set_8(que_ans.getString("8"));
						if (que_ans.has("9"))
							noBean.set_9(que_ans.getString("9"));
						if (que_ans.has("10"))
							noBean.set_10(que_ans.getString("10"));

						fifthChallengeAnsBean.setNoBean(noBean);
					}

					String is_dynamic_questions = "";

					if (dataObject.has("is_dynamic_questions"))
						is_dynamic_questions = dataObject.getString("is_dynamic_questions");

					// A flag of "1" requires data.user_questions; if it is missing, getJSONObject
					// throws and the method returns null. Only "questions" is parsed here, and any
					// "options" object is ignored.
					if(is_dynamic_questions.equalsIgnoreCase("1"))
					{
						fifthChallengeAnsBean.setIs_dynamic_questions(is_dynamic_questions);

						ArrayList<String> questionArray = new ArrayList<>();

						JSONObject userQuestions = dataObject.getJSONObject("user_questions");

						if(userQuestions.has("questions"))
						{
							JSONObject que_ans = userQuestions.getJSONObject("questions");
							Iterator<String> keys = que_ans.keys();
							ArrayList<String> keyList = new ArrayList<String>();
							while (keys.hasNext())
							{
								String currentDynamicKey = keys.next();
								keyList.add(currentDynamicKey);
							}

							Collections.sort(keyList, new Comparator<String>()
							{
								@Override
								public int compare(String lhs, String rhs) {
									return Integer.valueOf(lhs).compareTo(Integer.valueOf(rhs));
								}
							});

							// more than ten keys: drop the lowest-numbered one
							if (keyList.size() > 10)
								keyList.remove(0);

							// Sorted numerically with the lowest key dropped past ten, as in the
							// other parsers.
							for(int jj = 0; jj < keyList.size(); jj++)
							{
								String currentDynamicKey = keyList.get(jj);
								questionArray.add(que_ans.getString(currentDynamicKey));
							}

							fifthChallengeAnsBean.setUpdatedQuestion(questionArray);

						}
					}

				}
			}

		}
		catch (Exception e)
		{
			e.printStackTrace();
			// Null discards the partially filled bean.
			fifthChallengeAnsBean = null;
		}
		return fifthChallengeAnsBean;
	}

	/**
	 * Builds one FbUserBean per entry of data.friends, storing id, name, image and points through
	 * the point_ setters. Returns an empty list when status is not "success" or "friends" is
	 * absent, and null on any exception.
	 */
	@Override
	public ArrayList<FbUserBean> getFriendPointList(String response) {
		ArrayList<FbUserBean> pointList = new ArrayList<>();
		try
		{
			JSONObject jsonObject = new JSONObject(response);
			if(jsonObject.has("status") && jsonObject.getString("status").equalsIgnoreCase("success"))
			{
				JSONObject dataObject = jsonObject.getJSONObject("data");
				if(dataObject.has("friends"))
				{
					JSONArray friendArray = dataObject.getJSONArray("friends");
					for(int i = 0;i<friendArray.length();i++)
					{
						FbUserBean pointBean = new FbUserBean();
						JSONObject friendObject = friendArray.getJSONObject(i);
						if(friendObject.has("id"))
							pointBean.setPoint_Id(friendObject.getString("id"));
						if(friendObject.has("name"))
							pointBean.setPoint_name(friendObject.getString("name"));
						if(friendObject.has("image"))
							pointBean.setPoint_image(friendObject.getString("image"));
						if(friendObject.has("points"))
							pointBean.setPoint_point(friendObject.getString("points"));
						pointList.add(pointBean);
					}
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
			pointList = null;
		}
		return pointList;
	}

	/**
	 * Builds the news feed from a "data" array, one NewsFeedBean per element in server order. An
	 * item is filled only when it has "user_questions". Its answers are grouped per question key,
	 * and the way correctness is flagged depends on challenge_id. A non-success status or a parse
	 * failure gives null; an empty list only comes from an empty data array.
	 */
	@Override
	public ArrayList<NewsFeedBean> getNewsFeeds(String response) {
		ArrayList<NewsFeedBean> newsFeeds = new ArrayList<>();
		try
		{
			JSONObject jsonObject = new JSONObject(response);
			if(jsonObject.has("status") && jsonObject.getString("status").equalsIgnoreCase("success"))
			{
				// Here "data" must be an array; getJSONArray throws if it is missing or not an
				// array, and the catch turns that into null.
				JSONArray newsArray = jsonObject.getJSONArray("data");
				if(newsArray != null)
				{
					for(int i = 0;i<newsArray.length();i++)
					{
						NewsFeedBean newsFeedBean = new NewsFeedBean();
						JSONObject newsItem = newsArray.getJSONObject(i);

						String is_dynamic_questions = "";
						// Items without "user_questions" skip all parsing but are still added
						// below as empty NewsFeedBeans, so the list length matches the data array.
						if(newsItem.has("user_questions"))
						{
							// total_challenges is read from the top-level response, not from the
							// item, and copied onto each filled item.
							if(jsonObject.has("total_challenges"))
								newsFeedBean.setTotalchallengeCount(jsonObject.getString("total_challenges"));

							if(newsItem.has("is_dynamic_questions"))
							{
								is_dynamic_questions = newsItem.getString("is_dynamic_questions");
								newsFeedBean.setIs_dynamic_questions(newsItem.getString("is_dynamic_questions"));
							}

							if(newsItem.has("is_share_in_facebook"))
								newsFeedBean.setIs_share_in_facebook(newsItem.getString("is_share_in_facebook"));
							if(newsItem.has("is_share_in_app"))
								newsFeedBean.setIs_share_in_app(newsItem.getString("is_share_in_app"));

							if (newsItem.has("total_likes"))
								newsFeedBean.setTotal_likes(newsItem.getString("total_likes"));
							if (newsItem.has("total_comments"))
								newsFeedBean.setTotal_comments(newsItem.getString("total_comments"));

							// The name and image set here are replaced by challenger_user's name
							// and image when that object exists, because it is read afterwards.
							if(newsItem.has("name"))
								newsFeedBean.setName(newsItem.getString("name"));
							if(newsItem.has("image"))
								newsFeedBean.setImage(newsItem.getString("image"));
							if(newsItem.has("challenge_date"))
								newsFeedBean.setChallenge_date(newsItem.getString("challenge_date"));
							if(newsItem.has("is_user_like"))
								newsFeedBean.setIs_user_like(newsItem.getBoolean("is_user_like"));
							if(newsItem.has("complete_date"))
								newsFeedBean.setComplete_date(newsItem.getString("complete_date"));

							if(newsItem.has("challenge_id"))
								newsFeedBean.setChallenge_id(newsItem.getString("challenge_id"));
							// challenger_user_id and user_challenge_id both go to
							// setUser_challenge_id; when both are present the later
							// user_challenge_id wins.
							if(newsItem.has("challenger_user_id"))
								newsFeedBean.setUser_challenge_id(newsItem.getString("challenger_user_id"));
							if(newsItem.has("user_challenge_id"))
								newsFeedBean.setUser_challenge_id(newsItem.getString("user_challenge_id"));

							if(newsItem.has("challenger_user"))
							{
								JSONObject challengerUser = newsItem.getJSONObject("challenger_user");
								if(challengerUser.has("name"))
									newsFeedBean.setName(challengerUser.getString("name"));
								if(challengerUser.has("image"))
									newsFeedBean.setImage(challengerUser.getString("image"));
							}
							if(newsItem.has("question_answers"))
							{
								// challenge_id picks one of three branches: "2", "1" or anything
								// else. It is read without a has() check, so an item with
								// question_answers but no challenge_id throws and the whole feed
								// becomes null. optJSONObject returns null when question_answers
								// is not an object, for example an array, and then no branch runs.
								if(newsItem.getString("challenge_id").equalsIgnoreCase("2")
										&& (newsItem.optJSONObject("question_answers") != null))
								{

									JSONObject que_ans = newsItem.getJSONObject("question_answers");
									// Each key becomes one inner list. The outer list is re-sorted
									// with NewsFeedBean.CustomComparator after every group, so its
									// final order is the comparator's.
									Iterator<String> keys = que_ans.keys();
									List<ArrayList<NewsFeedBean>> questionAnswersesParent = new ArrayList<>();
									while (keys.hasNext())
									{
										String currentDynamicKey = keys.next();
										JSONArray answerArray = que_ans.getJSONArray(currentDynamicKey);
										ArrayList<NewsFeedBean> questionAnswersesArray = new ArrayList<>();
										for(int j = 0;j<answerArray.length();j++)
										{
											NewsFeedBean feedBean = new NewsFeedBean();
											JSONObject answerObject = answerArray.getJSONObject(j);

											feedBean.setKey_value(currentDynamicKey);

											if(answerObject.has("user_challenge_id"))
												feedBean.setUser_challenge_id(answerObject.getString("user_challenge_id"));
											if(answerObject.has("user_id"))
												feedBean.setUser_id(answerObject.getString("user_id"));
											if(answerObject.has("question_id"))
												feedBean.setQuestion_id(answerObject.getString("question_id"));
											if(answerObject.has("answer"))
												feedBean.setAnswer(answerObject.getString("answer"));
											if(answerObject.has("is_correct"))
											{
												feedBean.setIs_correct(answerObject.getString("is_correct"));
												String is_correctForChooseBestAns = "";

												// In the "2" branch both "Yes" and "No" give "true";
												// any other value leaves "".
												if (answerObject.getString("is_correct").equalsIgnoreCase("Yes"))
												{
													is_correctForChooseBestAns = "true";
												} else if (answerObject.getString("is_correct").equalsIgnoreCase("No"))
												{
													is_correctForChooseBestAns = "true";
												}

												feedBean.setIs_correctForChooseBestAns(is_correctForChooseBestAns);
											}
											if(answerObject.has("user_name"))
												feedBean.setUser_name(answerObject.getString("user_name"));
											if(answerObject.has("user_image"))
												feedBean.setUser_image(answerObject.getString("user_image"));
											if(answerObject.has("user_answer_id"))
												feedBean.setUser_answer_id(answerObject.getString("user_answer_id"));

											questionAnswersesArray.add(feedBean);
										}

										questionAnswersesParent.add(questionAnswersesArray);
										if (questionAnswersesParent.size() > 0)
											Collections.sort(questionAnswersesParent, new NewsFeedBean().new CustomComparator());

									}
									newsFeedBean.setQuestionAnswerses(questionAnswersesParent);
								}
								else if (newsItem.getString("challenge_id").equalsIgnoreCase("1")
										&& (newsItem.optJSONObject("question_answers") != null))
								{

									JSONObject que_ans = newsItem.getJSONObject("question_answers");
									Iterator<String> keys = que_ans.keys();
									List<ArrayList<NewsFeedBean>> questionAnswersesParent = new ArrayList<>();
									while (keys.hasNext())
									{
										String currentDynamicKey = keys.next();
										JSONArray answerArray = que_ans.getJSONArray(currentDynamicKey);
										ArrayList<NewsFeedBean> questionAnswersesArray = new ArrayList<>();
										for(int j = 0;j<answerArray.length();j++)
										{
											NewsFeedBean feedBean = new NewsFeedBean();
											JSONObject answerObject = answerArray.getJSONObject(j);

											feedBean.setKey_value(currentDynamicKey);

											if(answerObject.has("user_challenge_id"))
												feedBean.setUser_challenge_id(answerObject.getString("user_challenge_id"));
											if(answerObject.has("user_id"))
												feedBean.setUser_id(answerObject.getString("user_id"));
											if(answerObject.has("question_id"))
												feedBean.setQuestion_id(answerObject.getString("question_id"));
											if(answerObject.has("answer"))
												feedBean.setAnswer(answerObject.getString("answer"));
											if(answerObject.has("is_correct"))
											{
												feedBean.setIs_correct(answerObject.getString("is_correct"));
												String is_correctForChooseBestAns = "";

												// The "1" branch differs: only "Yes" gives "true",
												// while "No" and every other value give "false";
												// answers "Yes", "No", "" yield "true", "false",
												// "false".
												if (answerObject.getString("is_correct").equalsIgnoreCase("Yes"))
												{
													is_correctForChooseBestAns = "true";
												} else if (answerObject.getString("is_correct").equalsIgnoreCase("No"))
												{
													is_correctForChooseBestAns = "false";
												}
												else
												{
													is_correctForChooseBestAns = "false";
												}

												feedBean.setIs_correctForChooseBestAns(is_correctForChooseBestAns);
											}
											if(answerObject.has("user_name"))
												feedBean.setUser_name(answerObject.getString("user_name"));
											if(answerObject.has("user_image"))
												feedBean.setUser_image(answerObject.getString("user_image"));
											if(answerObject.has("user_answer_id"))
												feedBean.setUser_answer_id(answerObject.getString("user_answer_id"));

											questionAnswersesArray.add(feedBean);
										}

										// Only this branch also sorts each group internally with
										// CustomComparatorForYes before adding it.
										if (questionAnswersesArray.size() > 0)
											Collections.sort(questionAnswersesArray, new NewsFeedBean().new CustomComparatorForYes());

										questionAnswersesParent.add(questionAnswersesArray);
										if (questionAnswersesParent.size() > 0)
											Collections.sort(questionAnswersesParent, new NewsFeedBean().new CustomComparator());

									}
									newsFeedBean.setQuestionAnswerses(questionAnswersesParent);
								}
								else if(newsItem.optJSONObject("question_answers") != null)
								{
									// For any other challenge id, the answers follow the "2"
									// rules: "Yes" and "No" both give "true".
									JSONObject que_ans = newsItem.getJSONObject("question_answers");
									Iterator<String> keys = que_ans.keys();
									List<ArrayList<NewsFeedBean>> questionAnswersesParent = new ArrayList<>();
									while (keys.hasNext())
									{
										String currentDynamicKey = keys.next();
										JSONArray answerArray = que_ans.getJSONArray(currentDynamicKey);
										ArrayList<NewsFeedBean> questionAnswersesArray = new ArrayList<>();
										for(int j = 0;j<answerArray.length();j++)
										{
											NewsFeedBean feedBean = new NewsFeedBean();
											JSONObject answerObject = answerArray.getJSONObject(j);

											feedBean.setKey_value(currentDynamicKey);

											if(answerObject.has("user_challenge_id"))
												feedBean.setUser_challenge_id(answerObject.getString("user_challenge_id"));
											if(answerObject.has("user_id"))
												feedBean.setUser_id(answerObject.getString("user_id"));
											if(answerObject.has("question_id"))
												feedBean.setQuestion_id(answerObject.getString("question_id"));
											if(answerObject.has("answer"))
												feedBean.setAnswer(answerObject.getString("answer"));
											if(answerObject.has("is_correct"))
											{
												feedBean.setIs_correct(answerObject.getString("is_correct"));
												String is_correctForChooseBestAns = "";

												if (answerObject.getString("is_correct").equalsIgnoreCase("Yes"))
												{
													is_correctForChooseBestAns = "true";
												} else if (answerObject.getString("is_correct").equalsIgnoreCase("No"))
												{
													is_correctForChooseBestAns = "true";
												}

												feedBean.setIs_correctForChooseBestAns(is_correctForChooseBestAns);
											}
											if(answerObject.has("user_name"))
												feedBean.setUser_name(answerObject.getString("user_name"));
											if(answerObject.has("user_image"))
												feedBean.setUser_image(answerObject.getString("user_image"));
											if(answerObject.has("user_answer_id"))
												feedBean.setUser_answer_id(answerObject.getString("user_answer_id"));

											questionAnswersesArray.add(feedBean);
										}
										questionAnswersesParent.add(questionAnswersesArray);
										if (questionAnswersesParent.size() > 0)
											Collections.sort(questionAnswersesParent, new NewsFeedBean().new CustomComparator());
									}
									newsFeedBean.setQuestionAnswerses(questionAnswersesParent);
								}
							}
							// When user_answers_yes parses, a list is always set on the bean, but
							// it only gets an entry when challenge_id is "5"; other challenges get
							// an empty list. challenge_id is again required here.
							if(newsItem.has("user_answers_yes"))
							{
								ArrayList<NewsFeedBean.UserAnswersYesFifthChallenge> userAnswersYesFifthChallenges = new ArrayList<>();
								JSONObject que_ans = newsItem.getJSONObject("user_answers_yes");

								if(newsItem.getString("challenge_id").equalsIgnoreCase("5"))
								{
									NewsFeedBean.UserAnswersYesFifthChallenge yesBean = new NewsFeedBean().new UserAnswersYesFifthChallenge();
									// As in parseFifthChallengeAns, only keys "1" to "10" are
									// read.
									if (que_ans.has("1"))
										yesBean.set_1(que_ans.getString("1"));
									if (que_ans.has("2"))
										yesBean.set_2(que_ans.getString("2"));
									if (que_ans.has("3"))
										yesBean.set_3(que_ans.getString("3"));
									if (que_ans.has("4"))
										yesBean.set_4(que_ans.getString("4"));
									if (que_ans.has("5"))
										yesBean.set_5(que_ans.getString("5"));
									if (que_ans.has("6"))
										yesBean.set_6(que_ans.getString("6"));
									if (que_ans.has("7"))
										yesBean.set_7(que_ans.getString("7"));
									if (que_ans.has("8"))
										yesBean.set_8(que_ans.getString("8"));
									if (que_ans.has("9"))
										yesBean.set_9(que_ans.getString("9"));
									if (que_ans.has("10"))
										yesBean.set_10(que_ans.getString("10"));

									userAnswersYesFifthChallenges.add(yesBean);

								}

								newsFeedBean.setAnswersYesFifthChallenges(userAnswersYesFifthChallenges);
							}

							// This inner try keeps a bad target_users entry from failing the whole
							// feed: the error is printed and the item continues. The list is
							// attached only after the loop finishes, so a failure leaves target
							// users unset rather than partly filled.
							try
							{
								if(newsItem.has("target_users"))
								{
									JSONArray targetArray = newsItem.getJSONArray("target_users");
									ArrayList<NewsFeedBean.TargetUsers> targetUserses = new ArrayList<>();
									for (int j = 0; j < targetArray.length(); j++)
									{
										NewsFeedBean.TargetUsers targetUser = new NewsFeedBean().new TargetUsers();
										JSONObject targetObject = targetArray.getJSONObject(j);
										if (targetObject.has("name"))
											targetUser.setTarget_name(targetObject.getString("name"));
										if (targetObject.has("image"))
											targetUser.setTarget_image(targetObject.getString("image"));
										if (targetObject.has("user_type"))
											targetUser.setTarget_user_type(targetObject.getString("user_type"));

										targetUserses.add(targetUser);
									}
									newsFeedBean.setTargetUserses(targetUserses);
								}
							}
							catch (Exception e)
							{
								e.printStackTrace();
							}
							// user_questions is known to exist here, since this sits inside the
							// has("user_questions") block. Only "questions" is parsed for feed
							// items; options are not.
							if(is_dynamic_questions.equalsIgnoreCase("1"))
							{
								JSONObject userQuestions = newsItem.getJSONObject("user_questions");
								if(userQuestions.has("questions"))
								{
									JSONObject que_ans = userQuestions.getJSONObject("questions");
									Iterator<String> keys = que_ans.keys();
									ArrayList<String> strings = new ArrayList<String>();
									ArrayList<String> keyList = new ArrayList<String>();
									while (keys.hasNext())
									{
										String currentDynamicKey = keys.next();
										keyList.add(currentDynamicKey);
									}

									Collections.sort(keyList, new Comparator<String>()
									{
										@Override
										public int compare(String lhs, String rhs) {
											return Integer.valueOf(lhs).compareTo(Integer.valueOf(rhs));
										}
									});
									// more than ten keys: drop the lowest-numbered one
									if (keyList.size() > 10)
										keyList.remove(0);

									// Same numeric sort and single drop past ten as the other
									// parsers.
									for(int jj = 0; jj < keyList.size(); jj++)
									{
										String currentDynamicKey = keyList.get(jj);
										strings.add(que_ans.getString(currentDynamicKey));
									}

									newsFeedBean.setUpdateQuestionList(strings);

								}
							}
						}

						// Added for each element, whether or not it was filled.
						newsFeeds.add(newsFeedBean);
					}
				}
				else newsFeeds = null;
			}
			else newsFeeds = null;
		}
		catch (Exception e)
		{
			// Null discards all items already parsed.
			e.printStackTrace();
			newsFeeds = null;
		}
		return newsFeeds;
	}

	/**
	 * Builds one LoginUser per entry of data.comments, each marked SUCCESS, with "name" overriding
	 * "user" for user_name and the text held in user_comment. Reading the comments array is the
	 * only path to a non-null result. A missing "comments" or "data", a non-success status and any
	 * exception all give null.
	 */
	@Override
	public ArrayList<LoginUser> getCommentList(String response) {
		ArrayList<LoginUser> loginUserArrayList = new ArrayList<>();
		try
		{
			JSONObject jsonObject = new JSONObject(response);
			if (jsonObject.has("status") && jsonObject.getString("status").equalsIgnoreCase("success"))
			{
				if (jsonObject.has("data"))
				{
					JSONObject dataObject = jsonObject.getJSONObject("data");
					if (dataObject.has("comments")) {
						JSONArray commentArray = dataObject.getJSONArray("comments");
						for (int i = 0; i < commentArray.length(); i++)
						{

							JSONObject commentObject = commentArray.getJSONObject(i);

							LoginUser comment_Modal = new LoginUser();

							comment_Modal.setStatus(ApiConstant.SUCCESS);
							if (commentObject.has("user"))
								comment_Modal.setUser_name(commentObject.getString("user"));
							if (commentObject.has("nickname"))
								comment_Modal.setNickname(commentObject.getString("nickname"));
							if (commentObject.has("name"))
								comment_Modal.setUser_name(commentObject.getString("name"));
							if (commentObject.has("image"))
								comment_Modal.setImage(commentObject.getString("image"));
							if (commentObject.has("age"))
								comment_Modal.setAge(commentObject.getString("age"));
							if (commentObject.has("sessionkey"))
								comment_Modal.setSessionkey(commentObject.getString("sessionkey"));
							if (commentObject.has("user_challenge_id"))
								comment_Modal.setUser_challenge_id(commentObject.getString("user_challenge_id"));
							if (commentObject.has("id"))
								comment_Modal.setUserId(commentObject.getString("id"));

							if (commentObject.has("user_comment"))
								comment_Modal.setUser_comment(commentObject.getString("user_comment"));

							loginUserArrayList.add(comment_Modal);
						}
						// Returning here skips the fall-through below; an empty comments array
						// yields an empty list.
						return loginUserArrayList;
					}
					else
						return null;

				}
				else
					loginUserArrayList = null;
			}
			else
				loginUserArrayList = null;
		}
		catch (Exception e)
		{
			e.printStackTrace();
			loginUserArrayList = null;
		}
		return loginUserArrayList;
	}

	/**
	 * Returns a FbUserBean filled from data.user with the achievement fields: identity, points,
	 * and the correct, share and wrong-answer totals. Returns null when status is not "success",
	 * data or user is missing, or parsing throws. Unlike the other parsers, this catch returns
	 * null without printing the stack trace.
	 */
	@Override
	public FbUserBean getAchievement(String response)
	{

		FbUserBean achievementBean = new FbUserBean();
		try
		{
			JSONObject jsonObject = new JSONObject(response);
			if (jsonObject.has("status") && jsonObject.getString("status").equalsIgnoreCase("success"))
			{
				if (jsonObject.has("data"))
				{
					JSONObject dataObject = jsonObject.getJSONObject("data");
					if (dataObject.has("user"))
					{
						JSONObject userObject = dataObject.getJSONObject("user");

						if (userObject.has("id"))
							achievementBean.setAchievement_id(userObject.getString("id"));
						if (userObject.has("name"))
							achievementBean.setAchievement_name(userObject.getString("name"));
						if (userObject.has("image"))
							achievementBean.setAchievement_image(userObject.getString("image"));
						if (userObject.has("nickname"))
							achievementBean.setAchievement_nickname(userObject.getString("nickname"));

						if (userObject.has("points"))
							achievementBean.setAchievement_points(userObject.getString("points"));
						if (userObject.has("total_correct_answers"))
							achievementBean.setAchievement_total_correct_answers(userObject.getString("total_correct_answers"));

						if (userObject.has("total_correct_answers_points"))
							achievementBean.setAchievement_total_correct_answers_points(userObject.getString("total_correct_answers_points"));
						if (userObject.has("total_share_challenge_points"))
							achievementBean.setAchievement_total_share_challenge_points(userObject.getString("total_share_challenge_points"));
						if (userObject.has("total_wrong_answers_points"))
							achievementBean.setAchievement_total_wrong_answers_points(userObject.getString("total_wrong_answers_points"));

						return achievementBean;
					}
					else
						return null;
				}
				else
					return null;
			}
			else
				return null;
		}
		catch (Exception e)
		{
			return null;
		}
	}

	/**
	 * Returns the number of entries in data.challenges and stores it in the static
	 * ApiConstant.PN_COUNTER; four challenges return 4 and set the counter to 4. An "error" status
	 * whose message equals "There is no challenge available." (ignoring case) resets the counter
	 * to 0. Any other outcome leaves the counter unchanged.
	 */
	@Override
	public int pnCounterGet(String response) {
		// 0 is returned alike for no challenges, a non-success status and an exception, so the
		// return value alone cannot tell these apart.
		int lengthChallenge = 0;
		try {
			JSONObject jsonObject = new JSONObject(response);
			if (jsonObject.has("status")) {
				if (jsonObject.getString("status").equalsIgnoreCase("success")) {
					// A success without "data" throws here; the catch only prints, so the method
					// returns 0 and PN_COUNTER keeps its previous value.
					JSONObject dataObject = jsonObject.getJSONObject("data");
					if (dataObject.has("challenges")) {
						JSONArray challengeArray = dataObject.getJSONArray("challenges");

						lengthChallenge = challengeArray.length();
						ApiConstant.PN_COUNTER = lengthChallenge;
					}
				}
				else  if (jsonObject.getString("status").equalsIgnoreCase("error"))
				{
					if(jsonObject.has("message"))
						if(jsonObject.getString("message").equalsIgnoreCase("There is no challenge available."))
						{
							// Only this exact message text clears the counter; any other wording
							// of an error leaves the old count in place.
							ApiConstant.PN_COUNTER = 0;
						}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();

		}
		return lengthChallenge;
	}
}
