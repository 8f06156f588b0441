// Stand-in for Twilio Conversations' Media: a file attached to a message, kept in memory.
package com.twilio.conversations;

/**
 * Lacks the SDK's getContentType and getSize getters.
 */
public class Media {
    public enum MediaCategory { MEDIA }

    final String sid, filename, contentType;
    final byte[] content;

    Media(String sid, String filename, String contentType, byte[] content) {
        this.sid = sid; this.filename = filename; this.contentType = contentType; this.content = content;
    }

    public String getSid() { return sid; }

    public String getFilename() { return filename; }

    public MediaCategory getCategory() { return MediaCategory.MEDIA; }
}
