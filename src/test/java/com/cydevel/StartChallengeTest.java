/*
 * Robolectric tests of starting each challenge type from the home pages: choosing the challenge
 * and its play button, reading the question list and, in some tests, editing it, choosing friends,
 * answering the ten pager pages and confirming the alerts. Each test then checks the request the
 * app posted and the screen it ends on. home() logs a user in through saved preferences and a
 * session key before MainActivity starts. The helpers read views through top(), which first
 * settles the main looper and pending fragment transactions, so they always act on the fragment
 * actually shown. Edited questions go to the endpoint with the _dynamic suffix, URL-encoded and
 * keyed by number; the unedited ones go to the plain endpoint.
 */
package com.cydevel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.cydevel.bestfriendschallenge.QuestionsShowOnSecondStartChallenge;
import com.cydevel.constant.ApiConstant;
import com.cydevel.constant.SharedPreferences;
import com.cydevel.fragments.HomeFirst;
import com.cydevel.fragments.HomeSecond;
import com.cydevel.fragments.HomeThird;
import com.cydevel.model.LoginUser;
import com.cydevel.whoamichallenge.WhoAmIChallengeQuestion;
import com.cydevel.whoknownourfriends.WhoKnownOurLeaderBoard;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StartChallengeTest {

	/**
	 * Builds one friend's JSON; the image URL points at this test's server under /images/<id>.jpg,
	 * so picture() decides whether that friend has a picture to load.
	 */
	static String friend(String id, String name, String nickname) {
		return "{\"id\":\"" + id + "\",\"name\":\"" + name + "\",\"nickname\":\"" + nickname
				+ "\",\"image\":\"http://127.0.0.1:" + Host.server.port + "/images/" + id + ".jpg\"}";
	}

	/** What login saves, then MainActivity as login opens it, once the app friends are in. */
	static MainActivity home() throws Exception {
		// The server must be running before friend() reads its port.
		Host.serve();
		Host.reply("users/get_user_friends", "{\"status\":\"success\",\"data\":{\"friends\":["
				+ friend("11", "Bob Ray", "bob") + "," + friend("12", "Cy Dee", "cy") + "," + friend("13", "Dan Orr", "dan") + "]}}");
		// The saved login: user id 7 is the id that appears as judge or competitor in the
		// who-knows requests, and the nickname is what the leader board shows for the user.
		LoginUser me = new LoginUser();
		me.setStatus("success");
		me.setUserId("7");
		me.setUser_name("Ann Lee");
		me.setNickname("ann");
		me.setUser_login_status("0");
		// commit() writes synchronously, so the login is stored before MainActivity reads it on
		// start.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putString("UserLogin", new Gson().toJson(me)).commit();
		// Every request the tests check carries this key as its token query parameter.
		ApiConstant.SESSION_KEY = "k7";
		final MainActivity main = Host.start(MainActivity.class);
		// The friend lists further on are filled from the saved app friends, so no test begins
		// before they are in.
		Host.until(() -> SharedPreferences.getAppFriends(main) != null);
		return main;
	}

	static Fragment top(MainActivity main) {
		// Idling first runs the clicks, posts and commits already queued;
		// executePendingTransactions then applies any transaction they scheduled, so the fragment
		// returned is the one on screen.
		shadowOf(Looper.getMainLooper()).idle();
		main.getSupportFragmentManager().executePendingTransactions();
		return main.getSupportFragmentManager().findFragmentById(R.id.container);
	}

	/** Clicks a view of the screen on top, which the user must be able to see. */
	static void click(MainActivity main, int id) {
		View view = top(main).getView().findViewById(id);
		// isShown also checks every parent, so a button on a hidden screen or in a collapsed
		// section fails here instead of being clicked unseen.
		assertTrue(view.isShown());
		view.performClick();
		// Idling runs what the click posted, such as a fragment change, before the next step reads
		// the screen.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Scrolls the question list to its footer (Start, Edit). */
	static void scrollDown(MainActivity main) {
		ListView list = (ListView) top(main).getView().findViewById(R.id.question_view_listview);
		// Selecting the last index makes the list lay out its end, where the footer buttons are;
		// without it they are not created and findViewById returns null.
		list.setSelection(list.getCount() - 1);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Waits for the alert showing message, then presses its button (DialogInterface.BUTTON_*). */
	static void answer(final String message, int button) throws Exception {
		Host.until(() -> {
			AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
			// The dialog must still be showing, so an alert already dismissed with the same text
			// does not count; String.valueOf turns a missing message into the text null, which no
			// expected message equals.
			return d != null && d.isShowing() && message.equals(String.valueOf(shadowOf(d).getMessage()));
		});
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Only sets the text; it does not idle, so anything that reacts to the change runs on the next
	 * top() or click().
	 */
	static void type(MainActivity main, int id, String text) {
		((EditText) top(main).getView().findViewById(id)).setText(text);
	}

	/** The server answers path with a picture. */
	static void picture(String path) throws Exception {
		// The file lands under Host.data at the path a friend's image URL asks for, e.g.
		// images/11.jpg for friend 11.
		File file = new File(Host.data, path);
		file.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(file);
		// The bytes are PNG though the name ends in .jpg; Android decodes images by their content,
		// not their name.
		Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
	}

	/** Waits until the image id of row shows a loaded picture; returns row. */
	static View pictured(final View row, final int id) throws Exception {
		Host.until(() -> {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); // Picasso delivers in batches every 200 ms
			// Being a BitmapDrawable is not enough, because a placeholder set from a resource can
			// be one too; image() returning -1 shows the bitmap came from the download.
			return ((ImageView) row.findViewById(id)).getDrawable() instanceof BitmapDrawable && image(row, id) == -1;
		});
		return row;
	}

	/** The drawable resource the image id of view was set from, -1 for a loaded picture. */
	static int image(View view, int id) {
		// Robolectric's drawable shadow records the resource id a drawable was created from and
		// reports -1 when it was built from a bitmap or stream.
		return shadowOf(((ImageView) view.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void friendsChallengeStartsWithTheTenQuestionsAndOffersTheShare() throws Exception {
		MainActivity main = home();
		Host.reply("challenges/start_first_challenge", "{\"status\":\"success\",\"message\":\"ok\"}");
		// Home button, section header, then play button open the question list of the friends
		// challenge.
		click(main, R.id.btn_3);
		click(main, R.id.ll1);
		click(main, R.id.btn1);
		// lines() builds every row through the adapter, so all ten questions are read, not only
		// those on screen.
		List<String> questions = lines((ListView) top(main).getView().findViewById(R.id.question_view_listview));
		assertEquals(10, questions.size());
		assertEquals("1. What is his favourite food?", questions.get(0));
		scrollDown(main);
		click(main, R.id.start_challenge);
		// Two confirmations follow: the first uses the alert title constant as its message, and
		// the second explains what friends receive.
		answer(ApiConstant.ALERT_TITLE, DialogInterface.BUTTON_POSITIVE);
		answer("Ten questions about you will be sent for each one of your friends", DialogInterface.BUTTON_POSITIVE);
		// The app moves to the third home page before it asks about sharing.
		assertTrue(top(main) instanceof HomeThird);
		// In the share prompt the negative button opens the Facebook share dialog.
		answer("Sharing result on facebook", DialogInterface.BUTTON_NEGATIVE);
		assertEquals("com.facebook.SHARE", shadowOf(main).getNextStartedActivity().getAction());
		// With unedited questions nothing follows the token: the request has an empty body.
		assertEquals("POST /challenges/start_first_challenge?token=k7 ", Host.request("challenges/start_first_challenge"));
	}

	@Test
	public void friendsChallengeWithEditedQuestionsRefusesAnEmptyOneAndPostsThem() throws Exception {
		MainActivity main = home();
		Host.reply("challenges/start_first_challenge_dynamic", "{\"status\":\"success\",\"message\":\"ok\"}");
		click(main, R.id.btn_3);
		click(main, R.id.ll1);
		click(main, R.id.btn1);
		scrollDown(main);
		click(main, R.id.edit_and_btn);
		// Text of spaces only counts as empty: a toast is shown and no confirmation alert opens.
		type(main, R.id.edit_text_3, "  ");
		click(main, R.id.yes_btn);
		assertEquals("Please enter question", ShadowToast.getTextOfLatestToast());
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		type(main, R.id.edit_text_3, "Who is his hero?");
		click(main, R.id.yes_btn);
		answer(ApiConstant.ALERT_TITLE, DialogInterface.BUTTON_POSITIVE);
		answer("Ten questions about you will be sent for each one of your friends", DialogInterface.BUTTON_POSITIVE);
		assertTrue(top(main) instanceof HomeThird);
		answer("Sharing result on facebook", DialogInterface.BUTTON_NEGATIVE);
		String sent = Host.request("challenges/start_first_challenge_dynamic");
		// Questions are URL-encoded inside the JSON and keyed by number; unedited ones such as
		// question 1 are sent as well.
		assertTrue(sent, sent.contains("\"3\":\"Who%20is%20his%20hero%3F\""));
		assertTrue(sent, sent.contains("\"1\":\"What%20is%20his%20favourite%20food%3F\""));
	}

	@Test
	public void testimonyStartsWithTheTenStatements() throws Exception {
		MainActivity main = home();
		Host.reply("challenges/start_fifth_challenge", "{\"status\":\"success\",\"message\":\"ok\"}");
		click(main, R.id.btn_3);
		click(main, R.id.ll9);
		click(main, R.id.btn9);
		List<String> statements = lines((ListView) top(main).getView().findViewById(R.id.question_view_listview));
		assertEquals(10, statements.size());
		assertEquals("1. he keeps his promises", statements.get(0));
		scrollDown(main);
		click(main, R.id.start_challenge);
		answer(ApiConstant.ALERT_TITLE, DialogInterface.BUTTON_POSITIVE);
		// The testimony uses its own confirmation text, not the friends challenge's.
		answer(ApiConstant.START_CHALLANGE_MESSAGE, DialogInterface.BUTTON_POSITIVE);
		assertTrue(top(main) instanceof HomeThird);
		answer("Sharing result on facebook", DialogInterface.BUTTON_NEGATIVE);
		assertEquals("POST /challenges/start_fifth_challenge?token=k7 ", Host.request("challenges/start_fifth_challenge"));
	}

	@Test
	public void testimonyWithEditedStatementsPostsThemWithYesNo() throws Exception {
		MainActivity main = home();
		Host.reply("challenges/start_fifth_challenge_dynamic", "{\"status\":\"success\",\"message\":\"ok\"}");
		click(main, R.id.btn_3);
		click(main, R.id.ll9);
		click(main, R.id.btn9);
		scrollDown(main);
		click(main, R.id.edit_and_btn);
		ViewGroup rows = (ViewGroup) top(main).getView().findViewById(R.id.second_challenge_layout);
		// The editor holds one row per statement, ten in all.
		assertEquals(10, rows.getChildCount());
		EditText yes = (EditText) rows.getChildAt(1).findViewById(R.id.option_11);
		assertEquals("Yes", yes.getText().toString());
		// The answer options are fixed to Yes and No and cannot be edited.
		assertFalse(yes.isEnabled());
		((EditText) rows.getChildAt(1).findViewById(R.id.edit_text_1)).setText("he sings well");
		// The edit made in child 1 becomes statement 2 in the body, since statements are keyed
		// from 1.
		click(main, R.id.yes_btn);
		answer(ApiConstant.ALERT_TITLE, DialogInterface.BUTTON_POSITIVE);
		answer(ApiConstant.START_CHALLANGE_MESSAGE, DialogInterface.BUTTON_POSITIVE);
		assertTrue(top(main) instanceof HomeThird);
		String sent = Host.request("challenges/start_fifth_challenge_dynamic");
		assertTrue(sent, sent.contains("\"user_questions\":{\"1\":\"he%20keeps%20his%20promises\",\"2\":\"he%20sings%20well\""));
		// Each statement's options are sent as one comma-joined string, so the comma is encoded
		// too, as %2C.
		assertTrue(sent, sent.contains("\"10\":\"Yes%2CNo\""));
	}

	/** Picks the friend shown as name in the friend list on top. */
	static void pick(MainActivity main, String name) throws Exception {
		final ListView list = (ListView) top(main).getView().findViewById(R.id.best_friends_challenge_listview);
		// The rows appear only once the friends load, so the test waits for them.
		Host.until(() -> list.getAdapter() != null && list.getChildCount() > 0);
		// The index comes from lines(), which counts adapter items, while getChildAt counts rows
		// on screen; the two agree only while the list is at its top. The text matched is the
		// first TextView of a row, the nickname in these lists.
		list.getChildAt(lines(list).indexOf(name)).findViewById(R.id.challenge_btn).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The pager page now shown on top: the one whose next button is tagged with the current item. */
	static View page(MainActivity main, int pagerId, int nextId) {
		ViewPager pager = (ViewPager) top(main).getView().findViewById(pagerId);
		// A ViewPager keeps neighbouring pages as children in no set order, so the page on top is
		// found by the tag its next button carries, not by child position.
		for (int i = 0; i < pager.getChildCount(); i++)
			if (Integer.valueOf(pager.getCurrentItem()).equals(pager.getChildAt(i).findViewById(nextId).getTag()))
				return pager.getChildAt(i);
		// Reached when no child page carries the current item as its tag.
		throw new AssertionError("no page " + pager.getCurrentItem());
	}

	static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	/** Answers the ten four-option pages with the second option; returns the questions shown. */
	static List<String> answerFourOptions(MainActivity main) {
		List<String> shown = new ArrayList<>();
		// Exactly ten pages are expected; each pass reads the page that the previous next click
		// moved the pager to.
		for (int i = 0; i < 10; i++) {
			View page = page(main, R.id.pager, R.id.second_challenge_next);
			// Each entry is the question followed by the option chosen, e.g. "1.) In which season
			// was he born? Summer".
			shown.add(text(page, R.id.second_challenge_question) + " " + text(page, R.id.option_2));
			// On the first page only, pressing next with nothing chosen must be refused with a
			// toast.
			if (i == 0) {
				page.findViewById(R.id.second_challenge_next).performClick();
				assertEquals("Please select answer", ShadowToast.getTextOfLatestToast());
			}
			// Always the second option, so the answers posted are the option_2 texts of the pages.
			page.findViewById(R.id.option_2).performClick();
			page.findViewById(R.id.second_challenge_next).performClick();
			shadowOf(Looper.getMainLooper()).idle();
		}
		return shown;
	}

	@Test
	public void bestFriendsStartsWithOneFriendAndTheAnswersAboutOneself() throws Exception {
		MainActivity main = home();
		Host.reply("challenges/start_second_challenge", "{\"status\":\"success\",\"message\":\"ok\",\"data\":{\"user_challenge_id\":\"61\"}}");
		click(main, R.id.btn_1);
		click(main, R.id.ll3);
		click(main, R.id.btn3);
		List<String> questions = lines((ListView) top(main).getView().findViewById(R.id.question_view_listview));
		assertEquals(10, questions.size());
		assertEquals("1. In which season was he born?", questions.get(0));
		scrollDown(main);
		click(main, R.id.start_challenge);
		// The friend with nickname cy has id 12, which reappears as target_users.
		pick(main, "cy");
		List<String> shown = answerFourOptions(main);
		// The pager numbers its questions as "1.)" while the list shows "1.".
		assertEquals("1.) In which season was he born? Summer", shown.get(0));
		assertEquals("10.) Where would he go on holiday? The mountains", shown.get(9));
		answer(ApiConstant.START_CHALLANGE_MESSAGE4, DialogInterface.BUTTON_POSITIVE);
		assertTrue(top(main) instanceof HomeFirst);
		String sent = Host.request("challenges/start_second_challenge");
		assertTrue(sent, sent.startsWith("POST /challenges/start_second_challenge?token=k7 {"));
		assertTrue(sent, sent.contains("\"user_answers\":{\"1\":\"Summer\",\"2\":\"Coffee\""));
		assertTrue(sent, sent.contains("\"target_users\":\"12\""));
		// Exactly one start request is logged, so the last page and the confirmation do not both
		// post.
		assertEquals(1, Host.server.log.stream().filter(e -> e.contains("/start_second_challenge")).count());
	}

	@Test
	public void bestFriendsWithEditedQuestionsAndOptions() throws Exception {
		MainActivity main = home();
		Host.reply("challenges/start_second_challenge_dynamic", "{\"status\":\"success\",\"message\":\"ok\"}");
		click(main, R.id.btn_1);
		click(main, R.id.ll3);
		click(main, R.id.btn3);
		scrollDown(main);
		click(main, R.id.edit_and_btn);
		ViewGroup rows = (ViewGroup) top(main).getView().findViewById(R.id.second_challenge_layout);
		((EditText) rows.getChildAt(0).findViewById(R.id.edit_text_1)).setText("Which month was he born in?");
		((EditText) rows.getChildAt(0).findViewById(R.id.option_22)).setText("May");
		((EditText) rows.getChildAt(4).findViewById(R.id.option_33)).setText("");
		// Row 0 has a new question and a new second option, and the third option of row 4 is
		// emptied; an empty option blocks the start with a toast.
		click(main, R.id.yes_btn);
		assertEquals("Please enter option", ShadowToast.getTextOfLatestToast());
		((EditText) rows.getChildAt(4).findViewById(R.id.option_33)).setText("Cartoons");
		click(main, R.id.yes_btn);
		// The new second option of question 1 is what answerFourOptions picks on page 1, so it is
		// the first answer sent.
		pick(main, "bob");
		List<String> shown = answerFourOptions(main);
		assertEquals("1.) Which month was he born in? May", shown.get(0));
		answer(ApiConstant.START_CHALLANGE_MESSAGE4, DialogInterface.BUTTON_POSITIVE);
		assertTrue(top(main) instanceof HomeFirst);
		String sent = Host.request("challenges/start_second_challenge_dynamic");
		assertTrue(sent, sent.contains("\"user_answers\":{\"1\":\"May\""));
		assertTrue(sent, sent.contains("\"target_users\":\"11\""));
		assertTrue(sent, sent.contains("\"user_questions\":{\"1\":\"Which%20month%20was%20he%20born%20in%3F\""));
		// The options are joined by commas without encoding, unlike the questions.
		assertTrue(sent, sent.contains("\"5\":\"Comedy,Action,Cartoons,Horror\""));
	}

	/** In the friend list on top, eve drawn in the row that showed bob's picture. */
	static void eveInBobsRow(MainActivity main) throws Exception {
		final ListView list = (ListView) top(main).getView().findViewById(R.id.best_friends_challenge_listview);
		// Two rows are needed so that both friends are in the list.
		Host.until(() -> list.getAdapter() != null && list.getChildCount() > 1);
		// The first friend's row is waited on until it shows the downloaded picture, then handed
		// to the adapter as the convertView for friend 14, as ListView does when it reuses rows.
		View bob = pictured(list.getChildAt(lines(list).indexOf("bob")), R.id.profile_image);
		// Friend 14 has no picture URL, so the reused row must show the no_image resource instead
		// of keeping the bitmap left in it.
		assertEquals(R.drawable.no_image, image(list.getAdapter().getView(lines(list).indexOf("eve"), bob, list), R.id.profile_image));
	}

	@Test
	public void aFriendWithoutAPictureShowsNoImageInARecycledRow() throws Exception {
		MainActivity main = home();
		// Only friend 11 gets a picture file on the server.
		picture("images/11.jpg");
		// This reply replaces the friends set in home(); the regex removes everything from http up
		// to the closing quote, leaving friend 14 an empty image URL.
		Host.reply("users/get_user_friends", "{\"status\":\"success\",\"data\":{\"friends\":[" + friend("11", "Bob Ray", "bob") + ","
				+ friend("14", "Eve Fox", "eve").replaceAll("http[^\"]*", "") + "]}}");
		click(main, R.id.btn_1);
		click(main, R.id.ll3);
		click(main, R.id.btn3);
		scrollDown(main);
		click(main, R.id.start_challenge);
		eveInBobsRow(main);
		// Three back presses return to the home screen before the second check.
		for (int back = 0; back < 3; back++)
			main.onBackPressed();
		click(main, R.id.btn_2);
		click(main, R.id.ll7);
		click(main, R.id.btn7);
		scrollDown(main);
		click(main, R.id.start_challenge);
		// In the who-knows challenge, the first competitor slot opens the same kind of friend
		// list, where row reuse is checked again.
		click(main, R.id.competitive_1);
		eveInBobsRow(main);
	}

	/** Answers the ten free-text pages with "a1".."a10"; returns the questions shown. */
	static List<String> answerFreeText(MainActivity main, int nextId) {
		List<String> shown = new ArrayList<>();
		for (int i = 0; i < 10; i++) {
			// nextId differs per challenge because who-am-i and who-knows pages use different next
			// buttons; it is also the button that carries the page tag.
			View page = page(main, R.id.pager, nextId);
			shown.add(text(page, R.id.question));
			// An empty answer on the first page is refused with a toast.
			if (i == 0) {
				page.findViewById(nextId).performClick();
				assertEquals("Please enter answer", ShadowToast.getTextOfLatestToast());
			}
			((EditText) page.findViewById(R.id.edt_question)).setText("a" + (i + 1));
			page.findViewById(nextId).performClick();
			shadowOf(Looper.getMainLooper()).idle();
		}
		return shown;
	}

	/**
	 * answer() compares messages exactly, so the trailing space is part of the expected text.
	 */
	static final String WHO_AM_I_START = "Your identity will be hidden, Your 10 answers will be sent to your friend and he has to guess who are you ";

	@Test
	public void whoAmIStartsWithOneFriendAndTenAnswers() throws Exception {
		MainActivity main = home();
		Host.reply("challenges/start_third_challenge", "{\"status\":\"success\",\"message\":\"ok\"}");
		click(main, R.id.btn_1);
		click(main, R.id.ll5);
		click(main, R.id.btn5);
		List<String> questions = lines((ListView) top(main).getView().findViewById(R.id.question_view_listview));
		assertEquals(10, questions.size());
		assertEquals("1. What is your favourite food?", questions.get(0));
		scrollDown(main);
		click(main, R.id.start_challenge);
		pick(main, "bob");
		answer(WHO_AM_I_START, DialogInterface.BUTTON_POSITIVE);
		List<String> shown = answerFreeText(main, R.id.friends_challenge_next);
		assertEquals("10.) What is your favourite song?", shown.get(9));
		answer(ApiConstant.START_CHALLANGE_MESSAGE3, DialogInterface.BUTTON_POSITIVE);
		String sent = Host.request("challenges/start_third_challenge");
		// The whole body is known, so it is compared whole: answers a1 to a10 and friend 11 as the
		// only target.
		assertEquals("POST /challenges/start_third_challenge?token=k7 {\"user_answers\":{\"1\":\"a1\",\"2\":\"a2\",\"3\":\"a3\",\"4\":\"a4\",\"5\":\"a5\","
				+ "\"6\":\"a6\",\"7\":\"a7\",\"8\":\"a8\",\"9\":\"a9\",\"10\":\"a10\"},\"target_users\":\"11\"}", sent);
	}

	@Test
	public void whoAmIStartThatFailsStaysOnTheAnswers() throws Exception {
		MainActivity main = home();
		// An error status: the app shows the server's message as a toast.
		Host.reply("challenges/start_third_challenge", "{\"status\":\"error\",\"message\":\"Try later\"}");
		click(main, R.id.btn_1);
		click(main, R.id.ll5);
		click(main, R.id.btn5);
		scrollDown(main);
		click(main, R.id.start_challenge);
		pick(main, "bob");
		answer(WHO_AM_I_START, DialogInterface.BUTTON_POSITIVE);
		answerFreeText(main, R.id.friends_challenge_next);
		Host.until(() -> "Try later".equals(ShadowToast.getTextOfLatestToast()));
		// After the failure the answer pages stay on top instead of returning home.
		assertTrue(top(main) instanceof WhoAmIChallengeQuestion);
	}

	@Test
	public void whoAmIWithEditedQuestions() throws Exception {
		MainActivity main = home();
		Host.reply("challenges/start_third_challenge_dynamic", "{\"status\":\"success\",\"message\":\"ok\"}");
		click(main, R.id.btn_1);
		click(main, R.id.ll5);
		click(main, R.id.btn5);
		scrollDown(main);
		click(main, R.id.edit_and_btn);
		// Clearing question 10 blocks the edit with a toast.
		type(main, R.id.edit_text_10, "");
		click(main, R.id.yes_btn);
		assertEquals("Please enter question", ShadowToast.getTextOfLatestToast());
		type(main, R.id.edit_text_10, "Which song do you sing?");
		click(main, R.id.yes_btn);
		pick(main, "cy");
		answer(WHO_AM_I_START, DialogInterface.BUTTON_POSITIVE);
		List<String> shown = answerFreeText(main, R.id.friends_challenge_next);
		assertEquals("10.) Which song do you sing?", shown.get(9));
		answer(ApiConstant.START_CHALLANGE_MESSAGE3, DialogInterface.BUTTON_POSITIVE);
		assertTrue(top(main) instanceof HomeFirst);
		String sent = Host.request("challenges/start_third_challenge_dynamic");
		assertTrue(sent, sent.contains("\"target_users\":\"12\""));
		// Answers and questions are separate maps, so the last page is keyed 10 in both.
		assertTrue(sent, sent.contains("\"10\":\"a10\""));
		assertTrue(sent, sent.contains("\"10\":\"Which%20song%20do%20you%20sing%3F\""));
	}

	/** Taps a slot of the Who-Knows board and picks name in the friend list it opens. */
	static void slot(MainActivity main, int slotId, String name) throws Exception {
		click(main, slotId);
		final ListView list = (ListView) top(main).getView().findViewById(R.id.best_friends_challenge_listview);
		Host.until(() -> list.getAdapter() != null && list.getChildCount() > 0);
		// The row itself is clicked, not a button inside it, unlike pick().
		list.getChildAt(lines(list).indexOf(name)).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void whoKnowsStartsWithTwoCompetitorsAndAJudgeThenTheAnswers() throws Exception {
		MainActivity main = home();
		Host.reply("challenges/start_fourth_challenge", "{\"status\":\"success\",\"message\":\"ok\",\"data\":{\"user_challenge_id\":\"77\"}}");
		Host.reply("challenges/save_fourth_challenge_answers", "{\"status\":\"success\",\"message\":\"ok\"}");
		click(main, R.id.btn_2);
		click(main, R.id.ll7);
		click(main, R.id.btn7);
		List<String> questions = lines((ListView) top(main).getView().findViewById(R.id.question_view_listview));
		assertEquals("1. What is his nickname?", questions.get(0));
		scrollDown(main);
		click(main, R.id.start_challenge);
		slot(main, R.id.competitive_1, "bob");
		// The same friend in both competitor slots is refused.
		slot(main, R.id.competitive_2, "bob");
		assertEquals("Please select different users ", ShadowToast.getTextOfLatestToast());
		slot(main, R.id.competitive_2, "cy");
		// Two friends and a friend as judge still leave the user out, which is refused before any
		// request is sent.
		slot(main, R.id.judge_1, "dan");
		assertEquals("Please select yourself as competitive or judge ", ShadowToast.getTextOfLatestToast());
		assertNull(Host.request("challenges/start_fourth_challenge"));
		// The user's own row, shown as Me, replaces competitor 1; with all three slots valid the
		// start request is sent.
		slot(main, R.id.competitive_1, "Me");
		answer(" Please answer these questions about dan", DialogInterface.BUTTON_POSITIVE);
		// The leader board shows the user's nickname in competitor slot 1.
		assertEquals("ann", text(WhoKnownOurLeaderBoard.intancesFragment().getView(), R.id.competitive_name_1));
		// The user's id 7 fills competitor1_id, with friend 12 as competitor 2 and friend 13 as
		// judge.
		assertEquals("POST /challenges/start_fourth_challenge?token=k7 {\"judge_id\":\"13\",\"competitor1_id\":\"7\",\"competitor2_id\":\"12\"}",
				Host.request("challenges/start_fourth_challenge"));
		// The user's answers about the judge, which are posted once the last page is done.
		List<String> shown = answerFreeText(main, R.id.who_known_our_friend_next);
		assertEquals("2.) What is his favourite dish?", shown.get(1));
		answer(ApiConstant.THANK_YOU, DialogInterface.BUTTON_POSITIVE);
		assertTrue(top(main) instanceof HomeSecond);
		// The save request ties the answers to the challenge through the user_challenge_id of the
		// start reply, 77.
		String sent = Host.request("challenges/save_fourth_challenge_answers");
		assertTrue(sent, sent.contains("\"1\":\"a1\""));
		assertTrue(sent, sent.contains("\"user_challenge_id\":\"77\""));
	}

	@Test
	public void whoKnowsWithEditedQuestionsAndTheUserAsJudge() throws Exception {
		MainActivity main = home();
		Host.reply("challenges/start_fourth_challenge_dynamic", "{\"status\":\"success\",\"message\":\"ok\",\"data\":{\"user_challenge_id\":\"78\"}}");
		click(main, R.id.btn_2);
		click(main, R.id.ll7);
		click(main, R.id.btn7);
		scrollDown(main);
		click(main, R.id.edit_and_btn);
		type(main, R.id.edit_text_1, "What do we call him?");
		click(main, R.id.yes_btn);
		// The user can take the judge slot instead; both competitors are then friends.
		slot(main, R.id.judge_1, "Me");
		slot(main, R.id.competitive_1, "cy");
		slot(main, R.id.competitive_2, "dan");
		answer(ApiConstant.START_CHALLANGE_MESSAGE5, DialogInterface.BUTTON_POSITIVE);
		String sent = Host.request("challenges/start_fourth_challenge_dynamic");
		assertTrue(sent, sent.contains("\"judge_id\":\"7\",\"competitor1_id\":\"12\",\"competitor2_id\":\"13\""));
		assertTrue(sent, sent.contains("\"user_questions\":{\"1\":\"What%20do%20we%20call%20him%3F\",\"2\":\"What%20is%20his%20favourite%20dish%3F\""));
	}

	@Test
	public void eachPlayButtonNeedsItsPoints() throws Exception {
		MainActivity main = home();
		// home button, section header, play button, points needed
		int[][] plays = {{R.id.btn_1, R.id.ll3, R.id.btn3, 20}, {R.id.btn_1, R.id.ll5, R.id.btn5, 30}, {R.id.btn_2, R.id.ll7, R.id.btn7, 40}};
		for (int[] play : plays) {
			click(main, play[0]);
			click(main, play[1]);
			// Points are written straight to preferences just before the play button is pressed.
			SharedPreferences.saveUserPoints(main, play[3] - 1);
			click(main, play[2]);
			answer("For playing this challenge the user will have at least " + play[3]
					+ " points in his account then only he will be able to play this", DialogInterface.BUTTON_POSITIVE);
			assertFalse(top(main) instanceof QuestionsShowOnSecondStartChallenge);
			SharedPreferences.saveUserPoints(main, play[3]);
			click(main, play[2]);
			assertTrue(top(main) instanceof QuestionsShowOnSecondStartChallenge);
			// Two back presses return from the question list to the home screen for the next row.
			main.onBackPressed();
			main.onBackPressed();
		}
	}

	/** The text of each row a list shows (the first TextView of each row). */
	static List<String> lines(ListView list) {
		Adapter adapter = list.getAdapter();
		List<String> out = new ArrayList<>();
		for (int i = 0; i < adapter.getCount(); i++) {
			// Header and footer rows get a negative view type from the adapter ListView wraps
			// around its own, and are skipped, so only item rows are listed.
			if (adapter.getItemViewType(i) < 0)
				continue;
			// Passing null as convertView builds a new row for every item, so rows off screen are
			// read too.
			TextView text = firstText(adapter.getView(i, null, list));
			// A row without any TextView adds nothing, and from then on list indexes no longer
			// match adapter positions.
			if (text != null)
				out.add(text.getText().toString());
		}
		return out;
	}

	private static TextView firstText(View view) {
		// Depth-first search in child order; the view itself counts if it is a TextView, and
		// buttons and edit fields count because they extend TextView.
		if (view instanceof TextView)
			return (TextView) view;
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				TextView found = firstText(((ViewGroup) view).getChildAt(i));
				if (found != null)
					return found;
			}
		return null;
	}
}
