// Stand-in for the Facebook SDK's ShareContent: the values a content builder set, handed to a dialog's screen as its intent's extras.
package com.facebook.share.model;

import android.os.Bundle;

public abstract class ShareContent {

	public final Bundle values = new Bundle();
}
