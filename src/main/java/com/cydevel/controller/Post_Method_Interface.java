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


    /**
     * Every method here sends one request and returns the server's raw response body, which is
     * then parsed by Parse_Method_Interface.
     */
    String userLoginPost(final String email, final String password);

    String userRegisterPost(final String fbPhotoUrl, final String name, final String email, final String password, final String birthday);

    String userFriendsListGetMethod();

    String userChallengesAnswerGet(final String challenge);

    String userDetailsPost();

    /**
     * The photo is sent as already encoded bytes; the byte content is produced by the caller.
     */
    String userPhotoPost(final byte[] encoded_photo);

    String challengeForMe();

    String myChallengeGet(final int id);

    String updateProfile(final String name, final String email, final String birth_date);

//********************* For First Challenge*******************************
    String startFirstChallenge();

    String firstChallengeUserAnsPost(final ArrayList<FbUserBean> fbUserArrayList);

    /**
     * The key type of the selected answer map is Integer, while other methods here use String
     * keys.
     */
    String userFirstChallengeSelectedAnsSubmit(final HashMap<Integer, ChallengeForMeBean> selected_ans, final String challange_id);

    String firstChallengeGetAnswer(final String challange_id);

    String firstChallengeShare(final String challange_id);

//********************For Second Challenge*****************************
    String secondChallengeStart(final ArrayList<LoginUser> imageIds);

    String secondChallengeUserAnsPost(final ArrayList<FbUserBean> imageIds);

    String secondChallengeShare(final String challenge_id);

    String testwebView(final String url_dialog);

//*******************For Third Challenge***************************
    String thirdChallengeStart(final ArrayList<LoginUser> questions);

    String thirdChallengeUserAnsPost(final ArrayList<FbUserBean> questions, final String userId, final ArrayList<FbUserBean> selectedFriendbean);

//*****************For Fourth Challenge*****************************

    String fourthChallengeStart(final HashMap<String, LoginUser> friendsPhotoBean, final ArrayList<FbUserBean> selectedFriendbean);

    String fourthChallengeUserAnsPost(final ArrayList<FbUserBean> selectedUserFriendsId);

//*****************For Fifth Challenge*****************************
    String loadMoreNewFeedItem(final int page, final int end);

    String fifthChallengeStart(final ArrayList<UpdateQuestionBean> question);
    String fifthChallengeGet(final String challange_id);

//*************************for News Feed**********************

    String getLikeDeslike(final String newsfeedId, final String like_status);

    String getCommentList(final String news_feed_id);

    String postComment(final String newsfeedId, final String comment);

    String getPoints();

    /**
     * accept_dec carries the accept or decline choice for the given challenge as a string.
     */
    String acceptDeclinePost(final String challenge_id, final String accept_dec);

    String addPoints(final String[] add_status);

    String logoutUser(final String user_id);

//********************social connect********************
    String fbUserLoginPost(final FbUserBean fbUser);

    String fbUserFriendsIdPost(final FbUserBean fbUser);

    String shareImageSave(final byte[] newPhoto);

    /**
     * Takes both a prebuilt JSON string and the lists it relates to; the two must describe the
     * same answers.
     */
    String secondChallengeUserAnsPostNew(final String jsonObjCustomers, final ArrayList<FbUserBean> userFriends, final ArrayList<UpdateQuestionBean> arrayList);

    String startFirstChallengeWithQuestion(final ArrayList<FbUserBean> userFriends, final String user_challenge_id);

    String getNewsFeeds();
// for getting achievement list

    String getAchievement();

    String shareChallengeOnFb(final String user_challange_id);
}
