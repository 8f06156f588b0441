// Stand-in for Twilio Conversations' User: a chat user (only passed to listeners).
package com.twilio.conversations;

public class User {
    /**
     * Empty here, unlike the SDK's.
     */
    public enum UpdateReason {}
}
