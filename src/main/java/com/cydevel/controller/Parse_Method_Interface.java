/*
 * Contract for turning raw server response strings into model objects, one method per kind of
 * response. The results are lists, single beans or, for the notification counter, a plain int.
 */
package com.cydevel.controller;

import com.cydevel.model.ChallengeForMeBean;
import com.cydevel.model.FbUserBean;
import com.cydevel.model.FifthChallengeAnsBean;
import com.cydevel.model.LoginUser;
import com.cydevel.model.NewsFeedBean;

import java.util.ArrayList;
import java.util.List;

/*****************************
 * This interface has the methods that parse server responses
 ****************************/
public interface Parse_Method_Interface {

    LoginUser userLoginResponse(final String response);

    ArrayList<ChallengeForMeBean> myChallengeGetResponse(final String response);

    ArrayList<ChallengeForMeBean> challengeForMeParse(final String response);

    /**
     * Returns one list of ChallengeForMeBean per group found in the response, collected as a list
     * of lists.
     */
    List<ArrayList<ChallengeForMeBean>> myChallengesAnswerGetResponse(final String response);

    ArrayList<LoginUser> getUserFriendsList(final String response);

    ArrayList<LoginUser> getCommentList(final String response);

    ArrayList<FbUserBean> getFriendPointList(final String response);

    ArrayList<NewsFeedBean> getNewsFeeds(final String response);

    FifthChallengeAnsBean parseFifthChallengeAns(final String response);

    FbUserBean getAchievement(final String response);

    int pnCounterGet(final String response);

}
