/*
 * Keeps the app's session and game state in the app's default SharedPreferences file, as static
 * save/get pairs keyed by fixed strings. Plain values such as booleans, ints and strings are
 * stored directly. Beans and lists of beans are turned into JSON text with Gson on save and
 * rebuilt from that text on get. Every save opens an editor, writes one key and commits it, and
 * every get reads the same key back with a default. All methods share one preferences file, so a
 * key written by one screen is seen by any other that reads it, and each key must always be
 * written and read with the same type.
 */
package com.cydevel.constant;

import android.app.Activity;
import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cydevel.model.ChallengeForMeBean;
import com.cydevel.model.FbUserBean;
import com.cydevel.model.LoginUser;
import com.cydevel.model.UpdateQuestionBean;

import java.util.ArrayList;

/**
 * The class has the same simple name as the Android preferences interface, so every method spells
 * out android.content.SharedPreferences in full; an unqualified SharedPreferences inside this
 * package means this class.
 */
public class SharedPreferences {

	public static void saveUserLogin(Activity context, LoginUser value) {

		// The default preferences file is tied to the app package, not to the Activity passed in.
		// Whichever Activity is given, all callers read and write one shared store.
		android.content.SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(context);
		android.content.SharedPreferences.Editor prefsEditor = prefs.edit();
		Gson gson = new Gson();
		// A null value is written as the JSON text null, which getUserLogin later turns back into
		// null.
		String json = gson.toJson(value);
		prefsEditor.putString("UserLogin", json);
		// Unlike apply, commit writes to disk on the calling thread before returning, so the save
		// is durable once this method ends.
		prefsEditor.commit();
	}

	public static LoginUser getUserLogin(Activity context) {

		android.content.SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(context);
		Gson gson = new Gson();
		// Before any login has been saved the key is missing and this yields the empty string.
		// Gson returns null for empty input, so callers get null rather than an exception.
		String json = prefs.getString("UserLogin", "");
		// The anonymous TypeToken subclass captures the full target type at runtime; for this
		// non-generic class it gives the same result as passing LoginUser.class.
		java.lang.reflect.Type type = new TypeToken<LoginUser>() {
		}.getType();
		LoginUser result = (LoginUser) gson.fromJson(json, type);
		return result;
	}

	public static void saveSoundOfOnStatus(Activity context, boolean value) {

		android.content.SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(context);
		android.content.SharedPreferences.Editor prefsEditor = prefs.edit();

		prefsEditor.putBoolean("SoundOfOnStatus", value);
		prefsEditor.commit();
	}

	public static boolean getSoundOfOnStatus(Activity context) {

		android.content.SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(context);
		Gson gson = new Gson();
		// Sound counts as on until a value has been saved, so a fresh install starts with sound
		// enabled.
		return prefs.getBoolean("SoundOfOnStatus", true);
	}

	public static void saveUserPoints(Activity context, int value) {

		android.content.SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(context);
		android.content.SharedPreferences.Editor prefsEditor = prefs.edit();

		// The value is stored as an int under UserPoints. A getInt on a key written with another
		// type throws ClassCastException, so this key must stay an int.
		prefsEditor.putInt("UserPoints", value);
		prefsEditor.commit();
	}

	public static int getUserPoints(Activity context) {

		android.content.SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(context);
		Gson gson = new Gson();
		// Returns 0 points when nothing has been saved yet.
		return prefs.getInt("UserPoints", 0);
	}

	public static void saveDeviceToken(Activity context, String value) {

		android.content.SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(context);
		android.content.SharedPreferences.Editor prefsEditor = prefs.edit();

		prefsEditor.putString("DeviceToken", value);
		prefsEditor.commit();
	}

	public static String getDeviceToken(Activity context) {

		android.content.SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(context);
		Gson gson = new Gson();
		// An empty string, not null, means no token has been stored.
		return prefs.getString("DeviceToken", "");
	}

