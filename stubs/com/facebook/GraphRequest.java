// Stand-in for the Facebook SDK's GraphRequest: no Facebook here; reads the "me" object over HTTP from the address in the system property facebook.graph.url and calls back on the main thread.
package com.facebook;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Scanner;

import org.json.JSONObject;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public class GraphRequest {

	private final GraphJSONObjectCallback callback;
	private Bundle parameters = new Bundle();

	public interface GraphJSONObjectCallback {
		void onCompleted(JSONObject object, GraphResponse response);
	}

	private GraphRequest(GraphJSONObjectCallback callback) {
		this.callback = callback;
	}

	/**
	 * The token is ignored here; the SDK sends it with the request.
	 */
	public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
		return new GraphRequest(callback);
	}

	public void setParameters(Bundle parameters) {
		this.parameters = parameters;
	}

	// On failure the callback gets a null object and a response carrying the error.
	public void executeAsync() {
		new Thread() {
			@Override
			public void run() {
				JSONObject object = null;
				String error = null;
				try {
					String query = "";
					for (String key : parameters.keySet())
						query += (query.length() == 0 ? "?" : "&") + key + "=" + URLEncoder.encode(parameters.getString(key), "UTF-8");
					HttpURLConnection connection = (HttpURLConnection) new URL(System.getProperty("facebook.graph.url") + "me" + query).openConnection();
					if (connection.getResponseCode() != HttpURLConnection.HTTP_OK)
						throw new FacebookException("HTTP " + connection.getResponseCode());
					object = new JSONObject(new Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A").next());
				} catch (Exception e) {
					error = e.toString();
				}
				final JSONObject result = object;
				final GraphResponse response = new GraphResponse(object, error);
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					@Override
					public void run() {
						callback.onCompleted(result, response);
					}
				});
			}
		}.start();
	}
}
