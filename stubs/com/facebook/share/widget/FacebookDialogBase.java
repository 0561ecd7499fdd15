// Stand-in for the Facebook SDK's dialog base: no Facebook here; starts a dialog's screen for a result, which the host answers, and hands that result to the registered callback.
package com.facebook.share.widget;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.model.ShareContent;

abstract class FacebookDialogBase<RESULT> {

	private final Activity activity;
	private final String action;
	private final int requestCode;

	FacebookDialogBase(Activity activity, String action, int requestCode) {
		this.activity = activity;
		this.action = action;
		this.requestCode = requestCode;
	}

	abstract RESULT result(Bundle extras);

	void start(ShareContent content) {
		activity.startActivityForResult(new Intent(action).putExtras(content.values), requestCode);
	}

	public void registerCallback(CallbackManager callbackManager, final FacebookCallback<RESULT> callback) {
		callbackManager.registerCallback(requestCode, new FacebookCallback<Bundle>() {
			@Override
			public void onSuccess(Bundle extras) {
				callback.onSuccess(result(extras));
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
}