	public static void saveFbUser(Activity context, FbUserBean value) {

		android.content.SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(context);
		android.content.SharedPreferences.Editor prefsEditor = prefs.edit();
		Gson gson = new Gson();
		String json = gson.toJson(value);
		// Saving again replaces the whole stored user; fields are not merged with the previous
		// JSON.
		prefsEditor.putString("FbUser", json);
		prefsEditor.commit();
	}

	public static FbUserBean getFbUser(Activity context) {

		android.content.SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(context);
		Gson gson = new Gson();
		// Follows the same missing-key rule as getUserLogin: with no saved user, the empty default
		// makes Gson return null.
		String json = prefs.getString("FbUser", "");
		java.lang.reflect.Type type = new TypeToken<FbUserBean>() {
		}.getType();
		FbUserBean result = (FbUserBean) gson.fromJson(json, type);
		return result;
	}

	public static void saveUserFriendsList(Activity context,
			ArrayList<LoginUser> value) {

		android.content.SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(context);
		android.content.SharedPreferences.Editor prefsEditor = prefs.edit();
		Gson gson = new Gson();
		// Gson writes the list as one JSON array in element order, so the order survives the round
		// trip.
		String json = gson.toJson(value);
		prefsEditor.putString("UserFriendsList", json);
		prefsEditor.commit();
	}

	public static ArrayList<LoginUser> getUserFriendsList(Activity context) {

		android.content.SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(context);
		Gson gson = new Gson();
		String json = prefs.getString("UserFriendsList", "");
		// Gson builds each element as a LoginUser.
		java.lang.reflect.Type type = new TypeToken<ArrayList<LoginUser>>() {
		}.getType();
		// Returns null when the key is missing and an empty list when an empty list was saved, so
		// callers must handle both cases.
		ArrayList<LoginUser> result = (ArrayList<LoginUser>) gson.fromJson(
				json, type);
		return result;
	}

	public static void saveFbFriendsUserList(Activity context,
			ArrayList<FbUserBean.FriendsList> value) {

		android.content.SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(context);
		android.content.SharedPreferences.Editor prefsEditor = prefs.edit();
		Gson gson = new Gson();
		String json = gson.toJson(value);
		prefsEditor.putString("FbFriendsUserList", json);
		prefsEditor.commit();
	}

	public static ArrayList<FbUserBean.FriendsList> getFbFriendsUserList(
			Activity context) {

		android.content.SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(context);
		Gson gson = new Gson();
		String json = prefs.getString("FbFriendsUserList", "");
		// Generic erasure would otherwise lose the element type, and Gson would fill the list with
		// generic maps instead of FriendsList objects.
		java.lang.reflect.Type type = new TypeToken<ArrayList<FbUserBean.FriendsList>>() {
		}.getType();
		// No cast is needed because fromJson with a Type parameter infers its return type from the
		// assignment.
		ArrayList<FbUserBean.FriendsList> result = gson
				.fromJson(json, type);
		return result;
	}

	public static void saveChallengeUserData(Activity context,
			ChallengeForMeBean value) {

		android.content.SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(context);
		android.content.SharedPreferences.Editor prefsEditor = prefs.edit();
		Gson gson = new Gson();
		String json = gson.toJson(value);
		// The whole ChallengeForMeBean is stored as one JSON string, so a later save replaces it
		// entirely.
		prefsEditor.putString("ChallengeUserData", json);
		prefsEditor.commit();
	}

	public static ChallengeForMeBean getChallengeUserData(Activity context) {

		android.content.SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(context);
		Gson gson = new Gson();
		String json = prefs.getString("ChallengeUserData", "");
		java.lang.reflect.Type type = new TypeToken<ChallengeForMeBean>() {
		}.getType();
		// Returns null until saveChallengeUserData has stored a value.
		ChallengeForMeBean result = (ChallengeForMeBean) gson.fromJson(json,
				type);
		return result;
	}

	public static void saveIsFbLogin(Activity context, boolean value) {

		android.content.SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(context);
		android.content.SharedPreferences.Editor prefsEditor = prefs.edit();
		// This flag is stored apart from the FbUser key, so the flag and the saved user can
		// disagree if only one of them is updated.
		prefsEditor.putBoolean("IsFbLogin", value);
		prefsEditor.commit();
	}

