// Stand-in for the Facebook SDK's LoginManager: no Facebook here; starts the sign-in screen ("com.facebook.LOGIN") for a result, which the host answers; a RESULT_OK answer sets the current token (extras "access_token", "user_id") and profile.
package com.facebook.login;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.Profile;

public class LoginManager {

	private static final int REQUEST_CODE = 64206;

	private static LoginManager instance;

	private Set<String> permissions = new HashSet<String>();

	public static LoginManager getInstance() {
		if (instance == null)
			instance = new LoginManager();
		return instance;
	}

	public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
		this.permissions = new HashSet<String>(permissions);
		Intent intent = new Intent("com.facebook.LOGIN");
		intent.putStringArrayListExtra("permissions", new ArrayList<String>(permissions));
		activity.startActivityForResult(intent, REQUEST_CODE);
	}

	public void registerCallback(CallbackManager callbackManager, final FacebookCallback<LoginResult> callback) {
		callbackManager.registerCallback(REQUEST_CODE, new FacebookCallback<Bundle>() {
			@Override
			public void onSuccess(Bundle extras) {
				String userId = extras.getString("user_id", "");
				// The token's permissions are simply the ones last requested, unlike the SDK,
				// where they are the ones the user granted.
				AccessToken accessToken = new AccessToken(extras.getString("access_token", "token" + System.currentTimeMillis()), userId, permissions);
				AccessToken.setCurrentAccessToken(accessToken);
				Profile.setCurrentProfile(new Profile(userId));
				callback.onSuccess(new LoginResult(accessToken));
			}

			@Override
			public void onCancel() {
				callback.onCancel();
			}

			@Override
			public void onError(FacebookException error) {
				callback.onError(error);
			}
		});
	}

	public void logOut() {
		AccessToken.setCurrentAccessToken(null);
		Profile.setCurrentProfile(null);
	}
}
