/*
 * Uploads image bytes on a background thread and parses the reply into a LoginUser. On success it
 * passes the returned image and the challenge name to the activity's status update; on any other
 * status it shows the server message as a toast. A blocking progress dialog opens in onPreExecute
 * and is dismissed first in onPostExecute.
 */
package com.cydevel.asynctask;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.cydevel.MainActivity;
import com.cydevel.constant.ApiConstant;
import com.cydevel.model.LoginUser;
import com.cydevel.service.CommonMethodParsing;
import com.cydevel.service.CommonPostMethod;

public class ShareImageSaveAsynTask extends AsyncTask<Void, String, Void> {

    private ProgressDialog progressDialog;
    private String post_response = "";
    private LoginUser loginUser;
    private String user_name = "";
    private String password = "";
    private byte[] image_bytes = null;
    private String challenge_name = "";
    private MainActivity activity;

    public ShareImageSaveAsynTask(MainActivity activity,
                                  byte[] image_bytes, String challenge_name) {
        this.activity = activity;
        this.image_bytes = image_bytes;
        this.challenge_name = challenge_name;
    }

    @Override
    protected Void doInBackground(Void... arg0) {

        try {
            CommonPostMethod postMethod = new CommonPostMethod();
            // Exceptions from the upload or the parse are printed and swallowed, which leaves
            // loginUser null for onPostExecute.
            post_response = postMethod.shareImageSave(image_bytes);
            Log.d("response=====", post_response);

            CommonMethodParsing methodParsing = new CommonMethodParsing();
            loginUser = methodParsing.userLoginResponse(post_response);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onProgressUpdate(String... values) {
    }

    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);
        try {
            if (progressDialog != null)
                progressDialog.dismiss();

            if ((loginUser != null)
                    && (loginUser.getStatus().equalsIgnoreCase("success"))) {
                // The third argument is always an empty string.
                activity.postStatusUpdate(loginUser.getImage(), challenge_name, "");
            } else {
                Toast.makeText(activity, loginUser.getMessage(), Toast.LENGTH_SHORT).show();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Shows an indeterminate dialog with an empty title and the waiting text from ApiConstant.
        progressDialog = ProgressDialog.show(activity, "",
                ApiConstant.WAITING, true);
    }

}
