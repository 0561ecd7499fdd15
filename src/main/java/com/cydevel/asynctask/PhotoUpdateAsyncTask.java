/*
 * Uploads a new profile photo from raw image bytes and hands the parsed reply to the Settings
 * fragment. The loading dialog is created only when a Settings instance exists, using that
 * fragment's activity. onPostExecute closes the dialog before making the callback.
 */
package com.cydevel.asynctask;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;

import com.cydevel.fragments.Settings;
import com.cydevel.model.LoginUser;
import com.cydevel.service.CommonMethodParsing;
import com.cydevel.service.CommonPostMethod;

public class PhotoUpdateAsyncTask extends AsyncTask<Void, String, Void>
{
	private String post_response = "";
	private String user_name = "";
	private String password = "";
	/**
	 * Passed as is to userPhotoPost.
	 */
	private byte[] image_bytes=null;
	private LoginUser loginUser;
	private Settings settings;
	private ProgressDialog progressDialog;
	public  PhotoUpdateAsyncTask(Settings settings,byte[] image_bytes)
	{
		this.settings=settings;
		this.image_bytes = image_bytes;
	}

	@Override
	protected Void doInBackground(Void... arg0) {
		try
		{
			CommonPostMethod postMethod = new CommonPostMethod();

			post_response = postMethod.userPhotoPost(image_bytes);
			Log.d("response=====", post_response);

			CommonMethodParsing methodParsing = new CommonMethodParsing();
			loginUser = methodParsing.userLoginResponse(post_response);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return null;
	}

	@Override
	protected void onPostExecute(Void result)
	{
		super.onPostExecute(result);
		try
		{
			if (progressDialog != null)
			{
				progressDialog.dismiss();
			}
			// Without a Settings instance, the upload still runs, but no dialog is shown and no
			// result is reported.
			if(settings!=null)
			{
				// loginUser is passed even when it is null after a failed post or parse, so the
				// callback must treat null as a failed upload.
				settings.userProfileImageResult(loginUser);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	@Override
	protected void onPreExecute()
	{
		super.onPreExecute();
		if(settings!=null)
			progressDialog = ProgressDialog.show(settings.getActivity(), "", "Loading  ...", true);
	}

	@Override
	protected void onProgressUpdate(String... values)
	{
	}
}