	public static boolean getIsFbLogin(Activity context) {

		android.content.SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(context);
		// Defaults to false until saveIsFbLogin writes true.
		return prefs.getBoolean("IsFbLogin", false);
	}

	public static void saveTargetShare(Activity context, String value) {
		android.content.SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(context);
		android.content.SharedPreferences.Editor prefsEditor = prefs.edit();
		prefsEditor.putString("TargetShare", value);
		prefsEditor.commit();
	}

	public static String getTargetShare(Activity context) {

		android.content.SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(context);
		// Returns an empty string when no target has been saved.
		return prefs.getString("TargetShare", "");
	}

	public static void savePnFLAG(Activity context, String value) {
		android.content.SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(context);
		android.content.SharedPreferences.Editor prefsEditor = prefs.edit();
		// PnFLAG holds a string, not a boolean, so callers compare its text; an empty string means
		// it was never set.
		prefsEditor.putString("PnFLAG", value);
		prefsEditor.commit();
	}

	public static String getPnFLAG(Activity context) {

		android.content.SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(context);
		return prefs.getString("PnFLAG", "");
	}

	public static void saveSecondChallengeQue(Activity context,
			ArrayList<UpdateQuestionBean> value) {

		android.content.SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(context);
		android.content.SharedPreferences.Editor prefsEditor = prefs.edit();
		Gson gson = new Gson();
		// The first, third and fourth challenge keys hold FbUserBean lists, but this one holds
		// UpdateQuestionBean lists.
		String json = gson.toJson(value);
		prefsEditor.putString("SecondChallengeQue", json);
		prefsEditor.commit();
	}

	public static ArrayList<UpdateQuestionBean> getSecondChallengeQue(
			Activity context) {

		android.content.SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(context);
		Gson gson = new Gson();
		String json = prefs.getString("SecondChallengeQue", "");
		// The element type must match the list type saved by saveSecondChallengeQue. If another
		// bean type is used, Gson fills only the fields whose JSON names match and leaves the rest
		// at their defaults.
		java.lang.reflect.Type type = new TypeToken<ArrayList<UpdateQuestionBean>>() {
		}.getType();
		ArrayList<UpdateQuestionBean> result = (ArrayList<UpdateQuestionBean>) gson
				.fromJson(json, type);
		return result;
	}
	
	public static void saveThirdChallengeQue(Activity context,
			ArrayList<FbUserBean> value) {

		android.content.SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(context);
		android.content.SharedPreferences.Editor prefsEditor = prefs.edit();
		Gson gson = new Gson();
		String json = gson.toJson(value);
		// Each challenge slot has its own key, so saving one list leaves the other slots
		// untouched.
		prefsEditor.putString("ThirdChallengeQue", json);
		prefsEditor.commit();
	}

	public static ArrayList<FbUserBean> getThirdChallengeQue(
			Activity context) {

		android.content.SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(context);
		Gson gson = new Gson();
		// Returns null until saveThirdChallengeQue has run, because the empty default parses to
		// null.
		String json = prefs.getString("ThirdChallengeQue", "");
		java.lang.reflect.Type type = new TypeToken<ArrayList<FbUserBean>>() {
		}.getType();
		ArrayList<FbUserBean> result = (ArrayList<FbUserBean>) gson
				.fromJson(json, type);
		return result;
	}
	
	public static void saveFourthChallengeQue(Activity context,
			ArrayList<FbUserBean> value) {

		android.content.SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(context);
		android.content.SharedPreferences.Editor prefsEditor = prefs.edit();
		Gson gson = new Gson();
		String json = gson.toJson(value);
		prefsEditor.putString("FourthChallengeQue", json);
		prefsEditor.commit();
	}

	public static ArrayList<FbUserBean> getFourthChallengeQue(
			Activity context) {

		android.content.SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(context);
		Gson gson = new Gson();
		// As with the other challenge slots, the result is null when nothing has been saved under
		// FourthChallengeQue.
		String json = prefs.getString("FourthChallengeQue", "");
		java.lang.reflect.Type type = new TypeToken<ArrayList<FbUserBean>>() {
		}.getType();
		ArrayList<FbUserBean> result = (ArrayList<FbUserBean>) gson
				.fromJson(json, type);
		return result;
	}
	
