/*
 * Serves as the app's entry screen for username/password login and Facebook login. onCreate starts
 * and binds MusicService and registers a connectivity receiver. It obtains the GCM registration id
 * and stores it in the static ApiConstant.DEVICE_TOKEN. If a Facebook user is saved, it logs in
 * again at once through FbLoginAsyncTask. A fresh Facebook login runs a Graph "me" request that
 * fills an FbUserBean, saves it and starts the same task. A successful password login is reported
 * to userLoginResult, which opens MainActivity. Lifecycle and key callbacks pause or resume the
 * bound music service.
 */
package com.cydevel;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Bundle;
import android.os.IBinder;
import android.telephony.TelephonyManager;
import android.util.Base64;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.google.android.gcm.GCMRegistrar;
import com.cydevel.asynctask.FbLoginAsyncTask;
import com.cydevel.asynctask.UserLoginAsyncTask;
import com.cydevel.constant.ApiConstant;
import com.cydevel.constant.SharedPreferences;
import com.cydevel.constant.Utils;
import com.cydevel.model.FbUserBean;
import com.cydevel.model.LoginUser;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginPage extends Activity implements View.OnClickListener, ServiceConnection{
	private LoginButton fbLoginButton;
	private CallbackManager callbackManager;
	private EditText user, password;
	private TextView attempts;
	private Button login, mFbLoginButton;

	private UserLoginAsyncTask userLoginAsyncTask = null;
	private FbLoginAsyncTask fbLoginAsyncTask =null;

	/**
	 * Static, so it is shared by every LoginPage instance; set in onServiceConnected and cleared
	 * in onServiceDisconnected.
	 */
	public static MusicService mServ;
	/**
	 * Set true as soon as bindService is called, before the connection arrives, so mServ can still
	 * be null while this is true.
	 */
	public static boolean mIsBound = false; 
	private ImageView ic_login;


	/**
	 * Action of the system connectivity-change broadcast that NetReceiver listens for; the
	 * receiver is registered in onCreate and unregistered in onDestroy.
	 */
	final String ACTION = "android.net.conn.CONNECTIVITY_CHANGE";
	private NetReceiver receiver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		// The SDK is initialised and the CallbackManager created before the layout holding the
		// Facebook LoginButton is inflated.
		FacebookSdk.sdkInitialize(getApplicationContext());
		callbackManager = CallbackManager.Factory.create();

        setContentView(R.layout.loginpage);
		uiInitiate();



		receiver = new NetReceiver();
		IntentFilter filter = new IntentFilter(ACTION);
		registerReceiver(receiver, filter);
		Intent music = new Intent();
		music.setClass(this, MusicService.class);
		// Starting the service as well as binding keeps it alive after the binding is released in
		// onDestroy.
		startService(music);
		doBindService();

		// GCMRegistrar.register is asynchronous, so the id read right after it may still be empty;
		// the id arrives later through GCMIntentService.onRegistered.
		ApiConstant.DEVICE_TOKEN = GCMRegistrar.getRegistrationId(this);

		if (ApiConstant.DEVICE_TOKEN.equals("")) {
			GCMRegistrar.register(this, ApiConstant.GCM_SENDER_ID);
			ApiConstant.DEVICE_TOKEN = GCMRegistrar.getRegistrationId(this);			
		} else {
			Log.v("", "Already registered:  " + ApiConstant.DEVICE_TOKEN);
		}
		ApiConstant.DEVICE_TOKEN = GCMRegistrar.getRegistrationId(this);
		final TelephonyManager TelephonyMgr = (TelephonyManager) getSystemService(TELEPHONY_SERVICE); 
		// The device id goes into a static field beside the token for later use elsewhere in the
		// app.
		ApiConstant.DEVICE_ID = TelephonyMgr.getDeviceId();
		if (ApiConstant.DEVICE_TOKEN.equals("")) {
			GCMRegistrar.register(this, ApiConstant.GCM_SENDER_ID);
			ApiConstant.DEVICE_TOKEN = GCMRegistrar.getRegistrationId(this);			
		} else {
			Log.v("", "Already registered:  " + ApiConstant.DEVICE_TOKEN);
		}
		// Auto-login needs both the saved login flag and a saved Facebook user.
		if (SharedPreferences.getIsFbLogin(this) && SharedPreferences.getFbUser(this) != null)
		{
			FbUserBean fbUserBean=SharedPreferences.getFbUser(this);
			String token=SharedPreferences.getDeviceToken(this);
			// If GCM still has no id, the token saved in preferences is used instead, so the
			// server gets the last known token.
			if(ApiConstant.DEVICE_TOKEN.equalsIgnoreCase(""))
			{
				ApiConstant.DEVICE_TOKEN=token;
			}
			fbUserBean.setDevice_token(ApiConstant.DEVICE_TOKEN);
			fbUserBean.setDevice_type(ApiConstant.DEVICE_TYPE);

			// Any earlier task is cancelled before a new one starts, so only the newest login
			// runs. Auto-login stores the invitation-dialog flag as false, while a fresh Facebook
			// login stores true.
			if(fbLoginAsyncTask==null)
			{
				SharedPreferences.saveInvitationDialogOpenFlag(LoginPage.this,false);
				fbLoginAsyncTask = new FbLoginAsyncTask(this,fbUserBean);
				fbLoginAsyncTask.execute();
			}
			else
			{
				SharedPreferences.saveInvitationDialogOpenFlag(LoginPage.this,false);
				fbLoginAsyncTask.cancel(true);
				fbLoginAsyncTask = new FbLoginAsyncTask(this,fbUserBean);
				fbLoginAsyncTask.execute();
			}
		}


	}

	public void  doBindService(){
		try {
			Intent intent = new Intent(LoginPage.this,MusicService.class);
			LoginPage.this.bindService(intent,this, BIND_AUTO_CREATE);
			mIsBound = true;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Calls stop on the service before unbinding, so it expects onServiceConnected to have set
	 * mServ already.
	 */
	public void doUnbindService(){

		if (mIsBound){
			mServ.stop();
			this.unbindService(this);
			mIsBound = false;
		}
	}

	public void uiInitiate(){

		user = (EditText) findViewById(R.id.user);
		password = (EditText) findViewById(R.id.password);
		attempts = (TextView) findViewById(R.id.txtLabel1);
		attempts = (TextView) findViewById(R.id.txtLabel2);
		attempts = (TextView) findViewById(R.id.txtLabel3);
		attempts = (TextView) findViewById(R.id.txtLabel4);
		attempts = (TextView) findViewById(R.id.txtLabel5);

		login = (Button) findViewById(R.id.login1);
		mFbLoginButton = (Button) findViewById(R.id.login2);
		ic_login = (ImageView)findViewById(R.id.ic_login);
		mFbLoginButton.setOnClickListener(this);
		login.setOnClickListener(new View.OnClickListener() {


			@Override
			public void onClick(View v) {

				String strUserName = user.getText().toString();
				String strPassword = password.getText().toString();
				// Validation runs in order, so only the first failing field is reported and no
				// task starts.
				if(!Utils.validate(strUserName))
				{
					Toast.makeText(getApplicationContext(), "Invalid user name", Toast.LENGTH_SHORT).show();
				}
				else if(!Utils.isValidPassword(strPassword))
				{
					Toast.makeText(getApplicationContext(), "Invalid password", Toast.LENGTH_SHORT).show();
				}
				else
				{
					// The field keeps the latest task so onPause can cancel it.
					userLoginAsyncTask=new UserLoginAsyncTask(LoginPage.this, strUserName, strPassword);
					userLoginAsyncTask.execute();
				}


			}
		});


	}

	/**
	 * Logs the signing-key hash, then starts the Facebook login straight away with LoginManager
	 * rather than waiting for the LoginButton to be tapped. Results reach the registered callback
	 * through callbackManager, which onActivityResult feeds.
	 */
	public void fbLogin(){
		getFbKeyHash("com.cydevel");

		fbLoginButton = (LoginButton) findViewById(R.id.fb_login_button);
		fbLoginButton.setReadPermissions("user_friends");
		fbLoginButton.setReadPermissions("public_profile");
		fbLoginButton.setReadPermissions("email");
		fbLoginButton.setReadPermissions("user_birthday");
		LoginManager.getInstance().logInWithReadPermissions(
				LoginPage.this,
				Arrays.asList("public_profile", "user_friends", "email", "user_birthday"));

		fbLoginButton.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
			@Override
			public void onSuccess(LoginResult loginResult) {
				Toast.makeText(LoginPage.this, "Login Successful!", Toast.LENGTH_LONG)
				.show();


				// The Graph "me" request runs asynchronously with the fields set below; its
				// callback builds the user and starts the server login.
				GraphRequest request = GraphRequest.newMeRequest(
						loginResult.getAccessToken(),
						new GraphRequest.GraphJSONObjectCallback() {
							@Override
							public void onCompleted(JSONObject object, GraphResponse response) {
								try {

									FbUserBean fbUserBean=new FbUserBean();
									// Each key is copied only if present, so a missing email or
									// name leaves that bean field unset.
									if(object.has("id"))
										fbUserBean.setFbId(object.getString("id"));
									if(object.has("email"))               
										fbUserBean.setEmail(object.getString("email"));
									if(object.has("name"))               
										fbUserBean.setNickName(object.getString("name").toString().split(" ")[0]);
									if(object.has("name"))               
										fbUserBean.setName(object.getString("name"));
									
									if(object.has("friends"))
									{
										JSONObject friendsJsonObject = object.getJSONObject("friends");
										if(friendsJsonObject.has("data")) 
										{
											JSONArray jsonArray = friendsJsonObject.getJSONArray("data");
											
											ArrayList<FbUserBean.FriendsList> arrayList = new ArrayList<FbUserBean.FriendsList>();
											// Each friend entry becomes a FriendsList holding its
											// id and name, if present. The list is saved to
											// preferences and attached to the bean.
											for(int i=0;i<jsonArray.length();i++)
											{
												FbUserBean.FriendsList friendsList = new FbUserBean().new FriendsList();
												JSONObject jsonObject = jsonArray.getJSONObject(i);
												if(jsonObject.has("id"))
												    friendsList.setFriends_id(jsonObject.getString("id"));
												if(jsonObject.has("name"))
												    friendsList.setName_friends(jsonObject.getString("name"));
												arrayList.add(friendsList);
											}
											
											SharedPreferences.saveFbFriendsUserList(LoginPage.this,arrayList);
											fbUserBean.setFriendsLists(arrayList);
										}
									}
									String token=SharedPreferences.getDeviceToken(LoginPage.this);
									// The device token and device type are set whether or not the
									// response has a friends "data" array.
									ApiConstant.DEVICE_TOKEN = GCMRegistrar.getRegistrationId(LoginPage.this);
									if (ApiConstant.DEVICE_TOKEN.equals("")) {
										GCMRegistrar.register(LoginPage.this, ApiConstant.GCM_SENDER_ID);
									} else {
										Log.v("", "Already registered:  " + ApiConstant.DEVICE_TOKEN);
									}
									if(ApiConstant.DEVICE_TOKEN.equalsIgnoreCase(""))
									{
										ApiConstant.DEVICE_TOKEN=token;
									}
									
									fbUserBean.setDevice_token(ApiConstant.DEVICE_TOKEN);
									fbUserBean.setDevice_type(ApiConstant.DEVICE_TYPE);
	
									// The user is saved before the login task starts, which is
									// what lets onCreate auto-login on the next launch.
									SharedPreferences.saveFbUser(LoginPage.this,fbUserBean);
	
									if(fbLoginAsyncTask==null)
									{
										SharedPreferences.saveInvitationDialogOpenFlag(LoginPage.this,true);
										fbLoginAsyncTask = new FbLoginAsyncTask(LoginPage.this,fbUserBean);
										fbLoginAsyncTask.execute();
									}
									else
									{
										SharedPreferences.saveInvitationDialogOpenFlag(LoginPage.this,true);
										fbLoginAsyncTask.cancel(true);
										fbLoginAsyncTask = new FbLoginAsyncTask(LoginPage.this,fbUserBean);
										fbLoginAsyncTask.execute();
									}

								} catch (JSONException e) {
									// A JSONException skips the rest, including the save and the
									// server login, but the response is still logged below.
									e.printStackTrace();
								}

								Log.v("LoginActivity", response.toString());
							}
						});
				Bundle parameters = new Bundle();
				parameters.putString("fields", "id,name,email,gender,friends, birthday");
				request.setParameters(parameters);
				request.executeAsync();
			}


			@Override
			public void onCancel() {
				Toast.makeText(LoginPage.this, "Login cancelled by user!",Toast.LENGTH_LONG).show();
				System.out.println("Facebook Login failed!!");
			}

			@Override
			public void onError(FacebookException e) {
				Toast.makeText(LoginPage.this, "Login unsuccessful!",Toast.LENGTH_LONG).show();
				System.out.println("Facebook Login failed!!");
			}
		});
	}

	/**
	 * Receives the LoginUser result of a username/password login.
	 */
	public void userLoginResult(LoginUser loginPage) {

		// On success the session key goes to a static field, and the saved login flag makes the
		// next launch auto-login when a Facebook user is saved. This uses the same "IsFbLogin"
		// preference for non-Facebook logins.
		if(loginPage.getStatus().equalsIgnoreCase(ApiConstant.SUCCESS)){
			ApiConstant.SESSION_KEY=loginPage.getSessionkey();
			SharedPreferences.saveIsFbLogin(this, true);
			SharedPreferences.saveUserLogin(this, loginPage);
			Intent intent = new Intent(getApplicationContext(), MainActivity.class);
			startActivity(intent);
			finish();

		}else{
			// On failure the message from the result is shown and the user stays on this screen.
			Toast.makeText(this, loginPage.getMessage(),Toast.LENGTH_LONG).show();
		}
	}


	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}


	@Override
	public void onClick(View v) {

		if (mFbLoginButton == v)
			fbLogin();

	}

	/**
	 * For each signing certificate, logs the Base64 SHA digest of its bytes. A missing package or
	 * algorithm is swallowed and logs nothing.
	 */
	public void getFbKeyHash(String packageName) {
		try {
			PackageInfo info;
			info = getPackageManager().getPackageInfo(packageName,
					PackageManager.GET_SIGNATURES);
			for (Signature signature : info.signatures) {
				MessageDigest md;
				md = MessageDigest.getInstance("SHA");
				md.update(signature.toByteArray());
				Log.d("YourKeyHash :", Base64.encodeToString(md.digest(),
						Base64.DEFAULT));
				Base64.encodeToString(md.digest(), Base64.DEFAULT);
				System.out.println("YourKeyHash: "+
						Base64.encodeToString(md.digest(), Base64.DEFAULT));

			}
		} catch (PackageManager.NameNotFoundException e1) {          
		} catch (NoSuchAlgorithmException e) {       
		}
	}

	@Override
	protected void onActivityResult(int reqCode, int resCode, Intent i) {
		if (callbackManager != null)
			callbackManager.onActivityResult(reqCode, resCode, i);
	}
	@Override
	public void onServiceConnected(ComponentName name, IBinder service) {
		// The binder's service is cached statically. With sound on, playback starts unless it is
		// already playing; with sound off, only create is called.
		mServ = ((MusicService.ServiceBinder)service).getService();

		if (SharedPreferences.getSoundOfOnStatus(this)){
			if (!mServ.isPlaying()){
				mServ.start();
			}
		}else {
			mServ.create();
		}
	}
	@Override
	public void onServiceDisconnected(ComponentName name) {
		mServ = null;
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Resumes music only when the service is connected, sound is enabled and canPause allows
		// it.
		if (mServ!= null){
			if (SharedPreferences.getSoundOfOnStatus(this)){
				if (mServ.canPause()){
					mServ.resume();
				}
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Back and home both pause music, then the key is passed on, so the default back behaviour
		// still runs.
		if (keyCode == KeyEvent.KEYCODE_BACK){
			if (mServ != null){
				if (mServ.canPause()){
					mServ.pause();
				}
			}
		}
		if (keyCode==KeyEvent.KEYCODE_HOME) {
			if (mServ != null){
				if (mServ.canPause()){
					mServ.pause();
				}
			}
		}
		return super.onKeyDown(keyCode, event);
	}


	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(receiver);
		// Releases the binding made in onCreate; the started service keeps playing.
		if (mIsBound){
			unbindService(this);
			mIsBound = false;
		}
	}

	@Override
	protected void onPause() {
		super.onPause();


		// Cancels any in-flight password login when the screen goes to the background, then pauses
		// music if the service allows.
		if (userLoginAsyncTask != null) {
			userLoginAsyncTask.cancel(true);
		}
		if (mServ!= null){
			if (mServ.canPause()){
				mServ.pause();
			}
		}
	}


}
