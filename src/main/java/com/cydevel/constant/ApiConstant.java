/*
 * Central store of static values shared across the app: endpoint URLs built from one base address,
 * string tags that identify screens, user-facing message texts, and mutable process-wide state
 * such as the session key, device token and push-notification flags. Each URL field is assembled
 * once, at class initialization, by concatenating BASE_URL with path segments, and callers finish
 * it at request time by appending a token, a query string or a path segment. No field is final, so
 * any code can reassign any of them, and every reader then sees the new value until it is
 * overwritten again.
 */
package com.cydevel.constant;

public class ApiConstant {
    /*Constants URl*/
    public static String BASE_URL = System.getProperty("server.url", "http://203.0.113.10/");
    /**
     * BASE_URL is read from the server.url system property only once, when this class initializes,
     * so the property must be set before the class is first touched. Later changes to the property
     * or to BASE_URL do not rebuild the URL fields already computed. The base must end with a
     * slash because every URL is plain concatenation: a base of B/ gives B/users/login for the
     * login URL. CHALLENGE and USERS sit above the fields that use them because Java rejects a
     * forward reference by simple name in a static initializer.
     */
    public static String CHALLENGE = "challenges/";
    public static String USERS = "users/";
    public static String USER_LOGIN_URL = BASE_URL + "users/login";
    public static String USER_LOGIN_FB_URL = BASE_URL + "users/facebook_login";
    /**
     * URLs ending in ?token= expect the caller to append the session token value directly, and any
     * further parameters must then begin with an ampersand.
     */
    public static String USER_FB_FRIENDS_ID_UPDATE_URL = BASE_URL + "users/user_friends?token=";
    public static String USER_REGISTER_URL = BASE_URL + "users/register";
    /**
     * This URL ends with a bare question mark rather than token=, so the caller must supply the
     * whole query string, parameter names included.
     */
    public static String USER_DETAILS_URL = BASE_URL + "users/user_detail?";
    public static String UPLOAD_PHOTO_URL = BASE_URL + "users/profile_image_update?token=";
    public static String START_FIRST_CHALLENGE_URL = BASE_URL + CHALLENGE + "start_first_challenge?token=";
    public static String CHALLENGE_FOR_ME_URL = BASE_URL + CHALLENGE + "challenges_for_me_dynamic?token=";
    /**
     * The save_user_answers path also backs SECOND_USER_ANS_POST_SENDER_URL and
     * THIRD_USER_ANS_POST_SENDER_URL. These are three separate fields with equal text, so editing
     * one leaves the other two on the old path.
     */
    public static String FIRST_USER_ANS_POST_URL = BASE_URL + CHALLENGE + "save_user_answers?token=";
    public static String ACCEPT_DECLINE_URL = BASE_URL + CHALLENGE + "user_challenge_status?token=";
    public static String FIRST_CHALLENGE_GET_ANS_URL = BASE_URL + CHALLENGE + "user_challenge_answers?token=";
    public static String SECOND_CHALLENGE_START_URL = BASE_URL + CHALLENGE + "start_second_challenge?token=";
    public static String START_THIRD_CHALLENGE_URL = BASE_URL + CHALLENGE + "start_third_challenge?token=";
    public static String FIFTH_CHALLENGE_START_URL = BASE_URL + CHALLENGE + "start_fifth_challenge?token=";
    public static String USER_FRIENDS_LIST_URL = BASE_URL + USERS + "get_user_friends?token=";
    /**
     * This ends with a slash instead of a token parameter, so the caller appends a further path
     * segment.
     */
    public static String MY_CHALLENGE_GET_URL = BASE_URL + CHALLENGE + "my_challenges_pagination/";
    public static String USER_CHALLENGES_ANSWER_URL = BASE_URL + CHALLENGE + "user_challenge_answers_dynamic?token=";
    public static String USER_FIRST_CHALLENGE_SELECTED_ANS_SUBMIT_URL = BASE_URL + CHALLENGE + "choose_best_answers?token=";
    public static String SECOND_USER_ANS_POST_URL = BASE_URL + CHALLENGE + "save_second_challenge_answers?token=";
    public static String SECOND_USER_ANS_POST_SENDER_URL = BASE_URL + CHALLENGE + "save_user_answers?token=";
    /**
     * This has the same text as FIRST_CHALLENGE_SHARE_URL; the two are separate fields and do not
     * track each other.
     */
    public static String SECOND_USER_ANS_SHARE_URL = BASE_URL + CHALLENGE + "share_challenge_in_app?token=";
    public static String THIRD_USER_ANS_POST_SENDER_URL = BASE_URL + CHALLENGE + "save_user_answers?token=";
    public static String THIRD_USER_ANS_POST_URL = BASE_URL + CHALLENGE + "save_third_challenge_answers?token=";
    public static String FIFTH_USER_ANS_URL = BASE_URL + CHALLENGE + "fifth_challenge_answers_dynamic?token=";
    public static String FOURTH_CHALLENGE_START_URL = BASE_URL + CHALLENGE + "start_fourth_challenge?token=";
    public static String FOURTH_USER_ANS_POST_URL = BASE_URL + CHALLENGE + "save_fourth_challenge_answers?token=";
    public static String FOURTH_USER_BEST_ANS_POST_URL = BASE_URL + CHALLENGE + "choose_fourth_best_answers?token=";
    public static String FIRST_CHALLENGE_SHARE_URL = BASE_URL + CHALLENGE + "share_challenge_in_app?token=";
    public static String POINTS_GET_URL = BASE_URL + CHALLENGE + "friends_points?token=";
    public static String NEWS_FEED_GET_URL = BASE_URL + CHALLENGE + "challenge_news_feed_dynamic?token=";
    public static String LIKE_GET_URL = BASE_URL + CHALLENGE + "challenge_like_dislike?token=";
    public static String COMMENT_POST_URL = BASE_URL + CHALLENGE + "challenge_comment?token=";
    public static String GET_COMMENTS_LIST_URL = BASE_URL + CHALLENGE + "get_all_comments?token=";
    public static String GET_ACHIEVEMENT_LIST_URL = BASE_URL + CHALLENGE + "user_achivements?token=";
    public static String UPDATE_PROFILE_URL = BASE_URL + USERS + "profile_update?token=";
    public static String USER_LOGOUT_URL = BASE_URL + USERS + "logout?token=";
    public static String SHARE_CHALLENGE_ON_FB_URL = BASE_URL + CHALLENGE + "share_challenge?token=";
    public static String ADD_POINTS_URL = BASE_URL + CHALLENGE + "add_transaction?token=";
    public static String UPLOAD_SHARE_IMAGE_URL = BASE_URL + "users/facebook_shared_image?token=";
    public static String START_FIRST_CHALLENGE_WITH_QUESTION_URL = BASE_URL + CHALLENGE + "start_first_challenge_dynamic?token=";
    public static String SECOND_CHALLENGE_START_WITH_QUESTION_URL = BASE_URL + CHALLENGE + "start_second_challenge_dynamic?token=";
    public static String START_THIRD_CHALLENGE_WITH_QUESTION_URL = BASE_URL + CHALLENGE + "start_third_challenge_dynamic?token=";
    public static String FOURTH_CHALLENGE_START_WITH_QUESTION_URL = BASE_URL + CHALLENGE + "start_fourth_challenge_dynamic?token=";
    public static String FIFTH_CHALLENGE_START_WITH_QUESTION_URL = BASE_URL + CHALLENGE + "start_fifth_challenge_dynamic?token=";

