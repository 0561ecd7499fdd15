// Stand-in for the Facebook SDK's MessageDialog: only declared by the app, never created.
package com.facebook.share.widget;

public class MessageDialog {
}
