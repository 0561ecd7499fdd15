// Stand-in for the Facebook SDK's GraphResponse: the object a Graph request read, or the error it met.
package com.facebook;

import org.json.JSONObject;

public class GraphResponse {

	private final JSONObject object;
	private final String error;

	GraphResponse(JSONObject object, String error) {
		this.object = object;
		this.error = error;
	}

	@Override
	public String toString() {
		return "{Response: graphObject: " + object + ", error: " + error + "}";
	}
}
