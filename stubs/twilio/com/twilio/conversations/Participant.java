// Stand-in for Twilio Conversations' Participant: a member of a conversation (only passed to listeners).
package com.twilio.conversations;

public class Participant {
    /**
     * Empty here, unlike the SDK's.
     */
    public enum UpdateReason {}
}
