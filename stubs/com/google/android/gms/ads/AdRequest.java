// Stand-in for Play services' AdRequest: no ad server here; a request carries nothing.
package com.google.android.gms.ads;

public final class AdRequest {

	public static final class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
