/*
 * Static helpers for checking user input and network state, for showing confirmation dialogs that
 * start a challenge's async task, and for mapping a challenge id string to its drawables, name and
 * answer arrays. Challenge ids "1" to "5" are compared with equalsIgnoreCase, and an unknown id
 * falls back to the resources used for "1". All three dialog helpers share the static resp field,
 * which their Cancel buttons set. A null string passed to any helper that compares or matches it
 * throws NullPointerException.
 */
package com.cydevel.constant;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.Fragment;
import android.widget.ImageView;

import com.cydevel.MainActivity;
import com.cydevel.R;
import com.cydevel.asynctask.FifthChallengeStartAsyncTask;
import com.cydevel.asynctask.FirstChallengeAsyncTask;
import com.cydevel.asynctask.NewFirstChallengeStartAsyncTask;
import com.cydevel.model.FbUserBean;
import com.cydevel.model.UpdateQuestionBean;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/***********************
 * Utility class to perform various operations
 ***********************/

public class Utils {

    /**
     * Whole string must be 3 to 15 characters from letters, digits, underscore or hyphen.
     */
    private static final String USERNAME_PATTERN = "^[a-zA-Z0-9_-]{3,15}$";
    /**
     * Same character set as USERNAME_PATTERN but allows 3 to 30 characters.
     */
    private static final String USERNAME_PATTERN2 = "^[a-zA-Z0-9_-]{3,30}$";
    /**
     * Shared by all three dialog helpers; Cancel writes "0" and Ok leaves it as it is, so once any
     * dialog is cancelled it stays "0" for every later dialog.
     */
    static String resp = "";

    /***********************
     * Validate user name
     *******************/
    public static boolean validate(final String username) {
        // The pattern is compiled again on every call, and matches() needs the whole string to
        // fit, so "user_1" passes while "ab" (too short) and "user name" (space) fail.
        Pattern pattern = Pattern.compile(USERNAME_PATTERN);
        Matcher matcher = pattern.matcher(username);
        return matcher.matches();
    }

