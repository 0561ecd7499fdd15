// Stand-in for GCM's GCMRegistrar: no push service here; the registration id is the one last handed to GCMBaseIntentService, kept in the "gcm" preferences file.
package com.google.android.gcm;

import android.content.Context;

public final class GCMRegistrar {

	public static String getRegistrationId(Context context) {
		return context.getSharedPreferences("gcm", Context.MODE_PRIVATE).getString("regId", "");
	}

	public static void register(Context context, String... senderIds) {
		// The push service is not here: nothing is sent, and an id arrives only as a REGISTRATION
		// intent handled by GCMBaseIntentService.
	}

	static void setRegistrationId(Context context, String regId) {
		context.getSharedPreferences("gcm", Context.MODE_PRIVATE).edit().putString("regId", regId).commit();
	}
}
