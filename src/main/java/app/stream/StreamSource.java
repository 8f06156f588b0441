package app.stream;

import base.RegisterActivityInCalendarViewModel;

import subscription.Subscription;

import subscriber.Subscriber;

/**
 * Subclasses supply connect; T is passed only to the base class.
 */
public abstract class StreamSource<T> extends RegisterActivityInCalendarViewModel<T> {

    public StreamSource(){}

    /**
     * Starts the source; the subscriber receives the subscription that controls it.
     */
    public abstract void connect(Subscriber<? super Subscription> subscriber);

}
