package com.cydevel;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.pm.Signature;
import android.os.Looper;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import server.GameServer;

/** Does for the app what the device and its services do: the server stand-in, permissions, sound files, the music binding. */
public class Host {

	/**
	 * Static, so one server and one data directory serve every test class in the JVM.
	 */
	public static GameServer server;
	public static File data;

	/** Starts the server stand-in once per JVM and points the app's addresses at it. */
	public static synchronized void serve() throws Exception {
		if (server == null) {
			String given = System.getProperty("server.data");
			// The server.data property fixes the directory; without it a new temporary directory
			// is used.
			data = given != null ? new File(given) : Files.createTempDirectory("server-data").toFile();
			server = new GameServer(data.getPath(), 0, null);
			// The port is read back from the server, not assumed. Both app addresses point at the
			// same local server.
			System.setProperty("server.url", "http://127.0.0.1:" + server.port + "/");
			System.setProperty("facebook.graph.url", "http://127.0.0.1:" + server.port + "/");
		}
		// The log is cleared on every call, so request() sees only traffic from the current test.
		server.log.clear();
	}

	/** The server answers path (such as "users/login") with json. */
	public static void reply(String path, String json) throws Exception {
		serve();
		// A reply for "users/login" is stored as users/login.json under data; nested paths need
		// their folders created.
		File file = new File(data, path + ".json");
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), json.getBytes("UTF-8"));
	}

	/** The request that reached path last, as "METHOD /path?query body", or null. */
	public static String request(String path) {
		String found = null;
		synchronized (server.log) {
			// Field 1 of an entry is the path with its query, matched by prefix. A later match
			// overwrites an earlier one, so the last request wins.
			for (String entry : server.log)
				if (entry.split(" ")[1].startsWith("/" + path))
					found = entry;
		}
		return found;
	}

	/** Grants the manifest's permissions, signs the app, gives the sound files their media info and binds the music service. */
	public static void device() throws Exception {
		serve();
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(android.Manifest.permission.READ_PHONE_STATE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
		ShadowMediaPlayer.setMediaInfoProvider(new ShadowMediaPlayer.MediaInfoProvider() {
			public ShadowMediaPlayer.MediaInfo get(DataSource source) {
				// Every sound file reports a 200 ms length and no preparation delay.
				return new ShadowMediaPlayer.MediaInfo(200, 0);
			}
		});
		// Gives the package one signature, so code that reads the signatures finds one and not
		// none.
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures = new Signature[] { new Signature("0a0b0c") };
		MusicService music = Robolectric.setupService(MusicService.class);
		// Binding to MusicService returns this instance's binder, so activities and tests share
		// one service.
		shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MusicService.class), music.onBind(null));
	}

	public static <T extends Activity> T start(Class<T> activity) throws Exception {
		device();
		return Robolectric.setupActivity(activity);
	}

	/** Runs the main looper until condition holds, while background tasks and the server work. */
	public static void until(Callable<Boolean> condition) throws Exception {
		// 500 rounds with a 20 ms sleep give about 10 seconds before the test fails.
		for (int i = 0; i < 500; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call())
				return;
			// The sleep gives background threads and the server time to make progress.
			Thread.sleep(20);
		}
		throw new AssertionError("timed out");
	}
}
