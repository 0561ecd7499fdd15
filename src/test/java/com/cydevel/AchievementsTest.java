/*
 * Checks the achievements screen and the points purchase. The screen must show the stubbed totals,
 * an unpaid purchase must post nothing, and a paid one must post the transaction and raise the
 * points shown. Host.reply sets the reply for a path, Host.request gives what was sent to it, and
 * InAppBillingService.setNextPurchasePaid decides whether the next purchase goes through.
 */
package com.cydevel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.android.vending.billing.InAppBillingService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AchievementsTest {

	private static String text(MainActivity main, int id) {
		return ((TextView) main.findViewById(id)).getText().toString();
	}

	@Test
	public void showsPointsAndBuysMoreOnlyWhenPaid() throws Exception {
		Host.reply("challenges/user_achivements", "{\"status\":\"success\",\"data\":{\"user\":{\"id\":\"7\",\"name\":\"Ann\",\"nickname\":\"Annie\",\"image\":\"\",\"points\":\"250\","
				+ "\"total_correct_answers\":\"12\",\"total_correct_answers_points\":\"120\",\"total_share_challenge_points\":\"30\",\"total_wrong_answers_points\":\"40\"}}}");
		Host.reply("challenges/add_transaction", "{\"status\":\"success\",\"message\":\"100 points added\"}");
		ActivityController<MainActivity> home = LeaderBoardTest.home();
		final MainActivity main = home.get();
		// Item 4 of the drawer opens the achievements screen.
		LeaderBoardTest.drawer(main, 4);
		Host.until(() -> text(main, R.id.achievement_points).equals("250 Points"));
		assertEquals("GET /challenges/user_achivements?token=k7f3 ", Host.request("challenges/user_achivements"));
		assertEquals("Annie", text(main, R.id.user_name));
		assertEquals("12 correct answer: 120 points", text(main, R.id.achievement_text));
		assertEquals(" loss on challenge: 40 points", text(main, R.id.achievement_text3));
		assertEquals(" sharing result points: +30 points", text(main, R.id.achievement_text4));

		main.findViewById(R.id.in_app_billing).performClick();
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(MainActivity2.class.getName(), intent.getComponent().getClassName());
		// The home activity is paused and stopped while the store runs, so restarting it later
		// takes it through resume again.
		home.pause().stop();
		final MainActivity2 store = Robolectric.buildActivity(MainActivity2.class, intent).setup().get();
		store.findViewById(R.id.buy_100_points).performClick();
		Host.until(() -> "Purchase not completed".equals(ShadowToast.getTextOfLatestToast()));
		// The unpaid attempt sent no request to add_transaction.
		assertNull(Host.request("challenges/add_transaction"));

		// Only after this call does a purchase succeed, and its id is posted as transaction_id.
		InAppBillingService.setNextPurchasePaid("GPA.1234-5678");
		store.findViewById(R.id.buy_100_points).performClick();
		Host.until(() -> store.isFinishing());
		assertEquals("POST /challenges/add_transaction?token=k7f3 {\"platform\":\"Google\",\"transaction_id\":\"GPA.1234-5678\",\"amount\":\"0.99\",\"currency\":\"USD\",\"comment\":\"100 points\"}",
				Host.request("challenges/add_transaction"));
		assertEquals("100 points added", ShadowToast.getTextOfLatestToast());
		home.restart().resume();
		// 350 is the stubbed 250 plus the 100 points bought; the achievements stub was never
		// changed.
		assertEquals("350 Points", text(main, R.id.achievement_points));
	}
}