    /*************
     * validate name
     ***************/
    public static boolean validateName(final String username) {
        // find() succeeds on any run of letters anywhere in the string, so this is true whenever
        // there is at least one ASCII letter: "1a" passes and "123" fails. The optional dot and
        // CASE_INSENSITIVE do not change the result.
        Pattern pattern = Pattern.compile("[a-zA-Z]+\\.?",
                Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(username);
        return matcher.find();
    }

    /***************
     * validate password
     *****************/
    public static boolean isValidPassword(String pass) {
        // The length check alone decides, since an empty string is already shorter than 6.
        // "abcdef" passes, "abc" fails, and spaces count toward the length.
        if (!pass.equalsIgnoreCase("") && pass.length() >= 6) {
            return true;
        }
        return false;
    }

    /**********************
     * validate Network Connection
     ******************/
    public static boolean isNetworkAvailable(Context cont) {
        ConnectivityManager cm;
        NetworkInfo networkInfo;
        if (cont != null) {
            // A null context gives false instead of throwing, and getActiveNetworkInfo returns
            // null when there is no active network, which is also treated as offline.
            cm = (ConnectivityManager) cont.getSystemService(Context.CONNECTIVITY_SERVICE);
            networkInfo = cm.getActiveNetworkInfo();
            return (networkInfo != null && networkInfo.isConnected());
        } else {
            return false;
        }
    }

    /**********************************
     * alert Dialog box that starts the chosen challenge on Ok
     *******************************/
    public static void dialogBox(final MainActivity activity,
                                 final Fragment fragment, final String tag, final String title,
                                 final String challenge) {
        AlertDialog.Builder alert = new AlertDialog.Builder(activity);
        alert.setMessage(title);
        alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {
                // "1" starts FirstChallengeAsyncTask and "5" starts FifthChallengeStartAsyncTask
                // with an empty question list; any other value closes the dialog without starting
                // anything.
                if (challenge.equalsIgnoreCase("1")) {
                    FirstChallengeAsyncTask firstChallengeAsyncTask = new FirstChallengeAsyncTask(activity);
                    firstChallengeAsyncTask.execute();
                }
                if (challenge.equalsIgnoreCase("5")) {
                    FifthChallengeStartAsyncTask fifthChallengeStartAsyncTask = new FifthChallengeStartAsyncTask(activity, new ArrayList<UpdateQuestionBean>());
                    fifthChallengeStartAsyncTask.execute();
                }
            }
        });
        alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                // Marks the choice as cancelled in the shared static field.
                resp = "0";
            }
        });
        // show() returns at once, and the task only starts later on the UI thread when Ok is
        // tapped, so callers cannot wait here for the user's choice.
        alert.show();
    }

    /**********************************
     * alert Dialog box that starts the chosen challenge on Ok, New
     *******************************/
    public static void dialogBoxNew(final MainActivity activity,
                                    final String tag, final String title,
                                    final String challenge, final ArrayList<FbUserBean> fbUserBeans) {
        AlertDialog.Builder alert = new AlertDialog.Builder(activity);
        alert.setMessage(title);
        alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {
                // Ids "1" and "5" both start NewFirstChallengeStartAsyncTask with the given users
                // and type "1". Id "3" starts no task.
                if (challenge.equalsIgnoreCase("1")) {
                    NewFirstChallengeStartAsyncTask firstChallengeAsyncTask = new NewFirstChallengeStartAsyncTask(activity, fbUserBeans, "1");
                    firstChallengeAsyncTask.execute();
                }
                if (challenge.equalsIgnoreCase("3")){
                    // Calls this package's SharedPreferences helper, not Android's, to store the
                    // users for the third challenge; nothing is sent from here.
                    SharedPreferences.saveThirdChallengeQue(activity,fbUserBeans);
                }

                if (challenge.equalsIgnoreCase("5")) {
                    NewFirstChallengeStartAsyncTask firstChallengeAsyncTask = new NewFirstChallengeStartAsyncTask(activity, fbUserBeans, "1");
                    firstChallengeAsyncTask.execute();
                }
            }
        });
        alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                resp = "0";
            }
        });
        alert.show();
    }
    /**********************************
     * alert Dialog box that starts the fifth challenge on Ok
     *******************************/
    public static void dialogBoxNewForFifth(final MainActivity activity,
                                    final String tag, final String title,
                                    final String challenge, final ArrayList<UpdateQuestionBean> updatedQuestion) {
        AlertDialog.Builder alert = new AlertDialog.Builder(activity);
        alert.setMessage(title);
        alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {
                // Only "5" acts, and it hands the caller's question list to the task unchanged.
                if (challenge.equalsIgnoreCase("5")) {
                    FifthChallengeStartAsyncTask fifthChallengeStartAsyncTask = new FifthChallengeStartAsyncTask(activity, updatedQuestion);
                    fifthChallengeStartAsyncTask.execute();
                }
            }
        });
        alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                resp = "0";
            }
        });
        alert.show();
    }

    /************************************
     * Get background drawables and icon for a challenge
     **************************************/
    public static int[] challengesBackground(final String challenge_id, final Context activity) {
        // Slots 0 and 1 hold background drawables and slot 2 holds a mipmap icon. For example, "2"
        // gives rounded_button9, rounded_button3 and best_friends. Ids "3" and "4" share the
        // who_m_i icon, "1" and "5" share friends, and any other id gets the same three values as
        // "1".
        int[] background = new int[3];
        if (challenge_id.equalsIgnoreCase("1")) {
            background[0] = R.drawable.rounded_button7;
            background[1] = R.drawable.rounded_button2;
            background[2] = R.mipmap.friends;
        } else if (challenge_id.equalsIgnoreCase("2")) {
            background[0] = R.drawable.rounded_button9;
            background[1] = R.drawable.rounded_button3;
            background[2] = R.mipmap.best_friends;
        } else if (challenge_id.equalsIgnoreCase("3")) {
            background[0] = R.drawable.rounded_button10;
            background[1] = R.drawable.rounded_button4;
            background[2] = R.mipmap.who_m_i;
        } else if (challenge_id.equalsIgnoreCase("4")) {
            background[0] = R.drawable.rounded_button11;
            background[1] = R.drawable.rounded_button5;
            background[2] = R.mipmap.who_m_i;
        } else if (challenge_id.equalsIgnoreCase("5")) {
            background[0] = R.drawable.rounded_button12;
            background[1] = R.drawable.rounded_button6;
            background[2] = R.mipmap.friends;
        } else {
            background[0] = R.drawable.rounded_button7;
            background[1] = R.drawable.rounded_button2;
            background[2] = R.mipmap.friends;
        }
        return background;
    }

    /*******************
     * Get challenge name
     ************************/
    public static String challengeName(final String challenge_id, final Context activity) {
        String challengeName;
        // An unknown id gets the same friends_challenge string as "1", so the result is never
        // null.
        if (challenge_id.equalsIgnoreCase("1")) {

            challengeName = activity.getResources().getString(
                    R.string.friends_challenge);
        } else if (challenge_id.equalsIgnoreCase("2")) {
            challengeName = activity.getResources().getString(
                    R.string.best_friend_challenge);
        } else if (challenge_id.equalsIgnoreCase("3")) {
            challengeName = activity.getResources().getString(
                    R.string.who_i_am_challenge);
        } else if (challenge_id.equalsIgnoreCase("4")) {
            challengeName = activity.getResources().getString(
                    R.string.who_knows_our_friend);
        } else if (challenge_id.equalsIgnoreCase("5")) {
            challengeName = activity
                    .getResources()
                    .getString(R.string.the_friends_testimony);
        } else {
            challengeName = activity.getResources().getString(
                    R.string.friends_challenge);
        }
        return challengeName;
    }

    /*****************************************
     * Second challenge ans list
     **************************************/

    public static String[] secondAnsGet(final int pos, final Context activity) {
        String[] ansFriend;
        // Positions 1 to 8 map to array Qu_(pos+1), for example 3 gives Qu_4. Positions 9 and 10
        // both give Qu_10, and 0, 6, negative or larger values all give Qu_7.
        if (pos == 0) {
            ansFriend = activity.getResources().getStringArray(
                    R.array.second_challenge_ans_array_Qu_7);
        } else if (pos == 1) {
            ansFriend = activity.getResources().getStringArray(
                    R.array.second_challenge_ans_array_Qu_2);
        } else if (pos == 2) {
            ansFriend = activity.getResources().getStringArray(
                    R.array.second_challenge_ans_array_Qu_3);
        } else if (pos == 3) {
            ansFriend = activity.getResources().getStringArray(
                    R.array.second_challenge_ans_array_Qu_4);
        } else if (pos == 4) {
            ansFriend = activity.getResources().getStringArray(
                    R.array.second_challenge_ans_array_Qu_5);
        } else if (pos == 5) {
            ansFriend = activity.getResources().getStringArray(
                    R.array.second_challenge_ans_array_Qu_6);
        } else if (pos == 6) {
            ansFriend = activity.getResources().getStringArray(
                    R.array.second_challenge_ans_array_Qu_7);
        } else if (pos == 7) {
            ansFriend = activity.getResources().getStringArray(
                    R.array.second_challenge_ans_array_Qu_8);
        } else if (pos == 8) {
            ansFriend = activity.getResources().getStringArray(
                    R.array.second_challenge_ans_array_Qu_9);
        } else if (pos == 9) {
            ansFriend = activity.getResources().getStringArray(
                    R.array.second_challenge_ans_array_Qu_10);
        } else if (pos == 10) {
            ansFriend = activity.getResources().getStringArray(
                    R.array.second_challenge_ans_array_Qu_10);
        } else {
            ansFriend = activity.getResources().getStringArray(
                    R.array.second_challenge_ans_array_Qu_7);
        }
        return ansFriend;
    }

    // for getting userName
    public static String getUserName(final String nick_name, final String name) {
        String user_name = "";
        // The nickname wins when it is not empty, otherwise the name is used: ("", "x") gives "x"
        // and ("", "") gives "". A null name throws only when the nickname is empty.
        if (!nick_name.equalsIgnoreCase("")) {
            user_name = nick_name;
        } else if (!name.equalsIgnoreCase("")) {
            user_name = name;
        }
        return user_name;
    }

    // for showing a user's picture in a list row
    public static void loadImage(final Context context, final String image, final ImageView imageView) {
        // An empty address shows no_image and cancels a load still pending for the picture the
        // recycled row showed before. A null address throws.
        if (!image.equalsIgnoreCase("")) {
            // error() shows no_image if the download fails, and binding with into() lets a later
            // call on the same ImageView replace this request.
            Picasso.with(context).load(image).error(R.drawable.no_image).into(imageView);
        } else {
            Picasso.with(context).cancelRequest(imageView);
            imageView.setImageResource(R.drawable.no_image);
        }
    }
}
