// Stand-in for the Facebook SDK's AppInviteDialog: starts the invite screen ("com.facebook.APP_INVITE") for a result; the registered callback gets it.
package com.facebook.share.widget;

import android.app.Activity;
import android.os.Bundle;

import com.facebook.share.model.AppInviteContent;

public class AppInviteDialog extends FacebookDialogBase<AppInviteDialog.Result> {

	public static class Result {
	}

	public AppInviteDialog(Activity activity) {
		super(activity, "com.facebook.APP_INVITE", 64213);
	}

	/**
	 * Always true here, unlike the SDK's check.
	 */
	public static boolean canShow() {
		return true;
	}

	public static void show(Activity activity, AppInviteContent content) {
		new AppInviteDialog(activity).start(content);
	}

	@Override
	Result result(Bundle extras) {
		return new Result();
	}
}
