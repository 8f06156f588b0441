// Stand-in for Twilio Conversations' MediaUploadListener: the progress of a media upload (no member is called).
package com.twilio.conversations;

/**
 * Has no callbacks, unlike the SDK's.
 */
public interface MediaUploadListener {
}
