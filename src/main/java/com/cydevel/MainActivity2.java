/*
 * Buys points through the in-app billing helper built in onCreate. A purchase item click starts
 * the purchase flow with this activity as the listener, and onPurchaseFinished gets the result. A
 * completed purchase first runs GoogleInAppResponseTask with the raw purchase JSON. Only when that
 * task finishes is PointAddAsyncTask started to record the order.
 */
package com.cydevel;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.android.vending.billing.InAppBillingService;
import com.cydevel.asynctask.PointAddAsyncTask;
import com.cydevel.fragments.AchievementPage;
import com.cydevel.inappbilling.AppProperties;
import com.cydevel.inappbilling.GoogleInAppResponseData;
import com.cydevel.inappbilling.GoogleInAppResponseTask;
import com.cydevel.inappbilling.MainMenu;
import com.cydevel.inappbilling.Passport;
import com.google.gson.Gson;

/**
 * Purchase screen: buys 100 points from the store; a paid purchase goes to the server as a
 * transaction (PointAddAsyncTask), which then closes this screen.
 */
public class MainActivity2 extends Activity implements MainMenu, InAppBillingService.OnPurchaseFinishedListener {

	private InAppBillingService billing;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.buy_points);
		billing = new InAppBillingService(this, AppProperties.BASE_64_KEY);
	}

	@Override
	public void onPurchaseItemClick(View v) {
		billing.launchPurchaseFlow(this, Passport.SKU, AchievementPage.REQUEST_PASSPORT_PURCHASE, this);
	}

	@Override
	public void onPurchaseFinished(String sku, final String purchaseData) {
		if (purchaseData == null) {
			Toast.makeText(this, "Purchase not completed", Toast.LENGTH_LONG).show();
			return;
		}
		// Parsed only to read orderId for the transaction; the task below gets the unparsed JSON
		// string.
		final GoogleInAppResponseData purchase = new Gson().fromJson(purchaseData, GoogleInAppResponseData.class);
		new GoogleInAppResponseTask(this, purchaseData) {
			@Override
			protected void onPostExecute(String result) {
				super.onPostExecute(result);
				// Runs on the main thread after the response task has finished, so the order is
				// recorded after that task whatever its result string is.
				new PointAddAsyncTask(MainActivity2.this,
						new String[] { "Google", purchase.orderId, "0.99", "USD", "100 points" }).execute();
			}
		}.execute();
	}
}
