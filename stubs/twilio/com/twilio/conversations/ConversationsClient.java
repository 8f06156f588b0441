// Stand-in for Twilio Conversations' ConversationsClient (the SDK is served by no registry here): a client signed in with an
// access token (a JWT whose grants name the identity), whose conversations and messages are kept in memory in this process,
// shared by every client; events reach the listeners on the main thread, as the SDK delivers them.
package com.twilio.conversations;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class ConversationsClient {
    public enum ConnectionState {}

    public enum SynchronizationStatus { COMPLETED }

    /** The client's settings; the stand-in reads none. */
    public static class Properties {
        public static Builder newBuilder() { return new Builder(); }

        public static class Builder {
            public Properties createProperties() { return new Properties(); }
        }
    }

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    final String identity;
    final List<ConversationsClientListener> listeners = new CopyOnWriteArrayList<>();
    volatile boolean shutDown;

    private ConversationsClient(String identity) { this.identity = identity; }

    static void post(Runnable event) { MAIN.post(event); }

    /** Signs in with the token; the client is handed on, then its listeners hear that it is synchronized. */
    public static void create(Context context, String token, Properties properties, CallbackListener<ConversationsClient> listener) {
        // Only the token's payload is read here: its signature and expiry go unchecked, and the
        // context and properties are ignored, whereas the SDK's service rejects an expired or
        // wrongly signed token.
        String identity = identityOf(token);
        post(() -> {
            if (identity == null) {
                listener.onError(new ErrorInfo(401, "Invalid access token"));
                return;
            }
            ConversationsClient client = new ConversationsClient(identity);
            listener.onSuccess(client);
            post(() -> {
                for (ConversationsClientListener l : client.listeners) l.onClientSynchronization(SynchronizationStatus.COMPLETED);
            });
        });
    }

    private static String identityOf(String token) {
        try {
            String[] parts = token.split("\\.");
            byte[] payload = Base64.decode(parts[1], Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
            String identity = new JSONObject(new String(payload, "UTF-8")).getJSONObject("grants").getString("identity");
            return identity.isEmpty() ? null : identity;
        } catch (Exception e) {
            return null;
        }
    }

    public void addListener(ConversationsClientListener listener) { listeners.add(listener); }

    /** This client's handle on the conversation with that sid (a conversation starts the first time a client opens it). */
    public void getConversation(String sid, CallbackListener<Conversation> listener) {
        post(() -> {
            if (shutDown) listener.onError(new ErrorInfo(0, "Client is shut down"));
            else listener.onSuccess(new Conversation(this, Conversation.data(sid)));
        });
    }

    /** A URL for each media sid that some conversation holds. */
    public void getTemporaryContentUrlsForMediaSids(List<String> sids, CallbackListener<Map<String, String>> listener) {
        Map<String, String> urls = new HashMap<>();
        for (String sid : sids) {
            // These URLs never resolve, whereas the SDK hands out short-lived URLs from which the
            // media can be downloaded.
            if (Conversation.media(sid) != null) urls.put(sid, "https://media.invalid/" + sid);
        }
        post(() -> listener.onSuccess(urls));
    }

    /** Signs out: the client's conversations no longer hear events. */
    public void shutdown() { shutDown = true; }
}
