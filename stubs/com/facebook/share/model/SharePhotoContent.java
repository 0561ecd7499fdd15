// Stand-in for the Facebook SDK's SharePhotoContent: only asked whether the share dialog can show it.
package com.facebook.share.model;

public final class SharePhotoContent extends ShareContent {
}
