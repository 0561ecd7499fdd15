package com.cydevel.inappbilling;

/**
 * The parts of the PayPal payment confirmation JSON that PaypalResponseTask reads, e.g.
 * {"response":{"create_time":"...","id":"PAY-...","intent":"sale","state":"approved"},"response_type":"payment"}.
 */
public class PaypalResponseData {

	public Response response;

	public String response_type;

	public static class Response {

		public String create_time;

		public String id;

		public String intent;

		public String state;
	}
}
