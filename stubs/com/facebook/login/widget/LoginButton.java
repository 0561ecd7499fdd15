// Stand-in for the Facebook SDK's LoginButton: a plain button whose callback is the login manager's.
package com.facebook.login.widget;

import java.util.Arrays;
import java.util.List;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

/**
 * Unlike the SDK's button, a click here starts no login; the read permissions set are only stored.
 */
public class LoginButton extends Button {

	private List<String> permissions;

	public LoginButton(Context context) {
		super(context);
	}

	public LoginButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setReadPermissions(String... permissions) {
		this.permissions = Arrays.asList(permissions);
	}

	public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
		LoginManager.getInstance().registerCallback(callbackManager, callback);
	}
}
