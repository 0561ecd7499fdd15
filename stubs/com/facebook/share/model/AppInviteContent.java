// Stand-in for the Facebook SDK's AppInviteContent: the app link and preview image of an invite.
package com.facebook.share.model;

public final class AppInviteContent extends ShareContent {

	public static class Builder {

		private final AppInviteContent content = new AppInviteContent();

		public Builder setApplinkUrl(String applinkUrl) {
			content.values.putString("applink_url", applinkUrl);
			return this;
		}

		public Builder setPreviewImageUrl(String previewImageUrl) {
			content.values.putString("preview_image_url", previewImageUrl);
			return this;
		}

		public AppInviteContent build() {
			return content;
		}
	}
}