	public static void saveFirstChallengeQue(Activity context,
			ArrayList<FbUserBean> value) {

		android.content.SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(context);
		android.content.SharedPreferences.Editor prefsEditor = prefs.edit();
		Gson gson = new Gson();
		String json = gson.toJson(value);
		// The first slot is written with the same FbUserBean list type that getFirstChallengeQue
		// reads back.
		prefsEditor.putString("FirstChallengeQue", json);
		prefsEditor.commit();
	}

	public static ArrayList<FbUserBean> getFirstChallengeQue(
			Activity context) {

		android.content.SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(context);
		Gson gson = new Gson();
		// Returns null until saveFirstChallengeQue has stored a list.
		String json = prefs.getString("FirstChallengeQue", "");
		java.lang.reflect.Type type = new TypeToken<ArrayList<FbUserBean>>() {
		}.getType();
		ArrayList<FbUserBean> result = (ArrayList<FbUserBean>) gson
				.fromJson(json, type);
		return result;
	}

	/**
	 * Writes the "isBackGround" flag that getisBackGround reads.
	 */
	public static void saveIsBackGround(Activity context, boolean value) {

		android.content.SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(context);
		android.content.SharedPreferences.Editor prefsEditor = prefs.edit();

		prefsEditor.putBoolean("isBackGround", value);
		prefsEditor.commit();
	}

	/**
	 * This defaults to true, so the app counts as in the background until saveIsBackGround has been
	 * called.
	 */
	public static boolean getisBackGround(Activity context) {

		android.content.SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(context);
		Gson gson = new Gson();
		return prefs.getBoolean("isBackGround", true);
	}

	public static void saveInvitationDialogOpenFlag(Activity context,
			boolean value) {

		android.content.SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(context);
		android.content.SharedPreferences.Editor prefsEditor = prefs.edit();

		// Stored as a boolean, so getInvitationDialogOpenFlag must keep using getBoolean on this
		// key.
		prefsEditor.putBoolean("InvitationDialogOpenFlag", value);
		prefsEditor.commit();
	}

	public static boolean getInvitationDialogOpenFlag(Activity context) {

		android.content.SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(context);
		Gson gson = new Gson();
		// Defaults to false, so no invitation dialog counts as open until the flag has been set.
		return prefs.getBoolean("InvitationDialogOpenFlag", false);
	}
	
	/**
	 * "AppFriends" is a separate key from the "UserFriendsList" key used by saveUserFriendsList, even
	 * though both hold LoginUser lists.
	 */
	public static void saveAppFriends(Activity context, ArrayList<LoginUser> value) {

		android.content.SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(context);
		android.content.SharedPreferences.Editor prefsEditor = prefs.edit();
		Gson gson = new Gson();
		String json = gson.toJson(value);
		prefsEditor.putString("AppFriends", json);
		prefsEditor.commit();
	}

	public static ArrayList<LoginUser> getAppFriends(Activity context) {

		android.content.SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(context);
		Gson gson = new Gson();
		// Returns null until saveAppFriends has stored a list, and an empty list if an empty one
		// was saved.
		String json = prefs.getString("AppFriends", "");
		java.lang.reflect.Type type = new TypeToken<ArrayList<LoginUser>>() {
		}.getType();
		ArrayList<LoginUser> result = (ArrayList<LoginUser>) gson.fromJson(json,
				type);
		return result;
	}
	public static void saveFbId(Activity context, String value) {

		android.content.SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(context);
		android.content.SharedPreferences.Editor prefsEditor = prefs.edit();
		// The id is stored as plain text, not JSON, so it is read back with getString and no Gson
		// step.
		prefsEditor.putString("FbId", value);
		prefsEditor.commit();
	}

	public static String getFbId(Activity context) {

		android.content.SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(context);
		Gson gson = new Gson();
		// An empty string stands for no stored id.
		return prefs.getString("FbId", "");
	}
	
}
