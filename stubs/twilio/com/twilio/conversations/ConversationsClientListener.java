// Stand-in for Twilio Conversations' ConversationsClientListener: the events of a client.
package com.twilio.conversations;

/**
 * Only onClientSynchronization, with COMPLETED, is fired here; the SDK also fires connection,
 * token, user and conversation events.
 */
public interface ConversationsClientListener {
    void onAddedToConversationNotification(String conversationSid);

    void onRemovedFromConversationNotification(String conversationSid);

    void onNotificationSubscribed();

    void onNotificationFailed(ErrorInfo errorInfo);

    void onClientSynchronization(ConversationsClient.SynchronizationStatus status);

    void onConnectionStateChange(ConversationsClient.ConnectionState state);

    void onError(ErrorInfo errorInfo);

    void onNewMessageNotification(String conversationSid, String messageSid, long messageIndex);

    void onTokenAboutToExpire();

    void onTokenExpired();

    void onUserUpdated(User user, User.UpdateReason reason);

    void onUserSubscribed(User user);

    void onUserUnsubscribed(User user);

    void onConversationAdded(Conversation conversation);

    void onConversationUpdated(Conversation conversation, Conversation.UpdateReason reason);

    void onConversationDeleted(Conversation conversation);

    void onConversationSynchronizationChange(Conversation conversation);
}
