/*
 * Runs the app's main screen: a navigation drawer swaps pages into one container, a bell in the
 * action bar shows a notification count that a timer refreshes, a bound MusicService plays
 * background music, and Facebook share and invite dialogs are offered. onCreate uploads the
 * profile picture on a worker thread when the stored login status is "1", wires the drawer, the
 * connectivity receiver and the Facebook callbacks, starts the counter timer and shows the home
 * page, while onResume starts a second timer that loads interstitial ads. Pages call back into the
 * public methods to switch or stack pages, play sounds, toggle music and show alerts that pop the
 * back stack one to four times. The share dialogs store the chosen challenge ids and the view to
 * capture in fields that getByteDataFromBitmap and shareCallback read later, so a dialog must run
 * before its Facebook share completes.
 */
package com.cydevel;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.app.ActionBarDrawerToggle;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.facebook.AccessToken;
import com.facebook.AccessTokenTracker;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.Profile;
import com.facebook.login.LoginManager;
import com.facebook.share.ShareApi;
import com.facebook.share.Sharer;
import com.facebook.share.model.AppInviteContent;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.widget.AppInviteDialog;
import com.facebook.share.widget.MessageDialog;
import com.facebook.share.widget.ShareDialog;
import com.google.android.gcm.GCMRegistrar;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.cydevel.adapter.NavDrawerListAdapter;
import com.cydevel.asynctask.FbFriendsIdUpdateAsynTask;
import com.cydevel.asynctask.FirstChallengeShareAsyncTask;
import com.cydevel.asynctask.PNCounterAsyncTask;
import com.cydevel.asynctask.PhotoUpdateAsyncTask;
import com.cydevel.asynctask.SecondChallengeShareAsyncTask;
import com.cydevel.asynctask.ShareChallengeInAppAsyncTask;
import com.cydevel.asynctask.ShareImageSaveAsynTask;
import com.cydevel.asynctask.UserFriendsListAsyncTask;
import com.cydevel.challengetome.ChallengeToMePage;
import com.cydevel.constant.ApiConstant;
import com.cydevel.constant.SharedPreferences;
import com.cydevel.constant.Utils;
import com.cydevel.fragments.AchievementPage;
import com.cydevel.fragments.FriendsActivityPage;
import com.cydevel.fragments.LeaderBoardPage;
import com.cydevel.fragments.MyChallengePage;
import com.cydevel.fragments.NewHomePage;
import com.cydevel.fragments.Settings;
import com.cydevel.model.ChallengeForMeBean;
import com.cydevel.model.FbUserBean;
import com.cydevel.model.LoginUser;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * The activity is its own click listener for the two bell views and its own ServiceConnection for
 * binding MusicService.
 */
