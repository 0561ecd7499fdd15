/*
 * Holds BASE_64_KEY, one shared key string constant for other classes.
 */
package com.cydevel.inappbilling;

public class AppProperties {

	public static final String BASE_64_KEY = "YOUR_BASE64_ENCODED_PUBLIC_KEY";

}
