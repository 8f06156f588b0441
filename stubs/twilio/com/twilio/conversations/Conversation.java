// Stand-in for Twilio Conversations' Conversation: one client's handle on a conversation kept in memory; a message sent through
// any handle is stored, told to the centre's backend (the service's post-event webhook, onMessageAdded, as Twilio posts it) and
// then reaches the listeners of every open handle, the sender's included.
package com.twilio.conversations;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class Conversation {
    /**
     * Empty here, unlike the SDK's enum of conversation update reasons.
     */
    public enum UpdateReason {}

    /** A conversation's messages and its open handles. */
    static final class Data {
        final String sid;
        final List<Message> messages = new ArrayList<>();
        final List<Conversation> handles = new CopyOnWriteArrayList<>();

        Data(String sid) { this.sid = sid; }
    }

    private static final Map<String, Data> CONVERSATIONS = new ConcurrentHashMap<>();

    static Data data(String sid) { return CONVERSATIONS.computeIfAbsent(sid, Data::new); }

    /** The service's post-event webhook URL: the backend sets this system property, as it sets the service's webhook at Twilio. */
    private static final String POST_WEBHOOK_URL = "twilio.conversations.postWebhookUrl";
    private static final OkHttpClient HTTP = new OkHttpClient();
    /** Messages are told to the webhook one at a time, in the order they were sent. */
    private static final ExecutorService EVENTS = Executors.newSingleThreadExecutor(task -> {
        Thread thread = new Thread(task, "twilio-webhook");
        thread.setDaemon(true);
        return thread;
    });

    /** Posts onMessageAdded to the webhook, when one is set; what it answers changes nothing (Twilio doesn't retry it). */
    private static void postMessageAdded(String conversationSid, Message message) {
        String url = System.getProperty(POST_WEBHOOK_URL);
        if (url == null) return;
        JSONArray media = new JSONArray();
        try {
            for (Media m : message.getAttachedMedia()) {
                media.put(new JSONObject().put("Sid", m.sid).put("Filename", m.filename).put("ContentType", m.contentType)
                        .put("Size", m.content.length).put("Category", "media"));
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        FormBody.Builder form = new FormBody.Builder().add("EventType", "onMessageAdded").add("ConversationSid", conversationSid)
                .add("MessageSid", message.getSid()).add("Index", String.valueOf(message.getMessageIndex()))
                .add("Author", message.getAuthor()).add("DateCreated", message.getDateCreated()).add("Media", media.toString());
        if (message.getBody() != null) form.add("Body", message.getBody());
        try {
            HTTP.newCall(new Request.Builder().url(url).post(form.build()).build()).execute().close();
        } catch (IOException e) {
            // the backend is unreachable: the message stays sent
        }
    }

    static Media media(String sid) {
        for (Data data : CONVERSATIONS.values()) {
            synchronized (data) {
                for (Message message : data.messages) for (Media media : message.getAttachedMedia()) if (media.sid.equals(sid)) return media;
            }
        }
        return null;
    }

    private final ConversationsClient client;
    private final Data data;
    private final List<ConversationListener> listeners = new CopyOnWriteArrayList<>();
    private long lastReadMessageIndex = -1;

    Conversation(ConversationsClient client, Data data) {
        this.client = client;
        this.data = data;
        data.handles.add(this);
    }

    public void addListener(ConversationListener listener) { listeners.add(listener); }

    /** Marks every message read for this client; the callback gets the number of messages. */
    public void setAllMessagesRead(CallbackListener<Long> listener) {
        long count;
        synchronized (data) {
            count = data.messages.size();
            lastReadMessageIndex = count - 1;
        }
        if (listener != null) ConversationsClient.post(() -> listener.onSuccess(count));
    }

    public MessageBuilder prepareMessage() { return new MessageBuilder(); }

    /** A message being written: a body and/or one attached file. */
    public class MessageBuilder {
        private String body;
        private final List<Media> media = new ArrayList<>();
        private IOException failure;

        public MessageBuilder setBody(String body) {
            this.body = body;
            return this;
        }

        /**
         * The listener is never called here, whereas the SDK reports the upload's start, progress,
         * completion or failure to it.
         */
        public MessageBuilder addMedia(InputStream input, String contentType, String filename, MediaUploadListener listener) {
            try (InputStream in = input) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
                media.add(new Media("ME" + UUID.randomUUID().toString().replace("-", ""), filename, contentType, out.toByteArray()));
            } catch (IOException e) {
                failure = e;
            }
            return this;
        }

        /** Stores the message, tells the webhook, then the sender and every open handle's listeners. */
        public void buildAndSend(CallbackListener<Message> listener) {
            if (client.shutDown || failure != null || (body == null && media.isEmpty())) {
                ErrorInfo error = new ErrorInfo(failure != null ? 400 : 0, failure != null ? failure.getMessage() : "Nothing to send");
                ConversationsClient.post(() -> listener.onError(error));
                return;
            }
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ROOT);
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            Message message;
            synchronized (data) {
                message = new Message("IM" + UUID.randomUUID().toString().replace("-", ""), client.identity, body,
                        format.format(new Date()), data.messages.size(), Collections.unmodifiableList(new ArrayList<>(media)));
                data.messages.add(message);
            }
            EVENTS.execute(() -> {
                postMessageAdded(data.sid, message);
                ConversationsClient.post(() -> {
                    listener.onSuccess(message);
                    for (Conversation handle : data.handles) {
                        if (handle.client.shutDown) continue;
                        for (ConversationListener l : handle.listeners) l.onMessageAdded(message);
                    }
                });
            });
        }
    }
}
