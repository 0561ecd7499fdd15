/*
 * Parses a JSON purchase response string off the UI thread with Gson while an indeterminate
 * progress dialog is shown. onPreExecute opens the dialog, doInBackground maps the JSON onto
 * GoogleInAppResponseData and copies its fields into the res_ fields, and onPostExecute closes the
 * dialog. Parse errors are logged and the task still finishes.
 */
package com.cydevel.inappbilling;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class GoogleInAppResponseTask extends
		AsyncTask<Void, Void, String> {

	private Context mContext;

	private String google_in_app_response_string;

	private ProgressDialog _progress;

	private String res_pkgName;

	private String res_orderId;

	private String res_developerPaylod;

	private String res_productId;

	private String res_purchaseTime;

	private String res_purchaseState;


	public GoogleInAppResponseTask(Context context,
			String google_in_app_response) {

		mContext = context;
		google_in_app_response_string = google_in_app_response;

	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();

		// Kept in _progress so onPostExecute can dismiss this same dialog.
		_progress = ProgressDialog.show(mContext, "", "Please Wait...",
				true);

	}

	@Override
	protected String doInBackground(Void... params) {

		String response = "";

		try {

			response = google_in_app_response_string;

			try {

				GsonBuilder gsonBuilder = new GsonBuilder();
				gsonBuilder.setDateFormat("M/d/yy hh:mm a");
				Gson gson = gsonBuilder.create();

				// Malformed JSON makes fromJson throw, which the inner catch logs; the res_ fields
				// then keep their earlier values.
				GoogleInAppResponseData google_in_app_response_data = gson.fromJson(
						response, GoogleInAppResponseData.class);

				res_pkgName= google_in_app_response_data.packageName;
				res_orderId= google_in_app_response_data.orderId;
				res_developerPaylod= google_in_app_response_data.developerPaylod;
				res_productId= google_in_app_response_data.productId;
				res_purchaseTime= google_in_app_response_data.purchaseTime;
				res_purchaseState= google_in_app_response_data.purchaseState;

			} catch (Exception e) {
				Log.e("Error", e.getMessage());
			}

		} catch (Exception e) {
			Log.e("Error", e.getMessage());
		}
		return null;
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		
		_progress.dismiss();
	}

	
	
}
