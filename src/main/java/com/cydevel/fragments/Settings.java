package com.cydevel.fragments;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.cydevel.MainActivity;
import com.cydevel.R;
import com.cydevel.asynctask.PhotoUpdateAsyncTask;
import com.cydevel.constant.ApiConstant;
import com.cydevel.constant.SharedPreferences;
import com.cydevel.model.LoginUser;
import com.cydevel.service.CommonMethodParsing;
import com.cydevel.service.CommonPostMethod;
import com.squareup.picasso.Picasso;

import java.io.ByteArrayOutputStream;

/**
 * Settings: sound on/off, profile (name, nickname, age, photo) and logout.
 */
public class Settings extends Fragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

	private static final int PICK_PHOTO = 1;
	private MainActivity mainActivity;
	private CheckBox mSoundCheck;
	private ImageView mImageView;
	private EditText mName, mNickname, mAge;
	private View mUpdateBtn, mLogoutBtn;
	private PhotoUpdateAsyncTask photoUpdateAsyncTask = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mainActivity = (MainActivity) getActivity();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.settings, container, false);
		mSoundCheck = (CheckBox) view.findViewById(R.id.settings_sound);
		mImageView = (ImageView) view.findViewById(R.id.settings_image);
		mName = (EditText) view.findViewById(R.id.settings_name);
		mNickname = (EditText) view.findViewById(R.id.settings_nickname);
		mAge = (EditText) view.findViewById(R.id.settings_age);
		mUpdateBtn = view.findViewById(R.id.settings_update);
		mLogoutBtn = view.findViewById(R.id.settings_logout);

		mSoundCheck.setChecked(SharedPreferences.getSoundOfOnStatus(mainActivity));
		LoginUser user = SharedPreferences.getUserLogin(mainActivity);
		mName.setText(user.getUser_name());
		mNickname.setText(user.getNickname());
		if (!user.getImage().equalsIgnoreCase(""))
			Picasso.with(mainActivity).load(user.getImage()).error(R.drawable.no_image).into(mImageView);

		mSoundCheck.setOnCheckedChangeListener(this);
		mImageView.setOnClickListener(this);
		mUpdateBtn.setOnClickListener(this);
		mLogoutBtn.setOnClickListener(this);
		return view;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// The status is saved first because onStartFromSettings reads it.
		SharedPreferences.saveSoundOfOnStatus(mainActivity, isChecked);
		if (isChecked)
			mainActivity.onStartFromSettings();
		else
			mainActivity.onStopFromSettings();
	}

	@Override
	public void onClick(View v) {
		mainActivity.allButtonOnClickSound();
		if (v == mImageView) {
			startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), PICK_PHOTO);
		}
		if (v == mUpdateBtn) {
			mainActivity.hideKeybord(mUpdateBtn);
			new ProfileUpdateTask(mName.getText().toString().trim(), mNickname.getText().toString().trim(),
					mAge.getText().toString().trim()).execute();
		}
		if (v == mLogoutBtn) {
			// users/logout first; MainActivity.logoutUser then forgets the saved login and opens LoginPage.
			new AsyncTask<Void, Void, String>() {
				@Override
				protected String doInBackground(Void... arg0) {
					return new CommonPostMethod().logoutUser(ApiConstant.DEVICE_TOKEN);
				}

				@Override
				protected void onPostExecute(String response) {
					mainActivity.logoutUser();
				}
			}.execute();
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == PICK_PHOTO && resultCode == Activity.RESULT_OK && data != null) {
			try {
				Bitmap bmp = MediaStore.Images.Media.getBitmap(mainActivity.getContentResolver(), data.getData());
				ByteArrayOutputStream stream = new ByteArrayOutputStream();
				bmp.compress(Bitmap.CompressFormat.JPEG, 100, stream);
				photoUpdateAsyncTask = new PhotoUpdateAsyncTask(this, stream.toByteArray());
				photoUpdateAsyncTask.execute();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * loginUser is null when the upload failed.
	 */
	public void userProfileImageResult(LoginUser loginUser) {
		if (loginUser == null) {
			Toast.makeText(mainActivity, ApiConstant.SERVER_ERROR, Toast.LENGTH_SHORT).show();
			return;
		}
		Toast.makeText(mainActivity, loginUser.getMessage(), Toast.LENGTH_SHORT).show();
		if (loginUser.getStatus().equalsIgnoreCase("success") && !loginUser.getImage().equalsIgnoreCase("")) {
			LoginUser user = SharedPreferences.getUserLogin(mainActivity);
			user.setImage(loginUser.getImage());
			SharedPreferences.saveUserLogin(mainActivity, user);
			Picasso.with(mainActivity).load(loginUser.getImage()).error(R.drawable.no_image).into(mImageView);
		}
	}

	@Override
	public void onStop() {
		super.onStop();
		mainActivity.onStopMainActivity();
	}

	@Override
	public void onResume() {
		super.onResume();
		mainActivity.onResumeMainActivity();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (photoUpdateAsyncTask != null) {
			photoUpdateAsyncTask.cancel(true);
			photoUpdateAsyncTask = null;
		}
	}

	private class ProfileUpdateTask extends AsyncTask<Void, String, LoginUser> {

		private String name, nickname, age;

		ProfileUpdateTask(String name, String nickname, String age) {
			this.name = name;
			this.nickname = nickname;
			this.age = age;
		}

		@Override
		protected LoginUser doInBackground(Void... arg0) {
			String post_response = new CommonPostMethod().updateProfile(name, nickname, age);
			return new CommonMethodParsing().userLoginResponse(post_response);
		}

		@Override
		protected void onPostExecute(LoginUser loginUser) {
			Toast.makeText(mainActivity, loginUser.getMessage(), Toast.LENGTH_SHORT).show();
			if (loginUser.getStatus().equalsIgnoreCase("success")) {
				LoginUser user = SharedPreferences.getUserLogin(mainActivity);
				user.setUser_name(name);
				user.setNickname(nickname);
				SharedPreferences.saveUserLogin(mainActivity, user);
			}
		}
	}
}