    //News Feed Load More Url
    public static String NEWS_FEED_LOAD_MORE_GET_URL = BASE_URL + CHALLENGE + "challenge_news_feed_pagination/";

    /*Fragment Tags*/
    public static String EDIT_ANS_FRAGMENT_TAG = "EDIT_ANS_FRAGMENT_TAG";
    /**
     * Tag values are plain strings used as lookup keys, and each differs from every other tag
     * here. Some drop the _FRAGMENT_TAG suffix, as HOME and MY_CHALLENGE do, so code must
     * reference the field rather than rebuild the text from the field name.
     */
    public static String EDIT_ANS_FOR_SECOND_CHALLENGE_FRAGMENT_TAG = "EDIT_ANS_FOR_SECOND_CHALLENGE_FRAGMENT_TAG";
    public static String HOME_FIRST_FRAGMENT_TAG = "HOME_FIRST_FRAGMENT_TAG";
    public static String HOME_SECOND_FRAGMENT_TAG = "HOME_SECOND_FRAGMENT_TAG";
    public static String HOME_Third_FRAGMENT_TAG = "HOME_Third_FRAGMENT_TAG";
    public static String HOME_FRAGMENT_TAG = "HOME";
    public static String CHALLENGE_TO_ME_FRAGMENT_TAG = "CHALLENGE_TO_ME_FRAGMENT_TAG";
    public static String FRIENDS_FRAGMENT_TAG = "FRIENDS_FRAGMENT_TAG";
    public static String LEADER_BOARD_FRAGMENT_TAG = "LEADER_BOARD_FRAGMENT_TAG";
    public static String FRIENDS_ACTIVITY_FRAGMENT_TAG = "FRIENDS_ACTIVITY_FRAGMENT_TAG";
    public static String SETTINGS_FRAGMENT_TAG = "SETTINGS_FRAGMENT_TAG";
    public static String MY_CHALLENGE_TAG = "MY_CHALLENGE";
    public static String ACHIEVEMENT_FRAGMENT_TAG = "ACHIEVEMENT_FRAGMENT_TAG";

