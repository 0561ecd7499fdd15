package com.cydevel.inappbilling;

import com.google.gson.annotations.SerializedName;

/**
 * The parts of a Google Play in-app purchase JSON that GoogleInAppResponseTask reads.
 */
public class GoogleInAppResponseData {

	public String orderId;

	public String packageName;

	public String productId;

	public String purchaseTime;

	public String purchaseState;

	@SerializedName("developerPayload")
	public String developerPaylod;
}
