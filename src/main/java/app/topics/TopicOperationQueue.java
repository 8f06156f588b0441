/*
 * Keeps topic operations as strings in an in-memory ArrayDeque, loaded from a single
 * shared-preferences entry under topic_operation_queue with items joined by commas. load builds
 * the queue and fills it while holding the deque's lock.
 */
package app.topics;

import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

/**
 * Queue of topic operations stored in shared preferences as one separator-joined string.
 */
public final class TopicOperationQueue {
    public final SharedPreferences sharedPreferences;

    public final ArrayDeque<String> queue = new ArrayDeque<>();

    public final String queueKey;
    public final String separator;
    public final Executor executor;

    /**
     * The str argument is not stored; the key and separator are always these fixed values.
     */
    public TopicOperationQueue(SharedPreferences sharedPreferences, String str, Executor executor) {
        this.sharedPreferences = sharedPreferences;
        this.queueKey = "topic_operation_queue";
        this.separator = ",";
        this.executor = executor;
    }

    /**
     * Creates a queue and fills it from the stored string; items are only read when the stored value contains the separator.
     */
    public static TopicOperationQueue load(SharedPreferences sharedPreferences, String str, Executor executor) {
        TopicOperationQueue topicOperationQueue = new TopicOperationQueue(sharedPreferences, "topic_operation_queue", executor);
        synchronized (topicOperationQueue.queue) {
            // The queue is cleared first, so afterwards it holds only what the stored string
            // yields.
            topicOperationQueue.queue.clear();
            // A missing entry gives the empty default, which leaves the queue empty.
            String string = topicOperationQueue.sharedPreferences.getString(topicOperationQueue.queueKey, "");
            if (!TextUtils.isEmpty(string) && string.contains(topicOperationQueue.separator)) {
                // The limit -1 keeps trailing empty parts: "a,b," gives "a", "b" and "". The loop
                // below drops the empty part, leaving a then b in the order they were stored.
                String[] split = string.split(topicOperationQueue.separator, -1);
                if (split.length == 0) {
                    Log.e("FirebaseMessaging", "Corrupted queue. Please check the queue contents and item separator provided");
                }
                for (String str2 : split) {
                    if (!TextUtils.isEmpty(str2)) {
                        topicOperationQueue.queue.add(str2);
                    }
                }
            }
        }
        return topicOperationQueue;
    }
}
