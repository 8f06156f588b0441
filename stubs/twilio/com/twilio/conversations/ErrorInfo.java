// Stand-in for Twilio Conversations' ErrorInfo: what went wrong in a call.
package com.twilio.conversations;

/**
 * Has no getters here, unlike the SDK's getCode and getMessage.
 */
public class ErrorInfo {
    final int code;
    final String message;

    ErrorInfo(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
