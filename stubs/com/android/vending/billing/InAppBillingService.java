// Stand-in for the Play Store's in-app billing service, which can't be reached here: every purchase is answered unpaid; only a test's own call to setNextPurchasePaid makes the next one paid.
package com.android.vending.billing;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

public class InAppBillingService {

	public interface OnPurchaseFinishedListener {
		/** purchaseData is the purchase JSON of a paid purchase, null when the purchase is unpaid. */
		void onPurchaseFinished(String sku, String purchaseData);
	}

	private static String nextOrderId;

	/** For tests only: the next purchase is answered paid, with this order id. */
	public static void setNextPurchasePaid(String orderId) {
		nextOrderId = orderId;
	}

	/** The key would check the store's signature on each purchase; there is no store here. */
	public InAppBillingService(Context context, String base64PublicKey) {
	}

	/** Buys sku and answers on the main thread. */
	public void launchPurchaseFlow(final Activity activity, final String sku, int requestCode, final OnPurchaseFinishedListener listener) {
		final String orderId = nextOrderId;
		nextOrderId = null;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				String purchaseData = null;
				if (orderId != null) {
					try {
						purchaseData = new JSONObject().put("orderId", orderId).put("packageName", activity.getPackageName())
								.put("productId", sku).put("purchaseTime", System.currentTimeMillis()).put("purchaseState", 0).toString();
					} catch (Exception e) {
						throw new RuntimeException(e);
					}
				}
				listener.onPurchaseFinished(sku, purchaseData);
			}
		});
	}
}
