// Stand-in for the Facebook SDK's CallbackManager: no Facebook here; hands the result of a login or dialog screen (answered by the host) to the callback registered for its request code.
package com.facebook;

import java.util.HashMap;
import java.util.Map;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class CallbackManager {

	private final Map<Integer, FacebookCallback<Bundle>> callbacks = new HashMap<Integer, FacebookCallback<Bundle>>();

	public static class Factory {
		public static CallbackManager create() {
			return new CallbackManager();
		}
	}

	public void registerCallback(int requestCode, FacebookCallback<Bundle> callback) {
		callbacks.put(requestCode, callback);
	}

	// An "error" extra means failure, RESULT_OK success (with the result's extras), anything else a cancel.
	public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
		FacebookCallback<Bundle> callback = callbacks.get(requestCode);
		if (callback == null)
			return false;
		Bundle extras = data != null && data.getExtras() != null ? data.getExtras() : new Bundle();
		if (extras.getString("error") != null)
			callback.onError(new FacebookException(extras.getString("error")));
		else if (resultCode == Activity.RESULT_OK)
			callback.onSuccess(extras);
		else
			callback.onCancel();
		return true;
	}
}