    public static String FRIENDS_CHALLENGE_FRAGMENT_TAG = "FRIENDS_CHALLENGE";
    public static String FRIENDS_CHALLENGE_ANS_FRAGMENT_TAG = "FRIENDS_CHALLENGE_ANS";
    public static String FRIENDS_CHALLENGE_ANS_SHARE_FRAGMENT_TAG = "FRIENDS_CHALLENGE_ANS_SHARE";
    public static String FRIEND_CHALLENGE_QUESTION_TAG = "FRIEND_CHALLENGE_QUESTION_TAG";
    public static String WHO_AM_I_FRIENDS_LIST_TAG = "WHO_AM_I_FRIENDS_LIST_TAG";
    public static String WHO_AM_I_CHALLENGE_QUESTION_TAG = "WHO_AM_I_CHALLENGE_QUESTION_TAG";
    public static String BEST_FRIENDS_CHALLENGE_ANS_FRAGMENT_TAG = "BEST_FRIENDS_CHALLENGE_ANS_FRAGMENT_TAG";
    public static String BEST_FRIENDS_CHALLENGE_ANS_SHARE_FRAGMENT_TAG = "BEST_FRIENDS_CHALLENGE_ANS_SHARE_FRAGMENT_TAG";
    public static String WHO_AM_I_ANS_SHARE_FRAGMENT_TAG = "WHO_AM_I_ANS_SHARE_FRAGMENT_TAG";
    public static String WHO_KNOWN_LEADER_FRAGMENT_TAG = "WHO_KNOWN_LEADER_FRAGMENT_TAG";
    public static String WHO_KNOWN_ANS_SHARE_FRAGMENT_TAG = "WHO_KNOWN_ANS_SHARE_FRAGMENT_TAG";
    public static String WHO_KNOWN_QUESTION_SHARE_FRAGMENT_TAG = "WHO_KNOWN_QUESTION_SHARE_FRAGMENT_TAG";
    public static String WHO_KNOWN_QUESTION_FRAGMENT_TAG = "WHO_KNOWN_QUESTION_FRAGMENT_TAG";
    public static String FRIENDS_TESTIMONY_RESULT_TAG = "FRIENDS_TESTIMONY_RESULT_TAG";
    public static String FRIENDS_TESTIMONY_QUESTION_TAG = "FRIENDS_TESTIMONY_QUESTION_TAG";
    public static String SECOND_CHALLENGE_QUESTION_TAG = "SECOND_CHALLENGE_QUESTION_TAG";
    public static String SECOND_CHALLENGE_FRIENDS_LIST_TAG = "SECOND_CHALLENGE_FRIENDS_LIST_TAG";
    public static String SECOND_CHALLENGE_QUESTION_SHOW_TAG = "SECOND_CHALLENGE_QUESTION_SHOW_TAG";
    public static String FOURTH_CHALLENGE_FRIENDS_LIST_TAG = "FOURTH_CHALLENGE_FRIENDS_LIST_TAG";
    public static String QUESTION_BEFORE_CHALLENGE_STAR_TAG = "QUESTION_BEFORE_CHALLENGE_STAR_TAG";
    public static String COMMENT_TAG = "COMMENT_TAG";

