/*
 * Turns each incoming GCM push into a status-bar notification that opens LoginPage. The
 * constructor hands the sender id to GCMBaseIntentService, and registration and error callbacks
 * only log. For each message, handleMessage records a notification type in a static field and in
 * default preferences. It builds the notification from the "title" and "subtitle" extras, with
 * sound controlled by the "SoundOfOnStatus" preference. It then briefly wakes the screen.
 */
package com.cydevel;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.PowerManager;
import android.preference.PreferenceManager;
import android.util.Log;
import android.widget.Toast;

import com.google.android.gcm.GCMBaseIntentService;
import com.cydevel.constant.ApiConstant;

import java.util.List;

import org.json.JSONException;

@SuppressLint("Wakelock")
public class GCMIntentService extends GCMBaseIntentService {

    /**
     * The sender id given to the base class should match the one LoginPage passes to
     * GCMRegistrar.register, or messages for this registration are not handled here.
     */
    public GCMIntentService() {
        super(ApiConstant.GCM_SENDER_ID);
    }

    @Override
    protected void onError(Context context, String registrationId) {
        Log.e("", "error registration id : "+registrationId);

    }

    @Override
    protected void onRegistered(final Context context, final String registrationId) {
        // Only logs the id; LoginPage reads the registration id itself through
        // GCMRegistrar.getRegistrationId.
        handleRegistration(context, registrationId);

    }

    @Override
    protected void onMessage(Context context, Intent intent) {
        try {
            // A JSONException is printed and swallowed, so a failing message posts no
            // notification.
            handleMessage(context, intent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onUnregistered(Context context, String regId) {

    }

    private void handleMessage(Context context, Intent intent) throws JSONException{

        intent.getStringExtra("message");
        String title = intent.getStringExtra("title");
        String subTitle =intent.getStringExtra("subtitle");
        intent.getStringExtra("type");
        intent.getStringExtra("url");

        // every notification is treated as a challenge start
        String type = ApiConstant.PN_INTENT_FLAG_CHALLENGE_START;
        // The type is kept in a static field that lasts only while the process lives, and also
        // under the "PnFLAG" preference, which persists; commit writes synchronously.
        ApiConstant.PN_INTENT_FLAG_RESULT = type;
        SharedPreferences mPrefs1 = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor prefsEditor = mPrefs1.edit();
        prefsEditor.putString("PnFLAG",type);
        prefsEditor.commit();

        int icon = R.mipmap.ic_launcher;
        CharSequence tickerText = title;

        // A push without a "title" extra gets an empty title.
        if (title == null) {
            title = "";
        }
        // The match trims and ignores case, so a title of " who am i CHALLENGE " also replaces the
        // subtitle with ApiConstant.SOME_ONE.
        if (title.trim().equalsIgnoreCase("Who am I challenge")){
            subTitle = ApiConstant.SOME_ONE;
        }

        long when = System.currentTimeMillis();
        CharSequence contentTitle = "" + title;

        NotificationManager notificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);

        Notification notification = new Notification(icon, tickerText, when);

        Intent notificationIntent = null;

        SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        // Both preferences default to false, so a missing key means not logged in and no sound.
        boolean flagIsLogin = mPrefs.getBoolean("IsFbLogin",false);
        boolean sound = mPrefs.getBoolean("SoundOfOnStatus",false);

        // The type is fixed just above, so the first branch runs; every branch builds the intent
        // through getIntent in any case.
        if (ApiConstant.PN_INTENT_FLAG_CHALLENGE_START.equalsIgnoreCase(type)){

            notificationIntent = getIntent(notificationIntent, flagIsLogin, context);

        }else if (ApiConstant.PN_INTENT_FLAG_CHALLENGE_RESULT.equalsIgnoreCase(type)){

            notificationIntent = getIntent(notificationIntent, flagIsLogin, context);

        }else  if (ApiConstant.PN_INTENT_FLAG_ACCEPT.equalsIgnoreCase(type)){

            notificationIntent = getIntent(notificationIntent, flagIsLogin, context);

        }else {  //normal PN message
            notificationIntent = getIntent(notificationIntent, flagIsLogin, context);
        }
        // Asks for the app's existing task to be cleared when the notification launches LoginPage.
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // Uses request code 0 and no flags, so each notification shares one PendingIntent for the
        // same LoginPage intent.
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0,
                notificationIntent, 0);
        notification = new Notification.Builder(context).setSmallIcon(icon).setTicker(tickerText).setWhen(when).setContentTitle(contentTitle).setContentText(subTitle).setContentIntent(contentIntent).build();

        // Points at the raw resource "notificationsound" in this package; it is attached only when
        // the sound preference is on.
        Uri uri=Uri.parse("android.resource://"+getPackageName()+"/raw/notificationsound");
        if(! sound){
            notification.sound = null;
        }else{
            notification.sound = uri;
        }
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        // Android reads the pattern as: wait 100 ms, vibrate 100 ms, pause 200 ms, vibrate 500 ms.
        notification.vibrate = new long[] {100, 100, 200, 500};
        // The fixed id -111 makes each new push replace the previous notification rather than
        // stack, and FLAG_AUTO_CANCEL removes it once tapped.
        notificationManager.notify(-111, notification);
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        PowerManager.WakeLock wl = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP, "TAG");
        // The wake lock only wakes the screen for the notification and is released right away.
        wl.acquire();
        wl.release();

    }

    /**
     * Scans the running processes for one whose name equals this package and whose importance is
     * IMPORTANCE_FOREGROUND. A null process list returns false, and a match returns true; each of
     * these outcomes also shows a toast.
     */
    public boolean isAppOnForeground(Context context) {
        boolean isOnForeground =false;
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        if (appProcesses == null) {
            Toast.makeText(context,"falhdfhh",Toast.LENGTH_LONG).show();
            return isOnForeground;
        }
        final String packageName = context.getPackageName();
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND && appProcess.processName.equals(packageName))  {
                Toast.makeText(context,"Trexgcjgj",Toast.LENGTH_LONG).show();
                return true;
            }
        }
        return isOnForeground;
    }

    /**
     * Ignores the incoming notificationIntent value; both login states produce a new Intent for
     * LoginPage.
     */
    private Intent getIntent(Intent notificationIntent, boolean flagIsLogin,
                             Context context) {

        if (flagIsLogin){
            notificationIntent = new Intent(context,LoginPage.class);
        }else {
            notificationIntent = new Intent(context,LoginPage.class);
        }
        return notificationIntent;
    }

    private void handleRegistration(final Context context, String registrationId) {
        Log.e("", "registration id : "+registrationId);
    }
}
