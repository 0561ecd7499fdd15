package com.cydevel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.cydevel.constant.ApiConstant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NewsFeedTest {

	private static final String ANSWERS = "\"question_answers\":{\"1\":[{\"user_name\":\"Bob\",\"answer\":\"Tea\",\"is_correct\":\"Yes\",\"user_image\":\"\"},"
			+ "{\"user_name\":\"Cy\",\"answer\":\"Milk\",\"is_correct\":\"No\",\"user_image\":\"\"}]}";

	/**
	 * Builds one feed entry. Every entry starts with total_likes 3, so a like should show 4 and a
	 * dislike 3 again. The fixed empty user_questions and is_dynamic_questions 0 pair is replaced
	 * verbatim by tests that need per-item questions. The raw JSON in more is appended after the
	 * fixed fields.
	 */
	private static String item(String challenge, String id, String name, String more) {
		return "{\"user_questions\":{},\"is_dynamic_questions\":\"0\",\"challenge_id\":\"" + challenge + "\",\"user_challenge_id\":\"" + id
				+ "\",\"name\":\"" + name + "\",\"image\":\"\",\"total_likes\":\"3\",\"total_comments\":\"1\",\"is_user_like\":false," + more + "}";
	}

	/**
	 * getChildAt counts only attached children, not adapter positions, so the first visible
	 * position is subtracted. This only works for rows currently on screen.
	 */
	private static View row(ListView list, int position) {
		return list.getChildAt(position - list.getFirstVisiblePosition());
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	/**
	 * Five entries, one per challenge id 1 to 5, while total_challenges says 6. The list therefore
	 * asks for another page once scrolled to the end. Entry 5's first yes-count of 2 is the number
	 * its first testimony line shows.
	 */
	private static String feed() {
		return "{\"status\":\"success\",\"total_challenges\":\"6\",\"data\":["
				+ item("1", "51", "Ann", ANSWERS) + "," + item("2", "52", "Bob", ANSWERS) + "," + item("3", "53", "Cy", ANSWERS) + ","
				+ item("4", "54", "Dan", ANSWERS + ",\"target_users\":[{\"name\":\"Eve\",\"user_type\":\"judge\"}]") + ","
				+ item("5", "55", "Eve", "\"user_answers_yes\":{\"1\":\"2\",\"2\":\"0\",\"3\":\"1\",\"4\":\"0\",\"5\":\"0\",\"6\":\"0\",\"7\":\"0\",\"8\":\"0\",\"9\":\"0\",\"10\":\"4\"}") + "]}";
	}

	private static ListView open() throws Exception {
		return open(5);
	}

	/**
	 * Waits for exactly items rows, so a later page or a partial load cannot pass unnoticed.
	 */
	private static ListView open(final int items) throws Exception {
		MainActivity main = LeaderBoardTest.home().get();
		LeaderBoardTest.drawer(main, 3);
		final ListView list = (ListView) main.findViewById(R.id.friends_view_listview);
		Host.until(() -> list.getAdapter().getCount() == items);
		return list;
	}

	/** Opens the feed and likes row 0, which the server refuses. */
	private static ListView refusedLike() throws Exception {
		// Registered before opening, so the first page fetch gets this feed.
		Host.reply("challenges/challenge_news_feed_pagination/0", feed());
		ListView list = open();
		Host.reply("challenges/challenge_like_dislike", "{\"status\":\"error\",\"message\":\"Try later\"}");
		row(list, 0).findViewById(R.id.news_feed_row_like_button).performClick();
		Host.until(() -> "Try later".equals(ShadowToast.getTextOfLatestToast()));
		// Drains pending UI work after the refusal toast, so callers see the final row state.
		shadowOf(Looper.getMainLooper()).idle();
		return list;
	}

	@Test
	public void feedShowsEachKindLoadsMoreAndLikes() throws Exception {
		Host.reply("challenges/challenge_news_feed_pagination/0", feed());
		// The path ends with the offset: 0 for the first page, 5 once five rows are loaded.
		Host.reply("challenges/challenge_news_feed_pagination/5", "{\"status\":\"success\",\"total_challenges\":\"6\",\"data\":[" + item("1", "56", "Fay", ANSWERS) + "]}");
		Host.reply("challenges/challenge_like_dislike", "{\"status\":\"success\",\"message\":\"Done\"}");
		final ListView list = open();
		// A GET carries no body, hence nothing after the trailing space.
		assertEquals("GET /challenges/challenge_news_feed_pagination/0?token=k7f3 ", Host.request("challenges/challenge_news_feed_pagination/0"));
		String[] rows = { "Ann took Friends Challenge", "Bob took Best Friends Challenge", "Cy took Who Am I Challenge", "Dan took Who Knows Our Friends",
				"Eve took The Friends Testimony" };
		// A null convertView forces a fresh row per position, checking binding independently of
		// what is on screen.
		for (int i = 0; i < 5; i++)
			assertEquals(rows[i], text(list.getAdapter().getView(i, null, list), R.id.news_feed_row_username));
		// The double space is part of the shown text and is matched exactly.
		assertEquals("2 of his friends know that  he keeps his promises", text(list.getAdapter().getView(4, null, list), R.id.textView_1));

		// The first click sends Like for user challenge 51 and moves 3 to 4; the second click
		// sends Dislike and returns to 3.
		row(list, 0).findViewById(R.id.news_feed_row_like_button).performClick();
		Host.until(() -> "4".equals(text(row(list, 0), R.id.like_counter_text)));
		assertEquals("POST /challenges/challenge_like_dislike?token=k7f3 {\"user_challenge_id\":\"51\",\"challenge_status\":\"Like\"}", Host.request("challenges/challenge_like_dislike"));
		assertEquals("Done", ShadowToast.getTextOfLatestToast());
		row(list, 0).findViewById(R.id.news_feed_row_like_button).performClick();
		Host.until(() -> "3".equals(text(row(list, 0), R.id.like_counter_text)));
		assertTrue(Host.request("challenges/challenge_like_dislike").endsWith("\"challenge_status\":\"Dislike\"}"));

		// Scrolling to the last row is what triggers the offset-5 request; the count then reaches
		// the 6 the server announced.
		list.setSelection(4);
		Host.until(() -> list.getAdapter().getCount() == 6);
		assertEquals("GET /challenges/challenge_news_feed_pagination/5?token=k7f3 ", Host.request("challenges/challenge_news_feed_pagination/5"));
		assertEquals("Fay took Friends Challenge", text(list.getAdapter().getView(5, null, list), R.id.news_feed_row_username));
	}

	/**
	 * Only the first and third testimonies carry their own questions. The second must still use
	 * the default text, not questions left over from the first.
	 */
	@Test
	public void aTestimonyWithItsOwnQuestionsLeavesTheNextOneItsDefaults() throws Exception {
		String yes = "\"user_answers_yes\":{\"1\":\"4\",\"2\":\"0\",\"3\":\"0\",\"4\":\"0\",\"5\":\"0\",\"6\":\"0\",\"7\":\"0\",\"8\":\"0\",\"9\":\"0\",\"10\":\"0\"}";
		String none = "\"user_questions\":{},\"is_dynamic_questions\":\"0\"";
		Host.reply("challenges/challenge_news_feed_pagination/0", "{\"status\":\"success\",\"total_challenges\":\"3\",\"data\":["
				+ item("5", "55", "Eve", yes).replace(none, "\"user_questions\":{\"questions\":" + BellTest.questions("Eve") + "},\"is_dynamic_questions\":\"1\"")
				+ "," + item("5", "57", "Gus", yes) + "," + item("5", "58", "Hal", yes).replace(none, "\"user_questions\":{\"questions\":{\"1\":\"Hal asks\"}},\"is_dynamic_questions\":\"1\"") + "]}");
		ListView list = open(3);
		BellTest.lay(list);
		assertEquals("4 of his friends know that  Eve question 1", text(row(list, 0), R.id.textView_1));
		assertEquals("4 of his friends know that  he keeps his promises", text(row(list, 1), R.id.textView_1));
		View hal = list.getAdapter().getView(2, null, list);
		assertEquals("4 of his friends know that  Hal asks", text(hal, R.id.textView_1));
		// Only question 1 is supplied, so the second line falls back to its default wording with
		// that question's count of 0.
		assertEquals("0 of his friends know that he is a good listener", text(hal, R.id.textView_2));
	}

	/**
	 * The row bound to entry 0 (liked, image set) is reused for entry 1; none of entry 0's state
	 * may survive the rebind.
	 */
	@Test
	public void aRowFromAnotherItemShowsOnlyItsOwn() throws Exception {
		Host.reply("challenges/challenge_news_feed_pagination/0", "{\"status\":\"success\",\"total_challenges\":\"2\",\"data\":["
				+ item("1", "51", "Ann", ANSWERS).replace("\"is_user_like\":false", "\"is_user_like\":true") + "," + item("2", "52", "Bob", "\"image\":\"\"") + "]}");
		ListView list = open(2);
		View row = list.getAdapter().getView(0, null, list);
		ImageView image = (ImageView) row.findViewById(R.id.news_feed_row_image);
		// A distinct drawable makes the reset to no_image observable.
		image.setImageResource(R.drawable.pitt);
		list.getAdapter().getView(1, row, list);
		assertTrue(!((CheckBox) row.findViewById(R.id.news_feed_row_like_button)).isChecked());
		assertEquals(View.GONE, row.findViewById(R.id.best_friends_challenge_ll).getVisibility());
		assertEquals(R.drawable.no_image, shadowOf(image.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void eachChallengeShowsItsResultLine() throws Exception {
		// A single correct answer, expected as 1/10.
		String one = "\"question_answers\":{\"1\":[{\"user_name\":\"Bob\",\"is_correct\":\"Yes\"}]}";
		// Each of two players is right on one question, so the scores tie and the equal-knowledge
		// line is expected.
		String four = "\"question_answers\":{\"1\":[{\"user_name\":\"Ann\",\"is_correct\":\"Yes\"},{\"user_name\":\"Bob\",\"is_correct\":\"No\"},{\"user_name\":\"Cy\",\"is_correct\":\"No\"}],"
				+ "\"2\":[{\"user_name\":\"Ann\",\"is_correct\":\"No\"},{\"user_name\":\"Bob\",\"is_correct\":\"Yes\"}]}";
		Host.reply("challenges/challenge_news_feed_pagination/0", "{\"status\":\"success\",\"total_challenges\":\"4\",\"data\":["
				+ item("1", "51", "Ann", ANSWERS) + "," + item("2", "52", "Bob", one) + "," + item("3", "53", "Cy", ANSWERS) + "," + item("4", "54", "Dan", four) + "]}");
		ListView list = open(4);
		assertEquals(View.VISIBLE, list.getAdapter().getView(0, null, list).findViewById(R.id.pointshow_text).getVisibility());
		// Only the tail is fixed; the prefix is not asserted.
		assertTrue(text(list.getAdapter().getView(1, null, list), R.id.pointshow_text).endsWith(" Bob and Bob  gets 1/10"));
		assertEquals("Bob have won who am i challenge it was Tea", text(list.getAdapter().getView(2, null, list), R.id.pointshow_text));
		assertEquals("Bob And Ann Both knows equal ", text(list.getAdapter().getView(3, null, list), R.id.pointshow_text));
	}

	@Test
	public void aRefusedLikeKeepsTheCount() throws Exception {
		ListView list = refusedLike();
		assertEquals("3", text(row(list, 0), R.id.like_counter_text));
		assertTrue(!((CheckBox) row(list, 0).findViewById(R.id.news_feed_row_like_button)).isChecked());
	}

	/**
	 * Coming back from the comments rebinds the row; the refused like must not reappear as ticked.
	 */
	@Test
	public void aRefusedLikeStaysUntickedAfterTheComments() throws Exception {
		Host.reply("challenges/get_all_comments", "{\"status\":\"success\",\"data\":{\"comments\":[{\"id\":\"8\",\"name\":\"Bob\",\"image\":\"\",\"user_comment\":\"Nice one\"}]}}");
		ListView list = refusedLike();
		MainActivity main = (MainActivity) list.getContext();
		row(list, 0).findViewById(R.id.news_feed_row_comment_button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// The comments screen reuses the friends_view_listview id, so the lookup is scoped to that
		// fragment's view; searching the activity could return the feed list.
		final ListView comments = (ListView) main.getSupportFragmentManager().findFragmentByTag(ApiConstant.COMMENT_TAG).getView().findViewById(R.id.friends_view_listview);
		Host.until(() -> comments.getAdapter().getCount() == 1);
		main.onBackPressed();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(!((CheckBox) row(list, 0).findViewById(R.id.news_feed_row_like_button)).isChecked());
	}

	@Test
	public void commentsAndFacebookShare() throws Exception {
		Host.reply("challenges/challenge_news_feed_pagination/0", feed());
		Host.reply("challenges/get_all_comments", "{\"status\":\"success\",\"data\":{\"comments\":[{\"id\":\"8\",\"name\":\"Bob\",\"image\":\"\",\"user_comment\":\"Nice one\"}]}}");
		Host.reply("challenges/challenge_comment", "{\"status\":\"success\",\"message\":\"Comment posted\"}");
		Host.reply("users/facebook_shared_image", "{\"status\":\"success\",\"message\":\"Saved\",\"data\":{\"image\":\"http://203.0.113.10/share/abc.jpg\"}}");
		final ListView list = open();
		final MainActivity main = (MainActivity) list.getContext();
		row(list, 0).findViewById(R.id.news_feed_row_comment_button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		final ListView comments = (ListView) main.getSupportFragmentManager().findFragmentByTag(ApiConstant.COMMENT_TAG).getView().findViewById(R.id.friends_view_listview);
		Host.until(() -> comments.getAdapter().getCount() == 1);
		assertEquals("POST /challenges/get_all_comments?token=k7f3 {\"user_challenge_id\":\"51\"}", Host.request("challenges/get_all_comments"));
		assertEquals("Nice one", text(comments.getAdapter().getView(0, null, comments), R.id.comment_ans_textview));
		Button send = (Button) ((View) comments.getParent()).findViewById(R.id.comment_send_btn);
		// An empty comment only shows a toast and sends no request.
		send.performClick();
		assertEquals("Please enter comment", ShadowToast.getTextOfLatestToast());
		assertNull(Host.request("challenges/challenge_comment"));
		// The refetch after posting must return two comments for the count check below.
		Host.reply("challenges/get_all_comments", "{\"status\":\"success\",\"data\":{\"comments\":[{\"id\":\"8\",\"name\":\"Bob\",\"image\":\"\",\"user_comment\":\"Nice one\"},"
				+ "{\"id\":\"7\",\"name\":\"Ann\",\"image\":\"\",\"user_comment\":\"Me too\"}]}}");
		((EditText) ((View) comments.getParent()).findViewById(R.id.comment_edittext)).setText("Me too");
		send.performClick();
		Host.until(() -> comments.getAdapter().getCount() == 2);
		// The comment text is URL-encoded, so the space becomes %20.
		assertEquals("POST /challenges/challenge_comment?token=k7f3 {\"user_challenge_id\":\"51\",\"user_comment\":\"Me%20too\"}", Host.request("challenges/challenge_comment"));
		assertEquals("Comment posted", ShadowToast.getTextOfLatestToast());
		main.onBackPressed();
		// The feed row must pick up the new comment count after returning.
		Host.until(() -> "2".equals(text(row(list, 0), R.id.comment_count_text)));

		row(list, 0).findViewById(R.id.news_feed_row_share_button).performClick();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Sharing result on facebook", shadowOf(dialog).getMessage().toString());
		// Sharing proceeds from the negative button.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		Host.until(() -> shadowOf(main).peekNextStartedActivity() != null);
		// The image upload is multipart, so the body opens with a boundary marker.
		assertTrue(Host.request("users/facebook_shared_image").startsWith("POST /users/facebook_shared_image?token=k7f3 --"));
		Intent share = shadowOf(main).getNextStartedActivity();
		assertEquals("http://203.0.113.10/share/abc.jpg", share.getStringExtra("content_url"));
		// Simulates the share screen returning a post id, which should lead to the success dialog.
		shadowOf(main).receiveResult(share, Activity.RESULT_OK, new Intent().putExtra("postId", "p1"));
		assertEquals("Successfully shared result on facebook", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}
}
