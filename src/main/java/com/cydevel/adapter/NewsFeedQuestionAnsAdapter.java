/*
 * Declares an empty class with no fields, methods or behaviour.
 */
package com.cydevel.adapter;

public class NewsFeedQuestionAnsAdapter {
}
