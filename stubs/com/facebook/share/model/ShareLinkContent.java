// Stand-in for the Facebook SDK's ShareLinkContent: a link to share, with its title and description.
package com.facebook.share.model;

import android.net.Uri;

public final class ShareLinkContent extends ShareContent {

	public static class Builder {

		private final ShareLinkContent content = new ShareLinkContent();

		public Builder setContentTitle(String contentTitle) {
			content.values.putString("content_title", contentTitle);
			return this;
		}

		public Builder setContentDescription(String contentDescription) {
			content.values.putString("content_description", contentDescription);
			return this;
		}

		public Builder setContentUrl(Uri contentUrl) {
			content.values.putString("content_url", String.valueOf(contentUrl));
			return this;
		}

		public ShareLinkContent build() {
			return content;
		}
	}
}
