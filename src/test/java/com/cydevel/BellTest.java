/*
 * Drives the bell, the list of challenges sent to the user, through the five challenge kinds, from
 * accepting a row to posting the answers and returning to a reloaded list. The static helpers
 * build the server's JSON (row, dynamic, questions, challenges), start MainActivity with a stored
 * login (main), and find what is on screen (top, rowView, page) after lay gives views a fixed
 * size. Each test that ends on backOnRefreshedList stubs the challenges reply as empty just before
 * the last answer, so the reload is expected to show no rows. challenge_id holds the kind, "1" to
 * "5", and user_type is Competitor or Judge.
 */
package com.cydevel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cydevel.bestfriendschallenge.SecondChallengeQuestions;
import com.cydevel.challengetome.ChallengeToMePage;
import com.cydevel.constant.ApiConstant;
import com.cydevel.friendschallenge.FriendsChallengeQuestion;
import com.cydevel.frindstestimony.FriendsTestimonyQuestion;
import com.cydevel.whoamichallenge.ThirdChallengeReceiverPage;
import com.cydevel.whoknownourfriends.WhoKnownOurAnswerShare;
import com.cydevel.whoknownourfriends.WhoKnownOurQuestion;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BellTest {

	@Before
	public void serve() throws Exception {
		Host.serve(); // before ApiConstant takes the server's address
	}

	/** One challenge sent to the user, as challenges_for_me_dynamic lists it. */
	static String row(String id, String kind, String from, String type) {
		// Builds a pending, unanswered challenge whose picture URL points at img/<id>.jpg on the
		// test server. The object must end with is_dynamic_questions "0" exactly as written,
		// because dynamic finds that tail by its text.
		return "{\"user_challenge_id\":\"" + id + "\",\"challenge_id\":\"" + kind + "\",\"challenger_name\":\"" + from
				+ "\",\"challenger_image\":\"" + System.getProperty("server.url") + "img/" + id + ".jpg\",\"challenge_status\":\"Pending\",\"user_challenge_answer_status\":false,\"user_type\":\""
				+ type + "\",\"is_dynamic_questions\":\"0\"}";
	}

	static void challenges(String... rows) throws Exception {
		// No rows gives an error reply, which the bell shows as ApiConstant.NOT_FOUND_MESSAGE;
		// otherwise the rows are joined with commas into data.challenges.
		Host.reply("challenges/challenges_for_me_dynamic", rows.length == 0
				? "{\"status\":\"error\",\"message\":\"There is no challenge available.\"}"
				: "{\"status\":\"success\",\"data\":{\"challenges\":[" + String.join(",", rows) + "]}}");
	}

	/** MainActivity as the password login leaves it. */
	static MainActivity main() throws Exception {
		Host.reply("users/get_user_friends", "{\"status\":\"success\",\"data\":{\"friends\":[]}}");
		// The session key is set both in ApiConstant and in the stored UserLogin, whose keys match
		// LoginUser's fields.
		ApiConstant.SESSION_KEY = "k7f3";
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putString("UserLogin", "{\"userId\":\"7\",\"user_name\":\"Ann Lee\",\"nickname\":\"Ann\",\"sessionkey\":\"k7f3\",\"user_login_status\":\"0\"}")
				.putString("PnFLAG", "").commit();
		return Host.start(MainActivity.class);
	}

	static Fragment top(MainActivity main) {
		// The fragment now shown in the activity's container, or null when there is none.
		return main.getSupportFragmentManager().findFragmentById(R.id.container);
	}

	/** Clicks the action-bar bell and waits for the list of challenges sent to me. */
	static ChallengeToMePage bell(final MainActivity main) throws Exception {
		main.getmBellImageView().performClick();
		// The no-data text starts with "Waiting" while the list loads, so the page counts as
		// loaded once that text changes.
		Host.until(() -> top(main) instanceof ChallengeToMePage && !text(top(main).getView(), R.id.no_data_found_text).startsWith("Waiting"));
		return (ChallengeToMePage) top(main);
	}

	static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	/** Row i of the bell's list, laid out as the user sees it. */
	static View rowView(ChallengeToMePage page, int i) {
		ListView list = (ListView) page.getView().findViewById(R.id.challenge_to_me);
		// ListView makes its child rows only during layout, so the list is laid out first. With
		// the list unscrolled, child i is adapter position i.
		lay(list);
		return list.getChildAt(i);
	}

	static int rows(ChallengeToMePage page) {
		ListView list = (ListView) page.getView().findViewById(R.id.challenge_to_me);
		// A list with no adapter yet counts as empty.
		return list.getAdapter() == null ? 0 : list.getAdapter().getCount();
	}

	/** The row carrying the challenger's own ten questions, and four options to each when with options. */
	static String dynamic(String row, String who, boolean options) {
		String choices = "";
		for (int q = 1; q <= 10; q++) {
			// For question q, keys "1" to "4" hold who plus a, b, c or d and q; for who X and q =
			// 3 that gives "1":"X a3" up to "4":"X d3".
			choices += (q > 1 ? "," : "") + "\"" + q + "\":{\"1\":\"" + who + " a" + q + "\",\"2\":\"" + who + " b" + q + "\",\"3\":\"" + who + " c" + q + "\",\"4\":\"" + who + " d" + q + "\"}";
		}
		// Swaps the row's closing is_dynamic_questions "0" for "1" plus user_questions. If the row
		// does not end with that exact text, replace changes nothing and the row stays
		// non-dynamic.
		return row.replace("\"is_dynamic_questions\":\"0\"}", "\"is_dynamic_questions\":\"1\",\"user_questions\":{\"questions\":" + questions(who)
				+ (options ? ",\"options\":{" + choices + "}" : "") + "}}");
	}

	/** The challenger's own ten questions, "1" to "10", as a JSON object. */
	static String questions(String who) {
		String questions = "";
		for (int q = 1; q <= 10; q++)
			questions += (q > 1 ? "," : "") + "\"" + q + "\":\"" + who + " question " + q + "\"";
		return "{" + questions + "}";
	}

	static final String SAVED = "{\"status\":\"success\",\"message\":\"Saved\"}";

	/** The body the answers are posted with: {"user_answers":{"1":..},"user_challenge_id":id}. */
	static String answers(String id, String... answers) {
		String body = "";
		for (int i = 0; i < answers.length; i++)
			body += (i > 0 ? "," : "") + "\"" + (i + 1) + "\":\"" + answers[i] + "\"";
		return "{\"user_answers\":{" + body + "},\"user_challenge_id\":\"" + id + "\"}";
	}

	static void lay(View view) {
		// A fixed 480 by 4000 pixel size, tall enough that every row a test reads is created
		// during layout.
		view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
		view.layout(0, 0, 480, 4000);
	}

	/** The question page the pager shows now; its next button (nextId) is tagged with the page index. */
	static View page(Fragment screen, int nextId) {
		ViewPager pager = (ViewPager) screen.getView().findViewById(R.id.pager);
		lay(pager);
		// A ViewPager also keeps neighbouring pages as children, so the shown page is the one
		// whose next button's tag equals getCurrentItem. Integer.valueOf boxes the index so equals
		// can match an Integer tag.
		for (int i = 0; i < pager.getChildCount(); i++) {
			View next = pager.getChildAt(i).findViewById(nextId);
			if (next != null && Integer.valueOf(pager.getCurrentItem()).equals(next.getTag()))
				return pager.getChildAt(i);
		}
		throw new AssertionError("page " + pager.getCurrentItem() + " not shown");
	}

	/** Waits for the alert with this message and presses its Ok. */
	static void ok(final String message) throws Exception {
		Host.until(() -> {
			AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
			// String.valueOf turns the dialog's CharSequence message into a String, or "null" when
			// there is none, so the comparison cannot throw.
			return alert != null && alert.isShowing() && message.equals(String.valueOf(shadowOf(alert).getMessage()));
		});
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
	}

	/** Presses ACCEPT on row i; the server accepts and the answer screen of that kind opens. */
	static Fragment accept(final MainActivity main, ChallengeToMePage page, int i, String id, final Class<?> screen) throws Exception {
		// Stubbed before the click so the status request gets a success reply.
		Host.reply("challenges/user_challenge_status", "{\"status\":\"success\",\"message\":\"Challenge accepted\"}");
		// btn1 is the Accept button of a competitor row.
		rowView(page, i).findViewById(R.id.btn1).performClick();
		Host.until(() -> screen.isInstance(top(main)) && top(main).getView() != null);
		assertTrue(Host.request("challenges/user_challenge_status").endsWith("{\"user_challenge_id\":\"" + id + "\",\"challenge_status\":\"Accepted\"}"));
		return top(main);
	}

	/** After the Thank-you alert the user is back on the bell's list, reloaded without the answered challenge. */
	static void backOnRefreshedList(final MainActivity main, final ChallengeToMePage page, String message) throws Exception {
		ok(message);
		// The same page instance must be on top again, which shows the user came back to the
		// bell's list rather than to a new one.
		Host.until(() -> top(main) == page && rows(page) == 0);
		assertEquals(ApiConstant.NOT_FOUND_MESSAGE, text(page.getView(), R.id.no_data_found_text));
	}

	@Test
	public void bellListsChallengesToMeAndDeclineRemovesOne() throws Exception {
		// An empty first reply shows the not-found message before any challenge exists.
		challenges();
		final MainActivity main = main();
		final ChallengeToMePage page = bell(main);
		assertEquals(ApiConstant.NOT_FOUND_MESSAGE, text(page.getView(), R.id.no_data_found_text));
		assertEquals(View.VISIBLE, page.getView().findViewById(R.id.no_data_found_text).getVisibility());

		// Two challenges arrive; the red counter shows them and opens the list again.
		challenges(row("56", "4", "Bob", "Judge"), row("55", "1", "Carl", "Competitor"));
		Host.until(() -> main.getmPnCounterTextView().getVisibility() == View.VISIBLE);
		main.getmPnCounterTextView().performClick();
		// The page lists the reply's rows in reverse order: challenge 55, second in the reply, is
		// row 0 and 56 is row 1. The same holds in the other tests that have more than one row.
		Host.until(() -> rows(page) == 2);
		View carl = rowView(page, 0);
		assertEquals("Carl gave you", text(carl, R.id.text_name));
		assertEquals(main.getString(R.string.friends_challenge), text(carl, R.id.text3));
		// A competitor row shows both Accept and Decline.
		assertEquals(View.VISIBLE, carl.findViewById(R.id.btn1).getVisibility());
		assertEquals(View.VISIBLE, carl.findViewById(R.id.btn2).getVisibility());
		View bob = rowView(page, 1);
		// A judge row shows a single View Answer button and no Decline.
		assertEquals("View Answer", text(bob, R.id.btn1));
		assertEquals(View.GONE, bob.findViewById(R.id.btn2).getVisibility());
		assertTrue(text(bob, R.id.text_name).startsWith("Bob"));

		Host.reply("challenges/user_challenge_status", "{\"status\":\"success\",\"message\":\"Challenge declined\"}");
		carl.findViewById(R.id.btn2).performClick();
		// The challenges stub still lists both rows, so the count of one does not come from a
		// fresh list reply.
		Host.until(() -> rows(page) == 1);
		assertTrue(Host.request("challenges/user_challenge_status").endsWith("{\"user_challenge_id\":\"55\",\"challenge_status\":\"Declined\"}"));
		assertEquals("View Answer", text(rowView(page, 0), R.id.btn1));
	}

	@Test
	public void aRecycledRowShowsItsOwnButtonsAndPicture() throws Exception {
		String pictures = System.getProperty("server.url") + "img/";
		StartChallengeTest.picture("img/54.jpg");
		// Rows 55 and 56 get no picture URL, while 54 is declined and keeps its picture. In
		// reverse order, row 0 is 54, row 1 is 56 and row 2 is 55.
		challenges(row("55", "1", "Carl", "Competitor").replace(pictures + "55.jpg", ""), row("56", "4", "Bob", "Judge").replace(pictures + "56.jpg", ""),
				row("54", "1", "Dee", "Competitor").replace("Pending", "Declined"));
		MainActivity main = main();
		ChallengeToMePage page = bell(main);
		ListView list = (ListView) page.getView().findViewById(R.id.challenge_to_me);
		View dee = StartChallengeTest.pictured(rowView(page, 0), R.id.profile_imageview);
		// Passing the declined, pictured row as convertView for position 2 checks that reuse
		// resets what that position needs: an enabled Decline button and the no_image picture.
		View carl = list.getAdapter().getView(2, dee, list);
		assertEquals("Decline", text(carl, R.id.btn2));
		assertTrue(carl.findViewById(R.id.btn2).isEnabled());
		assertEquals(R.drawable.no_image, StartChallengeTest.image(carl, R.id.profile_imageview));
		// In the same way, a judge row reused for position 2 gets Accept back on btn1.
		assertEquals("Accept", text(list.getAdapter().getView(2, rowView(page, 1), list), R.id.btn1));
		accept(main, page, 2, "55", FriendsChallengeQuestion.class);
		ok("Be careful these questions about your friend  who has sent the challenge");
	}

	@Test
	public void friendsChallengeTakesTenTypedAnswersToTheChallengersQuestions() throws Exception {
		// Without options, the challenger's ten questions take free-text answers.
		challenges(dynamic(row("55", "1", "Carl", "Competitor"), "Carl", false));
		MainActivity main = main();
		ChallengeToMePage page = bell(main);
		Fragment screen = accept(main, page, 0, "55", FriendsChallengeQuestion.class);
		ok("Be careful these questions about your friend  who has sent the challenge");
		assertEquals("1.) Carl question 1", text(page(screen, R.id.friends_challenge_next), R.id.question));
		// Next on an empty answer only shows a toast and keeps the same page, so the loop below
		// starts again at question 1.
		page(screen, R.id.friends_challenge_next).findViewById(R.id.friends_challenge_next).performClick();
		assertEquals("Please enter answer", ShadowToast.getTextOfLatestToast());

		// Stubbed before the last answer: the save replies Saved, and the list reloads empty.
		Host.reply("challenges/save_user_answers", SAVED);
		challenges();
		String[] typed = new String[10];
		for (int q = 0; q < 10; q++) {
			View shown = page(screen, R.id.friends_challenge_next);
			assertEquals((q + 1) + ".) Carl question " + (q + 1), text(shown, R.id.question));
			((EditText) shown.findViewById(R.id.edt_question)).setText(typed[q] = "Carl likes " + q);
			shown.findViewById(R.id.friends_challenge_next).performClick();
		}
		backOnRefreshedList(main, page, ApiConstant.THANK_YOU);
		// The recorded body encodes spaces as %20, so an answer such as "likes 0" is expected as
		// likes%200.
		assertTrue(Host.request("challenges/save_user_answers").endsWith(answers("55", typed).replace(" ", "%20")));
	}

	@Test
	public void bestFriendsShowsItsOwnOptionsAndSendsTheChosenOnes() throws Exception {
		challenges(dynamic(row("60", "2", "Carl", "Competitor"), "Carl", true), dynamic(row("61", "2", "Dan", "Competitor"), "Dan", true));
		MainActivity main = main();
		ChallengeToMePage page = bell(main);
		// Reverse order puts challenge 60, first in the reply, at row 1.
		assertEquals("Carl gave you", text(rowView(page, 1), R.id.text_name));
		Fragment screen = accept(main, page, 1, "60", SecondChallengeQuestions.class);
		ok(ApiConstant.MESSAGE_BEFORE_ANS_GIVEN_START);

		Host.reply("challenges/save_second_challenge_answers", SAVED);
		challenges();
		String[] chosen = new String[10];
		for (int q = 0; q < 10; q++) {
			View shown = page(screen, R.id.second_challenge_next);
			assertEquals((q + 1) + ".) Carl question " + (q + 1), text(shown, R.id.second_challenge_question));
			assertEquals("Carl a" + (q + 1), text(shown, R.id.option_1));
			assertEquals("Carl d" + (q + 1), text(shown, R.id.option_4));
			// Option 3 carries the c text of the question, and that text is what gets posted.
			shown.findViewById(R.id.option_3).performClick();
			chosen[q] = "Carl c" + (q + 1);
			shown.findViewById(R.id.second_challenge_next).performClick();
		}
		backOnRefreshedList(main, page, ApiConstant.THANK_YOU);
		assertTrue(Host.request("challenges/save_second_challenge_answers").endsWith(answers("60", chosen).replace(" ", "%20")));
	}

	@Test
	public void whoAmIShowsTheAnswersAndJudgesTheGuess() throws Exception {
		ApiConstant.THIRD_CHALLENGE_USER_ANS_FLAG = "1"; // as starting a Who Am I leaves it
		challenges(row("57", "3", "Carl", "Competitor"));
		// Two stored answers, one per question key, for the receiver to read before guessing who
		// sent the challenge.
		Host.reply("challenges/user_challenge_answers_dynamic", "{\"status\":\"success\",\"data\":{\"is_dynamic_questions\":\"0\",\"is_choose_best_answer\":\"0\",\"question_answers\":{"
				+ "\"1\":[{\"id\":\"1\",\"user_challenge_id\":\"57\",\"user_id\":\"9\",\"question_id\":\"1\",\"answer\":\"Blue\",\"is_correct\":\"\",\"user_name\":\"Carl\",\"user_image\":\"\",\"user_answer_id\":\"1\"}],"
				+ "\"2\":[{\"id\":\"2\",\"user_challenge_id\":\"57\",\"user_id\":\"9\",\"question_id\":\"2\",\"answer\":\"Chess\",\"is_correct\":\"\",\"user_name\":\"Carl\",\"user_image\":\"\",\"user_answer_id\":\"2\"}]}}}");
		MainActivity main = main();
		ChallengeToMePage page = bell(main);
		assertEquals(ApiConstant.SOME_ONE_GAVE_YOU, text(rowView(page, 0), R.id.text_name));
		final Fragment screen = accept(main, page, 0, "57", ThirdChallengeReceiverPage.class);
		ok(ApiConstant.MESSAGE_BEFORE_ANS_GIVEN_START2);
		final ListView list = (ListView) screen.getView().findViewById(R.id.friends_challenge_ans_listview);
		// Three rows: the two answers plus one more, found below through list.findViewById, that
		// holds the guess box and the next button.
		Host.until(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
		assertTrue(Host.request("challenges/user_challenge_answers_dynamic").endsWith("{\"user_challenge_id\":\"57\"}"));
		lay(list);
		assertEquals("Blue", text(list.getChildAt(0), R.id.friends_challenge_ans_row_edt));
		assertEquals("Chess", text(list.getChildAt(1), R.id.friends_challenge_ans_row_edt));

		Host.reply("challenges/save_third_challenge_answers", "{\"status\":\"success\",\"message\":\"Answer saved\",\"data\":{\"is_correct\":\"true\"}}");
		challenges();
		((EditText) list.findViewById(R.id.edt_question)).setText("Carl");
		list.findViewById(R.id.friends_challenge_next).performClick();
		// is_correct "true" in the save reply becomes the message for 10 points won.
		backOnRefreshedList(main, page, "Your answer is correct, You have got 10 points");
		assertTrue(Host.request("challenges/save_third_challenge_answers").endsWith(answers("57", "Carl")));
	}

	@Test
	public void whoAmIGuessAfterARefusedOneSendsOnlyTheNewGuess() throws Exception {
		ApiConstant.THIRD_CHALLENGE_USER_ANS_FLAG = "1";
		challenges(row("57", "3", "Carl", "Competitor"));
		// question_answers is empty, yet the guess box is still found in the list below.
		Host.reply("challenges/user_challenge_answers_dynamic", "{\"status\":\"success\",\"data\":{\"is_dynamic_questions\":\"0\",\"is_choose_best_answer\":\"0\",\"question_answers\":{}}}");
		MainActivity main = main();
		Fragment screen = accept(main, bell(main), 0, "57", ThirdChallengeReceiverPage.class);
		ok(ApiConstant.MESSAGE_BEFORE_ANS_GIVEN_START2);
		final ListView list = (ListView) screen.getView().findViewById(R.id.friends_challenge_ans_listview);
		Host.until(() -> list.getAdapter() != null);

		Host.reply("challenges/save_third_challenge_answers", "{\"status\":\"error\",\"message\":\"Guessing is closed for a minute, try again\"}");
		((EditText) list.findViewById(R.id.edt_question)).setText("Kenji Mori");
		list.findViewById(R.id.friends_challenge_next).performClick();
		// An error reply's message shows as a toast, and the screen stays open for another guess.
		Host.until(() -> "Guessing is closed for a minute, try again".equals(ShadowToast.getTextOfLatestToast()));
		Host.reply("challenges/save_third_challenge_answers", "{\"status\":\"success\",\"message\":\"Answer saved\",\"data\":{\"is_correct\":\"false\"}}");
		((EditText) list.findViewById(R.id.edt_question)).setText("Olu Ade");
		list.findViewById(R.id.friends_challenge_next).performClick();
		ok("Your answer is wrong, You have lost 10 points");
		// The recorded save holds only the second guess, with its space as %20, and not both
		// guesses.
		assertTrue(Host.request("challenges/save_third_challenge_answers").endsWith(answers("57", "Olu%20Ade")));
	}

	@Test
	public void whoKnowsCompetitorSendsTenAnswers() throws Exception {
		ApiConstant.FOURTH_CHALLENGE_USER_ANS_FLAG = "3"; // as starting a Who Knows leaves it
		challenges(row("58", "4", "Carl", "Competitor"));
		MainActivity main = main();
		ChallengeToMePage page = bell(main);
		Fragment screen = accept(main, page, 0, "58", WhoKnownOurQuestion.class);
		// A competitor of kind 4 gets the fixed questions from fourth_challenge_array, not the
		// challenger's own.
		String[] fourth = main.getResources().getStringArray(R.array.fourth_challenge_array);

		Host.reply("challenges/save_fourth_challenge_answers", SAVED);
		challenges();
		String[] typed = new String[10];
		for (int q = 0; q < 10; q++) {
			View shown = page(screen, R.id.who_known_our_friend_next);
			assertEquals((q + 1) + ".) " + fourth[q], text(shown, R.id.question));
			((EditText) shown.findViewById(R.id.edt_question)).setText(typed[q] = "Ann" + q);
			shown.findViewById(R.id.who_known_our_friend_next).performClick();
		}
		backOnRefreshedList(main, page, ApiConstant.THANK_YOU);
		// No %20 replace is needed, because the typed answers have no spaces.
		assertTrue(Host.request("challenges/save_fourth_challenge_answers").endsWith(answers("58", typed)));
	}

	@Test
	public void whoKnowsJudgeViewsTheAnswersAndChoosesTheBest() throws Exception {
		challenges(row("56", "4", "Bob", "Judge"));
		// The format slots are, in order: id, user_id, question_id, answer, user_name and
		// user_answer_id.
		String answer = "{\"id\":\"%s\",\"user_challenge_id\":\"56\",\"user_id\":\"%s\",\"question_id\":\"%s\",\"answer\":\"%s\",\"is_correct\":\"\",\"user_name\":\"%s\",\"user_image\":\"\",\"user_answer_id\":\"%s\"}";
		Host.reply("challenges/user_challenge_answers_dynamic", "{\"status\":\"success\",\"data\":{\"is_dynamic_questions\":\"0\",\"is_choose_best_answer\":\"0\",\"question_answers\":{\"1\":["
				+ String.format(answer, "901", "8", "1", "Tea", "Bob", "901") + "," + String.format(answer, "902", "9", "1", "Coffee", "Carl", "902") + "]}}}");
		final MainActivity main = main();
		ChallengeToMePage page = bell(main);
		// A judge's btn1 is View Answer, which opens the answers directly instead of going through
		// accept.
		rowView(page, 0).findViewById(R.id.btn1).performClick();
		Host.until(() -> top(main) instanceof WhoKnownOurAnswerShare && top(main).getView().findViewById(R.id.yes_btn) != null);
		ok("Please choose the correct answers according to your point of view");
		assertTrue(Host.request("challenges/user_challenge_answers_dynamic").endsWith("{\"user_challenge_id\":\"56\"}"));
		View shown = top(main).getView();
		assertEquals("1.) " + main.getResources().getStringArray(R.array.fourth_challenge_array)[0], text(shown, R.id.question));
		assertEquals("Tea", text(shown, R.id.user_ans));

		Host.reply("challenges/choose_fourth_best_answers", SAVED);
		CheckBox best = (CheckBox) shown.findViewById(R.id.checkBox);
		// Checking the box marks the shown answer, id 901, as best, and yes sends it as the only
		// entry of best_answers.
		best.performClick();
		shown.findViewById(R.id.yes_btn).performClick();
		Host.until(() -> "You are successfully saved answers".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(Host.request("challenges/choose_fourth_best_answers").endsWith("{\"best_answers\":[\"901\"]}"));
	}

	@Test
	public void testimonyTakesTenYesNoAnswers() throws Exception {
		ApiConstant.SECOND_CHALLENGE_USER_ANS_FLAG = "2"; // as answering a Best Friends leaves it
		challenges(dynamic(row("59", "5", "Carl", "Competitor"), "Carl", false));
		MainActivity main = main();
		ChallengeToMePage page = bell(main);
		Fragment screen = accept(main, page, 0, "59", FriendsTestimonyQuestion.class);
		// The oath alert names the challenger.
		ok(" I swear to say the truth and nothing but the truth about Carl");

		Host.reply("challenges/save_user_answers", SAVED);
		challenges();
		String[] said = new String[10];
		for (int q = 0; q < 10; q++) {
			View shown = page(screen, R.id.friends_challenge_next);
			assertEquals((q + 1) + ".) Carl question " + (q + 1), text(shown, R.id.question));
			// Even q presses yes and odd q presses no, and the button's label is what the body is
			// expected to hold.
			TextView pick = (TextView) shown.findViewById(q % 2 == 0 ? R.id.yes : R.id.no);
			pick.performClick();
			said[q] = pick.getText().toString();
			shown.findViewById(R.id.friends_challenge_next).performClick();
		}
		backOnRefreshedList(main, page, ApiConstant.THANK_YOU);
		assertTrue(Host.request("challenges/save_user_answers").endsWith(answers("59", said)));
	}
}
