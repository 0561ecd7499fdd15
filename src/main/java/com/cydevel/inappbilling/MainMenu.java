/*
 * Callback for a purchase click, given the clicked View.
 */
package com.cydevel.inappbilling;

import android.view.View;

public interface MainMenu {

	public void onPurchaseItemClick(View v);
	
}
