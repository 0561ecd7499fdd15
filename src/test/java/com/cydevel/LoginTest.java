package com.cydevel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.cydevel.constant.ApiConstant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

	private LoginPage type(String user, String password) throws Exception {
		LoginPage page = Host.start(LoginPage.class);
		((EditText) page.findViewById(R.id.user)).setText(user);
		((EditText) page.findViewById(R.id.password)).setText(password);
		page.findViewById(R.id.login1).performClick();
		return page;
	}

	@Test
	public void passwordLoginOpensHomeWithTheSessionKey() throws Exception {
		Host.reply("users/login", "{\"status\":\"success\",\"data\":{\"user\":{\"id\":\"7\",\"name\":\"Ann Lee\",\"sessionkey\":\"k7f3\",\"user_login_status\":\"0\"}}}");
		final LoginPage page = type("ann", "secret1");
		Host.until(() -> shadowOf(page).peekNextStartedActivity() != null);
		Intent next = shadowOf(page).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(Host.request("users/login").endsWith("{\"username\":\"ann\",\"password\":\"secret1\"}"));
		assertEquals("k7f3", ApiConstant.SESSION_KEY);
	}
}
