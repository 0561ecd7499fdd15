/*
 * Holds one question text and up to four option texts as strings, plus an array form of the
 * options; nothing keeps the two forms in step.
 */
package com.cydevel.model;

/**
 * A question the user wrote, with its answer options. Saved with Gson.
 */
public class UpdateQuestionBean {

	private String question = "";
	private String option_1 = "";
	private String option_2 = "";
	private String option_3 = "";
	private String option_4 = "";
	/**
	 * Unlike the other fields, this one starts null, not empty.
	 */
	private String[] optionStrings;

	public String getQuestion() {
		return question;
	}

	public void setQuestion(String question) {
		this.question = question;
	}

	public void setOption_1(String option_1) {
		this.option_1 = option_1;
	}

	public void setOption_2(String option_2) {
		this.option_2 = option_2;
	}

	public void setOption_3(String option_3) {
		this.option_3 = option_3;
	}

	public void setOption_4(String option_4) {
		this.option_4 = option_4;
	}

	public String[] getOptionStrings() {
		return optionStrings;
	}

	public void setOptionStrings(String[] optionStrings) {
		this.optionStrings = optionStrings;
	}
}