    /*Variables*/
    public static String SESSION_KEY = "";
    /**
     * SESSION_KEY, this flag and QUESTION_SHOW_FLAG_ON_START_CHALLENGE act as shared runtime state
     * rather than constants. Whatever one screen writes is what every other reader sees.
     */
    public static String COMPETITIVE_FLAG = "";
    /**
     * Each of these holds its own field name as its value, so an equals comparison against a flag
     * matches by that exact text.
     */
    public static String COMPETITIVE_1 = "COMPETITIVE_1";
    public static String COMPETITIVE_2 = "COMPETITIVE_2";
    public static String JUDGE_3 = "JUDGE_3";
    public static String QUESTION_SHOW_FLAG_ON_START_CHALLENGE = "";


    public static String HOW_TO_PLAY1="HOW_TO_PLAY1";
    public static String HOW_TO_PLAY2="HOW_TO_PLAY2";
    public static String HOW_TO_PLAY3="HOW_TO_PLAY3";
    public static String HOW_TO_PLAY4="HOW_TO_PLAY4";
    public static String HOW_TO_PLAY5="HOW_TO_PLAY5";
    /*API RESPONSE MESSAGE*/

    public static String SUCCESS = "Success";
    /**
     * Message texts compared with equals must match exactly, including case, spaces and
     * punctuation.
     */
    public static String LOGIN_MESSAGE_FAILED = "Login failed!";

    public static String FAILED = "Who know Me More";
    public static String SERVER_ERROR = "Server error!";
    public static String INTERNET_CONNECTION_ERROR = "Internet connection error!";

    public static String ALERT_TITLE = "Are you sure you want to take the challenge";

    /**
     * ACCEPT and DECLINE hold Accepted and Declined, while the push-notification flags below hold
     * Accept and Decline. The two groups therefore never compare equal to each other.
     */
    public static String ACCEPT = "Accepted";
    public static String DECLINE = "Declined";

    /**
     * These per-challenge answer flags are reassigned at runtime and keep whatever value was last
     * written for as long as the class stays loaded.
     */
    public static String SECOND_CHALLENGE_USER_ANS_FLAG = "";
    public static String THIRD_CHALLENGE_USER_ANS_FLAG = "";
    public static String FOURTH_CHALLENGE_USER_ANS_FLAG = "";
    public static String FIFTH_CHALLENGE_USER_ANS_FLAG = "";

    public static String COMPETITOR = "Competitor";
    public static String JUDGE = "Judge";

    public static String GCM_SENDER_ID = "YOUR_GCM_SENDER_ID";
    public static String DEVICE_TOKEN = "";

    public static String DEVICE_ID = "";
    /**
     * DEVICE_TYPE is fixed, while DEVICE_TOKEN and DEVICE_ID above are filled in at runtime.
     */
    public static String DEVICE_TYPE = "Android";

    /*On Fragment data change check flag*/
    public static String FIRST_CHALLENGE_CHOOSE_BEST_ANS_FLAG_FOR_SHOW = "";

    /*Push Notification Related*/
    public static int PN_COUNTER = 0;
    /**
     * The int counters and flags start at 0 each time the class loads, so their values are lost
     * when the process restarts.
     */
    public static int PN_INTENT_FLAG = 0;
    public static String PN_INTENT_FLAG_RESULT = "";

    public static String PN_INTENT_FLAG_CHALLENGE_START = "Challenge start";
    public static String PN_INTENT_FLAG_ACCEPT = "Accept";
    public static String PN_INTENT_FLAG_DECLINE = "Decline";
    public static String PN_INTENT_FLAG_CHALLENGE_RESULT = "Challenge result";

    public static String MESSAGE_BEFORE_ANS_GIVEN_START2 = "If you have guess your friend just write his name";
    public static String MESSAGE_BEFORE_ANS_GIVEN_START = "Answer these questions about your friend";

