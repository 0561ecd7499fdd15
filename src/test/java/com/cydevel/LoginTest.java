/*
 * Robolectric tests of LoginPage. Password login opens MainActivity and stores the session key.
 * Invalid input and refused or malformed replies each show their own toast. Facebook login sends
 * the "me" data, including a nickname and the device token, and repeats by itself on the next
 * start. A cancelled sign-in shows a message and leaves the Facebook flag unset. type() fills the
 * form and clicks without waiting, so each test decides what to wait for.
 */
package com.cydevel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import com.cydevel.constant.ApiConstant;
import com.cydevel.constant.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

	private LoginPage type(String user, String password) throws Exception {
		LoginPage page = Host.start(LoginPage.class);
		((EditText) page.findViewById(R.id.user)).setText(user);
		((EditText) page.findViewById(R.id.password)).setText(password);
		page.findViewById(R.id.login1).performClick();
		return page;
	}

	@Test
	public void passwordLoginOpensHomeWithTheSessionKey() throws Exception {
		Host.reply("users/login", "{\"status\":\"success\",\"data\":{\"user\":{\"id\":\"7\",\"name\":\"Ann Lee\",\"sessionkey\":\"k7f3\",\"user_login_status\":\"0\"}}}");
		final LoginPage page = type("ann", "secret1");
		Host.until(() -> shadowOf(page).peekNextStartedActivity() != null);
		Intent next = shadowOf(page).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		// The JSON body comes last in the log entry, after the path and token.
		assertTrue(Host.request("users/login").endsWith("{\"username\":\"ann\",\"password\":\"secret1\"}"));
		// SESSION_KEY is static and takes the sessionkey from the reply.
		assertEquals("k7f3", ApiConstant.SESSION_KEY);
	}

	@Test
	public void badInputAndRefusedOrBrokenRepliesShowTheirMessage() throws Exception {
		LoginPage page = type("a", "secret1");
		// The toast is read right after the click with no wait, so "a" is rejected before any
		// request is made. The same holds for the five-letter password "short".
		assertEquals("Invalid user name", ShadowToast.getTextOfLatestToast());
		((EditText) page.findViewById(R.id.user)).setText("ann");
		((EditText) page.findViewById(R.id.password)).setText("short");
		page.findViewById(R.id.login1).performClick();
		assertEquals("Invalid password", ShadowToast.getTextOfLatestToast());

		// An error reply shows its own message. Both non-JSON text and a success without data show
		// "Server error!".
		String[] replies = { "{\"status\":\"error\",\"message\":\"Wrong password\"}", "<html>", "{\"status\":\"success\"}" };
		String[] shown = { "Wrong password", "Server error!", "Server error!" };
		for (int i = 0; i < replies.length; i++) {
			Host.reply("users/login", replies[i]);
			((EditText) page.findViewById(R.id.password)).setText("secret1");
			// Clearing toasts lets the wait detect this round's toast rather than one left from an
			// earlier round.
			ShadowToast.reset();
			page.findViewById(R.id.login1).performClick();
			Host.until(() -> ShadowToast.shownToastCount() > 0);
			assertEquals(shown[i], ShadowToast.getTextOfLatestToast());
		}
		// None of the three replies may start an activity.
		assertEquals(null, shadowOf(page).getNextStartedActivity());
	}

	@Test
	public void facebookLoginSendsTheMeDataThenOpensHome() throws Exception {
		Host.reply("me", "{\"id\":\"1001\",\"name\":\"Ann Lee\",\"email\":\"ann@example.com\",\"friends\":{\"data\":[{\"id\":\"1002\",\"name\":\"Bob Ray\"}]}}");
		Host.reply("users/facebook_login", "{\"status\":\"success\",\"data\":{\"user\":{\"id\":\"7\",\"name\":\"Ann Lee\",\"sessionkey\":\"fb1\",\"user_login_status\":\"0\"}}}");
		final LoginPage page = Host.start(LoginPage.class);
		page.findViewById(R.id.login2).performClick();
		Intent signIn = shadowOf(page).getNextStartedActivity();
		// The test replaces the Facebook sign-in screen with a RESULT_OK that carries user_id
		// 1001.
		shadowOf(page).receiveResult(signIn, Activity.RESULT_OK, new Intent().putExtra("user_id", "1001"));
		Host.until(() -> shadowOf(page).peekNextStartedActivity() != null);
		assertEquals(MainActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
		String sent = Host.request("users/facebook_login");
		// The "me" reply has no nickname. "Ann" is only the first word of the name, which is what
		// the request is expected to contain.
		assertTrue(sent, sent.contains("\"fb_id\":\"1001\"") && sent.contains("\"email\":\"ann@example.com\"") && sent.contains("\"nickname\":\"Ann\""));
		assertEquals("fb1", ApiConstant.SESSION_KEY);

		// the next start logs in again by itself
		Host.server.log.clear();
		// No button is clicked here. The Facebook login saved by the first run makes this new
		// LoginPage log in by itself.
		final LoginPage again = Host.start(LoginPage.class);
		Host.until(() -> shadowOf(again).peekNextStartedActivity() != null);
		assertTrue(Host.request("users/facebook_login").contains("\"fb_id\":\"1001\""));
	}

	@Test
	public void facebookLoginWithoutFriendsSendsTheDeviceToken() throws Exception {
		// The device token is read from the "gcm" preferences under regId.
		RuntimeEnvironment.getApplication().getSharedPreferences("gcm", Context.MODE_PRIVATE).edit().putString("regId", "reg9").commit();
		// This "me" reply has no friends key at all.
		Host.reply("me", "{\"id\":\"1001\",\"name\":\"Ann Lee\"}");
		Host.reply("users/facebook_login", "{\"status\":\"success\",\"data\":{\"user\":{\"id\":\"7\",\"name\":\"Ann Lee\",\"sessionkey\":\"fb1\",\"user_login_status\":\"0\"}}}");
		final LoginPage page = Host.start(LoginPage.class);
		page.findViewById(R.id.login2).performClick();
		shadowOf(page).receiveResult(shadowOf(page).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra("user_id", "1001"));
		Host.until(() -> Host.request("users/facebook_login") != null);
		assertTrue(Host.request("users/facebook_login").contains("\"device_token\":\"reg9\""));
	}

	@Test
	public void cancelledFacebookSignInSaysSo() throws Exception {
		LoginPage page = Host.start(LoginPage.class);
		page.findViewById(R.id.login2).performClick();
		// A cancelled result carries no data intent.
		shadowOf(page).receiveResult(shadowOf(page).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
		assertEquals("Login cancelled by user!", ShadowToast.getTextOfLatestToast());
		// A cancelled sign-in must not leave the Facebook login flag set.
		assertTrue(!SharedPreferences.getIsFbLogin(page));
	}
}