public class MainActivity extends ActionBarActivity implements
		View.OnClickListener, ServiceConnection {

	/**
	 * A Button inside the custom action-bar view that shows the pending notification count;
	 * MyTimerTask rewrites its text and visibility, and a click on it opens ChallengeToMePage.
	 */
	private Button mPnCounterTextView;
	private ImageView mBellImageView;
	/**
	 * Both share flags are computed once in onCreate; postStatusUpdate uses the link flag to
	 * choose the share dialog over ShareApi, and onClickPostPhoto passes the photo flag as
	 * allowNoToken.
	 */
	private boolean canPresentShareDialog;
	private boolean canPresentShareDialogWithPhotos;
	/**
	 * Receives onActivityResult so that Facebook dialog results reach the callbacks registered on
	 * it.
	 */
	private CallbackManager callbackManager;
	/**
	 * Registered for connectivity broadcasts in onCreate and unregistered in onDestroy.
	 */
	private NetReceiver receiver;
	private AppInviteDialog appInviteDialog;
	private static final String TAG = MainActivity.class.getName();
	private DrawerLayout mDrawerLayout;
	private ListView mDrawerList;
	private ActionBarDrawerToggle mDrawerToggle;

	// nav drawer title
	private CharSequence mDrawerTitle;

	// used to store app title
	private CharSequence mTitle;

	/**
	 * The ad timer, created only while null in onResume, so at most one runs per activity
	 * instance; onDestroy cancels and clears it.
	 */
	private Timer mMobTimer;

	/**
	 * Polls the notification counter from onCreate until onDestroy cancels it.
	 */
	private Timer timer;
	private MyTimerTask myTimerTask;
	private MobTimerTask mobTimerTask;
	private ShareDialog shareDialog;
	private MessageDialog messageDialog;
	private NavDrawerListAdapter drawerAdapter;
	static final String ACTION = "android.net.conn.CONNECTIVITY_CHANGE";

	/**
	 * Static, so LoginPage and this activity share one service instance; onCreate copies
	 * LoginPage's value, onServiceConnected replaces it and logoutUser sets it to null.
	 */
	public static MusicService mServ;
	private boolean mIsBound = false;

	/**
	 * Every fragment attached to this activity, appended in onAttachFragment and never removed;
	 * getActiveFragments filters it down to the visible ones.
	 */
	private java.util.List<Fragment> fragList = new ArrayList<Fragment>();
	
	/**
	 * Holder that pages read and replace through the getter and setter below.
	 */
	private ArrayList<ChallengeForMeBean> challengeForMeBeans = new ArrayList<ChallengeForMeBean>();
	/**
	 * Set on the upload thread started in onCreate and cancelled in onDestroy if it is still
	 * there.
	 */
	private PhotoUpdateAsyncTask photoUpdateAsyncTask = null;
	
	private ArrayAdapter<String> mAdapter;

	public MusicService getmServ() {
		return mServ;
	}

	/**
	 * Writes the static field, so every holder of MainActivity.mServ sees the new service.
	 */
	public void setmServ(MusicService mServ) {
		MainActivity.mServ = mServ;
	}
	
	private String mActivityTitle;
	/**
	 * The Facebook permission that hasPublishPermission looks for in the current token.
	 */
	private static final String PERMISSION = "publish_actions";
	private MediaPlayer mediaPlayer;
	private InterstitialAd mInterstitialAd;
	/**
	 * Sets up the screen; the Facebook SDK is initialized before the callback manager and dialogs
	 * are built, and the action bar with the bell is built before the counter timer starts writing
	 * to it.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		LoginUser loginUser = SharedPreferences.getUserLogin(this);
		String login_status = loginUser.getUser_login_status();
		// Only a logged-in user ("1") has a stored Facebook id whose picture can be fetched and
		// uploaded.
		if (login_status.equalsIgnoreCase("1")) {
			// The download runs on its own thread because Android does not allow network I/O on
			// the main thread.
			Thread t = new Thread(new Runnable() {
				public void run() {

					try {
						String fbId = SharedPreferences.getFbId(MainActivity.this);
						// The base can be overridden by a JVM system property; the path asks the
						// Graph API for a large profile picture 500 pixels wide.
						String profiloPictureUrlString = System.getProperty("facebook.graph.url", "https://graph.facebook.com/")
								+ fbId
								+ "/picture?type=large&width=500";
						URL u = new URL(profiloPictureUrlString);
						InputStream openStream = null;
						int contentLength = 0;
						byte[] binaryData = null;
						URLConnection openConnection;
						openConnection = u.openConnection();
						contentLength = openConnection.getContentLength();
						openStream = u.openStream();
						// The buffer size comes from the reported content length (empty when it
						// is unknown); this first download is only read into the array, and the
						// bitmap sent comes from the second request below.
						binaryData = new byte[Math.max(contentLength, 0)];
						openStream.read(binaryData);
						openStream.close();

						// A second request is decoded straight into a Bitmap; decodeStream returns
						// null on bad data, which makes compress throw and lands in the catch.
						InputStream is = (InputStream) new URL(
								profiloPictureUrlString).getContent();
						Bitmap bmp = BitmapFactory.decodeStream(is);
						is.close();
						ByteArrayOutputStream stream = new ByteArrayOutputStream();
						// Re-encoded as JPEG at quality 100, and the bytes are handed to
						// PhotoUpdateAsyncTask for upload.
						bmp.compress(Bitmap.CompressFormat.JPEG, 100, stream);
						byte[] bytearray = stream.toByteArray();
						photoUpdateAsyncTask = new PhotoUpdateAsyncTask(null, bytearray);
						photoUpdateAsyncTask.execute();
					} catch (Exception e) {
						try {
							e.printStackTrace();
						} catch (Exception e1) {
							e1.printStackTrace();
						}
					}

				}

			});

			t.start();
		}
		
		// Stores 100 as the user's points every time this activity is created.
		SharedPreferences.saveUserPoints(this, 100);
		setContentView(R.layout.activity_main);
		// Adopts the binding state and service that LoginPage set up, so doUnbindService and the
		// music methods act on the same service.
		mIsBound=LoginPage.mIsBound;
		mServ=LoginPage.mServ;
		// FB SDK Init
		FacebookSdk.sdkInitialize(getApplicationContext());
		callbackManager = CallbackManager.Factory.create();

		mDrawerList = (ListView) findViewById(R.id.navList);
		mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);

		
		// add activity title to global
		mActivityTitle=getTitle().toString();

		mDrawerList.setOnItemClickListener(new SlideMenuClickListener());
		addDrawerItems();
		setupDrawer();
		restoreActionBar();
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);

		// The cached friend list is sent to the server only when online and when it holds at least
		// one friend.
		if (Utils.isNetworkAvailable(this)) {
			FbUserBean friendListById = SharedPreferences
					.getFbUser(this);
			if (friendListById != null && friendListById.getFriendsLists().size() > 0) {
				FbFriendsIdUpdateAsynTask fbFriendsIdUpdateAsynTask = new FbFriendsIdUpdateAsynTask(
						this, friendListById);
				fbFriendsIdUpdateAsynTask.execute();
			}
		}

		// Listens for the connectivity-change action; onDestroy unregisters it.
		receiver = new NetReceiver();
		IntentFilter filter = new IntentFilter(ACTION);
		registerReceiver(receiver, filter);


		// Replaces the manager created above; the invite and share dialogs register with this
		// instance, which is also the one onActivityResult forwards to.
		callbackManager = CallbackManager.Factory.create();

		FacebookCallback<AppInviteDialog.Result> appInviteCallback = new FacebookCallback<AppInviteDialog.Result>() {
			@Override
			public void onSuccess(AppInviteDialog.Result result) {
				Log.d(TAG, "Success!");
			}

			@Override
			public void onCancel() {
				Log.d(TAG, "Canceled");
			}

			@Override
			public void onError(FacebookException error) {
				Log.d(TAG, String.format("Error: %s", error.toString()));
			}
		};

		appInviteDialog = new AppInviteDialog(this);
		appInviteDialog.registerCallback(callbackManager, appInviteCallback);

		shareDialog = new ShareDialog(this);
		shareDialog.registerCallback(callbackManager, shareCallback);

		// Restores the action saved by onSaveInstanceState; the stored string always comes from
		// name(), so valueOf maps it back to the same constant.
		if (savedInstanceState != null) {
			String name = savedInstanceState
					.getString(PENDING_ACTION_BUNDLE_KEY);
			pendingAction = PendingAction.valueOf(name);
		}
		canPresentShareDialog = ShareDialog
				.canShow(ShareLinkContent.class);

		canPresentShareDialogWithPhotos =

		ShareDialog.canShow(SharePhotoContent.class);

		myTimerTask = new MyTimerTask();
		timer = new Timer();

		// First poll after 1 s, then one every 3.5 s.
		timer.schedule(myTimerTask, 1000, 3500);

		// The invite dialog is shown once, and the stored flag is cleared so later launches skip
		// it.
		if(SharedPreferences.getInvitationDialogOpenFlag(MainActivity.this)){
			presentAppInviteDialog();
			SharedPreferences.saveInvitationDialogOpenFlag(MainActivity.this, false);
		}
		// Home is the first page placed in the container.
		callParticularFragment(new NewHomePage(),
				ApiConstant.HOME_FRAGMENT_TAG);
		
		if(Utils.isNetworkAvailable(MainActivity.this)){
			UserFriendsListAsyncTask userFriendsListAsyncTask=new UserFriendsListAsyncTask(null,null,MainActivity.this);
			userFriendsListAsyncTask.execute();
		}
		
	}
	
	/**
	 * Builds a fresh interstitial on each call and shows it from onAdLoaded, so nothing appears
	 * when loading fails; MobTimerTask calls this on the UI thread every 5 minutes.
	 */
	public void adMobShow(){
		mInterstitialAd=new InterstitialAd(MainActivity.this);
		mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		AdRequest adRequest = new AdRequest.Builder().build();
		mInterstitialAd.loadAd(adRequest);
		mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                showInterstitial(); 
            }
        });
	}
	
	/**
	 * Guards against showing before a load has finished or when no ad was built.
	 */
	private void showInterstitial(){
		if (mInterstitialAd!=null && mInterstitialAd.isLoaded()){
			mInterstitialAd.show();
		}
	}
	

	/**
	 * Set by performPublish and postStatusUpdate, reset to NONE by handlePendingAction, and saved
	 * across activity recreation under the key below.
	 */
	private PendingAction pendingAction = PendingAction.NONE;

	private final String PENDING_ACTION_BUNDLE_KEY = "com.facebook.samples.hellofacebook:PendingAction";

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Stores the enum name so onCreate can rebuild it with valueOf.
		super.onSaveInstanceState(outState);
		outState.putString(PENDING_ACTION_BUNDLE_KEY, pendingAction.name());
	}

	private static final String PENDING_PUBLISH_KEY = "pending_publish";

	private static final String ADDITIONAL_PERMISSIONS = "publish_actions";
	private static final String IMPLICIT_PUBLISH_KEY = "implicitly_publish";
	private boolean shouldImplicitlyPublish = true;
	
	/**
	 * Renders a view at its measured size into an opaque RGB_565 bitmap; since that format has no
	 * alpha, a white fill stands in when the view has no background. The view must already be
	 * measured: a zero width or height makes createBitmap throw IllegalArgumentException.
	 */
	public static Bitmap getBitmapFromView(View view) {
		// Define a bitmap with the same size as the view
		Bitmap returnedBitmap = Bitmap.createBitmap(view.getMeasuredWidth(),
				view.getMeasuredHeight(), Bitmap.Config.RGB_565);
		// Bind a canvas to it
		Canvas canvas = new Canvas(returnedBitmap);
		// Get the view's background
		Drawable bgDrawable = view.getBackground();
		if (bgDrawable != null)
			// has background drawable, then draw it on the canvas
			bgDrawable.draw(canvas);
		else
			// does not have background drawable, then draw white background on
			// the canvas
			canvas.drawColor(Color.WHITE);
		// draw the view on the canvas
		view.draw(canvas);
		// return the bitmap
		return returnedBitmap;
	}
	
	
	/**
	 * BIND_AUTO_CREATE starts the service if it is not running; mIsBound turns true at once,
	 * before onServiceConnected delivers the instance.
	 */
	public void doBindService()
	{
		Intent intent;
		intent=new Intent(MainActivity.this,MusicService.class);
		bindService(intent, this, Context.BIND_AUTO_CREATE);
		mIsBound=true;
	}

	/**
	 * Stops playback before unbinding and does nothing when not bound, so repeated calls are
	 * harmless.
	 */
	public void doUnbindService()
	{
		if(mIsBound)
		{
			mServ.stop();
			unbindService(this);
			mIsBound=false;
		}
	}
	
	/*
	 * slide menu item click listener
	 */
	private class SlideMenuClickListener implements
			ListView.OnItemClickListener {
		/**
		 * Forwards the tapped row position to displayView, which maps positions to pages.
		 */
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// display view for selected nav drawer item
			displayView(position);
		}
	}

	/*
	 * Fills the nav drawer list and reads the device token and device id
	 */
	private void addDrawerItems() {

		// Besides filling the drawer, this stores the GCM registration id and the telephony device
		// id in ApiConstant static fields for later API requests; getDeviceId needs the
		// phone-state permission.
		drawerAdapter = new NavDrawerListAdapter(MainActivity.this);
		mDrawerList.setAdapter(drawerAdapter);
		mDrawerList.setOnItemClickListener(new SlideMenuClickListener());
		// get the device token
		ApiConstant.DEVICE_TOKEN = GCMRegistrar
				.getRegistrationId(MainActivity.this);
		TelephonyManager TelephonyMgr = (TelephonyManager) MainActivity.this
				.getSystemService(MainActivity.this.TELEPHONY_SERVICE);
		ApiConstant.DEVICE_ID = TelephonyMgr.getDeviceId();
	}

	/*
	 * Set up the action bar with logo, title and notification bell
	 */
	public void restoreActionBar() {

		// Inflates the bell layout each time it is called and replaces both view fields, so the
		// counter timer and onResume always work with the views currently in the action bar.
		final ActionBar actionBar = getSupportActionBar();
		actionBar.setDisplayShowTitleEnabled(true);
		actionBar.setDisplayShowHomeEnabled(true);
		actionBar.setLogo(R.mipmap.logo);
		actionBar.setDisplayUseLogoEnabled(true);
		LayoutInflater mInflater = LayoutInflater.from(this);

		View mCustomView = mInflater.inflate(R.layout.pn_view, null);
		mPnCounterTextView = (Button) mCustomView
				.findViewById(R.id.bell_upper_red_text);
		mBellImageView = (ImageView) mCustomView
				.findViewById(R.id.bell_image_view);
		mPnCounterTextView.setOnClickListener(this);
		mBellImageView.setOnClickListener(this);

		// Fills the bar and aligns to the right, with a 10 px right margin so the bell clears the
		// edge.
		ActionBar.LayoutParams params = new ActionBar.LayoutParams(
				ActionBar.LayoutParams.MATCH_PARENT,
				ActionBar.LayoutParams.MATCH_PARENT, Gravity.RIGHT);
		params.setMargins(0, 0, 10, 0);
		actionBar.setCustomView(mCustomView, params);
		actionBar.setDisplayShowCustomEnabled(true);
		actionBar.setTitle(mTitle);
	}

	/*
	 * setting the navigation drawer by setting all the navigation drawer
	 * properties
	 */
	private void setupDrawer() {
		// The toggle links the drawer with the home icon; opening or closing invalidates the
		// options menu so onPrepareOptionsMenu runs again.
		mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout,
		R.string.drawer_open, /* "open drawer" description for accessibility */
		R.string.drawer_close /*
							 * "close drawer" description for accessibility
							 */
		) {
			public void onDrawerOpened(View drawerView) {
				super.onDrawerOpened(drawerView);
				// calling onPrepareOptionsMenu() to show action bar icons
				invalidateOptionsMenu();
			}

			public void onDrawerClosed(View view) {
				super.onDrawerClosed(view);
				// calling onPrepareOptionsMenu() to hide action bar icons
				invalidateOptionsMenu();
			}
		};
		mDrawerToggle.setDrawerIndicatorEnabled(true);
		mDrawerLayout.setDrawerListener(mDrawerToggle);
	}

	/*
	 * Main activity on click method
	 */
	@Override
	public void onClick(View v) {
		// The count badge and the bell icon do the same thing: play the click sound and switch to
		// the challenges-to-me page.
		if (mPnCounterTextView == v
				) {
			allButtonOnClickSound();
			Fragment fragment = new ChallengeToMePage();
			callParticularFragment(fragment,
					ApiConstant.CHALLENGE_TO_ME_FRAGMENT_TAG);
		}
		if (mBellImageView == v
				) {
			allButtonOnClickSound();
			Fragment fragment = new ChallengeToMePage();
			callParticularFragment(fragment,
					ApiConstant.CHALLENGE_TO_ME_FRAGMENT_TAG);
		}

	}

	// SOUND SERVICE STARTS
	@Override
	public void onServiceConnected(ComponentName name, IBinder service) {
		// Called once the bind from doBindService completes; with sound off the service is paused,
		// otherwise it is prepared with create and stored for the rest of the activity.
		mServ = ((MusicService.ServiceBinder) service).getService();
		if (!SharedPreferences.getSoundOfOnStatus(MainActivity.this)) {
			if (mServ != null) {
				mServ.pause();
			}
		} else {
			mServ.create();
			setmServ(mServ);
		}
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
		// Clearing the reference makes every music method skip its null-guarded calls until the
		// service reconnects.
		mServ = null;
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here. The action bar will
		// automatically handle clicks on the Home/Up button, so long
		// as you specify a parent activity in AndroidManifest.xml.
		int id = item.getItemId();

		// Settings is consumed without action; otherwise the drawer toggle gets the home/up click
		// before the default handling.
		if (id == R.id.action_settings) {
			return true;
		}

		if (mDrawerToggle.onOptionsItemSelected(item)) {
			return true;
		}

		return super.onOptionsItemSelected(item);
	}
	
	/**
	 * Positions 0 to 5 open home, my challenges, leaderboard, friends activity, achievements and
	 * settings, 6 opens the invite dialog, and each of these closes the drawer; any other position
	 * only plays the click sound.
	 */
	private void displayView(int position) {
		allButtonOnClickSound();
		switch (position) {
		case 0:
			Fragment fragment = new NewHomePage();
			callParticularFragment(fragment, ApiConstant.HOME_FRAGMENT_TAG);
			mDrawerLayout.closeDrawer(mDrawerList);
			break;

		case 1:
			Fragment fragment2 = new MyChallengePage();
			callParticularFragment(fragment2, ApiConstant.MY_CHALLENGE_TAG);
			mDrawerLayout.closeDrawer(mDrawerList);
			break;

		case 2:
			Fragment fragment3 = new LeaderBoardPage();
			callParticularFragment(fragment3,
					ApiConstant.LEADER_BOARD_FRAGMENT_TAG);
			mDrawerLayout.closeDrawer(mDrawerList);
			break;

		case 3:
			Fragment fragment4 = new FriendsActivityPage();
			callParticularFragment(fragment4,
					ApiConstant.FRIENDS_ACTIVITY_FRAGMENT_TAG);
			mDrawerLayout.closeDrawer(mDrawerList);
			break;
		case 4:
			Fragment fragment5 = new AchievementPage();
			callParticularFragment(fragment5,
					ApiConstant.ACHIEVEMENT_FRAGMENT_TAG);
			mDrawerLayout.closeDrawer(mDrawerList);
			break;
		case 5:
			Fragment fragment6 = new Settings();
			callParticularFragment(fragment6, ApiConstant.SETTINGS_FRAGMENT_TAG);
			mDrawerLayout.closeDrawer(mDrawerList);
			break;

		case 6:
			presentAppInviteDialog();
			mDrawerLayout.closeDrawer(mDrawerList);
			break;

		default:
			break;
		}
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		// Syncs after state restore so the drawer indicator matches whether the drawer reopened.
		super.onPostCreate(savedInstanceState);
		// Sync the toggle state after onRestoreInstanceState has occurred.
		mDrawerToggle.syncState();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Pass any configuration change to the drawer toggles
		mDrawerToggle.onConfigurationChanged(newConfig);

	}
	/**
	 * Flushes pending transactions so findFragmentByTag sees every committed page, posts the
	 * back-stack unwinding, then replaces the container only when no fragment with that tag
	 * exists, so choosing the current page does not rebuild it. When the bell flag is 1, the live
	 * ChallengeToMePage is told to reload its data.
	 */
	public void callParticularFragment(Fragment fragment, String frag_tag) {
		FragmentManager fragmentManager = getSupportFragmentManager();
		fragmentManager.executePendingTransactions();
		
		java.util.List<Fragment> fragments = getActiveFragments();
		showOnClieckedPage(fragments,frag_tag);
		
		if (fragmentManager.findFragmentByTag(frag_tag) == null) {
			FragmentTransaction ft = fragmentManager.beginTransaction();
			ft.replace(R.id.container, fragment, frag_tag);
			ft.commit();
		}
		if(ApiConstant.ON_NOTIFICATION_BELL_CLICK_FLAG==1){
	        ChallengeToMePage challengeToMePage = ChallengeToMePage.getMyChallengeReference();
			if(challengeToMePage!=null){
				challengeToMePage.refreshChallengeToMeData();
			}
	    }

	}
	
	/**
	 * Unlike callParticularFragment, this adds on top of the current page and records a back-stack
	 * entry, so Back returns to the page underneath; a tag already present is ignored.
	 */
	public void callDetailsFragment(Fragment fragment, String frag_tag) {
		FragmentManager fragmentManager = getSupportFragmentManager();
		fragmentManager.executePendingTransactions();

		if (fragmentManager.findFragmentByTag(frag_tag) == null) {
			FragmentTransaction ft = fragmentManager.beginTransaction();
			ft.add(R.id.container, fragment, frag_tag)
					.addToBackStack(null);
			ft.commit();
		}

	}

	/**
	 * Each call is one Back press: it pops one back-stack entry, or finishes the activity when the
	 * stack is empty; the alert helpers below chain several calls to unwind several pages.
	 */
	public void backButtonCall() {
		onBackPressed();

	}

	/**
	 * Returns every fragment the manager holds, with no visibility check, and an immutable empty
	 * list when that is null or empty.
	 */
	public java.util.List<Fragment> getVisibleFragments() {
		java.util.List<Fragment> allFragments = getSupportFragmentManager()
				.getFragments();
		if (allFragments == null || allFragments.isEmpty()) {
			return Collections.emptyList();
		}
		return allFragments;
	}

	/**
	 * Keeps attachment order and drops null entries and fragments that are not currently visible.
	 */
	public java.util.List<Fragment> getActiveFragments() {
		ArrayList<Fragment> ret = new ArrayList<Fragment>();
		for (int i = 0; i < fragList.size(); i++) {
			Fragment f = fragList.get(i);
			if ((f != null) && f.isVisible()) {
				ret.add(f);
			}
		}
		return ret;
	}
	
	public Button getmPnCounterTextView() {
		return mPnCounterTextView;
	}

	public void setmPnCounterTextView(Button mPnCounterTextView) {
		this.mPnCounterTextView = mPnCounterTextView;
	}

	public ImageView getmBellImageView() {
		return mBellImageView;
	}

	public void setmBellImageView(ImageView mBellImageView) {
		this.mBellImageView = mBellImageView;
	}
	
	@Override
    public void onAttachFragment(Fragment fragment) {
        // Records every fragment as it attaches, for getActiveFragments.
        fragList.add(fragment);
    }
	
	/**
	 * Posted to the main handler, so it runs after the current call returns. It walks the list
	 * from the last fragment down to index 1, pressing Back once for each fragment whose tag
	 * differs and stopping at the first match, after which music resumes. Example: visible [Home,
	 * A, B] with tag "Home": B and A each cause one Back, and the loop ends before index 0. A null
	 * tag throws, which is printed, and the walk goes on.
	 */
	public void showOnClieckedPage(final java.util.List<Fragment> fragments,String tag) {
		final String taString = tag;
		Handler handler = new Handler();
		handler.post(new Runnable() {
			@Override
			public void run() {
				getFragmentManager();
				int size = fragments.size();
				for (int i = (size -1); i > 0; i--) {
					try {
						if (fragments.get(i).getTag().toString().equalsIgnoreCase(taString)) {
							onResumeMainActivity();
							break;
						} else {
							onBackPressed();
							onResumeMainActivity();
						}
					} catch (Exception e) {
						e.printStackTrace();
					}

				}

			}
		});
	}
	
	/**
	 * Builds invite content from the app link and preview image and shows it only where the SDK
	 * reports the invite dialog is available.
	 */
	public void presentAppInviteDialog() {
		String appLinkUrl = "https://fb.me/000000000000000";
		String previewImageUrl = "http://203.0.113.10/assets/default/img/fbinvite.jpg";


		AppInviteContent content = new AppInviteContent.Builder()
				.setApplinkUrl(appLinkUrl).setPreviewImageUrl(previewImageUrl)
				.build();
		if (AppInviteDialog.canShow()) {
			AppInviteDialog.show(this, content);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		callbackManager.onActivityResult(requestCode, resultCode, data);
		super.onActivityResult(requestCode, resultCode, data);
	}
	private AccessTokenTracker accessTokenTracker;

	@Override
	public void onDestroy() {
		super.onDestroy();

		if (accessTokenTracker != null) {
			accessTokenTracker.stopTracking();
		}
		if (photoUpdateAsyncTask != null) {
			photoUpdateAsyncTask.cancel(true);
			photoUpdateAsyncTask = null;
		}
		unregisterReceiver(receiver);
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		if (mMobTimer != null) {
			mMobTimer.cancel();
			mMobTimer = null;
		}

	}
	
	public ArrayList<ChallengeForMeBean> getChallengeForMeBeans() {
        return challengeForMeBeans;
    }

    public void setChallengeForMeBeans(
            ArrayList<ChallengeForMeBean> challengeForMeBeans) {
        this.challengeForMeBeans = challengeForMeBeans;
    }
	
	/**
	 * Runs on the Timer thread; it starts a counter request and then, on the UI thread, shows
	 * whatever ApiConstant.PN_COUNTER holds at that moment, which may still predate the request
	 * just started. Example: a count of 3 shows "3"; 0 or a negative count sets "0" and hides the
	 * badge.
	 */
	class MyTimerTask extends TimerTask {

		@Override
		public void run() {
			PNCounterAsyncTask pnCounterAsyncTask = new PNCounterAsyncTask(
					MainActivity.this);
			pnCounterAsyncTask.execute();
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if (mPnCounterTextView != null) {
						if (ApiConstant.PN_COUNTER > 0) {
							mPnCounterTextView.setVisibility(View.VISIBLE);
							mPnCounterTextView
									.setText(String
											.valueOf(ApiConstant.PN_COUNTER));
						} else {
							mPnCounterTextView.setText("0");
							mPnCounterTextView.setVisibility(View.GONE);
						}
					}

				}
			});

		}

	}
	/**
	 * Moves to the UI thread because adMobShow builds and shows the ad there.
	 */
	class MobTimerTask extends TimerTask {

		@Override
		public void run() {
			
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					adMobShow();
					

				}
			});

		}

	}

	// SOUND MANAGER STARTES
	// Each sound's player is released once it has played.
	private final MediaPlayer.OnCompletionListener releaseOnCompletion = new MediaPlayer.OnCompletionListener() {
		@Override
		public void onCompletion(MediaPlayer mp) {
			mp.release();
		}
	};

	/**
	 * Plays the click sound only when the stored sound setting is on; the four methods below
	 * follow the same pattern with their own sounds.
	 */
	public void allButtonOnClickSound() {
		if (soundButtonClick()) {
			mediaPlayer = MediaPlayer.create(this, R.raw.any_button_click);
			mediaPlayer.setOnCompletionListener(releaseOnCompletion);
			mediaPlayer.start();
		}
	}

	public void allAccepteOnClickSound() {
		if (soundButtonClick()) {
			mediaPlayer = MediaPlayer.create(this, R.raw.accepted_challenge);
			mediaPlayer.setOnCompletionListener(releaseOnCompletion);
			mediaPlayer.start();
		}
	}

	public void allDeclineOnClickSound() {
		if (soundButtonClick()) {
			mediaPlayer = MediaPlayer.create(this, R.raw.cancel_the_request);
			mediaPlayer.setOnCompletionListener(releaseOnCompletion);
			mediaPlayer.start();
		}
	}

	public void resultScreenSound() {
		if (soundButtonClick()) {
			mediaPlayer = MediaPlayer.create(this, R.raw.when_resultsscreen_show);
			mediaPlayer.setOnCompletionListener(releaseOnCompletion);
			mediaPlayer.start();
		}
	}

	public void shareSound() {
		if (soundButtonClick()) {
			mediaPlayer = MediaPlayer.create(this, R.raw.share);
			mediaPlayer.setOnCompletionListener(releaseOnCompletion);
			mediaPlayer.start();
		}
	}

	/**
	 * Reads the preference on every call, so a change in Settings takes effect on the next sound.
	 */
	private boolean soundButtonClick() {
		boolean button_sound_status = SharedPreferences.getSoundOfOnStatus(this);
		return button_sound_status;
	}

	// SOUND MANAGER END

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// NO CALL of super.onBackPressed() in handling the BACK key for any
		// fragment
		boolean after_result_click;
		// Back is intercepted while one of six question or answer-editing pages fills the
		// container: a confirmation dialog appears instead, and skipping super.onKeyDown keeps the
		// default Back from also running, so only the dialog's Ok pops the page. Any other page or
		// key gets the normal handling.
		if ((keyCode == KeyEvent.KEYCODE_BACK)) {
			Fragment findFragmentById = getSupportFragmentManager()
					.findFragmentById(R.id.container);
			if (findFragmentById.getTag().equalsIgnoreCase(
					ApiConstant.EDIT_ANS_FOR_SECOND_CHALLENGE_FRAGMENT_TAG)) {
				OnHardwareBackPress(getResources().getString(R.string.app_name),
						ApiConstant.ON_BACK_MSG);
				after_result_click = false;
			} else if (findFragmentById.getTag().equalsIgnoreCase(
					ApiConstant.EDIT_ANS_FRAGMENT_TAG)) {
				OnHardwareBackPress(getResources().getString(R.string.app_name),
						ApiConstant.ON_BACK_MSG);
				after_result_click = false;
			} else if (findFragmentById.getTag().equalsIgnoreCase(
					ApiConstant.SECOND_CHALLENGE_QUESTION_TAG)) {
				OnHardwareBackPress(getResources().getString(R.string.app_name),
						ApiConstant.ON_BACK_MSG);
				after_result_click = false;
			} else if (findFragmentById.getTag().equalsIgnoreCase(
					ApiConstant.FRIEND_CHALLENGE_QUESTION_TAG)) {
				OnHardwareBackPress(getResources().getString(R.string.app_name),
						ApiConstant.ON_BACK_MSG);
				after_result_click = false;
			} else if (findFragmentById.getTag().equalsIgnoreCase(
					ApiConstant.WHO_KNOWN_QUESTION_FRAGMENT_TAG)) {
				OnHardwareBackPress(getResources().getString(R.string.app_name),
						ApiConstant.ON_BACK_MSG);
				after_result_click = false;
			} else if (findFragmentById.getTag().equalsIgnoreCase(
					ApiConstant.FRIENDS_TESTIMONY_QUESTION_TAG)) {
					OnHardwareBackPress(getResources().getString(R.string.app_name),
							ApiConstant.ON_BACK_MSG);
			after_result_click = false;
			}else {
				
				after_result_click = super.onKeyDown(keyCode, event);
			}
		} else {

			after_result_click = super.onKeyDown(keyCode, event);
		}
		return after_result_click;
	}
	

	@Override
	protected void onResume() {
		super.onResume();
		SharedPreferences.saveIsBackGround(this,false);
		String page_intent_flag = SharedPreferences.getPnFLAG(MainActivity.this);
		// A notification that opened the app leaves this flag; simulating a bell click shows the
		// challenges-to-me page, and clearing the flag makes that happen once.
		if (ApiConstant.PN_INTENT_FLAG_CHALLENGE_START.equalsIgnoreCase(page_intent_flag)) {
			mPnCounterTextView.performClick();
			SharedPreferences.savePnFLAG(MainActivity.this, "");
		}

		if (SharedPreferences.getSoundOfOnStatus(this)) {
			if (mServ != null && !mServ.isPlaying()) {
				mServ.resume();

			}
		} else {
			if (mServ != null && mServ.isPlaying()) {
				mServ.stop();
			}
		}
		if (mMobTimer == null) {
			mobTimerTask = new MobTimerTask();
			mMobTimer = new Timer();
			// First ad after 1 s, then one every 300000 ms (5 minutes); the timer keeps running
			// until onDestroy.
			mMobTimer.schedule(mobTimerTask, 1000, 300000);
		}

	}
	@Override
	protected void onStop() {
		// Marks the app as backgrounded and pauses music only when no back-stack entries are left.
		FragmentManager fm = getSupportFragmentManager();
		int size = fm.getBackStackEntryCount();
		SharedPreferences.saveIsBackGround(this,true);
		if(size==0 && mServ != null && mServ.canPause()){
			mServ.pause();
		}

		super.onStop();
	}
	
	// PN INTENT CALL
	public void pnIntentFlag(Fragment fragment) {
		// Opens the given page under the challenges-to-me tag, so it takes the place of that page
		// in callParticularFragment's lookup.
		new ChallengeToMePage();
		callParticularFragment(fragment,
				ApiConstant.CHALLENGE_TO_ME_FRAGMENT_TAG);
	}
	public void logoutUser() {
		// Resets the shared service references in both activities, the notification flag and the
		// stored Facebook login state, logs out of the SDK when a token exists, then opens
		// LoginPage and finishes this activity.
		clearNotification();
		LoginPage.mIsBound=false;
		LoginPage.mServ=null;
		MainActivity.mServ=null;
		SharedPreferences.savePnFLAG(MainActivity.this, "");
		SharedPreferences.saveIsFbLogin(MainActivity.this, false);
		SharedPreferences.saveFbUser(MainActivity.this, null);
		AccessToken accessToken = AccessToken.getCurrentAccessToken();
		if (accessToken != null) {
			LoginManager.getInstance().logOut();
		}
		Intent i = new Intent(MainActivity.this, LoginPage.class);
		startActivity(i);
		finish();
	}
	public void onResumeMainActivity(){
		// Resumes only when the service exists, sound is on and it is not already playing.
		if (mServ != null) {
			if (SharedPreferences
					.getSoundOfOnStatus(this)){
				if(!mServ.isPlaying()){
					mServ.resume();
				}
			}
		}
	}
	public void onStopMainActivity(){
		// Every branch does the same pause, so music pauses whenever the back stack holds at least
		// one entry and keeps playing when it is empty; for example 3 entries reach the third
		// branch and pause.
		FragmentManager fm = getSupportFragmentManager();
		int size = fm.getBackStackEntryCount();
		if (size >= 5) {
			if (mServ != null && mServ.canPause()) {
				mServ.pause();
			}
		} else if (size >= 4) {
			if (mServ != null && mServ.canPause()) {
				mServ.pause();
			}
		} else if (size >= 3) {
			if (mServ != null && mServ.canPause()) {
				mServ.pause();
			}
		} else if (size >= 2) {
			if (mServ != null && mServ.canPause()) {
				mServ.pause();
			}
		} else if (size >= 1) {
			if (mServ != null && mServ.canPause()) {
				mServ.pause();
			}
		}

	}
	public void onStopFromSettings() {
		// Used when sound is switched off in Settings: stops only what is playing.
		if (mServ != null && mServ.isPlaying()) {
			mServ.stop();
		}
	}
	public void onStartFromSettings() {
		// Used when sound is switched on in Settings; start runs only with the setting on and the
		// service connected.
		if (SharedPreferences.getSoundOfOnStatus(MainActivity.this)) {
				if(mServ!=null){
					mServ.start();
				}
		}
	}

	// MESSAGE SHOWING METHOD CALLED IN ALL PAGE
		public void alert(String msg) {
			// A plain message box with one OK button that only dismisses it.
			AlertDialog.Builder bld = new AlertDialog.Builder(this);
			bld.setMessage(msg);
			bld.setNeutralButton("OK", null);
			bld.create().show();
		}

	
	
	public void shareOptionDialog( final String user_challenge_id,
			final View scroll_view,final String challenge_id,final String share_in_app, final String share_on_fb,final String challenge_name,final int count) {
		// flagCount stays true once any call passes a positive count; nothing here sets it back to
		// false.
		if(count > 0){
			flagCount = true;
		}
		 
		try {
			// This view becomes the capture source and the stored ListView is cleared, so
			// getByteDataFromBitmap captures this view; the two ids are kept for shareCallback.
			this.scroll_view = scroll_view;
			scroll_view_second = null;
			lats_scroll_view = scroll_view;
			AlertDialog.Builder builder = new AlertDialog.Builder(
					MainActivity.this);
			builder.setTitle(getString(R.string.app_name));
			challenge_id_flag_for_fb_response_on_back = challenge_id;
			user_challenge_id_for_fb_response= user_challenge_id;
			
			// The message is chosen from the challenge id, then from the share flags, each "1" or
			// anything else; ids "6" and "66" always read as a Facebook share, while the buttons
			// below still depend only on the flags.
			if(challenge_id.equalsIgnoreCase("6")){
				builder.setMessage("Sharing result on facebook");
			}else if(challenge_id.equalsIgnoreCase("66")){
				builder.setMessage("Sharing result on facebook");
			}else{
			
				if(share_on_fb.equalsIgnoreCase("1")&& share_in_app.equalsIgnoreCase("1")){
					builder.setMessage("User Already shared result");
				}else  if (share_in_app.equalsIgnoreCase("1")) {
					builder.setMessage("Sharing result on facebook");
						
					} else if (share_on_fb.equalsIgnoreCase("1")) {
						builder.setMessage("Sharing result in app");
	
					} else {
						// Only when neither share has happened does the dialog offer both In App
						// (positive) and Facebook (negative).
						builder.setMessage("Select Share Option");
						builder.setPositiveButton("In App",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int which) {
										shareSound();
										// Ids 5, 2 and 3 share through
										// SecondChallengeShareAsyncTask, ids 1 and 4 through
										// FirstChallengeShareAsyncTask; any other id does nothing
										// in app.
										if (challenge_id.equalsIgnoreCase("5")
												|| challenge_id.equalsIgnoreCase("2")
												|| challenge_id.equalsIgnoreCase("3")) {
	
											SecondChallengeShareAsyncTask shareAsyncTask = new SecondChallengeShareAsyncTask(
													null, null, MainActivity.this, user_challenge_id);
											shareAsyncTask.execute();
										} else if (challenge_id
												.equalsIgnoreCase("1")
												|| challenge_id
														.equalsIgnoreCase("4")) {
	
											FirstChallengeShareAsyncTask asyncTask = new FirstChallengeShareAsyncTask(
													MainActivity.this, user_challenge_id);
											asyncTask.execute();
	
										}
									}
								});
					}
			}
				
	
			// Example of the button choice: both flags "1" gives only Ok; fb "1" with in-app "0"
			// gives In App; otherwise Facebook. With in-app "1" and fb "0" the dialog therefore
			// offers just Facebook.
			if (share_on_fb.equalsIgnoreCase("1")
					&& share_in_app.equalsIgnoreCase("1")) {
				builder.setNegativeButton("Ok",
						new DialogInterface.OnClickListener() {
							public void onClick(
									DialogInterface dialog,
									int which) {
								shareSound();
							}
						});
			} else if (share_on_fb.equalsIgnoreCase("1")) {
				builder.setNegativeButton("In App",
						new DialogInterface.OnClickListener() {
							public void onClick(
									DialogInterface dialog,
									int which) {
								shareSound();
								shareSound();
								if (challenge_id.equalsIgnoreCase("5")
										|| challenge_id.equalsIgnoreCase("2")
										|| challenge_id.equalsIgnoreCase("3")) {
	
									SecondChallengeShareAsyncTask shareAsyncTask = new SecondChallengeShareAsyncTask(
											null, null, MainActivity.this, user_challenge_id);
									shareAsyncTask.execute();
								} else if (challenge_id
										.equalsIgnoreCase("1")
										|| challenge_id
												.equalsIgnoreCase("4")) {
	
									FirstChallengeShareAsyncTask asyncTask = new FirstChallengeShareAsyncTask(
											MainActivity.this, user_challenge_id);
									asyncTask.execute();
	
								}
							}
						});
			} else {
				builder.setNegativeButton("Facebook",
						new DialogInterface.OnClickListener() {
							public void onClick(
									DialogInterface dialog,
									int which) {
								// With no earlier positive count, the view is captured and saved
								// for sharing; otherwise a stored image URL from the previous
								// share is reused, falling back to a fresh capture when there is
								// none.
								onClickPostPhoto();
								shareSound();
								if(!flagCount){
									byte[] bytes = getByteDataFromBitmap("", "");
						    		if(bytes!=null){
										ShareImageSaveAsynTask shareImageSaveAsynTask=new ShareImageSaveAsynTask(MainActivity.this,bytes,challenge_name);
										shareImageSaveAsynTask.execute();
						    		}
								}else{
									if(last_image_url != null && !last_image_url.equalsIgnoreCase("")){
									postStatusUpdate(last_image_url,
											challenge_name,"");
									}else{
										byte[] bytes = getByteDataFromBitmap( "", "");
							    		if(bytes!=null){
											ShareImageSaveAsynTask shareImageSaveAsynTask=new ShareImageSaveAsynTask(MainActivity.this,bytes,challenge_name);
											shareImageSaveAsynTask.execute();
							    		}	
									}
									
								}
	
							}
	
						});
			}
			
			// Any exception while building or showing the dialog is swallowed, so no dialog
			// appears.
			builder.show();
		} catch (Exception e1) {
			
		}

	}
	/**
	 * Set by postStatusUpdate to the content URL just shared and cleared by shareCallback on
	 * success, so a repeat share can reuse it instead of capturing again.
	 */
	private String last_image_url;
	/**
	 * Decides whether the Facebook button may reuse last_image_url; set by the share dialogs when
	 * given a positive count.
	 */
	boolean flagCount = false;
	
	/**
	 * Offers only a Facebook button; for id "66" it posts a status update whose caption "66" makes
	 * postStatusUpdate share the app's store page text, and the stored id lets shareCallback show
	 * the plain success message.
	 */
	public void shareOnStartChallenge( final String user_challenge_id,final String challenge_id) {
		
		try {
			challenge_id_flag_for_fb_response_on_back= challenge_id;
			AlertDialog.Builder builder = new AlertDialog.Builder(
					MainActivity.this);
			builder.setTitle(getString(R.string.app_name));
			if(challenge_id.equalsIgnoreCase("66")){
				builder.setMessage("Sharing result on facebook");
			}
				builder.setNegativeButton("Facebook",
							new DialogInterface.OnClickListener() {
								public void onClick(
										DialogInterface dialog,
										int which) {
									onClickPostPhoto();
									shareSound();
									if(challenge_id.equalsIgnoreCase("66")){
										postStatusUpdate("",
												challenge_id,"");
									}
								}	
							});
			
			builder.show();
		} catch (Exception exp) {
			exp.printStackTrace();
		}
	
	}

	/**
	 * Same dialog as shareOptionDialog but the capture source is the given ListView, kept until
	 * shareOptionDialog clears it; scroll_view is left as it was.
	 */
	public void shareOptionDialogForListView( final String user_challenge_id,
			final ListView scroll_view2,final String challenge_id,final String share_in_app, final String share_on_fb,final String challenge_name,final int count) {
		if(count > 0){
			flagCount = true;
		}
		 
		try {
			scroll_view_second = scroll_view2;
			AlertDialog.Builder builder = new AlertDialog.Builder(
					MainActivity.this);
			builder.setTitle(getString(R.string.app_name));
			challenge_id_flag_for_fb_response_on_back = challenge_id;
			user_challenge_id_for_fb_response= user_challenge_id;
			
			if(challenge_id.equalsIgnoreCase("6")){
				builder.setMessage("Sharing result on facebook");
			}else if(challenge_id.equalsIgnoreCase("66")){
				builder.setMessage("Sharing result on facebook");
			}else{
			
				if(share_on_fb.equalsIgnoreCase("1")&& share_in_app.equalsIgnoreCase("1")){
					builder.setMessage("User Already shared result");
				}else  if (share_in_app.equalsIgnoreCase("1")) {
					builder.setMessage("Sharing result on facebook");
						
					} else if (share_on_fb.equalsIgnoreCase("1")) {
						builder.setMessage("Sharing result in app");
	
					} else {
						builder.setMessage("Select Share Option");
						builder.setPositiveButton("In App",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int which) {
										shareSound();
										if (challenge_id.equalsIgnoreCase("5")
												|| challenge_id.equalsIgnoreCase("2")
												|| challenge_id.equalsIgnoreCase("3")) {
	
											SecondChallengeShareAsyncTask shareAsyncTask = new SecondChallengeShareAsyncTask(
													null, null, MainActivity.this, user_challenge_id);
											shareAsyncTask.execute();
										} else if (challenge_id
												.equalsIgnoreCase("1")
												|| challenge_id
														.equalsIgnoreCase("4")) {
	
											FirstChallengeShareAsyncTask asyncTask = new FirstChallengeShareAsyncTask(
													MainActivity.this, user_challenge_id);
											asyncTask.execute();
	
										}
									}
								});
						// This later setMessage replaces "Select Share Option", so when both flags
						// are unset the dialog reads as a Facebook share while still showing both
						// buttons.
						builder.setMessage("Sharing result on facebook");
					}
			}
				
	
			if (share_on_fb.equalsIgnoreCase("1")
					&& share_in_app.equalsIgnoreCase("1")) {
				builder.setNegativeButton("Ok",
						new DialogInterface.OnClickListener() {
							public void onClick(
									DialogInterface dialog,
									int which) {
								shareSound();
							}
						});
			} else if (share_on_fb.equalsIgnoreCase("1")) {
				builder.setNegativeButton("In App",
						new DialogInterface.OnClickListener() {
							public void onClick(
									DialogInterface dialog,
									int which) {
								shareSound();
								if (challenge_id.equalsIgnoreCase("5")
										|| challenge_id.equalsIgnoreCase("2")
										|| challenge_id.equalsIgnoreCase("3")) {
	
									SecondChallengeShareAsyncTask shareAsyncTask = new SecondChallengeShareAsyncTask(
											null, null, MainActivity.this, user_challenge_id);
									shareAsyncTask.execute();
								} else if (challenge_id
										.equalsIgnoreCase("1")
										|| challenge_id
												.equalsIgnoreCase("4")) {
	
									FirstChallengeShareAsyncTask asyncTask = new FirstChallengeShareAsyncTask(
											MainActivity.this, user_challenge_id);
									asyncTask.execute();
	
								}
							}
						});
			} else {
				builder.setNegativeButton("Facebook",
						new DialogInterface.OnClickListener() {
							public void onClick(
									DialogInterface dialog,
									int which) {
								onClickPostPhoto();
								shareSound();
								if(!flagCount){
									byte[] bytes = getByteDataFromBitmap("", "");
						    		if(bytes!=null){
										ShareImageSaveAsynTask shareImageSaveAsynTask=new ShareImageSaveAsynTask(MainActivity.this,bytes,challenge_name);
										shareImageSaveAsynTask.execute();
						    		}
						    		else if(challenge_id.equalsIgnoreCase("66")){
						    			postStatusUpdate("",
												challenge_id,"");
						    		}
								}
								else{
									if(last_image_url != null && !last_image_url.equalsIgnoreCase("")){
										postStatusUpdate(last_image_url,
												challenge_name,"");
									}else{	byte[] bytes = getByteDataFromBitmap("", "");
										
										
							    		if(bytes!=null){
											ShareImageSaveAsynTask shareImageSaveAsynTask=new ShareImageSaveAsynTask(MainActivity.this,bytes,challenge_name);
											shareImageSaveAsynTask.execute();
							    		}
							    		else if(challenge_id.equalsIgnoreCase("66")){
							    			postStatusUpdate("",
													challenge_id,"");
							    		}
									}
									
									
							
								}

							}
	
							
						});
			}
			
			builder.show();
		} catch (Exception exp) {
			exp.printStackTrace();
		}
	
	}
	
	
	public void showResultFb(final String title, final String alertMessage) {
		// Non-cancelable, so the only way out is Ok, which also pops one page.
		new AlertDialog.Builder(this).setTitle(title).setCancelable(false)
				.setMessage(alertMessage)
				.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						backButtonCall();
					}
				}).show();
	}
	
	public void showStartFirstChallengeSuccess(final String title, final String alertMessage) {
		// After popping one page, offers sharing the start of a challenge with id "66".
		new AlertDialog.Builder(this).setTitle(title).setCancelable(false)
				.setMessage(alertMessage)
				.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						backButtonCall();
						shareOnStartChallenge("","66");
					}
				}).show();
	}
	
	public void OnHardwareBackPress(final String title, final String alertMessage) {
		// The confirmation used by onKeyDown: Cancel keeps the page, Ok pops it.
		new AlertDialog.Builder(this).setTitle(title).setCancelable(false)
				.setMessage(alertMessage).setMessage(alertMessage)
				.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				}).setPositiveButton("Ok", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						backButtonCall();
					}
				}).show();
	}
	public void showResultAlertDoubleBack(final String title, final String alertMessage) {
		// Ok pops two pages at once.
		new AlertDialog.Builder(this).setTitle(title).setCancelable(false)
				.setMessage(alertMessage)
				.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						backButtonCall();
						backButtonCall();
						
					}
				}).show();
	}
	public void showResultAlertDoubleBackOnFifthChallengeStart(final String title, final String alertMessage) {
		// Pops two pages, then offers the "66" start-challenge share.
		new AlertDialog.Builder(this).setTitle(title).setCancelable(false)
				.setMessage(alertMessage)
				.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						backButtonCall();
						backButtonCall();
						shareOnStartChallenge("","66");
					}
				}).show();
	}
	public void showResultAlert3Back( final String alertMessage) {
		// Ok pops three pages.
		new AlertDialog.Builder(this).setCancelable(false)
				.setMessage(alertMessage)
				.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						backButtonCall();
						backButtonCall();
						backButtonCall();
					}
				}).show();
	}
	public void showResultAlert4Back(final String alertMessage) {
		// Ok pops four pages.
		new AlertDialog.Builder(this).setCancelable(false)
				.setMessage(alertMessage)
				.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						backButtonCall();
						backButtonCall();
						backButtonCall();
						backButtonCall();
					}
				}).show();
	}
	
	public void onChallengeStartMessage(final String title, final String alertMessage) {
		// Only informs; Ok closes the dialog with no navigation.
		new AlertDialog.Builder(this).setTitle(title).setCancelable(false)
				.setMessage(alertMessage)
				.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						
					}
				}).show();
	}
	/**
	 * Registered with the share dialog in onCreate and passed to ShareApi.share, so it sees
	 * results from either path; it reads the ids the share dialogs stored.
	 */
	private FacebookCallback<Sharer.Result> shareCallback = new FacebookCallback<Sharer.Result>() {

		@Override
		public void onCancel() {
			Log.d("HelloFacebook", "Canceled");
		}

		@Override
		public void onError(FacebookException error) {
			// The SDK's error message is shown in a dialog that does not navigate.
			Log.d("HelloFacebook", String.format("Error: %s", error.toString()));
			String title = "Error";
			String alertMessage = error.getMessage();
			showResult(title, alertMessage);
		}

		@Override
		public void onSuccess(Sharer.Result result) {
			Log.d("HelloFacebook", "Success!");
			String title = "Success";
			result.getPostId();
			String alertMessage = "" + ApiConstant.ON_FACEBOOK_SHARE_SUCCESS_MSG;
			// Ids "6" and "66" only confirm the share; any other id records it in app through
			// ShareChallengeInAppAsyncTask and shows showResultFb, which pops one page. Example:
			// id "2" with a stored user challenge id sends both to the task and then returns to
			// the previous page.
			if(challenge_id_flag_for_fb_response_on_back.equalsIgnoreCase("6")){
				String sting = "Successfully shared result on facebook";
				showResult(title, sting);
				last_image_url ="";
				challenge_id_flag_for_fb_response_on_back= "";
				user_challenge_id_for_fb_response = "";
			}else if(challenge_id_flag_for_fb_response_on_back.equalsIgnoreCase("66")){
				String sting = "Successfully shared result on facebook";
				showResult(title, sting);
				last_image_url ="";
				challenge_id_flag_for_fb_response_on_back= "";
				user_challenge_id_for_fb_response = "";
			}else if(!challenge_id_flag_for_fb_response_on_back.equalsIgnoreCase("6")){
				ShareChallengeInAppAsyncTask asyncTask = new ShareChallengeInAppAsyncTask(MainActivity.this,user_challenge_id_for_fb_response,challenge_id_flag_for_fb_response_on_back);
				asyncTask.execute();
				
				showResultFb(title, alertMessage);
				last_image_url ="";
			}
			// Whatever the branch, the stored ids are cleared so a later result cannot reuse them.
			challenge_id_flag_for_fb_response_on_back= "";
			user_challenge_id_for_fb_response = "";
			
		}

		// Confirms with an Okay button and, unlike showResultFb, leaves the current page in place.
		private void showResult(String title, String alertMessage) {
			new AlertDialog.Builder(MainActivity.this).setTitle(title)
					.setMessage(alertMessage)
					.setPositiveButton("Okay", null).show();
		}
	};
	/**
	 * Capture source set by shareOptionDialog; used only when no ListView is stored.
	 */
	private View scroll_view;
	private View lats_scroll_view;
	/**
	 * ListView capture source set by shareOptionDialogForListView and cleared by
	 * shareOptionDialog; when set it takes priority.
	 */
	private ListView scroll_view_second;
	/**
	 * Challenge id of the share in progress, read by shareCallback and cleared after each success.
	 */
	private String challenge_id_flag_for_fb_response_on_back = "";
	private String user_challenge_id_for_fb_response = "";
	
	@Override
	public void onPanelClosed(int featureId, Menu menu) {
		super.onPanelClosed(featureId, menu);
		
	}
	
	
	/**
	 * Pick the image from view and convert that into byte array
	 * @param content
	 * @param url
	 * @return byteImage
	 */
	private byte[] getByteDataFromBitmap(String content, String url) {
		// Writes the capture as a PNG to a fixed file in a folder on external storage, overwritten
		// on every call, reads it back through MediaStore and re-encodes it as JPEG at quality
		// 100. It returns null when no capture source is stored or on any failure, such as missing
		// storage permission or an empty list.
		FileOutputStream fOut = null;
		try {
			String file_path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/wkmm/";
			File dir = new File(file_path);
			// mkdirs returns false when the folder already exists, which is fine since only the
			// file is needed.
			dir.mkdirs();

			File file = new File(dir, "myPic.png");
			fOut = new FileOutputStream(file);
			Bitmap bitmap = null;
			// shareOptionDialog clears the stored ListView, so it is captured only when the list
			// was the last view offered for sharing.
			if(scroll_view_second !=null){
				bitmap= getWholeListViewItemsToBitmap(scroll_view_second);
			}else{
				if(scroll_view==null){
					return null;
				}
				
			bitmap = getBitmapFromView(scroll_view);
			}
			
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);
			fOut.flush();
			fOut.close();

			Uri mUri = Uri.fromFile(file);
			ContentResolver cr = getContentResolver();

			Bitmap data = MediaStore.Images.Media.getBitmap(cr, mUri);

			ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
			data.compress(Bitmap.CompressFormat.JPEG, 100,
					byteArrayOutputStream);
			byte[] byteArray = byteArrayOutputStream.toByteArray();
			bitmap = null;
			return byteArray;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Also closes the file when no view was stored or the capture failed.
			try {
				if (fOut != null)
					fOut.close();
			} catch (Exception e) {
			}
		}
		return null;
	}

	/**
	 * Renders every adapter row, not only those on screen, by building each row with getView,
	 * measuring it at the list's width with unbounded height and caching its drawing. Rows are
	 * then stacked in one ARGB_8888 bitmap. Example: heights 100, 150 and 120 give a 370 px bitmap
	 * with rows at y 0, 100 and 250. An empty adapter gives height 0, which makes createBitmap
	 * throw.
	 */
	public static Bitmap getWholeListViewItemsToBitmap(ListView mFocusedListView) {
        ListView listview = mFocusedListView;
        ListAdapter adapter = listview.getAdapter();                                                // Get the adapter
        int itemscount = adapter.getCount();                                            // Number of items
        int allitemsheight = 0;
        List<Bitmap> bmps = new ArrayList<Bitmap>();

        for (int i = 0; i < itemscount; i++) {

            View childView = adapter.getView(i, null, listview);
            childView.measure(View.MeasureSpec.makeMeasureSpec(listview.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

            childView.layout(0, 0, childView.getMeasuredWidth(), childView.getMeasuredHeight());
            childView.setDrawingCacheEnabled(true);
            childView.buildDrawingCache();
            bmps.add(childView.getDrawingCache());
            allitemsheight += childView.getMeasuredHeight();
        }

        Bitmap bigbitmap = Bitmap.createBitmap(listview.getMeasuredWidth(), allitemsheight, Bitmap.Config.ARGB_8888);
        Canvas bigcanvas = new Canvas(bigbitmap);

        Paint paint = new Paint();
        int iHeight = 0;


        for (int i = 0; i < bmps.size(); i++) {
            Bitmap bmp = bmps.get(i);
            bigcanvas.drawBitmap(bmp, 0, iHeight, paint);
            iHeight += bmp.getHeight();

            // Each row bitmap is recycled once drawn, so the row caches are not kept alongside the
            // large bitmap.
            bmp.recycle();
            bmp = null;
        }
        return bigbitmap;
    }
	public void hideKeybord(View view) {
		InputMethodManager imm = (InputMethodManager) this
				.getSystemService(MainActivity.this.INPUT_METHOD_SERVICE);
		// Closes the soft keyboard attached to the window that holds the given view.
		imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}
	public void clearNotification() {
		// Clears the stored result flag and cancels the notification posted with this id.
		ApiConstant.PN_INTENT_FLAG_RESULT="";
        String ns = Context.NOTIFICATION_SERVICE;
        NotificationManager mNotificationManager = (NotificationManager) getSystemService(ns);
        mNotificationManager.cancel(-111);
    }
	
	private boolean pendingPublish;
	private void onClickPostPhoto() {
		// Requests a photo post, allowing it without a token when the share dialog can show
		// photos.
		performPublish(PendingAction.POST_PHOTO, canPresentShareDialogWithPhotos);
	}
	/**
	 * The action is recorded and handled when a token exists or when allowNoToken is true; since
	 * handlePendingAction resets it, pendingAction ends as NONE in both cases and is unchanged
	 * otherwise.
	 */
	private void performPublish(PendingAction action, boolean allowNoToken) {
		AccessToken accessToken = AccessToken.getCurrentAccessToken();
		if (accessToken != null) {
			pendingAction = action;
			handlePendingAction();
		} else if (allowNoToken) {
			pendingAction = action;
			handlePendingAction();
		}
	}
	private boolean hasPublishPermission() {
		AccessToken accessToken = AccessToken.getCurrentAccessToken();
		// True only with a current token whose granted permissions include publish_actions.
		return accessToken != null
				&& accessToken.getPermissions().contains(PERMISSION);
	}
	/**
	 * NONE means nothing is waiting; the other two name the post kinds recorded by performPublish
	 * and postStatusUpdate.
	 */
	private enum PendingAction {
		NONE, POST_PHOTO, POST_STATUS_UPDATE
	}

	private void handlePendingAction() {
		PendingAction previouslyPendingAction = pendingAction;
		// Clears the pending action back to NONE.
		pendingAction = PendingAction.NONE;
	}
	/**
	 * Remembers the shared URL for reuse by the share dialogs. Caption "66" replaces the URL with
	 * this package's store page and builds text naming the user; any other caption shares the
	 * content URL with the standard description.
	 */
	public void postStatusUpdate(final String content,final String caption,String content_url) {
		last_image_url = content;
		String share_content = ApiConstant.SHARE_ON_FB__DESCRIPTION;
		String url_to_share = content;
		if (caption.equalsIgnoreCase("66")) {
			final String PACKAGE_NAME = getApplicationContext().getPackageName();
			url_to_share = "https://play.google.com/store/apps/details?id="
					+ PACKAGE_NAME;
			LoginUser loginPage = SharedPreferences.getUserLogin(MainActivity.this);
			share_content = loginPage.getUser_name()+" started a challenge for all friends. Download the game from "+url_to_share+ApiConstant.SHARE_ON_FB__DESCRIPTION;
		}
		Profile profile = Profile.getCurrentProfile();
		ShareLinkContent linkContent = new ShareLinkContent.Builder()
				.setContentTitle(ApiConstant.SHARE_ON_FB__TITLE)
				.setContentDescription(
						share_content).setContentUrl(Uri.parse(url_to_share))
				.build();
		// Prefers the share dialog; without it, shares directly through ShareApi when a profile is
		// loaded and publish permission is granted, and otherwise only records a pending status
		// update.
		if (canPresentShareDialog) {
			shareDialog.show(linkContent);
		} else if (profile != null && hasPublishPermission()) {
			ShareApi.share(linkContent, shareCallback);
		} else {
			pendingAction = PendingAction.POST_STATUS_UPDATE;
		}
	}
}
