package com.cydevel;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.IBinder;

/**
 * Plays the background music in a loop. Started and bound by LoginPage; the screens reach it
 * through the static mServ fields of LoginPage and MainActivity.
 */
public class MusicService extends Service {

	private final IBinder mBinder = new ServiceBinder();
	private MediaPlayer mPlayer;

	public class ServiceBinder extends Binder {
		public MusicService getService() {
			return MusicService.this;
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		return mBinder;
	}

	/**
	 * Prepares the looping player without starting it.
	 */
	public void create() {
		// Calling create again keeps the existing player, so start can call it every time.
		if (mPlayer == null) {
			mPlayer = MediaPlayer.create(this, R.raw.background_music);
			mPlayer.setLooping(true);
		}
	}

	public void start() {
		// After stop released the player, this builds a fresh one before starting.
		create();
		mPlayer.start();
	}

	public void pause() {
		if (isPlaying()) {
			mPlayer.pause();
		}
	}

	public void resume() {
		// Does nothing after stop, because there is no player; only start brings the music back
		// then.
		if (mPlayer != null && !mPlayer.isPlaying()) {
			mPlayer.start();
		}
	}

	/**
	 * Releases the player; start() builds a new one.
	 */
	public void stop() {
		if (mPlayer != null) {
			mPlayer.stop();
			mPlayer.release();
			// Null marks the player as released; every other method checks for it.
			mPlayer = null;
		}
	}

	public boolean isPlaying() {
		return mPlayer != null && mPlayer.isPlaying();
	}

	/**
	 * True while a player exists, so it can be paused and resumed.
	 */
	public boolean canPause() {
		return mPlayer != null;
	}

	@Override
	public void onDestroy() {
		stop();
		super.onDestroy();
	}
}
