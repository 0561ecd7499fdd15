// Stand-in for the Facebook SDK's Profile: the signed-in user, set by a successful login and cleared by logout.
package com.facebook;

public class Profile {

	private static Profile currentProfile;

	private final String id;

	public Profile(String id) {
		this.id = id;
	}

	public String getId() {
		return id;
	}

	public static Profile getCurrentProfile() {
		return currentProfile;
	}

	public static void setCurrentProfile(Profile profile) {
		currentProfile = profile;
	}
}
