/*
 * Forwards measurement events to the registrar's sink as message 3, with name, timestamp and the
 * original params packed into a new Bundle. Events with a null origin, the "crash" origin, or a
 * name in ExcludedEvents.NAMES are dropped first.
 */
package app.analytics.bridge;

import android.os.Bundle;

import eventlogging.EventSink;

import measurement.EventManager;

public final class AllEventsListener implements EventManager.EventListener {

    public final AllEventsRegistrar registrar;

    public AllEventsListener(AllEventsRegistrar allEventsRegistrar) {
        this.registrar = allEventsRegistrar;
    }

    @Override
    public final void onEvent(String origin, String name, Bundle bundle, long timestampInMillis) {
        // A null origin is dropped before equals is called on it.
        if (origin == null) {
            return;
        }
        if (origin.equals("crash")) {
            return;
        }
        if (ExcludedEvents.NAMES.contains(name)) {
            return;
        }
        Bundle obtain = new Bundle();
        obtain.putString("name", name);
        obtain.putLong("timestampInMillis", timestampInMillis);
        obtain.putBundle("params", bundle);
        ((EventSink) this.registrar.sink).sendMessage(3, obtain);
    }
}
