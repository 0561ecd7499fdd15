/*
 * Contract for the requests sent to the server. Each method sends one request built from its
 * arguments and returns the server's reply as a String, the same form the Parse_Method_Interface
 * methods accept. The methods are grouped by challenge number, then news feed and social login. No
 * checked exceptions are declared, so an implementation cannot report failure through a throws
 * clause.
 */
package com.cydevel.controller;

import com.cydevel.model.ChallengeForMeBean;
import com.cydevel.model.FbUserBean;
import com.cydevel.model.LoginUser;
import com.cydevel.model.UpdateQuestionBean;

import java.util.ArrayList;
import java.util.HashMap;

/**************
 * Requests sent to the server, each returning the server response
 ****************/

public interface Post_Method_Interface {


    String userLoginPost(final String user_name, final String password);

    String userRegisterPost(final String user_name, final String nickname, final String email, final String age, final String password);

    String userFriendsListGetMethod();

    String userChallengesAnswerGet(final String challenge);

    String userDetailsPost();

    /**
     * The photo is passed as raw bytes; any encoding for transport is up to the implementation.
     */
    String userPhotoPost(final byte[] encoded_photo);

    String challengeForMe();

    /**
     * The page number selects which slice of the user's challenges is requested.
     */
    String myChallengeGet(final int page);

    String updateProfile(final String name, final String nickname, final String age);

//********************* For First Challenge*******************************
    String startFirstChallenge();

    String firstChallengeUserAnsPost(final ArrayList<FbUserBean> fbUserArrayList);

    /**
     * Selected answers are keyed by an Integer, and the flag is sent along with them.
     */
    String userFirstChallengeSelectedAnsSubmit(final HashMap<Integer, ChallengeForMeBean> selected_ans, final String flag);

    String firstChallengeGetAnswer(final String challange_id);

    String firstChallengeShare(final String challange_id);

//********************For Second Challenge*****************************
    String secondChallengeStart(final ArrayList<LoginUser> target_users);

    String secondChallengeUserAnsPost(final ArrayList<FbUserBean> answers);

    String secondChallengeShare(final String challenge_id);

    String testwebView(final String url_dialog);

//*******************For Third Challenge***************************
    String thirdChallengeStart(final ArrayList<LoginUser> target_users);

    /**
     * Answers, the target user's id and the questions go as three separate arguments.
     */
    String thirdChallengeUserAnsPost(final ArrayList<FbUserBean> answers, final String target_user_id, final ArrayList<FbUserBean> questions);

//*****************For Fourth Challenge*****************************

    String fourthChallengeStart(final HashMap<String, LoginUser> users_by_role, final ArrayList<FbUserBean> questions);

    String fourthChallengeUserAnsPost(final ArrayList<FbUserBean> answers);

//*****************For Fifth Challenge*****************************
    String loadMoreNewFeedItem(final int page, final int end);

    /**
     * Takes the same list type that FifthChallengeStartAsyncTask is built with in Utils.
     */
    String fifthChallengeStart(final ArrayList<UpdateQuestionBean> question);
    String fifthChallengeGet(final String challange_id);

//*************************for News Feed**********************

    String getLikeDeslike(final String newsfeedId, final String like_status);

    /**
     * Shares its name with the parsing method in Parse_Method_Interface, but takes a news feed id
     * and returns the unparsed reply.
     */
    String getCommentList(final String news_feed_id);

    String postComment(final String newsfeedId, final String comment);

    String getPoints();

    String acceptDeclinePost(final String challenge_id, final String accept_dec);

    /**
     * Each array element is one status value sent with the request.
     */
    String addPoints(final String[] add_status);

    /**
     * The device token is sent with the logout request.
     */
    String logoutUser(final String device_token);

//********************social connect********************
    String fbUserLoginPost(final FbUserBean fbUser);

    String fbUserFriendsIdPost(final FbUserBean fbUser);

    String shareImageSave(final byte[] newPhoto);

    /**
     * Adds a target user id and the question list to the second challenge's answer upload.
     */
    String secondChallengeUserAnsPostNew(final String target_user_id, final ArrayList<FbUserBean> answers, final ArrayList<UpdateQuestionBean> questions);

    /**
     * The challenge type string goes with the question list.
     */
    String startFirstChallengeWithQuestion(final ArrayList<FbUserBean> questions, final String challenge_type);

    String getNewsFeeds();
// for getting achievement list

    String getAchievement();

    String shareChallengeOnFb(final String user_challange_id);
}
