package com.cydevel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.cydevel.adapter.FriendChallengeShareAllUserAnsAdapter;
import com.cydevel.bestfriendschallenge.BestFriendsChallengeAnswerShare;
import com.cydevel.constant.ApiConstant;
import com.cydevel.friendschallenge.FriendsChallengeAnswer;
import com.cydevel.frindstestimony.FriendsTestimonyResult;
import com.cydevel.fragments.MyChallengePage;
import com.cydevel.model.ChallengeForMeBean;
import com.cydevel.whoamichallenge.WhoAmIChallengeResult;
import com.cydevel.whoknownourfriends.WhoKnownOurAnswerShare;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MyChallengesTest {

	/** MainActivity as after a password login of Ann Lee ("Ann"). */
	static MainActivity main() throws Exception {
		Host.reply("users/get_user_friends", "{\"status\":\"success\",\"data\":{\"friends\":[{\"id\":\"8\",\"name\":\"Bob Ray\",\"nickname\":\"Bob\",\"image\":\"\"}]}}");
		Host.reply("challenges/challenges_for_me_dynamic", "{\"status\":\"error\",\"message\":\"There is no challenge available.\"}");
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString("UserLogin",
				"{\"status\":\"Success\",\"userId\":\"7\",\"user_name\":\"Ann Lee\",\"nickname\":\"Ann\",\"image\":\"\",\"sessionkey\":\"k7f3\",\"user_login_status\":\"0\"}").commit();
		ApiConstant.SESSION_KEY = "k7f3";
		return Host.start(MainActivity.class);
	}

	/**
	 * Unlike the LeaderBoardTest helper, this does not idle the looper; callers wait with
	 * Host.until.
	 */
	static void drawer(MainActivity activity, int row) {
		ListView nav = (ListView) activity.findViewById(R.id.navList);
		nav.performItemClick(nav.getAdapter().getView(row, null, nav), row, row);
	}

	/** A my_challenges row: id, challenge id, user type. */
	static String row(String id, String challenge, String userType) {
		return "{\"id\":\"" + id + "\",\"challenge_id\":\"" + challenge + "\",\"is_read\":\"0\",\"is_share_in_app\":\"0\",\"is_share_in_facebook\":\"0\",\"user_type\":\"" + userType + "\",\"judge_name\":\"Ann\"}";
	}

	/**
	 * If total is larger than the rows given, the list asks for the next page. With total 3 and
	 * two rows, it requests my_challenges_pagination/2, an offset of 2 rows.
	 */
	static String page(int total, String... rows) {
		return "{\"status\":\"success\",\"data\":{\"total_challenges\":\"" + total + "\",\"my_challenges\":[" + String.join(",", rows) + "]}}";
	}

	/** Drawer 1 with these rows from the server; returns the list once they show. */
	static ListView myChallenges(final MainActivity activity, int total, String... rows) throws Exception {
		// Only page 0 is registered here. Any later page must be registered by the caller before
		// this is called.
		Host.reply("challenges/my_challenges_pagination/0", page(total, rows));
		drawer(activity, 1);
		Host.until(() -> top(activity) instanceof MyChallengePage);
		final ListView list = (ListView) top(activity).getView().findViewById(R.id.challenge_to_me);
		// Waits until every row given has a child view.
		Host.until(() -> list.getChildCount() >= rows.length);
		return list;
	}

	static Fragment top(MainActivity activity) {
		return activity.getSupportFragmentManager().findFragmentById(R.id.container);
	}

	/** Taps "View Challenge" on a row and waits for the result screen. */
	@SuppressWarnings("unchecked")
	static <T extends Fragment> T open(final MainActivity activity, ListView list, int row, final Class<T> screen) throws Exception {
		// Row is a child index, so only rows that are laid out can be tapped.
		list.getChildAt(row).findViewById(R.id.btn1).performClick();
		Host.until(() -> screen.isInstance(top(activity)) && top(activity).getView() != null);
		return (T) top(activity);
	}

	/**
	 * A user_challenge_answers reply for challenge 55: per person "name|answer|marks", one mark per question,
	 * Y/N/- for is_correct Yes/No/"" and . for no answer to that question.
	 */
	static String answers(String chosen, String... people) {
		StringBuilder all = new StringBuilder();
		// Each of the ten questions gets a key, even if no one answered it.
		for (int q = 1; q <= 10; q++) {
			StringBuilder group = new StringBuilder();
			for (int p = 0; p < people.length; p++) {
				String[] f = people[p].split("\\|");
				// Every marks string needs at least ten characters.
				char mark = f[2].charAt(q - 1);
				if (mark == '.')
					continue;
				String correct = mark == 'Y' ? "Yes" : mark == 'N' ? "No" : "";
				// Ids are q and p joined as text: question 1 of person 0 is "10", and question 10
				// of person 1 is "101". They stay unique while there are fewer than ten people.
				group.append(group.length() > 0 ? "," : "").append("{\"id\":\"" + q + p + "\",\"user_answer_id\":\"" + q + p
						+ "\",\"user_challenge_id\":\"55\",\"question_id\":\"" + q + "\",\"user_name\":\"" + f[0] + "\",\"answer\":\"" + f[1]
						+ "\",\"is_correct\":\"" + correct + "\",\"user_image\":\"" + System.getProperty("server.url") + "img/" + p + ".jpg\"}");
			}
			all.append(q > 1 ? "," : "").append("\"" + q + "\":[" + group + "]");
		}
		return "{\"status\":\"success\",\"data\":{\"is_dynamic_questions\":\"0\",\"is_choose_best_answer\":\"" + chosen + "\",\"question_answers\":{" + all + "}}}";
	}

	/**
	 * Depth-first search that returns the first match. The tag is compared with equals, so an
	 * Integer tag picks one pager page when several pages use the same id.
	 */
	static View find(View root, int id, Object tag) {
		if (root.getId() == id && (tag == null || tag.equals(root.getTag())))
			return root;
		if (root instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				View found = find(((ViewGroup) root).getChildAt(i), id, tag);
				if (found != null)
					return found;
			}
		return null;
	}

	/** The best_answers ids the server got, sorted (the app sends them in HashMap order). */
	static String bestAnswers(String path) throws Exception {
		String request = Host.request(path);
		// The JSON body starts at the first '{'; the method and path before it contain none.
		JSONArray ids = new JSONObject(request.substring(request.indexOf('{'))).getJSONArray("best_answers");
		List<String> sorted = new ArrayList<String>();
		for (int i = 0; i < ids.length(); i++)
			sorted.add(ids.getString(i));
		Collections.sort(sorted);
		return sorted.toString();
	}

	static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	static String[] questions(int array) {
		return RuntimeEnvironment.getApplication().getResources().getStringArray(array);
	}

	static AlertDialog alert(final String message) throws Exception {
		// Waits for the latest dialog to carry exactly this message, so an earlier dialog does not
		// match.
		Host.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null && shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().equals(message));
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	@Test
	public void myChallengesShowEachChallengeAndLoadMoreAtTheEnd() throws Exception {
		// Page 2 is registered first, because loading more starts by itself once the first two
		// rows show.
		Host.reply("challenges/my_challenges_pagination/2", page(3, row("57", "3", "Challenger")));
		final MainActivity activity = main();
		// The second row is marked read, so only the first should show the unread mark.
		final ListView list = myChallenges(activity, 3, row("55", "2", "Challenger"), row("56", "5", "Challenger").replace("\"is_read\":\"0\"", "\"is_read\":\"1\""));
		Host.until(() -> list.getChildCount() == 3);
		assertEquals("GET /challenges/my_challenges_pagination/2?token=k7f3 ", Host.request("challenges/my_challenges_pagination/2"));
		// Challenge ids 2, 5 and 3 map, in row order, to these names, icons and backgrounds.
		String[] names = { "Best Friends Challenge", "The Friends Testimony", "Who Am I Challenge" };
		int[] icons = { R.mipmap.best_friends, R.mipmap.friends, R.mipmap.who_m_i };
		int[] colours = { R.drawable.rounded_button9, R.drawable.rounded_button12, R.drawable.rounded_button10 };
		for (int i = 0; i < 3; i++) {
			View row = list.getChildAt(i);
			assertEquals(names[i], text(row, R.id.challenge_name));
			assertEquals(icons[i], shadowOf(((ImageView) row.findViewById(R.id.challenge_logo)).getDrawable()).getCreatedFromResId());
			assertEquals(colours[i], shadowOf(row.findViewById(R.id.ll2).getBackground()).getCreatedFromResId());
		}
		assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.unread).getVisibility());
		assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.unread).getVisibility());
	}

	@Test
	public void noChallengesSaysSo() throws Exception {
		final MainActivity activity = main();
		// A total of 0 with no rows.
		Host.reply("challenges/my_challenges_pagination/0", page(0));
		drawer(activity, 1);
		Host.until(() -> top(activity) instanceof MyChallengePage && Host.request("challenges/my_challenges_pagination/0") != null);
		final TextView message = (TextView) top(activity).getView().findViewById(R.id.no_data_found_text);
		Host.until(() -> message.getText().toString().equals("Not found any challenge result!"));
		assertEquals(View.VISIBLE, message.getVisibility());
	}

	@Test
	public void bestFriendsResultShowsBothAnswersAndTheScore() throws Exception {
		Host.reply("challenges/user_challenge_answers_dynamic", answers("0", "Ann|Tea|----------", "Bob Ray|Tea|YYYYYYYNNN"));
		MainActivity activity = main();
		BestFriendsChallengeAnswerShare screen = open(activity, myChallenges(activity, 1, row("55", "2", "Challenger")), 0, BestFriendsChallengeAnswerShare.class);
		final View view = screen.getView();
		Host.until(() -> find(view, R.id.pointshow_text, null) != null);
		// Bob's marks have seven Y out of ten, which gives 7/10.
		assertEquals("Ann Lee challenged his best friends Bob Ray and Bob Ray  gets 7/10", text(view, R.id.pointshow_text));
		assertEquals("1.) " + questions(R.array.second_challenge_array)[0], text(view, R.id.question));
		assertTrue(Host.request("challenges/user_challenge_answers_dynamic").endsWith("{\"user_challenge_id\":\"55\"}"));
	}

	@Test
	public void whoAmIResultSaysWhoWonAndShowsTheAnswers() throws Exception {
		// Bob answers only question 1, and marks it correct.
		Host.reply("challenges/user_challenge_answers_dynamic", answers("0", "Ann|Blue|----------", "Bob Ray|Ann Lee|Y........."));
		MainActivity activity = main();
		WhoAmIChallengeResult screen = open(activity, myChallenges(activity, 1, row("55", "3", "Challenger")), 0, WhoAmIChallengeResult.class);
		final ListView list = (ListView) screen.getView().findViewById(R.id.friends_challenge_ans_listview);
		// The list holds ten questions plus one more row.
		Host.until(() -> list.getAdapter() != null && list.getAdapter().getCount() == 11);
		// Searching the whole list returns the first view with this id.
		assertEquals("Bob Ray have won who am i challenge it was ", text(list, R.id.point_ans_show));
		assertEquals("Ann Lee", text(list, R.id.point_ans_show2));
		assertEquals("1.) " + questions(R.array.third_challenge_array)[0], text(list.getChildAt(0), R.id.who_am_question_text));
		assertEquals("Blue", text(list.getChildAt(0), R.id.friends_challenge_ans_row_edt));
	}

	@Test
	public void testimonyResultCountsTheFriendsWhoConfirmed() throws Exception {
		// Question 1 has 3 yes answers and question 10 has 1, as the texts below show.
		Host.reply("challenges/fifth_challenge_answers_dynamic", "{\"status\":\"success\",\"data\":{\"acceptedChallengeUsers\":\"4\",\"is_dynamic_questions\":\"0\",\"user_answers_yes\":"
				+ "{\"1\":\"3\",\"2\":\"1\",\"3\":\"0\",\"4\":\"2\",\"5\":\"4\",\"6\":\"1\",\"7\":\"0\",\"8\":\"2\",\"9\":\"3\",\"10\":\"1\"},\"user_answers_no\":{\"1\":\"1\"}}}");
		MainActivity activity = main();
		FriendsTestimonyResult screen = open(activity, myChallenges(activity, 1, row("56", "5", "Challenger")), 0, FriendsTestimonyResult.class);
		final View view = screen.getView();
		Host.until(() -> text(view, R.id.accepted_textview).startsWith("4"));
		assertEquals("4 of his friend who accepted to take the question.", text(view, R.id.accepted_textview));
		assertEquals("3 of his friends know that " + questions(R.array.fifth_challenge_array)[0], text(view, R.id.textView_1));
		assertEquals("1   " + questions(R.array.fifth_challenge_array)[9], text(view, R.id.textView_10));
		assertTrue(Host.request("challenges/fifth_challenge_answers_dynamic").endsWith("{\"user_challenge_id\":\"56\"}"));
	}

	@Test
	public void testimonyResultWithFewerThanTenOwnQuestionsKeepsTheDefaultsForTheRest() throws Exception {
		// Only question 1 has its own text. Question 2 falls back to entry 1 of the default array.
		Host.reply("challenges/fifth_challenge_answers_dynamic", "{\"status\":\"success\",\"data\":{\"acceptedChallengeUsers\":\"2\",\"is_dynamic_questions\":\"1\","
				+ "\"user_questions\":{\"questions\":{\"1\":\"Eve asks\"}},\"user_answers_yes\":{\"1\":\"2\",\"2\":\"1\"},\"user_answers_no\":{\"1\":\"0\"}}}");
		MainActivity activity = main();
		FriendsTestimonyResult screen = open(activity, myChallenges(activity, 1, row("56", "5", "Challenger")), 0, FriendsTestimonyResult.class);
		final View view = screen.getView();
		Host.until(() -> text(view, R.id.accepted_textview).startsWith("2"));
		assertEquals("2 of his friends know that Eve asks", text(view, R.id.textView_1));
		assertEquals("1 of his friends know that " + questions(R.array.fifth_challenge_array)[1], text(view, R.id.textView_2));
	}

	@Test
	public void resultWithoutAnswersSaysWaiting() throws Exception {
		// Only Ann's own answers are in the reply, with no friend's.
		Host.reply("challenges/user_challenge_answers_dynamic", answers("0", "Ann|Tea|----------"));
		MainActivity activity = main();
		open(activity, myChallenges(activity, 1, row("55", "2", "Challenger")), 0, BestFriendsChallengeAnswerShare.class);
		AlertDialog waiting = alert("Your friend(s) did not answer yet on this challenge. Please check later.");
		assertEquals("Waiting for Answers", shadowOf(waiting).getTitle().toString());
	}

	@Test
	public void judgeTicksBestAnswersAndEveryoneSeesWhoWon() throws Exception {
		Host.reply("challenges/user_challenge_answers_dynamic", answers("0", "Bob Ray|Tea|----------", "Cy Lo|Milk|----------"));
		Host.reply("challenges/choose_fourth_best_answers", "{\"status\":\"success\",\"message\":\"Best answers saved\"}");
		MainActivity activity = main();
		WhoKnownOurAnswerShare screen = open(activity, myChallenges(activity, 1, row("55", "4", "Judge")), 0, WhoKnownOurAnswerShare.class);
		final ViewGroup rows = (ViewGroup) screen.getView().findViewById(R.id.who_known_our_friend_ans_share_ll);
		alert("Please choose the correct answers according to your point of view");
		// Two rows per question, with one child per answer. Bob is ticked for q below 6 and Cy
		// after that. For example, q 0 is child 0 (id "10") and q 6 is child 13 (id "71").
		for (int q = 0; q < 10; q++)
			rows.getChildAt(2 * q + (q < 6 ? 0 : 1)).findViewById(R.id.checkBox).performClick();
		// This reply is registered before saving, because the screen reloads the answers after the
		// save. Bob's six Y against Cy's four makes Bob the winner.
		Host.reply("challenges/user_challenge_answers_dynamic", answers("1", "Bob Ray|Tea|YYYYYYNNNN", "Cy Lo|Milk|NNNNNNYYYY"));
		// Child 20 is the row after the twenty answer rows.
		rows.getChildAt(20).findViewById(R.id.yes_btn).performClick();
		Host.until(() -> rows.getChildCount() == 21 && ((TextView) rows.getChildAt(20).findViewById(R.id.pointshow_text)).getText().length() > 0);
		assertEquals("Bob Ray Wins,  He knows Ann More then Cy Lo", text(rows.getChildAt(20), R.id.pointshow_text));
		assertEquals("You are successfully saved answers", ShadowToast.getTextOfLatestToast());
		// The ids are sorted as strings, so "101" falls between "10" and "20".
		assertEquals("[10, 101, 20, 30, 40, 50, 60, 71, 81, 91]", bestAnswers("challenges/choose_fourth_best_answers"));
	}

	@Test
	public void friendsChallengeAnswersWithoutAPictureShowNoImage() throws Exception {
		MainActivity activity = main();
		String bob = System.getProperty("server.url") + "img/0.jpg";
		// Removing person 0's URL leaves Bob with an empty user_image.
		Host.reply("challenges/user_challenge_answers_dynamic", answers("0", "Bob Ray|Tea|----------", "Cy Lo|Milk|----------").replace(bob, ""));
		FriendsChallengeAnswer screen = open(activity, myChallenges(activity, 1, row("55", "1", "Challenger")), 0, FriendsChallengeAnswer.class);
		ViewGroup pager = (ViewGroup) screen.getView().findViewById(R.id.friends_challenge_ans_listview);
		assertEquals(R.drawable.no_image, StartChallengeTest.image(page(pager, 0).getChildAt(0), R.id.ans_user_pic));
		for (int i = 0; i < 10; i++)
			page(pager, i).findViewById(R.id.friends_challenge_next).performClick();
		ListView all = (ListView) screen.getView().findViewById(R.id.mlistViewAllAns);
		View first = all.getAdapter().getView(0, null, all);
		assertEquals(R.drawable.no_image, StartChallengeTest.image(first, R.id.user_image));
		List<ArrayList<ChallengeForMeBean>> unanswered = Collections.singletonList(new ArrayList<ChallengeForMeBean>());
		// An adapter given one question with no answers hides that row's answer block; the view is
		// built with `first` as its convertView.
		View none = new FriendChallengeShareAllUserAnsAdapter(activity, unanswered, questions(R.array.first_challenge_array)).getView(0, first, all);
		assertEquals(View.GONE, none.findViewById(R.id.best_friends_challenge_ll).getVisibility());

		// The second open has best answers already chosen ("1"), so the chosen list is shown.
		Host.reply("challenges/user_challenge_answers_dynamic", answers("1", "Bob Ray|Tea|YYYYYYYYYY", "Cy Lo|Milk|NNNNNNNNNN").replace(bob, ""));
		screen = open(activity, myChallenges(activity, 1, row("55", "1", "Challenger")), 0, FriendsChallengeAnswer.class);
		final ListView chosen = (ListView) screen.getView().findViewById(R.id.mlistView);
		Host.until(() -> chosen.getAdapter() != null && chosen.getAdapter().getCount() > 0);
		assertEquals(R.drawable.no_image, StartChallengeTest.image(chosen.getAdapter().getView(0, null, chosen), R.id.image_view));
	}

	/** The pager's page for question i, once its answer rows and footer are laid out. */
	static ListView page(final ViewGroup pager, final int i) throws Exception {
		// An array holder, because the lambda cannot assign to a local variable.
		final ListView[] page = new ListView[1];
		Host.until(() -> {
			for (int c = 0; c < pager.getChildCount(); c++)
				if (find(pager.getChildAt(c), R.id.friends_challenge_next, i) != null)
					page[0] = (ListView) pager.getChildAt(c);
			// Three children: two answer rows and the footer.
			return page[0] != null && page[0].getChildCount() == 3;
		});
		return page[0];
	}

	@Test
	public void friendsChallengeResultShowsEachAnswerAndTheChosenBest() throws Exception {
		Host.reply("challenges/user_challenge_answers_dynamic", answers("0", "Bob Ray|Tea|----------", "Cy Lo|Milk|----------"));
		Host.reply("challenges/choose_best_answers", "{\"status\":\"success\",\"message\":\"Best answers saved\"}");
		MainActivity activity = main();
		FriendsChallengeAnswer screen = open(activity, myChallenges(activity, 1, row("55", "1", "Challenger")), 0, FriendsChallengeAnswer.class);
		ViewGroup pager = (ViewGroup) screen.getView().findViewById(R.id.friends_challenge_ans_listview);
		ListView page = page(pager, 0);
		assertEquals("1. " + questions(R.array.first_challenge_array)[0], text(screen.getView(), R.id.question_text));
		assertEquals("Bob Ray answer", text(page.getChildAt(0), R.id.ans_user_name));
		assertEquals("Milk", text(page.getChildAt(1), R.id.friends_challenge_ans_row_edt));
		for (int i = 0; i < 9; i++)
			page(pager, i).findViewById(R.id.friends_challenge_next).performClick();
		assertEquals("10.) " + questions(R.array.first_challenge_array)[9], text(screen.getView(), R.id.question_text));
		// "No" on the last question leads to the prompt to choose best answers.
		page(pager, 9).findViewById(R.id.friends_challenge_no).performClick();
		alert("Do you want to choose best answers ").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		for (int i = 0; i < 10; i++) {
			page = page(pager, i);
			if (i == 9) {
				// Next with nothing ticked is refused with a toast.
				page.findViewById(R.id.friends_challenge_next).performClick();
				assertEquals("Please select user ", ShadowToast.getTextOfLatestToast());
			}
			// Same choice as the judge test: Bob for questions 1 to 6 and Cy for the rest, which
			// gives the same ids.
			page.getChildAt(i < 6 ? 0 : 1).findViewById(R.id.check_box).performClick();
			for (int again = 0; i >= 8 && again < 2; again++) // untick and tick again: the tick stays
				page.getChildAt(1).findViewById(R.id.check_box).performClick();
			assertTrue(((CheckBox) page.getChildAt(i < 6 ? 0 : 1).findViewById(R.id.check_box)).isChecked());
			if (i == 9)
				Host.reply("challenges/user_challenge_answers_dynamic", answers("1", "Bob Ray|Tea|YYYYYYNNNN", "Cy Lo|Milk|NNNNNNYYYY"));
			page.findViewById(R.id.friends_challenge_next).performClick();
		}
		alert("Thank you");
		final ListView chosen = (ListView) screen.getView().findViewById(R.id.mlistView);
		// Ten questions plus one more row.
		Host.until(() -> chosen.getAdapter() != null && chosen.getAdapter().getCount() == 11 && chosen.getChildCount() > 0);
		assertEquals("[10, 101, 20, 30, 40, 50, 60, 71, 81, 91]", bestAnswers("challenges/choose_best_answers"));
		assertEquals("Bob Ray answer", text(chosen.getChildAt(0), R.id.username));
		// Question 10 is a Cy question, so the row built for it shows Cy's answer.
		assertEquals("Milk", text(chosen.getAdapter().getView(9, null, chosen), R.id.friends_challenge_ans_row_edt));
	}
}
