// Stand-in for Play services' AdListener: never called, since no ad loads here.
package com.google.android.gms.ads;

public abstract class AdListener {

	public void onAdLoaded() {
	}
}
