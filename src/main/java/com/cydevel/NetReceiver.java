package com.cydevel;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cydevel.constant.Utils;

/**
 * Registered for connectivity changes by LoginPage and MainActivity; opens the no-internet
 * dialog when the connection is gone.
 */
public class NetReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		if (!Utils.isNetworkAvailable(context)) {
			Intent dialog = new Intent(context, InternetDialogActivity.class);
			// The receiver's context need not be an Activity, and starting an activity from such a
			// context needs NEW_TASK.
			dialog.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(dialog);
		}
	}
}
