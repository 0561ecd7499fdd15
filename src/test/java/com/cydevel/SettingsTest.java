/*
 * Robolectric tests of the settings screen that drawer entry 5 opens. The sound checkbox switches
 * the static music service and the click sounds, and the choice is kept across starts. The profile
 * form and photo picker post to the server and then refresh what the form shows. Logout posts the
 * device info, reopens the login page and leaves a later login page from logging in again by
 * itself. Replies are set through Host before the app asks, and the requests it recorded are
 * compared afterwards.
 */
package com.cydevel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.CheckBox;
import android.widget.EditText;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	/** Counts the sounds the app loads from here on. */
	private static AtomicInteger sounds() {
		// The counter is captured by the provider below, so it keeps counting after this method
		// returns.
		final AtomicInteger count = new AtomicInteger();
		// The provider is static on ShadowMediaPlayer, so each call replaces the previous one and
		// an older counter stops growing; it is asked once for each sound source a media player is
		// given.
		ShadowMediaPlayer.setMediaInfoProvider(source -> {
			count.incrementAndGet();
			// Every sound gets a 200 ms duration and no preparation delay.
			return new ShadowMediaPlayer.MediaInfo(200, 0);
		});
		return count;
	}

	@Test
	public void soundOffStopsMusicAndClicksAcrossStartsUntilTurnedOn() throws Exception {
		MainActivity main = LeaderBoardTest.home().get();
		// The home screen starts the music service, so it must be playing before sound is touched.
		assertTrue(MainActivity.mServ.isPlaying());
		LeaderBoardTest.drawer(main, 5);
		CheckBox sound = (CheckBox) main.findViewById(R.id.settings_sound);
		assertTrue(sound.isChecked());
		// Counting starts only once the settings screen is open, so the navigation that got there
		// is not counted.
		AtomicInteger clicks = sounds();
		sound.performClick();
		assertFalse(MainActivity.mServ.isPlaying());
		// Moving through the drawer again is what would load a click sound; with sound off the
		// count must stay at 0.
		LeaderBoardTest.drawer(main, 5);
		assertEquals(0, clicks.get());

		// A fresh start must read the saved choice: the music stays off and the box comes up
		// unchecked.
		main = LeaderBoardTest.home().get();
		assertFalse(MainActivity.mServ.isPlaying());
		LeaderBoardTest.drawer(main, 5);
		sound = (CheckBox) main.findViewById(R.id.settings_sound);
		assertFalse(sound.isChecked());
		// A new counter is needed because sounds() replaced the old provider; exactly one sound is
		// loaded between switching sound back on and the next drawer step.
		clicks = sounds();
		sound.performClick();
		assertTrue(MainActivity.mServ.isPlaying());
		LeaderBoardTest.drawer(main, 5);
		assertEquals(1, clicks.get());
	}

	@Test
	public void profileAndPhotoUpdate() throws Exception {
		Host.serve();
		Host.reply("users/profile_update", "{\"status\":\"success\",\"message\":\"Profile updated\"}");
		// The returned image URL points back at this server's port, so the app's download of the
		// new photo shows up at the end as a request for img/7.jpg.
		Host.reply("users/profile_image_update", "{\"status\":\"success\",\"message\":\"Image updated\",\"data\":{\"image\":\"http://127.0.0.1:" + Host.server.port + "/img/7.jpg\"}}");
		final MainActivity main = LeaderBoardTest.home().get();
		LeaderBoardTest.drawer(main, 5);
		EditText name = (EditText) main.findViewById(R.id.settings_name);
		// The form starts filled from the profile of the logged-in user that home() provides.
		assertEquals("Ann Lee", name.getText().toString());
		assertEquals("Ann", ((EditText) main.findViewById(R.id.settings_nickname)).getText().toString());
		name.setText("Ann Smith");
		((EditText) main.findViewById(R.id.settings_nickname)).setText("Annie");
		((EditText) main.findViewById(R.id.settings_age)).setText("31");
		main.findViewById(R.id.settings_update).performClick();
		Host.until(() -> "Profile updated".equals(ShadowToast.getTextOfLatestToast()));
		// The session key travels as the token query parameter and the three fields as a JSON
		// body, with the age sent as a string.
		assertEquals("POST /users/profile_update?token=k7f3 {\"name\":\"Ann Smith\",\"nickname\":\"Annie\",\"age\":\"31\"}", Host.request("users/profile_update"));
		// Leaving through entry 4 and coming back rebuilds the form, which must now show the
		// updated name.
		LeaderBoardTest.drawer(main, 4);
		LeaderBoardTest.drawer(main, 5);
		assertEquals("Ann Smith", ((EditText) main.findViewById(R.id.settings_name)).getText().toString());

		main.findViewById(R.id.settings_image).performClick();
		// Picking a photo goes through an ACTION_PICK intent, which Robolectric records instead of
		// starting anything.
		Intent pick = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		// A 20 by 20 PNG in a temp file is returned as the picked photo, so the app has real image
		// bytes to decode and upload.
		File photo = File.createTempFile("photo", ".png");
		FileOutputStream out = new FileOutputStream(photo);
		Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
		Host.until(() -> "Image updated".equals(ShadowToast.getTextOfLatestToast()));
		// The upload is multipart: its body opens with the boundary marker, not with JSON.
		assertTrue(Host.request("users/profile_image_update").startsWith("POST /users/profile_image_update?token=k7f3 --"));
		Host.until(() -> Host.request("img/7.jpg") != null);
	}

	@Test
	public void logoutPostsThenShowsLoginAndNextStartStaysOut() throws Exception {
		// Replies for the profile lookup, the app login, which carries the session key, and
		// logout.
		Host.reply("me", "{\"id\":\"1001\",\"name\":\"Ann Lee\",\"friends\":{\"data\":[]}}");
		Host.reply("users/facebook_login", "{\"status\":\"success\",\"data\":{\"user\":{\"id\":\"7\",\"name\":\"Ann Lee\",\"sessionkey\":\"k7f3\",\"user_login_status\":\"0\"}}}");
		Host.reply("users/logout", "{\"status\":\"success\",\"message\":\"Logged out\"}");
		final LoginPage page = Host.start(LoginPage.class);
		// The click starts the external login for a result; handing back a user id lets the page
		// go on to the server login.
		page.findViewById(R.id.login2).performClick();
		shadowOf(page).receiveResult(shadowOf(page).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra("user_id", "1001"));
		// The page starts MainActivity only after its server login is answered, so the test waits
		// for that intent and builds the activity from it.
		Host.until(() -> shadowOf(page).peekNextStartedActivity() != null);
		final MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
		LeaderBoardTest.drawer(main, 5);
		main.findViewById(R.id.settings_logout).performClick();
		// Logout ends by finishing MainActivity, which is the point at which the logout request
		// has been answered.
		Host.until(() -> main.isFinishing());
		// No device token is set in this run, so device_token is posted empty.
		assertEquals("POST /users/logout?token=k7f3 {\"device_token\":\"\",\"device_type\":\"Android\"}", Host.request("users/logout"));
		assertEquals(LoginPage.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

		Host.start(LoginPage.class);
		// There is nothing to wait for, only something that must not happen, so the test waits a
		// fixed second to give any automatic login time to be recorded.
		final long end = System.currentTimeMillis() + 1000;
		Host.until(() -> System.currentTimeMillis() > end);
		assertNull(Host.request("users/facebook_login"));
	}
}
