// Stand-in for the Facebook SDK's ShareDialog: starts the share screen ("com.facebook.SHARE") for a result; success carries the extra "postId".
package com.facebook.share.widget;

import android.app.Activity;
import android.os.Bundle;

import com.facebook.share.Sharer;
import com.facebook.share.model.ShareContent;

public class ShareDialog extends FacebookDialogBase<Sharer.Result> {

	public ShareDialog(Activity activity) {
		super(activity, "com.facebook.SHARE", 64207);
	}

	/**
	 * Always true; the content type is ignored.
	 */
	public static boolean canShow(Class<? extends ShareContent> contentType) {
		return true;
	}

	public void show(ShareContent content) {
		start(content);
	}

	@Override
	Sharer.Result result(Bundle extras) {
		return new Sharer.Result(extras.getString("postId"));
	}
}
