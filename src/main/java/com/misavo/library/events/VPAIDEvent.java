/*
 * Holds one event: a type string and, when built with the three-argument constructor, a code and
 * message; otherwise the code stays 0 and the message null.
 */
package com.misavo.library.events;

/*
 * A VPAID event; an AdError carries a code and a message
 */
public class VPAIDEvent {
	private String type;
	private int code;
	private String message;

	public VPAIDEvent(String type) {
		this.type = type;
	}

	public VPAIDEvent(String type, int code, String message) {
		this(type);
		this.code = code;
		this.message = message;
	}

	public String getType() {
		return type;
	}

	public int getCode() {
		return code;
	}

	public String getMessage() {
		return message;
	}
}
