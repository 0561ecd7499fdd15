// Stand-in for the Facebook SDK's AccessToken: the token a login result carries; the current one is kept here and its trackers are told when it changes.
package com.facebook;

import java.util.ArrayList;
import java.util.Set;

public class AccessToken {

	private static AccessToken currentAccessToken;

	private final String token;
	private final String userId;
	private final Set<String> permissions;

	public AccessToken(String token, String userId, Set<String> permissions) {
		this.token = token;
		this.userId = userId;
		this.permissions = permissions;
	}

	public String getToken() {
		return token;
	}

	public String getUserId() {
		return userId;
	}

	public Set<String> getPermissions() {
		return permissions;
	}

	public static AccessToken getCurrentAccessToken() {
		return currentAccessToken;
	}

	/**
	 * Trackers run at once here; the SDK notifies them by broadcast.
	 */
	public static void setCurrentAccessToken(AccessToken accessToken) {
		AccessToken oldAccessToken = currentAccessToken;
		currentAccessToken = accessToken;
		for (AccessTokenTracker tracker : new ArrayList<AccessTokenTracker>(AccessTokenTracker.trackers))
			tracker.onCurrentAccessTokenChanged(oldAccessToken, accessToken);
	}
}