    /**
     * The 12-hour wait appears only in the text. Nothing here ties it to a timer, so if the delay
     * changes, these messages must be edited by hand.
     */
    public static String START_CHALLANGE_MESSAGE = "Thank you for sending questions you will get answers after 12 hours on my challenges result";
    public static String START_CHALLANGE_MESSAGE2 = "Thank you, You will get answers after 12 hours on my challenges result";
    public static String START_CHALLANGE_MESSAGE3 = "Thank you for sending the answers, You will get results immediately after your friend send a name guessing  who you are";
    public static String START_CHALLANGE_MESSAGE4 = "Thank you for answering the questions, You will get results immediately after your friend answer the same questions, On my challenge results";
    public static String START_CHALLANGE_MESSAGE5 = "You will get results immediately after your friend answer the questions, On my challenge results";


    public static String THANK_YOU = "Thank you";

    /*Challenge Name*/
    public static String FIRST_CHALLENGE_NAME = "Friends Challenge";
    /**
     * These display names label the five challenges in order; the fifth uses the FIVE_ prefix, not
     * the FIFTH_ prefix used by the URL fields.
     */
    public static String SECOND_CHALLENGE_NAME = "Best Friends Challenge";
    public static String THIRD_CHALLENGE_NAME = "Who Am I Challenge";
    public static String FOURTH_CHALLENGE_NAME = "Who Knows Our Friends";
    public static String FIVE_CHALLENGE_NAME = "The Friends Testimony";
    public static String FRIENDS_ACTIVITY = "Friends Activity";

    public static String SOME_ONE = "Confidential";

    /**
     * The 15-point figure is literal text and is not derived from any points value in code.
     */
    public static String ON_FACEBOOK_SHARE_SUCCESS_MSG = "You successfully got 15 points on shared result";

    /**
     * The trailing space lets a name be appended directly: concatenating a name gives "Make you
     * judge for " followed by that name.
     */
    public static String FOURTH_CHALLENGE_MAKE_JUDGE = "Make you judge for ";

    public static String RESULT_SHARE_SUCCESS = "Result shared successfully ";

    /**
     * This int starts at 0 and is shared process-wide like the push-notification counters above.
     */
    public static int ON_NOTIFICATION_BELL_CLICK_FLAG = 0;

    public static String NOT_FOUND_MESSAGE = "Not found any challenge request ";
    public static String WAITING_FOR_RESULT = "Waiting for request data... ";
    public static String NOT_FOUND_MESSAGE_MY_CHALLENGE = "Not found any challenge result!";
    public static String WAITING = "Waiting ... ";

    /**
     * The leading space is part of the value, so trimming or comparing with equals must account
     * for it.
     */
    public static String NOT_FOUND_MESSAGE_NEWS_FEED = " Not Found News Feed Data!";
    public static String WAITING_MESSAGE_NEWS_FEED = "Waiting For News Feed Data...";

    /**
     * The escaped quotes make the title show the app name inside double quotes, followed by a
     * trailing space.
     */
    public static String SHARE_ON_FB__TITLE = "\"Who Know Me More\" app ";
    public static String SHARE_ON_FB__DESCRIPTION = "if you really want to know about someone just ask his friends about him :)";

    public static String SOME_ONE_GAVE_YOU = "A friend gave you";

    public static String TITLE_ON_MY_CHALLENGE = "Waiting for Answers";
    public static String MY_CHALLENGE_NOT_ANS_DES = "Your friend(s) did not answer yet on this challenge. Please check later.";

    public static String MESSAGE_ON_QUESTION_UPDATE_PAGE = "These ten questions about you will be sent to your friend";

    public static String ON_BACK_MSG = "I am sure I want to get out of the questions";

    /**
     * The required friend counts, one here and two in the next field, exist only in these texts.
     * Any check that enforces them is separate and must be kept in step with the wording.
     */
    public static String MESSAGE_ON_NO_FRIENDS = "Sorry you can't play unless you have one friend";
    public static String MESSAGE_ON_NO_FRIENDS2 = "Sorry you can't play unless you have two friends";
}
