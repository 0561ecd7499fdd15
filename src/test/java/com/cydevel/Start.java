/*
 * Starts the login activity through Host, prints the server.url system property, Host's data
 * directory and the screen title, then walks the window's view tree to print what a user would
 * see.
 */
package com.cydevel;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The start (see README): the launcher, LoginPage, opened against the server stand-in, printing what the screen shows. */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void start() throws Exception {
		LoginPage page = Host.start(LoginPage.class);
		System.out.println("Server stand-in: " + System.getProperty("server.url") + " (data: " + Host.data + ")");
		System.out.println("Screen: " + page.getTitle());
		show(page.getWindow().getDecorView(), "  ");
	}

	/**
	 * Depth-first walk: each visible TextView, buttons and edit fields included, is printed with
	 * its text, or its hint in brackets when the text is empty; a view that is not VISIBLE hides
	 * its whole subtree, and the indent is passed down unchanged, so the output is flat.
	 */
	private static void show(View view, String indent) {
		if (view.getVisibility() != View.VISIBLE)
			return;
		if (view instanceof TextView) {
			TextView text = (TextView) view;
			System.out.println(indent + view.getClass().getSimpleName() + ": " + (text.getText().length() > 0 ? text.getText() : "[" + text.getHint() + "]"));
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				show(((ViewGroup) view).getChildAt(i), indent);
		}
	}
}
