// Stand-in for Twilio Conversations' ErrorInfo: what went wrong in a call.
package com.twilio.conversations;

public class ErrorInfo {
    private final int code;
    private final String message;

    public ErrorInfo(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() { return code; }

    public String getMessage() { return message; }
}
