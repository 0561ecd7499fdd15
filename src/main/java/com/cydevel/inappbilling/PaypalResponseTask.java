/*
 * Parses a JSON payment response string off the UI thread with Gson while an indeterminate
 * progress dialog is shown. The dialog opens in onPreExecute, doInBackground maps the JSON onto
 * PaypalResponseData and copies state, id, intent and create_time from its nested response object
 * plus response_type into the res_ fields, and onPostExecute closes it.
 */
package com.cydevel.inappbilling;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class PaypalResponseTask extends AsyncTask<Void, Void, String> {

	private Context mcontext;

	private String paypal_response_string;

	private String res_state;

	private ProgressDialog _progres;

	private String res_id;

	private String res_intent;

	private String res_create_time;

	private String res_type;

	public PaypalResponseTask(Context context,
			String paypal_response_string_1) {

		mcontext = context;
		this.paypal_response_string = paypal_response_string_1;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();

		_progres = ProgressDialog.show(mcontext, "", "Please Wait", true);
	}

	@Override
	protected String doInBackground(Void... params) {

		String response = "";

		try {

			response = paypal_response_string;

			try {
				
				GsonBuilder gsonBuilder = new GsonBuilder();
				gsonBuilder.setDateFormat("M/d/yy hh:mm a");
				Gson gson = gsonBuilder.create();

				PaypalResponseData paypal_response_data = gson.fromJson(
						response, PaypalResponseData.class);

				// String concatenation turns each value into text, so a missing field becomes
				// "null"; res_type is assigned directly and may stay null. A missing response
				// object throws NullPointerException here, which the inner catch discards.
				res_state = "" + paypal_response_data.response.state;
				res_id = "" + paypal_response_data.response.id;
				res_intent = "" + paypal_response_data.response.intent;
				res_create_time = "" + paypal_response_data.response.create_time;
				res_type = paypal_response_data.response_type;

			} catch (Exception e) {
				// parse failures are ignored
			}

		} catch (Exception e) {
			Log.e("Error", e.getMessage());
		}
		return null;
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);

		_progres.dismiss();

	}

}
