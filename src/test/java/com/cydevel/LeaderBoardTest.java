/*
 * Opens the leader board from the drawer and checks its request, its order and its image loads.
 * home() performs the same password login a user would and builds MainActivity from the intent
 * LoginPage started. drawer() taps a row and idles the looper so the resulting fragment switch
 * takes effect.
 */
package com.cydevel;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class LeaderBoardTest {

	/** Logs in with a password as the user does and opens the home screen. */
	static ActivityController<MainActivity> home() throws Exception {
		Host.reply("users/login", "{\"status\":\"success\",\"data\":{\"user\":{\"id\":\"7\",\"name\":\"Ann Lee\",\"nickname\":\"Ann\",\"sessionkey\":\"k7f3\",\"user_login_status\":\"0\"}}}");
		final LoginPage page = Host.start(LoginPage.class);
		((EditText) page.findViewById(R.id.user)).setText("ann");
		((EditText) page.findViewById(R.id.password)).setText("secret1");
		page.findViewById(R.id.login1).performClick();
		Host.until(() -> shadowOf(page).peekNextStartedActivity() != null);
		// Returns the controller, not the activity, so callers can drive the lifecycle further.
		return Robolectric.buildActivity(MainActivity.class, shadowOf(page).getNextStartedActivity()).setup();
	}

	/** Taps a row of the drawer. */
	static void drawer(MainActivity main, int row) {
		ListView list = (ListView) main.findViewById(R.id.navList);
		// Position and id are both row, and the row view comes straight from the adapter.
		list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void showsFriendsSortedByPoints() throws Exception {
		// Starting the server first makes Host.server.port known for the image addresses in the
		// reply.
		Host.serve();
		// The reply lists Bob (40) before Cy (120), yet Cy is expected first. Points are strings,
		// so comparing them as text would put "40" above "120"; the expected order needs a
		// numeric, descending sort.
		Host.reply("challenges/friends_points", "{\"status\":\"success\",\"data\":{\"friends\":["
				+ "{\"id\":\"8\",\"name\":\"Bob\",\"image\":\"http://127.0.0.1:" + Host.server.port + "/img/8.jpg\",\"points\":\"40\"},"
				+ "{\"id\":\"9\",\"name\":\"Cy\",\"image\":\"http://127.0.0.1:" + Host.server.port + "/img/9.jpg\",\"points\":\"120\"}]}}");
		MainActivity main = home().get();
		// Row 2 is "Leader Board" in the drawer's order.
		drawer(main, 2);
		final ListView list = (ListView) main.findViewById(R.id.leader_board_listview);
		Host.until(() -> list.getAdapter().getCount() == 2);
		// The trailing space separates the query from an empty body in the log format.
		assertEquals("GET /challenges/friends_points?token=k7f3 ", Host.request("challenges/friends_points"));
		View first = list.getAdapter().getView(0, null, list), second = list.getAdapter().getView(1, null, list);
		assertEquals("Cy", ((TextView) first.findViewById(R.id.point_name_text)).getText().toString());
		assertEquals("120", ((TextView) first.findViewById(R.id.point_point_text)).getText().toString());
		assertEquals("Bob", ((TextView) second.findViewById(R.id.point_name_text)).getText().toString());
		// Both avatars must be fetched from the addresses given in the reply.
		Host.until(() -> Host.request("img/9.jpg") != null && Host.request("img/8.jpg") != null);
	}
}
