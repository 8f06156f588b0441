/*
 * Passes on only the events whose name is in the registrar's allowedEvents set. The name goes to
 * the sink as message 2 under the key "events", mapped through EventNameMapper when the mapper
 * returns a value.
 */
package app.analytics.bridge;

import android.os.Bundle;

import java.util.Set;

import eventlogging.EventSink;

import measurement.EventManager;

import measurementutil.EventNameMapper;

public final class FilteredEventListener implements EventManager.EventListener {

    public final FilteredEventsRegistrar registrar;

    public FilteredEventListener(FilteredEventsRegistrar registrar) {
        this.registrar = registrar;
    }

    @Override
    public final void onEvent(String origin, String name, Bundle bundle, long timestampInMillis) {
        if (!this.registrar.allowedEvents.contains(name)) {
            return;
        }
        Bundle message = new Bundle();
        Set<String> list = ExcludedEvents.NAMES;
        String mapped = EventNameMapper.map(name);
        // A null from the mapper keeps the original event name.
        String eventName = mapped != null ? mapped : name;
        message.putString("events", eventName);
        ((EventSink) this.registrar.analyticsSink).sendMessage(2, message);
    }
}
