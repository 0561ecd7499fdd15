package com.cydevel.inappbilling;

/**
 * Holds SKU, one shared product identifier string constant.
 */
public class Passport {

	public final static String SKU 				=	"android.test.purchased";

}
