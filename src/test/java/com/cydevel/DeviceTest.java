/*
 * Robolectric tests of sound and connectivity behaviour. loginToHome signs in through LoginPage's
 * password form against the local GameServer, then builds MainActivity from the intent LoginPage
 * started, and reports whether the bound music service is playing there. The connectivity test
 * removes the active network, broadcasts the change, and follows InternetDialogActivity's retry
 * button. While offline, retry finishes the dialog and starts a new one. Once a Wi-Fi network is
 * present, retry only finishes it.
 */
package com.cydevel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class DeviceTest {

	/** Logs in with the sound setting given and goes on to home; tells whether music plays there. */
	private boolean loginToHome(boolean sound) throws Exception {
		// commit() writes synchronously before LoginPage is built, because the assertion right
		// after setup expects the music state to already follow this setting.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean("SoundOfOnStatus", sound).commit();
		// The server answers from this file when the request arrives, so it must be written before
		// the login click.
		Host.reply("users/login", "{\"status\":\"success\",\"data\":{\"user\":{\"id\":\"7\",\"name\":\"Ann Lee\",\"sessionkey\":\"m1\",\"user_login_status\":\"0\"}}}");
		// Binds MusicService so that LoginPage.mServ and MainActivity.mServ point at a running
		// service.
		Host.device();
		ActivityController<LoginPage> login = Robolectric.buildActivity(LoginPage.class).setup();
		assertEquals(sound, LoginPage.mServ.isPlaying());
		assertTrue(LoginPage.mServ.canPause());
		((EditText) login.get().findViewById(R.id.user)).setText("ann");
		((EditText) login.get().findViewById(R.id.password)).setText("secret1");
		login.get().findViewById(R.id.login1).performClick();
		// Host.until polls for up to about 10 seconds (500 rounds of 20 ms) while the login
		// request runs on a background thread.
		Host.until(() -> shadowOf(login.get()).peekNextStartedActivity() != null);
		// Pausing login before setting up home mirrors the real order: the old activity pauses,
		// the new one starts, then the old one stops.
		login.pause();
		ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class, shadowOf(login.get()).getNextStartedActivity()).setup();
		login.stop().destroy();
		boolean playing = MainActivity.mServ.isPlaying();
		// Home is torn down before returning, so the second call in the same test starts from
		// fresh activities.
		home.pause().stop().destroy();
		return playing;
	}

	@Test
	public void backgroundMusicPlaysOnlyWithSoundOn() throws Exception {
		// Both settings run in one test, off first, so the same process shows music staying silent
		// and then playing.
		assertFalse(loginToHome(false));
		assertTrue(loginToHome(true));
	}

	@Test
	public void lostNetworkOpensTheDialogAndRetryClosesItOnceTheNetworkIsBack() throws Exception {
		LoginPage login = Host.start(LoginPage.class);
		ConnectivityManager connectivity = (ConnectivityManager) login.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network means no connection at all.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		login.sendBroadcast(new Intent("android.net.conn.CONNECTIVITY_CHANGE"));
		// Idling the main looper delivers the broadcast, so the receiver can start the dialog
		// before it is read.
		shadowOf(Looper.getMainLooper()).idle();
		Intent dialog = shadowOf(login).getNextStartedActivity();
		assertEquals(InternetDialogActivity.class.getName(), dialog.getComponent().getClassName());

		InternetDialogActivity offline = Robolectric.buildActivity(InternetDialogActivity.class, dialog).setup().get();
		// While still offline, retry closes this dialog and opens another.
		offline.findViewById(R.id.retryInternetButton).performClick();
		assertTrue(offline.isFinishing());
		Intent again = shadowOf(offline).getNextStartedActivity();
		assertEquals(InternetDialogActivity.class.getName(), again.getComponent().getClassName());

		// Arguments are detailed state, network type, subtype 0, available true and state
		// CONNECTED, which together make the connection usable.
		shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		InternetDialogActivity online = Robolectric.buildActivity(InternetDialogActivity.class, again).setup().get();
		online.findViewById(R.id.retryInternetButton).performClick();
		assertTrue(online.isFinishing());
		// Null means no further dialog was started once the network is back.
		assertNull(shadowOf(online).getNextStartedActivity());
	}
}
