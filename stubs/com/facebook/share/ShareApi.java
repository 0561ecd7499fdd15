// Stand-in for the Facebook SDK's ShareApi: no Facebook here to post to, so a direct share always reports an error.
package com.facebook.share;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.model.ShareContent;

public class ShareApi {

	public static void share(ShareContent content, FacebookCallback<Sharer.Result> callback) {
		callback.onError(new FacebookException("No Facebook here to share to"));
	}
}
