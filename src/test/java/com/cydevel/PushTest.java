/*
 * Robolectric tests of GCMIntentService notifications. push() delivers a GCM message and waits
 * until the notification with id -111 shows the expected text. The first test sends two pushes
 * under that id and expects only one notification left. It then opens the second push's content
 * intent, which leads through LoginPage's automatic Facebook login to the challenge list on
 * MainActivity.
 */
package com.cydevel;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;

import com.cydevel.challengetome.ChallengeToMePage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPowerManager;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

	/**
	 * Set by each test before push() reads notifications from it.
	 */
	private NotificationManager notifications;

	/** GCM delivers a message with these extras; returns the notification the user then sees. */
	private Notification push(String title, final String subtitle, final String shown) throws Exception {
		// The message extra repeats the title. type is "1" for every push sent here.
		Intent message = new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("title", title).putExtra("subtitle", subtitle)
				.putExtra("message", title).putExtra("type", "1");
		// startCommand(0, 1) hands the intent to the service. Handling continues off the test
		// thread, so the result is waited for below.
		Robolectric.buildIntentService(GCMIntentService.class, message).create().startCommand(0, 1);
		// The text is checked as well as the id, because a second push replaces the notification
		// under the same id.
		Host.until(() -> shadowOf(notifications).getNotification(-111) != null
				&& shown.equals(String.valueOf(shadowOf(notifications).getNotification(-111).extras.getCharSequence(Notification.EXTRA_TEXT))));
		Notification notification = shadowOf(notifications).getNotification(-111);
		assertEquals(title, notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		return notification;
	}

	@Test
	public void pushShowsTheNotificationAndOpeningItShowsTheBell() throws Exception {
		Host.serve();
		notifications = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
		// For this title the subtitle is shown as the text.
		push("Friends Challenge", "Carl challenged you", "Carl challenged you");
		// Waits for the first push to release its wake lock before sending the next.
		Host.until(() -> !ShadowPowerManager.getLatestWakeLock().isHeld());
		// For this title the text reads "Confidential" instead of the subtitle.
		Notification notification = push("Who am I challenge", "Carl challenged you", "Confidential");
		// Both pushes used id -111, so only one notification remains.
		assertEquals(1, shadowOf(notifications).size());

		// A Facebook user taps it: the app starts at LoginPage, logs in again and opens the bell's list.
		BellTest.challenges(BellTest.row("57", "3", "Carl", "Competitor"));
		Host.reply("users/facebook_login", "{\"status\":\"success\",\"data\":{\"user\":{\"id\":\"7\",\"name\":\"Ann Lee\",\"sessionkey\":\"k7f3\",\"user_login_status\":\"0\"}}}");
		Host.reply("users/get_user_friends", "{\"status\":\"success\",\"data\":{\"friends\":[]}}");
		// A saved Facebook login makes LoginPage log in through facebook_login without any input.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean("IsFbLogin", true)
				.putString("FbUser", "{\"fbId\":\"1001\",\"name\":\"Ann Lee\",\"nickName\":\"Ann\",\"email\":\"ann@example.com\"}").commit();
		// The saved intent is the one wrapped in the notification's PendingIntent.
		Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
		assertEquals(LoginPage.class.getName(), tap.getComponent().getClassName());
		// buildActivity bypasses Host.start, so device setup is called directly.
		Host.device();
		final LoginPage login = Robolectric.buildActivity(LoginPage.class, tap).setup().get();
		Host.until(() -> shadowOf(login).peekNextStartedActivity() != null);
		final MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
		// Waits until the top page is ChallengeToMePage and shows exactly one row.
		Host.until(() -> BellTest.top(main) instanceof ChallengeToMePage && BellTest.rows((ChallengeToMePage) BellTest.top(main)) == 1);
		assertEquals("A friend gave you", BellTest.text(BellTest.rowView((ChallengeToMePage) BellTest.top(main), 0), R.id.text_name));
	}

	@Test
	public void pushWithoutTitleIsStillShown() throws Exception {
		notifications = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
		// Without a title or message extra, the notification must still be posted.
		Robolectric.buildIntentService(GCMIntentService.class, new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("subtitle", "Carl challenged you"))
				.create().startCommand(0, 1);
		Host.until(() -> shadowOf(notifications).getNotification(-111) != null);
		// The subtitle becomes the text.
		assertEquals("Carl challenged you", shadowOf(notifications).getNotification(-111).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
	}
}
