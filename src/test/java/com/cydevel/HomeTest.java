/*
 * Robolectric tests of MainActivity after login. They cover the follow-up requests made after a
 * Facebook login (friend ids sent, app friends cached, challenge count shown on the bell, drawer
 * rows) and the upload of the Facebook picture. They also cover how the home buttons depend on the
 * number of friends, and whether the click-sound player is released. Each test opens MainActivity
 * through open(), which first destroys any instance still held in home. close() runs again after
 * each test.
 */
package com.cydevel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;

import javax.imageio.ImageIO;

import com.cydevel.constant.ApiConstant;
import com.cydevel.constant.SharedPreferences;
import com.cydevel.fragments.HomeFirst;
import com.cydevel.fragments.HomeSecond;
import com.cydevel.fragments.HomeThird;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

	/**
	 * Holds the only live MainActivity so that open() and close() can tear it down.
	 */
	private ActivityController<MainActivity> home;

	private MainActivity open(Intent intent) throws Exception {
		// Closing first lets one test open MainActivity twice without two instances alive at once.
		close();
		Host.device();
		home = Robolectric.buildActivity(MainActivity.class, intent).setup();
		return home.get();
	}

	/** Destroying MainActivity cancels its counter timer. */
	@After
	public void close() {
		// home is null when a test never opened MainActivity or when close() already ran.
		if (home != null)
			home.pause().stop().destroy();
		home = null;
	}

	/**
	 * Builds a get_user_friends reply. For example, friends(2) yields ids "11" and "12", names
	 * "Friend 1" and "Friend 2" and nicknames F1 and F2, with a comma only before the second.
	 * friends(0) yields an empty array.
	 */
	private static String friends(int count) {
		String list = "";
		for (int i = 1; i <= count; i++)
			list += (i > 1 ? "," : "") + "{\"id\":\"" + (10 + i) + "\",\"name\":\"Friend " + i + "\",\"nickname\":\"F" + i + "\",\"image\":\"\"}";
		return "{\"status\":\"success\",\"data\":{\"friends\":[" + list + "]}}";
	}

	/** Signs in on LoginPage with the Facebook user 501 and opens the MainActivity it starts. */
	private MainActivity facebookLogin() throws Exception {
		final LoginPage login = Host.start(LoginPage.class);
		login.findViewById(R.id.login2).performClick();
		// Instead of running the Facebook sign-in screen, the test feeds LoginPage a RESULT_OK
		// with user_id 501.
		shadowOf(login).receiveResult(shadowOf(login).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra("user_id", "501"));
		Host.until(() -> shadowOf(login).peekNextStartedActivity() != null);
		return open(shadowOf(login).getNextStartedActivity());
	}

	@Test
	public void facebookLoginReachesHomeThatSendsFriendIdsCachesAppFriendsCountsTheBellAndListsTheDrawer() throws Exception {
		// Host points the graph address at the same server, so this file answers the "me" request
		// with friends 611 and 622.
		Host.reply("me", "{\"id\":\"501\",\"name\":\"Ann Lee\",\"friends\":{\"data\":[{\"id\":\"611\",\"name\":\"Bob Ray\"},{\"id\":\"622\",\"name\":\"Cy Dee\"}]}}");
		Host.reply("users/facebook_login", "{\"status\":\"success\",\"data\":{\"user\":{\"id\":\"7\",\"name\":\"Ann Lee\",\"sessionkey\":\"fb9k\",\"user_login_status\":\"0\"}}}");
		Host.reply("users/user_friends", "{\"status\":\"success\",\"message\":\"Friends updated\"}");
		Host.reply("users/get_user_friends", friends(1));
		// Three pending challenges, so the bell is expected to read "3".
		Host.reply("challenges/challenges_for_me_dynamic", "{\"status\":\"success\",\"data\":{\"challenges\":[{\"user_challenge_id\":\"55\",\"challenge_id\":\"1\"},{\"user_challenge_id\":\"56\",\"challenge_id\":\"3\"},{\"user_challenge_id\":\"57\",\"challenge_id\":\"5\"}]}}");
		// PN_COUNTER is static, so a value left by an earlier test in the same JVM would carry
		// into this one.
		ApiConstant.PN_COUNTER = 0;
		final MainActivity main = facebookLogin();
		final Button counter = main.getmPnCounterTextView();
		// Waits for all three results at once, because each arrives from its own background
		// request.
		Host.until(() -> Host.request("users/user_friends") != null && SharedPreferences.getAppFriends(main) != null
				&& counter.getVisibility() == View.VISIBLE);
		// Friend ids are joined with commas in the order the "me" reply lists them. The token is
		// the sessionkey returned by facebook_login.
		assertEquals("POST /users/user_friends?token=fb9k {\"friend_fb_id\":\"611,622\"}", Host.request("users/user_friends"));
		assertTrue(Host.request("users/get_user_friends").startsWith("GET /users/get_user_friends?token=fb9k"));
		assertEquals("F1", SharedPreferences.getAppFriends(main).get(0).getNickname());
		assertTrue(Host.request("challenges/challenges_for_me_dynamic").startsWith("GET /challenges/challenges_for_me_dynamic?token=fb9k"));
		assertEquals("3", counter.getText().toString());
		ListView drawer = (ListView) main.findViewById(R.id.navList);
		String entries = "";
		for (int i = 0; i < drawer.getAdapter().getCount(); i++)
			entries += ((TextView) drawer.getAdapter().getView(i, null, drawer)).getText() + ";";
		// Each drawer row is followed by ";", so the string ends with one.
		assertEquals("Home;My Challenges;Leader Board;Friends Activity;Achievements;Settings;Invite Friends;", entries);
	}

	@Test
	public void aFacebookUserWithLoginStatusOneUploadsTheFacebookPictureAsJpeg() throws Exception {
		Host.reply("me", "{\"id\":\"501\",\"name\":\"Ann Lee\",\"friends\":{\"data\":[]}}");
		// user_login_status "1" is the case that triggers the picture upload in this test.
		Host.reply("users/facebook_login", "{\"status\":\"success\",\"data\":{\"user\":{\"id\":\"7\",\"name\":\"Ann Lee\",\"sessionkey\":\"fb9k\",\"user_login_status\":\"1\"}}}");
		BufferedImage picture = new BufferedImage(20, 10, BufferedImage.TYPE_INT_RGB);
		new File(Host.data, "501").mkdirs();
		// A PNG is served at "501/picture". The "JFIF" marker checked in the upload shows that the
		// app re-encoded it as JPEG.
		ImageIO.write(picture, "png", new File(Host.data, "501/picture"));
		facebookLogin();
		Host.until(() -> Host.request("users/profile_image_update") != null);
		assertTrue(Host.request("501/picture").startsWith("GET /501/picture?type=large&width=500"));
		String upload = Host.request("users/profile_image_update");
		// The body starts with "--", the multipart boundary, before the part named image.jpg.
		assertTrue(upload, upload.startsWith("POST /users/profile_image_update?token=fb9k --") && upload.contains("filename=\"image.jpg\"") && upload.contains("JFIF"));
	}

	private Fragment shown(MainActivity main) {
		// Idling first lets pending fragment transactions commit before the container is looked
		// up.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		return main.getSupportFragmentManager().findFragmentById(R.id.container);
	}

	@Test
	public void homeButtonsOpenTheirPagesOrSayTooFewFriends() throws Exception {
		// A saved login lets MainActivity open directly with an empty intent, without going
		// through LoginPage.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putString("UserLogin", "{\"status\":\"success\",\"userId\":\"7\",\"sessionkey\":\"h5\",\"user_login_status\":\"0\"}").commit();
		ApiConstant.SESSION_KEY = "h5";
		Host.reply("users/get_user_friends", friends(1));
		final MainActivity one = open(new Intent());
		Host.until(() -> SharedPreferences.getAppFriends(one) != null);
		// With one friend, the btn_2 page is refused with a toast, while btn_1 and btn_3 still
		// open their fragments.
		one.findViewById(R.id.btn_2).performClick();
		assertEquals(ApiConstant.MESSAGE_ON_NO_FRIENDS2, ShadowToast.getTextOfLatestToast());
		one.findViewById(R.id.btn_1).performClick();
		assertTrue(shown(one) instanceof HomeFirst);
		// Back pops HomeFirst, so btn_3 on the home screen can be clicked.
		one.onBackPressed();
		one.findViewById(R.id.btn_3).performClick();
		assertTrue(shown(one) instanceof HomeThird);

		Host.reply("users/get_user_friends", friends(2));
		final MainActivity two = open(new Intent());
		// The one-friend list cached by the first open is already present, so the wait checks for
		// size 2 rather than non-null.
		Host.until(() -> SharedPreferences.getAppFriends(two).size() == 2);
		two.findViewById(R.id.btn_2).performClick();
		assertTrue(shown(two) instanceof HomeSecond);
	}

	@Test
	public void aClickSoundReleasesItsPlayerOncePlayed() throws Exception {
		MainActivity main = MyChallengesTest.main();
		main.findViewById(R.id.btn_3).performClick();
		// mediaPlayer is private, so it is read by reflection.
		MediaPlayer player = ReflectionHelpers.getField(main, "mediaPlayer");
		// Host.device gives every sound a 200 ms duration, so one second is enough for playback to
		// complete. END means the player was released.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
	}
}
