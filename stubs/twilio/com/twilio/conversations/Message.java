// Stand-in for Twilio Conversations' Message: a message of a conversation, kept in memory.
package com.twilio.conversations;

import java.util.List;

public class Message {
    /**
     * Empty here, unlike the SDK's enum of message update reasons.
     */
    public enum UpdateReason {}

    private final String sid, author, body, dateCreated;
    private final long messageIndex;
    private final List<Media> attachedMedia;

    Message(String sid, String author, String body, String dateCreated, long messageIndex, List<Media> attachedMedia) {
        this.sid = sid; this.author = author; this.body = body;
        this.dateCreated = dateCreated; this.messageIndex = messageIndex; this.attachedMedia = attachedMedia;
    }

    public String getSid() { return sid; }

    public String getAuthor() { return author; }

    public String getBody() { return body; }

    public String getDateCreated() { return dateCreated; }

    public long getMessageIndex() { return messageIndex; }

    public List<Media> getAttachedMedia() { return attachedMedia; }
}
