// Stand-in for Twilio Conversations' CallbackListener (the SDK is served by no registry here): the result of an asynchronous call.
package com.twilio.conversations;

public interface CallbackListener<T> {
    void onSuccess(T result);

    default void onError(ErrorInfo errorInfo) {
    }
}
