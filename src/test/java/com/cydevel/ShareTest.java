/*
 * Robolectric tests of sharing a challenge result opened from the My Challenges list. An in-app
 * share posts the challenge id of the opened row and returns to the list page. A Facebook share
 * first uploads a picture of the result on screen. It then starts the share dialog for a result
 * with the uploaded URL and, once that returns, shows the points earned and posts the share. The
 * last test follows the app invite from the drawer and from the friend list of a new challenge.
 * Screens are reached through the MyChallengesTest helpers, and server replies are set through
 * Host before the app asks.
 */
package com.cydevel;

import static com.cydevel.MyChallengesTest.alert;
import static com.cydevel.MyChallengesTest.answers;
import static com.cydevel.MyChallengesTest.main;
import static com.cydevel.MyChallengesTest.myChallenges;
import static com.cydevel.MyChallengesTest.open;
import static com.cydevel.MyChallengesTest.row;
import static com.cydevel.MyChallengesTest.top;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.widget.ListView;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import com.cydevel.bestfriendschallenge.BestFriendsChallengeAnswerShare;
import com.cydevel.bestfriendschallenge.QuestionsShowOnSecondStartChallenge;
import com.cydevel.constant.SharedPreferences;
import com.cydevel.fragments.HomeFirst;
import com.cydevel.fragments.MyChallengePage;
import com.cydevel.frindstestimony.FriendsTestimonyResult;
import com.cydevel.whoamichallenge.WhoAmIChallengeUserFriendList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {

	@Test
	public void shareInAppPostsTheResultAndSaysSo() throws Exception {
		// The testimony result is built from this reply: ten yes-or-no answers keyed 1 to 10.
		Host.reply("challenges/fifth_challenge_answers_dynamic", "{\"status\":\"success\",\"data\":{\"acceptedChallengeUsers\":\"1\",\"is_dynamic_questions\":\"0\",\"user_answers_yes\":"
				+ "{\"1\":\"1\",\"2\":\"1\",\"3\":\"0\",\"4\":\"0\",\"5\":\"0\",\"6\":\"0\",\"7\":\"0\",\"8\":\"0\",\"9\":\"0\",\"10\":\"1\"}}}");
		Host.reply("challenges/share_challenge_in_app", "{\"status\":\"success\",\"message\":\"Shared\"}");
		final MainActivity activity = main();
		// A one-row My Challenges list for challenge 56; opening row 0 must show the testimony
		// result screen.
		FriendsTestimonyResult screen = open(activity, myChallenges(activity, 1, row("56", "5", "Challenger")), 0, FriendsTestimonyResult.class);
		screen.getView().findViewById(R.id.yes_btn).performClick();
		// In the share choice, the positive button is the in-app share.
		alert("Select Share Option").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The expected toast ends with a space and must match exactly.
		Host.until(() -> "Result shared successfully ".equals(ShadowToast.getTextOfLatestToast()));
		// The body names the share only by the id of the row that was opened.
		assertTrue(Host.request("challenges/share_challenge_in_app").endsWith("{\"user_challenge_id\":\"56\"}"));
		// After an in-app share the app goes back to the My Challenges page.
		assertTrue(top(activity) instanceof MyChallengePage);
	}

	@Test
	public void shareOnFacebookSavesThePictureAndGivesPoints() throws Exception {
		Host.reply("challenges/user_challenge_answers_dynamic", answers("0", "Ann|Tea|----------", "Bob Ray|Tea|YYYYYYYNNN"));
		Host.reply("users/facebook_shared_image", "{\"status\":\"success\",\"message\":\"Saved\",\"data\":{\"image\":\"http://203.0.113.10/share/abc.jpg\"}}");
		Host.reply("challenges/share_challenge", "{\"status\":\"success\",\"message\":\"Shared on Facebook\"}");
		final MainActivity activity = main();
		BestFriendsChallengeAnswerShare screen = open(activity, myChallenges(activity, 1, row("55", "2", "Challenger")), 0, BestFriendsChallengeAnswerShare.class);
		// The answers are loaded from the server, so the share button exists only once they are
		// shown.
		Host.until(() -> MyChallengesTest.find(screen.getView(), R.id.yes_btn, null) != null);
		screen.getView().findViewById(R.id.yes_btn).performClick();
		// The negative button picks Facebook: the picture is uploaded before the share dialog is
		// started.
		alert("Select Share Option").getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		Host.until(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
		ShadowActivity.IntentForResult share = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals("com.facebook.SHARE", share.intent.getAction());
		// The shared link is the URL the upload reply returned, which ties the dialog to the saved
		// picture.
		assertEquals("http://203.0.113.10/share/abc.jpg", share.intent.getStringExtra("content_url"));
		String upload = Host.request("users/facebook_shared_image");
		// The picture travels as a multipart file named image.jpg.
		assertTrue(upload.startsWith("POST /users/facebook_shared_image?token=k7f3 ") && upload.contains("filename=\"image.jpg\""));
		// A result carrying a post id counts as a finished share and leads to the points alert and
		// the share request.
		shadowOf(activity).receiveResult(share.intent, Activity.RESULT_OK, new Intent().putExtra("postId", "p1"));
		AlertDialog points = alert("You successfully got 15 points on shared result");
		assertEquals("Success", shadowOf(points).getTitle().toString());
		// The share request is posted only after the dialog returns, so the test waits for it.
		Host.until(() -> Host.request("challenges/share_challenge?") != null);
		assertTrue(Host.request("challenges/share_challenge?").endsWith("{\"user_challenge_id\":\"55\"}"));
	}

	@Test
	public void facebookShareCapturesTheResultShownNotAListSharedBefore() throws Exception {
		Host.reply("challenges/user_challenge_answers_dynamic", answers("0", "Ann|Tea|----------", "Bob Ray|Tea|YYYYYYYNNN"));
		Host.reply("users/facebook_shared_image", "{\"status\":\"success\",\"message\":\"Saved\",\"data\":{\"image\":\"http://203.0.113.10/share/abc.jpg\"}}");
		final MainActivity activity = main();
		ListView list = myChallenges(activity, 1, row("55", "2", "Challenger"));
		// Sharing from the list first, for challenge 54, must not leave its picture to be reused
		// by the later share of the opened result.
		activity.shareOptionDialogForListView("54", list, "1", "0", "0", "Friends Challenge", 0);
		BestFriendsChallengeAnswerShare screen = open(activity, list, 0, BestFriendsChallengeAnswerShare.class);
		Host.until(() -> MyChallengesTest.find(screen.getView(), R.id.yes_btn, null) != null);
		screen.getView().findViewById(R.id.yes_btn).performClick();
		alert("Select Share Option").getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// Once the upload is recorded, the picture file has been written.
		Host.until(() -> Host.request("users/facebook_shared_image") != null);
		// The saved picture must be exactly as tall as the result layout measured on screen, which
		// shows the capture was taken of that layout.
		BufferedImage shot = ImageIO.read(new File(Environment.getExternalStorageDirectory(), "wkmm/myPic.png"));
		assertEquals(screen.getView().findViewById(R.id.who_known_our_friend_ans_share_ll).getMeasuredHeight(), shot.getHeight());
	}

	@Test
	public void inviteOpensTheFacebookInviteFromTheDrawerAndTheFriendList() throws Exception {
		final MainActivity activity = main();
		// Drawer entry 6 starts the Facebook app invite for a result, carrying the app link.
		MyChallengesTest.drawer(activity, 6);
		Intent invite = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals("com.facebook.APP_INVITE", invite.getAction());
		assertEquals("https://fb.me/000000000000000", invite.getStringExtra("applink_url"));
		// The friend list further on shows the app friends, so the test waits until they are
		// saved.
		Host.until(() -> SharedPreferences.getAppFriends(activity) != null);
		top(activity).getView().findViewById(R.id.btn_1).performClick();
		Host.until(() -> top(activity) instanceof HomeFirst);
		top(activity).getView().findViewById(R.id.btn5).performClick();
		Host.until(() -> top(activity) instanceof QuestionsShowOnSecondStartChallenge && top(activity).getView() != null);
		final ListView questions = (ListView) top(activity).getView().findViewById(R.id.question_view_listview);
		// ListView creates only the rows it lays out, so it is moved to its last item to bring the
		// footer holding the start button into being.
		questions.setSelection(questions.getCount() - 1);
		Host.until(() -> MyChallengesTest.find(questions, R.id.start_challenge, null) != null);
		top(activity).getView().findViewById(R.id.start_challenge).performClick();
		Host.until(() -> top(activity) instanceof WhoAmIChallengeUserFriendList);
		// The friend list of the new challenge offers the same invite, this time with a preview
		// image URL.
		top(activity).getView().findViewById(R.id.invite_friends).performClick();
		invite = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals("com.facebook.APP_INVITE", invite.getAction());
		assertEquals("http://203.0.113.10/assets/default/img/fbinvite.jpg", invite.getStringExtra("preview_image_url"));
	}
}
