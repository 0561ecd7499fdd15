/*
 * Offers a JSON POST, a form POST, a multipart POST and a GET. All three POSTs go through send,
 * which writes the whole body before read collects the reply. Each call opens a fresh connection
 * and decodes the reply as UTF-8, and network errors surface as exceptions.
 */
package com.cydevel.service;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.ByteArrayBody;
import org.json.JSONObject;

/**
 * Sends one request to the server and returns the body of its reply as text, whatever the
 * status code.
 */
public class HttpConnectionService {

	/**
	 * POST with a JSON body; a null body posts nothing.
	 */
	public static String doPost(JSONObject json, String url) throws Exception {
		// With a null json the request still goes out as a POST with the JSON content type and a
		// zero-length body.
		byte[] body = json == null ? new byte[0] : json.toString().getBytes("UTF-8");
		return send(url, "application/json", body);
	}

	/**
	 * GET.
	 */
	public static String execute(String url) throws Exception {
		return read((HttpURLConnection) new URL(url).openConnection());
	}

	/**
	 * POST with a form body.
	 */
	public static String execute(String url, List<NameValuePair> nvp) throws Exception {
		// Builds name=value pairs joined by &, with each side URL-encoded. The pairs (q, "a b")
		// and (n, "1") give q=a+b&n=1, and an empty list sends an empty body.
		String body = "";
		for (NameValuePair pair : nvp) {
			if (body.length() > 0)
				body += "&";
			body += URLEncoder.encode(pair.getName(), "UTF-8") + "="
					+ URLEncoder.encode(pair.getValue(), "UTF-8");
		}
		return send(url, "application/x-www-form-urlencoded", body.getBytes("UTF-8"));
	}

	/**
	 * Multipart POST; the image bytes go in as the part "image".
	 */
	public static String executeMultipartPost(byte[] data, MultipartEntity entity, String url) throws Exception {
		// The part is added to the caller's entity, so passing the same entity twice sends two
		// image parts.
		entity.addPart("image", new ByteArrayBody(data, "image.jpg"));
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		entity.writeTo(body);
		return send(url, entity.getContentType().getValue(), body.toByteArray());
	}

	private static String send(String url, String contentType, byte[] body) throws Exception {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		connection.setRequestMethod("POST");
		connection.setDoOutput(true);
		connection.setRequestProperty("Content-Type", contentType);
		OutputStream out = connection.getOutputStream();
		out.write(body);
		out.close();
		return read(connection);
	}

	private static String read(HttpURLConnection connection) throws Exception {
		// Codes of 400 and above read the error stream, because getInputStream throws for them.
		// When that stream is null, as it can be for an empty error body, the result is "".
		InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream()
				: connection.getErrorStream();
		ByteArrayOutputStream text = new ByteArrayOutputStream();
		if (in != null) {
			byte[] buffer = new byte[4096];
			int n;
			while ((n = in.read(buffer)) != -1)
				text.write(buffer, 0, n);
			in.close();
		}
		return text.toString("UTF-8");
	}
}
