/*
 * Holds the allowed event names and the sink that FilteredEventListener uses, and registers that
 * listener on the event manager during construction.
 */
package app.analytics.bridge;

import connector.AnalyticsSettings;

import java.util.HashSet;
import java.util.Set;

import measurement.EventManager;

public final class FilteredEventsRegistrar {

    public final Set<String> allowedEvents;
    public final AnalyticsSettings.AnalyticsSink analyticsSink;

    public FilteredEventsRegistrar(EventManager eventManager, AnalyticsSettings.AnalyticsSink sink) {
        this.analyticsSink = sink;
        eventManager.addEventListener(new FilteredEventListener(this));
        // The set starts empty, so no event passes until names are added to it.
        this.allowedEvents = new HashSet<>();
    }
}
